/*
 * Checks the customer manager reached from the home grid: a fans tab and an ordering-customers
 * tab, each a paged list loaded from the backend, plus a customer's details screen and its call
 * dialog. openCustomers logs in and opens the manager. tab switches the pager and waits for the
 * fragment's loading cover to go, so assertions read only loaded rows. row and rowOf render
 * adapter rows into one string of name, mobile, order count and spending, which the tests compare
 * with what the store holds.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.activity.CustomerDetailsActivity;
import com.pelsanex.communitybiz.activity.CustomerManagerActivity;
import com.pelsanex.communitybiz.activity.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shop's customers (grid's 客户管理 entry → CustomerManagerActivity) and a customer's details. */
public class CustomerTest extends AppTestSupport {

    /**
     * Grid entry 5 must start CustomerManagerActivity; the grid's adapter can be set after login
     * returns, hence the wait before clicking.
     */
    private CustomerManagerActivity openCustomers() {
        MainActivity main = login();
        GridView grid = main.findViewById(R.id.gv_home_function);
        waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        Intent next = nextStarted(main);
        assertEquals(CustomerManagerActivity.class.getName(), next.getComponent().getClassName());
        return launch(CustomerManagerActivity.class, next);
    }

    /** Clicks the tab title and returns that tab's fragment once its answer is in. */
    private static Fragment tab(CustomerManagerActivity c, int titleId, int index) {
        click(c, titleId);
        ViewPager pager = c.findViewById(R.id.viewpager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        assertTrue(waitFor(() -> f.getView() != null && f.getView().findViewById(R.id.fl_loading).getVisibility() == View.GONE));
        return f;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Row i as the user reads it: name, mobile, orders, spending. */
    private static String row(ListView lv, int i) {
        // The row view is built fresh from the adapter with no recycled view, so it shows the
        // adapter's current data rather than what is laid out on screen.
        View r = lv.getAdapter().getView(i, null, lv);
        return text(r, R.id.tv_customer_name) + " " + text(r, R.id.tv_customer_mobile) + " "
                + text(r, R.id.tv_customer_orders) + " " + text(r, R.id.tv_customer_amount);
    }

    /** The row of the customer with that name. */
    private static String rowOf(ListView lv, String name) {
        // Matches the name followed by a space, so a name that is only the prefix of another does
        // not match; returns null when no row matches.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (row(lv, i).startsWith(name + " ")) {
                return row(lv, i);
            }
        }
        return null;
    }

    @Test
    public void fansAndOrderingCustomersPageWithTheirCounts() {
        // 张先生's order is now completed: his figures come from the orders
        server.store().find("orders", "order_id", "1002").addProperty("order_status", "8");
        CustomerManagerActivity c = openCustomers();
        View fans = tab(c, R.id.tv_fans, 0).getView();
        ListView lv = fans.findViewById(R.id.lv_message);
        // 11 fans in all but a first page of 10; loadMore brings the eleventh, a fan with no
        // orders.
        assertEquals("本店粉丝量11名", text(fans, R.id.tv_customer_num));
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("李女士 13912345678 下单2次 ￥81.50", row(lv, 0));
        assertEquals("张先生 13698765432 下单1次 ￥58.00", row(lv, 1));
        loadMore(fans);
        assertEquals(11, lv.getAdapter().getCount());
        assertEquals("胡同学 13699990000 下单0次 ￥0.00", row(lv, 10));

        View ordered = tab(c, R.id.tv_order_customer, 1).getView();
        ListView lv2 = ordered.findViewById(R.id.lv_message);
        // The expected count is the number of distinct uid values among shop 1's orders, so the
        // check follows the store's data rather than a fixed number.
        Set<String> uids = new HashSet<>();
        for (JsonObject o : server.store().findAll("orders", "shop_id", "1")) {
            uids.add(o.get("uid").getAsString());
        }
        assertEquals("本店下单客户共" + uids.size() + "名", text(ordered, R.id.tv_customer_num));
        assertEquals(uids.size(), lv2.getAdapter().getCount());
        assertEquals("张先生 13698765432 下单1次 ￥58.00", rowOf(lv2, "张先生"));
        // 赵女士 is no fan: her name is the order's contact; her only order was cancelled
        assertEquals("赵女士 13755556666 下单0次 ￥0.00", rowOf(lv2, "赵女士"));
        // leaving before the fans arrive keeps the app up
        closeBeforeTheAnswer(CustomerManagerActivity.class, c.getIntent());
    }

    @Test
    public void loadingPastTheLastPageKeepsTheList() {
        View fans = tab(openCustomers(), R.id.tv_fans, 0).getView();
        ListView lv = fans.findViewById(R.id.lv_message);
        // The second loadMore asks past the last page; the list must stay at 11 rows with the
        // no_data cover hidden and the header count unchanged.
        loadMore(fans);
        loadMore(fans);
        assertEquals(11, lv.getAdapter().getCount());
        assertEquals(View.GONE, fans.findViewById(R.id.no_data).getVisibility());
        assertEquals("本店粉丝量11名", text(fans, R.id.tv_customer_num));
    }

    @Test
    public void aCustomersDetailsAndCall() {
        CustomerManagerActivity c = openCustomers();
        Fragment fans = tab(c, R.id.tv_fans, 0);
        ListView lv = fans.getView().findViewById(R.id.lv_message);
        // populateItems lays out the list's children so performItemClick has a row at position 0
        // to click.
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(0);
        Intent next = nextStarted(c);
        assertEquals(CustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("uid"));
        CustomerDetailsActivity d = launch(CustomerDetailsActivity.class, next);
        // Waits until the details screen's custom field is set, then reads the name, phone, order
        // count and spending.
        waitFor(() -> d.custom != null);
        assertEquals("李女士", text(d, R.id.tv_client_name));
        assertEquals("13912345678", text(d, R.id.tv_client_phone));
        assertEquals("2", text(d, R.id.tv_order_num));
        assertEquals("￥81.50", text(d, R.id.tv_consume_money));
        assertEquals("(2条)", text(d, R.id.tv_order_number));
        ListView orders = d.findViewById(R.id.list_view);
        View first = orders.getAdapter().getView(0, null, orders);
        // Each order row shows its amount with a leading plus sign.
        assertEquals("+36.50", text(first, R.id.tv_amount));

        // The call icon first asks in a dialog; confirming must start an Intent whose data is tel:
        // followed by the customer's mobile.
        click(d, R.id.iv_call);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted(d);
        assertEquals("tel:13912345678", dial.getData().toString());
    }
}
