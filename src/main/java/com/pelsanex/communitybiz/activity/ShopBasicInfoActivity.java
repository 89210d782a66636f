/*
 * Edits a shop's basic profile. The form is prefilled from a "data" extra. The logo and banner
 * each come from the camera or the gallery, the category from a two-level picker loaded from the
 * server, and the address with coordinates from a map screen. On submit everything is posted as
 * one multipart request. The logo and banner are each kept as a path list: an entry starting with
 * "http" is the image already on the server, and any other entry is a local file. Local files are
 * compressed into the cache before upload. A successful save posts a "shop_set" RefreshEvent and
 * closes the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.dialog.ActionSheetDialog;
import com.pelsanex.communitybiz.interfaces.OnOperItemClickL;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Cate;
import com.pelsanex.communitybiz.model.Childrens;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Global;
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
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all form state in fields, so the picker listener, the dialog callbacks and
 * onActivityResult all write to the same cate_id, path lists and coordinates that requestopen
 * later reads.
 */
public class ShopBasicInfoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_shop_logo)
    LinearLayout llShopLogo;
    @BindView(R.id.ll_shop_banner)
    LinearLayout llShopBanner;
    @BindView(R.id.tv_shop_name)
    EditText tvShopName;
    @BindView(R.id.tv_service_mobile)
    EditText tvServiceMobile;
    @BindView(R.id.tv_shop_intro)
    EditText tvShopIntro;
    @BindView(R.id.ll_shop_cate)
    LinearLayout llShopCate;
    @BindView(R.id.tv_shop_cate)
    TextView tvShopCate;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.iv_shop_tag)
    ImageView ivShopTag;
    @BindView(R.id.iv_shop_banner)
    ImageView ivShopBanner;
    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.tv_contact_phone)
    EditText tvContactPhone;
    @BindView(R.id.et_shop_address)
    TextView etShopAddress;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;

    /**
     * Logo path list; empty means no logo is chosen, and only its first entry is ever shown,
     * previewed or uploaded.
     */
    List<String> myPhotopath;
    /**
     * Banner path list, kept by the same rules as myPhotopath.
     */
    List<String> myShoppath;
    /**
     * The four image request codes are distinct from each other and from 0, the code used for the
     * map screen, so onActivityResult can route each result by code alone.
     */
    public static int REQUEST_IMAGE = 273;
    private ImageCaptureManager captureManager;
    public static int CAPTURE_IMAGE = 291;
    public static int REQUEST_SHOP = 274;
    public static int CAPTURE_SHOP = 292;
    /**
     * Existing shop record passed in by the caller; null means the form starts empty.
     */
    private Data dataInfo;
    /**
     * Server categories; index i here matches options1Items[i] and options2Items[i], which is how
     * a picker position is turned back into a cate_id.
     */
    private List<Cate> cates = new ArrayList<>();
    /**
     * Scratch reference reused while building the picker lists; it ends up pointing at the last
     * category's children.
     */
    private List<Childrens> childrenses = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private  OptionsPickerView pvOptions;
    /**
     * Category id sent on submit; set from dataInfo or by the picker, and required by the submit
     * check.
     */
    private String cate_id;
    /**
     * Coordinates sent on submit; they stay at 0.0 unless dataInfo supplies them or the map screen
     * returns a place.
     */
    private double shoplat;
    private double shoplng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_base_info);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it writes into the bound views.
        initView();
    }

    private void initView() {
        myPhotopath = new ArrayList<>();
        myShoppath = new ArrayList<>();
        captureManager = new ImageCaptureManager(this);
        // Keeps the soft keyboard closed on entry even though the form starts with editable text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dataInfo = (Data) getIntent().getSerializableExtra("data");
        titleName.setText(R.string.基本资料);
        if(dataInfo!=null) {
            tvShopName.setText(dataInfo.title);
            // Stored logo and banner names are prefixed with the server attachment path, and the
            // same URLs are seeded into the path lists so that later taps offer preview or delete
            // instead of capture.
            MyGlideUtils.setImg(this, ivShopTag, "http://www.bizcenter.example/attachs/" + dataInfo.logo);
            MyGlideUtils.setImg(this, ivShopBanner, "http://www.bizcenter.example/attachs/" + dataInfo.banner);
            myPhotopath.add("http://www.bizcenter.example/attachs/" + dataInfo.logo);
            myShoppath.add("http://www.bizcenter.example/attachs/" + dataInfo.banner);
            tvServiceMobile.setText(dataInfo.phone);
            tvShopIntro.setText(dataInfo.intro);
            tvShopCate.setText(dataInfo.cate_title);
            tvContact.setText(dataInfo.contact);
            tvContactPhone.setText(dataInfo.mobile);
            cate_id = dataInfo.cate_id;
            etShopAddress.setText(dataInfo.addr);
            // lat and lng arrive as strings and are parsed here, so submitting without a map pick
            // resends the stored coordinates.
            shoplat = Double.parseDouble(dataInfo.lat);
            shoplng = Double.parseDouble(dataInfo.lng);
        }

        // The picker is created before requestCate because the async response fills it and
        // attaches its listener.
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        requestCate();

    }

    @OnClick({R.id.ll_shop_logo, R.id.ll_shop_banner, R.id.ll_shop_cate, R.id.bt_commit, R.id.title_back,R.id.iv_select_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_logo:
                // An empty list offers take-photo or gallery (type 1); a non-empty one offers
                // preview or delete (type 2). After a delete, the next tap goes back to capture.
                if(myPhotopath==null||myPhotopath.size()==0) {
                    ActionSheetDialogNoTitle(1);
                }else{
                    ActionSheetDialogNoTitle(2);
                }
                break;
            case R.id.ll_shop_banner:
                if(myShoppath==null||myShoppath.size()==0) {
                    ActionShopDialogNoTitle(1);
                }else{
                    ActionShopDialogNoTitle(2);
                }
                break;

            case R.id.ll_shop_cate:
                // Until requestCate succeeds the picker has no items, and no selection listener is
                // attached, so cate_id cannot change here.
                pvOptions.show();

                break;
            case R.id.bt_commit:
                /***提交信息***/
                String title = tvShopName.getText().toString().trim();
                String contact = tvContact.getText().toString().trim();
                String mobile = tvContactPhone.getText().toString().trim();
                String phone = tvServiceMobile.getText().toString().trim();
                String intro = tvShopIntro.getText().toString().trim();
                String addr = etShopAddress.getText().toString().trim();

                // Every text field and cate_id must be non-empty; the logo, banner and coordinates
                // are not checked, so they are sent in whatever state they are in.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(intro)||TextUtils.isEmpty(cate_id)||TextUtils.isEmpty(contact)|| TextUtils.isEmpty(mobile)||TextUtils.isEmpty(addr)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestopen(title,contact,mobile,phone,cate_id,intro,addr);

                }

                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_select_address:
                // Request code 0 marks the map result that onActivityResult turns into the address
                // and coordinates.
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("type", "Register");
                startActivityForResult(intent, 0);
                break;
            default:

                break;
        }
    }

    /**
     * Shows a title-less action sheet for the logo. Type 1 maps position 0 to the camera and
     * position 1 to a single-image gallery pick; any other type maps position 0 to preview and
     * position 1 to delete.
     */
    private void ActionSheetDialogNoTitle(final int type) {
        final View decorView = getWindow().getDecorView();
        String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照),getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {
                        try {
                            // If building the camera intent throws, the error is only printed and
                            // no camera is started, so the logo stays empty.
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //选取图片
                        MultiImageSelector.create().multi().count(1).start(ShopBasicInfoActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) {
                        // PreviewActivity reads the photos from the shared Global.selectedPhotos
                        // list rather than from the intent.
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(ShopBasicInfoActivity.this, PreviewActivity.class);
                        // The "path" extra is "load" only for a local file; a server URL is sent
                        // without it.
                        if (!myPhotopath.get(0).startsWith("http")) {
                            intent.putExtra("path", "load");
                        }
                        startActivity(intent);
                    } else {
                        // Delete resets the image to the add placeholder and empties the list,
                        // which the submit step reads as "no logo part".
                        MyGlideUtils.setLocalImg(ShopBasicInfoActivity.this, ivShopTag, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                // The sheet is dismissed after every item, including when the camera intent fails.
                dialog.dismiss();
            }

        });
    }

    /**
     * Same flow as the logo sheet but for the banner: it uses CAPTURE_SHOP and REQUEST_SHOP,
     * myShoppath and ivShopBanner.
     */
    private void ActionShopDialogNoTitle(final int type) {
        final View decorView = getWindow().getDecorView();
        String[] stringItems;
        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {
                        try {
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_SHOP);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //选取图片
                        MultiImageSelector.create().multi().count(1).start(ShopBasicInfoActivity.this, REQUEST_SHOP);
                    }
                } else {
                    if (position == 0) {
                        // Points the shared preview list at the banner paths; it replaces whatever
                        // the logo preview set before.
                        Global.selectedPhotos = myShoppath;
                        Intent intent = new Intent();
                        intent.setClass(ShopBasicInfoActivity.this, PreviewActivity.class);
                        if (!myShoppath.get(0).startsWith("http")) {
                            intent.putExtra("path", "load");
                        }
                        startActivity(intent);
                    } else {
                        MyGlideUtils.setLocalImg(ShopBasicInfoActivity.this, ivShopBanner, R.mipmap.ic_shop_add);
                        myShoppath.clear();
                    }
                }
                dialog.dismiss();
            }

        });
    }

    /**
     * Fetches the category tree with an empty JSON object as the body and builds the two picker
     * columns from it; the progress dialog shown here is dismissed in both callbacks.
     */
    public void requestCate() {
        JSONObject object = new JSONObject();
        String data = object.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/cate", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error code of "0" means success here and in requestopen; any other code
                    // shows the server's message.
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        cates = data.cate;
                        // The option lists are only appended to, never cleared, so each call adds
                        // the whole tree again. Example: cates A with children [A1, A2] and B with
                        // none gives options1Items [A, B] and options2Items [[A1, A2], []].
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);
                            childrenses = cates.get(i).childrens;
                            ArrayList<String> ptions2Itemsi = new ArrayList<>();
                            for (int j = 0; j < childrenses.size(); j++) {
                                ptions2Itemsi.add(childrenses.get(j).title);
                            }
                            // Only the first category's empty child list is padded with one blank
                            // entry; empty lists for later categories stay empty.
                            if (i == 0&&ptions2Itemsi.size()==0) {
                                ptions2Itemsi.add("");
                            }

                            options2Items.add(ptions2Itemsi);
                        }
                        // Columns are set only when at least one category came back, but the
                        // listener below is attached either way.
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items, options2Items, true);
                            pvOptions.setCyclic(false, false, false);
                        }

                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // A category without children yields its own id and title.
                                // Otherwise the child at option2 is used, and the label joins both
                                // titles. From the example, picking (0, 1) gives A2's id and
                                // "A-A2", and picking (1, 0) gives B's id and "B".
                                if (cates.get(options1) == null || cates.get(options1).childrens == null || cates.get(options1).childrens.size() == 0) {
                                    cate_id = cates.get(options1).cate_id;
                                    tvShopCate.setText(cates.get(options1).title);
                                } else {
                                    cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                    tvShopCate.setText(cates.get(options1).title+"-"+cates.get(options1).childrens.get(option2).title);
                                }
                            }
                        });

                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while handling the body, such as a null body or missing
                    // fields, shows a generic toast and is written to the crash file.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of -1 is Activity.RESULT_OK. The camera result is appended, which leaves one
        // entry, because capture is only offered while the list is empty.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == -1) {
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(ShopBasicInfoActivity.this).load(new File(path)).into(ivShopTag);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == -1) {
                // A gallery result replaces the whole list with the selector's result, which is
                // limited to one image by count(1).
                myPhotopath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (myPhotopath.size() == 1) {
                    Glide.with(ShopBasicInfoActivity.this).load(new File(myPhotopath.get(0))).into(ivShopTag);
                }
            }
        }
        if (requestCode == CAPTURE_SHOP) {
            if (resultCode == -1) {
                String path = captureManager.getCurrentPhotoPath();
                myShoppath.add(path);
                Glide.with(ShopBasicInfoActivity.this).load(new File(path)).into(ivShopBanner);
            }
        } else if (requestCode == REQUEST_SHOP) {
            if (resultCode == -1) {
                myShoppath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (myShoppath.size() == 1) {
                    Glide.with(ShopBasicInfoActivity.this).load(new File(myShoppath.get(0))).into(ivShopBanner);
                }
            }
        }
        // The map screen returns a PoiItem under "item"; the address shown joins its snippet and
        // title.
        if (resultCode == -1 && requestCode == 0) {
            PoiItem address = (PoiItem) data.getExtras().getParcelable("item");
            etShopAddress.setText(address.getSnippet()+address.getTitle());
            // The picked point is converted with Utils.gaode_bd_encrypt before it is stored, so
            // the submitted lat and lng are the converted values, not the raw map ones.
            Utils.LatLng point = Utils.gaode_bd_encrypt(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
            shoplat = point.latitude;
            shoplng = point.longitude;
            Log.e("xxxx",""+shoplat);
            Log.e("xxxxx11",""+shoplng);
        }

    }

    /**
     * Builds the multipart body and posts it. The text fields and coordinates go as one JSON
     * string in the "data" part, and the logo and banner go as optional file parts.
     */
    public void requestopen(String title,String contact,String mobile,String phone,String tcate_id,String intro,String addr) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();

        try {
            object.put("title",title);
            object.put("contact",contact);
            object.put("mobile",mobile);
            object.put("phone",phone);
            // The JSON cate_id is taken from the field, which the caller also passes in as
            // tcate_id.
            object.put("cate_id",cate_id);
            object.put("intro",intro);
            object.put("addr",addr);
            object.put("lat",shoplat);
            object.put("lng",shoplng);
            Log.e("xxxxxxxxxxxxlat",""+ shoplat);
            Log.e("xxxxxxxxxxlng",""+ shoplng);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = object.toString();
        params.addFormDataPart("data",data);
        // An empty logo list sends no "logo" part at all.
        if(myPhotopath.size()!=0) {
            String idPic = myPhotopath.get(0);
            if(!idPic.startsWith("http")) {
                String srcPic = idPic;
                // A local logo is compressed into a fixed cache file, which is overwritten on
                // every submit, and that copy is uploaded instead of the original.
                idPic = new File(getCacheDir(), "shop_logo.jpg").getAbsolutePath();
                Utils.compressPicture(srcPic, idPic);
            }
            params.addFormDataPart("logo", new File(idPic));
        }

        // The banner follows the same rules as the logo, under the "banner" part and the cache
        // file shop_banner.jpg.
        if(myShoppath.size()!=0) {
            String ishopPic = myShoppath.get(0);
            if(!ishopPic.startsWith("http")) {
               String srcShopPic = ishopPic;
               ishopPic = new File(getCacheDir(), "shop_banner.jpg").getAbsolutePath();
               Utils.compressPicture(srcShopPic, ishopPic);
            }
            params.addFormDataPart("banner", new File(ishopPic));
        }
        // The progress dialog stays up until one of the two callbacks dismisses it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData("biz/shop/shop/base", params, new BaseHttpRequestCallback<BizResponse>() {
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
                    // On success, other screens are told to refresh through EventBus before this
                    // one closes; on a server error the form stays open with its current values.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("shop_set"));
                        MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.GRAY);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Exceptions while handling the reply are shown as a generic toast and saved
                    // to the crash file, and the screen stays open.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

        });
    }
}
