/*
 * Drives the discount-pay screens under Robolectric: each test logs in, reaches a screen from the
 * home grid or main's discount-list link, acts on its views, then checks both the UI and the
 * records in the test server's store. openSetting, openList and openDetails each launch the intent
 * the previous activity started, then wait until that screen shows loaded data, so every test
 * begins from a filled screen. The assertions rely on seeded data: shop 1's offer (discount 9, cap
 * 20, rb_one checked) and twelve payments, ten of them on the first page. listener exposes
 * SpringView's private refresh listener so a test can trigger load-more without a gesture.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.activity.DiscountDetailsActivity;
import com.pelsanex.communitybiz.activity.DiscountRecordList;
import com.pelsanex.communitybiz.activity.DiscountSettingActivity;
import com.pelsanex.communitybiz.activity.EvaluationReplyActivity;
import com.pelsanex.communitybiz.activity.LookImageActivity;
import com.pelsanex.communitybiz.activity.MainActivity;

import backend.Store;

import java.lang.reflect.Field;

import org.junit.Test;

/** Discount pay (优惠买单) — its offer, the customers' payments, their details and the reply to a comment. */
public class DiscountTest extends AppTestSupport {

    /** The grid's first entry: the offer's settings screen. */
    private DiscountSettingActivity openSetting() {
        MainActivity main = login();
        // Position 0 of the home grid is the entry that opens the offer settings. The class-name
        // assertion below fails at once if the grid's order changes.
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_home_function);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = nextStarted(main);
        assertEquals(DiscountSettingActivity.class.getName(), next.getComponent().getClassName());
        DiscountSettingActivity setting = launch(DiscountSettingActivity.class, next);
        // The max-amount field fills only once the offer has loaded, so a non-empty value marks
        // the screen as ready.
        waitFor(() -> text(setting, R.id.et_max_discount_amount).length() > 0);
        return setting;
    }

    /** Main's discount list, then the payment in the given row opened. */
    private DiscountDetailsActivity openDetails(int row) {
        DiscountRecordList list = openList();
        ListView lv = (ListView) list.findViewById(R.id.lv_message);
        // The shadow builds the ListView's rows so that performItemClick has a real child at the
        // given row to click.
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(row);
        Intent next = nextStarted(list);
        DiscountDetailsActivity details = launch(DiscountDetailsActivity.class, next);
        // The order number fills only after the payment detail arrives, so the wait marks the
        // screen as loaded.
        waitFor(() -> text(details, R.id.tv_order_num).length() > 0);
        return details;
    }

    private DiscountRecordList openList() {
        MainActivity main = login();
        click(main, R.id.tv_discount_list);
        DiscountRecordList list = launch(DiscountRecordList.class, nextStarted(main));
        // Waits for the first page; browseThePaymentsPageByPage then expects exactly 10 rows in
        // it.
        waitFor(() -> ((ListView) list.findViewById(R.id.lv_message)).getCount() > 0);
        return list;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks up shop 1's offer in the store on each call, so every assertion reads the record as it
     * stands at that moment.
     */
    private JsonObject offer() {
        return server.store().find("maidan_youhui", "shop_id", "1");
    }

    @Test
    public void changeTheOfferAndReadItBack() {
        DiscountSettingActivity setting = openSetting();
        // 读到的: 九折, 最高优惠 20
        assertEquals("20", text(setting, R.id.et_max_discount_amount));
        assertEquals("9", text(setting, R.id.et_discount_proportion));
        assertTrue(((RadioButton) setting.findViewById(R.id.rb_one)).isChecked());

        // 改为满 50 减 10, 最高优惠 15
        type(setting, R.id.et_max_discount_amount, "15");
        ((RadioButton) setting.findViewById(R.id.rb_two)).setChecked(true);
        // bt_add appends one full-reduction row to ll_one. Its first child then receives the
        // threshold 50 and the amount off 10.
        click(setting, R.id.bt_add);
        LinearLayout rows = (LinearLayout) setting.findViewById(R.id.ll_one);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_one)).setText("50");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_two)).setText("10");
        click(setting, R.id.bt_repair);
        waitFor(setting::isFinishing);
        assertEquals("修改成功", lastToast());
        // With rb_two chosen, the saved type is "0". config is stored as a JSON array of {m, d}
        // pairs, here exactly the one row added above.
        assertEquals("0", Store.str(offer(), "type"));
        assertEquals("15", Store.str(offer(), "max_youhui"));
        assertEquals("[{\"m\":\"50\",\"d\":\"10\"}]", offer().get("config").toString());

        // 再打开: 显示保存的满减
        DiscountSettingActivity again = launch(DiscountSettingActivity.class, new Intent());
        LinearLayout shown = (LinearLayout) again.findViewById(R.id.ll_one);
        // This second settings screen is launched with an empty intent and loads the offer again
        // from the store. Its reduction rows are built only after that load, so the test waits on
        // the child count before reading them.
        waitFor(() -> shown.getChildCount() > 0);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_two)).isChecked());
        assertEquals("15", text(again, R.id.et_max_discount_amount));
        assertEquals("50", ((EditText) shown.getChildAt(0).findViewById(R.id.et_one)).getText().toString());
        assertEquals("10", ((EditText) shown.getChildAt(0).findViewById(R.id.et_two)).getText().toString());
    }

    @Test
    public void anIncompleteOfferIsRejected() {
        DiscountSettingActivity setting = openSetting();
        // Clearing only the proportion field is enough to be rejected. The toast is checked at
        // once, and the stored discount stays at its seeded "9".
        type(setting, R.id.et_discount_proportion, "");
        click(setting, R.id.bt_repair);
        assertEquals("折扣比例不能为空", lastToast());
        assertEquals("9", Store.str(offer(), "discount"));
    }

    @Test
    public void browseThePaymentsPageByPage() throws Exception {
        DiscountRecordList list = openList();
        ListView lv = (ListView) list.findViewById(R.id.lv_message);
        assertEquals(10, lv.getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("订单号：2001", ((TextView) first.findViewById(R.id.tv_discount_order)).getText().toString());
        assertEquals("待回复", ((TextView) first.findViewById(R.id.tv_discount_status)).getText().toString());

        // 上拉加载: 第 2 页剩下 2 条, 第 3 页没有了
        SpringView.OnFreshListener more = listener((SpringView) list.findViewById(R.id.spring_view));
        // The first load-more brings in the last two of twelve payments. The second finds page
        // three empty, so after settling the count must still be 12, with nothing appended twice.
        more.onLoadmore();
        waitFor(() -> lv.getCount() == 12);
        more.onLoadmore();
        settle();
        assertEquals(12, lv.getCount());
        assertEquals(12, server.store().list("maidan").size());
    }

    @Test
    public void aPaymentShowsItsAmountsCommentAndPhotos() {
        DiscountDetailsActivity details = openDetails(0);
        assertEquals("2001", text(details, R.id.tv_order_num));
        assertEquals("李女士", text(details, R.id.tv_customer_name));
        // The amounts match the seeded nine-tenths offer: 120.00 × 0.9 = 108.00, a saving of
        // 12.00, which stays under the cap of 20.
        assertEquals("120.00元", text(details, R.id.tv_consume_amount));
        assertEquals("108.00元", text(details, R.id.tv_actual_amount));
        assertEquals("待回复", text(details, R.id.tv_order_status));
        assertEquals("环境干净, 买单还打九折, 很划算", text(details, R.id.tv_eva_content));
        assertEquals(2, ((AdapterView<?>) details.findViewById(R.id.gv_photo)).getAdapter().getCount());
        // The comment has no reply yet, so the reply button shows and the reply block stays
        // hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.bt_reply).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void replyToTheCommentAndTheDetailShowsIt() {
        DiscountDetailsActivity details = openDetails(0);
        click(details, R.id.bt_reply);
        EvaluationReplyActivity reply = launch(EvaluationReplyActivity.class, nextStarted(details));
        assertEquals("环境干净, 买单还打九折, 很划算", text(reply, R.id.tv_eva_content));

        // 看大图
        AdapterView<?> photos = (AdapterView<?>) reply.findViewById(R.id.gv_photo);
        // Clicking photo index 1 sends the whole photo list in the "pics" extra, and entry 1 of
        // that list is the clicked photo's path.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent look = nextStarted(reply);
        assertEquals(LookImageActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("comment/101_2.jpg", look.getStringArrayListExtra("pics").get(1));

        type(reply, R.id.et_reply_content, "谢谢您的好评");
        click(reply, R.id.bt_confirm);
        waitFor(reply::isFinishing);
        assertEquals("回复成功", lastToast());
        assertEquals("谢谢您的好评", Store.str(server.store().find("comments", "comment_id", "101"), "reply"));

        // 详情页收到刷新, 显示回复
        waitFor(() -> details.findViewById(R.id.ll_reply).getVisibility() == View.VISIBLE);
        // details is not relaunched. The same instance must refresh itself after the reply screen
        // finishes, which is why the test waits on its ll_reply before checking the status and the
        // button.
        assertEquals("谢谢您的好评", text(details, R.id.tv_reply_content));
        assertEquals("已回复", text(details, R.id.tv_order_status));
        assertEquals(View.GONE, details.findViewById(R.id.bt_reply).getVisibility());
    }

    @Test
    public void anEmptyReplyIsRefused() {
        DiscountDetailsActivity details = openDetails(0);
        click(details, R.id.bt_reply);
        EvaluationReplyActivity reply = launch(EvaluationReplyActivity.class, nextStarted(details));
        // Two spaces must count as empty, so the check trims the input. Comment 101's reply stays
        // the empty string.
        type(reply, R.id.et_reply_content, "  ");
        click(reply, R.id.bt_confirm);
        assertEquals("请输入回复内容", lastToast());
        assertEquals("", Store.str(server.store().find("comments", "comment_id", "101"), "reply"));
    }

    /**
     * Reads SpringView's private "listener" field by reflection; EvaluationTest reuses it to call
     * onLoadmore directly. If the field is renamed, getDeclaredField throws and the test fails
     * instead of skipping the paging.
     */
    static SpringView.OnFreshListener listener(SpringView view) throws Exception {
        Field f = SpringView.class.getDeclaredField("listener");
        f.setAccessible(true);
        return (SpringView.OnFreshListener) f.get(view);
    }
}
