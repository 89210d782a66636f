/*
 * Exercises the takeaway order screens against the test server: tests log in, open
 * OutDeliverManagerActivity from the home grid, find orders in each tab's ListView by order_id,
 * press row or details buttons, and then check both the screen (texts, toasts, list membership)
 * and the order in the server's store (order_status, logs, reply fields). The tab lists are
 * reached through the activity's private fragments field by reflection, and every step that waits
 * on the server polls with waitFor. A push broadcast test covers the sound, speech and list reload
 * for a new order.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.Store;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.OutDeliverManagerActivity;
import com.pelsanex.communitybiz.activity.OutDeliverOrderCompleteActivity;
import com.pelsanex.communitybiz.activity.OutDeliverOrderDetailsActivity;
import com.pelsanex.communitybiz.activity.ReplyReminderActivity;
import com.pelsanex.communitybiz.activity.ShopMapActivity;
import com.pelsanex.communitybiz.activity.WaimaiResumeActivity;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.model.Items;
import com.pelsanex.communitybiz.service.JPushBroadcast;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Takeaway orders — take, deliver, finish, cancel; details; hurry-up replies; new-order alerts. */
public class TakeawayOrderTest extends AppTestSupport {

    /**
     * Global.speech is static and survives between tests; the push test turns it on, and this
     * resets it whether or not that test passes.
     */
    @After
    public void speechOff() {
        Global.speech = false;
    }

    // ---- helpers

    /** Logs in and opens the takeaway orders from the home grid (its second entry). */
    private OutDeliverManagerActivity openOrders() {
        MainActivity main = login();
        GridView grid = main.findViewById(R.id.gv_home_function);
        // The grid's adapter arrives after the home data loads; position 1 is the second cell.
        assertTrue(waitFor(() -> grid.getAdapter() != null));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // nextStarted returns the intent the click fired, and launch builds that activity from it.
        return launch(OutDeliverManagerActivity.class, nextStarted(main));
    }

