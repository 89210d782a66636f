/*
 * Lets the user add a new delivery product or edit an existing one, chosen by the "types" extra:
 * "add" starts with an empty form, while "repair" fills the form from a serialized Items extra. On
 * start it requests the category tree and loads it into a two-level picker, whose selection sets
 * cate_id and the category label. A photo is taken with the camera or picked from the gallery and
 * kept as the first entry of myPhotopath. Tapping the right title text copies the form into the
 * String fields, checks the required ones, and requestCreate posts everything as multipart form
 * data. On success it posts a RefreshEvent and closes.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import retrofit2.Callback;
import retrofit2.Response;

public class AddOutDeliverProductActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack; 
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.et_product_name)
    EditText etProductName; 
    @BindView(R.id.et_sale_price)
    EditText etSalePrice;
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.ll_sale_type)
    LinearLayout llSaleType;
    @BindView(R.id.tb_onsale_select)
    ToggleButton tbOnsaleSelect;
    /**
     * Top-level category titles, kept in the same order as cates and options2Items so that the
     * picker's first-column index can be used directly as an index into cates.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<String> options1ItemTwo = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * Only index 0 is ever uploaded or previewed. An entry starting with "http" is the remote
     * photo loaded in edit mode, and any other entry is a local file path.
     */
    List<String> myPhotopath;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery-selector
     * result.
     */
    static int REQUEST_IMAGE = 273;
    static int CAPTURE_IMAGE = 291;

    private ImageCaptureManager captureManager;

    private OptionsPickerView pvOptions;
    private OptionsPickerView pvOptionTwo;

    /**
     * Either "add" or "repair"; any other value leaves the title unset, and requestCreate then
     * sends the form to the update endpoint.
     */
    private String types;
    @BindView(R.id.et_line_num)
    EditText etLineNum;
    @BindView(R.id.et_ku_cun)
    EditText etKuCun;
    @BindView(R.id.ll_ku)
    LinearLayout llKu;
    @BindView(R.id.rl_product_select)
    RelativeLayout rlProductSelect;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    private RelativeLayout mProuctSelectRl;

    private List<Items> cates = new ArrayList();
    private List<Childrens> childrenses = new ArrayList<>();

    /**
     * Taken from the edited item or from the category picker; submit is refused while it is empty.
     */
    private String cate_id;
    /**
     * Sent only in "repair" mode so the update request names the product being changed.
     */
    public String productId;
    /**
     * A snapshot of the form taken in the title_right click handler just before requestCreate
     * reads it, so these must be filled before that call.
     */
    String title;
    String price;
    String package_price;
    String sale_sku;
    String intro;
    String orderby;
    String is_onsale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_deliver_product);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        captureManager = new ImageCaptureManager(this);
        myPhotopath = new ArrayList<String>();
        Intent intent = getIntent();
        types = intent.getStringExtra("types");

        if ("add".equals(types)) {
            titleName.setText(R.string.添加新商品);
        } else if ("repair".equals(types)) {
            titleName.setText(R.string.修改外送商品);
            Items items = (Items) intent.getSerializableExtra("item");
            if (items != null) {
                // The stored value is prefixed so it starts with "http", which requestCreate and
                // the preview option use to tell a remote photo from a local file.
                myPhotopath.add("http://www.shop.example/attachs/" + items.photo);
                MyGlideUtils.setImg(this, ivAddPhoto, "http://www.shop.example/attachs/" + items.photo);
                etProductName.setText(items.title);

                cate_id = items.cate_id;
                // Only the exact string "0" marks the item as off sale; any other value, including
                // null, turns the toggle on.
                if ("0".equals(items.is_onsale)) {
                    tbOnsaleSelect.setChecked(false);
                } else {
                    tbOnsaleSelect.setChecked(true);
                }
                etLineNum.setText(items.orderby);
                etSalePrice.setText(items.price);
                etGroupPrice.setText(items.package_price);
                etInfo.setText(items.intro);

                tvProductName.setText(items.cate_name);

                productId = items.product_id;

                etKuCun.setText(items.sale_sku);

            }


        }

        titleRight.setText(R.string.完成);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));

        // This is the same view already bound as rlProductSelect, looked up again to attach the
        // click that opens the category picker.
        mProuctSelectRl = (RelativeLayout) findViewById(R.id.rl_product_select);
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        // 分类加载完成后会重新设置监听
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
            }

        });


        //单位固定为份
        options1ItemTwo.add("份");
        //配送份数选择器
        pvOptionTwo = new OptionsPickerView(this);
        pvOptionTwo.setCancelable(true);
        pvOptionTwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvSaleType.setText(options1ItemTwo.get(options1));
            }
        });
        // The unit picker has a single fixed entry, so any selection writes that entry into
        // tvSaleType.
        pvOptionTwo.setPicker(options1ItemTwo);
        pvOptionTwo.setCyclic(false, false, false);

        mProuctSelectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });

        // Until this request returns, pvOptions has no items and only the empty listener set
        // above.
        requestCate();

    }

    public void requestCate() {
        // The category request sends an empty JSON object as its body.
        JSONObject object = new JSONObject();
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/product/cate/items", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    BizResponse bizResponse = response.body();
                    // An error value of "0" means success. A null body throws here and ends up in
                    // the catch below.
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        cates = data.items;
                        // Builds parallel lists. For example, cates [A with children a1 and a2, B
                        // with none] gives options1Items [A, B] and options2Items [[a1, a2], []].
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);
                            childrenses = cates.get(i).childrens;
                            ArrayList<String> childNames = new ArrayList<String>();
                            for (int j = 0; j < childrenses.size(); j++) {
                                childNames.add(childrenses.get(j).title);
                            }

                            // Only the first category gets the blank placeholder when it has no
                            // children; later childless categories keep an empty list.
                            if (i == 0) {
                                //第一个分类没有子分类时补一个空项
                                if (childNames.size() == 0) {
                                    childNames.add("");
                                }
                            }
                            options2Items.add(childNames);
                        }
                        Log.e( "xxxxxx", options2Items.size() + "");
                        // The picker is filled only when at least one category came back;
                        // otherwise it keeps no data.
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items, options2Items, true);
                            pvOptions.setCyclic(false, false, true);
                        }
                        // Replaces the placeholder listener now that cates is filled, so the
                        // picker indexes map straight into cates.
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // A category with no children is chosen as a whole. Otherwise the
                                // child at option2 is chosen, and the label becomes
                                // "parent-child", for example "A-a2" for options1=0, option2=1.
                                if (cates.get(options1) == null || cates.get(options1).childrens == null || cates.get(options1).childrens.size() == 0) {
                                    cate_id = cates.get(options1).cate_id;
                                    tvProductName.setText(cates.get(options1).title);
                                } else {
                                    cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                    tvProductName.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                                }

                            }
                        });

                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }

                } catch (Exception e) {
                    // Any exception during parsing shows a generic toast and writes the exception
                    // through Utils.saveCrashInfo2File.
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
     * 提交商品信息（新增或修改），有图片时一并上传
     */
    public void requestCreate() {
        // The product fields go into one JSON string sent as the "data" form part, and the photo
        // goes as a separate file part.
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("cate_id", cate_id);
            if ("repair".equals(types)) {
                object.put("product_id", productId);
            }
            object.put("title", title);
            object.put("price", price);
            object.put("package_price", package_price);
            object.put("sale_sku", sale_sku);
            object.put("intro", intro);
            object.put("orderby", orderby);
            object.put("is_onsale", is_onsale);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put throws, the exception is only printed and whatever was already added is still
        // sent.
        String json = object.toString();
        params.addFormDataPart("data", json);
        if (myPhotopath.size() > 0) {

            // Only the first photo path is used. A local file is compressed into the cache
            // directory before upload.
            String idPic = myPhotopath.get(0);
            if (!idPic.startsWith("http")) {
                // A fixed file name is used, so each submission overwrites the previous compressed
                // copy.
                String compressedPic = new File(getCacheDir(), "upload_photo.jpg").getAbsolutePath();
                Utils.compressPicture(idPic, compressedPic);
                idPic = compressedPic;
            }

            // With no photo in the list, no "photo" part is added to the request.
            params.addFormDataPart("photo", new File(idPic));
        }
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        String url = "";

        // Any types value other than "add" goes to the update endpoint.
        if ("add".equals(types)) {
            url = "biz/waimai/product/product/create";
        } else {
            url = "biz/waimai/product/product/update";
        }

        HttpUtils.requestFileData(url, params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                CustomeroadingIndicatorDialog.dismiss();
                super.onSuccess(headers, bizResponse);
                try {
                    if (bizResponse.error.equals("0")) {
                        // Posted after both add and update so that subscribers listening for
                        // "wai_add" can reload their product lists.
                        EventBus.getDefault().post(new RefreshEvent("wai_add"));
                        if ("add".equals(types)) {
                            MyToast.getInstance().showToast(getString(R.string.添加商品成功), SuperToast.Background.BLUE);
                        } else {
                            MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.BLUE);
                        }

                        // Closes the screen only on success; on an error response the form stays
                        // open for correction.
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
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    /**
     * Clicks from the bound views are routed through the switch below; ids without a matching case
     * fall to default and do nothing.
     */
    @OnClick({2131624173, 2131624066, 2131624068, 2131624070, 2131624175, 2131624076})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo://添加商品的图片
                // Choosing the menu by whether a photo exists means camera and gallery are offered
                // only when the list is empty, and preview or delete only when it is not.
                if (myPhotopath != null && myPhotopath.size() != 0) {
                    ActionSheetDialogNoTitle(2);
                } else {
                    ActionSheetDialogNoTitle(1);
                }
                break;
            case R.id.ll_sale_type:
                //弹出份数单位选择
                if (options1Items.size() != 0) {
                    pvOptionTwo.show();
                } else
                    MyToast.getInstance().showToast(getString(R.string.当前无商品分类), SuperToast.Background.GRAY);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Values are trimmed, so input made only of whitespace counts as empty in the
                // check below.
                title = etProductName.getText().toString().trim();
                price = etSalePrice.getText().toString().trim();
                package_price = etGroupPrice.getText().toString().trim();
                sale_sku = etKuCun.getText().toString().trim();
                intro = etInfo.getText().toString().trim();
                orderby = etLineNum.getText().toString().trim();

                // is_onsale is always set, to "1" when the toggle is on and "0" when it is off.
                if (tbOnsaleSelect.isChecked()) {
                    is_onsale = "1";
                } else {
                    is_onsale = "0";
                }

                // orderby is not required, so it may be sent as an empty string.
                if (TextUtils.isEmpty(cate_id) || TextUtils.isEmpty(title) || TextUtils.isEmpty(price) || TextUtils.isEmpty(package_price) || TextUtils.isEmpty(intro) || TextUtils.isEmpty(sale_sku)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestCreate();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 选择或者拍照处理
     *
     * @param type 1：拍照/相册选择，其他：预览/删除
     */
    private void ActionSheetDialogNoTitle(final int type) {

        // The window's root view is passed to the action sheet dialog.
        View decorView = getWindow().getDecorView();
        final String[] stringItems;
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
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Limits the gallery selector to a single image. The result comes back to
                        // onActivityResult under REQUEST_IMAGE.
                        MultiImageSelector.create().multi().count(1).start(AddOutDeliverProductActivity.this, REQUEST_IMAGE);

                    }

                } else {
                    if (position == 0) {
                        // Shares the list through Global.selectedPhotos. The "path" extra set to
                        // "load" is added only for a local file, while a remote URL is opened
                        // without it.
                        Global.selectedPhotos=myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(AddOutDeliverProductActivity.this, PreviewActivity.class);
                        if(!myPhotopath.get(0).startsWith("http")){
                            intent.putExtra("path", "load");
                        }

                        startActivity(intent);
                    } else {
                        // Delete restores the placeholder image and empties the list, so the next
                        // tap offers camera and gallery again.
                        MyGlideUtils.setLocalImg(AddOutDeliverProductActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }

                }
                // The dialog closes after any choice, including when the camera intent could not
                // be created.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera capture is only offered while the list is empty, so the appended path becomes
        // index 0.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == AddOutDeliverProductActivity.RESULT_OK) {
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(this)
                        .load(new File(path))
                        .into(ivAddPhoto);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == AddOutDeliverProductActivity.RESULT_OK) {
                // This replaces the list object itself with the selector's result rather than
                // adding to the old list.
                myPhotopath = data.getStringArrayListExtra("select_result");
                // The thumbnail is updated only when exactly one path came back, which matches the
                // count of 1 requested from the selector.
                if (myPhotopath.size() == 1) {
                    Glide.with(this)
                            .load(new File(myPhotopath.get(0)))
                            .into(ivAddPhoto);
                }

            }
        }
    }

}
