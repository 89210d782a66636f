/*
 * Drives the group-buy order screens against the test server and checks what they show against the
 * "tuan_orders" rows in its store. It also checks what redeeming a ticket writes back there. Most
 * tests start from openOrders, which logs in, opens the to-use list from the home screen and waits
 * for its first page. Each step after that follows the started Intent: it asserts the target class
 * and launches it, so the order of clicks matters. A redeem goes through the code dialog
 * (enterCode) and then the redeeming screen (redeem), after which the tests read the store
 * directly to see the new statuses.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.activity.EvaluationReplyActivity;
import com.pelsanex.communitybiz.activity.GroupOrderActivity;
import com.pelsanex.communitybiz.activity.GroupOrderCompleteActivity;
import com.pelsanex.communitybiz.activity.GroupOrderDetailsActivity;
import com.pelsanex.communitybiz.activity.GroupTickListActivity;
import com.pelsanex.communitybiz.activity.GroupTickResumeActivity;
import com.pelsanex.communitybiz.activity.LookImageActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.ScallingActivity;
import com.pelsanex.communitybiz.model.Comment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group-buy orders, their details, verifying a ticket, the ticket log. */
public class GroupOrderTest extends AppTestSupport {

    /**
     * Reads a TextView's text from any view tree, either an activity's decor view or a row built
     * by an adapter; the cast fails if the id is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The to-use, finished and ticket-log screens all use the list id R.id.lv_message, so one
     * lookup serves all of them.
     */
    private static ListView list(Activity a) {
        return a.findViewById(R.id.lv_message);
    }

    /**
     * Builds a row from the adapter instead of reading an on-screen child, so it works whether or
     * not the list has been laid out; a null convertView makes the adapter create a new row.
     */
    private static View row(Activity a, int position) {
        ListView lv = list(a);
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * Returns the order record held in the server's store, so checks made after a redeem see the
     * values the server wrote.
     */
    private JsonObject order(String id) {
        return server.store().find("tuan_orders", "order_id", id);
    }

    /** Logs in and opens the group-buy orders to use from the home screen's group list. */
    private GroupOrderActivity openOrders() {
        MainActivity main = login();
        click(main, R.id.tv_group_list);
        Intent next = nextStarted(main);
        assertEquals(GroupOrderActivity.class.getName(), next.getComponent().getClassName());
        GroupOrderActivity orders = launch(GroupOrderActivity.class, next);
        // The list stays empty until the first page arrives, so returning before this wait would
        // make the callers' count assertions race the request.
        waitFor(() -> list(orders).getAdapter().getCount() > 0);
        return orders;
    }

    /**
     * Robolectric's shadow performItemClick calls the list's item-click listener. The Intent it
     * starts is checked for the expected class and then used to launch that screen.
     */
    private static <T extends Activity> T openRow(Activity from, int position, Class<T> type) {
        shadowOf(list(from)).performItemClick(position);
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private static GroupOrderDetailsActivity details(Activity from, int position) {
        GroupOrderDetailsActivity d = openRow(from, position, GroupOrderDetailsActivity.class);
        // The details screen fills in after its request, so an empty order number means it has not
        // loaded yet.
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv_order_num).length() > 0);
        return d;
    }

    /** Types the code in the verify dialog and confirms it. */
    private static void enterCode(String code) {
        // Takes the most recently shown dialog, which has to be the verify dialog opened by the
        // click just before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.code_input)).setText(code);
        dialog.findViewById(R.id.code_confirm).performClick();
        // Lets pending work run so the dialog's outcome, a toast or a started screen, is visible
        // to the following checks.
        settle();
    }

