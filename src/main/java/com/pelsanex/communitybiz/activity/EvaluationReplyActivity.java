/*
 * Shows one customer evaluation read from the launching intent, with the author name or contact,
 * avatar, star score, text, formatted time and photos, and lets the merchant post a reply to it.
 * initView picks the data source from the "type" extra and records comment_id. The confirm click
 * checks the reply text and calls requestReply, which sends comment_id and the reply to
 * "biz/comment/reply". On success it posts a RefreshEvent chosen by type over EventBus and closes
 * the screen.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.DiscountEvaPhotoAdapter;
import com.pelsanex.communitybiz.adapter.PhotoAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Comment;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.Member;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价回复
 */
public class EvaluationReplyActivity extends BaseActivity {

    /**
     * The binder assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    //头像
    @BindView(R.id.iv_head)
    ImageView ivHead;
    //手机
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    //评价
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    //用户评价内容
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent;
    //用户图片
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    //用户记评价时间
    @BindView(R.id.tv_eva_time)
    TextView tvEvaTime;
    //回复内容
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    //保存
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Set in initView from whichever extra matches the type, then sent by requestReply.
     */
    private String comment_id;
    /**
     * 此页面用于特价、团购和商品
     * 此类型：用于区别打开时请求的接口
     * <p>
     * shop 商家      discount 特价       group 团购
     */
    private String type;

    /**
     * One adapter serves every type; its list is also what the photo viewer receives when a photo
     * is tapped.
     */
    private PhotoAdapter photoAdapter;

