/*
 * Follows the message centre opened from the home screen's title and the function switch screen
 * opened from the home grid. The message tests read unread counts on the home badge and the tab
 * titles, page the order-message list, open a message and check that the read flag reaches both
 * the list and the store, then resume the home screen to see its badge drop. The switch test turns
 * one toggle off, saves, and reopens the screen to check the new flags were handed on.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.ToggleButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.activity.FunctionSwitchActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.MessageManagerActivity;

import org.junit.Test;

/** Messages (Main's message icon → MessageManagerActivity) and the function switches. */
public class MessageTest extends AppTestSupport {

    /**
     * Kept in a field so later steps can read the home screen's badge and grid after other screens
     * have opened on top of it.
     */
    private MainActivity main;

    private MessageManagerActivity openMessages() {
        main = login();
        // The badge must be visible before title_back is clicked; that click is asserted to start
        // MessageManagerActivity.
        waitFor(() -> main.findViewById(R.id.title_msg).getVisibility() == View.VISIBLE);
        click(main, R.id.title_back);
        Intent next = nextStarted(main);
        assertEquals(MessageManagerActivity.class.getName(), next.getComponent().getClassName());
        return launch(MessageManagerActivity.class, next);
    }

    /** The tab's view once its first answer is in (the loading cover gone). */
    private static View tab(MessageManagerActivity m, int index) {
        ViewPager pager = m.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        assertTrue(waitFor(() -> f.getView() != null && f.getView().findViewById(R.id.fl_loading).getVisibility() == View.GONE));
        return f.getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the list shows in row i: title and 未读/已读. */
    private static String row(ListView lv, int i) {
        View r = lv.getAdapter().getView(i, null, lv);
        return text(r, R.id.tv_msg_title) + "/" + text(r, R.id.tv_msg_read);
    }

    @Test
    public void readingAMessageMarksItReadAndTheCountsDrop() {
        MessageManagerActivity m = openMessages();
        // Badge 3 matches the tab counts 1, 1, 0 and 1 added up.
        assertEquals("3", text(main, R.id.title_msg));
        View order = tab(m, 0);
        // unread counts of the four kinds on the tabs
        assertEquals("(1)", text(m, R.id.tv_order_num));
        assertEquals("(1)", text(m, R.id.tv_evaluation_num));
        assertEquals("(0)", text(m, R.id.tv_complain_num));
        assertEquals("(1)", text(m, R.id.tv_system_num));
        ListView lv = order.findViewById(R.id.lv_message);
        // 10 rows per page; loading more adds the remaining 2, giving 12.
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("新订单/未读", row(lv, 0));
        loadMore(order);
        assertEquals(12, lv.getAdapter().getCount());

        // the system tab lists its own kind
        ListView sys = tab(m, 1).findViewById(R.id.lv_message);
        assertEquals("系统通知/未读", row(sys, 0));

        // Lays out the rows so the first can be clicked; opening it must drop the order tab to
        // (0), turn the row to 已读 and set is_read to 1 in the store.
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(0);
        waitFor(() -> "(0)".equals(text(m, R.id.tv_order_num)));
        assertEquals("(0)", text(m, R.id.tv_order_num));
        assertEquals("新订单/已读", row(lv, 0));
        assertEquals("1", server.store().find("messages", "msg_id", "1").get("is_read").getAsString());

        // back on the home screen the unread figure has dropped
        m.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> "2".equals(text(main, R.id.title_msg)));
        assertEquals("2", text(main, R.id.title_msg));
        // leaving before the messages arrive keeps the app up
        closeBeforeTheAnswer(MessageManagerActivity.class, m.getIntent());
    }

    @Test
    public void readingPastTheLastPageKeepsTheList() {
        View order = tab(openMessages(), 0);
        ListView lv = order.findViewById(R.id.lv_message);
        loadMore(order);
        assertEquals(12, lv.getAdapter().getCount());
        // Asking for page 3 returns nothing: every SpringView child other than the list, such as
        // the load-more footer, must then be GONE.
        loadMore(order);
        // page 3 is empty: the list stays as it was, no "暂无数据" cover, the footer gone
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals(View.GONE, order.findViewById(R.id.no_data).getVisibility());
        SpringView sv = order.findViewById(R.id.spring_view);
        for (int i = 0; i < sv.getChildCount(); i++) {
            if (sv.getChildAt(i) != lv) {
                assertEquals(View.GONE, sv.getChildAt(i).getVisibility());
            }
        }
    }

    @Test
    public void switchingFunctionsSticks() {
        main = login();
        GridView grid = main.findViewById(R.id.gv_home_function);
        waitFor(() -> grid.getAdapter() != null);
        // Grid entry 8 must start FunctionSwitchActivity.
        grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, 8);
        Intent next = nextStarted(main);
        assertEquals(FunctionSwitchActivity.class.getName(), next.getComponent().getClassName());
        FunctionSwitchActivity fs = launch(FunctionSwitchActivity.class, next);
        ToggleButton out = fs.findViewById(R.id.tb_out_open);
        ToggleButton group = fs.findViewById(R.id.tb_group_open);
        // Both the takeaway and group toggles start on; only the group one is turned off before
        // saving.
        assertTrue(out.isChecked());
        assertTrue(group.isChecked());
        group.setChecked(false);
        click(fs, R.id.bt_keep);
        waitFor(fs::isFinishing);
        assertTrue(fs.isFinishing());
        assertEquals("设置成功", lastToast());
        // have_tuan follows the group toggle and have_waimai the takeaway toggle: 0 and 1 after
        // this save.
        JsonObject shop = server.store().find("shops", "shop_id", "1");
        assertEquals("0", shop.get("have_tuan").getAsString());
        assertEquals("1", shop.get("have_waimai").getAsString());

        // Main reloads the shop (the "set" event) and hands the new switches on
        settle();
        grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, 8);
        FunctionSwitchActivity again = launch(FunctionSwitchActivity.class, nextStarted(main));
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_group_open)).isChecked());
        // The untouched tb_quan_open toggle is still on.
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_quan_open)).isChecked());
    }
}
