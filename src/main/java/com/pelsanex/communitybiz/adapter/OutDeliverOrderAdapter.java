/*
 * Renders delivery orders as list rows and sends the merchant's actions on them to the server. The
 * constructor reads print settings from Hawk and takes the Bluetooth service from MainActivity.
 * getView chooses the row buttons from orderType (0 = new orders with cancel and accept, 1 =
 * orders in progress, 2 = finished orders). Each button posts an order_id JSON to an endpoint
 * through request. On success, request posts a RefreshEvent so the list reloads. After an accept
 * it can print the order, either by fetching the order detail for the Bluetooth printer or by
 * asking the server to cloud print. Self-pickup orders are checked off through a code dialog, and
 * the code lookup opens a group-ticket or delivery detail screen.
 */
package com.pelsanex.communitybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.activity.GroupTickResumeActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.OutDeliverReplyActivity;
import com.pelsanex.communitybiz.activity.ReplyReminderActivity;
import com.pelsanex.communitybiz.activity.ScallingActivity;
import com.pelsanex.communitybiz.activity.WaimaiResumeActivity;
import com.pelsanex.communitybiz.dialog.SecondCodeDialog;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Comment;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Tuan;
import com.pelsanex.communitybiz.model.Waimai;
import com.pelsanex.communitybiz.utils.BtPrintUtil;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyPrintUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.zj.btsdk.BluetoothService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutDeliverOrderAdapter extends BaseAdp {
    /**
     * Number of copies each Bluetooth print run makes; comes from Hawk key "print", default 1.
     */
    private int printNum = 1;
    /**
     * When true, a successful accept also prints the order; comes from Hawk key "auto_print",
     * default false.
     */
    private boolean print = false;
    /**
     * Selects the row layout mode in getView: 0, 1 or 2 as listed above; other values show only
     * the shared fields and the call button.
     */
    private int orderType;
    /**
     * Stays null when MainActivity.instance is null at construction, and is passed as is to
     * BtPrintUtil when printing.
     */
    BluetoothService btService;

    public OutDeliverOrderAdapter(Context context,int type) {
        super(context);
        orderType = type;
        // The service is captured once here, so a service that MainActivity creates after this
        // adapter is built is not seen.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        printNum = Hawk.get("print", 1);
        print = Hawk.get("auto_print", false);
        Log.e("==================", "cloudStatus "+ Hawk.get("cloudStatus", false));
        cloudStatus = Hawk.get("cloudStatus", false);

    }
    /**
     * Cloud printer flag read once from Hawk key "cloudStatus" in the constructor.
     */
    boolean cloudStatus;

    String connect;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Standard view recycling: a new row is inflated only when there is no view to reuse, and
        // the ViewHolder is stored in the tag so later rows skip the findViewById work that
        // ButterKnife does.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_out_deliver_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list data holds Items objects; comment_info may be null, and the reply-button checks
        // below test for that.
        final Items item = (Items) getDatas().get(position);
        final Comment commentInfo = item.comment_info;

        holder.tvOrderNum.setText(item.order_id);
        holder.tvOrderStatus.setText(item.order_status_label);
        // dateline is turned into a "yyyy-MM-dd HH:mm" string by Utils.convertDate; pei_time gets
        // the same format further down.
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time);
        holder.tvCustomerName.setText(item.contact);
        holder.tvCustomerPhone.setText(item.mobile);
        holder.tvDistance.setVisibility(View.GONE);
        //如果没有地址是自提订单
        if("3".equals(item.pei_type)&&TextUtils.isEmpty(item.addr)){
            holder.tvOrderAddress.setText(R.string.无);
            holder.tvOrderType.setVisibility(View.VISIBLE);
            holder.tvOrderType.setText(R.string.自提单);
        }else if("1".equals(item.cui_count)){
            holder.tvOrderAddress.setText(item.addr);
            holder.tvOrderType.setVisibility(View.VISIBLE);
            holder.tvOrderType.setText(R.string.一条催单消息);
        }
        else{
            // The tag must be hidden here as well, because a recycled row may still be showing a
            // tag from an earlier order.
            holder.tvOrderAddress.setText(item.addr);
            holder.tvOrderType.setVisibility(View.GONE);
        }

        holder.ivPayType.setVisibility(View.VISIBLE);
        if ("1".equals(item.online_pay)) {
            holder.ivPayType.setImageResource(R.mipmap.ic_outdeliver_online_pay);
        } else {
            holder.ivPayType.setImageResource(R.mipmap.ic_abel_daopay);
        }
        // This runs after the block above and sets the address text again: any pei_type "3" order
        // shows the pickup label even when it has an address, and all others show addr.
        if ("3".equals(item.pei_type)) {
            holder.tvOrderAddress.setText(R.string.自提);
        } else {
            holder.tvOrderAddress.setText(item.addr);
        }

        holder.tvNotes.setText(item.intro);
        String peiTime = Utils.convertDate(item.pei_time, "yyyy-MM-dd HH:mm");
        holder.tvSongTime.setText(peiTime);

        //取消和接单
        if (orderType == 0) {
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickedPosition = position;
                    request("biz/waimai/order/order/cancel", item.order_id, "cancel");
                }
            });
            holder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickedPosition = position;
                    request("biz/waimai/order/order/jiedan", item.order_id, "jie");
                }
            });
        }

        // In-progress rows: the first branch that matches decides the action button. Pickup comes
        // first, then third-party or own delivery while order_status is "1" or "2", then delivered
        // at status "3", then reply to review at status "8".
        if (orderType == 1) {
            holder.tvReply.setVisibility(View.VISIBLE);

            //如果是自提单按钮为验证核销
            if ("3".equals(item.pei_type)) {
                holder.tvReply.setText(R.string.验证核销);
                holder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                holder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showScanDialg();
                    }
                });
                //第三方配送
            } else if ("0".equals(item.pei_type) && ("1".equals(item.order_status) || "2".equals(item.order_status))) {
                holder.tvReply.setText(R.string.配送);
                holder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                holder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request("biz/waimai/order/order/pei", item.order_id, "pei");
                    }
                });
                //自己配送
            } else if ("1".equals(item.pei_type) && ("1".equals(item.order_status) || "2".equals(item.order_status))) {
                holder.tvReply.setText(R.string.自己送);
                holder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                holder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request("biz/waimai/order/order/qiang", item.order_id, "qian");
                    }
                });
                //已送达
            } else if ("3".equals(item.order_status) && ("0".equals(item.pei_type) || "1".equals(item.pei_type))) {
                holder.tvReply.setText(R.string.已送达);
                holder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                holder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        request("biz/waimai/order/order/delivered", item.order_id, "arrive");
                    }
                });
                //回复评价
            } else if ("8".equals(item.order_status) && "1".equals(item.comment_status) && commentInfo!=null && commentInfo.reply.length() == 0) {
                holder.tvReply.setText(R.string.回复评价);
                holder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                holder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, OutDeliverReplyActivity.class);
                        // The comment id is read again from the list at click time, not from the
                        // captured item, so it follows the data as it is then.
                        intent.putExtra("comment_id", ((Items) getDatas().get(position)).comment_info.comment_id);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tvReply.setText(item.order_status_label);
                holder.tvReply.setBackgroundResource(R.drawable.bg_gray_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.txt_third));
                holder.tvReply.setOnClickListener(null);
            }

            // order_status must parse as an integer here or parseInt throws NumberFormatException.
            // The reminder-reply button shows only when cui_count is "1" and the status is below
            // 4.
            if ("1".equals(item.cui_count)&&Integer.parseInt(item.order_status)<4) {
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(R.string.回复催单);
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ReplyReminderActivity.class);
                        intent.putExtra("order_id", item.order_id);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tvCancel.setVisibility(View.GONE);
            }
        }

        //拨打电话
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });

        //已完成
        if (orderType == 2) {
            holder.tvCancel.setVisibility(View.GONE);
            if ("8".equals(item.order_status) && "1".equals(item.comment_status) && commentInfo!=null && commentInfo.reply.length() == 0) {
                holder.tvReply.setText(R.string.回复评价);
                holder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                holder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, OutDeliverReplyActivity.class);
                        intent.putExtra("comment_id", ((Items) getDatas().get(position)).comment_info.comment_id);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tvReply.setText(item.order_status_label);
                holder.tvReply.setBackgroundResource(R.drawable.bg_gray_hole);
                holder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.txt_third));
                holder.tvReply.setOnClickListener(null);
            }
        }
        return convertView;
    }

    private int clickedPosition;


    /**
     * Builds {"order_id": orderId}, shows a progress dialog and sends the call asynchronously.
     * type only chooses the success toast and whether accept-time printing runs; the endpoint
     * itself comes from api.
     */
    public void request(String api,String orderId,String type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> call = HttpUtils.requestData(api, json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // The progress dialog is dismissed before the body is checked, so it closes for
                // empty responses and error codes too.
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                if (body == null) {
                    MyToast.getInstance().showToast(context.getString(R.string.网络异常), SuperToast.Background.GRAY);
                    return;
                }
                // An error of "0" means success; any other value shows the server's message.
                // body.error is dereferenced directly, so it must not be null.
                if (body.error.equals("0")) {
                    Items data = (Items) getDatas().get(clickedPosition);
                    // Every successful action posts the same refresh key, so the screen listening
                    // for "out_deliver_order_one" reloads whichever action ran.
                    EventBus.getDefault().post(new RefreshEvent("out_deliver_order_one"));
                    if("cancel".equals(type)){
                        MyToast.getInstance().showToast(context.getString(R.string.取消订单成功), SuperToast.Background.BLUE);
                    }else if("jie".equals(type)){
                        MyToast.getInstance().showToast(context.getString(R.string.接单成功), SuperToast.Background.BLUE);
                        // Auto-print runs only after an accept. With Hawk "blu" true it prints
                        // over Bluetooth, but only if "connect" holds something other than "no".
                        // Since "no" is the default, nothing prints if "connect" was never stored.
                        // With "blu" false the order goes to the cloud printer.
                        if (print) {
                            Log.e("==========", "99999999"+String.valueOf((Object) Hawk.get("connect")));
                            Log.e("==========", "88888888"+String.valueOf(Hawk.get("blu",false)));
                            Integer cloudData=Hawk.get("cloudData",0);
                            if(Hawk.get("blu",false)){
                                Log.e("==========", "66666666");
                                if (!Hawk.get("connect", "no").equals("no") ) {
                                    // Bluetooth printing needs the full order, so the detail is
                                    // fetched first and printed inside that callback.
                                    requestData(orderId);
                                }
                            }else {
                                Log.e("==========", "5555555");
                                requestCloudPrint("biz/printer/printorder", orderId);
                            }

                        }
                    }else if("qian".equals(type)||"pei".equals(type)){
                        MyToast.getInstance().showToast(context.getString(R.string.开始配送), SuperToast.Background.BLUE);
                    }else if("arrive".equals(type)){
                        MyToast.getInstance().showToast(context.getString(R.string.已送达), SuperToast.Background.BLUE);
                    }
                } else {
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(context.getString(R.string.网络异常), SuperToast.Background.GRAY);
            }
        });
    }
    /**
     * Asks the server to send the order to the cloud printer. Success and server errors are shown
     * through ToastUtil; a null body uses MyToast.
     */
    private void requestCloudPrint(String url, String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> call = HttpUtils.requestData(url, json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse body = response.body();
                if (body == null) {
                    MyToast.getInstance().showToast(context.getString(R.string.网络异常), SuperToast.Background.GRAY);
                    return;
                }
                if (body.error.equals("0")) {
                    // The success text is hard-coded here instead of coming from a string
                    // resource.
                    ToastUtil.show(context,"订单已提交至云打印机");
                } else {
                    ToastUtil.show(context,body.message);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();

            }
        });
    }

    /**
     * Holds the row views that ButterKnife binds from adapter_out_deliver_order.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_customer_phone)
        TextView tvCustomerPhone;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.iv_pay_type)
        ImageView ivPayType;
        @BindView(R.id.tv_order_address)
        TextView tvOrderAddress;
        @BindView(R.id.tv_notes)
        TextView tvNotes;
        @BindView(R.id.tv_song_time)
        TextView tvSongTime;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Kept as a field so that the dialog's listeners can read the entered code and dismiss the
     * same instance.
     */
    private SecondCodeDialog secondCodeDialog;

    /**
     * Opens a new verification dialog each time it is called. Confirm checks the code and looks it
     * up. Cancel closes the dialog. Scan opens ScallingActivity to read the code from the camera.
     */
    public void showScanDialg() {
        secondCodeDialog = new SecondCodeDialog(context);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String code = secondCodeDialog.getcode();
                // An empty code only shows a toast; the dialog closes in both cases, so the user
                // has to open it again to retry.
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
            public void onClick(View view) {
                Intent intent = new Intent(context, ScallingActivity.class);
                context.startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });

        secondCodeDialog.show();
    }

    /**
     * Looks up a verification code at "biz/quan/get". The returned Data is passed on whole, as the
     * Serializable extra "data", to the screen that matches its content.
     */
    public void requestCodeGet(String parent_code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", parent_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        Call<BizResponse> call = HttpUtils.requestData("biz/quan/get", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                BizResponse body = response.body();
                if (body == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                if (body.error.equals("0")) {
                    Data data = body.data;
                    // Only data.waimai and data.tuan matter here; the freshly created objects are
                    // replaced at once by those fields.
                    Waimai waimai = new Waimai();
                    waimai = data.waimai;

                    Tuan tuan = new Tuan();
                    tuan = data.tuan;
                    // A group ticket takes priority: if tuan is set, the group ticket screen opens
                    // even when waimai is also set. If both are null, nothing opens and no message
                    // is shown.
                    if (tuan != null) {
                        Intent intent = new Intent(context, GroupTickResumeActivity.class);
                        Bundle bundle = new Bundle();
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
                    MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
                }

            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {

                // Unlike request, this lookup shows no progress dialog, so only the toast reports
                // a failure.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    //打印
    public void requestData(String order_id) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();


        Call<BizResponse> call = HttpUtils.requestData("biz/waimai/order/order/detail", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                Log.e("==========", "lanya00000000000");
                BizResponse bizResponse = response.body();
                // Printing happens only when the body is present and error is "0"; any other
                // response, and any failure below, is dropped without a message.
                if (bizResponse != null && "0".equals(bizResponse.error)) {
                    final Data data = bizResponse.data;
                    final BtPrintUtil printUtil = new BtPrintUtil(btService);
                    for (int i = 0; i < printNum; i++) {
                        MyPrintUtils.print(context, printUtil, data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {

            }
        });
    }

}
