/*
 * Shows one delivery comment fetched from the server and lets the business post a reply to it.
 * onCreate binds the views, then initData sets up the photo grid. If the intent carries a
 * non-empty "comment_id", initData calls requestOutEva, which fills the views from the parsed
 * response and stores the server's comment id in the commentId field. The confirm button sends the
 * trimmed reply text through requestReply using that stored id. On success this posts a
 * RefreshEvent tagged "wai_reply" on EventBus and closes the screen. Both requests are enqueued
 * asynchronously and report problems with toasts.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.OutEvaPhotoAdapter;
import com.pelsanex.communitybiz.model.Member;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.ReplyBack;
import com.pelsanex.communitybiz.model.WaimaiEvaData;
import com.pelsanex.communitybiz.model.WaimaiEvaResponse;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutDeliverReplyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.fu)
    RatingBar fu;
    @BindView(R.id.wei)
    RatingBar wei;
    @BindView(R.id.pei_time)
    TextView peiTime;
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent;
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    @BindView(R.id.tv_eva_time)
    TextView tvEvaTime;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    @BindView(R.id.rb_all)
    RatingBar rbAll;

    private OutEvaPhotoAdapter photoAdapter;

    /**
     * Set only from a successful detail response and null until then; it is the id that
     * requestReply sends.
     */
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        setContentView(R.layout.activity_out_deliver);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Keeps the soft keyboard hidden when the screen opens, even though it contains the reply
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleName.setText(R.string.评价回复);
        photoAdapter = new OutEvaPhotoAdapter(OutDeliverReplyActivity.this);
        gvPhoto.setAdapter(photoAdapter);
        // A tap opens LookImageActivity with the full photo list under "pics" and the tapped index
        // under "page"; for example, tapping the third photo sends page 2.
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cast requires the adapter's list to be an ArrayList, because
                // Bundle.putStringArrayList accepts only that type.
                ArrayList<String> photos = (ArrayList) photoAdapter
                        .getDatas();
                Intent intent = new Intent(OutDeliverReplyActivity.this,
                        LookImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pics", photos);
                intent.putExtras(bundle);
                intent.putExtra("page", position);
                startActivity(intent);
            }
        });
        // This local copy only gates the request; the field is filled from the response instead.
        // Without an id no request is made and the views stay empty.
        String commentId = getIntent().getStringExtra("comment_id");
        if (!TextUtils.isEmpty(commentId)){
            requestOutEva(commentId);
        }
    }

    public void requestOutEva(String comment_id){
        JSONObject object =new JSONObject();
        try {
            // put only throws for a null key, so with this constant key the body is always built.
            object.put("comment_id",comment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = object.toString();
        Call<ResponseBody> responseBodyCall = HttpUtils.requstJsonData("biz/waimai/comment/comment/detail",body);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The loading overlay is hidden first, so it goes away whatever the outcome.
                    hidenProgress();
                    ResponseBody body = response.body();
                    Gson gson = new Gson();
                    // Gson reads the response stream directly. Any exception from here on, such as
                    // a null body or a non-numeric score, falls to the catch below.
                    WaimaiEvaResponse waimaiEvaResponse = gson.fromJson(body.charStream(), WaimaiEvaResponse.class);
                    String error = waimaiEvaResponse.error;
                    // An error of "0" means success. Any other value shows the server's message
                    // and leaves the views unfilled.
                    if (error.equals("0")) {
                        WaimaiEvaData waimaiEvaData = waimaiEvaResponse.data;

                        commentId = waimaiEvaData.comment_id;

                        Member member = waimaiEvaData.member;
                        MyGlideUtils.setImg(OutDeliverReplyActivity.this, ivHead,
                                "http://www.shop.example/attachs/" + member.face);
                        tvMobile.setText(member.nickname);
                        // Each rating is set only when its score is non-empty; for example, "4.5"
                        // becomes a rating of 4.5 through Float.parseFloat.
                        if (!TextUtils.isEmpty(waimaiEvaData.score)) {
                            rbAll.setRating(Float.parseFloat(waimaiEvaData.score));
                        }
                        if (!TextUtils.isEmpty(waimaiEvaData.score_fuwu)) {
                            fu.setRating(Float.parseFloat(waimaiEvaData.score_fuwu));
                        }
                        if (!TextUtils.isEmpty(waimaiEvaData.score_kouwei)) {
                            wei.setRating(Float.parseFloat(waimaiEvaData.score_kouwei));
                        }
                        peiTime.setText(waimaiEvaData.pei_time_label);
                        tvEvaContent.setText(waimaiEvaData.content);
                        // Photos are handed to the adapter only when have_photo is "1"; otherwise
                        // the grid keeps whatever data it had.
                        if (waimaiEvaData.have_photo.equals("1")) {
                            photoAdapter.setDatas(waimaiEvaData.photo_list);
                        }
                        String evTime = Utils.convertDate(
                                waimaiEvaData.dateline, "yyyy-MM-dd HH:mm");
                        tvEvaTime.setText(evTime);

                    } else {
                        MyToast.getInstance().showToast(waimaiEvaResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    // An exception shows a toast and saves crash details to a file; the screen
                    // stays open.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also hides the overlay, so the screen does not stay stuck in
                // loading.
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }



    /**
     * Posts the reply for comment_id. On an error response the screen stays open so the user can
     * try again.
     */
    public void requestReply(String comment_id,String reply) {

        JSONObject object = new JSONObject();
        try {
            object.put("comment_id",comment_id);
            // If comment_id is null, org.json's put removes the key, so the request body then has
            // no comment_id.
            object.put("reply",reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = object.toString();

        // The modal dialog is shown before enqueueing and is dismissed first thing in both
        // callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<ResponseBody> responseBodyCall = HttpUtils.requstJsonData("biz/waimai/comment/comment/reply",body);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    ResponseBody body = response.body();
                    Gson gson = new Gson();
                    ReplyBack replyBackInfo = gson.fromJson(body.charStream(), ReplyBack.class);
                    String error = replyBackInfo.error;
                    if (error.equals("0")) {
                        // Subscribers to this event can reload their comment data before this
                        // screen finishes.
                        EventBus.getDefault().post(new RefreshEvent("wai_reply"));
                        MyToast.getInstance().showToast(getString(R.string.评价回复成功), SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(replyBackInfo.message,SuperToast.Background.GRAY);
                    }
                }catch (Exception e){
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }



    /**
     * Handles both clickable views by switching on the clicked view's id.
     */
    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                String replyContent = etReplyContent.getText().toString().trim();
                // Trimming before the check means whitespace-only input is rejected without
                // sending a request.
                if (TextUtils.isEmpty(replyContent)) {
                    MyToast.getInstance().showToast(R.string.回复内容不能为空, SuperToast.Background.BLUE);
                } else {
                    // String.valueOf logs "null" instead of throwing when the detail request has
                    // not yet succeeded.
                    Log.e("outDeliverActivity",String.valueOf(commentId));
                    requestReply(commentId,replyContent);
                }
                break;
        }
    }


    /**
     * Hides both loading views. It is called from the detail request's callbacks, and the reply
     * request uses the dialog instead.
     */
    public void hidenProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
