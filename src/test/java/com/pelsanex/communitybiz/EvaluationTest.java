/*
 * Checks the shop evaluation screen and the takeaway evaluation screen, each split into four tabs
 * by score, their paging, and the reply screens that write a reply back to the store. Screens are
 * opened from the home grid after login, and tab reaches each tab's ListView by reading the
 * screen's private fragments list through reflection. Some tests first copy a stored good
 * evaluation with addGood so the good tab has a second page; replying on that pulled tab must then
 * reload it from its first page.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.activity.EvaluationReplyActivity;
import com.pelsanex.communitybiz.activity.LookImageActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.OutDeliverEvaluationActivity;
import com.pelsanex.communitybiz.activity.OutDeliverReplyActivity;
import com.pelsanex.communitybiz.activity.ShopEvaluationActivity;
import com.pelsanex.communitybiz.activity.WaimaiDeliverActivity;

import backend.Store;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/** The shop's and the takeaway's evaluations, by score band, and replying to them. */
public class EvaluationTest extends AppTestSupport {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of the tab at index (0 all, 1 good, 2 medium, 3 bad) of an evaluation screen. */
    @SuppressWarnings("unchecked")
    private static ListView tab(Activity screen, int index) throws Exception {
        Field f = screen.getClass().getDeclaredField("fragments");
        f.setAccessible(true);
        Fragment fragment = ((List<Fragment>) f.get(screen)).get(index);
        return (ListView) fragment.getView().findViewById(R.id.lv_message);
    }

