/*
 * Tests the takeaway side of the seed shop: applying to open takeaway (and the refusal of an
 * incomplete form), the dashboard's entries, and the forms for basic info, template type, discount
 * tiers and delivery fees. Each edit test fills a form, submits it and waits for the activity to
 * finish. It then checks the toast and the shop's record in the fake server's store. Most of them
 * also reopen the form from the same dashboard to check that the saved values are read back. The
 * helpers shop() and waimai() look up the seed shop by PHONE on every call, so they always see the
 * store's current record.
 */
package com.pelsanex.communitybiz;

import static com.pelsanex.communitybiz.GroupDealTest.pickSheet;
import static com.pelsanex.communitybiz.MenuTest.choosePhoto;
import static com.pelsanex.communitybiz.MenuTest.deliver;
import static com.pelsanex.communitybiz.MenuTest.field;
import static com.pelsanex.communitybiz.MenuTest.gridEntry;
import static com.pelsanex.communitybiz.MenuTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelsanex.communitybiz.activity.BasicInfoActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.OutDeliverDiscountSettingActivity;
import com.pelsanex.communitybiz.activity.OutDeliverEvaluationActivity;
import com.pelsanex.communitybiz.activity.OutDeliverManagerActivity;
import com.pelsanex.communitybiz.activity.OutDeliverProductManagerActivity;
import com.pelsanex.communitybiz.activity.OutDeliverTypeSelectActivity;
import com.pelsanex.communitybiz.activity.PeiSongManagerActivity;
import com.pelsanex.communitybiz.activity.PreviewActivity;
import com.pelsanex.communitybiz.activity.ProductCategoryManagerActivity;
import com.pelsanex.communitybiz.activity.WaimaiDeliverActivity;
import com.pelsanex.communitybiz.activity.WaimaiOpenActivity;
import com.pelsanex.communitybiz.widget.DropEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The takeaway shop: open takeaway, its basic info, type, discounts and delivery fees. */
public class WaimaiShopTest extends AppTestSupport {

    @Test
    public void applyToOpenTakeaway() throws Exception {
        // The shop is switched to "not open" before login, so the home screen is built from the
        // closed state.
        closeTakeaway();
        MainActivity main = login();
        assertEquals(R.mipmap.ic_no_open, badge(main));
        // While takeaway is closed, grid entry 2 leads to the open-application form.
        WaimaiOpenActivity a = launch(WaimaiOpenActivity.class, gridEntry(main, 2));

        type(a, R.id.tv_shop_name, "邻里鲜水果");
        type(a, R.id.tv_service_mobile, "13800138000");
        type(a, R.id.tv_shop_intro, "当季水果, 半小时送达");
        click(a, R.id.ll_shop_cate);
        // choose(1, 1) picks the second item at both category levels. It shows "超市便利-水果生鲜" here
        // and is stored as cate_id "22" below.
        choose(1, 1);
        assertEquals("超市便利-水果生鲜", text(a, R.id.tv_shop_cate));
        choosePhoto(a, R.id.ll_shop_logo);
        // Once a logo is chosen, clicking it again opens a sheet. Item 0 starts PreviewActivity
        // with a "path" extra of "load".
        click(a, R.id.ll_shop_logo); // 预览 the chosen logo
        pickSheet(0);
        Intent preview = nextStarted(a);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("load", preview.getStringExtra("path"));
        click(a, R.id.bt_commit);
        // Submitting finishes the form only after the server accepts it, so the store checks below
        // run after the save.
        waitFor(a::isFinishing);

        assertEquals(a.getString(R.string.开通成功), lastToast());
        assertEquals("1", Store.str(shop(), "waimai_open"));
        JsonObject waimai = waimai();
        // A new application is stored with audit "0" next to waimai_open "1".
        assertEquals("0", Store.str(waimai, "audit"));
        assertEquals("邻里鲜水果", Store.str(waimai, "title"));
        assertEquals("22", Store.str(waimai, "cate_id"));
        // The logo field must refer to an attachment the store actually holds, not just any
        // non-empty string.
        assertNotNull(server.store().attach(Store.str(waimai, "logo")));
        // the home screen hears of it: the entry shows the application under review and leads to the dashboard
        waitFor(() -> badge(main) == R.mipmap.set_shz);
        assertEquals(R.mipmap.set_shz, badge(main));
        // Once an application exists, entry 2 leads to the takeaway dashboard instead of the form.
        assertEquals(WaimaiDeliverActivity.class.getName(), gridEntry(main, 2).getComponent().getClassName());
    }

