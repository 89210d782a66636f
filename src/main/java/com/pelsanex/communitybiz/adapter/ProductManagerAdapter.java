/*
 * Fills each row of a product list from an Items entry: photo, name, category, price, stock, sales
 * count, creation time and on-sale state. A checkbox on every row is shown or hidden by one
 * adapter-wide flag. Taps on tvOne and tvThree open another screen for this row's product, and a
 * tap on tvTwo calls requestShelve. requestShelve posts the new on-sale status to the server and
 * shows a progress dialog while the call runs. On success it posts a RefreshEvent so that
 * subscribers can reload the list.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.AddOutDeliverProductActivity;
import com.pelsanex.communitybiz.activity.SpecificationActivity;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductManagerAdapter extends BaseAdp {

	/**
	 * Shared by every row: set by setCheckboxStatus and read in getView, so a change shows only on
	 * rows drawn afterwards.
	 */
	private boolean flage = false;

	public ProductManagerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A holder is inflated and bound only for a fresh row; a recycled row reuses the holder
		// stored in its tag, so every field below must be set again for each position.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_product_manager, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(flage){
			holder.checkbox.setVisibility(View.VISIBLE);
		}else{
			holder.checkbox.setVisibility(View.GONE);
		}

		// getDatas must hold an Items at every position, otherwise this cast throws
		// ClassCastException.
		final Items items = (Items) getDatas().get(position);

		MyGlideUtils.setImg(context, holder.ivGroupPhoto,
				"http://www.attach-host.example/attachs/" + items.photo);
		holder.tvProductName.setText(items.title);
		holder.tvProductType.setText(items.cate_name);
		// The price text is the string resource followed directly by the raw price value, so a
		// price of "12.5" shows the resource text and then "12.5".
		holder.tvActualPrice.setText(context.getResources().getString(R.string.￥) + items.price);
		holder.tvStock.setText(items.sale_sku);
		String time = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
		holder.tvCreateTime.setText(time);
		// is_onsale must be non-null. Only "1" and "0" set the label and the tvTwo action, and
		// each click sends the opposite status: an on-sale row sends "0" and an off-sale row sends
		// "1", with this row's product_id as ids.
		if (items.is_onsale.equals("1")) {
			holder.tvShelveBtn.setText(R.string.已上架);
			holder.tvTwo.setText(R.string.下架);
			holder.tvTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					requestShelve("0", items.product_id);
				}
			});
		} else if (items.is_onsale.equals("0")) {
			holder.tvShelveBtn.setText(R.string.未上架);
			holder.tvTwo.setText(R.string.上架);
			holder.tvTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					requestShelve("1", items.product_id);
				}
			});
		}

		holder.tvSalesNum.setText(items.sales);
		// Opens AddOutDeliverProductActivity with the whole Items object as the serializable
		// "item" extra and "types" set to "repair".
		holder.tvThree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, AddOutDeliverProductActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("item", items);
				intent.putExtras(bundle);
				intent.putExtra("types", "repair");
				context.startActivity(intent);
			}
		});

		// Only the product id is passed to SpecificationActivity, not the Items object.
		holder.tvOne.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SpecificationActivity.class);
				intent.putExtra("product_id", items.product_id);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.checkbox)
		CheckBox checkbox;
		@BindView(R.id.iv_group_photo)
		ImageView ivGroupPhoto;
		@BindView(R.id.tv_product_name)
		TextView tvProductName;
		@BindView(R.id.tv_product_type)
		TextView tvProductType;
		@BindView(R.id.tv_actual_price)
		TextView tvActualPrice;
		@BindView(R.id.tv_stock)
		TextView tvStock;
		@BindView(R.id.tv_sales_num)
		TextView tvSalesNum;
		@BindView(R.id.ll_group_desc)
		LinearLayout llGroupDesc;
		@BindView(R.id.line_one)
		View lineOne;
		@BindView(R.id.tv_shelve_btn)
		TextView tvShelveBtn;
		@BindView(R.id.tv_create_time)
		TextView tvCreateTime;
		@BindView(R.id.ll_type_desc)
		LinearLayout llTypeDesc;
		@BindView(R.id.line_two)
		View lineTwo;
		@BindView(R.id.tv_one)
		TextView tvOne;
		@BindView(R.id.tv_two)
		TextView tvTwo;
		@BindView(R.id.tv_three)
		TextView tvThree;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	public void request(String status,String ids){
		JSONObject object = new JSONObject();
		try {
			object.put("status",status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes effect on each checkbox the next time getView draws its row.
	 */
	public void setCheckboxStatus(boolean flage){
		this.flage = flage;
	}
	
	//批量修改商品上下架
	public void requestShelve(String status, String ids) {
		// ids is sent exactly as the given string; getView passes a single product_id.
		JSONObject object = new JSONObject();
		try {
			object.put("status", status);
			object.put("ids",ids);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put fails, the exception is only printed, and the body is sent with whatever keys
		// were added before it.
		String body = object.toString();
		// The dialog shown here is dismissed on both callback paths, success and failure alike.
		CustomeroadingIndicatorDialog.showProgressDialog(context);
		Call<BizResponse> call = HttpUtils.requestData("biz/waimai/product/product/batch_status", body);
		call.enqueue(new Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				CustomeroadingIndicatorDialog.dismiss();
				BizResponse bizResponse = response.body();
				// A null body, as Retrofit gives for a non-success HTTP status, gets the same
				// toast as a transport failure.
				if (bizResponse == null) {
					MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
					return;
				}
				// An error value of "0" means success: the event tells subscribers to reload, then
				// a confirmation toast shows. Any other code shows the server's message text
				// instead.
				if (bizResponse.error.equals("0")) {
					EventBus.getDefault().post(new RefreshEvent("wai_ok"));
					MyToast.getInstance().showToast(context.getString(R.string.修改成功), SuperToast.Background.GRAY);	
				} else {
					MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
				}
			}

			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				CustomeroadingIndicatorDialog.dismiss();
				MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
			}
		});
	}
}
