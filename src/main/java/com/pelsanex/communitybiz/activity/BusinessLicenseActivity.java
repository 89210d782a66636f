/*
 * Business licence form: the merchant enters a licence number and company name, attaches one
 * photo, and the save button sends them as a multipart request. initData reads the Verify extra
 * and either leaves the form editable (status "-1") or fills it from the record and locks it
 * (status "0" or "1"). Photo paths collect in myPhotopath from the camera or the image picker
 * through onActivityResult. The action sheet offers take or pick while that list is empty, and
 * preview or delete once it is not. When the reply's error is "0", a RefreshEvent("verify") is
 * posted on EventBus and the screen closes.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.dialog.ActionSheetDialog;
import com.pelsanex.communitybiz.interfaces.OnOperItemClickL;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Verify;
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
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessLicenseActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_id_company)
    EditText etIdCompany;

    /**
     * The first entry is what preview shows and what requestData uploads; an http prefix marks a
     * server address and not a local file.
     */
    List<String> myPhotopath;
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Request codes for the picker and the camera; onActivityResult tells the two results apart by
     * them.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;

    /**
     * Taken from the "verify" intent extra; when it is null, initData sets no state and the
     * layout's defaults stand.
     */
    public Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        myPhotopath = new ArrayList<>();

        titleName.setText(R.string.营业执照);
        verify = (Verify) getIntent().getSerializableExtra("verify");

        if (verify != null) {
            // Status "-1" makes the form editable with an orange save button. "0" and "1" fill it
            // from the record, grey the button and disable every input, and differ only in the
            // button text.
            if ("-1".equals(verify.verify_yyzz)) {
                etBusinessNum.setEnabled(true);
                etIdCompany.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            } else if (verify.verify_yyzz.equals("0")) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                // Adding the server address makes the list non-empty, so the later save check
                // would pass and the frame would offer preview or delete.
                myPhotopath.add("http://www.community-shop.example/attachs/" + verify.yz_photo);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://www.community-shop.example/attachs/" + verify.yz_photo);
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("1".equals(verify.verify_yyzz)) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                myPhotopath.add("http://www.community-shop.example/attachs/" + verify.yz_photo);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://www.community-shop.example/attachs/" + verify.yz_photo);
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                // An empty list means no photo yet, so the sheet offers capture or gallery (type
                // 1); otherwise it offers preview or delete (type 2).
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    ActionSheetDialogNoTitle(1);
                } else {
                    ActionSheetDialogNoTitle(2);
                }
                break;
            case R.id.bt_keep:
                String businessNum = etBusinessNum.getText().toString().trim();
                String company = etIdCompany.getText().toString().trim();
                // All three parts are required; for example, a number and a company with no photo
                // still only show the toast, and nothing is sent.
                if (TextUtils.isEmpty(businessNum) || TextUtils.isEmpty(company) || myPhotopath.size() == 0) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                requestData(businessNum, company);
                break;
        }
    }

    private void ActionSheetDialogNoTitle(final int type) {
        final View v = getWindow().getDecorView();
        String[] stringItems = null;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, v);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // Position 0 is the first label in stringItems, so for type 1 it starts the
                    // camera, and any other position opens the picker limited to one image.
                    if (position==0){
                        try {
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            // On success, onActivityResult takes the new photo's path from
                            // captureManager.getCurrentPhotoPath; an IOException here is only
                            // printed, and nothing is launched.
                            startActivityForResult(intent, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else {
                        MultiImageSelector.create()
                                .multi()
                                .count(1)
                                .start(BusinessLicenseActivity.this, REQUEST_IMAGE);
                    }

                } else {
                    if (position==0){
                        // PreviewActivity receives the list through the shared
                        // Global.selectedPhotos field, not through the intent.
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(BusinessLicenseActivity.this, PreviewActivity.class);
                        // Only a local path adds path=load; an address starting with http is sent
                        // without it.
                        if (!myPhotopath.get(0).startsWith("http")) {
                            intent.putExtra("path", "load");
                        }
                        startActivity(intent);
                    }else {
                        // Delete restores the add placeholder and empties the list, which brings
                        // the type 1 menu back on the next tap.
                        MyGlideUtils.setLocalImg(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                // The sheet is dismissed after any item, including when the camera could not
                // start.
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                String path = captureManager.getCurrentPhotoPath();
                // The camera result is appended; capture is only offered while the list is empty,
                // so it becomes the single entry.
                myPhotopath.add(path);
                //1、拍照再选择图片
                Glide.with(BusinessLicenseActivity.this)
                        .load(new File(path))
                        .into(ivMyPhoto);
            }
        } else {
            if (requestCode == REQUEST_IMAGE) {
                if (resultCode == RESULT_OK) {
                    //2、直接选择图片
                    myPhotopath = data.getStringArrayListExtra("select_result");
                    // The preview is drawn only for exactly one selection, which count(1) makes
                    // the normal case.
                    if (myPhotopath.size() == 1) {
                        Glide.with(BusinessLicenseActivity.this)
                                .load(new File(myPhotopath.get(0)))
                                .into(ivMyPhoto);
                    }
                }
            }
        }
    }


    public void requestData(String yz_number, String company_name) {

        RequestParams params = new RequestParams();
        // The two text fields travel together as one JSON string in the data form part; if put
        // throws, the exception is printed and whatever the object holds is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("yz_number", yz_number);
            json.put("company_name", company_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        params.addFormDataPart("data", data);
        String idPic = myPhotopath.get(0);
        // The first path goes through Utils.compressPicture into a fixed cache file, and that
        // file, not the original, is uploaded; every submit reuses the same file name.
        String compressedPic = new File(getCacheDir(), "yz_photo_upload.jpg").getAbsolutePath();
        Utils.compressPicture(idPic, compressedPic);
        params.addFormDataPart("yz_photo", new File(compressedPic));
        // Both onSuccess and onFailure close this dialog, so either outcome of the request hides
        // it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData("biz/shop/shop/yyzy", params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    // An error of "0" means accepted: the refresh event is posted for any EventBus
                    // subscriber, a toast confirms, and the screen closes; any other value shows
                    // the server's message.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("verify"));
                        MyToast.getInstance().showToast(R.string.提交成功, SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On network or HTTP failure the dialog closes and a toast appears, leaving the
                // form as it was for another try.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


}
