/*
 * Shows the cloud printers held in BaseAdp's data, one row per Items with a title, an enable
 * toggle, a delete action and an edit action. The toggle calls requestSetStatus, which on success
 * posts a RefreshEvent("print_ok") on EventBus so subscribers can reload; it does not change the
 * row itself. Delete records the row position in deletePosition and then calls requestDelete,
 * whose success reply removes that position from getDatas and redraws. Both requests show a
 * progress dialog that is dismissed on every response and failure path.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.CloudPrintSetActivity;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudAdaper extends BaseAdp {


    public CloudAdaper(Context context) {
        super(context);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adater_cloud, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast assumes every element of getDatas is an Items.
        final Items items = (Items) getDatas().get(i);
        holder.tvCloudName.setText(items.title);

        // Status "0" means disabled, and a tap sends "1"; status "1" means enabled, and a tap
        // sends "0". Any other value leaves the text and listener from the recycled row. Hawk's
        // cloudStatus is rewritten for each row drawn with status 0 or 1, so it holds the status
        // of the last such row bound.
        if ("0".equals(items.status)) {
            holder.tvOpen.setText(R.string.启用);
            Hawk.put("cloudStatus", false);
            holder.tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestSetStatus(items.plat_id, "1");
                }
            });
        } else if ("1".equals(items.status)) {
            Hawk.put("cloudStatus", true);
            holder.tvOpen.setText(R.string.已启用);

            holder.tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestSetStatus(items.plat_id, "0");
                }
            });
        }

        //删除
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is kept on the adapter because the reply handler reads it later,
                // after the network call completes.
                deletePosition = i;
                requestDelete(items.plat_id);
            }
        });

        //修改
        holder.tvRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CloudPrintSetActivity in "repair" mode, with the whole Items passed as the
                // serializable extra print_items.
                Intent intent = new Intent();
                intent.putExtra("type", "repair");
                Bundle bundle = new Bundle();
                bundle.putSerializable("print_items", items);
                intent.putExtras(bundle);
                intent.setClass(context, CloudPrintSetActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Row index of the last delete tapped; it is set by the delete listener and read in
     * requestDelete's success branch.
     */
    int deletePosition = 0;

    public void requestDelete(final String plat_id) {
        // The request body is a JSON object holding only plat_id, sent as a string to
        // biz/printer/delete through HttpUtils.requestData.
        JSONObject object = new JSONObject();
        try {
            object.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> call = HttpUtils.requestData("biz/printer/delete", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                // A response without a body is reported the same way as a network failure.
                if (body == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // Error "0" means success; any other code shows the server's message and leaves
                // the list unchanged.
                if (body.error.equals("0")) {
                    List<Items> datas = getDatas();
                    // Removes by index, so the entry is found through deletePosition and not
                    // through plat_id.
                    datas.remove(deletePosition);
                    notifyDataSetChanged();
                    MyToast.getInstance().showToast(R.string.删除成功, SuperToast.Background.BLUE);
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    public void requestSetStatus(final String plat_id, final String status) {
        // The body carries plat_id and the target status, which getView passes as "0" or "1".
        JSONObject object = new JSONObject();
        try {
            object.put("plat_id", plat_id);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> call = HttpUtils.requestData("biz/printer/setstatus", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                if (body == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // The list is not edited here; the new status shows only when an EventBus
                // subscriber reacts to "print_ok" and reloads.
                if (body.error.equals("0")) {
                    RefreshEvent refreshEvent = new RefreshEvent("print_ok");
                    EventBus.getDefault().post(refreshEvent);
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tv_cloud_name)
        TextView tvCloudName;
        @BindView(R.id.tv_open)
        TextView tvOpen;
        @BindView(R.id.tv_repair)
        TextView tvRepair;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
