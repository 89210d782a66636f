/*
 * Renders each specification item as a list row showing its name, price, stock, sales count and
 * photo, and wires two row buttons. One button sends a delete request for that spec. The other
 * opens AddSpecificationActivity with the item and a fixed type extra. The delete flow shows a
 * progress dialog, posts a JSON body holding spec_id through HttpUtils, and on an error code of
 * "0" broadcasts a RefreshEvent so that subscribers can reload. Row views are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.AddSpecificationActivity;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecificationAdapter extends BaseAdp {
    public SpecificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first use of a row view the layout is inflated and its views are bound once. A reused
        // view gets its holder back from the tag, so the tag must always be a ViewHolder.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_specification, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getDatas() must hold Items here; any other element type fails this cast.
        final Items data = (Items) getDatas().get(position);
        holder.tvProductName.setText(data.spec_name);
        // The price is shown as the text of the R.string.￥ resource followed by the raw price
        // string, with no number formatting.
        holder.tvActualPrice.setText(context.getResources().getString(R.string.￥) + data.price);
        holder.tvStock.setText(data.sale_sku);
        holder.tvSalesNum.setText(data.sale_count);
        // The image address is a fixed base path joined with spec_photo.
        MyGlideUtils.setImg(context, holder.ivGroupPhoto, "http://www.shop.example/attachs/" + data.spec_photo);
        // Listeners are set again on every getView call. This replaces the listeners left by the
        // item this recycled view last showed, so each click acts on the current position's data.
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(data.spec_id);
            }
        });
        holder.tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item travels as a Serializable extra under "item", so Items must be
                // Serializable.
                Intent intent = new Intent(context, AddSpecificationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", data);
                intent.putExtras(bundle);
                intent.putExtra("type", "repair");
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Sends the delete request for one spec id asynchronously. The progress dialog shown here is
     * dismissed in both callbacks. The adapter's own data is not changed here; the list refreshes
     * only through subscribers of the posted RefreshEvent.
     */
    public void request(String spec_id) {
        JSONObject jsonObject = new JSONObject();
        // put with a non-null String key does not throw, so the catch is not expected to run.
        try {
            jsonObject.put("spec_id", spec_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/product/spec/delete ", jsonStr);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Retrofit delivers non-success HTTP responses here rather than to onFailure, and
                // those have a null body, so they get the same network-error toast.
                BizResponse body = response.body();
                CustomeroadingIndicatorDialog.dismiss();
                if (body == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // The server signals success with error "0". Any other value shows the server's
                // own message instead.
                if (body.error.equals("0")) {
                    // The "spe_ok" tag lets subscribers tell this refresh apart from other
                    // RefreshEvents.
                    EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                    MyToast.getInstance().showToast("删除成功", SuperToast.Background.BLUE);
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Transport failures, such as no connection, a timeout or an unparsable body, also
                // dismiss the dialog so it is not left showing.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields by id. They are package-private because the binder
     * writes them directly.
     */
    static class ViewHolder {
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;
        @BindView(R.id.ll_group_desc)
        LinearLayout llGroupDesc;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
