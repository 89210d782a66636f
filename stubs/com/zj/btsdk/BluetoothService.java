// Stand-in for BluetoothService (com.zj.btsdk, a Bluetooth printer SDK): the adapter calls go to
// android.bluetooth; connect() reports CONNECTING then CONNECTED to the handler (what MESSAGE_STATE_CHANGE,
// arg1 the state) without a real link, and what is sent while connected is kept in `sent` instead of printed.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BluetoothService {

    // Handler 收到的 what
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_CONNECTION_LOST = 5;
    public static final int MESSAGE_UNABLE_CONNECT = 6;
    // MESSAGE_STATE_CHANGE 的 arg1
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /** 连接期间发给打印机的每一段数据 (测试读它) */
    public final List<byte[]> sent = new ArrayList<>();

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler handler;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    public Set<BluetoothDevice> getPairedDev() {
        Set<BluetoothDevice> devices = adapter == null ? null : adapter.getBondedDevices();
        return devices != null ? devices : Collections.<BluetoothDevice>emptySet();
    }

    public boolean isDiscovering() {
        return adapter != null && adapter.isDiscovering();
    }

    public boolean startDiscovery() {
        return adapter != null && adapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return adapter != null && adapter.cancelDiscovery();
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void start() {
        // Only the state changes here; the SDK also opens a listening socket for incoming links.
        setState(STATE_LISTEN);
    }

    public synchronized void connect(BluetoothDevice device) {
        if (device == null) {
            handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
            return;
        }
        // No socket is opened, and both states are posted at once. MESSAGE_CONNECTION_LOST is
        // never sent here, while the SDK reports it when a live link drops.
        setState(STATE_CONNECTING);
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        setState(STATE_NONE);
    }

    /** 未连接时丢弃 */
    public synchronized void write(byte[] out) {
        if (state == STATE_CONNECTED && out != null) {
            sent.add(out.clone());
        }
    }

    public void sendMessage(String message, String charset) {
        try {
            write(message.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            write(message.getBytes());
        }
    }

    /** 已发送的全部内容, 按 charset 解码 */
    public synchronized String sentText(String charset) throws UnsupportedEncodingException {
        StringBuilder text = new StringBuilder();
        for (byte[] bytes : sent) {
            text.append(new String(bytes, charset));
        }
        return text.toString();
    }

    private void setState(int newState) {
        state = newState;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }
}
