/*
 * Shows product categories as list rows with the title, the number of subcategories, an edit icon,
 * and a checkbox that appears only when the selection flag is on. The edit icon opens a
 * ManageDialog prefilled with the category's title and sort order. Confirming with both fields
 * filled sends the update to the server as JSON. A successful reply posts a RefreshEvent on the
 * default EventBus instead of changing this adapter's data, so a subscriber has to reload the
 * list.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.dialog.ManageDialog;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Childrens;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品分类
 */
public class ProductCategoryManagerAdapter extends BaseAdp {
    /**
     * Read by getView for each row; false, the default, hides every checkbox.
     */
    private boolean flage = false;
    /**
     * Reassigned to the children of whichever row was bound last; its initial empty list is used
     * only until the first bind.
     */
    private List<Childrens> childrenses = new ArrayList<Childrens>();
    /**
     * The dialog currently shown; the button listeners read this field when clicked.
     */
    private ManageDialog addProudctDialog;
    public ProductCategoryManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_product_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the visibility because a recycled row keeps the state of the row it
        // showed before.
        if (flage) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        final Items item = (Items) getDatas().get(position);
        childrenses = item.childrens;
        holder.tvCategory.setText(item.title);
        // For example, a category with three children shows 3 followed by the fixed suffix; a null
        // children list throws here.
        holder.tvCateNum.setText(childrenses.size() + "个子类");
        // A new listener on each bind captures this row's final item, so the dialog edits the
        // category the row currently shows.
        holder.ivRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showaddDialog(context.getString(R.string.编辑一级分类),item.title,item.orderby,item.cate_id);
            }
        });
        return convertView;
    }

    /**
     * Only stores the flag; rows change when they are next bound through getView.
     */
    public void setCheckboxStatus(boolean flage) {
        this.flage = flage;
    }

    public void showaddDialog(String dialogTitle, String title, String order_by, final String cate_id){
        addProudctDialog = new ManageDialog(context,dialogTitle);
        addProudctDialog.setTextContent(title,order_by);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String orderby = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                // If either field is empty, only a toast appears and the dialog stays open, since
                // it is dismissed only on the request path.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(orderby)){
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }else {
                    requestPair(name, orderby,cate_id);
                    addProudctDialog.dismiss();
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        // With cancel disabled, only the two buttons close the dialog.
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    /**
     * For example, title "Drinks", orderby "2" and cateId "15" produce
     * {"title":"Drinks","orderby":"2","cate_id":"15"}; every value is sent as a string.
     */
    public void requestPair(String title, String orderby,String cateId) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("orderby", orderby);
            object.put("cate_id", cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // Shown before the call and dismissed first in both callbacks, so every outcome closes it.
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/product/cate/update", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP status; that case shows the
                // network error toast.
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("cate_ok"));
                    MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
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

    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_repair)
        ImageView ivRepair;
        @BindView(R.id.tv_cate_num)
        TextView tvCateNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
