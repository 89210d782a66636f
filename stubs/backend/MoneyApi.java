/*
 * Part of the stand-in for the app's server (see BackendServer): the shop's money (biz/shop/money/...) and its bank
 * account (biz/shop/shop/bank_list, my_bank, account).
 * Balance: the shop record's `money`. Bill: "money_logs" {log_id, shop_id, money (+ in / - out), intro, dateline}.
 * Banks offered: "banks" {bank_id, title}. The shop's account: "bank_accounts" {shop_id, account_type (bank title),
 * account_name, account_number}, one per shop.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class MoneyApi {

    static void register(BackendServer s) {
        s.store().idField("money_logs", "log_id");
        s.on("biz/shop/money/log", MoneyApi::log);
        s.on("biz/shop/money/log_detail", MoneyApi::logDetail);
        s.on("biz/shop/money/reg_cash", MoneyApi::regCash);
        s.on("biz/shop/shop/bank_list", MoneyApi::bankList);
        s.on("biz/shop/shop/my_bank", MoneyApi::myBank);
        s.on("biz/shop/shop/account", MoneyApi::account);
    }

    /** 账单 (MyBillActivity, MoneyDetailsActivity): data {page}; 答 money (余额) + items (新的在前, 每页 10 条) */
    static JsonObject log(Request r) {
        List<JsonObject> mine = new ArrayList<>(r.store.findAll("money_logs", "shop_id", r.shopId()));
        mine.sort((a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        JsonObject d = new JsonObject();
        d.addProperty("money", Store.money(Store.dbl(r.shop, "money")));
        d.add("items", Store.array(Store.page(mine, r.num("page", 1), 10)));
        return ok(d);
    }

    /** 一条账目 (MoneyListDetailsActivity): data {log_id}; 答 log */
    static JsonObject logDetail(Request r) {
        JsonObject log = r.store.find("money_logs", "log_id", r.str("log_id"));
        if (log == null || !r.shopId().equals(Store.str(log, "shop_id"))) {
            return fail("1", "该记录不存在");
        }
        JsonObject d = new JsonObject();
        d.add("log", Store.copy(log));
        return ok(d);
    }

    /**
     * 提现 (WithdrawActivity): data {money, passwd (登录密码)}. 要有提现账户, 金额大于 0 且不超过余额.
     * 余额减去提现金额, 账单里记一笔负数 (说明里写到账金额: 扣掉 100 - tixian_percent 的服务费).
     */
    static JsonObject regCash(Request r) {
        double money;
        try {
            money = Double.parseDouble(r.str("money").trim());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return fail("1", "请输入正确的提现金额");
        }
        if (!r.str("passwd").equals(Store.str(r.shop, "passwd"))) {
            return fail("1", "密码错误");
        }
        JsonObject bank = r.store.find("bank_accounts", "shop_id", r.shopId());
        if (bank == null || Store.str(bank, "account_number").isEmpty()) {
            return fail("1", "请先设置提现账户");
        }
        double balance = Store.dbl(r.shop, "money");
        if (money > balance + 1e-9) {
            return fail("1", "提现金额不能大于账户余额");
        }
        double percent = r.shop.has("tixian_percent") ? Store.dbl(r.shop, "tixian_percent") : 100;
        double arrive = money * percent / 100;
        r.shop.addProperty("money", Store.money(balance - money));
        String number = Store.str(bank, "account_number");
        String tail = number.length() > 4 ? number.substring(number.length() - 4) : number;
        JsonObject log = new JsonObject();
        log.addProperty("shop_id", r.shopId());
        log.addProperty("money", Store.money(-money));
        log.addProperty("intro", "提现到" + Store.str(bank, "account_type") + "(尾号" + tail + "), 服务费"
                + Store.money(money - arrive) + "元, 到账" + Store.money(arrive) + "元");
        log.addProperty("admin", "");
        log.addProperty("clientip", "");
        log.addProperty("dateline", Store.now());
        r.store.insert("money_logs", log);
        return ok();
    }

    /** 可选的开户行 (SetBankActivity): bank_list = 银行名称 */
    static JsonObject bankList(Request r) {
        JsonArray names = new JsonArray();
        for (JsonObject b : r.store.list("banks")) {
            names.add(Store.str(b, "title"));
        }
        JsonObject d = new JsonObject();
        d.add("bank_list", names);
        return ok(d);
    }

    /** 本店的提现账户 (SetBankActivity, WithdrawActivity): my_bank; 没设置时各字段为空 */
    static JsonObject myBank(Request r) {
        JsonObject bank = r.store.find("bank_accounts", "shop_id", r.shopId());
        if (bank == null) {
            bank = new JsonObject();
            bank.addProperty("shop_id", r.shopId());
            bank.addProperty("account_type", "");
            bank.addProperty("account_name", "");
            bank.addProperty("account_number", "");
        }
        JsonObject d = new JsonObject();
        d.add("my_bank", Store.copy(bank));
        return ok(d);
    }

    /** 设置提现账户 (SetBankActivity): data {account_type, account_name, account_number}, 开户行须在列表里 */
    static JsonObject account(Request r) {
        String type = r.str("account_type").trim();
        String name = r.str("account_name").trim();
        String number = r.str("account_number").trim();
        if (type.isEmpty() || name.isEmpty() || number.isEmpty()) {
            return fail("1", "请补充完资料");
        }
        if (r.store.find("banks", "title", type) == null) {
            return fail("1", "请选择开户银行");
        }
        JsonObject bank = r.store.find("bank_accounts", "shop_id", r.shopId());
        if (bank == null) {
            bank = new JsonObject();
            bank.addProperty("shop_id", r.shopId());
            r.store.list("bank_accounts").add(bank);
        }
        bank.addProperty("account_type", type);
        bank.addProperty("account_name", name);
        bank.addProperty("account_number", number);
        return ok();
    }
}
