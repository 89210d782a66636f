/*
 * Tests the bill, its record pages, bank account setup and withdrawal, reached from the home
 * account entry, and checks screen text against the test server's store. openBill waits for home's
 * account text and for the bill's first records. follow clicks a view, asserts which activity the
 * click started and launches it. openWithdraw also waits for the account line on the withdraw
 * screen. balance reads shop 1's money from the store, so a test can show that a withdrawal
 * lowered it or a refused one left it alone.
 */
package com.pelsanex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.MoneyDetailsActivity;
import com.pelsanex.communitybiz.activity.MoneyListDetailsActivity;
import com.pelsanex.communitybiz.activity.MyBillActivity;
import com.pelsanex.communitybiz.activity.SetBankActivity;
import com.pelsanex.communitybiz.activity.WithdrawActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The bill, its records, the bank account and withdrawing (home's 账目流水 → MyBillActivity). */
public class MoneyTest extends AppTestSupport {

    private MyBillActivity openBill() {
        MainActivity main = login();
        // The account text must be filled before the entry is clicked.
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_account)).length() > 0);
        click(main, R.id.ll_account_list);
        Intent next = nextStarted(main);
        assertEquals(MyBillActivity.class.getName(), next.getComponent().getClassName());
        MyBillActivity bill = launch(MyBillActivity.class, next);
        // Returns only after the first page of records is in, so callers can assert on it at once.
        waitFor(() -> ((ListView) bill.findViewById(R.id.lv_message)).getCount() > 0);
        return bill;
    }

    private <T extends android.app.Activity> T follow(android.app.Activity from, int id, Class<T> type) {
        click(from, id);
        Intent next = nextStarted(from);
        // Checking the started class first gives a clear failure if the click opened another
        // screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private WithdrawActivity openWithdraw() {
        WithdrawActivity w = follow(openBill(), R.id.ll_withdraw_list, WithdrawActivity.class);
        // tv_name_type is filled once the bank account answer arrives. It shows 请点击选择 when no
        // account is set.
        waitFor(() -> text(w, R.id.tv_name_type).length() > 0);
        return w;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private String balance() {
        // Reads shop 1's money as a string, for example 1286.50 before any withdrawal.
        return server.store().find("shops", "shop_id", "1").get("money").getAsString();
    }

    @Test
    public void billShowsBalanceAndLatestRecords() {
        MyBillActivity bill = openBill();
        assertEquals("1286.50", text(bill, R.id.tv_balance));
        ListView list = bill.findViewById(R.id.lv_message);
        // The first page has ten of the 12 records. Row 0 is an income of 36.50 and row 2 a
        // withdrawal of 500.00.
        assertEquals(10, list.getCount());
        assertEquals("外卖订单 1001 收入", row(list, 0, R.id.tv_type));
        assertEquals("+36.50", row(list, 0, R.id.tv_amount));
        assertEquals("-500.00", row(list, 2, R.id.tv_amount));
    }

    @Test
    public void recordsPageAndOpenTheirDetail() throws Exception {
        MoneyDetailsActivity details = follow(openBill(), R.id.ll_bill_list, MoneyDetailsActivity.class);
        ListView list = details.findViewById(R.id.lv_message);
        waitFor(() -> list.getCount() == 10);
        assertEquals("1286.50", text(details, R.id.tv_amount));
        // 上拉加载下一页: 12 条记录的后两条; 再往后是空页
        SpringView spring = details.findViewById(R.id.spring_view);
        // The SpringView's private listener field is read by reflection, so onLoadmore can be
        // called directly.
        Field f = SpringView.class.getDeclaredField("listener");
        f.setAccessible(true);
        SpringView.OnFreshListener listener = (SpringView.OnFreshListener) f.get(spring);
        // The first load adds the last two of the 12 records. The second gets an empty page, and
        // the count stays 12.
        listener.onLoadmore();
        waitFor(() -> list.getCount() == 12);
        listener.onLoadmore();
        settle();
        assertEquals(12, list.getCount());

        shadowOf(list).populateItems();
        // Position 2 is the withdrawal record. Its log_id 3 is passed to the detail screen as a
        // string extra.
        shadowOf(list).performItemClick(2);
        Intent next = nextStarted(details);
        assertEquals(MoneyListDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("log_id"));
        MoneyListDetailsActivity one = launch(MoneyListDetailsActivity.class, next);
        waitFor(() -> text(one, R.id.tv_amount).length() > 0);
        assertEquals("-500.00", text(one, R.id.tv_amount));
        assertEquals(one.getString(R.string.支出), text(one, R.id.tv_type));
        // Worked example: 500.00 withdrawn with a 10.00 fee (2%) arrives as 490.00.
        assertEquals("提现到中国工商银行(尾号5678), 服务费10.00元, 到账490.00元", text(one, R.id.tv_notes));
    }

    @Test
    public void setTheBankAccountWhenNoneIsSet() {
        // Removing shop 1's bank account makes the withdraw screen show the choose prompt.
        server.store().remove("bank_accounts", "shop_id", "1");
        WithdrawActivity withdraw = openWithdraw();
        assertEquals("请点击选择", text(withdraw, R.id.tv_name_type));
        SetBankActivity set = follow(withdraw, R.id.ll_withdraw_info, SetBankActivity.class);
        assertEquals("银行卡号", ((TextView) set.findViewById(R.id.et_bank_number)).getHint().toString());

        // 开户行从弹出的列表里选
        click(set, R.id.iv_arrow);
        // The bank list sits in a PopupWindow found as the application's latest popup. It has one
        // entry for each bank in the store.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = pop.getContentView().findViewById(R.id.bank_list);
        assertEquals(server.store().list("banks").size(), banks.getCount());
        // Position 5 in the bank list is 招商银行.
        banks.performItemClick(banks.getAdapter().getView(5, null, banks), 5, 5);
        assertEquals("招商银行", text(set, R.id.tv_bank));
        type(set, R.id.et_bank_number, "6214830100001234");
        // With no name filled, saving only shows a toast and no account row is written.
        click(set, R.id.bt_keep);
        assertEquals("请补充完资料", lastToast());
        assertTrue(server.store().list("bank_accounts").isEmpty());

        type(set, R.id.et_name, "王建国");
        click(set, R.id.bt_keep);
        assertEquals("设置成功", lastToast());
        assertTrue(set.isFinishing());
        JsonObject bank = server.store().find("bank_accounts", "shop_id", "1");
        assertEquals("招商银行", bank.get("account_type").getAsString());
        assertEquals("6214830100001234", bank.get("account_number").getAsString());
        // 提现页收到刷新, 显示新账户
        waitFor(() -> text(withdraw, R.id.tv_bank_name).equals("招商银行"));
        assertEquals("王建国6214830100001234", text(withdraw, R.id.tv_name_type));
    }

    @Test
    public void withdrawLowersTheBalance() {
        MyBillActivity bill = openBill();
        ListView list = bill.findViewById(R.id.lv_message);
        // Loading a second page first makes the later pull-down the second pull on this screen.
        loadMore(bill.getWindow().getDecorView()); // 上拉一次: 12 条
        assertEquals(12, list.getCount());
        WithdrawActivity withdraw = follow(bill, R.id.ll_withdraw_list, WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.tv_name_type).length() > 0);
        assertEquals("1286.50", text(withdraw, R.id.tv_amount));
        // With the 2% fee, withdrawing 100 gives a 2.00 fee and 98.00 received. The balance falls
        // by the full 100, from 1286.50 to 1186.50.
        assertEquals("平台收取2%服务费", text(withdraw, R.id.tixian_percent));
        assertEquals("中国工商银行", text(withdraw, R.id.tv_bank_name));
        type(withdraw, R.id.et_draw_money, "100");
        type(withdraw, R.id.et_password, PASSWORD);
        click(withdraw, R.id.bt_confirm);
        waitFor(withdraw::isFinishing);
        assertEquals("确认提现成功", lastToast());
        assertEquals("1186.50", balance());

        // 回到账单下拉刷新: 第二次拉动也有应答
        pullDown(bill.getWindow().getDecorView());
        waitFor(() -> text(bill, R.id.tv_balance).equals("1186.50"));
        assertEquals("1186.50", text(bill, R.id.tv_balance));
        assertEquals("-100.00", row(list, 0, R.id.tv_amount));
        assertEquals("提现到中国工商银行(尾号5678), 服务费2.00元, 到账98.00元", row(list, 0, R.id.tv_type));
    }

    @Test
    public void withdrawRefusesAnIncompleteFormAndMoreThanTheBalance() {
        WithdrawActivity withdraw = openWithdraw();
        type(withdraw, R.id.et_draw_money, "100");
        // With no password the form is refused locally with a toast.
        click(withdraw, R.id.bt_confirm);
        assertEquals("请填写完资料", lastToast());

        // 2000 exceeds the 1286.50 balance. The refusal arrives as a toast after waiting, and the
        // balance and the 12 money_logs stay unchanged.
        type(withdraw, R.id.et_draw_money, "2000");
        type(withdraw, R.id.et_password, PASSWORD);
        click(withdraw, R.id.bt_confirm);
        waitFor(() -> "提现金额不能大于账户余额".equals(lastToast()));
        assertEquals("提现金额不能大于账户余额", lastToast());
        assertEquals("1286.50", balance());
        assertEquals(12, server.store().list("money_logs").size());
    }
}
