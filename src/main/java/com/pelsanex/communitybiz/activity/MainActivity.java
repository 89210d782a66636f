/*
 * Serves as the merchant home screen. Each time it resumes, it requests shop info and fills in the
 * balance, today's figures, the unread-message badge, the panels that depend on verification, the
 * function grid and four feature flags. The fields datas, waimaiInfo and functios are written only
 * by that response callback; the click handlers read them afterwards and mostly refuse to act
 * unless verify_name is "1". A ticket code typed into the field is sent to the coupon endpoint,
 * and the reply opens either a group-order or a delivery detail screen. A BluetoothService created
 * at startup reports connection changes through a Handler, which shows toasts and posts
 * RefreshEvents, while RefreshEvents "set" and "main_ok" trigger a reload with the progress
 * dialog.
 */
package com.pelsanex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.HomeFunctionAdapter;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Tuan;
import com.pelsanex.communitybiz.model.Verify;
import com.pelsanex.communitybiz.model.Waimai;
import com.pelsanex.communitybiz.utils.ActivityCollector;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;
import com.pelsanex.communitybiz.widget.NoScrollGridView;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Holds this activity once initView runs, so the running home screen can be reached
     * statically, for example to call getService.
     */
    public static MainActivity instance;
    @BindView(R.id.title_msg)
    TextView titleMsg;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_right)
    ImageView ivSetting;
    @BindView(R.id.iv_second_right)
    ImageView ivSweep;
    @BindView(R.id.iv_right_corner)
    TextView ivRightCorner;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_orders)
    TextView tvOrders;
    @BindView(R.id.ll_no_verify)
    LinearLayout llNoVerify;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.gv_home_function)
    NoScrollGridView gvHomeFunction;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_group_list)
    TextView tvGroupList;
    @BindView(R.id.tv_discount_list)
    TextView tvDiscountList;
    @BindView(R.id.tv_account_list)
    TextView tvAccountList;
    @BindView(R.id.et_ticket_code)
    EditText etTicketCode;
    @BindView(R.id.no_net)
    FrameLayout noNet;
    @BindView(R.id.tv_open_verify)
    TextView tvOpenVerify;
    @BindView(R.id.ll_account_list)
    LinearLayout llAccountList;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.fl_ticket_btn)
    FrameLayout flTicketBtn;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.title_back)
    ImageView titleBack;
    private HomeFunctionAdapter adapter;
    /**
     * Labels from R.array.function, paired by index with imags when the grid adapter is built.
     */
    String[] infos;
    /**
     * Nine grid icons; the index order here is the position order that onItemClick switches on, so
     * reordering one without the other sends taps to the wrong screen.
     */
    int[] imags = new int[]{R.mipmap.ic_home_discount,
            R.mipmap.ic_home_group_order,
            R.mipmap.icon_home_send,
            R.mipmap.icon_home_evaluation,
            R.mipmap.icon_home_account,
            R.mipmap.icon_home_customer,
            R.mipmap.icon_home_group_manager,
            R.mipmap.icon_home_shop,
            R.mipmap.icon_function_switch};
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long time = 0;
    /**
     * Last successful shop info. It stays null until the first response with error "0" and is read
     * by the click handlers.
     */
    Data datas;
    Waimai waimaiInfo;
    private String yy_status;
    /**
     * Exactly four "1"/"0" flags in the order waimai, maidan, tuan, quan, rebuilt on each
     * successful info response and handed to FunctionSwitchActivity.
     */
    private ArrayList<String> functios = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before initView, which reads most of the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        instance = this;
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ActivityCollector.addActivity(this);
        // Keeps the keyboard closed on entry even though the ticket code field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        infos = getResources().getStringArray(R.array.function);
        titleName.setText(R.string.社区中心);
        titleBack.setImageResource(R.mipmap.icon_home_news);
        titleBack.setContentDescription(getString(R.string.消息列表));
        ivSetting.setVisibility(View.VISIBLE);
        ivSweep.setVisibility(View.VISIBLE);
        gvHomeFunction.setOnItemClickListener(this);
        // A pull-to-refresh reloads without the modal dialog; both request callbacks stop the
        // spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestInfo(false);
            }
        });
        // Creates the Bluetooth service once per activity instance; onDestroy stops it.
        printSet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a previously entered ticket code when returning from another screen, then reloads
        // silently so figures changed elsewhere show up.
        etTicketCode.setText("");
        requestInfo(false);
    }

    /**
     * 获取商家的信息
     */
    public void requestInfo(boolean show) {
        // The info request takes no parameters, so the body is an empty JSON object.
        JSONObject object = new JSONObject();
        String data = object.toString();
        // The dialog is shown only when asked, but both callbacks dismiss it unconditionally,
        // which is harmless when none is showing.
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData("biz/shop/shop/info", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Any HTTP response, even one carrying a server error code, hides the
                    // no-network overlay.
                    noNet.setVisibility(View.GONE);
                    CustomeroadingIndicatorDialog.dismiss();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    hindLoadingProgress();
                    // When the HTTP status is not successful, body() returns null, and the
                    // resulting exception falls to the catch below, which toasts and writes the
                    // exception to a file.
                    BizResponse bizResponse = response.body();
                    // An error value of "0" marks success; anything else shows the server's
                    // message.
                    if (bizResponse.error.equals("0")) {
                        datas = bizResponse.data;
                        // Stores the withdrawal percent in Hawk so it can be read later without
                        // this response.
                        Hawk.put("tixian_percent",datas.tixian_percent);
                        Verify verify = datas.verify;
                        waimaiInfo = datas.waimai;
                        // msg holds the unread count as text. For example, "150" shows "99+", "7"
                        // shows "7" and "0" hides the badge. An empty value leaves the badge
                        // unchanged, and a non-numeric value throws into the catch.
                        if (!TextUtils.isEmpty(datas.msg)) {
                            Double num = Double.parseDouble(datas.msg);
                            if (num > 0) {
                                titleMsg.setVisibility(View.VISIBLE);
                                if (num > 99) {
                                    titleMsg.setText("99+");//未读的消息
                                } else {
                                    titleMsg.setText(datas.msg);//未读的消息
                                }
                            } else {
                                titleMsg.setVisibility(View.GONE);
                            }
                        }
                        // verify_name "1" shows the verified panels and the record list; any other
                        // value, including null, shows the prompt to verify.
                        if ("1".equals(datas.verify_name)) {//判断验证
                            llNoVerify.setVisibility(View.GONE);
                            llVerify.setVisibility(View.VISIBLE);
                            llList.setVisibility(View.VISIBLE);
                        } else {
                            llNoVerify.setVisibility(View.VISIBLE);
                            llVerify.setVisibility(View.GONE);
                            llList.setVisibility(View.GONE);
                        }
                        // This replaces the listener ButterKnife attached for tv_open_verify;
                        // onClick has no case for that id, so the button does nothing until a
                        // successful response installs this one.
                        tvOpenVerify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, ShopKeeperActivity.class);
                                startActivity(intent);
                            }
                        });
                        // A response without waimai throws here and reaches the catch, leaving the
                        // grid without a new adapter.
                        yy_status = waimaiInfo.yy_status;
                        // The adapter is rebuilt on each response so the audit state and
                        // waimai_open flag it receives stay current.
                        adapter = new HomeFunctionAdapter(MainActivity.this, imags, infos);
                        adapter.setVerfyInfo(waimaiInfo.audit, datas.waimai_open);
                        gvHomeFunction.setAdapter(adapter);
                        tvAccount.setText(datas.money);
                        tvTodayMoney.setText(datas.today_amount);
                        tvOrders.setText(datas.today_order);

                        // Clearing first keeps the list at four entries across repeated refreshes.
                        functios.clear();
                        if ("1".equals(datas.have_waimai)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_maidan)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_tuan)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_quan)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }

                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // On a network failure the overlay covers the content; tapping it (R.id.no_net)
                // retries with the dialog.
                noNet.setVisibility(View.VISIBLE);
                CustomeroadingIndicatorDialog.dismiss();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                hindLoadingProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    @OnClick({R.id.title_back, R.id.tv_group_list, R.id.tv_discount_list, R.id.tv_tick_list,
            R.id.ll_account_list, R.id.tv_open_verify, R.id.iv_right_corner,
            R.id.iv_right, R.id.iv_second_right,
            R.id.fl_ticket_btn, R.id.no_net})
    public void onClick(View view) {
        // One Intent is shared by all cases, and each case sets its target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back://消息列表
                // Before the first successful response datas is null, so the tap is silently
                // ignored.
                if (datas != null) {
                    if ("1".equals(datas.verify_name)) {
                        intent.setClass(this, MessageManagerActivity.class);
                        startActivity(intent);
                    } else {
                        MyToast.getInstance().showToast(getString(R.string.您需要先完成认证), SuperToast.Background.BLUE);
                    }
                }
                break;
            // Settings open without any verification check.
            case R.id.iv_right://更多设置界面
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_second_right://扫码
                if (datas != null) {
                    if ("1".equals(datas.verify_name)) {
                        intent.setClass(this, ScallingActivity.class);
                        startActivity(intent);
                    } else {
                        MyToast.getInstance().showToast(getString(R.string.您需要先完成认证), SuperToast.Background.BLUE);
                    }
                }
                break;
            case R.id.fl_ticket_btn:
                // Surrounding whitespace is trimmed so a code pasted with spaces still matches.
                String ticketCode = etTicketCode.getText().toString().trim();
                // An empty code stops here with a prompt, and no request is sent.
                if (TextUtils.isEmpty(ticketCode)) {
                    MyToast.getInstance().showToast("请输入券码", SuperToast.Background.BLUE);
                    return;
                }
                requestCodeGet(ticketCode);
                break;
            case R.id.tv_group_list:
                //团购List
                intent.setClass(this, GroupOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_discount_list:
                //优惠记录列表
                intent.setClass(this, DiscountRecordList.class);
                startActivity(intent);
                break;
            // tv_tick_list has no bound field but is still wired here through @OnClick.
            case R.id.tv_tick_list:
                //核销记录
                intent.setClass(this, GroupTickListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_account_list:
                //账目流水
                intent.setClass(this, MyBillActivity.class);
                startActivity(intent);
                break;
            case R.id.no_net:
                //重新加载
                requestInfo(true);
                break;
        }
    }


    /**
     * 券码的请求
     */
    public void requestCodeGet(String code) {
        // Sends the trimmed code as the "code" property; a JSONException is only logged, leaving
        // the body without it.
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        HttpUtils.requestData("biz/quan/get", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    Waimai waimai;
                    // Success means the code matched either a group-buy coupon or a delivery
                    // order.
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        waimai = new Waimai();
                        waimai = data.waimai;
                        Tuan tuan = new Tuan();
                        tuan = data.tuan;
                        // tuan is checked first, so a response carrying both opens the group-order
                        // detail. If neither is present, nothing is opened and no message is
                        // shown.
                        if (data.tuan != null) {
                            Intent intent = new Intent(MainActivity.this, GroupTickResumeActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole Data object goes to the detail screen under the key
                            // "data", so it must be Serializable.
                            bundle.putSerializable("data", data);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (waimai != null) {
                            Intent intent = new Intent(MainActivity.this, WaimaiResumeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Unlike the info request, a failure here leaves the no-network overlay alone and
                // only shows a toast.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid gets its adapter only inside a successful info response, so by the time an item
        // can be tapped datas is already set.
        if ("1".equals(datas.verify_name)) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    intent.setClass(this, DiscountSettingActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(this, OutDeliverManagerActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    if (datas != null) {
                        // waimai_open "1" goes to delivery management; otherwise it goes to the
                        // screen for opening delivery.
                        if ("1".equals(datas.waimai_open)) {
                            intent.setClass(this, WaimaiDeliverActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(this, WaimaiOpenActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case 3:
                    intent.setClass(this, ShopEvaluationActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent.setClass(this, StatsActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent.setClass(this, CustomerManagerActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    intent.setClass(this, GroupManagerActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    intent.setClass(this, ShopSettingActivity.class);
                    Bundle bundle = new Bundle();
                    // The shop settings screen receives the full shop info under "data" instead of
                    // fetching it again.
                    bundle.putSerializable("data", datas);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 8:
                    intent.setClass(this, FunctionSwitchActivity.class);
                    // Passes the four feature flags built in the info callback, in order waimai,
                    // maidan, tuan, quan.
                    intent.putStringArrayListExtra("function", functios);
                    startActivity(intent);
                    break;
            }
        } else {
            MyToast.getInstance().showToast(getString(R.string.您需要先完成认证), SuperToast.Background.BLUE);
        }
    }

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // The first press, say at t=10000, records the time and shows a toast. A second press at
        // 11500 is within 2000 ms and finishes the activity. A press at 12500 instead is 2500 ms
        // later, so it records the time again and shows the toast again.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            MyToast.getInstance().showToast(getString(R.string.再按一次退出程序), SuperToast.Background.BLUE);
        } else {
            finish();
        }
    }


    /**
     * Hides the full-screen loading overlay shown at launch; it is called from both callbacks
     * because either one ends the first load.
     */
    public void hindLoadingProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only "set" and "main_ok" reload the info, with the dialog. Other messages, such as the
        // "connect" and "disconnect" this class posts, are ignored here, and a null message would
        // throw.
        if (msg.equals("set") || msg.equals("main_ok")) {
            requestInfo(true);
        }
    }

    private BluetoothService btService;

    private void printSet() {
        // The service reports its state changes through the handler below, so the handler must
        // exist first; as a final field it is initialized before onCreate runs.
        btService = new BluetoothService(this, handler);
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For what 1, arg1 gives the new state: 2 means connecting and 3 means connected;
                // other states are ignored.
                case 1://蓝牙状态变化
                    switch (msg.arg1) {
                        case 2://正在连接
                            Toast.makeText(MainActivity.this, "正在连接", Toast.LENGTH_SHORT).show();
                            break;
                        case 3://已经连接
                            Toast.makeText(MainActivity.this, "已连接", Toast.LENGTH_SHORT).show();
                            // Broadcasts the connection so other subscribed screens can update
                            // their printer status.
                            EventBus.getDefault().post(new RefreshEvent("connect"));

                            break;
                    }
                    break;
                case 5:    //蓝牙已断开连接
                    Toast.makeText(MainActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent("disconnect"));
                    // Records the disconnected state in Hawk so it can be checked later without
                    // the service.
                    Hawk.put("connect", "no");
                    break;
                case 6:     //无法连接设备
                    Toast.makeText(MainActivity.this, "无法连接到设备", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Returns null before onCreate runs and after onDestroy.
     */
    public BluetoothService getService() {
        return btService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and lets it be
        // garbage-collected.
        EventBus.getDefault().unregister(this);
        // Marks the connection as gone, because stopping the service below drops any link.
        Hawk.put("connect", "no");
        if (btService != null) {
            // Stopping first and then clearing the reference means a later getService call returns
            // null rather than a stopped service.
            btService.stop();
            btService = null;
        }
    }
}
