/*
 * Lets a business fill in a takeaway-shop opening form (logo, name, service phone, category and
 * intro) and submit it with the logo as a multipart upload. Startup calls requestCate, which fills
 * a two-level category picker from the server. Picking an option sets cate_id and the label.
 * Tapping the logo area opens an action sheet: with no logo it offers camera or gallery, and with
 * a logo it offers preview or delete. onActivityResult stores the chosen image in myPhotopath. The
 * commit button checks every field, the logo and cate_id before requestopen sends them. On success
 * it posts a refresh event and closes.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.dialog.ActionSheetDialog;
import com.pelsanex.communitybiz.interfaces.OnOperItemClickL;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Childrens;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Global;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * 外卖开通
 */

public class WaimaiOpenActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    @BindView(R.id.iv_shop_tag)
    ImageView ivShopTag;
    @BindView(R.id.ll_shop_logo)
    LinearLayout llShopLogo;
    @BindView(R.id.tv_shop_name)
    EditText tvShopName;
    @BindView(R.id.tv_service_mobile)
    EditText tvServiceMobile;
    @BindView(R.id.tv_shop_cate)
    TextView tvShopCate;
    @BindView(R.id.ll_shop_cate)
    LinearLayout llShopCate;
    @BindView(R.id.tv_shop_intro)
    EditText tvShopIntro;
    @BindView(R.id.bt_commit)
    Button btCommit;

    private ImageCaptureManager captureManager;
    /**
     * Paths of the chosen logo image, with at most one used. It is null until the first pick and
     * is emptied by delete, and the click handler treats both states as no logo.
     */
    List<String> myPhotopath;
    /**
     * Category id sent to the server, set only by the picker listener. An empty value blocks
     * submission.
     */
    private String cate_id;

    private Data dataInfo;

    /**
     * Server category tree: each item has a title and cate_id plus an optional childrens list. The
     * picker listener indexes into it by selected position.
     */
    private List<Items> cates = new ArrayList<>();
    /**
     * Scratch reference reused while building the picker, left pointing at the last item's
     * children.
     */
    private List<Childrens> childrenses = new ArrayList<>();

    private OptionsPickerView pvOptions;
    /**
     * First-level picker labels, index-aligned with cates.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Second-level labels, one list per first-level item in the same order, so
     * options2Items.get(i) belongs to cates.get(i).
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        captureManager = new ImageCaptureManager(this);
        // Serializable data passed in by the caller under the "data" extra.
        dataInfo = (Data)getIntent().getSerializableExtra("data");

        titleName.setText(R.string.基本资料);

        pvOptions = new OptionsPickerView<>(this);
        pvOptions.setCancelable(true);

        // The picker has no data until this asynchronous request succeeds, so tapping the category
        // row earlier shows an empty picker.
        requestCate();

    }

    @OnClick({R.id.title_back, R.id.ll_shop_logo, R.id.ll_shop_cate, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_shop_logo:
                // The logo state decides which action sheet appears: type 1 picks an image, type 2
                // previews or removes the current one.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    ActionSheetDialogNoTitle(1);
                } else {
                    ActionSheetDialogNoTitle(2);
                }
                break;
            case R.id.ll_shop_cate:
                pvOptions.show();
                break;
            case R.id.bt_commit:
                String title = tvShopName.getText().toString().trim();
                String phone = tvServiceMobile.getText().toString().trim();
                String intro = tvShopIntro.getText().toString().trim();
                // Every text field, a logo path and a category are required. Text is trimmed
                // first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(phone) ||
                        TextUtils.isEmpty(intro) || myPhotopath == null || myPhotopath.size() == 0
                        || TextUtils.isEmpty(cate_id)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                requestopen(title, phone, cate_id, intro);

                break;
        }
    }

    /**
     * Shows a title-less action sheet whose two items depend on type. Position 0 and 1 map to
     * camera/gallery for type 1 and preview/delete for type 2. The dialog is dismissed after any
     * item.
     */
    private void ActionSheetDialogNoTitle(final int type) {
        View v1 = getWindow().getDecorView();
        String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }
        final ActionSheetDialog dialog = new
                ActionSheetDialog(this, stringItems, v1);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {// 拍照
                        try {
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Multi Image picker
                        MultiImageSelector.create()
                                .multi()
                                .count(1)
                                .start(WaimaiOpenActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) {
                        // PreviewActivity reads the images from this shared static rather than
                        // from the intent, so it must be set before starting the activity.
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(WaimaiOpenActivity.this, PreviewActivity.class);
                        intent.putExtra("path", "load");
                        startActivity(intent);
                    } else {
                        // Restores the placeholder and empties the list, so the next tap on the
                        // logo row offers camera/gallery again.
                        MyGlideUtils.setLocalImg(WaimaiOpenActivity.this, ivShopTag, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the category tree with an empty JSON object as the request body. The progress dialog
     * shown here is dismissed in both callbacks.
     */
    public void requestCate() {
        JSONObject object = new JSONObject();
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/cate/items", data);
        call.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // A response whose error is "0" counts as success. Anything else shows the
                    // server's message.
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        cates = data.items;

                        // Flattens the tree into the picker's parallel lists. For example, items A
                        // with children [A1, A2] and B with none give options1Items [A, B] and
                        // options2Items [[A1, A2], []].
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);

                            childrenses = cates.get(i).childrens;
                            ArrayList<String> child = new ArrayList<String>();
                            for (int j = 0; j < childrenses.size(); j++) {
                                child.add(childrenses.get(j).title);

                            }
                            // Only the first group gets a placeholder blank entry when it has no
                            // children. Other childless groups keep an empty second column.
                            if (i == 0 && child.size() == 0) {
                                child.add("");
                            }
                            options2Items.add(child);
                        }
                        // With no categories the picker is left unset, but the listener below is
                        // still attached.
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items, options2Items, true);
                            pvOptions.setCyclic(false, false, false);
                        }

                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // When the chosen group has children, the child's cate_id is used
                                // and the label reads "group-child". For example, options1=0,
                                // option2=1 in the tree above gives "A-A2".
                                if (cates.get(options1) != null &&
                                        cates.get(options1).childrens != null &&
                                        cates.get(options1).childrens.size() != 0) {
                                    cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                    tvShopCate.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                                } else {
                                    // A childless group is itself the category, so its own cate_id
                                    // and title are used.
                                    cate_id = cates.get(options1).cate_id;
                                    tvShopCate.setText(cates.get(options1).title);
                                }
                            }
                        });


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
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    /**
     * Both branches act only on RESULT_OK, so a cancelled camera or gallery keeps the previous
     * logo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The camera flow replaces the list with the single path that captureManager
                // recorded when it built the capture intent.
                myPhotopath = new ArrayList<>();
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(this)
                        .load(new File(path))
                        .into(ivShopTag);
            }
        }
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The gallery result replaces the list outright with the selector's
                // "select_result" paths.
                myPhotopath = data.getStringArrayListExtra("select_result");
                // The preview loads only when exactly one image came back. The selector is limited
                // to one by count(1).
                if (myPhotopath.size() == 1) {
                    Glide.with(this)
                            .load(new File(myPhotopath.get(0)))
                            .into(ivShopTag);
                }
            }
        }
    }

    /**
     * Builds a multipart request: a "data" part holding the JSON fields and a "logo" file part.
     * The caller must ensure myPhotopath holds at least one path.
     */
    public void requestopen(final String title, final String phone, final String tcate_id, final String intro) {

        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("phone", phone);
            object.put("cate_id", cate_id);
            object.put("intro", intro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        params.addFormDataPart("data", data);

        String idPic = myPhotopath.get(0);
        // The compressed copy goes in the app cache directory under the source file's name, so
        // repeated uploads of the same file overwrite one cache entry.
        String logoPic = new File(getCacheDir(), new File(idPic).getName()).getAbsolutePath();
        Utils.compressPicture(idPic, logoPic);
        params.addFormDataPart("logo", new File(logoPic));

        CustomeroadingIndicatorDialog.showProgressDialog(this);


        // The upload runs through a separate callback-based HTTP client from requestCate. Its
        // callbacks also dismiss the progress dialog shown just before.
        HttpUtils.requestFileData("biz/waimai/reg/index", params, new BaseHttpRequestCallback<BizResponse>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }

            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    if (bizResponse.error.equals("0")) {
                        // Tells other screens listening on the default EventBus that settings
                        // changed, before this screen closes.
                        EventBus.getDefault().post(new RefreshEvent("set"));
                        MyToast.getInstance().showToast(getString(R.string.开通成功), SuperToast.Background.GRAY);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }
        });
    }

}
