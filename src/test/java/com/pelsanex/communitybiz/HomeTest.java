/*
 * Exercises the home screen after login: dashboard figures, pull-to-refresh, the offline panel and
 * retry, and leaving by pressing back twice. It also covers redeeming typed or scanned codes and
 * the function grid. Tests edit the server store before login to set up a case and read it after a
 * redeem to see what was written. The store objects returned by shop() and ticket() are edited in
 * place. The redeem and confirm helpers wait for a new screen or a new toast, because each answer
 * arrives asynchronously.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelsanex.communitybiz.activity.CustomerManagerActivity;
import com.pelsanex.communitybiz.activity.DiscountSettingActivity;
import com.pelsanex.communitybiz.activity.FunctionSwitchActivity;
import com.pelsanex.communitybiz.activity.GroupManagerActivity;
import com.pelsanex.communitybiz.activity.GroupTickResumeActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.OutDeliverManagerActivity;
import com.pelsanex.communitybiz.activity.ScallingActivity;
import com.pelsanex.communitybiz.activity.ShopEvaluationActivity;
import com.pelsanex.communitybiz.activity.ShopKeeperActivity;
import com.pelsanex.communitybiz.activity.ShopSettingActivity;
import com.pelsanex.communitybiz.activity.StatsActivity;
import com.pelsanex.communitybiz.activity.WaimaiDeliverActivity;
import com.pelsanex.communitybiz.activity.WaimaiOpenActivity;
import com.pelsanex.communitybiz.activity.WaimaiResumeActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home screen (dashboard, redeeming a code typed or scanned, the function grid). */
public class HomeTest extends AppTestSupport {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Shop 1 is the shop whose orders the dashboard tests edit; changes made to it before login()
     * show up on the home screen.
     */
    private JsonObject shop() {
        return server.store().find("shops", "shop_id", "1");
    }

    /**
     * The ticket sits inside the group order record, so editing the returned object changes the
     * stored ticket; the expiry case relies on this.
     */
    private JsonObject ticket(String orderId) {
        return server.store().find("tuan_orders", "order_id", orderId).getAsJsonObject("ticket");
    }

