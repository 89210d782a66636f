/*
 * Lets a merchant create a group-buy product or edit an existing one, and sends the form to the
 * server. The intent's "type" extra picks the mode. In "repair" mode the screen loads the
 * product's detail first and fills the form. The photo, the two rich-text fields and the date
 * pickers feed shared fields, which the title-bar "done" tap checks and passes to repairData.
 * repairData uploads everything as multipart data and, on success, posts a RefreshEvent and closes
 * the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.dialog.ActionSheetDialog;
import com.pelsanex.communitybiz.dialog.ConfirmDialog;
import com.pelsanex.communitybiz.interfaces.OnOperItemClickL;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Tuan;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.ImageCaptureManager;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGroupProductActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_second_right)
    ImageView ivSecondRight;
    @BindView(R.id.iv_right_corner)
    TextView ivRightCorner;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_name_two)
    EditText etProductNameTwo;
    @BindView(R.id.et_min_num)
    EditText etMinNum;
    @BindView(R.id.et_max_num)
    EditText etMaxNum;
    @BindView(R.id.et_line_num)
    EditText etLineNum;
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.et_stock_num)
    EditText etStockNum;
    @BindView(R.id.rb_tuan)
    RadioButton rbTuan;
    @BindView(R.id.rb_quan)
    RadioButton rbQuan;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.ll_off_shelve)
    LinearLayout llOffShelve;
    @BindView(R.id.ll_product_desc)
    LinearLayout llProductDesc;
    @BindView(R.id.ll_use_disc)
    LinearLayout llUseDisc;
    @BindView(R.id.ll_product_delete)
    LinearLayout llProductDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.tb_purchase_select)
    ToggleButton tbShelve;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;

    /**
     * Holds the chosen photo's path; the menus allow one photo at a time. Entries starting with
     * "http" came from the server's detail response, and any other entry is a local file from the
     * camera or gallery.
     */
    List<String> myPhotopath;
    /**
     * Either "add" or "repair", read from the launching intent. It decides the title text, whether
     * the detail request runs, whether tuan_id is sent, and which endpoint repairData calls.
     */
    public String groupType;
    /**
     * The gallery and camera request codes differ from each other and from the 100 and 101 used
     * for the two text-editor screens, which lets onActivityResult tell the four results apart.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    private ImageCaptureManager captureManager;
    /**
     * Set to "start" or "end" just before the shared date picker opens, so its single callback
     * knows which TextView to fill.
     */
    public String mType;
    /**
     * The notices and detail fields are filled only by the detail response or by the two editor
     * screens. The other field here is rebuilt from the toggle on each submit.
     */
    public String is_onsale,notices,detail;
    /**
     * Snapshots of the form taken when "done" is tapped, and read afterwards by repairData. The
     * two time fields hold the converted form of the yyyy-MM-dd text, or an empty string.
     */
    public String title,twoTitle,min_buy,max_buy,orderby,price,market_price,stime,ltime,types;
    public String stockNum;
    /**
     * Set only in "repair" mode; it identifies the product for both the detail and the update
     * request.
     */
    private String tuan_id;
    TimePickerView pvTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        // Binding must happen before initData, because initData writes to the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
      //进入页面时键盘保持隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        captureManager = new ImageCaptureManager(this);
        myPhotopath = new ArrayList<>();
        //编辑或者是增加页面的显示数据
        Intent intent = getIntent();
        // Any value other than "add" or "repair" leaves the title text unset and loads no data,
        // but the form still works and submits to the create endpoint.
        groupType = intent.getStringExtra("type");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        if ("add".equals(groupType)) {
            titleName.setText(R.string.添加新商品);
            llBottom.setVisibility(View.GONE);
        } else if("repair".equals(groupType)){
            titleName.setText(R.string.修改商品);
            tuan_id = intent.getStringExtra("tuan_id");
            Log.e("AddGroupxxxxxxxxxxxx",tuan_id);
            // The detail request runs asynchronously, so the form stays empty until onResponse
            // fills it.
            requestData(tuan_id);
            llBottom.setVisibility(View.GONE);
        }
        //日期控件的设置
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if ("start".equals(mType)) {
                    tvStartTime.setText(Utils.getTime(date, "yyyy-MM-dd"));

                }else if("end".equals(mType)){
                    tvEndTime.setText(Utils.getTime(date, "yyyy-MM-dd"));
                }

            }
        });
    }
    //上架商品,商品下架等信息
    public void requestShelve(String status,String ids) {
        JSONObject object = new JSONObject();
        try {
            object.put("status",status);
            object.put("ids",ids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/tuan/tuan/batch_status",data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                try {
                    // A null body, such as on an HTTP error status, throws here, and the catch
                    // shows the generic error toast and logs the exception to file.
                    if (!bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {

                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }
    //发送网络请求
    public void requestData(String tuanId) {
        JSONObject object = new JSONObject();
        try {
            object.put("tuan_id", tuanId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/tuan/tuan/detail",data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                try {
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        Tuan tuan = data.tuan;
                        MyGlideUtils.setImg(AddGroupProductActivity.this,ivAddPhoto,
                                "http://www.community.example/attachs/" + tuan.photo);
                        // The "http" prefix stored here is how repairData and the preview code
                        // later tell a server photo from a local file.
                        myPhotopath.add("http://www.community.example/attachs/" + tuan.photo);
                        etProductName.setText(tuan.title);
                        etProductNameTwo.setText(tuan.desc);
                        etMinNum.setText(tuan.min_buy);
                        etMaxNum.setText(tuan.max_buy);
                        etLineNum.setText(tuan.orderby);
                        etGroupPrice.setText(tuan.price);
                        etPrice.setText(tuan.market_price);
                        // The server's start and end times are turned back into yyyy-MM-dd text,
                        // the same format the picker writes and the submit step parses.
                        String startTime = Utils.convertDate(tuan.stime,"yyyy-MM-dd");
                        tvStartTime.setText(startTime);
                        String endTime = Utils.convertDate(tuan.ltime,"yyyy-MM-dd");
                        tvEndTime.setText(endTime);
                        // The notice and detail texts are not shown on this screen; they are kept
                        // so they can be handed to their editor screens and sent back unchanged if
                        // not edited.
                        notices = tuan.notice;
                        detail = tuan.detail;
                        etStockNum.setText(tuan.stock_num);
                        // A type other than "tuan" or "quan" leaves both radio buttons as the
                        // layout set them.
                        if ("tuan".equals(tuan.type)) {
                            rbTuan.setChecked(true);
                            rbQuan.setChecked(false);
                        }else if ("quan".equals(tuan.type)) {

                            rbQuan.setChecked(true);
                            rbTuan.setChecked(false);
                        }
                        if ("1".equals(tuan.is_onsale)) {
                            tbShelve.setChecked(true);
                        }else {
                            tbShelve.setChecked(false);
                        }
                    }else{
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);

                    }
                } catch (Exception e) {


                    ToastUtil.show(getApplication(),getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }
    /**
     * Shows a message in a two-button dialog. The confirm listener has an empty body, so neither
     * button runs any code of its own here.
     */
    public void tip(String title) {
        new ConfirmDialog(this).setCaption(title).setNegativeButton("取    消", null)
                .setPositiveButton("确    认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    @OnClick({R.id.iv_add_photo, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_use_disc, R.id.ll_product_desc,
            R.id.title_back,R.id.title_right})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_add_photo:
                // With no photo yet, menu 1 (camera or gallery) is shown; once a photo exists,
                // menu 2 (preview or delete) is shown instead.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    ActionSheetDialogNoTitle(1);
                }else{
                    ActionSheetDialogNoTitle(2);
                }
                break;
            case R.id.ll_start_time:
                mType = "start";
                pvTime.show();
                break;
            case R.id.ll_end_time:
                mType = "end";
                pvTime.show();
                break;
            case R.id.ll_use_disc:
                // The notice editor returns its text under request code 100, which
                // onActivityResult stores back into notices.
                intent.setClass(this,GroupUseRuleActivity.class);
                intent.putExtra("notice",notices);
                if (!TextUtils.isEmpty(notices)) {
                    Log.e("xxxxxdetail2", notices);

                }
                startActivityForResult(intent,100);
                break;

            case R.id.ll_product_desc:
                // The detail editor returns under request code 101; its result replaces detail.
                intent.setClass(this,PhotoAndPictureActivity.class);
                intent.putExtra("detail",detail);
                startActivityForResult(intent,101);
                break;


            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                title = etProductName.getText().toString().trim();
                twoTitle = etProductNameTwo.getText().toString().trim();
                min_buy = etMinNum.getText().toString().trim();
                max_buy = etMaxNum.getText().toString().trim();
                orderby = etLineNum.getText().toString().trim();
                market_price = etPrice.getText().toString().trim();
                price = etGroupPrice.getText().toString().trim();
                stockNum = etStockNum.getText().toString().trim();
                // An empty date row leaves the matching time as an empty string, which the checks
                // below turn into a prompt.
                String st = tvStartTime.getText().toString().trim();
                if (!TextUtils.isEmpty(st)) {
                    stime = Utils.convertTime(st,"yyyy-MM-dd");
                }else {
                    stime = "";
                }
                String et = tvEndTime.getText().toString().trim();
                if (!TextUtils.isEmpty(et)) {
                    ltime = Utils.convertTime(et,"yyyy-MM-dd");
                }else {
                    ltime = "";
                }
                // If neither radio button is checked, types keeps whatever value it held before,
                // which is null on the first submit.
                if (rbTuan.isChecked()) {
                    types = "tuan";
                }else if (rbQuan.isChecked()) {
                    types = "quan";
                }
                if (tbShelve.isChecked()) {
                    is_onsale = "1";
                }else {
                    is_onsale = "0";
                }
                // The checks run in this order: start time chosen, then end time chosen, then
                // start before end, then the required text fields. The first check that fails
                // shows its own message and stops the submit.
                if (TextUtils.isEmpty(stime)) {
                    ToastUtil.show(this,"请选择开始时间！");
                    return;
                }else if(TextUtils.isEmpty(ltime)){
                    ToastUtil.show(this,"请选择截止时间！");
                    return;
                }
                // The converted times are compared as integers and equality is also rejected.
                // Picking the same day in both rows gives equal values, so the dialog appears and
                // nothing is sent.
                if (Integer.parseInt(stime) >= Integer.parseInt(ltime)) {
                    tip(getString(R.string.开始时间应小于截止时间));
                    return;
                }
                // The stock number, notice, detail, type and photo are not part of this check, so
                // they may be sent empty or missing.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(twoTitle) && !TextUtils.isEmpty(min_buy)
                        && !TextUtils.isEmpty(max_buy) && !TextUtils.isEmpty(orderby) && !TextUtils.isEmpty(price)
                        && !TextUtils.isEmpty(market_price) && !TextUtils.isEmpty(stime) && !TextUtils.isEmpty(ltime)) {

                    repairData();
                }else {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.GRAY);

                }


                break;
        }

    }

    /**
     * Builds one multipart request. The optional "photo" part is a file, and the "data" part is a
     * JSON string of all form fields. The upload is posted to the update or create endpoint, with
     * a blocking progress dialog while it runs.
     */
    public void repairData() {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        // Only the first path is uploaded. With no photo, the request goes out without a photo
        // part.
        if (myPhotopath.size() != 0) {
            String idPic = myPhotopath.get(0);
            String uploadPic = idPic;
            // A local image is first compressed into one fixed cache file, which each submit
            // overwrites, and that copy is uploaded instead of the original.
            if (!idPic.startsWith("http")) {

                uploadPic = new File(getCacheDir(), "tuan_upload_photo.jpg").getAbsolutePath();
                Utils.compressPicture(idPic, uploadPic);
            }

            params.addFormDataPart("photo", new File(uploadPic));
        }

        try {
            // The id is added only when editing; a create request carries no tuan_id key.
            if ("repair".equals(groupType)) {
                object.put("tuan_id",tuan_id);
            }
            object.put("title",title);
            object.put("desc",twoTitle);
            object.put("min_buy",min_buy);
            object.put("max_buy",max_buy);
            object.put("orderby",orderby);
           object.put("price",price);
            object.put("market_price",market_price);
            object.put("stime",stime);
           object.put("ltime",ltime);
            object.put("notice",notices);
            object.put("detail",detail);
            object.put("type",types);
            object.put("stock_num",stockNum);
            object.put("is_onsale",is_onsale);
            object.put("detail",detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        params.addFormDataPart("data",data);
        String url;
        if ("repair".equals(groupType)) {
            url = "biz/tuan/tuan/update";
        } else {
            url = "biz/tuan/tuan/create";
        }
        // The progress dialog opened here is dismissed in both onSuccess and onFailure, so every
        // finished request closes it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData(url, params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    // Listeners on the EventBus get "repair_ok" or "add_ok" before the screen
                    // closes, which lets them reload their lists. A server error keeps the screen
                    // open with the server's message, so the user can correct the form and retry.
                    if (bizResponse.error.equals("0")) {
                        if ("repair".equals(groupType)) {
                            EventBus.getDefault().post(new RefreshEvent("repair_ok"));
                            MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                            finish();
                        }else{
                            EventBus.getDefault().post(new RefreshEvent("add_ok"));
                            MyToast.getInstance().showToast(R.string.增加成功, SuperToast.Background.BLUE);

                            finish();
                        }

                    }else{
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);

                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(),getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
    /**
     * Shows a titleless action sheet anchored to the window's decor view. Type 1 lists capture and
     * gallery; any other type lists preview and delete. The item position is read against the same
     * type in the click listener.
     */
    private void ActionSheetDialogNoTitle(final int type) {
        View decorView = getWindow().getDecorView();
        final String[] stringItems;
        if (type == 1) {
             stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};

        }else{
             stringItems = new String[]{getString(R.string.预览),getString(R.string.删除)};
        }


        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
               if (type == 1) {
                   if (position == 0) {
                       // 拍照
                       try {
                           // The capture manager makes the target file and remembers its path.
                           // onActivityResult reads that path back with getCurrentPhotoPath after
                           // a CAPTURE_IMAGE result.
                           Intent cameraI = captureManager.dispatchTakePictureIntent();
                           startActivityForResult(cameraI, CAPTURE_IMAGE);
                       } catch (IOException e) {
                           e.printStackTrace();
                       }
                   } else {
                       // 显示相册
                       MultiImageSelector.create()
                               .multi()//多选模式
                               .count(1)//最大选择个数
                               .start(AddGroupProductActivity.this, REQUEST_IMAGE);

                   }
               }else{
                   if (position == 0) {
                       // The preview screen receives the current list through a static global, not
                       // through the intent. The "path" extra set to "load" is added only when the
                       // photo is a local file.
                       Global.selectedPhotos = myPhotopath;
                       Intent intent =  new Intent();
                       intent.setClass(AddGroupProductActivity.this,PreviewActivity.class);
                       if (!myPhotopath.get(0).startsWith("http")) {
                           intent.putExtra("path","load");
                       }
                       startActivity(intent);
                   }else {
                       // Delete puts the add-photo placeholder back and empties the list, which
                       // makes the next tap show the capture menu again.
                       MyGlideUtils.setLocalImg(AddGroupProductActivity.this,ivAddPhoto,R.mipmap.ic_shop_add );
                       myPhotopath.clear();
                   }
                  
               }
               // The sheet is closed after every choice, including when the camera intent could
               // not be created.
               dialog.dismiss();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍摄后添加草稿
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Capture is offered only while the list is empty, so adding here leaves exactly
                // one path.
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                // 在草稿中显示图片
                Glide.with(this).load(new File(path)).into(ivAddPhoto);
            }
            //多图选择后刷新草稿
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The whole list is replaced by the selector's result. The preview is refreshed
                // only when exactly one image came back.
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1) {
                    Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);

                }
            }
        }
        // These checks are separate if statements, not an else chain. Request codes 100 and 101
        // never equal 0x111 (273) or 0x123 (291), so only one branch applies to any result.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // A cancelled editor or one that returns no intent leaves the earlier notice text
                // unchanged.
                if (data == null) {
                    return;
                }
                notices = data.getStringExtra("note");
                Log.e("xxxxxdetail",notices);
            }
        }
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The returned text replaces detail even when it is empty, and repairData sends it
                // as it is.
                detail = data.getStringExtra("infoDetail");
                Log.e("showWebView", "detailadd: " +detail);

            }
        }

    }
}
