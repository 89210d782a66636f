/*
 * Robolectric tests that drive the printer screens against a fake server store and check what
 * reaches the server, Hawk storage or the print service. Every test starts from openPrinters,
 * which logs in, enables the shadow Bluetooth adapter and walks from the home screen through the
 * settings screen to the printer choice screen. It also stores the logged-in MainActivity in main,
 * and orderDetails and the Bluetooth print test read that field, so openPrinters must run first.
 * The cloud tests list, enable, delete, add and edit printers and check the "printers" and
 * "print_jobs" collections. The Bluetooth tests feed a discovery broadcast, keep the copy count
 * under the Hawk key "print", and count the receipts sent for order 1004.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.activity.BluPrintSetActivity;
import com.pelsanex.communitybiz.activity.CloudPrintSetActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.OutDeliverManagerActivity;
import com.pelsanex.communitybiz.activity.OutDeliverOrderDetailsActivity;
import com.pelsanex.communitybiz.activity.SelectPrintSetActivity;
import com.pelsanex.communitybiz.activity.SettingActivity;

import java.util.List;

import org.junit.Test;

/** Printing — Bluetooth and cloud printers, print settings, printing an order. */
public class PrintTest extends AppTestSupport {
    /**
     * Hardware address used both to build the discovered device and to check the Hawk "connect"
     * value and the address shown in the device row.
     */
    private static final String DEVICE = "00:11:22:33:44:55";

    /**
     * Set only by openPrinters and read later by orderDetails and by the Bluetooth print test, so
     * those need openPrinters to have run first in the same test.
     */
    private MainActivity main;

    // ---- helpers

    /** Logs in, then 设置 → 打印设置: the printer choice screen (Bluetooth switched on in the device). */
    private SelectPrintSetActivity openPrinters() {
        main = login();
        // The shadow adapter is enabled before the chooser is launched, so that screen starts with
        // Bluetooth already on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(main, R.id.iv_right);
        // Each launch uses the Intent the previous screen just started, so the chain follows the
        // taps exactly, and a click that starts a different screen would be launched under the
        // wrong class.
        SettingActivity setting = launch(SettingActivity.class, nextStarted(main));
        click(setting, R.id.ll_print_setting);
        return launch(SelectPrintSetActivity.class, nextStarted(setting));
    }

    private static String text(View v, int id) {
        // The view must exist and be a TextView; otherwise this throws rather than returning an
        // empty string.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private List<JsonObject> printers() {
        // Reads the server's store on every call, so the size reflects server state at that
        // moment, not a snapshot.
        return server.store().list("printers");
    }

    private ListView cloudList(SelectPrintSetActivity select) {
        click(select, R.id.tb_cloud_print);
        ListView list = select.findViewById(R.id.lv_cloud);
        // The cloud list fills asynchronously from the server, so this polls until it has one row
        // per stored printer; with two seeded printers it waits for a count of 2.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == printers().size()));
        return list;
    }

    private static View row(ListView list, int i) {
        // Forces the ListView to lay out its rows so getChildAt returns a real view; rows are
        // re-populated on every call so they show the adapter's latest data.
        shadowOf(list).populateItems();
        return list.getChildAt(i);
    }

