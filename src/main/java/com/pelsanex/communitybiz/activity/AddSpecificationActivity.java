/*
 * Lets the user add a new specification to a product or edit an existing one: name, stock and
 * price, plus an optional photo. After binding the views, initData reads the launching intent:
 * type "add" brings a product_id, and any other type brings an Items that prefills the form. The
 * photo button opens an action sheet that starts the camera or a one-image gallery picker, and
 * onActivityResult stores the chosen path in myPhotopath. Tapping the right title checks the
 * fields, then request posts them as a JSON form part plus a compressed photo. On success it
 * broadcasts a RefreshEvent and closes.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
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
 * 添加新规格页面
 */
public class AddSpecificationActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.ed_product_name)
    EditText etProductName;
    @BindView(R.id.et_ku_num)
    EditText etKuNum;
    @BindView(R.id.et_price)
    EditText etPrice;

    /**
     * Request codes passed to startActivityForResult. onActivityResult tells the camera result
     * from the gallery result only by comparing against these, so the two must stay different.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;

    private ImageCaptureManager captureManager;
    /**
     * Null until a photo is captured or picked. It then holds the one chosen path, and it is
     * emptied when the user deletes the photo. Its emptiness decides which action sheet the photo
     * button opens and whether request uploads a photo.
     */
    List<String> myPhotopath;
    private String productId;
    /**
     * Set only in edit mode; request reads spec_id from it.
     */
    private Items items;
    /**
     * Compared with "add" in initData, request and the success handler to choose the id field, the
     * endpoint and the toast. Any other value means edit.
     */
    private String speType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        ButterKnife.bind(this);
        // initData uses the views, so it must run after ButterKnife.bind.
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        titleName.setText(R.string.添加新商品);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));

        //判断是添加规格还是编辑规格
        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        // Any type other than "add", including a missing extra, is treated as editing and reads a
        // Serializable Items from the "item" extra.
        if ("add".equals(speType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            //获取数据,编辑start
            items = (Items) intent.getSerializableExtra("item");

            // Shows the existing remote photo by appending spec_photo to a fixed attachment base.
            // myPhotopath stays null, so saving without picking a new photo sends no spec_photo
            // part.
            MyGlideUtils.setImg(this, ivAddPhoto, "http://www.demo-shop.example/attachs/" + items.spec_photo);
            etProductName.setText(items.spec_name);
            etKuNum.setText(items.sale_sku);
            etPrice.setText(items.price);
        }
    }


    @OnClick({R.id.title_back, R.id.title_right, R.id.iv_add_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                String productName = etProductName.getText().toString().trim();
                String num = etKuNum.getText().toString().trim();
                String salePrice = etPrice.getText().toString().trim();
                // All three fields must be non-blank after trimming. For example, a price of "  "
                // becomes empty and shows the incomplete-info toast instead of sending.
                if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(salePrice)) {
                    request(productName, num, salePrice);
                }else{
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }
                break;
            case R.id.iv_add_photo:
                // Opens sheet type 1 (take photo / choose from album) while no local photo is
                // held, and type 2 (preview / delete) once one is.
                if (myPhotopath==null||myPhotopath.size()==0) {
                    ActionSheetDialogNoTitle(1);
                }else{
                    ActionSheetDialogNoTitle(2);
                }
                break;
        }
    }

    /**
     * Builds a two-item sheet on the window's decor view. The listener captures type, so the same
     * position means a different action in each sheet.
     */
    private void ActionSheetDialogNoTitle(final int type) {
        View decorView = getWindow().getDecorView();//获取根节点
        String indexItems[] = null;
        if (type == 1) {
            indexItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        }else{
            indexItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, indexItems, decorView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type==1) {
                    if (position == 0) {
                        //拍照
                        try {
                            // If dispatchTakePictureIntent throws IOException, the camera is not
                            // started, but the dialog is still dismissed below.
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //相册选择器
                        MultiImageSelector.create().multi().count(1)
                                .start(AddSpecificationActivity.this, REQUEST_IMAGE);
                    }
                }else{
                    // Position 1 is the delete item: it restores the add-photo placeholder and
                    // empties the list, so the next tap opens the capture sheet again. myPhotopath
                    // is non-null here because sheet type 2 is only offered when it holds a path.
                    if (position!=0) {
                        MyGlideUtils.setLocalImg(AddSpecificationActivity.this,ivAddPhoto,R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                // Runs for every choice, including when the camera could not start.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // A fresh list replaces any earlier pick, so only the newly captured photo is
                // kept. Its path is read back from captureManager.
                myPhotopath = new ArrayList<>();
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(this).load(new File(path)).into(ivAddPhoto);
            }

        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker's list replaces myPhotopath, and the preview is updated only when
                // exactly one path came back.
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1) {
                    Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
                }
            }
        }
    }


    /**
     * Sends one multipart request whose "data" part is a JSON object. For example, adding name
     * "Large", stock "10" and price "5.5" sends product_id, spec_name "Large", sale_sku "10" and
     * price "5.5". In edit mode, spec_id takes the place of product_id.
     */
    public void request(String spec_name, String sale_sku, String price) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            if ("add".equals(speType)) {
                object.put("product_id", productId);
            }else{
                object.put("spec_id",items.spec_id);
            }
            object.put("spec_name", spec_name);
            object.put("sale_sku", sale_sku);
            object.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        params.addFormDataPart("data", str);
        //如有图片则添加
        if (myPhotopath != null && myPhotopath.size()!=0) {
            String idPic = myPhotopath.get(0);
            // The first path is compressed into one fixed cache file that each upload overwrites,
            // and that file, not the original, is attached as spec_photo.
            String compressedPic = new File(getCacheDir(), "spec_photo_upload.jpg").getAbsolutePath();
            Utils.compressPicture(idPic,compressedPic);
            params.addFormDataPart("spec_photo", new File(compressedPic));
        }

        String url = "";
        // The same "add" check as the JSON chooses the relative create or update endpoint.
        if ("add".equals(speType)) {
            url ="biz/waimai/product/spec/create";
        }else{
            url = "biz/waimai/product/spec/update";
        }
        // The progress dialog is dismissed in both onSuccess and onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData(url, params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    // An error of "0" means success. Any other value shows the server's message
                    // and leaves the form open for correction.
                    if (bizResponse.error.equals("0")) {

                        // Posted before finish, tagged "spe_ok", so subscribers can refresh after
                        // the change.
                        EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                        //规格被添加后刷新页面
                        if (speType.equals("add")) {
                            MyToast.getInstance().showToast(getString(R.string.添加成功), SuperToast.Background.GRAY);
                        } else {
                            MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.GRAY);
                        }

                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing error field,
                    // shows a generic toast and is written to the crash file instead of
                    // propagating.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On a network or HTTP failure, only a network-error toast is shown; the form
                // stays filled so the user can retry.
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }
}
