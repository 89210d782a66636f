/*
 * Print settings screen: the plus and minus icons change a print count that stays within 1 to 99.
 * Each change is saved to Hawk under the key "print", so initData shows the last chosen value on
 * the next visit. The back icon closes the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.utils.MyToast;

public class BluPrintSetActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.printer_status)
    TextView printerStatus;
    @BindView(R.id.printer_add)
    ImageView printerAdd;
    @BindView(R.id.printer_num)
    TextView printerNum;
    @BindView(R.id.printer_sub)
    ImageView printerSub;
    @BindView(R.id.printer_style)
    TextView printerStyle;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.printer_distance)
    TextView printerDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    /**
     * Stays within 1..99, because it is loaded from storage in initData and changed only by the
     * bounded plus and minus branches.
     */
    private int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.打印设置);
        // Falls back to 1 when nothing has been saved under "print" yet.
        num = Hawk.get("print", 1);
        // Concatenating with an empty string turns the int into text, so setText gets a
        // CharSequence and not a resource id.
        printerNum.setText(num + "");
    }

    @OnClick({R.id.title_back, R.id.ll_style, R.id.ll_distance, R.id.printer_add, R.id.printer_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_style:
                break;
            case R.id.ll_distance:
                break;
            case R.id.printer_add:
                // At 99 the press only shows a toast and returns, so neither the stored value nor
                // the label changes; from 98 one press gives 99, which is saved.
                if (num == 99) {
                    MyToast.getInstance().showToast(R.string.不能加啦, SuperToast.Background.BLUE);
                    return;
                }
                num++;
                // Saved on every step, so the count survives leaving the screen with no separate
                // save action.
                Hawk.put("print", num);
                printerNum.setText(num + "");
                break;
            case R.id.printer_sub:
                // Mirror of the plus branch: 1 is the floor, so minus at 1 leaves num unchanged
                // and only shows a toast.
                if (num == 1) {
                    MyToast.getInstance().showToast(R.string.不能减啦, SuperToast.Background.BLUE);
                    return;
                }
                num--;
                Hawk.put("print", num);
                printerNum.setText(num + "");
                break;
        }
    }
}
