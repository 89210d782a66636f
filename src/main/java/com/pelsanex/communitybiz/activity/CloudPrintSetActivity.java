/*
 * Screen for adding a cloud printer setting or editing an existing one, chosen by the intent's
 * "type" extra, where "repair" means edit. In edit mode, initData fills the form from a serialized
 * Items extra. onClick closes the screen, steps the print count between 1 and 99, or validates the
 * form and submits it. requestData builds a JSON body and sends it to the edit or create endpoint
 * through HttpUtils; on a success code it posts a RefreshEvent and finishes. printType, platId and
 * num are set up front and then read again by requestData, its callback and onClick.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//添加&&修改云打印设置 页面
public class CloudPrintSetActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.printer_status)
    TextView printerStatus;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_hao_num)
    EditText etTerminalNum;
    @BindView(R.id.et_private_num)
    EditText etPrivateNum;
    @BindView(R.id.et_uid)
    EditText etUid;
    @BindView(R.id.et_private_end_num)
    EditText etPrivateEndNum;
    @BindView(R.id.printer_add)
    ImageView printerAdd;
    @BindView(R.id.printer_num)
    TextView printerNum;
    @BindView(R.id.printer_sub)
    ImageView printerSub;
    /**
     * Null, or any value other than "repair", means create mode. It is read again at submit time
     * and inside the response callback.
     */
    private String printType;
    /**
     * The print count shown in printerNum, held as an int so the add and sub buttons can step it.
     * It starts at 1 for a new printer.
     */
    private int num = 1;
    /**
     * Set only in edit mode, and sent as plat_id so the edit request names the record to change.
     */
    private String platId;
    private Items item;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_print_set);
        // Binding must come before initData, because initData writes to the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    //初始化数据
    private void initData() {
        Intent intent = getIntent();
        titleName.setText(R.string.云打印设置);
        printType = intent.getStringExtra("type");
        if ("repair".equals(printType)) {
            item = (Items) intent.getSerializableExtra("print_items");
            // Without a print_items extra, the fields stay empty and platId stays null.
            if (item != null) {
                platId = item.plat_id;
                etName.setText(item.title);
                etTerminalNum.setText(item.machine_code);
                etPrivateNum.setText(item.apikey);
                etPrivateEndNum.setText(item.mkey);
                etUid.setText(item.partner);
                printerNum.setText(item.num);
                // Keeps num in step with the displayed count, so the next tap starts from the
                // stored value. For example, a stored "3" makes the next add show 4.
                num = Integer.parseInt(item.num);
            }
        }
        // The right side of the title bar becomes the done button that triggers submission.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
    }

    /**
     * @param title        设置的标题
     * @param partner      用户id
     * @param apikey       私钥
     * @param machina_code 终端号
     * @param mkey         终端密钥
     * @param printNum     打印量
     */
    public void requestData(String title, String partner, String apikey, String machina_code, String mkey, String printNum) {
        // Keys use the server's field names, and plat_id is added only in edit mode.
        JSONObject object = new JSONObject();
        try {
            if ("repair".equals(printType)){
                object.put("plat_id", platId);
            }
            object.put("title", title);
            object.put("partner", partner);
            object.put("apikey", apikey);
            object.put("machina_code", machina_code);
            object.put("mkey", mkey);
            object.put("num", printNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        // The progress dialog stays up until one of the two callbacks dismisses it.
        CustomeroadingIndicatorDialog.showProgressDialog(CloudPrintSetActivity.this);
        String url;
        if ("repair".equals(printType)) {
            url = "biz/printer/edit";
        } else {
            url = "biz/printer/create";
        }
        // Both callback paths dismiss the dialog before doing anything else.
        HttpUtils.requestData(url, body).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Any exception while reading the response, including a missing body, shows the
                // generic error toast and passes the exception to Utils.saveCrashInfo2File.
                try {
                    //接受的实体对象
                    BizResponse bizResponse = response.body();
                    // An error string of "0" means success. Otherwise the server's message is
                    // shown and the screen stays open so the user can correct the form.
                    if (bizResponse.error.equals("0")) {
                        if ("repair".equals(printType)) {
                            MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                            // Both branches post the same "print_ok" event on the default EventBus
                            // so subscribers can reload, then close this screen.
                            EventBus.getDefault().post(new RefreshEvent("print_ok"));
                            finish();
                        } else {
                            MyToast.getInstance().showToast(R.string.添加成功, SuperToast.Background.BLUE);
                            EventBus.getDefault().post(new RefreshEvent("print_ok"));
                            finish();
                        }
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A network failure leaves the form as it was, so the user can tap done again.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });


    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.printer_add, R.id.printer_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Values are trimmed, so a field holding only spaces counts as empty.
                String printName = etName.getText().toString().trim();
                String terminalNum = etTerminalNum.getText().toString().trim();
                String prvateNum = etPrivateNum.getText().toString().trim();
                String userId = etUid.getText().toString().trim();
                String terminalPrivateNum = etPrivateEndNum.getText().toString().trim();
                String printNum = printerNum.getText().toString().trim();
                // All five text fields are required, and any empty one stops submission with a
                // single toast.
                if (TextUtils.isEmpty(printName) || TextUtils.isEmpty(terminalNum) || TextUtils.isEmpty(prvateNum) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(terminalPrivateNum)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                // The argument order maps fields to request keys: etUid to partner, etPrivateNum
                // to apikey, etTerminalNum to machina_code, and etPrivateEndNum to mkey.
                requestData(printName, userId, prvateNum, terminalNum, terminalPrivateNum, printNum);
                break;
            //设备加机
            case R.id.printer_add:
                // Upper bound of 99. From 98 one tap gives 99; at 99 a toast shows and the count
                // stays the same.
                if (num == 99) {
                    MyToast.getInstance().showToast(R.string.不能加啦, SuperToast.Background.BLUE);
                } else {
                    num++;
                    // Concatenating with an empty string passes a String, because setText with an
                    // int would be read as a resource id.
                    printerNum.setText(num + "");
                }

                break;
            //设备减机
            case R.id.printer_sub:
                // Lower bound of 1. For example, 2 goes to 1, and the next tap only shows a toast.
                if (num == 1) {
                    MyToast.getInstance().showToast(R.string.不能减啦, SuperToast.Background.BLUE);
                } else {
                    num--;
                    printerNum.setText(num + "");
                }

                break;
            default:
                break;
        }

    }
}
