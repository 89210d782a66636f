/*
 * Collects a new merchant's account and shop details on one screen and submits them as a signup
 * request. On start, initView sets up the SMS countdown and the category picker, resolves the push
 * registration ID and calls requestData to fill the picker from the server. The picker's listener
 * and the map screen's result fill in cate_id and the shop's coordinates, which the commit click
 * later reads. sendVerifyCode and requst each send a JSON body through HttpUtils and handle the
 * reply asynchronously. Every reply path catches exceptions, shows a toast and logs the crash to a
 * file.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.OptionsPickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Cate;
import com.pelsanex.communitybiz.model.Childrens;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.TimeCount;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    /**
     * Holds the verification code returned in the SMS reply's data; it is assigned only in
     * sendSMS.
     */
    private String mCode;
    /**
     * Countdown for the "get code" button: 60000 ms in total, ticking every 1000 ms; it is created
     * once in initView.
     */
    private TimeCount time;
    private OptionsPickerView pvOptions;
    /**
     * Categories from the server; the indexes of options1Items and options2Items refer to
     * positions in this list.
     */
    private List<Cate> cates = new ArrayList<>();
    /**
     * Reused as a loop temporary in requestData and ends up holding the last category's children.
     */
    private List<Childrens> childrenses = new ArrayList<>();
    /**
     * First picker column: one title per category.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Second picker column: one list of child titles per category, kept index-aligned with
     * options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.et_shop_type)
    TextView tvShopType;
    @BindView(R.id.et_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.passwordlinear)
    LinearLayout passwordlinear;
    @BindView(R.id.user_linear)
    LinearLayout userLinear;
    @BindView(R.id.ll_shop_linear)
    LinearLayout llShopLinear;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.iv_type)
    ImageView ivType;

    @BindView(R.id.et_intro)
    EditText etIntro;

    /**
     * Set only by the picker listener; the commit click refuses to submit while it is empty.
     */
    private String cate_id;
    String userPhone;//用户手机号
    /**
     * Sent as register_id with the signup so the server can address push messages to this device.
     */
    private String registrationID;

    /**
     * Raw coordinates from the map result; they stay 0.0 until a location is picked and are
     * converted only at submit time.
     */
    private double shoplat;//商家纬度
    private double shoplng;//商家经度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it writes to the bound title view and
        // hands btObtainCode to the timer.
        initView();
    }

    private void initView() {
        titleName.setText(R.string.我要开店);
        //选项选择器
        pvOptions = new OptionsPickerView(this);
        //设置是否能触摸外部消失
        pvOptions.setCancelable(true);
        //获取验证码的计时器
        time = new TimeCount(60000, 1000, btObtainCode, this);

        // A registration ID already cached in Global is preferred; otherwise the ID is asked from
        // the JPush SDK directly, which may return an empty string if push registration has not
        // finished.
        if (!TextUtils.isEmpty(Global.registrationID)) {
            registrationID = Global.registrationID;
        } else {
            registrationID = JPushInterface.getRegistrationID(this);
        }
        Log.e("JPushInterface", "registrationID: " + registrationID);
        // Loads the categories as soon as the screen opens so the picker is filled before the user
        // taps the type icon.
        requestData();

    }

    @OnClick({R.id.bt_obtain_code, R.id.bt_commit, R.id.title_back, R.id.iv_type, R.id.iv_select_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.bt_obtain_code://获取验证码
                sendVerifyCode();
                break;
            case R.id.iv_type://商家类别
                pvOptions.show();
                break;
            case R.id.iv_select_address://商家地址
                Intent intent = new Intent(RegisterActivity.this, MapActivity.class);
                intent.putExtra("type", "Register");
                // Request code 0 is passed, but onActivityResult switches only on the result code.
                startActivityForResult(intent, 0);
                break;
            case R.id.bt_commit://提交
                String userName = etUserName.getText().toString().trim();
                userPhone = etUserPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String shopName = etShopName.getText().toString().trim();
                String shopPhone = etShopPhone.getText().toString().trim();
                String content = etIntro.getText().toString().trim();
                String address = tvShopAddress.getText().toString().trim();

                // Every field except shopPhone must be non-empty; shopPhone is passed on even when
                // blank. cate_id is checked as well, so the user must have confirmed a category in
                // the picker.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone)
                        && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(content)
                        && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(cate_id)) {
                    // userPhone was stored in a field above so the success callback can copy it
                    // into Global.mobile.
                    requst(userName, userPhone, code, shopName, shopPhone, cate_id, content, password, address);
                } else {
                    MyToast.getInstance().showToast(getString(R.string.请将信息补充完整), SuperToast.Background.BLUE);
                }

                break;

        }

    }

    /*
     * 校验手机号并发送验证码
     * */
    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // Validation order: an empty number is reported first, then a number that
        // Utils.isMobileNumber rejects; only a valid number reaches the network.
        if (mPhone.equals("")) {
            MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
        } else if (!Utils.isMobileNumber(mPhone)) {
            MyToast.getInstance().showToast("无效手机号", SuperToast.Background.BLUE);
        } else {
            //获取短信验证码
            time.start();
            sendSMS("magic/sendsms", mPhone);
        }
    }

    /*
     * 发送短信
     * */
    public void sendSMS(String url, String mPhone) {
        // Request body is {"mobile": phone}; put can only throw JSONException here for a null key,
        // so the catch merely logs.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();

        HttpUtils.requestData(url, data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // A null body, for example on an HTTP error, makes the error check throw; the
                    // catch then shows the generic error toast instead of crashing.
                    final BizResponse bizResponse = response.body();
                    // The server signals success with the string "0" in error; any other value
                    // shows the server's message.
                    if (bizResponse.error.equals("0")) {
                        mCode = bizResponse.data.code;
                        MyToast.getInstance().showToast(RegisterActivity.this.getString(R.string.请稍等), SuperToast.Background.BLUE);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(RegisterActivity.this.getApplication(), RegisterActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /*开店类别*/
    public void requestData() {

        // The category list needs no parameters, so an empty JSON object "{}" is posted.
        JSONObject object = new JSONObject();
        String data = object.toString();
        // The progress dialog is dismissed first in both onResponse and onFailure, so it cannot
        // stay on screen after the call ends.
        CustomeroadingIndicatorDialog.showProgressDialog(RegisterActivity.this);

        HttpUtils.requestData("biz/account/cate", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        cates = data.cate;
                        // Builds the two picker columns in one pass. For categories [A with
                        // children B, C; D with none], the result is options1Items = [A, D] and
                        // options2Items = [[B, C], []].
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);//一级目录
                            childrenses = cates.get(i).childrens;
                            ArrayList<String> ptions2Itemsi = new ArrayList<>();
                            if (childrenses != null) {
                                for (int j = 0; j < childrenses.size(); j++) {
                                    ptions2Itemsi.add(childrenses.get(j).title);//筛选子目录
                                }
                            }
                            // Only when the first category has no children does it get a single
                            // empty entry, so the second column has something to show at the
                            // initial position.
                            if (i == 0 && ptions2Itemsi.size() == 0) {
                                ptions2Itemsi.add("");
                            }
                            // An inner list is added even when it is empty, which keeps
                            // options2Items the same length as options1Items.
                            options2Items.add(ptions2Itemsi);//没有子目录时也占一列, 与一级目录对齐
                        }
                        // setPicker is skipped for an empty list, but the listener below is still
                        // registered.
                        if (options1Items.size() != 0) {
                            //第一联动，第二联动，是否循环
                            pvOptions.setPicker(options1Items, options2Items, true);
                            pvOptions.setCyclic(false, false, false);
                        }
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // A category with children yields the chosen child's ID and the
                                // label "Parent-Child". A childless one yields its own ID and
                                // title. For example, options1 = 0 and option2 = 1 in the data
                                // above gives C's cate_id and the text "A-C".
                                if (cates.get(options1) != null &&
                                        cates.get(options1).childrens != null &&
                                        cates.get(options1).childrens.size() != 0) {
                                    cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                    tvShopType.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                                } else {
                                    cate_id = cates.get(options1).cate_id;
                                    tvShopType.setText(cates.get(options1).title);
                                }
                            }
                        });
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }

                } catch (Exception e) {
                    ToastUtil.show(RegisterActivity.this.getApplication(), RegisterActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /*开店*/
    public void requst(String contact, String mobile, String sms_code, String title,
                       String phone, String cate_id, String intro, String passwd, String addr) {
        JSONObject object = new JSONObject();
        try {
            object.put("contact", contact);
            object.put("mobile", mobile);
            object.put("sms_code", sms_code);
            object.put("title", title);
            object.put("phone", phone);
            object.put("cate_id", cate_id);
            object.put("intro", intro);
            object.put("passwd", passwd);
            object.put("addr", addr);
            object.put("register_id", registrationID);
            object.put("lat", Utils.gaode_bd_encrypt(shoplat, shoplng).latitude);
            object.put("lng", Utils.gaode_bd_encrypt(shoplat, shoplng).longitude);
            Log.e("xxxxxxxxxxxxlat", "" + Utils.gaode_bd_encrypt(shoplat, shoplng).latitude);
            Log.e("xxxxxxxxxxlng", "" + Utils.gaode_bd_encrypt(shoplat, shoplng).longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(RegisterActivity.this);

        // The request runs asynchronously; the form stays editable, with only the progress dialog
        // covering it until a reply arrives.
        HttpUtils.requestData("biz/account/signup", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // On success, the phone number is kept in Global for later screens,
                    // ShopingActivity is started and this screen is finished, so Back does not
                    // return to the form.
                    if (bizResponse.error.equals("0")) {
                        Global.mobile = userPhone;
                        Intent intent = new Intent(RegisterActivity.this, ShopingActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast(RegisterActivity.this.getString(R.string.注册成功), SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(RegisterActivity.this.getApplication(), RegisterActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    /**
     * 选择商家地址CallBack
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled map screen leaves the address and coordinates as
        // they were.
        switch (resultCode) {
            case RESULT_OK:
                // The map screen is expected to put a PoiItem under the key "item"; a missing
                // extra makes item null and the next line throws.
                Bundle mBundle = data.getExtras();
                //商家位置
                PoiItem item = mBundle.getParcelable("item");
                // The displayed address is the POI snippet followed directly by its title, with no
                // separator. This text is also what the commit click sends as addr.
                tvShopAddress.setText(item.getSnippet() + item.getTitle());
                // Coordinates are stored unconverted here; requst converts them when the signup is
                // sent.
                shoplat = item.getLatLonPoint().getLatitude();
                shoplng = item.getLatLonPoint().getLongitude();
                Log.e("xxxx", "" + shoplat);
                Log.e("xxxxx11", "" + shoplng);
                break;
        }
    }
}
