/*
 * Lets the user edit a rule text prefilled from the "notice" extra and returns the trimmed text to
 * the caller under "note" with RESULT_OK. The back arrow closes the screen without setting a
 * result. Saving blank text only shows a prompt and keeps the screen open.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.utils.MyToast;

/**
 * 团购使用规则界面
 */
public class GroupUseRuleActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.bt_keep)
    Button btKeep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_use_rule);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Holds the incoming extra only; on save, the returned text is read back from etNotice.
     */
    private String notice;

    private void initData() {
        titleName.setText(R.string.使用规则描述);
        notice = getIntent().getStringExtra("notice");

        // A missing or empty extra leaves the field as the layout defines it.
        if(!TextUtils.isEmpty(notice)){
            etNotice.setText(notice);
            Log.e("xxxxxdetail3",notice);
        }
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // No setResult call is made here, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.bt_keep:

                // The text is trimmed first, so text of only spaces counts as empty; for example,
                // "  " becomes "", which shows the prompt instead of returning a result.
                String notes = etNotice.getText().toString().trim();
                if (TextUtils.isEmpty(notes)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                Intent intent = new Intent();
                // The text is returned under "note", not under the "notice" key used for input.
                intent.putExtra("note",notes);
                setResult(RESULT_OK,intent);

                finish();
                break;
        }
    }
}