    /** On the redeeming screen the dialog led to: checks the ticket, confirms and waits for the answer. */
    private static void redeem(Activity from, String title) {
        // `from` is the activity that started the redeeming screen: the list or details screen
        // after a typed code, or MainActivity.instance after a scan.
        Intent next = nextStarted(from);
        assertEquals(GroupTickResumeActivity.class.getName(), next.getComponent().getClassName());
        GroupTickResumeActivity resume = launch(GroupTickResumeActivity.class, next);
        assertEquals(title, text(resume.getWindow().getDecorView(), R.id.tv_tuan_title));
        // The toast count is taken before the click, so the wait notices the server's answer even
        // if the same text was shown earlier.
        int toasts = ShadowToast.shownToastCount();
        click(resume, R.id.tv_confirm);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(resume.getString(R.string.核销成功), lastToast());
    }

    @Test
    public void browseOrdersToUseAndFinished() {
        GroupOrderActivity orders = openOrders();
        // The seed data has two to-use orders, with 3001 in the first row.
        assertEquals(2, list(orders).getAdapter().getCount());
        View first = row(orders, 0);
        assertEquals("3001", text(first, R.id.tv_order_num));
        assertEquals("待使用", text(first, R.id.tv_order_status));
        assertEquals("鲜果双人拼盘", text(first, R.id.tv_group_product_name));
        assertEquals("X2份", text(first, R.id.tv_group_num));
        assertEquals("￥29.90", text(first, R.id.tv_amount));
        assertEquals(orders.getString(R.string.验证), text(first, R.id.tv_reply));

        // title_right switches from the to-use list to the finished orders.
        click(orders, R.id.title_right);
        Intent next = nextStarted(orders);
        assertEquals(GroupOrderCompleteActivity.class.getName(), next.getComponent().getClassName());
        GroupOrderCompleteActivity done = launch(GroupOrderCompleteActivity.class, next);
        waitFor(() -> list(done).getAdapter().getCount() > 0);
        // Three finished rows: 3003 has a comment with no reply, the next awaits a comment, and
        // the last is cancelled.
        assertEquals(3, list(done).getAdapter().getCount());
        assertEquals("3003", text(row(done, 0), R.id.tv_order_num));
        assertEquals(done.getString(R.string.回复), text(row(done, 0), R.id.tv_reply)); // 有评价, 未回复
        assertEquals(done.getString(R.string.等待评价), text(row(done, 1), R.id.tv_reply));
        assertEquals("已取消", text(row(done, 2), R.id.tv_order_status));
    }

    @Test
    public void ordersPageAndStopPastTheLastPage() throws Exception {
        // Copies order 3002 ten times as 3100–3109, each with a dateline 100+i seconds earlier, so
        // 3109 is the oldest and lands last (row 11). Together with the two seed orders that makes
        // 12: ten on page one and two on page two.
        for (int i = 0; i < 10; i++) { // 再有 10 单待使用: 共 12 单, 两页
            JsonObject o = Store.copy(order("3002"));
            o.addProperty("order_id", String.valueOf(3100 + i));
            o.addProperty("dateline", String.valueOf(Long.parseLong(o.get("dateline").getAsString()) - 100 - i));
            // Each copy gets its own ticket number, so no two orders share a ticket code.
            o.getAsJsonObject("ticket").addProperty("number", String.valueOf(60013100 + i));
            server.store().list("tuan_orders").add(o);
        }
        GroupOrderActivity orders = openOrders();
        assertEquals(10, list(orders).getAdapter().getCount());
        SpringView spring = orders.findViewById(R.id.spring_view);
        // The load-more listener is read from SpringView's private "listener" field by reflection
        // and called directly instead of dragging; if that field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field f = SpringView.class.getDeclaredField("listener");
        f.setAccessible(true);
        SpringView.OnFreshListener more = (SpringView.OnFreshListener) f.get(spring);
        more.onLoadmore();
        waitFor(() -> list(orders).getAdapter().getCount() == 12);
        assertEquals(12, list(orders).getAdapter().getCount());
        more.onLoadmore(); // 第三页是空的: 列表不变
        // After the empty third page, the count must still be 12, neither cleared nor duplicated.
        settle();
        assertEquals(12, list(orders).getAdapter().getCount());
        assertEquals("3109", text(row(orders, 11), R.id.tv_order_num));
    }

