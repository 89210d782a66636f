/*
 * Screen that loads, edits and saves one discount setting, which is either a single proportion
 * (type "1") or a list of rows that each pair two values (type "0"), together with a maximum
 * amount. initView ties the radio group to the two input panels and the add button to new editable
 * rows, then requestInfo fills the form from the server. The type field is shared state: the radio
 * listener and requestInfo write it, and the save handler reads it to pick what to send. On save,
 * onClick copies the form into fields and joins the rows into one string, and requestConfirm posts
 * them and closes the screen on success.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Config;
import com.pelsanex.communitybiz.model.MaiDan;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountSettingActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_max_discount_amount)
    EditText etMaxDiscountAmount;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.et_discount_proportion)
    EditText etDiscountProportion;
    @BindView(R.id.ll_type_discount)
    LinearLayout llTypeDiscount;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.discount_lay)
    LinearLayout discountLay;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.bt_repair)
    Button btRepair;

    /**
     * Both are set from the form only in the save-button branch of onClick, and requestConfirm
     * reads them from here, so that branch must run before requestConfirm.
     */
    private String maxAmout;
    private String discount;
    /**
     * Starts as "1" to match rbOne, which initView checks; requestInfo may replace it with the
     * server's type.
     */
    private String type = "1";
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleName.setText(R.string.优惠买单设置);
        // This runs before the listener below is attached, so the initial check neither calls the
        // listener nor changes panel visibility.
        rbOne.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button: "1" shows the proportion panel and
                // hides the row panel, and "0" does the opposite. Any other id changes neither
                // type nor visibility.
                switch (i){
                    case R.id.rb_one:
                        type="1";
                        discountLay.setVisibility(View.GONE);
                        llTypeDiscount.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_two:
                        type="0";
                        llTypeDiscount.setVisibility(View.GONE);
                        discountLay.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        inflater = LayoutInflater.from(this);
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**动态添加view*/
                final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fill_abstract_item, null).findViewById(R.id.layout);
                // The row's first child holds the delete icon. Its two edit fields, et_one and
                // et_two, are the ones that requestInfo fills and onClick reads.
                LinearLayout childAt = (LinearLayout) layout.getChildAt(0);
                ImageView delete = (ImageView) childAt.findViewById(R.id.delete);
                // The listener captures this row's own layout, so a tap removes exactly that row
                // from llOne, wherever it sits.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llOne.removeView(layout);
                    }
                });
                // onClick later walks llOne's children, casts each one to a LinearLayout and reads
                // et_one and et_two from it.
                llOne.addView(layout);
            }
        });
        // Called last, once the inflater and radio listener exist: requestInfo inflates rows, and
        // checking rbTwo there runs the listener.
        requestInfo();
    }
    //请求修改信息
    public void requestConfirm(final String type, String youhui_str) {

        // The body holds type and max_youhui, plus discount for type "1" or youhui_str for type
        // "0"; any other type sends neither extra key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("max_youhui", maxAmout);
            if ("1".equals(type)) {
                jsonObject.put("discount", discount);
            } else if ("0".equals(type)) {
                jsonObject.put("youhui_str", youhui_str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // The dialog opened here is closed in both callbacks, whether the server accepts, rejects
        // or cannot be reached.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/maidan/youhui/set_youhui", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hindLoadingProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error of "0" means the change was accepted, so a toast is shown and the
                    // screen closes. Otherwise the server's message is shown and the form stays
                    // open for another try.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast("修改成功", SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    ToastUtil.show(getApplication() , DiscountSettingActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A transport failure hides the overlay and the dialog and shows a network-error
                // toast; the screen stays open.
                hindLoadingProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }


    /**
     *  加载数据到view
     * **/
    public void requestInfo() {
        JSONObject jsonObject = new JSONObject();
        String data = jsonObject.toString();
        HttpUtils.requestData("biz/maidan/youhui/get_youhui", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hindLoadingProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // With no data, the form keeps the state that initView gave it.
                        if (bizResponse.data != null) {
                            final MaiDan maiDan = bizResponse.data.maidan;
                            List<Config> configs = maiDan.config;
                            // type is copied from the server before the buttons change; checking
                            // rbTwo then runs the radio listener, which also sets "0" and swaps
                            // the panels.
                            type = maiDan.type;
                            etMaxDiscountAmount.setText(maiDan.max_youhui);
                            // For type "1", only the proportion field is filled and the config
                            // list is not read.
                            if (maiDan.type.equals("1")) {
                                rbOne.setChecked(true);
                                etDiscountProportion.setText(maiDan.discount);
                            } else if(maiDan.type.equals("0")) {
                                rbTwo.setChecked(true);
                                // One row is inflated per config entry, with m in the first field
                                // and d in the second. For example, two entries add two rows after
                                // any rows already in llOne.
                                for (int i = 0; i < configs.size(); i++) {
                                    /**动态添加view*/
                                    final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fill_abstract_item, null).findViewById(R.id.layout);
                                    LinearLayout childAt = (LinearLayout) layout.getChildAt(0);
                                    EditText etOne = (EditText) childAt.findViewById(R.id.et_one);
                                    EditText etTwo = (EditText) childAt.findViewById(R.id.et_two);
                                    etOne.setText(configs.get(i).m);
                                    etTwo.setText(configs.get(i).d);
                                    ImageView delete = (ImageView) childAt.findViewById(R.id.delete);
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            llOne.removeView(layout);
                                        }
                                    });
                                    llOne.addView(layout);
                                }
                            }
                        }
                    } else {
                        // A non-zero error shows the server's message and leaves the form as
                        // initView set it.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                    }
                }catch (Exception e){
                    ToastUtil.show(getApplication() , DiscountSettingActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Same cleanup as the save request's failure path, followed by a log line and a
                // toast.
                hindLoadingProgress();
                CustomeroadingIndicatorDialog.dismiss();
                Log.i("------------", "------------------Ok-------");
                MyToast.getInstance().showToast("网络异常1111", SuperToast.Background.BLUE);
            }
        });

    }


    /**
     * The view binder wires both the back arrow and the save button to this method, and it tells
     * them apart by id.
     */
    @OnClick({R.id.bt_repair, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_repair:
                String youhui_str = "";
                // Both inputs are read whatever the type and stored in fields, because
                // requestConfirm sends maxAmout and discount from there.
                maxAmout = etMaxDiscountAmount.getText().toString().trim();
                discount = etDiscountProportion.getText().toString().trim();

                // Each row adds "first:second,", so rows (100, 10) and (200, 30) give
                // "100:10,200:30,"; with no rows the string stays empty.
                for (int i = 0; i < llOne.getChildCount(); i++) {
                    LinearLayout childAt = (LinearLayout) llOne.getChildAt(i);
                    EditText et1 = (EditText) childAt.findViewById(R.id.et_one);
                    EditText et2 = (EditText) childAt.findViewById(R.id.et_two);
                    String b = et1.getText().toString().trim() + ":" + et2.getText().toString().trim() + ",";
                    youhui_str =youhui_str+b;
                }

                Log.e("DiscountSettingxxxx",youhui_str);
                // type decides what is checked: "1" needs a non-empty proportion and "0" needs at
                // least one row. A type other than these leaves the click without a request.
                if (type.equals("1")) {
                    if (TextUtils.isEmpty(discount)) {
                        MyToast.getInstance().showToast("折扣比例不能为空", SuperToast.Background.GRAY);
                    } else {
                        requestConfirm("1", youhui_str);
                    }
                } else if (type.equals("0")) {
                    // This catches only an empty row list; a row with both fields blank still adds
                    // ":," and passes.
                    if (TextUtils.isEmpty(youhui_str)) {
                        MyToast.getInstance().showToast("满减不能为空", SuperToast.Background.GRAY);
                    } else {
                        requestConfirm("0", youhui_str);
                    }
                }
                break;
        }

    }
    /**加载菊花隐藏*/
    public void hindLoadingProgress() {
        // Hides the loading frame and its indicator; each network callback above calls this.
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
}
