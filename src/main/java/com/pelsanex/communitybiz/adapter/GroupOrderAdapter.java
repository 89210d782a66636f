/*
 * Fills each order row from an Items entry and its nested Tuan, and uses the type given at
 * construction to turn tvReply into either a verify button or a comment-state label. With type 0,
 * a tap on tvReply opens SecondCodeDialog. Its confirm button passes the typed code to
 * requestCodeGet, and its scan button starts ScallingActivity. requestCodeGet sends the code
 * asynchronously and, on success, opens GroupTickResumeActivity or WaimaiResumeActivity with the
 * returned Data; otherwise it shows a toast. The dialog's listeners share the secondCodeDialog
 * field, which is replaced each time the dialog is opened.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.GroupTickResumeActivity;
import com.pelsanex.communitybiz.activity.ScallingActivity;
import com.pelsanex.communitybiz.activity.WaimaiResumeActivity;
import com.pelsanex.communitybiz.dialog.SecondCodeDialog;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.Tuan;
import com.pelsanex.communitybiz.model.Waimai;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 团购订单列表
 */

public class GroupOrderAdapter extends BaseAdp {

    /**
     * showScanDialg reassigns this field on every call, and the listeners read the field rather
     * than a local, so they act on the most recently created dialog.
     */
    private SecondCodeDialog secondCodeDialog;
    /**
     * Set once in the constructor: 0 selects the verify button and 1 selects the comment-state
     * label. This adapter does not change tvReply for any other value.
     */
    private int type;


    public GroupOrderAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // When the list passes back a recycled row, its tagged ViewHolder is reused, so the views
        // are looked up only once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_group_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast requires getDatas to hold Items, and items.tuan must be non-null because its
        // fields are read further down.
        Items items = (Items) getDatas().get(position);
        Tuan tuan = items.tuan;

        // Every row gets the same orange verify button, and the click listener ignores the row, so
        // any row opens the same code dialog.
        if (type == 0) {
            viewHolder.tvReply.setVisibility(View.VISIBLE);
            viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
            viewHolder.tvReply.setTextColor(ContextCompat.getColor(context,R.color.bg_orange));
            viewHolder.tvReply.setText(context.getString(R.string.验证));
            viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showScanDialg();
                }
            });
        } else if (type == 1) {
            viewHolder.tvReply.setVisibility(View.VISIBLE);
            // comment_status "0" shows the 等待评价 text in gray, and status "1" with comment_reply
            // "0" shows an orange 回复 button. Any other pair falls back to order_status_label; for
            // example, status "1" with reply "1" reaches the last branch.
            if ("0".equals(items.comment_status)) {
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_gray_hole);
                viewHolder.tvReply.setText(R.string.等待评价);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context,R.color.text_default));
            } else if ("1".equals(items.comment_status) && "0".equals(items.comment_reply)) {
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context,R.color.bg_orange));
                viewHolder.tvReply.setText(R.string.回复);
            }else {
                viewHolder.tvReply.setText(items.order_status_label);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_gray_hole);
            }
        }
        viewHolder.tvOrderNum.setText(items.order_id);
        viewHolder.tvOrderStatus.setText(items.order_status_label);
        // The logo address is a fixed attachment base URL with shop_logo appended, so shop_logo
        // must be a path relative to that base.
        MyGlideUtils.setImg(context, viewHolder.ivGroupPhoto, "http://www.bizapp.example/attachs/" + items.shop_logo);
        viewHolder.tvGroupProductName.setText(tuan.tuan_title);
        // Shows "X" plus tuan_number plus the 份 string; for example, tuan_number "3" gives X3
        // followed by that suffix. The price only gets a ￥ prefix, with no number formatting.
        viewHolder.tvGroupNum.setText("X" + tuan.tuan_number + context.getString(R.string.份));
        viewHolder.tvAmount.setText("￥" + tuan.tuan_price);
        return convertView;
    }

    /**
     * 核销时的扫描弹窗
     */
    public void showScanDialg() {
        // Each call builds a new dialog and attaches fresh listeners to it.
        secondCodeDialog = new SecondCodeDialog(context);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code shows a toast instead of sending a request. The dialog is
                // dismissed in both cases, so retrying means opening it again.
                String code = secondCodeDialog.getcode();
                if (Utils.isEmpty(code)) {
                    MyToast.getInstance().showToast(context.getString(R.string.密码不能为空), SuperToast.Background.BLUE);
                } else {
                    requestCodeGet(code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scanner with no extras and closes the dialog, because scanning takes
                // the place of typing the code.
                Intent intent = new Intent(context, ScallingActivity.class);
                context.startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });

        secondCodeDialog.show();
    }

    /**
     * 获取核销信息
     */
    public void requestCodeGet(String code) {
        // The request body is the single-field object {"code": code}. The catch only prints the
        // trace, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonData = jsonObject.toString();
        // enqueue runs the call asynchronously and reports back through exactly one of the two
        // callback methods below.
        Call<BizResponse> call = HttpUtils.requestData("biz/quan/get", jsonData);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Retrofit leaves body() null for a non-2xx response, which is reported with the
                // same network-error toast as a failed call.
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // error "0" means success. tuan is checked before waimai, so a Data carrying both
                // opens GroupTickResumeActivity, and one carrying neither opens nothing.
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    Waimai waimai = new Waimai();
                    waimai = data.waimai;
                    Tuan tuan = new Tuan();
                    if (data.tuan != null) {
                        Intent intent = new Intent(context, GroupTickResumeActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole Data object goes into the extras under the "data" key, so it
                        // must be Serializable.
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (waimai != null) {
                        Intent intent = new Intent(context, WaimaiResumeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    // Any other error code shows the server's own message text.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    /**
     * ButterKnife.bind fills these fields from the row view, so every listed id must exist in
     * adapter_group_order.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_group_product_name)
        TextView tvGroupProductName;
        @BindView(R.id.tv_group_num)
        TextView tvGroupNum;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