    @Test
    public void incompleteApplicationIsRefused() {
        closeTakeaway();
        WaimaiOpenActivity a = launch(WaimaiOpenActivity.class, gridEntry(login(), 2));
        type(a, R.id.tv_shop_name, "邻里鲜水果");
        type(a, R.id.tv_service_mobile, "13800138000");

        // Only name and phone are filled; intro, category and logo are empty.
        click(a, R.id.bt_commit);

        assertEquals(a.getString(R.string.请将信息补充完整), lastToast());
        assertFalse(a.isFinishing());
        // The refusal happens before anything is sent, so the form stays open and waimai_open
        // remains "0".
        assertEquals("0", Store.str(shop(), "waimai_open"));
    }

    @Test
    public void dashboardAndItsEntries() {
        WaimaiDeliverActivity a = deliver(login());
        // The dashboard fills tv_shop_info once its data arrives, so the test waits for non-empty
        // text first.
        waitFor(() -> text(a, R.id.tv_shop_info).length() > 0);
        assertEquals("邻里鲜外卖", text(a, R.id.tv_shop_info));

        // Each row pairs a dashboard entry id with the activity it must start. The loop clicks
        // every entry in turn and compares the started intent's target.
        Object[][] entries = {
                {R.id.ll_deliver_shop_info, BasicInfoActivity.class},
                {R.id.ll_deliver_type_setting, OutDeliverTypeSelectActivity.class},
                {R.id.ll_discount_setting, OutDeliverDiscountSettingActivity.class},
                {R.id.ll_song_manager, PeiSongManagerActivity.class},
                {R.id.ll_deliver_manager, OutDeliverManagerActivity.class},
                {R.id.ll_product_manager, OutDeliverProductManagerActivity.class},
                {R.id.ll_product_cate_manager, ProductCategoryManagerActivity.class},
                {R.id.ll_evaluation_manager, OutDeliverEvaluationActivity.class},
        };
        for (Object[] e : entries) {
            click(a, (Integer) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    @Test
    public void changeBasicInfo() throws Exception {
        WaimaiDeliverActivity deliver = deliver(login());
        // BasicInfoActivity is launched with the intent the dashboard started, so it loads the
        // shop's current values.
        BasicInfoActivity a = open(deliver, R.id.ll_deliver_shop_info, BasicInfoActivity.class);
        assertEquals("邻里鲜外卖", ((EditText) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("超市便利-便利店", text(a, R.id.tv_shop_cate));

        type(a, R.id.tv_shop_name, "邻里鲜小厨");
        click(a, R.id.ll_shop_cate);
        // choose(0, 0) picks the first item at both levels, which is stored as cate_str "美食-中餐".
        choose(0, 0);
        click(a, R.id.ll_shop_logo); // 已有图片: 预览 / 删除
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_list);
        // With a logo already present the sheet lists 预览 then 删除, so item 1 deletes the old logo
        // before a new one is chosen.
        sheet.performItemClick(sheet.getAdapter().getView(1, null, sheet), 1, 1);
        choosePhoto(a, R.id.ll_shop_logo);
        click(a, R.id.bt_commit);
        waitFor(a::isFinishing);

        assertEquals(a.getString(R.string.修改成功), lastToast());
        JsonObject waimai = waimai();
        assertEquals("邻里鲜小厨", Store.str(waimai, "title"));
        assertEquals("美食-中餐", Store.str(waimai, "cate_str"));
        assertNotNull(server.store().attach(Store.str(waimai, "logo")));
        // The dashboard shows the new name after the form closes, so its shop info is refreshed
        // from the saved data.
        waitFor(() -> "邻里鲜小厨".equals(text(deliver, R.id.tv_shop_info)));
        assertEquals("邻里鲜小厨", text(deliver, R.id.tv_shop_info));
    }

    @Test
    public void chooseDeliveryType() {
        WaimaiDeliverActivity deliver = deliver(login());
        OutDeliverTypeSelectActivity a = open(deliver, R.id.ll_deliver_type_setting, OutDeliverTypeSelectActivity.class);
        // The seed's template type has rb_two checked. Choosing rb_one stores tmpl_type "waimai".
        assertTrue(((RadioButton) a.findViewById(R.id.rb_two)).isChecked());

        click(a, R.id.rb_one);
        click(a, R.id.tv_bottom);
        waitFor(a::isFinishing);

        assertEquals(a.getString(R.string.模板设置成功), lastToast());
        assertEquals("waimai", Store.str(waimai(), "tmpl_type"));
        // The test waits until the dashboard's own dataInfo holds the new type, because the
        // reopened form is started from that dashboard.
        waitFor(() -> "waimai".equals(deliver.dataInfo.tmpl_type));
        a = open(deliver, R.id.ll_deliver_type_setting, OutDeliverTypeSelectActivity.class);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void changeDiscounts() {
        WaimaiDeliverActivity deliver = deliver(login());
        OutDeliverDiscountSettingActivity a = open(deliver, R.id.ll_discount_setting, OutDeliverDiscountSettingActivity.class);
        LinearLayout tiers = a.findViewById(R.id.ll_one);
        assertEquals("2", text(a, R.id.et_abstract));
        assertEquals(1, tiers.getChildCount());
        // The seed has a first-order discount of "2" and one tier whose et_one is "30".
        assertEquals("30", text(tiers.getChildAt(0), R.id.et_one));

        type(a, R.id.et_abstract, "3");
        click(a, R.id.tb_take_select);
        // bt_add appends a second tier row, which is filled with 50 and 10 before saving.
        click(a, R.id.bt_add);
        ((EditText) tiers.getChildAt(1).findViewById(R.id.et_one)).setText("50");
        ((EditText) tiers.getChildAt(1).findViewById(R.id.et_two)).setText("10");
        click(a, R.id.bt_repair);
        waitFor(a::isFinishing);

        assertEquals(a.getString(R.string.修改成功), lastToast());
        JsonObject waimai = waimai();
        assertEquals("3", Store.str(waimai, "first_amount"));
        // Switching tb_take_select on is stored as is_ziti "1".
        assertEquals("1", Store.str(waimai, "is_ziti"));
        JsonArray youhui = waimai.getAsJsonArray("youhui");
        assertEquals(2, youhui.size());
        // Tiers are saved in row order, so the new row is youhui index 1 with youhui_amount "10".
        assertEquals("10", Store.str(youhui.get(1).getAsJsonObject(), "youhui_amount"));

        OutDeliverDiscountSettingActivity again = open(deliver, R.id.ll_discount_setting, OutDeliverDiscountSettingActivity.class);
        LinearLayout readBack = again.findViewById(R.id.ll_one);
        assertEquals("3", text(again, R.id.et_abstract));
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_take_select)).isChecked());
        assertEquals(2, readBack.getChildCount());
        assertEquals("50", text(readBack.getChildAt(1), R.id.et_one));
    }

    @Test
    public void emptyDiscountTiersAreRefused() {
        WaimaiDeliverActivity deliver = deliver(login());
        OutDeliverDiscountSettingActivity a = open(deliver, R.id.ll_discount_setting, OutDeliverDiscountSettingActivity.class);
        LinearLayout tiers = a.findViewById(R.id.ll_one);
        // Deleting the only tier row leaves the form with no tiers.
        tiers.getChildAt(0).findViewById(R.id.delete).performClick();

        click(a, R.id.bt_repair);

        // This message is a literal string, not a string resource like the other toasts.
        assertEquals("满减设置不能为空!", lastToast());
        assertFalse(a.isFinishing());
        // The refused save leaves the stored tiers unchanged, still one.
        assertEquals(1, waimai().getAsJsonArray("youhui").size());
    }

    @Test
    public void changeDeliveryFees() {
        WaimaiDeliverActivity deliver = deliver(login());
        PeiSongManagerActivity a = open(deliver, R.id.ll_song_manager, PeiSongManagerActivity.class);
        DropEditText drop = a.findViewById(R.id.drop_edit);
        LinearLayout stages = a.findViewById(R.id.ll_one);
        assertEquals("20", text(a, R.id.et_start_price));
        assertEquals(a.getString(R.string.自己送), drop.getText());
        // The seed has a minimum order of "20", 自己送 as the delivery mode and one fee stage.
        assertEquals(1, stages.getChildCount());

        type(a, R.id.et_start_price, "25");
        ((ViewGroup) drop).getChildAt(1).performClick(); // 下拉箭头
        // Item 1 of the DropEditText's mListView, reached through the field helper, is 第三方送. It is
        // stored as pei_type "1".
        pick(field(drop, "mListView"), 1);
        assertEquals(a.getString(R.string.第三方送), drop.getText());
        click(a, R.id.bt_add);
        // The row added by bt_add is the second child, and its three fields are filled before
        // saving with bt_keep.
        View stage = stages.getChildAt(1);
        ((EditText) stage.findViewById(R.id.et_one)).setText("5");
        ((EditText) stage.findViewById(R.id.et_two)).setText("4");
        ((EditText) stage.findViewById(R.id.et_three)).setText("45");
        click(a, R.id.bt_keep);
        waitFor(a::isFinishing);

        assertEquals(a.getString(R.string.修改成功), lastToast());
        JsonObject waimai = waimai();
        assertEquals("25", Store.str(waimai, "min_amount"));
        assertEquals("1", Store.str(waimai, "pei_type"));
        // The added stage is saved next to the seed's stage, giving two.
        assertEquals(2, waimai.getAsJsonArray("freight_stage").size());

        PeiSongManagerActivity again = open(deliver, R.id.ll_song_manager, PeiSongManagerActivity.class);
        LinearLayout readBack = again.findViewById(R.id.ll_one);
        assertEquals("25", text(again, R.id.et_start_price));
        assertEquals(a.getString(R.string.第三方送), ((DropEditText) again.findViewById(R.id.drop_edit)).getText());
        assertEquals(2, readBack.getChildCount());
        // The third field of the added stage reads back as "45", so stage fields keep their order
        // through save and reload.
        assertEquals("45", text(readBack.getChildAt(1), R.id.et_three));
    }

    // ---- helpers

    /** The seed shop, with its takeaway not open yet (changed on the live record, before logging in). */
    private void closeTakeaway() {
        // The store's record is changed directly and its audit key is removed, so the shop looks
        // as if it has never applied.
        shop().addProperty("waimai_open", "0");
        waimai().remove("audit");
    }

    private JsonObject shop() {
        return server.store().find("shops", "mobile", PHONE);
    }

    private JsonObject waimai() {
        return shop().getAsJsonObject("waimai");
    }

    /** The badge on the grid's takeaway entry: "not open" / "under review" (0 when none shows). */
    private static int badge(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv_home_function);
        waitFor(() -> grid.getAdapter() != null);
        ImageView badge = grid.getAdapter().getView(2, null, grid).findViewById(R.id.iv_no_open);
        // A hidden badge counts as 0. Otherwise Robolectric's drawable shadow gives the resource
        // id the image was created from, which the tests compare with R.mipmap ids.
        return badge.getVisibility() != View.VISIBLE ? 0 : shadowOf(badge.getDrawable()).getCreatedFromResId();
    }

    private static <T extends android.app.Activity> T open(WaimaiDeliverActivity deliver, int entry, Class<T> type) {
        // The entry click and the intent it starts happen on the given dashboard, so forms always
        // open from the dashboard the test is driving.
        click(deliver, entry);
        Intent next = nextStarted(deliver);
        return launch(type, next);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
