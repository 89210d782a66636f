/*
 * Lets a merchant submit a catering service licence number with one licence photo for
 * verification. onCreate binds the views and reads a serializable Verify from the launching
 * intent; its verify_cy status decides whether the form is editable or shown read-only with the
 * stored number and photo. Tapping the photo frame opens an action sheet to take, pick, preview or
 * delete the photo, and onActivityResult fills myPhotopath. requestData then compresses the first
 * path and uploads it with the number; on a success response it posts a "verify" RefreshEvent and
 * closes the screen.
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

/**
 * 餐饮服务许可证认证界面
 */

public class CateringLicenseActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell a gallery pick from a camera capture.
     */
    static int REQUEST_IMAGE = 273;
    static int CAPTURE_IMAGE = 291;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_catering_num)
    EditText etCateringNum;//许可证编号
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    public Verify verify;//商家信息认证
    /**
     * Index 0 is the photo that preview and upload use; an empty list means no photo and drives
     * both the action-sheet choice and the save check.
     */
    List<String> myPhotopath;//证件照片本地路径
    private ImageCaptureManager captureManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_license);
        ButterKnife.bind(this);
        initData();
    }


    /**
     * When verify is null or verify_cy holds any value other than "-1", "0" or "1", the views keep
     * their layout defaults.
     */
    private void initData() {
        myPhotopath = new ArrayList<>();
        captureManager = new ImageCaptureManager(this);//拍照方法
        titleName.setText(R.string.服务许可证);
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            if ("-1".equals(verify.verify_cy)) {
                //未提交
                etCateringNum.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            } else if ("0".equals(verify.verify_cy)) {
                //审核中
                etCateringNum.setText(verify.cy_number);
                // cy_photo is a name relative to the attachments base address, so the two are
                // concatenated; no path is added to myPhotopath here.
                MyGlideUtils.setImg(this, ivMyPhoto, "http://www.attachments.example/attachs/" + verify.cy_photo);
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                // Disabling the field, the photo frame and the button blocks editing, re-picking
                // and resubmitting while a review is pending or after approval.
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("1".equals(verify.verify_cy)) {
                //审核通过
                etCateringNum.setText(verify.cy_number);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://www.attachments.example/attachs/" + verify.cy_photo);
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fL_add_my_photo:
                // An empty list offers take/pick (type 1), otherwise preview/delete (type 2), so
                // the photo must be deleted before another can be chosen.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    ActionSheetDialogNoTitle(1);
                } else {
                    ActionSheetDialogNoTitle(2);
                }
                break;
            case R.id.bt_keep:
                String cateringNum = etCateringNum.getText().toString().trim();
                // Both a non-blank number and a photo are required; e.g. "  " trims to "" and only
                // the "complete the information" toast is shown, with no request.
                if (TextUtils.isEmpty(cateringNum) || myPhotopath.size() == 0) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestData(cateringNum);
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }


    //拍照/预览菜单框
    private void ActionSheetDialogNoTitle(final int type) {
        View view = getWindow().getDecorView();
        final String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position follows the order of stringItems: 0 is take or preview, any other
                // position is pick or delete.
                if (type == 1) {
                    if (position == 0) {//拍照
                        Intent cameraI = null;
                        try {
                            // If this throws IOException the camera is not started and nothing is
                            // added to myPhotopath.
                            cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {//相册
                        // 开启相册浏览，并返回照片列表
                        MultiImageSelector.create().
                                multi().count(1).
                                start(CateringLicenseActivity.this, REQUEST_IMAGE);
                    }
                } else {//预览||删除
                    if (position == 0) {
                        //预览
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(CateringLicenseActivity.this, PreviewActivity.class);
                        // The "path" extra is added only for local files; a path starting with
                        // "http" is sent without it.
                        if (!myPhotopath.get(0).startsWith("http")) {
                            intent.putExtra("path", "load");//不是服务器地址
                        }
                        startActivity(intent);
                    } else {
                        // Delete restores the placeholder image and empties the list, which
                        // switches the next frame tap back to the take/pick menu.
                        MyGlideUtils.setLocalImg(CateringLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                // The dialog is dismissed after every choice, including when the camera could not
                // be launched.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes anything; a camera result appends the captured path to the list,
        // while a gallery result below replaces the whole list with the selector's returned one.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(this).
                        load(new File(path)).
                        into(ivMyPhoto);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                myPhotopath = data.getStringArrayListExtra("select_result");
                // The image is shown only when exactly one path came back, matching count(1) in
                // the selector request.
                if (myPhotopath.size() == 1) {
                    Glide.with(this).
                            load(new File(myPhotopath.get(0))).
                            into(ivMyPhoto);
                }
            }
        }

    }


    //提交审核
    public void requestData(String yz_number) {
        // Builds a multipart request with a "data" part holding JSON such as {"cy_number":"A123"}
        // and a "cy_photo" file part.
        RequestParams requestParams = new RequestParams();
        final JSONObject object = new JSONObject();
        try {
            object.put("cy_number", yz_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        requestParams.addFormDataPart("data", data);
        // Only the first path is uploaded; it is compressed into a fixed cache file name, so each
        // submission overwrites the previous compressed copy.
        String idPic = myPhotopath.get(0);
        String compressedPic = new File(getCacheDir(), "cy_photo.jpg").getAbsolutePath();
        Utils.compressPicture(idPic, compressedPic);
        File f = new File(compressedPic);
        requestParams.addFormDataPart("cy_photo", f);
        // The progress dialog is shown before the request and dismissed in both onSuccess and
        // onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData("biz/shop/shop/cyzy", requestParams, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    // error "0" means the submission was accepted: subscribers to the "verify"
                    // RefreshEvent are notified before the screen closes; any other code shows the
                    // server's message and keeps the form open.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("verify"));
                        MyToast.getInstance().showToast(R.string.提交成功, SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is reported with a generic toast
                    // and written to a crash file instead of ending the activity.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                // Request failures show a generic network toast; the form stays filled so the user
                // can submit again.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

}
