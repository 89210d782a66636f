/*
 * Shows one shop album in a grid and lets the user upload a photo or delete checked photos,
 * keeping the grid in step with the server. onCreate binds the views and calls initData, which
 * sets the title from the intent's type extra and loads the album with request. Tapping the cell
 * at index photos.size() opens a camera-or-gallery sheet, and the chosen picture returns through
 * onActivityResult into myPhotopath for addPhoto to upload. The edit button puts the adapter into
 * checkbox mode, tv_bottom passes the checked photo ids to deletePhot, and each successful upload
 * or delete reloads the album with request.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.AlbumAdapter;
import com.pelsanex.communitybiz.dialog.ActionSheetDialog;
import com.pelsanex.communitybiz.interfaces.OnOperItemClickL;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.ImageCaptureManager;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class EviAlbumActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and MultiImageSelector; onActivityResult
     * compares against them to tell a camera result from a gallery result, so they must stay
     * distinct.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.grid_view)
    GridView gridView;
    private AlbumAdapter albumAdapter;
    /**
     * Holds the items from the last successful load; grid positions below photos.size() index into
     * it, and the click listener treats position photos.size() as the add cell.
     */
    private List<Items> photos = new ArrayList<>();
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    private ImageCaptureManager captureManager;
    /**
     * Album type read from the intent extra "type"; it is sent with every load and upload, and the
     * values "1" and "2" choose the title.
     */
    public String photoType;
    @BindView(R.id.tv_second_right)
    TextView tvSecondRight;
    /**
     * Local paths of the picture to upload, set in onActivityResult before addPhoto reads index 0.
     */
    List<String> myPhotopath;
    /**
     * Toggle state for the select-all button; it flips on each tap and is reset after a successful
     * delete.
     */
    boolean isAllselected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        photoType = getIntent().getStringExtra("type");
        // Only "1" and "2" set a title; any other or missing type leaves the layout's default
        // title text.
        if ("1".equals(photoType)) {
            titleName.setText(getString(R.string.环境相册));
        } else if ("2".equals(photoType)) {
            titleName.setText(getString(R.string.商品相册));
        }
        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.编辑));
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the cell just past the photos opens the picker; taps on photo
                // cells do nothing here.
                if (position == photos.size()) {
                    actionSheetDialogNoTitle();
                }
            }
        });
        // The first load shows no progress dialog; the inline loading views stay visible until
        // hidenProgress runs in a callback.
        request(photoType, false);
    }

    /**
     * Loads the album items for type and replaces photos with them. isShowpg decides whether the
     * modal progress dialog is shown, and both callbacks hide the inline loader and dismiss the
     * dialog either way.
     */
    public void request(String type, boolean isShowpg) {

        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = object.toString();
        if (isShowpg) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        retrofit2.Call<BizResponse> call = HttpUtils.requestData("biz/shop/album/items", s);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hidenProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse body = response.body();
                    if (body.error.equals("0")) {
                        Data data = body.data;
                        // photos is replaced rather than appended to, so reloads after a delete or
                        // upload show the server's current album.
                        photos = data.items;
                        albumAdapter.setPhotoData(photos);
                        // The adapter is set again on each load, which makes the grid rebuild its
                        // cells from the new data.
                        gridView.setAdapter(albumAdapter);
                    } else {
                        MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing body, is
                    // reported to the user and written to a crash file instead of being thrown.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BizResponse> call, Throwable t) {
                hidenProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Uploads the first path in myPhotopath to the album of type as multipart form data: a "data"
     * part holding the type JSON and a "photo" part holding a compressed copy of the picture.
     * myPhotopath must be set before this is called.
     */
    public void addPhoto(String type) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = object.toString();
        params.addFormDataPart("data", s);
        String idPic = "";
        // An empty path list shows a toast and sends nothing.
        if (myPhotopath.size() == 0) {
            MyToast.getInstance().showToast(getString(R.string.请重新选择照片), SuperToast.Background.BLUE);
            return;
        } else {
            idPic = myPhotopath.get(0);
            // The compressed copy always goes to the same cache file, so each upload overwrites
            // the previous one.
            String compressedPic = new File(getCacheDir(), "album_upload.jpg").getPath();
            Utils.compressPicture(idPic, compressedPic);
            params.addFormDataPart("photo", new File(compressedPic));
        }
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData("biz/shop/album/upload", params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast(getString(R.string.上传图片成功), SuperToast.Background.BLUE);
                    // After a successful upload the album is reloaded with the progress dialog
                    // shown, so the new photo appears.
                    request(photoType, true);
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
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


    @OnClick({R.id.tv_bottom, R.id.title_back, R.id.title_right, R.id.tv_second_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom:
                // Only entries whose value is true count as checked; entries left with a false
                // value after unchecking are skipped.
                SparseBooleanArray checkedItemPositions = gridView.getCheckedItemPositions();
                String s = "";
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        // 稀疏数组的键才是列表中的位置
                        int position = checkedItemPositions.keyAt(i);
                        // Each id is prepended with a trailing comma, so checked positions 0 and 2
                        // holding ids 7 and 9 give "7," and then "9,7,"; the add cell at
                        // photos.size() is skipped.
                        if (position != photos.size())
                            s = photos.get(position).photo_id + "," + s;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", s);
                if (TextUtils.isEmpty(s)) {
                    MyToast.getInstance().showToast(getString(R.string.没有选中需要删除的照片), SuperToast.Background.GRAY);
                } else {
                    // Dropping the last character removes the trailing comma, turning "9,7," into
                    // "9,7" for the delete request.
                    deletePhot(s.substring(0, s.length() - 1));
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Entering edit mode clears any earlier checks, shows the adapter's checkboxes,
                // and swaps the edit button for the select-all button.
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(getString(R.string.全选));
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_second_right:
                // Each tap flips isAllselected and checks or unchecks every photo position; the
                // add cell at photos.size() is never touched.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    tvSecondRight.setText(getString(R.string.取消全选));
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(getString(R.string.全选));
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }
                }
                break;
        }
    }

    /**
     * Deletes the photos whose comma-separated ids are in ids, sent as photo_id in a JSON body.
     */
    public void deletePhot(String ids) {
        JSONObject object = new JSONObject();
        try {
            object.put("photo_id", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        retrofit2.Call<BizResponse> call = HttpUtils.requestData("biz/shop/album/delete", s);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse body = response.body();
                CustomeroadingIndicatorDialog.dismiss();
                // A missing body is shown as a network error instead of being read.
                if (body == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                if (body.error.equals("0")) {
                    MyToast.getInstance().showToast(R.string.删除成功, SuperToast.Background.BLUE);
                    // On success the screen leaves edit mode: it restores the edit button, hides
                    // the checkboxes and resets select-all, then reloads the album.
                    titleRight.setVisibility(View.VISIBLE);
                    tvSecondRight.setVisibility(View.GONE);
                    isAllselected = false;
                    albumAdapter.setCheckboxStatus(false);
                    albumAdapter.notifyDataSetChanged();
                    request(photoType, true);
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Hides the inline loading indicator and its frame, which stay visible until a load callback
     * runs.
     */
    public void hidenProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }


    /**
     * 选择拍照或从相册选择的dialog
     */
    private void actionSheetDialogNoTitle() {
        View view = getWindow().getDecorView();
        final String[] stringItems = {getString(R.string.拍照), getString(R.string.从相册选择)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 opens the camera; any other item opens the gallery picker limited to one
                // image.
                if (position == 0) {
                    try {
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(intent, CAPTURE_IMAGE);
                    } catch (IOException e) {
                        // If the camera intent cannot be prepared, the error is only printed and
                        // no activity is started.
                        e.printStackTrace();
                    }
                } else {
                    MultiImageSelector.create()
                            .multi()
                            .count(1)
                            .start(EviAlbumActivity.this, REQUEST_IMAGE);

                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, upload nothing.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                myPhotopath = new ArrayList<>();
                // The path is taken from the capture manager that prepared the camera intent, not
                // from data.
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                addPhoto(photoType);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The gallery selector returns its paths under "select_result"; only a list of
                // exactly one path is uploaded, matching count(1).
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1) {
                    addPhoto(photoType);
                }
            }
        }
    }
}