    /** Pulls the dashboard down, as the user does, and waits for the figures. */
    private static void pull(MainActivity main) throws Exception {
        // Reflection reads SwipeRefreshLayout's private "listener" field, and onRefresh is called
        // directly. setRefreshing(true) comes first because otherwise the wait on isRefreshing
        // would pass at once, before the answer arrives.
        SwipeRefreshLayout layout = main.findViewById(R.id.refresh_layout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("listener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        waitFor(() -> !layout.isRefreshing());
    }

    /** Types the code in the ticket field, presses its button and returns the screen it opens (null if none). */
    private static Intent redeem(MainActivity main, String code) {
        int toasts = ShadowToast.shownToastCount();
        // A one-element array lets the lambda keep the Intent; getNextStartedActivity removes it
        // from the queue, so it must be stored when first seen.
        Intent[] next = new Intent[1];
        type(main, R.id.et_ticket_code, code);
        click(main, R.id.fl_ticket_btn);
        // Stops on either a started screen or a new toast. When only a toast came, next[0] is
        // still null and null is returned.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                || ShadowToast.shownToastCount() > toasts);
        return next[0];
    }

    /** Presses "confirm" on a redeeming screen and waits for the answer. */
    private static void confirm(Activity resume) {
        // Counting toasts before the click catches the answer even if its text repeats an earlier
        // toast.
        int toasts = ShadowToast.shownToastCount();
        click(resume, R.id.tv_confirm);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void dashboardShowsTheShop() {
        // 今天两单 (一单已取消不算), 昨天一单
        server.store().remove("orders", "shop_id", "1");
        // Shop 1's existing orders are removed first, so the totals depend only on these four
        // rows. The datelines are given relative to today.
        server.store().load("{\"orders\": ["
                + "{\"order_id\": \"1\", \"shop_id\": \"1\", \"order_status\": \"8\", \"amount\": \"36.50\", \"dateline\": \"today+100\"},"
                + "{\"order_id\": \"2\", \"shop_id\": \"1\", \"order_status\": \"0\", \"amount\": \"58.00\", \"dateline\": \"today+200\"},"
                + "{\"order_id\": \"3\", \"shop_id\": \"1\", \"order_status\": \"-1\", \"amount\": \"20.00\", \"dateline\": \"today+300\"},"
                + "{\"order_id\": \"4\", \"shop_id\": \"1\", \"order_status\": \"8\", \"amount\": \"45.00\", \"dateline\": \"today-100\"}]}");
        MainActivity main = login();
        assertEquals("1286.50", text(main, R.id.tv_account));
        // 94.50 = 36.50 + 58.00, with a count of 2: order 3 is cancelled (status -1) and order 4
        // is dated yesterday, so neither counts.
        assertEquals("94.50", text(main, R.id.tv_today_money));
        assertEquals("2", text(main, R.id.tv_orders));
        assertEquals("3", text(main, R.id.title_msg));
        // The seeded shop is verified, so the verified panel shows and the ask-to-verify panel is
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_verify).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_no_verify).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_net).getVisibility());
    }

    @Test
    public void pullToRefreshShowsNewFigures() throws Exception {
        MainActivity main = login();
        // The figures before the new order are read first, so the checks below do not depend on
        // the seed data.
        double money = Double.parseDouble(text(main, R.id.tv_today_money));
        int orders = Integer.parseInt(text(main, R.id.tv_orders));
        server.store().load("{\"orders\": [{\"order_id\": \"1100\", \"shop_id\": \"1\", \"order_status\": \"0\","
                + " \"amount\": \"10.00\", \"dateline\": \"now\"}]}");
        // Adds 100 unread messages of type 4, so the unread count is well above 99.
        for (int i = 0; i < 100; i++) {
            server.store().load("{\"messages\": [{\"shop_id\": \"1\", \"type\": \"4\", \"is_read\": \"0\"}]}");
        }
        pull(main);
        assertEquals(String.format("%.2f", money + 10), text(main, R.id.tv_today_money));
        assertEquals(String.valueOf(orders + 1), text(main, R.id.tv_orders));
        // A count above 99 is shown as "99+" rather than the number.
        assertEquals("99+", text(main, R.id.title_msg));
    }

    @Test
    public void noNetworkPanelAndRetry() throws Exception {
        MainActivity main = login();
        // With the server stopped, the refresh fails; the offline panel and a network-error toast
        // appear.
        server.stop();
        pull(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_net).getVisibility());
        assertEquals(main.getString(R.string.网络异常), lastToast());

        // Port 0 lets the new server take any free port. http.proxyPort is set to that port so the
        // app's HTTP requests reach it, and clicking the no_net panel retries.
        server = BackendServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        click(main, R.id.no_net);
        waitFor(() -> main.findViewById(R.id.no_net).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.no_net).getVisibility());
        assertEquals("1286.50", text(main, R.id.tv_account));
    }

    @Test
    public void backPressedTwiceLeaves() {
        MainActivity main = login();
        // The first back press only shows a toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.再按一次退出程序), lastToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void redeemATypedGroupBuyTicket() {
        MainActivity main = login();
        double money = Double.parseDouble(text(main, R.id.tv_today_money));
        // The expected order count is computed before the redeem, since a redeemed ticket adds one
        // to today's orders.
        String orders = String.valueOf(Integer.parseInt(text(main, R.id.tv_orders)) + 1);
        Intent next = redeem(main, "60013001");
        assertEquals(GroupTickResumeActivity.class.getName(), next.getComponent().getClassName());
        GroupTickResumeActivity resume = launch(GroupTickResumeActivity.class, next);
        assertEquals("鲜果双人拼盘", text(resume, R.id.tv_tuan_title));
        assertEquals("￥59.80", text(resume, R.id.tv_price));
        assertEquals("X2", text(resume, R.id.tv_num));
        // tv_code may carry text before the code, so only the ending is checked.
        assertTrue(text(resume, R.id.tv_code).endsWith("60013001"));

        confirm(resume);
        assertEquals(resume.getString(R.string.核销成功), lastToast());
        assertTrue(resume.isFinishing());
        assertEquals("1", ticket("3001").get("status").getAsString());
        assertTrue(ticket("3001").has("used_time"));
        assertEquals("8", server.store().find("tuan_orders", "order_id", "3001").get("order_status").getAsString());

        // 回到首页: 今天的收入和订单算上了这张券
        main.requestInfo(false);
        waitFor(() -> orders.equals(text(main, R.id.tv_orders)));
        assertEquals(orders, text(main, R.id.tv_orders));
        // Today's income grows by the shown price, 59.80.
        assertEquals(String.format("%.2f", money + 59.80), text(main, R.id.tv_today_money));

        // 用过的券不能再核销
        assertEquals(null, redeem(main, "60013001"));
        // The second attempt returns null because the server answers with a toast and no screen is
        // started.
        assertEquals("该券码已使用", lastToast());
    }

    @Test
    public void redeemATypedPickupCode() {
        MainActivity main = login();
        // Code 80011002 belongs to takeaway order 1002, so the takeaway redeeming screen opens
        // instead of the group-buy one.
        Intent next = redeem(main, "80011002");
        assertEquals(WaimaiResumeActivity.class.getName(), next.getComponent().getClassName());
        WaimaiResumeActivity resume = launch(WaimaiResumeActivity.class, next);
        assertEquals("1002", text(resume, R.id.tv_order_num));
        assertEquals("80011002", text(resume, R.id.tv_code));
        assertEquals("张先生", text(resume, R.id.tv_name));
        assertEquals("￥58.00", text(resume, R.id.tv_actual_amount));

        confirm(resume);
        assertEquals(resume.getString(R.string.核销成功), lastToast());
        JsonObject order = server.store().find("orders", "order_id", "1002");
        assertEquals("8", order.get("order_status").getAsString());
        assertTrue(order.has("finish_time"));
        JsonArray logs = order.getAsJsonArray("logs");
        // The server appends a log entry, and the last one carries status "8".
        assertEquals("8", logs.get(logs.size() - 1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void emptyUnknownAndUsedCodesAreRefused() {
        MainActivity main = login();
        // A code of only spaces is refused the same way as an empty one.
        assertEquals(null, redeem(main, "  "));
        assertEquals("请输入券码", lastToast());
        assertEquals(null, redeem(main, "12345678"));
        assertEquals("券码不存在", lastToast());
        // Ticket 60013003 belongs to the finished order 3003 and is already used.
        assertEquals(null, redeem(main, "60013003"));
        assertEquals("该券码已使用", lastToast());
        // 有效期到昨天的券
        ticket("3002").addProperty("ltime", String.valueOf(System.currentTimeMillis() / 1000 - 86400));
        // ltime is set to a Unix time in seconds, one day (86400 s) ago, so the ticket has expired
        // and its status stays "0".
        assertEquals(null, redeem(main, "60013002"));
        assertEquals("该券码已过期", lastToast());
        assertEquals("0", ticket("3002").get("status").getAsString());
    }

    @Test
    public void redeemAScannedCode() {
        MainActivity main = login();
        // iv_second_right opens the scanner.
        click(main, R.id.iv_second_right);
        Intent scan = nextStarted(main);
        assertEquals(ScallingActivity.class.getName(), scan.getComponent().getClassName());
        ScallingActivity scanner = launch(ScallingActivity.class, scan);
        shadowOf(scanner).getNextStartedActivity(); // 它先请求相机权限
        scanner.handleResult(new Result("60013002", null, null, BarcodeFormat.QR_CODE));
        // The scanner finishes after a read and the redeeming screen is started from main, so the
        // next Intent is taken there.
        assertTrue(scanner.isFinishing());

        Intent next = nextStarted(main);
        assertEquals(GroupTickResumeActivity.class.getName(), next.getComponent().getClassName());
        GroupTickResumeActivity resume = launch(GroupTickResumeActivity.class, next);
        assertEquals("牛奶整箱特惠", text(resume, R.id.tv_tuan_title));
        confirm(resume);
        assertEquals("1", ticket("3002").get("status").getAsString());
    }

    /**
     * Clicks a grid cell and returns the class name of the started screen, or null when none was
     * started; an unverified shop gets a toast instead.
     */
    private static String open(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gv_home_function);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void functionGridOpensEachScreen() {
        MainActivity main = login();
        // Grid cells in order from position 0; cell i must open screens[i].
        Class<?>[] screens = {DiscountSettingActivity.class, OutDeliverManagerActivity.class,
                WaimaiDeliverActivity.class, ShopEvaluationActivity.class, StatsActivity.class,
                CustomerManagerActivity.class, GroupManagerActivity.class, ShopSettingActivity.class,
                FunctionSwitchActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), open(main, i));
        }
    }

    @Test
    public void takeawayClosedOpensTheOpeningScreen() {
        // With takeaway closed, cell 2 opens the opening screen instead of WaimaiDeliverActivity.
        shop().addProperty("waimai_open", "0");
        MainActivity main = login();
        assertEquals(WaimaiOpenActivity.class.getName(), open(main, 2));
    }

    @Test
    public void unverifiedShopIsAskedToVerify() {
        // With verify_name "0", the home screen asks the shop to verify and the grid refuses to
        // open screens.
        shop().addProperty("verify_name", "0");
        MainActivity main = login();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_verify).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_verify).getVisibility());
        assertEquals(null, open(main, 0));
        assertEquals(main.getString(R.string.您需要先完成认证), lastToast());

        click(main, R.id.tv_open_verify);
        assertEquals(ShopKeeperActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
