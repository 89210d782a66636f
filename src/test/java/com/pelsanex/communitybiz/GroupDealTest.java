/*
 * Exercises group-buy deal management through GroupManagerActivity's three tabs and the add/edit
 * screen, checking each change against the "tuans" records in the test server's store. OFF_SALE,
 * ON_SALE and EXPIRED index the activity's private fragments list, read by reflection in fragment;
 * tab and show reach each tab's list_view. tap, rowButton, pickDate and pickSheet settle after
 * clicking, so each click's work has run before the next step. Deal end times are compared as
 * epoch seconds of local midnight, which unix computes. photo writes an image file for the gallery
 * result to point at.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.pelsanex.communitybiz.activity.AddGroupProductActivity;
import com.pelsanex.communitybiz.activity.GroupManagerActivity;
import com.pelsanex.communitybiz.activity.GroupUseRuleActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.PhotoAndPictureActivity;
import com.pelsanex.communitybiz.activity.PreviewActivity;
import com.pelsanex.communitybiz.model.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Group-buy deals — the three tabs, on / off sale, extending, adding and editing a deal. */
public class GroupDealTest extends AppTestSupport {

    /**
     * Positions of the three tabs in the activity's fragments list, in page order.
     */
    static final int OFF_SALE = 0;
    static final int ON_SALE = 1;
    static final int EXPIRED = 2;

    // ---- helpers

    /** Logs in and opens the deals from the home grid (its group-buy entry, the seventh). */
    private GroupManagerActivity openDeals() {
        MainActivity main = login();
        GridView grid = main.findViewById(R.id.gv_home_function);
        // The grid click needs the adapter, so the helper waits until it is set.
        waitFor(() -> grid.getAdapter() != null);
        // Index 6 is the seventh grid entry; position is passed as both position and id.
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        GroupManagerActivity deals = launch(GroupManagerActivity.class, nextStarted(main));
        // The off-sale tab loads first, and a non-empty list there marks the screen as ready.
        waitFor(() -> tab(deals, OFF_SALE).getCount() > 0);
        return deals;
    }

    /** The fragment of tab i (its ViewPager's page). */
    @SuppressWarnings("unchecked")
    static Fragment fragment(Activity activity, int i) {
        try {
            Field f = activity.getClass().getDeclaredField("fragments");
            f.setAccessible(true);
            return ((List<Fragment>) f.get(activity)).get(i);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes an AssertionError, so the test fails with the
            // reflection cause.
            throw new AssertionError(e);
        }
    }

    static ListView tab(Activity activity, int i) {
        return fragment(activity, i).getView().findViewById(R.id.list_view);
    }