    //特价用户图片
    private DiscountEvaPhotoAdapter evaPhotoAdapter;
    


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_evaluation_reply);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        // Keeps the keyboard hidden when the screen opens, even though the reply field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        photoAdapter = new PhotoAdapter(EvaluationReplyActivity.this);
        gvPhoto.setAdapter(photoAdapter);

        //查看大图
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires getDatas to hold an ArrayList. The viewer gets the whole list,
                // plus the tapped index as "page" so it opens at that picture.
                ArrayList<String> photos = (ArrayList<String>) photoAdapter.getDatas();
                Intent i = new Intent(EvaluationReplyActivity.this, LookImageActivity.class);
                Bundle b = new Bundle();
                b.putStringArrayList("pics", photos);
                i.putExtras(b);
                i.putExtra("page", position);
                startActivity(i);
            }
        });

        titleName.setText(R.string.评价回复);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The literal is compared first, so a missing type extra is not dereferenced and falls
        // through to the last branch.
        if ("shop".equals(type)) {
            // For shop, the extra is an Items under "item" rather than a Comment, and the member's
            // nickname is shown instead of a mobile number.
            Items  items = (Items) intent.getSerializableExtra("item");

            comment_id = items.comment_id;
            Member member = items.member;

            tvMobile.setText(member.nickname);
            MyGlideUtils.setRoundImg(this, ivHead, "http://www.media-files.example/attachs/" + member.face);

            // The score string is parsed as a float, so "4" shows four stars and "3.5" shows three
            // and a half.
            rbStar.setRating(Float.parseFloat(items.score));
            tvEvaContent.setText(items.content);

            //把时间戳转换
            String intime = items.dateline;
            // The stored dateline is formatted as year-month-day hour:minute for display.
            String evaTime = Utils.convertDate(intime, "yyyy-MM-dd HH:mm");
            tvEvaTime.setText(evaTime);

            photoAdapter.setDatas(items.photo_list);
            photoAdapter.notifyDataSetChanged();

        } else if ("discount".equals(type)) {  //特价

            // For discount, when member is null only comment_id is set, and every display field
            // keeps its layout default.
            Comment comment = (Comment) intent.getSerializableExtra("comment");

            comment_id=comment.comment_id;

            Member member = comment.member;
            if (null != member) {
                tvMobile.setText(member.mobile);
                MyGlideUtils.setRoundImg(this, ivHead, "http://www.media-files.example/attachs/" + member.face);

                rbStar.setRating(Float.parseFloat(comment.score));
                tvEvaContent.setText(comment.content);

                //把时间戳转换
                String intime = comment.dateline;
                String evaTime = Utils.convertDate(intime, "yyyy-MM-dd HH:mm");
                tvEvaTime.setText(evaTime);

                //适配层
                List<String> photos = new ArrayList<String>();
                if (null != comment.photo) {
                    for (int i = 0; i < comment.photo.size(); i++) {
                        photos.add(comment.photo.get(i).photo);
                    }
                    photoAdapter.setDatas(photos);
                    photoAdapter.notifyDataSetChanged();
                }
            }

        } else if ("group".equals(type)) {

            // For group, the contact and face are read from the comment itself rather than from a
            // member.
            Comment comment = (Comment) intent.getSerializableExtra("comment");
            comment_id=comment.comment_id;
            tvMobile.setText(comment.contact);
            MyGlideUtils.setRoundImg(this, ivHead, "http://www.media-files.example/attachs/" + comment.face);

            rbStar.setRating(Float.parseFloat(comment.score));
            tvEvaContent.setText(comment.content);

            String intime = comment.dateline;
            String evaTime = Utils.convertDate(intime, "yyyy-MM-dd HH:mm");
            tvEvaTime.setText(evaTime);

            photoAdapter.setDatas(comment.photo_list);
            photoAdapter.notifyDataSetChanged();

        } else {
            // Any other type, including none, reads a Comment like discount does but hands
            // photo_list to the adapter directly.
            Comment comment = (Comment) intent.getSerializableExtra("comment");

            comment_id=comment.comment_id;

            Member member = comment.member;
            if (null != member) {
                tvMobile.setText(member.mobile);
                MyGlideUtils.setRoundImg(this, ivHead, "http://www.media-files.example/attachs/" + member.face);

                rbStar.setRating(Float.parseFloat(comment.score));
                tvEvaContent.setText(comment.content);

                String intime = comment.dateline;
                String evaTime = Utils.convertDate(intime, "yyyy-MM-dd HH:mm");
                tvEvaTime.setText(evaTime);

                photoAdapter.setDatas(comment.photo_list);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

   //评价回复
    public void requestReply(String comment_id, String repley) {
        // 拼接查询条件
        JSONObject object = new JSONObject();
        // The request body is a JSON object such as {"comment_id":"12","reply":"Thanks"}.
        try {
            object.put("comment_id", comment_id);
            object.put("reply", repley);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The progress dialog is shown before the request is queued; the success path and the
        // failure path both dismiss it.
        CustomeroadingIndicatorDialog.showProgressDialog(EvaluationReplyActivity.this);
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread.
        HttpUtils.requestData("biz/comment/reply", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                try {
                    // The dialog is dismissed first, so it closes even if reading the body throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error code of "0" means success; any other code shows the server's
                    // message and leaves the screen open.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast("回复成功", SuperToast.Background.BLUE);
                        // The refresh tag depends on type so the matching list reloads. For a type
                        // outside these three, no event is posted but the screen still finishes.
                        if("discount".equals(type)){
                            EventBus.getDefault().post(new RefreshEvent("discount_reply_refresh"));
                        }else if("group".equals(type)){
                            EventBus.getDefault().post(new RefreshEvent("tuan_ok"));
                        }else if("shop".equals(type)){
                            EventBus.getDefault().post(new RefreshEvent("shop_reply_refresh"));
                        }

                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is reported with a toast and
                    // written out by saveCrashInfo2File.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                // On a network failure the screen stays open, so the typed reply is kept and the
                // user can tap confirm again.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // The text is trimmed, so input made only of whitespace counts as empty and is
                // rejected.
                String replyConent=etReplyContent.getText().toString().trim();
                if(TextUtils.isEmpty(replyConent)){
                    MyToast.getInstance().showToast("请输入回复内容", SuperToast.Background.BLUE);
                    return;
                }
                // comment_id was set in initView from the intent extra that matches the type.
                requestReply(comment_id,replyConent);

                break;
        }
    }
}