    @Test
    public void detailsShowTheTicketAndTheComment() {
        GroupOrderActivity orders = openOrders();
        // Row 0 is order 3001, whose ticket is unused, so the bottom button offers redeeming.
        GroupOrderDetailsActivity toUse = details(orders, 0);
        View v = toUse.getWindow().getDecorView();
        assertEquals("3001", text(v, R.id.tv_order_num));
        assertEquals("李女士", text(v, R.id.tv_customer_name));
        assertEquals("60013001", text(v, R.id.tv_ticket_code));
        assertEquals(toUse.getString(R.string.未使用), text(v, R.id.tv_ticket_status));
        assertEquals(toUse.getString(R.string.核销), text(v, R.id.tv_bottom));

        click(orders, R.id.title_right);
        GroupOrderCompleteActivity done = launch(GroupOrderCompleteActivity.class, nextStarted(orders));
        waitFor(() -> list(done).getAdapter().getCount() > 0);
        // Row 0 of the finished list is 3003, the order with a comment and two photos.
        GroupOrderDetailsActivity used = details(done, 0);
        v = used.getWindow().getDecorView();
        assertEquals("3003", text(v, R.id.tv_order_num));
        assertEquals(used.getString(R.string.已完成), text(v, R.id.tv_ticket_status));
        assertEquals("拼盘分量足, 水果新鲜", text(v, R.id.tv_eva_content));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_comment).getVisibility());

        GridView photos = used.findViewById(R.id.gv_photo);
        assertEquals(2, photos.getAdapter().getCount());
        // Clicking the second photo should pass the whole picture list plus page 1, so the viewer
        // opens at that photo.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent look = nextStarted(used);
        assertEquals(LookImageActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("comment/301_2.jpg", look.getStringArrayListExtra("pics").get(1));
        assertEquals(1, look.getIntExtra("page", 0));

        // For a commented order, the bottom button opens the reply screen with type "group" and
        // the Comment passed as a Serializable extra.
        click(used, R.id.tv_bottom);
        Intent reply = nextStarted(used);
        assertEquals(EvaluationReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("group", reply.getStringExtra("type"));
        assertEquals("301", ((Comment) reply.getSerializableExtra("comment")).comment_id);
    }

    @Test
    public void verifyFromTheList() {
        GroupOrderActivity orders = openOrders();
        click(orders, R.id.title_right);
        GroupOrderCompleteActivity done = launch(GroupOrderCompleteActivity.class, nextStarted(orders));
        waitFor(() -> list(done).getAdapter().getCount() > 0);
        // The finished screen stays in the background while the to-use list is used; its count of
        // 3 is fixed here so the later pull-down can be seen to add exactly one.
        loadMore(done.getWindow().getDecorView()); // 上拉一次: 第二页是空的
        assertEquals(3, list(done).getAdapter().getCount());

        // Each to-use row has its own verify button (tv_reply), which opens the code dialog.
        row(orders, 0).findViewById(R.id.tv_reply).performClick();
        enterCode("60013001");
        redeem(orders, "鲜果双人拼盘");

        JsonObject o = order("3001");
        // A successful redeem writes order_status "8" and ticket status "1"; HomeTest checks the
        // same pair.
        assertEquals("8", o.get("order_status").getAsString());
        assertEquals("1", o.getAsJsonObject("ticket").get("status").getAsString());
        // 列表刷新: 这单移到已完成
        waitFor(() -> list(orders).getAdapter().getCount() == 1);
        // Order 3002 is the only one left to use.
        assertEquals("3002", text(row(orders, 0), R.id.tv_order_num));
        // 已完成下拉刷新: 这单在最前
        pullDown(done.getWindow().getDecorView());
        // The redeemed order 3001 now appears at the top of the finished list, so the count grows
        // from 3 to 4.
        waitFor(() -> list(done).getAdapter().getCount() == 4);
        assertEquals(4, list(done).getAdapter().getCount());
        assertEquals("3001", text(row(done, 0), R.id.tv_order_num));
    }

    @Test
    public void verifyFromTheDetailsByScanning() {
        GroupOrderActivity orders = openOrders();
        // Row 1 is order 3002.
        GroupOrderDetailsActivity d = details(orders, 1);
        click(d, R.id.tv_bottom);
        // The dialog's scan button starts the scanner instead of taking a typed code.
        ShadowDialog.getLatestDialog().findViewById(R.id.code_scan).performClick();
        Intent scan = nextStarted(d);
        assertEquals(ScallingActivity.class.getName(), scan.getComponent().getClassName());
        ScallingActivity scanner = launch(ScallingActivity.class, scan);
        shadowOf(scanner).getNextStartedActivity(); // 它先请求相机权限
        // handleResult is called directly with a zxing Result in place of a camera read.
        scanner.handleResult(new Result("60013002", null, null, BarcodeFormat.QR_CODE));
        // After a scan, the redeeming screen is started from MainActivity.instance, not from the
        // details screen, so the next Intent is read there.
        redeem(MainActivity.instance, "牛奶整箱特惠");

        assertEquals("1", order("3002").getAsJsonObject("ticket").get("status").getAsString());
        // 详情刷新: 券已用
        waitFor(() -> d.getString(R.string.已完成).equals(text(d.getWindow().getDecorView(), R.id.tv_ticket_status)));
        // The details screen reloads by itself once the redeem succeeds.
        assertEquals(d.getString(R.string.已完成), text(d.getWindow().getDecorView(), R.id.tv_ticket_status));
    }

    @Test
    public void emptyCodeIsRefused() {
        GroupOrderActivity orders = openOrders();
        row(orders, 0).findViewById(R.id.tv_reply).performClick();
        // An empty code is refused with a toast, no screen is started, and the ticket keeps status
        // "0".
        enterCode("");
        assertEquals(orders.getString(R.string.密码不能为空), lastToast());
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
        assertEquals("0", order("3001").getAsJsonObject("ticket").get("status").getAsString());
    }

    @Test
    public void ticketLogPagesTheUsedTickets() {
        MainActivity main = login();
        click(main, R.id.tv_tick_list); // 首页的 核销记录
        Intent next = nextStarted(main);
        assertEquals(GroupTickListActivity.class.getName(), next.getComponent().getClassName());
        GroupTickListActivity log = launch(GroupTickListActivity.class, next);
        ListView lv = list(log);
        // The adapter count includes the footer row, so the wait asks for more than one item
        // rather than any.
        waitFor(() -> lv.getAdapter().getCount() > 1);
        assertEquals(3, lv.getAdapter().getCount()); // 两张已用的券 + 脚
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("60013003", text(first, R.id.tv_tick_code));
        assertEquals("鲜果双人拼盘", text(first, R.id.tv_ticket_name));
        assertEquals("￥29.90", text(first, R.id.tv_ticket_money));

        // 滚到底: 下一页是空的, 脚上写没有更多数据了
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Once the empty next page comes back, the footer's loading_text shows the no-more-data
        // string, and the count stays at 3.
        TextView footer = log.findViewById(R.id.loading_text);
        waitFor(() -> log.getString(R.string.没有更多数据了).equals(footer.getText().toString()));
        assertEquals(log.getString(R.string.没有更多数据了), footer.getText().toString());
        assertEquals(3, lv.getAdapter().getCount());

        click(log, R.id.iv_right_corner); // 核销: 扫码
        assertEquals(ScallingActivity.class.getName(), nextStarted(log).getComponent().getClassName());
    }
}
