/*
 * Shows and edits a shop's bank account (holder name, bank, account number) and sends it to the
 * server. On creation the form is filled from a Bank cached in Hawk under "bank", or fetched with
 * getInfo when nothing is cached. The list of banks is always requested; its response fills the
 * adapter and creates the dropdown PopupWindow. The arrow click and the list-item click share
 * items, chooseBankPop and dismissFlag with that callback, and the popup cannot open until the
 * list has arrived. Saving posts the three trimmed fields; on success it posts a RefreshEvent,
 * clears the cache and finishes.
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.ChooseBankItemAdapter;
import com.pelsanex.communitybiz.model.Bank;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetBankActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.choose_bank)
    LinearLayout chooseBank;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    ChooseBankItemAdapter bankAdapter;
    PopupWindow chooseBankPop;
    View chooseBankView;
    ListView chooseBankList;
    /**
     * Starts empty and is replaced by the server list; the item-click handler indexes into it, so
     * it must remain the same list the adapter shows.
     */
    List<String> items = new ArrayList<>();
    /**
     * True only while the popup is open through the arrow; it decides whether the next arrow tap
     * opens or closes it.
     */
    boolean dismissFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleName.setText(R.string.开户行设置);

        // Inflated without a parent because the view is hosted by the PopupWindow created later,
        // not by the activity layout.
        chooseBankView = LayoutInflater.from(this).inflate(R.layout.custom_choose_bank, null);
        chooseBankList = (ListView) chooseBankView.findViewById(R.id.bank_list);
        bankAdapter = new ChooseBankItemAdapter(this);
        chooseBankList.setAdapter(bankAdapter);
        chooseBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items; this holds because requestBankList gives the adapter
                // that same list.
                tvBank.setText(items.get(position));
                dismiss();
            }
        });

        // A cached Bank fills the form without a network call. The name is applied only when
        // non-empty, while type and number are set as they are.
        Bank bankResult = Hawk.get("bank");
        if (bankResult != null) {
            if (!TextUtils.isEmpty(bankResult.account_name)) {
                etName.setText(bankResult.account_name);
            }
            tvBank.setText(bankResult.account_type);
            etBankNumber.setText(bankResult.account_number);
        } else {
            // false means no modal progress dialog on this first load.
            getInfo(false);
        }

        // The bank list is requested whether or not a cached Bank existed, because the popup is
        // built only from its response.
        requestBankList();
    }

    /**
     * 获取现有的银行信息
     */
    public void getInfo(boolean bool) {
        JSONObject object = new JSONObject();
        // An empty JSONObject serialises to "{}", so the request carries no parameters.
        String string = object.toString();
        if (bool)
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/shop/my_bank", string).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse result = response.body();
                if (result == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                    return;
                }
                // error "0" is the success code; any other value carries a message that is shown
                // as a gray toast.
                if (result.error.equals("0")) {
                    Data data=result.data;
                    Bank bankResult =data.my_bank;
                    // The record is cached and displayed only when it has a holder name, so an
                    // empty record leaves the cache and form unchanged.
                    if (bankResult != null&&!TextUtils.isEmpty(bankResult.account_name)) {
                        Hawk.put("bank",bankResult);
                        etName.setText(bankResult.account_name);
                        Log.e("xxx2",bankResult.account_name);
                        tvBank.setText(bankResult.account_type);
                        etBankNumber.setText(bankResult.account_number);
                    }
                } else {
                    MyToast.getInstance().showToast(result.message, SuperToast.Background.GRAY);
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
     * 获取所有的银行列表
     */
    public void requestBankList() {
        JSONObject object = new JSONObject();
        String string = object.toString();
        HttpUtils.requestData("biz/shop/shop/bank_list", string).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Hides the inline loading overlay from the layout, which stays up until the
                    // bank list answers, success or not.
                    hideProgress();
                    BizResponse result = response.body();
                    // A null body throws here and lands in the catch below, which shows a generic
                    // toast and writes the exception to a crash file.
                    if (result.error.equals("0")) {
                        Data data=result.data;
                        items  =data.bank_list;
                        bankAdapter.setDatas(items);
                        bankAdapter.notifyDataSetChanged();
                        // A new popup is built on each successful response, sized to tvBank's
                        // width at that moment. The null check in onClick depends on this
                        // assignment.
                        chooseBankPop = new PopupWindow(chooseBankView, tvBank.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        MyToast.getInstance().showToast(result.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hideProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * 提交信息
     */
    public void requestConfirm(String type, String name, String number) {
        // A JSONException from put is only printed, and the request still goes out with whatever
        // keys were added before it.
        JSONObject object = new JSONObject();
        try {
            object.put("account_type", type);
            object.put("account_name", name);
            object.put("account_number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/shop/account", string).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse result = response.body();
                    if (result.error.equals("0")) {
                        // Listeners for "bank_refresh" elsewhere can reload. Storing null under
                        // "bank" makes the next visit fall through to getInfo instead of reusing
                        // stale data.
                        EventBus.getDefault().post(new RefreshEvent("bank_refresh"));
                        Hawk.put("bank", null);
                        MyToast.getInstance().showToast("设置成功", SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(result.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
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
     * Does nothing unless the popup exists and is showing; otherwise it resets dismissFlag and the
     * arrow icon together with closing it.
     */
    private void dismiss() {
        if (chooseBankPop != null && chooseBankPop.isShowing()) {
            dismissFlag = false;
            ivArrow.setImageResource(R.mipmap.arrow_down);
            chooseBankPop.dismiss();
        }
    }

    @OnClick({R.id.title_back, R.id.iv_arrow, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_arrow:
                // Example: once the list has loaded, a first tap finds the flag false, so it opens
                // the popup and sets the flag. A second tap then closes it through dismiss.
                if (dismissFlag) {
                    dismiss();
                } else {
                    // the popup only exists once the bank list has been loaded
                    if (chooseBankPop == null) {
                        break;
                    }
                    ivArrow.setImageResource(R.mipmap.icon_arrow_up);
                    chooseBankPop.showAsDropDown(chooseBank);
                    dismissFlag = true;
                }
                break;
            case R.id.bt_keep:
                // All three values are trimmed, so input made only of spaces counts as empty and
                // triggers the gray "complete the data" toast.
                String name = etName.getText().toString().trim();
                String bankName = tvBank.getText().toString().trim();
                String bank_number = etBankNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bank_number)) {
                    // The arguments go in the order type, name, number, matching requestConfirm's
                    // parameters rather than the order they were read.
                    requestConfirm(bankName, name, bank_number);
                } else {
                    MyToast.getInstance().showToast("请补充完资料", SuperToast.Background.GRAY);
                }
                break;
        }
    }

    /**
     * Both the indicator and its frame are set to GONE, so the overlay stops taking up layout
     * space.
     */
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