    /**
     * Builds the row fresh from the adapter with no recycled view, so it reflects data reloaded
     * after a reply.
     */
    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * Clicks the grid entry at that position and returns the home screen so the caller can pick up
     * the Intent it started.
     */
    private MainActivity mainWithGridEntry(int position) {
        MainActivity main = login();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_home_function);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return main;
    }

    /**
     * Grid entry 3 must start ShopEvaluationActivity; waiting for a non-empty all tab ensures the
     * first page has arrived before any test reads it.
     */
    private ShopEvaluationActivity openShopEvaluations() throws Exception {
        MainActivity main = mainWithGridEntry(3);
        Intent next = nextStarted(main);
        assertEquals(ShopEvaluationActivity.class.getName(), next.getComponent().getClassName());
        ShopEvaluationActivity screen = launch(ShopEvaluationActivity.class, next);
        ListView all = tab(screen, 0);
        waitFor(() -> all.getCount() > 0);
        return screen;
    }

    /**
     * Grid entry 2 opens WaimaiDeliverActivity, whose evaluation manager row leads on; only the
     * second hop's target is asserted.
     */
    private OutDeliverEvaluationActivity openWaimaiEvaluations() throws Exception {
        MainActivity main = mainWithGridEntry(2);
        WaimaiDeliverActivity deliver = launch(WaimaiDeliverActivity.class, nextStarted(main));
        click(deliver, R.id.ll_evaluation_manager);
        Intent next = nextStarted(deliver);
        assertEquals(OutDeliverEvaluationActivity.class.getName(), next.getComponent().getClassName());
        OutDeliverEvaluationActivity screen = launch(OutDeliverEvaluationActivity.class, next);
        ListView all = tab(screen, 0);
        waitFor(() -> all.getCount() > 0);
        return screen;
    }

    /** The takeaway screen's first row of a tab (comment 501, not replied yet) → the reply screen with its detail in. */
    private OutDeliverReplyActivity openWaimaiReply(OutDeliverEvaluationActivity screen, int tab) throws Exception {
        row(tab(screen, tab), 0).findViewById(R.id.tv_eva_reply).performClick();
        Intent next = nextStarted(screen);
        assertEquals("501", next.getStringExtra("comment_id"));
        OutDeliverReplyActivity reply = launch(OutDeliverReplyActivity.class, next);
        waitFor(() -> text(reply.getWindow().getDecorView(), R.id.tv_eva_content).length() > 0);
        return reply;
    }

    /** n more copies of a good evaluation, so that the 好评 tab has a second page. */
    private void addGood(String collection, String copyOf, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject c = Store.copy(server.store().find(collection, "comment_id", copyOf));
            c.addProperty("comment_id", String.valueOf(900 + i));
            server.store().list(collection).add(c);
        }
    }

    /** Opens the 好评 tab and pulls up its second page. */
    private static ListView pulledGoodTab(Activity screen, int total) throws Exception {
        click(screen, R.id.ll_good);
        ListView good = tab(screen, 1);
        waitFor(() -> good.getCount() == 10);
        DiscountTest.listener((SpringView) good.getParent()).onLoadmore();
        waitFor(() -> good.getCount() == total);
        assertEquals(total, good.getCount());
        return good;
    }

    @Test
    public void shopEvaluationsByBandAndPaged() throws Exception {
        ShopEvaluationActivity screen = openShopEvaluations();
        View top = screen.getWindow().getDecorView();
        // 店铺的全部评价 (买单、团购的也在内), 好评 4 分以上, 中评 3 分, 差评 3 分以下
        List<JsonObject> comments = server.store().findAll("comments", "shop_id", "1");
        // The good count is computed from the store: every shop 1 comment scoring 4 or more, so it
        // tracks the data.
        long good = comments.stream().filter(c -> Store.dbl(c, "score") >= 4).count();
        assertEquals("(" + comments.size() + ")", text(top, R.id.tv_all_eva));
        assertEquals("(" + good + ")", text(top, R.id.tv_good_eva));
        assertEquals("(2)", text(top, R.id.tv_medium_eva));
        assertEquals("(2)", text(top, R.id.tv_bad_eva));

        // 每页 10 条, 上拉加载其余的
        ListView all = tab(screen, 0);
        // 10 rows per page; the listener then loads the rest until the list holds every comment of
        // the shop.
        assertEquals(10, all.getCount());
        assertEquals("环境干净, 买单还打九折, 很划算", text(row(all, 0), R.id.tv_eva_content));
        // Here the SpringView is looked up by the spring_view id under the list's parent rather
        // than taken as the parent itself.
        DiscountTest.listener((SpringView) ((View) all.getParent()).findViewById(R.id.spring_view)).onLoadmore();
        waitFor(() -> all.getCount() == comments.size());
        assertEquals(comments.size(), all.getCount());

        // 差评页: 两条, 一条已回复
        click(screen, R.id.ll_bad);
        ListView bad = tab(screen, 3);
        waitFor(() -> bad.getCount() == 2);
        // Both bad rows come in the order shown, the second one already replied to.
        assertEquals("排队太久了", text(row(bad, 0), R.id.tv_eva_content));
        assertEquals("非常抱歉, 已为您退款", text(row(bad, 1), R.id.tv_reply_content));

        // 看大图
        AdapterView<?> photos = (AdapterView<?>) row(all, 0).findViewById(R.id.gv_photo);
        // Tapping the first photo of the first row must open LookImageActivity with the picture
        // paths in the pics extra.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent look = nextStarted(screen);
        assertEquals(LookImageActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("comment/101_1.jpg", look.getStringArrayListExtra("pics").get(0));
        // leaving before the evaluations arrive keeps the app up
        closeBeforeTheAnswer(ShopEvaluationActivity.class, screen.getIntent());
    }

    @Test
    public void replyToAShopEvaluation() throws Exception {
        ShopEvaluationActivity screen = openShopEvaluations();
        ListView all = tab(screen, 0);
        // Row 3 of the all tab is the comment whose reply is then checked in the store as comment
        // 104.
        row(all, 3).findViewById(R.id.tv_reply).performClick();
        EvaluationReplyActivity reply = launch(EvaluationReplyActivity.class, nextStarted(screen));
        assertEquals("水果很甜, 老板人很好", text(reply.getWindow().getDecorView(), R.id.tv_eva_content));

        type(reply, R.id.et_reply_content, "谢谢, 欢迎常来");
        click(reply, R.id.bt_confirm);
        waitFor(reply::isFinishing);
        assertEquals("回复成功", lastToast());
        assertEquals("谢谢, 欢迎常来", Store.str(server.store().find("comments", "comment_id", "104"), "reply"));

        // 列表刷新后显示回复
        waitFor(() -> row(all, 3).findViewById(R.id.ll_reply).getVisibility() == View.VISIBLE);
        // The reply appears on the same row once the list has reloaded.
        assertEquals("谢谢, 欢迎常来", text(row(all, 3), R.id.tv_reply_content));
    }

    @Test
    public void replyOnThePulledGoodTabReloadsItsFirstPage() throws Exception {
        addGood("comments", "111", 5); // 好评 13 条
        ShopEvaluationActivity screen = openShopEvaluations();
        ListView good = pulledGoodTab(screen, 13);
        // After the reply, the good tab drops back to 10 rows, its first page, and its first row
        // no longer offers the reply link.
        row(good, 0).findViewById(R.id.tv_reply).performClick();
        EvaluationReplyActivity reply = launch(EvaluationReplyActivity.class, nextStarted(screen));
        type(reply, R.id.et_reply_content, "谢谢");
        click(reply, R.id.bt_confirm);
        // 好评从第一页重载: 回复过的这条不再有回复按钮
        waitFor(() -> good.getCount() == 10);
        assertEquals(View.GONE, row(good, 0).findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void replyOnThePulledWaimaiGoodTabReloadsItsFirstPage() throws Exception {
        // Two stored good takeaway evaluations plus nine copies give 11, one more than a page.
        addGood("waimai_comments", "502", 9); // 好评 11 条
        OutDeliverEvaluationActivity screen = openWaimaiEvaluations();
        ListView good = pulledGoodTab(screen, 11);
        // openWaimaiReply on tab 1 also asserts that the good tab's first row is comment 501.
        OutDeliverReplyActivity reply = openWaimaiReply(screen, 1);
        type(reply, R.id.et_reply_content, "感谢好评");
        click(reply, R.id.bt_confirm);
        waitFor(() -> good.getCount() == 10);
        assertEquals(View.GONE, row(good, 0).findViewById(R.id.tv_eva_reply).getVisibility());
    }

    @Test
    public void waimaiEvaluationsAndReply() throws Exception {
        OutDeliverEvaluationActivity screen = openWaimaiEvaluations();
        View top = screen.getWindow().getDecorView();
        // Four evaluations with two good give the good rate 50%, as 2 of 4.
        assertEquals("(4)", text(top, R.id.tv_all_eva));
        assertEquals("(2)", text(top, R.id.tv_good_eva));
        assertEquals("50%", text(top, R.id.tv_good_num));
        ListView all = tab(screen, 0);
        assertEquals(4, all.getCount());
        // A reply already stored shows on its row with the 商家回复： prefix.
        assertEquals("商家回复：谢谢, 欢迎常来", text(row(all, 1), R.id.tv_eva_reply_content));

        OutDeliverReplyActivity reply = openWaimaiReply(screen, 0);
        assertEquals("苹果很脆, 牛奶也新鲜", text(reply.getWindow().getDecorView(), R.id.tv_eva_content));
        type(reply, R.id.et_reply_content, "感谢好评");
        click(reply, R.id.bt_confirm);
        waitFor(reply::isFinishing);
        assertEquals("评价回复成功", lastToast());
        assertEquals("感谢好评", Store.str(server.store().find("waimai_comments", "comment_id", "501"), "reply"));

        // 列表刷新后显示回复
        waitFor(() -> row(all, 0).findViewById(R.id.ll_eva_reply).getVisibility() == View.VISIBLE);
        assertEquals("商家回复：感谢好评", text(row(all, 0), R.id.tv_eva_reply_content));
        // Leaving before the answers arrive must keep the app running.
        closeBeforeTheAnswer(OutDeliverEvaluationActivity.class, screen.getIntent());
    }

    @Test
    public void anEmptyWaimaiReplyIsRefused() throws Exception {
        OutDeliverReplyActivity reply = openWaimaiReply(openWaimaiEvaluations(), 0);
        // An empty reply is refused by the screen with a toast, and comment 501's stored reply
        // stays the empty string.
        click(reply, R.id.bt_confirm);
        assertEquals("回复内容不能为空", lastToast());
        assertEquals("", Store.str(server.store().find("waimai_comments", "comment_id", "501"), "reply"));
    }
}
