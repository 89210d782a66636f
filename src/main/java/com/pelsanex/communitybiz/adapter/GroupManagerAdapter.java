/*
 * A list adapter that draws one row per Items entry (photo, prices, stock, sales,
 * created/start/end dates) and wires up to three action buttons whose set depends on the type
 * fixed at construction (0, 1 or 2). The buttons either send a status change through request, open
 * AddGroupProductActivity for editing, or open a date picker whose choice goes to extendDate. The
 * picker is shared by all rows: a click stores its row position in selectedPosition before showing
 * the picker, and the selection callback reads that field back to find the tuan_id. Both network
 * methods show a progress dialog, dismiss it in either callback, and post a RefreshEvent on
 * EventBus when the server reports error "0".
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.AddGroupProductActivity;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyGlideUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupManagerAdapter extends BaseAdp{

    /**
     * A single picker is created per adapter and reused by every row's date button.
     */
    TimePickerView pvTime;
//    多选框是否显示
    private boolean flage=false;
//    编辑是哪一类
    private int type;
    /**
     * The picker's only link to the row that opened it. It starts at 0 and is overwritten on each
     * date-button click.
     */
    int selectedPosition;
    private List<String> itmes;

    /**
     * type picks the button layout for every row and never changes afterwards. The picker is built
     * and its listener attached once, here.
     */
    public GroupManagerAdapter(Context context, int type) {
        super(context);
        this.type=type;

        pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置初始系统时间
        pvTime.setTime(new Date());
        //设置是否循环显示
        pvTime.setCyclic(false);
        //设置是否点击屏幕外可关闭界面
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked day is formatted as yyyy-MM-dd and then passed through
                // Utils.convertTime. That result is what gets sent to the server as ltime.
                String newDate = Utils.getTime(date, "yyyy-MM-dd");
                newDate = Utils.convertTime(newDate, "yyyy-MM-dd");
                // This reads the row saved at click time. For example, tapping the date button on
                // row 3 sets selectedPosition to 3, so the tuan_id of getDatas().get(3) is
                // extended.
                Items items = (Items) getDatas().get(selectedPosition);
                Log.e("xxxxxxxxxx",items.tuan_id);
                extendDate(newDate,items.tuan_id);
            }
        });
    }

    /**
     * Rows are recycled through the view's tag, so every visible property and listener is set
     * again on each call. Otherwise values from another row would remain.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_group_fragment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Checkbox visibility follows flage on every call, so a recycled row picks up the current
        // mode.
        if(flage==true){
            holder.checkbox.setVisibility(View.VISIBLE);
        }else{
            holder.checkbox.setVisibility(View.GONE);
        }
        // This cast assumes the inherited data list holds only Items. The final local lets each
        // click listener capture this row's own item.
        final Items item= (Items) getDatas().get(position);
        // item.photo is added to a fixed attachments base URL before loading.
        MyGlideUtils.setImg(context,holder.ivGroupPhoto,"http://www.shop-host.example/attachs/"+item.photo);
        holder.tvProductName.setText(item.title);
        holder.tvActualPrice.setText("￥"+item.price);
        holder.tvPrice.setText("￥"+item.market_price);
        holder.tvStock.setText(item.stock_num);
        holder.tvSalesNum.setText(item.sales);
        // dateline is shown with hours and minutes; stime and ltime are shown as date only.
        String create_time=Utils.convertDate(item.dateline,"yyyy-MM-dd HH:mm");
        holder.tvCreateTime.setText(create_time);
        String stime=Utils.convertDate(item.stime,"yyyy-MM-dd ");
        holder.tvStartTime.setText(stime);
        String ltime=Utils.convertDate(item.ltime,"yyyy-MM-dd");
        holder.tvEndTime.setText(ltime);

        // For type 0, tvOne sends status "1" for this item, tvTwo opens the editor with on_sale
        // "0", and tvThree is hidden.
        if(type==0){
            holder.tvThree.setVisibility(View.GONE);
            holder.tvOne.setText(R.string.上架);
            holder.tvOne.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
            holder.tvOne.setBackgroundResource(R.drawable.bg_thme_hole);
            holder.tvTwo.setText(R.string.修改);
            holder.tvTwo.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
            holder.tvTwo.setBackgroundResource(R.drawable.bg_thme_hole);

            holder.tvOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    request("1",item.tuan_id);
                }
            });
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor gets type "repair", this row's tuan_id and an on_sale flag. That
                    // flag is "0" here and "1" from the type 1 and type 2 lists.
                    Intent intent=new Intent(context,AddGroupProductActivity.class);
                    intent.putExtra("type","repair");
                    intent.putExtra("tuan_id",item.tuan_id);
                    intent.putExtra("on_sale","0");
                    context.startActivity(intent);
                }
            });
        }else if(type==1){
            // For type 1, all three buttons are used: tvOne picks a new date, tvTwo sends status
            // "0", and tvThree opens the editor.
            holder.tvOne.setText(R.string.延期);
            holder.tvOne.setTextColor(ContextCompat.getColor(context,R.color.bg_orange));
            holder.tvOne.setBackgroundResource(R.drawable.bg_orange_hole);
            holder.tvOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position must be stored before show(), because the picker callback has
                    // no other way to know which row asked.
                    selectedPosition=position;
                    pvTime.show();
                }
            });

            holder.tvTwo.setTextColor(ContextCompat.getColor(context,R.color.txt_red));
            holder.tvTwo.setBackgroundResource(R.drawable.bg_red_hole);
            holder.tvTwo.setText(R.string.下架);
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    request("0",item.tuan_id);
                }
            });

            holder.tvThree.setBackgroundResource(R.drawable.bg_thme_hole);
            holder.tvThree.setText(R.string.修改);
            holder.tvThree.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
            holder.tvThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,AddGroupProductActivity.class);
                    intent.putExtra("type","repair");
                    intent.putExtra("tuan_id",item.tuan_id);
                    intent.putExtra("on_sale","1");
                    context.startActivity(intent);
                }
            });
        }else if(type==2){
            // For type 2, tvOne picks a new date, tvTwo opens the editor, tvThree is hidden, and
            // no status button is offered.
            holder.tvOne.setText(R.string.延期);
            holder.tvOne.setTextColor(ContextCompat.getColor(context,R.color.bg_orange));
            holder.tvOne.setBackgroundResource(R.drawable.bg_orange_hole);

            holder.tvTwo.setText(R.string.修改);
            holder.tvTwo.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
            holder.tvTwo.setBackgroundResource(R.drawable.bg_thme_hole);
            holder.tvThree.setVisibility(View.GONE);

            holder.tvOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition=position;
                    pvTime.show();
                }
            });
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,AddGroupProductActivity.class);
                    intent.putExtra("type","repair");
                    intent.putExtra("tuan_id",item.tuan_id);
                    intent.putExtra("on_sale","1");
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * The fields are package-private so the binder in the same package can assign and clear them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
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
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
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

    /**
     * This sends {"status": statue, "ids": ids} to batch_status. For example, request("1", "42")
     * sends {"status":"1","ids":"42"}.
     */
    public void request(String statue,String ids){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("status",statue);
            jsonObject.put("ids",ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyString=jsonObject.toString();

        // The dialog is shown before enqueueing, and each of the two callbacks dismisses it, so it
        // closes whatever the outcome.
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData("biz/tuan/tuan/batch_status",bodyString).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // Retrofit leaves body() null for an unsuccessful HTTP response, and that case
                // gets the same toast as a network failure.
                BizResponse res=response.body();
                if(res==null){
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // An error value of "0" counts as success: it posts RefreshEvent "group_order_ok"
                // so listeners can reload. Any other value shows the server's message.
                if(res.error.equals("0")){
                    EventBus.getDefault().post(new RefreshEvent("group_order_ok"));
                    MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                }else{
                    MyToast.getInstance().showToast(res.message, SuperToast.Background.GRAY);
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
     * This sends {"ltime": ltime, "ids": ids} to batch_time. It handles responses the same way as
     * request, but posts RefreshEvent "date_ok" on success.
     */
    public void extendDate(String ltime,String ids){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ltime",ltime);
            jsonObject.put("ids",ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyString=jsonObject.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(context);
        HttpUtils.requestData("biz/tuan/tuan/batch_time",bodyString).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse res=response.body();
                if(res==null){
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                if(res.error.equals("0")){
                    EventBus.getDefault().post(new RefreshEvent("date_ok"));
                    MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                }else{
                    MyToast.getInstance().showToast(res.message, SuperToast.Background.GRAY);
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
     * This only stores the flag, and rows change only when getView runs again. The list must
     * therefore be redrawn after calling it.
     */
    public void setCheckboxStatus(boolean flage){
        this.flage=flage;
    }
}
