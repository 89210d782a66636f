/*
 * Lets the user view and change delivery discount settings: payment and pickup toggles, an
 * up-front order discount amount and a list of spend-and-save rows. onCreate binds the views, and
 * initData wires listeners before getInfo loads the current values from the server into the
 * toggles, the amount field and one editable row per discount in llOne. Tapping save reads the
 * toggles as 0 or 1, joins every row into one text value and checks the amount. requestInfo then
 * posts these values and closes the screen when the server reports error "0".
 */
package com.pelsanex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Discount;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 外送设置优惠
 */
public class OutDeliverDiscountSettingActivity extends BaseActivity {

	@BindView(R.id.title_back)
	ImageView titleBack;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.tb_online_pay_select)
	ToggleButton tbOnlinePaySelect;
	@BindView(R.id.tb_arrive_pei_select)
	ToggleButton tbArrivePeiSelect;
	@BindView(R.id.tb_take_select)
	ToggleButton tbTakeSelect;
	@BindView(R.id.et_abstract)
	EditText etAbstract;
	@BindView(R.id.iv_abstract)
	ImageView ivAbstract;
	@BindView(R.id.tb_first_select)
	ToggleButton tbFirstSelect;
	@BindView(R.id.ll_one)
	LinearLayout llOne;
	@BindView(R.id.bt_add)
	Button btAdd;
	@BindView(R.id.discount_lay)
	LinearLayout discountLay;
	@BindView(R.id.bt_repair)
	Button btRepair;
	@BindView(R.id.iv_loading)
	AVLoadingIndicatorView ivLoading;
	@BindView(R.id.fl_loading)
	FrameLayout flLoading;

	/**
	 * Set in initData and used by the add button and by getInfo's callback to inflate rows, so it
	 * must be set before getInfo runs.
	 */
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before ButterKnife.bind, which looks up every annotated view
		// in it.
		setContentView(R.layout.activity_out_deliver_discount_setting);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		titleName.setText(R.string.外送优惠设置);

		inflater = LayoutInflater.from(this);
		btAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row is inflated without a parent; its first child holds the delete icon and
				// the two amount fields.
				final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fill_abstract_item, null);
				LinearLayout item = (LinearLayout) layout.getChildAt(0);
				ImageView ivDelete = (ImageView) item.findViewById(R.id.delete);
				ivDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the outer inflated layout, since that is what was added to
						// llOne.
						llOne.removeView(layout);
					}
				});
				llOne.addView(layout);
			}
		});

		// Turning online payment off turns pay-on-delivery on; with the matching listener below,
		// tapping one toggle off always leaves the other on.
		tbOnlinePaySelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					tbArrivePeiSelect.setChecked(true);
				}
			}
		});

		tbArrivePeiSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					tbOnlinePaySelect.setChecked(true);
				}
			}
		});

		// Shows the discount rows only while this toggle is on; requestInfo reads the same toggle
		// to decide whether rows are required.
		tbFirstSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					discountLay.setVisibility(View.VISIBLE);
				} else {
					discountLay.setVisibility(View.GONE);
				}
			}
		});

		//获取外卖外送优惠信息
		getInfo();

	}

	//设置参数
	public void requestInfo(int online_pay, String first_amount, int is_ziti, int is_daofu, String order_youhui){
		// The three flags arrive as 0 or 1 from onClick; order_youhui is the joined row text, such
		// as "10:2,20:5,".
		JSONObject object = new JSONObject();
		try {
			object.put("online_pay", online_pay);
			object.put("first_amount", first_amount);
			object.put("is_ziti", is_ziti);
			object.put("is_daofu", is_daofu);

			// With the toggle on, no rows means an empty order_youhui and the save is stopped with
			// a message; with it off, an empty value is sent whatever rows exist.
			if (tbFirstSelect.isChecked()) {
				if (TextUtils.isEmpty(order_youhui)) {
					MyToast.getInstance().showToast("满减设置不能为空!", SuperToast.Background.BLUE);
					// Returning here skips both the dialog and the network call.
					return;
				} else {
					object.put("order_youhui", order_youhui);
				}
			}else {
				object.put("order_youhui", "");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = object.toString();
		// The save uses a modal progress dialog rather than the inline overlay; both callbacks
		// dismiss it first.
		CustomeroadingIndicatorDialog.showProgressDialog(this);
		Call<BizResponse> call = HttpUtils.requestData("biz/waimai/youhui/youhui/set", data);
		call.enqueue(new Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				try {
					CustomeroadingIndicatorDialog.dismiss();
					BizResponse bizResponse = response.body();
					// A null body throws into the catch below, which shows a generic message and
					// saves the exception to a file.
					if (bizResponse.error.equals("0")) {
						MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
						finish();
					}else {
						MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
					}
				}catch (Exception e){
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

	//请求优惠信息
	public void getInfo() {
		JSONObject object = new JSONObject();
		String data = object.toString();
		Call<BizResponse> call = HttpUtils.requestData("biz/waimai/youhui/youhui/get", data);
		call.enqueue(new Callback<BizResponse>() {
			@Override
			public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				// Hidden before parsing so the overlay goes away even when parsing throws.
				hideProgress();
				try {
				BizResponse bizResponse = response.body();
				if (bizResponse.error.equals("0")) {
					Data data = bizResponse.data;
					List<Discount> discounts = new ArrayList<>();
					discounts = data.youhui;

					// Only "0" and "1" change a toggle; any other value leaves the layout state.
					// setChecked runs the listeners above when the state changes, so a reply with
					// both payment flags "0" may still end with one switched back on.
					if (data.online_pay.equals("0")) {
						tbOnlinePaySelect.setChecked(false);
					}else if (data.online_pay.equals("1")) {
						tbOnlinePaySelect.setChecked(true);
					}

					if (data.is_daofu.equals("0")) {
						tbArrivePeiSelect.setChecked(false);
					}else if (data.is_daofu.equals("1")) {
						tbArrivePeiSelect.setChecked(true);
					}

					if (data.is_ziti.equals("0")) {
						tbTakeSelect.setChecked(false);
					}else if (data.is_ziti.equals("1")) {
						tbTakeSelect.setChecked(true);
					}

					etAbstract.setText(data.first_amount);

					// Rows are appended after any already in llOne, and a null list adds none;
					// discounts 10/2 and 20/5 give two rows reading 10 and 2, then 20 and 5.
					if (discounts != null) {
						for (int i = 0; i < discounts.size(); i++) {
							final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fill_abstract_item, null);
							LinearLayout item = (LinearLayout) layout.getChildAt(0);
							EditText etOne = (EditText) item.findViewById(R.id.et_one);
							EditText etTwo = (EditText) item.findViewById(R.id.et_two);
							etOne.setText(discounts.get(i).order_amount);
							etTwo.setText(discounts.get(i).youhui_amount);

							ImageView ivDelete = (ImageView) item.findViewById(R.id.delete);
							ivDelete.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									llOne.removeView(layout);
								}
							});
							llOne.addView(layout);
						}
					}

				}else {
					MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
				}
				}catch (Exception e){
					ToastUtil.show(getApplication(), getString(R.string.出现异常));
					Utils.saveCrashInfo2File(e);
				}
			}
			@Override
			public void onFailure(Call<BizResponse> call, Throwable t) {
				// The overlay is hidden on failure too, so the form stays usable with its layout
				// values.
				MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
				hideProgress();
			}
		});

	}

	public void hideProgress() {
		flLoading.setVisibility(View.GONE);
		ivLoading.setVisibility(View.GONE);
	}

	@OnClick({ R.id.title_back, R.id.bt_repair})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.bt_repair:
				// Each toggle becomes 1 when checked and 0 otherwise.
				int online_pay = 0;
				int is_ziti = 0;
				int is_daofu = 0;
				if (tbOnlinePaySelect.isChecked()) {
					online_pay = 1;
				}
				if (tbTakeSelect.isChecked()) {
					is_ziti = 1;
				}
				if (tbArrivePeiSelect.isChecked()) {
					is_daofu = 1;
				}

				String order_youhui = "";
				// Every child of llOne is read as a row: rows 10/2 and 20/5 give "10:2,20:5," with
				// a trailing comma, and a row with blank fields still adds ":,".
				for (int i = 0; i < llOne.getChildCount(); i++) {
					LinearLayout item = (LinearLayout) llOne.getChildAt(i);
					EditText et1 = (EditText) item.findViewById(R.id.et_one);
					EditText et2 = (EditText) item.findViewById(R.id.et_two);
					String a = et1.getText().toString().trim();
					String b = et2.getText().toString().trim();
					String abs = a + ":" + b + ",";
					order_youhui = order_youhui + abs;
				}
				String first_amount = etAbstract.getText().toString().trim();
				// The up-front amount is checked here; the row list is checked later inside
				// requestInfo.
				if (TextUtils.isEmpty(first_amount)) {
					MyToast.getInstance().showToast("下单立减不能为空!", SuperToast.Background.BLUE);
					return;
				}

				requestInfo(online_pay, first_amount, is_ziti, is_daofu, order_youhui);

				break;

			default:
		}
	}

}
