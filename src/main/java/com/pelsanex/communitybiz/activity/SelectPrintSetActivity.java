/*
 * Screen for choosing between Bluetooth and cloud printing. onCreate binds the views and then
 * calls initData, initBloo and processLogic in that order. initData sets up the two toggles,
 * restores their saved states from Hawk and attaches the cloud list; the toggles exclude each
 * other because checking one unchecks the other. initBloo registers the discovery receiver and
 * builds the device list, and processLogic then fills that list with paired devices. Connection
 * results arrive later as EventBus RefreshEvents, which store the tapped address in addr under the
 * "connect" key and update which row the adapter marks as connected.
 */
package com.pelsanex.communitybiz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.adapter.BtdeviceAdapter;
import com.pelsanex.communitybiz.adapter.CloudAdaper;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPrintSetActivity extends BaseActivity {

	@BindView(R.id.title_name) TextView titleName;

	/**
	 * For ACTION_FOUND it adds the device only if it is not already listed and refreshes the list,
	 * then shows or hides the device panel according to the saved "blu" flag. When discovery
	 * finishes it deselects the search button and changes its label.
	 */
	private final BroadcastReceiver discoverReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (!bluetoothDevices.contains(device)) {
					bluetoothDevices.add(device);
				}
				adapter.notifyDataSetChanged();
				if (Hawk.get("blu", false)) {
					rlDevice.setVisibility(View.VISIBLE);

				} else {
					rlDevice.setVisibility(View.GONE);

				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				btSearch.setSelected(false);
				btSearch.setText("搜索完毕");
			}
		}
	};
	private BtdeviceAdapter adapter;//蓝牙设备的adapter
	private List<BluetoothDevice> bluetoothDevices;
	private BluetoothService btService;
	private boolean bluSelected = false;
	private boolean cloudSelected = false;
	@BindView(R.id.tb_bluetooth_print) ToggleButton tbBluetoothPrint;
	@BindView(R.id.tb_cloud_print) ToggleButton tbCloudPrint;
	@BindView(R.id.device_lv) ListView deviceLv;
	private CloudAdaper cloudAdaper;
	@BindView(R.id.lv_cloud) ListView lvCloud;
	/**
	 * Address of the device tapped most recently, or the stored connected address; "no" means
	 * nothing is connected.
	 */
	private String addr="no";
	private List<Items> cloudData=new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_print_set);
		ButterKnife.bind(this);
		initData();
		// Must run before processLogic, which adds paired devices to the list and adapter created
		// here.
		initBloo();

		processLogic();
	}

	private void initBloo() {
		IntentFilter intent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// The same receiver object is registered under two filters; the single unregisterReceiver
		// in onDestroy removes both registrations.
		registerReceiver(discoverReceiver, intent);
		IntentFilter intent1 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(discoverReceiver, intent1);
		//点击设备连接
		deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					 // addr is set before connecting so the "connect" event handler can store this
					 // device's address as the connected one.
					 addr = bluetoothDevices.get(position).getAddress();

					// If nothing is stored as connected, it connects straight away. Otherwise the
					// service is stopped and restarted, and it connects only when the tapped
					// address differs from the stored one. For example, with "AA" stored, tapping
					// "AA" just restarts the service, while tapping "BB" restarts it and connects
					// to "BB".
					if ("no".equals(Hawk.get("connect", "no"))) {
						btService.connect(bluetoothDevices.get(position));
					} else {
						//  不相等开启服务 相等 回调connect
						btService.stop();
						btService.start();
						if (!addr.equals(Hawk.get("connect", "no"))) {
							btService.connect(bluetoothDevices.get(position));
						}
					}

				} catch (Exception e) {
					// Any exception from the list lookup or the service calls ends in this failure
					// toast rather than a crash.
					ToastUtil.show(SelectPrintSetActivity.this, "连接失败！");
				}
			}
		});

		// Replaces addr with the stored connected address so the adapter marks that device's row.
		addr= Hawk.get("connect");

		//初始化蓝牙设备 adapter
		bluetoothDevices = new ArrayList<>();
		adapter = new BtdeviceAdapter(this, bluetoothDevices, addr);
		deviceLv.setAdapter(adapter);




	}

	private void   initData() {
		EventBus.getDefault().register(this);
		// Uses the service held by MainActivity.instance instead of creating one here.
		btService = MainActivity.instance.getService();
		titleName.setText(R.string.选择打印机);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setText(R.string.设置);




		tbBluetoothPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The saved "blu" flag is read again by the receiver and by processLogic to decide
				// whether the device panel is visible.
				Hawk.put("blu", isChecked);

				if (isChecked) {
					rlDevice.setVisibility(View.VISIBLE);
					lvCloud.setVisibility(View.GONE);

					// Any discovery already running is cancelled so that a new scan starts.
					if (btService.isDiscovering()) {
						btService.cancelDiscovery();
					}
					btService.startDiscovery();

					btSearch.setSelected(true);
					btSearch.setText("正在搜索...");
					// Unchecking the other toggle fires its own listener, which saves false for it
					// and hides its list.
					if (tbCloudPrint.isChecked()) {
						tbCloudPrint.setChecked(false);

					}

				} else {  rlDevice.setVisibility(View.GONE);  }
			}
		});


		tbCloudPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Hawk.put("cloud", isChecked);
				// Logs the value that Hawk.put returns, which is a second write of the same value.
				Log.e("==================", "iscloud: " + Hawk.put("cloud", isChecked));
				if (isChecked) {
					lvCloud.setVisibility(View.VISIBLE);
					rlDevice.setVisibility(View.GONE);
					if (tbBluetoothPrint.isChecked()) {
						tbBluetoothPrint.setChecked(false);
					}
					requestData(true);

				} else {
					lvCloud.setVisibility(View.GONE);

				}
			}
		});

		//读取保存的开关状态 默认值 false
		bluSelected = Hawk.get("blu", false);
		cloudSelected = Hawk.get("cloud", false);
		Log.e("==================", "cloudSelected: " + cloudSelected);
		//初始化开关状态
		tbBluetoothPrint.setChecked(bluSelected);
		tbCloudPrint.setChecked(cloudSelected);

		//初始化自己的adapter
		cloudAdaper = new CloudAdaper(this);
		lvCloud.setAdapter(cloudAdaper);
		//添加云打印机
		findViewById(R.id.tv_add_cloud).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivity(new Intent(SelectPrintSetActivity.this, CloudPrintSetActivity.class));
			}
		});
	}

	/**
	 * The binder routes clicks on both title views here.
	 */
	@OnClick( {R.id.title_back, R.id.title_right}) public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.title_right:
				intent.setClass(this, BluPrintSetActivity.class);
				startActivity(intent);

				break;
			default:
				break;

		}
	}

	//接收连接状态事件
	@Subscribe public void onEventMainThread(RefreshEvent refreshEvent) {
		String str = refreshEvent.getmMsg();
		// Any message other than "connect" clears the connected mark, "print_ok" included;
		// "print_ok" also reloads the cloud list without a progress dialog.
		if ("connect".equals(str)) {  //连接成功 修改连接状态 ，存入连接状态
			Hawk.put("connect", addr);
			adapter.setConnectedAddress(addr);
			adapter.notifyDataSetChanged();     //事件————》改数据源————》adapter notifyDataSetChanged
		} else {
			adapter.setConnectedAddress("no");
			adapter.notifyDataSetChanged();
		}
		if ("print_ok".equals(str)) {
			requestData(false);
		}
	}

	protected void processLogic() {
		if (!btService.isAvailable()) {
			Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
			finish();
		}
		//打开蓝牙设备
		if (!btService.isBTopen()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, 0x65);
		}
		// Paired devices are added before any discovery result, and the receiver's contains check
		// stops them from being added twice when discovery finds them again.
		Set<BluetoothDevice> pairedDevices = btService.getPairedDev();
		for (BluetoothDevice device : pairedDevices) {
			bluetoothDevices.add(device);
		}
		adapter.notifyDataSetChanged();

		if (Hawk.get("blu", false)) {
			rlDevice.setVisibility(View.VISIBLE);

		} else {
			rlDevice.setVisibility(View.GONE);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(discoverReceiver);
		// Unregisters from EventBus, balancing the register in initData.
		EventBus.getDefault().unregister(this);
	}

	@BindView(R.id.bt_search) Button btSearch;
	@BindView(R.id.rl_device) RelativeLayout rlDevice;
	@BindView(R.id.title_right) TextView titleRight;

	/**
	 * Posts an empty JSON object to "biz/printer/items"; show only decides whether the progress
	 * dialog opens, and both callbacks dismiss it.
	 */
	public void requestData(boolean show) {
		JSONObject jsonObject = new JSONObject();
		String postBody = jsonObject.toString();
		if (show)
			CustomeroadingIndicatorDialog.showProgressDialog(SelectPrintSetActivity.this);
		HttpUtils.requestData("biz/printer/items", postBody).enqueue(new Callback<BizResponse>() {
			@Override public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
				CustomeroadingIndicatorDialog.dismiss();
				BizResponse body = response.body();
				// A null body, as happens when the response is not successful, is reported as a
				// network error.
				if (body == null) {
					MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
					return;
				}
				// An error value of "0" means success: the server's list replaces the adapter data
				// and its size is saved under "cloudData". Any other value shows the server's
				// message instead.
				if (body.error.equals("0")) {
					cloudData = body.data.items;
					Hawk.put("cloudData", cloudData.size());
					cloudAdaper.setDatas(cloudData);
					cloudAdaper.notifyDataSetChanged();
				} else {
					MyToast.getInstance().showToast(body.message, SuperToast.Background.GRAY);
				}
			}

			@Override public void onFailure(Call<BizResponse> call, Throwable t) {
				CustomeroadingIndicatorDialog.dismiss();
				MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
			}
		});
	}

}