    /** Shows tab i as the user does (its title), its list loaded. */
    static ListView show(GroupManagerActivity deals, int i, int titleId) {
        click(deals, titleId);
        ListView list = tab(deals, i);
        // Waits until the tab's adapter exists and holds at least one row, so show only suits tabs
        // that are expected to be non-empty.
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        return list;
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Inflates each row anew from the adapter and reads its product name, so the titles
            // follow the adapter's current order.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_product_name))
                    .getText().toString());
        }
        return out;
    }

    /** Clicks a view of the fragment (ButterKnife takes one click per frame: let it settle). */
    static void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        settle();
    }

    /** Clicks a button of row pos. */
    static void rowButton(ListView list, int pos, int id) {
        list.getAdapter().getView(pos, null, list).findViewById(id).performClick();
        settle();
    }

    /** Picks the date in the date picker dialog last shown and confirms. */
    static void pickDate(LocalDate date) {
        // The dialog's DatePicker must carry the tag "date". DatePicker months run from 0 while
        // LocalDate's run from 1, so March (3) is passed as 2.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.getWindow().getDecorView().findViewWithTag("date"))
                .updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Only the positive button applies the picked date to the screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks item i of the action sheet last shown. */
    static void pickSheet(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.sheet_list);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        settle();
    }

    /** A small real image in the app's files dir, as the gallery would hand it. */
    static String photo(Activity activity) throws Exception {
        // The file name is fixed, so each call overwrites the same file in the files dir.
        File f = new File(activity.getFilesDir(), "deal.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==",
                    Base64.DEFAULT));
        }
        return f.getAbsolutePath();
    }

    static long unix(LocalDate date) {
        // Midnight of the day in the JVM's default zone, in seconds. The tests compare stored
        // ltime values with this, so the app must save a picked day as that instant.
        return date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    JsonObject deal(String id) {
        return server.store().find("tuans", "tuan_id", id);
    }

    // ---- jobs

    @Test
    public void dealsMoveBetweenTheTabs() {
        GroupManagerActivity deals = openDeals();
        ListView off = tab(deals, OFF_SALE);
        // The message lists the titles, so a wrong count shows which deals were there.
        assertEquals(titles(off).toString(), 1, off.getCount());
        assertEquals("进口牛奶整箱", titles(off).get(0));

        // 上架 one deal from its row
        rowButton(off, 0, R.id.tv_one);
        waitFor(() -> "1".equals(Store.str(deal("4"), "is_onsale")));
        assertEquals(deals.getString(R.string.修改成功), lastToast());
        waitFor(() -> off.getCount() == 0);
        assertEquals(0, off.getCount());

        // 下架 two chosen deals at once from the on-sale tab
        ListView on = show(deals, ON_SALE, R.id.tv_shelve);
        // The on-sale tab now holds four deals, including the one just moved.
        waitFor(() -> on.getCount() == 4);
        assertTrue(titles(on).contains("进口牛奶整箱"));
        // the status change kept the sort order: a refresh still shows the most sold first
        pullDown(fragment(deals, ON_SALE).getView(), R.id.list_view);
        List<Double> sales = new ArrayList<>();
        for (String t : titles(on)) {
            sales.add(Store.dbl(server.store().find("tuans", "title", t), "sales"));
        }
        List<Double> mostSoldFirst = new ArrayList<>(sales);
        mostSoldFirst.sort(Collections.reverseOrder());
        assertEquals(mostSoldFirst, sales);
        // Tapping ll_product_manager first is what lets rows 0 and 1 be checked. The chosen titles
        // are taken before any change.
        tap(fragment(deals, ON_SALE), R.id.ll_product_manager);
        List<String> chosen = titles(on).subList(0, 2);
        on.setItemChecked(0, true);
        on.setItemChecked(1, true);
        // ll_group_status takes the checked rows off sale: two rows move to the off-sale tab, and
        // 4 − 2 = 2 remain on sale.
        tap(fragment(deals, ON_SALE), R.id.ll_group_status);
        waitFor(() -> off.getCount() == 2);
        assertEquals(chosen.size(), titles(off).size());
        assertTrue(titles(off).containsAll(chosen));
        waitFor(() -> on.getCount() == 2);
        for (String t : chosen) {
            assertEquals("0", Store.str(server.store().find("tuans", "title", t), "is_onsale"));
        }

        // 延期 an expired deal: it leaves the expired tab
        ListView dated = show(deals, EXPIRED, R.id.tv_dated);
        // Two expired deals are seeded; the first row is the one extended.
        assertEquals(2, dated.getCount());
        String title = titles(dated).get(0);
        rowButton(dated, 0, R.id.tv_one);
        // Two months from today lies past now, so the extended deal no longer counts as expired.
        LocalDate until = LocalDate.now().plusMonths(2);
        pickDate(until);
        JsonObject extended = server.store().find("tuans", "title", title);
        waitFor(() -> String.valueOf(unix(until)).equals(Store.str(extended, "ltime")));
        assertEquals(String.valueOf(unix(until)), Store.str(extended, "ltime"));
        // The extended deal leaves the expired tab, so its count falls from 2 to 1.
        waitFor(() -> dated.getCount() == 1);
        assertEquals(1, dated.getCount());
        assertEquals(deals.getString(R.string.修改成功), lastToast());
    }

    @Test
    public void addADealWithItsPhoto() throws Exception {
        GroupManagerActivity deals = openDeals();
        // Adding a photo needs Api.UPLOAD_TOKEN, so the test waits until it is non-empty.
        waitFor(() -> !Api.UPLOAD_TOKEN.isEmpty());
        tap(fragment(deals, OFF_SALE), R.id.ll_add_product);
        AddGroupProductActivity add = launch(AddGroupProductActivity.class, nextStarted(deals));
        assertEquals(add.getString(R.string.添加新商品), ((TextView) add.findViewById(R.id.title_name)).getText());

        type(add, R.id.et_product_name, "草莓鲜果切");
        type(add, R.id.et_product_name_two, "500g 当日现切");
        type(add, R.id.et_min_num, "1");
        type(add, R.id.et_max_num, "3");
        type(add, R.id.et_line_num, "9");
        type(add, R.id.et_group_price, "25.00");
        type(add, R.id.et_price, "35.00");
        type(add, R.id.et_stock_num, "40");
        LocalDate start = LocalDate.now().plusDays(1);
        LocalDate end = LocalDate.now().plusDays(31);
        click(add, R.id.ll_start_time);
        pickDate(start);
        click(add, R.id.ll_end_time);
        pickDate(end);

        // 使用规则 and 商品描述 come back from their screens
        click(add, R.id.ll_use_disc);
        Intent toRule = nextStarted(add);
        GroupUseRuleActivity rule = launch(GroupUseRuleActivity.class, toRule);
        type(rule, R.id.et_notice, "周末通用, 无需预约");
        click(rule, R.id.bt_keep);
        // The rule screen's result code and intent are handed back to add with receiveResult,
        // matched by the intent that started it. The description screen's result returns the same
        // way below.
        shadowOf(add).receiveResult(toRule, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
        click(add, R.id.ll_product_desc);
        Intent toDesc = nextStarted(add);
        PhotoAndPictureActivity desc = launch(PhotoAndPictureActivity.class, toDesc);
        type(desc, R.id.et_detail, "新鲜草莓, 冷链配送");
        click(desc, R.id.bt_keep);
        shadowOf(add).receiveResult(toDesc, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());

        // the photo from the gallery, then previewed
        click(add, R.id.iv_add_photo);
        // Action-sheet item 1 opens the gallery picker; item 0 is used later to preview the chosen
        // photo.
        pickSheet(1);
        Intent toGallery = nextStarted(add);
        assertEquals(MultiImageSelectorActivity.class.getName(), toGallery.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(add));
        // Stands in for the gallery's answer: RESULT_OK with the "select_result" list holding the
        // written file's path.
        shadowOf(add).receiveResult(toGallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        click(add, R.id.iv_add_photo);
        pickSheet(0);
        Intent preview = nextStarted(add);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent's "path" extra is checked as the literal "load", not the file's path.
        assertEquals("load", preview.getStringExtra("path"));

        // The store's size before saving lets the wait detect the newly created deal.
        int before = server.store().list("tuans").size();
        click(add, R.id.title_right);
        waitFor(() -> server.store().list("tuans").size() > before);
        JsonObject made = server.store().find("tuans", "title", "草莓鲜果切");
        assertNotNull(made);
        assertEquals("25.00", Store.str(made, "price"));
        assertEquals("tuan", Store.str(made, "type")); // 团购 is checked from the start
        // The end time is stored as the end date's local midnight in seconds.
        assertEquals(String.valueOf(unix(end)), Store.str(made, "ltime"));
        assertEquals("周末通用, 无需预约", Store.str(made, "notice"));
        assertEquals("新鲜草莓, 冷链配送", Store.str(made, "detail"));
        // The stored photo key must resolve to an attachment in the store, which shows the image
        // was uploaded.
        assertNotNull(server.store().attach(Store.str(made, "photo")));
        waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.增加成功), lastToast());
    }

    @Test
    public void editADealFromItsRow() {
        GroupManagerActivity deals = openDeals();
        waitFor(() -> !Api.UPLOAD_TOKEN.isEmpty());
        ListView on = show(deals, ON_SALE, R.id.tv_shelve);
        int pos = titles(on).indexOf("水果拼盘 4-6 人份");
        // The row is found by title, because sorting decides its position. tv_three opens the edit
        // screen with tuan_id "2".
        rowButton(on, pos, R.id.tv_three);
        Intent toEdit = nextStarted(deals);
        assertEquals("2", toEdit.getStringExtra("tuan_id"));
        AddGroupProductActivity edit = launch(AddGroupProductActivity.class, toEdit);
        waitFor(() -> ((TextView) edit.findViewById(R.id.et_product_name)).length() > 0);
        assertEquals("水果拼盘 4-6 人份", ((TextView) edit.findViewById(R.id.et_product_name)).getText().toString());
        assertEquals("58.00", ((TextView) edit.findViewById(R.id.et_group_price)).getText().toString());

        // The photo key is read before the save. Saving with only a new price must leave that key
        // unchanged.
        String photo = Store.str(deal("2"), "photo");
        type(edit, R.id.et_group_price, "49.00");
        click(edit, R.id.title_right);
        waitFor(() -> "49.00".equals(Store.str(deal("2"), "price")));
        assertEquals("49.00", Store.str(deal("2"), "price"));
        assertEquals(photo, Store.str(deal("2"), "photo"));
        waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.修改成功), lastToast());
    }

    @Test
    public void anIncompleteDealIsNotSent() {
        GroupManagerActivity deals = openDeals();
        tap(fragment(deals, OFF_SALE), R.id.ll_add_product);
        AddGroupProductActivity add = launch(AddGroupProductActivity.class, nextStarted(deals));
        int before = server.store().list("tuans").size();

        // 截止不晚于开始: the ConfirmDialog says so
        click(add, R.id.ll_start_time);
        // The same day for start and end fails the end-after-start check. A ConfirmDialog reports
        // it instead of a toast.
        pickDate(LocalDate.now().plusDays(5));
        click(add, R.id.ll_end_time);
        pickDate(LocalDate.now().plusDays(5));
        click(add, R.id.title_right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.开始时间应小于截止时间),
                ((TextView) confirm.findViewById(R.id.confirm_caption)).getText().toString());
        // The negative button closes the dialog; the start date of day 5 stays set.
        confirm.findViewById(R.id.confirm_negative).performClick();

        // dates right, the rest missing
        click(add, R.id.ll_end_time);
        // Only the end date moves, to day 20, so the date check now passes and the missing fields
        // cause the rejection.
        pickDate(LocalDate.now().plusDays(20));
        type(add, R.id.et_product_name, "只有标题");
        click(add, R.id.title_right);
        assertEquals(add.getString(R.string.请将信息补充完整), lastToast());
        // Settling lets any request the click started run, so the unchanged count proves nothing
        // was sent.
        settle();
        assertEquals(before, server.store().list("tuans").size());
    }
}
