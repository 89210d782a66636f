/*
 * Lists Bluetooth devices with name, address and a connected or not-connected label. The caller's
 * device list is held by reference. The row whose address equals connectedAddress is marked as
 * connected. setConnectedAddress only stores the address, so the new mark appears after the caller
 * notifies the adapter.
 */
package com.pelsanex.communitybiz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsanex.communitybiz.R;

import java.util.List;

/**
 * 蓝牙设备列表，已连接的设备标出
 */
public class BtdeviceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<BluetoothDevice> devices;
    /**
     * Address of the connected device; null, or a value that matches no row, marks every row as
     * not connected.
     */
    private String connectedAddress;

    public BtdeviceAdapter(Context context, List<BluetoothDevice> devices, String connectedAddress) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.devices = devices;
        this.connectedAddress = connectedAddress;
    }

    public void setConnectedAddress(String address) {
        this.connectedAddress = address;
    }

    @Override
    public int getCount() {
        // A null device list yields zero rows.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs once for each
        // inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_btdevice, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_device_address);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_device_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = devices.get(position);
        String name = null;
        try {
            // Without permission getName throws SecurityException; name then stays null and the
            // row shows the unknown-device label.
            name = device.getName();
        } catch (SecurityException e) {
            //没有蓝牙权限时只显示地址
        }
        String address = device.getAddress();
        holder.tvName.setText(TextUtils.isEmpty(name) ? "未知设备" : name);
        holder.tvAddress.setText(address);
        // Calling equals on the address tolerates a null connectedAddress. Both branches set text
        // and color, so a recycled row never keeps the previous device's state.
        if (address != null && address.equals(connectedAddress)) {
            holder.tvState.setText("已连接");
            holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
        } else {
            holder.tvState.setText("未连接");
            holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.txt_third));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvState;
    }
}