    /** The ListView of the screen's tab (its ViewPager's fragment number i). */
    @SuppressWarnings("unchecked")
    static ListView tab(Activity activity, int i) {
        try {
            // Reads a private field named fragments from whichever activity is passed, so this
            // serves both the manager and the completed-orders screen as long as each declares it
            // as a List of fragments; a missing field fails the test with an AssertionError.
            Field f = activity.getClass().getDeclaredField("fragments");
            f.setAccessible(true);
            Fragment fragment = ((List<Fragment>) f.get(activity)).get(i);
            // The fragment's view must already exist; for a page whose view was never created
            // getView() returns null and this line throws.
            return fragment.getView().findViewById(R.id.list_view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Position of the order in the list, -1 if absent. */
    static int row(ListView list, String orderId) {
        // Linear scan over the adapter's Items by order_id; the first match wins and an empty
        // adapter yields -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (orderId.equals(((Items) list.getAdapter().getItem(i)).order_id)) {
                return i;
            }
        }
        return -1;
    }

    /** The row view of the order (as the list shows it). */
    static View rowView(ListView list, String orderId) {
        int i = row(list, orderId);
        assertTrue("order " + orderId + " listed", i >= 0);
        // Builds a fresh row view with no recycled view, so it reflects the adapter's current
        // data.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String status(String orderId) {
        // Reads the status straight from the store, so assertions check the server side whatever
        // the screen shows.
        return Store.str(server.store().find("orders", "order_id", orderId), "order_status");
    }

    private OutDeliverOrderDetailsActivity openDetails(ListView list, String orderId, Activity from) {
        // Robolectric's populateItems makes the list create its children before the item click.
        shadowOf(list).populateItems();
        // Position and id are both the order's row index.
        list.performItemClick(rowView(list, orderId), row(list, orderId), row(list, orderId));
        Intent intent = nextStarted(from);
        assertEquals(orderId, intent.getStringExtra("order_id"));
        OutDeliverOrderDetailsActivity details = launch(OutDeliverOrderDetailsActivity.class, intent);
        // The details load asynchronously; the screen counts as ready once the shown order number
        // equals the requested id.
        assertTrue(waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_order_num).equals(orderId)));
        return details;
    }

    // ---- jobs

    @Test
    public void takeHandToPlatformAndFinishFromTheLists() {
        // Bluetooth printing and 自动打印 on, no printer ever connected
        Hawk.put("blu", true);
        Hawk.put("auto_print", true);
        OutDeliverManagerActivity orders = openOrders();
        ListView toTake = tab(orders, 0);
        assertTrue(waitFor(() -> row(toTake, "1004") >= 0));
        assertEquals("待接单", text(rowView(toTake, "1004"), R.id.tv_order_status));

        // Taking the order must drop it from the first tab and store status "1", with printing
        // switched on but no printer connected.
        rowView(toTake, "1004").findViewById(R.id.tv_reply).performClick();
        assertTrue(waitFor(() -> row(toTake, "1004") < 0));
        assertEquals(orders.getString(R.string.接单成功), lastToast());
        assertEquals("1", status("1004"));

        // tv_to_deliver switches to the second tab, whose fragment lists the orders to deliver.
        orders.findViewById(R.id.tv_to_deliver).performClick();
        ListView toDeliver = tab(orders, 1);
        assertTrue(waitFor(() -> row(toDeliver, "1004") >= 0));
        View r = rowView(toDeliver, "1004");
        assertEquals(orders.getString(R.string.配送), text(r, R.id.tv_reply));
        r.findViewById(R.id.tv_reply).performClick();
        // One press of 配送 must store status "3" and relabel the same button 已送达; the next press
        // finishes the order at "8".
        assertTrue(waitFor(() -> "3".equals(status("1004")) && text(rowView(toDeliver, "1004"), R.id.tv_reply).equals("已送达")));
        assertEquals(orders.getString(R.string.开始配送), lastToast());

        rowView(toDeliver, "1004").findViewById(R.id.tv_reply).performClick();
        assertTrue(waitFor(() -> row(toDeliver, "1004") < 0));
        assertEquals("8", status("1004"));
        JsonObject order = server.store().find("orders", "order_id", "1004");
        // After the three steps the order is expected to hold four log entries.
        assertEquals(4, order.getAsJsonArray("logs").size());
    }

    @Test
    public void cancelFromTheList() {
        OutDeliverManagerActivity orders = openOrders();
        ListView toTake = tab(orders, 0);
        assertTrue(waitFor(() -> row(toTake, "1002") >= 0));
        rowView(toTake, "1002").findViewById(R.id.tv_cancel).performClick();
        assertTrue(waitFor(() -> row(toTake, "1002") < 0));
        assertEquals(orders.getString(R.string.取消订单成功), lastToast());
        // Cancelling must store status "-1" and drop the row from the first tab.
        assertEquals("-1", status("1002"));
    }

    @Test
    public void finishedOrdersOfTodayAndYesterday() {
        OutDeliverManagerActivity orders = openOrders();
        // title_right opens the completed-orders screen, whose first tab lists today's finished
        // orders and whose second lists yesterday's.
        click(orders, R.id.title_right);
        OutDeliverOrderCompleteActivity done = launch(OutDeliverOrderCompleteActivity.class, nextStarted(orders));
        ListView today = tab(done, 0);
        assertTrue(waitFor(() -> today.getAdapter().getCount() > 0));
        // 1001 must head today's list, while 1000 appears only under yesterday, where it is the
        // single row.
        assertEquals(0, row(today, "1001"));
        assertEquals(-1, row(today, "1000"));

        done.findViewById(R.id.tv_to_deliver).performClick();
        ListView yesterday = tab(done, 1);
        assertTrue(waitFor(() -> row(yesterday, "1000") >= 0));
        assertEquals(1, yesterday.getAdapter().getCount());
    }

    @Test
    public void detailsShowTheOrderAndDeliverIt() {
        OutDeliverManagerActivity orders = openOrders();
        orders.findViewById(R.id.tv_to_deliver).performClick();
        ListView toDeliver = tab(orders, 1);
        assertTrue(waitFor(() -> row(toDeliver, "1005") >= 0));
        OutDeliverOrderDetailsActivity details = openDetails(toDeliver, "1005", orders);

        // The texts are checked against order 1005's stored fields: status label, address, and
        // amount with a ￥ prefix and two decimals.
        assertEquals("已接单", ((TextView) details.findViewById(R.id.tv_out_order_status)).getText().toString());
        assertEquals("潜山路100号", ((TextView) details.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("￥29.00", ((TextView) details.findViewById(R.id.tv_actual_amount)).getText().toString());
        ListView products = details.findViewById(R.id.ll_no_scroll_list_view);
        assertEquals(1, products.getAdapter().getCount());
        ListView logs = details.findViewById(R.id.lv_status);
        // One product row and three log rows before delivery; the delivery below is expected to
        // add a fourth log.
        assertEquals(3, logs.getAdapter().getCount());

        click(details, R.id.iv_location);
        Intent map = nextStarted(details);
        assertEquals(ShopMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the coordinates as string extras named lat and lng.
        assertEquals("31.845312", map.getStringExtra("lat"));
        assertEquals("117.251103", map.getStringExtra("lng"));

        TextView bottom = details.findViewById(R.id.tv_bottom);
        assertEquals(details.getString(R.string.自己送), bottom.getText().toString());
        // The bottom button runs the same delivery step as the list: status "3", label 已送达, and
        // the manager's list must show the change too.
        bottom.performClick();
        assertTrue(waitFor(() -> "已送达".equals(bottom.getText().toString())));
        assertEquals("3", status("1005"));
        assertEquals(4, logs.getAdapter().getCount());
        assertTrue(waitFor(() -> row(toDeliver, "1005") >= 0
                && "已送达".equals(text(rowView(toDeliver, "1005"), R.id.tv_reply))));
    }

    @Test
    public void aSelfPickupOrderIsTakenThenItsCodeVerified() {
        OutDeliverManagerActivity orders = openOrders();
        ListView toTake = tab(orders, 0);
        assertTrue(waitFor(() -> row(toTake, "1002") >= 0));
        OutDeliverOrderDetailsActivity details = openDetails(toTake, "1002", orders);
        // A self-pickup order shows 自提 in place of an address; taking it turns the bottom button
        // into 验证核销.
        assertEquals(details.getString(R.string.自提), ((TextView) details.findViewById(R.id.tv_address)).getText().toString());
        TextView bottom = details.findViewById(R.id.tv_bottom);
        bottom.performClick();
        assertTrue(waitFor(() -> details.getString(R.string.验证核销).equals(bottom.getText().toString())));
        assertEquals("1", status("1002"));

        bottom.performClick();
        // The second press opens a code dialog; ShadowDialog.getLatestDialog returns the one shown
        // most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.code_input)).setText("80011002");
        dialog.findViewById(R.id.code_confirm).performClick();
        Intent intent = nextStarted(details);
        assertEquals(WaimaiResumeActivity.class.getName(), intent.getComponent().getClassName());
        // Confirming the code opens WaimaiResumeActivity carrying the entered code; its confirm
        // button must finish that screen, show 核销成功 and store status "8".
        WaimaiResumeActivity resume = launch(WaimaiResumeActivity.class, intent);
        assertEquals("80011002", ((TextView) resume.findViewById(R.id.tv_code)).getText().toString());
        click(resume, R.id.tv_confirm);
        assertTrue(waitFor(resume::isFinishing));
        assertEquals(resume.getString(R.string.核销成功), lastToast());
        assertEquals("8", status("1002"));
    }

    @Test
    public void aStepAskedOfAnOrderNotAtTheStepBeforeIsRefused() {
        OutDeliverManagerActivity orders = openOrders();
        ListView toTake = tab(orders, 0);
        assertTrue(waitFor(() -> row(toTake, "1004") >= 0));
        OutDeliverOrderDetailsActivity details = openDetails(toTake, "1004", orders);
        TextView bottom = details.findViewById(R.id.tv_bottom);
        assertEquals(details.getString(R.string.接单), bottom.getText().toString());

        // meanwhile the order was cancelled (the screen still shows it waiting)
        JsonObject order = server.store().find("orders", "order_id", "1004");
        // The store changes behind the screen, which still offers 接单; the server must refuse the
        // step with a message and leave the status and the single log entry unchanged.
        order.addProperty("order_status", "-1");
        order.addProperty("order_status_label", "已取消");
        bottom.performClick();
        assertTrue(waitFor(() -> "订单已取消，不能接单".equals(lastToast())));
        assertEquals("-1", status("1004"));
        assertEquals(1, order.getAsJsonArray("logs").size());
    }

    @Test
    public void answerAHurryUp() {
        OutDeliverManagerActivity orders = openOrders();
        orders.findViewById(R.id.tv_to_deliver).performClick();
        ListView toDeliver = tab(orders, 1);
        assertTrue(waitFor(() -> row(toDeliver, "1005") >= 0));
        View r = rowView(toDeliver, "1005");
        // In the deliver tab, order 1005 offers 回复催单 on its tv_cancel button.
        assertEquals(orders.getString(R.string.回复催单), text(r, R.id.tv_cancel));
        r.findViewById(R.id.tv_cancel).performClick();
        Intent intent = nextStarted(orders);
        assertEquals("1005", intent.getStringExtra("order_id"));
        ReplyReminderActivity reply = launch(ReplyReminderActivity.class, intent);

        // rb_one fills the reply field with a preset text; saving must store it as cui_reply and
        // finish the screen.
        reply.findViewById(R.id.rb_one).performClick();
        String text = reply.getString(R.string.你的外卖已送出请留意电话);
        assertEquals(text, ((TextView) reply.findViewById(R.id.et_reply_content)).getText().toString());
        click(reply, R.id.bt_keep);
        assertTrue(waitFor(reply::isFinishing));
        assertEquals(reply.getString(R.string.催单回复成功), lastToast());
        JsonObject order = server.store().find("orders", "order_id", "1005");
        assertEquals(text, Store.str(order, "cui_reply"));
        // the list no longer offers the reply; the order's log shows it
        assertTrue(waitFor(() -> rowView(toDeliver, "1005").findViewById(R.id.tv_cancel).getVisibility() == View.GONE));
        // Opening the details again must show the reply as the last log entry, prefixed with
        // 商家回复催单：.
        OutDeliverOrderDetailsActivity details = openDetails(toDeliver, "1005", orders);
        ListView logs = details.findViewById(R.id.lv_status);
        View last = logs.getAdapter().getView(logs.getAdapter().getCount() - 1, null, logs);
        assertEquals("商家回复催单：" + text, text(last, R.id.tv_log));
    }

    @Test
    public void answerAHurryUpFromTheDetails() {
        OutDeliverManagerActivity orders = openOrders();
        orders.findViewById(R.id.tv_to_deliver).performClick();
        ListView toDeliver = tab(orders, 1);
        assertTrue(waitFor(() -> row(toDeliver, "1005") >= 0));
        OutDeliverOrderDetailsActivity details = openDetails(toDeliver, "1005", orders);
        TextView right = details.findViewById(R.id.title_right);
        assertEquals(details.getString(R.string.回复催单), right.getText().toString());
        right.performClick();
        // title_right on the details shows 回复催单 and starts the same reply screen as the list does.
        ReplyReminderActivity reply = launch(ReplyReminderActivity.class, nextStarted(details));
        reply.findViewById(R.id.rb_one).performClick();
        click(reply, R.id.bt_keep);
        assertTrue(waitFor(reply::isFinishing));
        // the details reload: no second reply offered
        assertTrue(waitFor(() -> right.getVisibility() == View.GONE));
    }

    @Test
    public void anEmptyHurryUpReplyIsNotSent() {
        OutDeliverManagerActivity orders = openOrders();
        // The reply screen is started directly with an order_id extra, skipping the list.
        Intent intent = new Intent(orders, ReplyReminderActivity.class).putExtra("order_id", "1005");
        ReplyReminderActivity reply = launch(ReplyReminderActivity.class, intent);
        // Whitespace-only input counts as empty: a toast must appear and the stored cui_count is
        // still "1".
        type(reply, R.id.et_reply_content, "  ");
        click(reply, R.id.bt_keep);
        assertEquals(reply.getString(R.string.回复内容不能为空), lastToast());
        assertEquals("1", Store.str(server.store().find("orders", "order_id", "1005"), "cui_count"));
    }

    @Test
    public void aNewOrderPushRingsSpeaksAndReloadsTheOpenList() {
        Global.speech = true;
        OutDeliverManagerActivity orders = openOrders();
        ListView toTake = tab(orders, 0);
        assertTrue(waitFor(() -> row(toTake, "1004") >= 0));
        // A copy of 1004 stamped with the current time is inserted, and its id is read after the
        // insert, from the copy.
        JsonObject order = Store.copy(server.store().find("orders", "order_id", "1004"));
        order.addProperty("dateline", Store.now());
        server.store().insert("orders", order);
        String id = Store.str(order, "order_id");

        // The broadcast has the form of a JPush notification: the category is the app package, the
        // alert is the text to be spoken and the extra names the sound file.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .addCategory("com.pelsanex.communitybiz")
                .putExtra(JPushInterface.EXTRA_ALERT, "您有新的外卖订单")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"sound\":\"newOrder.mp3\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // settle() lets the receiver run, which must create JPushBroadcast.sound before its load
        // is reported below.
        settle();
        assertNotNull(JPushBroadcast.sound);
        // the system reports the alert sound loaded
        shadowOf(JPushBroadcast.sound).notifyResourceLoaded(R.raw.neworder, true);

        // The open list's reload must bring in the new order, the sound must have played, and the
        // last TextToSpeech instance must speak the alert text.
        assertTrue(waitFor(() -> row(toTake, id) >= 0));
        assertTrue(shadowOf(JPushBroadcast.sound).wasResourcePlayed(R.raw.neworder));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(waitFor(() -> "您有新的外卖订单".equals(shadowOf(tts).getLastSpokenText())));
    }
}
