/*
 * Tests the statistics screen reached from grid entry 4 of the home screen, covering its income,
 * order-count, order-source and product-sales tabs. Each test edits or reseeds records in the fake
 * server's store, opens the screen, clicks a tab title and waits until that tab's loading cover is
 * gone, then reads text fields and chart data. When a test changes a record after reading a
 * baseline, it opens a fresh StatsActivity so that a new fetch sees the change.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.StatsActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The statistics (grid's 统计 entry → StatsActivity and its four tabs). */
public class StatsTest extends AppTestSupport {

    /** From the home screen's grid (entry 4) to the statistics screen. */
    private StatsActivity openStats() {
        MainActivity main = login();
        GridView grid = main.findViewById(R.id.gv_home_function);
        waitFor(() -> grid.getAdapter() != null);
        // The clicked view comes from the adapter's own getView, and the position and id passed
        // are both 4, so the grid's click listener sees the same arguments a real tap on entry 4
        // would give.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        Intent next = nextStarted(main);
        // Checking the started intent's target before launching it fails early with a clear
        // message if entry 4 leads elsewhere.
        assertEquals(StatsActivity.class.getName(), next.getComponent().getClassName());
        return launch(StatsActivity.class, next);
    }

    /** Clicks the tab title and returns that tab's view once its answer is in (the loading cover gone). */
    private View tab(StatsActivity stats, int titleId, int index) {
        click(stats, titleId);
        ViewPager pager = stats.findViewById(R.id.viewpager);
        // Asserting the current page ties each title id to its page index, so a wrong
        // title-to-page mapping fails here and not in a later field lookup.
        assertEquals(index, pager.getCurrentItem());
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The tab is only ready when its fragment has a view and the fl_loading cover is GONE.
        // Reading fields earlier would return the placeholder values shown before the answer
        // arrives.
        waitFor(() -> f.getView() != null && f.getView().findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        return f.getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Copies each entry's y value in order, so chart contents can be compared with a plain list of
     * floats.
     */
    private static List<Float> values(List<Entry> entries) {
        List<Float> out = new ArrayList<>();
        for (Entry e : entries) out.add(e.getVal());
        return out;
    }

    /** Removes every order of the shop: takeaway, group-buy and discount pay. */
    private void noOrders() {
        // All three order collections are cleared for shop "1", so the only data a test sees is
        // what it loads afterwards.
        for (String c : new String[]{"orders", "tuan_orders", "maidan"}) {
            server.store().remove(c, "shop_id", "1");
        }
    }

    @Test
    public void incomeCountsADeliveredOrder() {
        StatsActivity stats = openStats();
        View v = tab(stats, R.id.text1, 0);
        // Today's and total income are read as a baseline so the later assertions can check the
        // +58 difference without depending on the seed's amounts.
        double today = Double.parseDouble(text(v, R.id.income_today_money));
        double total = Double.parseDouble(text(v, R.id.income_total_money));
        LineChart week = v.findViewById(R.id.line_chart_week);
        assertEquals(7, week.getData().getXVals().size());
        // `LocalDate.now().toString()` is `yyyy-MM-dd`, and substring(5) drops the year and its
        // dash. The seventh and last label must therefore be today's month-day.
        assertEquals(LocalDate.now().toString().substring(5), week.getData().getXVals().get(6));
        assertEquals(30, ((LineChart) v.findViewById(R.id.line_chart_month)).getData().getXVals().size());
        // The seed must already hold some income, or the later `total + 58` check would not show
        // that existing income is kept.
        assertNotEquals("0.00", text(v, R.id.income_total_money));

        // 订单 1002 (58.00, 今天) 送达后收入多了 58.00
        JsonObject order = server.store().find("orders", "order_id", "1002");
        // The record returned by find is the store's own object, so setting status "8" changes
        // what the next fetch reports.
        order.addProperty("order_status", "8");
        v = tab(openStats(), R.id.text1, 0);
        // With a baseline of 12.5, for example, the expected text is `String.format("%.2f",
        // 70.5)`, which gives "70.50".
        assertEquals(String.format("%.2f", today + 58), text(v, R.id.income_today_money));
        assertEquals(String.format("%.2f", total + 58), text(v, R.id.income_total_money));
        week = v.findViewById(R.id.line_chart_week);
        // Index 6 of the first data set is today's point, and it must equal today's new income
        // within 0.01.
        float lastDay = week.getData().getDataSets().get(0).getYVals().get(6).getVal();
        assertEquals(today + 58, lastDay, 0.01);
        // leaving before the figures arrive keeps the app up
        closeBeforeTheAnswer(StatsActivity.class, stats.getIntent());
    }

    @Test
    public void ordersCountARedeemedCode() {
        View v = tab(openStats(), R.id.text2, 1);
        int total = Integer.parseInt(text(v, R.id.tv_total_order));
        int week = Integer.parseInt(text(v, R.id.tv_week_order));
        LineChart chart = v.findViewById(R.id.line_chart_week);
        float sum = 0;
        for (float f : values(chart.getData().getDataSets().get(0).getYVals())) sum += f;
        // The week chart's seven daily counts must add up to the week total shown in
        // tv_week_order.
        assertEquals(week, sum, 0.01);

        // 团购订单 3001 的券码核销后多算一单
        JsonObject tuan = server.store().find("tuan_orders", "order_id", "3001");
        tuan.addProperty("order_status", "8");
        // A group-buy order counts only with both a status of "8" and a used_time on its ticket.
        // Both are set here, so total and week counts each rise by exactly one.
        tuan.getAsJsonObject("ticket").addProperty("used_time", backend.Store.now());
        v = tab(openStats(), R.id.text2, 1);
        assertEquals(String.valueOf(total + 1), text(v, R.id.tv_total_order));
        assertEquals(String.valueOf(week + 1), text(v, R.id.tv_week_order));
    }

    @Test
    public void sourcesShareTheOrders() {
        // 今天成交: android 一单, 手机网页 (wap, 算在微信里) 一单; ios 那单还没接
        noOrders();
        // According to the comment above, three orders are placed today. Only orders 1 and 2 have
        // status "8", and order 3 still has "0".
        server.store().load("{\"orders\": ["
                + "{\"order_id\": \"1\", \"shop_id\": \"1\", \"order_from\": \"android\", \"order_status\": \"8\", \"amount\": \"10\", \"dateline\": \"today+100\"},"
                + "{\"order_id\": \"2\", \"shop_id\": \"1\", \"order_from\": \"wap\", \"order_status\": \"8\", \"amount\": \"10\", \"dateline\": \"today+200\"},"
                + "{\"order_id\": \"3\", \"shop_id\": \"1\", \"order_from\": \"ios\", \"order_status\": \"0\", \"amount\": \"10\", \"dateline\": \"today+300\"}]}");
        View v = tab(openStats(), R.id.text3, 2);
        PieChart week = v.findViewById(R.id.pie_chart_week);
        assertEquals(Arrays.asList("Android", "IOS", "微信"), week.getData().getXVals());
        // There are two counted orders, one from android and one from wap (counted under 微信), so
        // each gets 1/2 = 50%. IOS still shows a 0 slice because its only order is not counted.
        assertEquals(Arrays.asList(50f, 0f, 50f), values(week.getData().getDataSet().getYVals()));
    }

    @Test
    public void productSales() {
        noOrders();
        server.store().load("{\"orders\": [{\"order_id\": \"1\", \"shop_id\": \"1\", \"order_status\": \"8\","
                + " \"amount\": \"40\", \"dateline\": \"today+100\", \"products\": ["
                + "{\"product_name\": \"纯牛奶\", \"product_number\": \"1\"},"
                + "{\"product_name\": \"红富士苹果\", \"product_number\": \"3\"}]}]}");
        View v = tab(openStats(), R.id.text4, 3);
        PieChart month = v.findViewById(R.id.pie_chart_month);
        assertEquals(Arrays.asList("红富士苹果", "纯牛奶"), month.getData().getXVals());
        // Quantities are 3 and 1, so the shares are 3/4 = 75% and 1/4 = 25%. The larger product is
        // listed first, even though it comes second in the order's products.
        assertEquals(Arrays.asList(75f, 25f), values(month.getData().getDataSet().getYVals()));
    }

    @Test
    public void noOrdersShowZeros() {
        noOrders();
        StatsActivity stats = openStats();
        View v = tab(stats, R.id.text1, 0);
        assertEquals("0.00", text(v, R.id.income_today_money));
        assertEquals("0.00", text(v, R.id.income_week_money));
        assertEquals("0.00", text(v, R.id.income_month_money));
        assertEquals("0.00", text(v, R.id.income_total_money));
        v = tab(stats, R.id.text2, 1);
        assertEquals("0", text(v, R.id.tv_today_order));
        assertEquals("0", text(v, R.id.tv_total_order));
        v = tab(stats, R.id.text3, 2);
        PieChart pie = v.findViewById(R.id.pie_chart_month);
        // With no orders the source pie still gets a data object, not null.
        assertNotNull(pie.getData());
        v = tab(stats, R.id.text4, 3);
        pie = v.findViewById(R.id.pie_chart_week);
        assertNotNull(pie.getData());
        // The product pie on the sales tab gets data with zero entries rather than no data.
        assertEquals(0, pie.getData().getDataSet().getYVals().size());
        // An empty store must not produce the 出现异常 toast.
        assertNotEquals(stats.getString(R.string.出现异常), lastToast());
    }
}
