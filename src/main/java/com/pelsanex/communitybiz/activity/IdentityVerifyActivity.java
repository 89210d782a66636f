/*
 * Collects a name, an ID number, a personal photo and a shop photo, and uploads them in one
 * multipart request. initData reads a Verify passed in the intent and either leaves the form
 * editable ("-1") or fills it from the stored record and locks it ("0" or "1"). Each photo frame
 * opens an action sheet: camera or gallery when no photo is held for that slot, preview or delete
 * when one is. Results come back through onActivityResult into myPhotopath or myShoppath. Submit
 * checks that all four inputs are present, then requestFile compresses both photos and posts them;
 * on success it posts a RefreshEvent and closes the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.app.Activity;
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

public class IdentityVerifyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;

    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.fl_add_shop_photo)
    FrameLayout flAddShopPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * Builds the camera intent and remembers the path of the last capture file, which
     * onActivityResult reads back; both photo slots share this one instance.
     */
    private ImageCaptureManager captureManager;
    // 拍照和相册选择的图片路径
    List<String> myPhotopath;
    /**
     * Null until a shop photo is picked; only index 0 is uploaded.
     */
    List<String> myShoppath;
    /**
     * The four request codes tell onActivityResult which slot (personal or shop) and which source
     * (gallery or camera) a result belongs to.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    static int REQUEST_SHOP = 0x112;
    static int CAPTURE_SHOP = 0x124;
    /**
     * Null when the intent carries no "verify" extra; in that case the widgets keep their layout
     * defaults.
     */
    public Verify verify;
    ArrayList<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        // Binding must follow setContentView so the ids resolve, and it must run before initData,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        titleName.setText(R.string.身份验证);
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            // "-1" is the only branch that enables the inputs and the submit button.
            if ("-1".equals(verify.verify_dianzhu)) {
                etName.setEnabled(true);
                etIdCardNum.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                flAddShopPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            } else if (verify.verify_dianzhu.equals("0")) {   //0是未审核,认证中
                etName.setText(verify.id_name);
                etIdCardNum.setText(verify.id_number);
                // The image address is the attachment base address followed by the file name
                // stored in the record.
                MyGlideUtils.setImg(this, ivMyPhoto, "http://www.attachhost.example/attachs/" + verify.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, "http://www.attachhost.example/attachs/" + verify.shop_photo);
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);   //正在审核
                etName.setEnabled(false);
                etIdCardNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                flAddShopPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("1".equals(verify.verify_dianzhu)) {    //审核通过
                etName.setText(verify.id_name);
                etIdCardNum.setText(verify.id_number);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://www.attachhost.example/attachs/" + verify.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, "http://www.attachhost.example/attachs/" + verify.shop_photo);
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etName.setEnabled(false);
                etIdCardNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                flAddShopPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }


        }
    }

    @OnClick({R.id.fL_add_my_photo, R.id.bt_keep, R.id.title_back, R.id.fl_add_shop_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fL_add_my_photo:
                // An empty or null list opens the add sheet (type 1); a held photo opens the
                // preview/delete sheet (type 2).
                if (myPhotopath == null || myPhotopath.size() == 0)
                    this.ActionSheetDialogNoTitle(1);
                else
                    this.ActionSheetDialogNoTitle(2);
                break;
            case R.id.bt_keep:
                String name = etName.getText().toString().trim();
                String cardNum = etIdCardNum.getText().toString().trim();
                // Both texts are trimmed, so input made only of spaces counts as empty, and each
                // slot must hold at least one path, because requestFile reads index 0 of both
                // lists.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNum) || myPhotopath == null || myPhotopath.size() == 0 || myShoppath == null || myShoppath.size() == 0) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    // 执行网络请求
                    requestFile(name,cardNum);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.fl_add_shop_photo:
                if (myShoppath == null || myShoppath.size() == 0)
                    this.ActionShopDialogNoTitle(1);
                else
                    this.ActionShopDialogNoTitle(2);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the personal-photo slot. Positions 0 and 1 of the clicked item map to the two
     * entries built here for the given type.
     */
    private void ActionSheetDialogNoTitle(final int type) {
        final View view = this.getWindow().getDecorView();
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
            public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {    //拍照
                        try {
                            // If creating the capture intent throws IOException, no activity is
                            // started, but the dialog is still dismissed below.
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {    //从相册选择
                        // The gallery picker is limited to one image, which it returns under
                        // "select_result".
                        MultiImageSelector.create().multi().count(1).start(IdentityVerifyActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) {    //预览
                        // PreviewActivity reads the shared Global.selectedPhotos, so the list is
                        // assigned before the activity starts.
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(IdentityVerifyActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {    //删除
                        // Clearing the list restores the empty state: the next tap shows the add
                        // sheet, and submit fails validation until a new photo is picked.
                        MyGlideUtils.setLocalImg(IdentityVerifyActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                dialog.dismiss();

            }
        });

    }

    /**
     * Mirrors ActionSheetDialogNoTitle for the shop slot, differing only in the request codes, the
     * image view and the list it uses.
     */
    private void ActionShopDialogNoTitle(final int type) {
        final View view = this.getWindow().getDecorView();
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
            public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {    //拍照
                        try {
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_SHOP);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {    //从相册选择
                        MultiImageSelector.create().multi().count(1).start(IdentityVerifyActivity.this, REQUEST_SHOP);

                    }
                } else {
                    if (position == 0) {    //预览
                        Global.selectedPhotos = myShoppath;
                        Intent intent = new Intent();
                        intent.setClass(IdentityVerifyActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {
                        MyGlideUtils.setLocalImg(IdentityVerifyActivity.this, ivShopPhoto, R.mipmap.ic_shop_add);
                        myShoppath.clear();
                    }
                }
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result replaces the list with a single path, the capture file that
        // captureManager last created.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                myPhotopath = new ArrayList<>();
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(this).load(new File(path))
                        .into(ivMyPhoto);
            }
        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // A gallery result replaces the list, and the image is shown only when exactly one
            // path came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0)))
                        .into(ivMyPhoto);
            }
        }
        // This is a separate chain from the personal-photo one; since the four codes differ, each
        // result matches at most one branch across both chains.
        if (requestCode == CAPTURE_SHOP) {
            if (resultCode == Activity.RESULT_OK) {
                myShoppath = new ArrayList<>();
                String path = captureManager.getCurrentPhotoPath();
                myShoppath.add(path);
                Glide.with(this).load(new File(path))
                        .into(ivShopPhoto);
            }
        } else if (requestCode == REQUEST_SHOP && resultCode == Activity.RESULT_OK) {
            myShoppath = data.getStringArrayListExtra("select_result");
            if (myShoppath.size() == 1) {
                Glide.with(this).load(new File(myShoppath.get(0)))
                        .into(ivShopPhoto);
            }
        }

    }

    /**
     * The caller must ensure both photo lists are non-empty. The "data" part is a JSON object, for
     * example {"id_name":"A","id_number":"123"}, sent alongside the two image parts.
     */
    public void requestFile(String id_name,String id_number) {
        RequestParams requestParams = new RequestParams();
        // 添加data的参数
        JSONObject object = new JSONObject();
        try {
            object.put("id_name",id_name);
            object.put("id_number", id_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        requestParams.addFormDataPart("data", data);
        String idPic = myPhotopath.get(0);
        // Fixed cache file names mean each submit overwrites the previous compressed copy instead
        // of leaving extra files behind.
        String idOut = new File(getCacheDir(), "id_photo.jpg").getPath();
        Utils.compressPicture(idPic, idOut);
        requestParams.addFormDataPart("id_photo", new File(idOut));
        String shopPic = myShoppath.get(0);
        String shopOut = new File(getCacheDir(), "shop_photo.jpg").getPath();
        Utils.compressPicture(shopPic, shopOut);
        requestParams.addFormDataPart("shop_photo", new File(shopOut));

        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        CustomeroadingIndicatorDialog.showProgressDialog(this);

        HttpUtils.requestFileData("biz/shop/shop/dianzhu", requestParams, new BaseHttpRequestCallback<BizResponse>() {

            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                CustomeroadingIndicatorDialog.dismiss();
                super.onSuccess(headers, bizResponse);
                try {
                    // An error value of "0" counts as success; any other value shows the server's
                    // message and keeps the form open for another try.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("verify"));
                        MyToast.getInstance().showToast(getString(R.string.提交成功), SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure only dismisses the progress dialog and shows a network
                // toast; the entered data stays in place so the user can submit again.
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }

}