    /** Switches Bluetooth printing on, the device is found, and the user taps it. */
    private ListView connectDevice(SelectPrintSetActivity select) {
        click(select, R.id.tb_bluetooth_print);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DEVICE);
        // The ACTION_FOUND broadcast carrying the device stands in for discovery; settle then lets
        // the screen's receiver add it to the list.
        select.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        settle();
        ListView devices = select.findViewById(R.id.device_lv);
        // Exactly one row is required, so a device listed twice for the same broadcast fails here.
        assertEquals(1, devices.getAdapter().getCount());
        // Tapping row 0 connects; the second settle lets the connection callbacks finish before
        // callers check the toast and Hawk.
        devices.performItemClick(row(devices, 0), 0, 0);
        settle();
        return devices;
    }

    /** From the home screen: the takeaway orders, then order 1004's details. */
    private OutDeliverOrderDetailsActivity orderDetails() {
        GridView grid = main.findViewById(R.id.gv_home_function);
        // Position 1 of the home grid is the takeaway entry; its row view is built fresh with
        // getView and passed with the position as both position and id.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        OutDeliverManagerActivity orders = launch(OutDeliverManagerActivity.class, nextStarted(main));
        // Reuses TakeawayOrderTest's static helpers: tab 0 is the first order list, and row
        // returns -1 until order "1004" is present, so the wait loops until it loads.
        ListView list = TakeawayOrderTest.tab(orders, 0);
        assertTrue(waitFor(() -> TakeawayOrderTest.row(list, "1004") >= 0));
        int i = TakeawayOrderTest.row(list, "1004");
        list.performItemClick(TakeawayOrderTest.rowView(list, "1004"), i, i);
        OutDeliverOrderDetailsActivity details = launch(OutDeliverOrderDetailsActivity.class, nextStarted(orders));
        // Details load asynchronously, so the wait ends only when the order-number label shows
        // "1004".
        assertTrue(waitFor(() -> "1004".equals(text(details.getWindow().getDecorView(), R.id.tv_order_num))));
        return details;
    }

    /** Clicks a ButterKnife-bound view n times (its debouncing needs the looper run between clicks). */
    private static void clickTimes(View v, int n) {
        for (int i = 0; i < n; i++) {
            v.performClick();
            // Idling the main looper after each click lets the debounced click be handled before
            // the next one, so n clicks count as n.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // ---- jobs

    @Test
    public void cloudPrintersAreListedSwitchedOnAndDeleted() {
        SelectPrintSetActivity select = openPrinters();
        ListView list = cloudList(select);
        // Seed state: the first printer is enabled and the second is not, shown by the enabled and
        // enable labels on each row.
        assertEquals("前台云打印机", text(row(list, 0), R.id.tv_cloud_name));
        assertEquals(select.getString(R.string.已启用), text(row(list, 0), R.id.tv_open));
        assertEquals(select.getString(R.string.启用), text(row(list, 1), R.id.tv_open));

        // Tapping enable on row 1 sends a request; the label flips only after the server answers,
        // and the store then holds status "1" for plat_id "2".
        row(list, 1).findViewById(R.id.tv_open).performClick();
        assertTrue(waitFor(() -> select.getString(R.string.已启用).equals(text(row(list, 1), R.id.tv_open))));
        assertEquals("1", Store.str(server.store().find("printers", "plat_id", "2"), "status"));

        // Deleting row 0 shrinks the list from two to one, removes plat_id "1" from the store, and
        // leaves the other printer in row 0.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(select.getString(R.string.删除成功), lastToast());
        assertNull(server.store().find("printers", "plat_id", "1"));
        assertEquals("后厨打印机", text(row(list, 0), R.id.tv_cloud_name));
    }

    @Test
    public void aBluetoothPrinterFoundIsConnected() {
        SelectPrintSetActivity select = openPrinters();
        ListView devices = connectDevice(select);
        assertEquals(View.VISIBLE, select.findViewById(R.id.rl_device).getVisibility());
        assertEquals("已连接", lastToast());
        // The Hawk key "connect" holds the address of the tapped device after connectDevice
        // settles.
        assertEquals(DEVICE, Hawk.get("connect"));
        assertEquals(DEVICE, text(row(devices, 0), R.id.tv_device_address));
        assertEquals("已连接", text(row(devices, 0), R.id.tv_device_state));
    }

    @Test
    public void addACloudPrinter() {
        SelectPrintSetActivity select = openPrinters();
        click(select, R.id.tv_add_cloud);
        CloudPrintSetActivity add = launch(CloudPrintSetActivity.class, nextStarted(select));
        type(add, R.id.et_name, "吧台打印机");
        type(add, R.id.et_hao_num, "4004510003");
        type(add, R.id.et_private_num, "apikey3");
        type(add, R.id.et_uid, "20881");
        type(add, R.id.et_private_end_num, "mkey3");
        // The copies counter starts at 1; two taps on add give 3, and that value is later stored
        // as "num".
        assertEquals("1", text(add.getWindow().getDecorView(), R.id.printer_num));
        clickTimes(add.findViewById(R.id.printer_add), 2);
        assertEquals("3", text(add.getWindow().getDecorView(), R.id.printer_num));
        // The title's right button submits the form; on success the screen finishes, which the
        // wait below relies on.
        click(add, R.id.title_right);

        assertTrue(waitFor(add::isFinishing));
        assertEquals(add.getString(R.string.添加成功), lastToast());
        JsonObject p = server.store().find("printers", "title", "吧台打印机");
        assertEquals("4004510003", Store.str(p, "machine_code"));
        assertEquals("3", Store.str(p, "num"));
        assertEquals("1", Store.str(p, "status"));
        ListView list = select.findViewById(R.id.lv_cloud);
        // Back on the chooser, the list reloads to three rows: the two seeded printers plus the
        // new one.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
    }

    @Test
    public void editACloudPrinter() {
        SelectPrintSetActivity select = openPrinters();
        ListView list = cloudList(select);
        // The edit button on row 1 starts the form with extra "type" equal to "repair", and the
        // form is prefilled from that stored printer.
        row(list, 1).findViewById(R.id.tv_repair).performClick();
        Intent intent = nextStarted(select);
        assertEquals("repair", intent.getStringExtra("type"));
        CloudPrintSetActivity edit = launch(CloudPrintSetActivity.class, intent);
        assertEquals("后厨打印机", text(edit.getWindow().getDecorView(), R.id.et_name));
        assertEquals("4004510002", text(edit.getWindow().getDecorView(), R.id.et_hao_num));
        assertEquals("2", text(edit.getWindow().getDecorView(), R.id.printer_num));

        type(edit, R.id.et_name, "后厨热敏打印机");
        // One tap on add takes the prefilled count from 2 to 3, which the store then holds as
        // "num".
        clickTimes(edit.findViewById(R.id.printer_add), 1);
        click(edit, R.id.title_right);
        assertTrue(waitFor(edit::isFinishing));
        assertEquals(edit.getString(R.string.修改成功), lastToast());
        JsonObject p = server.store().find("printers", "plat_id", "2");
        assertEquals("后厨热敏打印机", Store.str(p, "title"));
        assertEquals("3", Store.str(p, "num"));
        // The chooser's row 1 is refreshed with the new name after the edit screen finishes.
        assertTrue(waitFor(() -> "后厨热敏打印机".equals(text(row(list, 1), R.id.tv_cloud_name))));
    }

    @Test
    public void anIncompleteCloudPrinterFormIsNotSent() {
        SelectPrintSetActivity select = openPrinters();
        click(select, R.id.tv_add_cloud);
        CloudPrintSetActivity add = launch(CloudPrintSetActivity.class, nextStarted(select));
        type(add, R.id.et_name, "吧台打印机");
        type(add, R.id.et_hao_num, "4004510003");
        // Only the name and code are typed and the other three fields are left blank, so the form
        // refuses to submit.
        click(add, R.id.title_right);
        assertEquals(add.getString(R.string.请将信息补充完整), lastToast());
        // The store still holds only the two seeded printers, showing no request went out.
        assertEquals(2, printers().size());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void printSettingsKeepTheCopies() {
        SelectPrintSetActivity select = openPrinters();
        // On the chooser, the title's right button opens the Bluetooth print settings, where the
        // copy count lives.
        click(select, R.id.title_right);
        BluPrintSetActivity settings = launch(BluPrintSetActivity.class, nextStarted(select));
        assertEquals("1", text(settings.getWindow().getDecorView(), R.id.printer_num));
        clickTimes(settings.findViewById(R.id.printer_add), 2);
        assertEquals("3", text(settings.getWindow().getDecorView(), R.id.printer_num));
        // The count is written to Hawk "print" on each change; 1 is the fallback used when the key
        // is absent.
        assertEquals(3, (int) Hawk.get("print", 1));
        // One tap on subtract takes 3 to 2, and Hawk follows immediately.
        clickTimes(settings.findViewById(R.id.printer_sub), 1);
        assertEquals(2, (int) Hawk.get("print", 1));
    }

    @Test
    public void copiesStayWithinOneToNinetyNine() {
        SelectPrintSetActivity select = openPrinters();
        click(select, R.id.title_right);
        BluPrintSetActivity settings = launch(BluPrintSetActivity.class, nextStarted(select));
        // At 1, subtract is refused with a toast and the count stays 1.
        clickTimes(settings.findViewById(R.id.printer_sub), 1);
        assertEquals(settings.getString(R.string.不能减啦), lastToast());
        assertEquals("1", text(settings.getWindow().getDecorView(), R.id.printer_num));

        // From 1, the first 98 taps reach 99 and the 99th is refused, so the last toast is the
        // refusal and both the label and Hawk hold 99.
        clickTimes(settings.findViewById(R.id.printer_add), 99);
        assertEquals(settings.getString(R.string.不能加啦), lastToast());
        assertEquals("99", text(settings.getWindow().getDecorView(), R.id.printer_num));
        assertEquals(99, (int) Hawk.get("print", 1));
    }

    @Test
    public void printAnOrderOnTheBluetoothPrinter() throws Exception {
        SelectPrintSetActivity select = openPrinters();
        connectDevice(select);
        click(select, R.id.title_right);
        BluPrintSetActivity settings = launch(BluPrintSetActivity.class, nextStarted(select));
        // One tap makes two copies, so printing below sends two receipts.
        clickTimes(settings.findViewById(R.id.printer_add), 1);

        OutDeliverOrderDetailsActivity details = orderDetails();
        click(details, R.id.iv_print);
        // one receipt per copy
        assertEquals(2, main.getService().sent.size());
        // The sent bytes are read back as GBK text, so the Chinese receipt lines can be searched.
        String receipt = main.getService().sentText("GBK");
        // Each check passes the receipt as its message, so a failure shows the whole printed text.
        assertTrue(receipt, receipt.contains("订单号：1004"));
        assertTrue(receipt, receipt.contains("牛肉面"));
        assertTrue(receipt, receipt.contains("实付：￥34.00"));
    }

    @Test
    public void printAnOrderOnTheCloudPrinters() {
        SelectPrintSetActivity select = openPrinters();
        ListView list = cloudList(select);
        row(list, 1).findViewById(R.id.tv_open).performClick();
        // Waits until the server records the second printer as enabled, so both cloud printers are
        // on before the order is printed.
        assertTrue(waitFor(() -> "1".equals(Store.str(server.store().find("printers", "plat_id", "2"), "status"))));
        // Lets the list's own refresh finish before leaving the screen.
        settle();

        OutDeliverOrderDetailsActivity details = orderDetails();
        click(details, R.id.iv_print);
        // One job is created per enabled cloud printer; with both enabled that is two.
        assertTrue(waitFor(() -> server.store().list("print_jobs").size() == 2));
        assertEquals("订单已提交至云打印机", lastToast());
        // Every job must reference order "1004"; a job for another order fails here.
        for (JsonObject job : server.store().list("print_jobs")) {
            assertEquals("1004", Store.str(job, "order_id"));
        }
    }
}
