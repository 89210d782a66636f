/*
 * Lists subcategories by title. Each row has a checkbox that one adapter-wide flag shows or hides
 * for every row, and an edit icon that opens a ManageDialog prefilled with the subcategory's title
 * and orderby. Confirming the dialog with both fields filled sends an update carrying the new
 * title, the orderby and the cate_id. On success it posts a RefreshEvent tagged "cate_sub_ok" so
 * that subscribers can reload. The father string set through setfater is passed to the dialog's
 * showTitle, so it should be set before rows are edited.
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
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubclassCategoryManagerAdapter extends BaseAdp {
    /**
     * Read each time the edit dialog opens, so a later change affects only dialogs opened
     * afterwards.
     */
    public String father;
    /**
     * The button listeners reach the dialog through this field, which is replaced on every
     * showaddDialog call.
     */
    ManageDialog addProudctDialog;

    public void setfater(String father) {
        this.father = father;
    }

    public SubclassCategoryManagerAdapter(Context context) {
        super(context);
    }

    /**
     * This one flag applies to every row at once. After setCheckboxStatus, rows change only when
     * the list next redraws them through getView.
     */
    private boolean flage = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_subclass_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row keeps whatever state it had
        // for its previous position.
        if (flage) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Declared final so the click listener below captures this position's item.
        final Items children = (Items) getDatas().get(position);
        holder.tvCategory.setText(children.title);
        holder.ivRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is prefilled with the current title and orderby. cate_id is carried
                // along only to address the update.
                showaddDialog(context.getString(R.string.编辑子分类), children.title, children.orderby, children.cate_id);
            }
        });
        return convertView;
    }

    /**
     * Builds a fresh, non-cancelable dialog on each call, so the two buttons are the only way out.
     * The confirm button closes it only when both fields are non-empty.
     */
    public void showaddDialog(String title, String content, String order_by, final String cate_id) {
        addProudctDialog = new ManageDialog(context, title);
        addProudctDialog.setTextContent(content, order_by);
        addProudctDialog.showTitle(father);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first field is read as the new title and the second as the orderby value.
                String title = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String orderby = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                // If either field is empty, the toast appears and the dialog stays open so the
                // user can complete it.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(orderby)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                // The dialog closes right after sending, without waiting for the response. The
                // outcome is reported later by toast.
                requestPair(title, orderby, cate_id);
                addProudctDialog.dismiss();
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }


    /**
     * Only stores the flag; rows pick it up on their next getView call.
     */
    public void setCheckboxStatus(boolean bl) {
        flage = bl;
    }

    /**
     * Sends the edited title and orderby for cate_id as a JSON body. orderby is sent as the string
     * the user typed, with no numeric check. The progress dialog shown here is cleared in both
     * callbacks.
     */
    public void requestPair(String title, String orderby, String cate_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("orderby", orderby);
            jsonObject.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> info = HttpUtils.requestData("biz/waimai/product/cate/update", jsonStr);
        info.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The dialog is dismissed before the body is examined, so every response path
                // clears it.
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                if (body == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // Success is error "0". Any other code shows the server's message, and no refresh
                // event is posted.
                if (body.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("cate_sub_ok"));
                    MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Failures such as no connection or a timeout also dismiss the dialog and show the
                // network-error toast.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * The fields are package-private so the matching ViewBinder can assign and clear them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_repair)
        ImageView ivRepair;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
