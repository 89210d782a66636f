/*
 * Part of the stand-in for the app's server (see BackendServer): the shop area (biz/shop/shop/...).
 */
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.ok;

public class ShopApi {

    static void register(BackendServer s) {
        s.store().idField("messages", "msg_id");
        s.on("biz/shop/shop/info", ShopApi::info);
    }

    /** 店铺记录给 app 看的样子: 去掉密码的副本 */
    static JsonObject view(JsonObject shop) {
        JsonObject d = Store.copy(shop);
        d.remove("passwd");
        return d;
    }

    /**
     * 店铺信息 (MainActivity, SettingActivity, ShopSettingActivity, ShopKeeperActivity):
     * 店铺记录 (money 余额, verify_name, verify{}, waimai{yy_status, audit, ...}, waimai_open, have_*, tixian_percent,
     * title, logo, phone, contact, mobile, addr, ...) 加上算出来的:
     * today_order / today_amount = 本店今天下的外卖订单 ("orders" 中 dateline 在今天、order_status 不是 -1 已取消的)
     * 的笔数 / amount 之和, 加上今天核销的团购券 ("tuan_orders" 中 ticket.used_time 在今天的订单); msg = 本店未读消息 ("messages" 中 is_read 为 "0") 的条数.
     */
    static JsonObject info(Request r) {
        String shopId = r.shopId();
        int count = 0;
        double amount = 0;
        for (JsonObject o : r.store.findAll("orders", "shop_id", shopId)) {
            if (!"-1".equals(Store.str(o, "order_status")) && Store.isToday(Store.str(o, "dateline"))) {
                count++;
                amount += Store.dbl(o, "amount");
            }
        }
        for (JsonObject o : r.store.findAll("tuan_orders", "shop_id", shopId)) { // 今天核销的团购券
            if (Store.isToday(Store.str(o.getAsJsonObject("ticket"), "used_time"))) {
                count++;
                amount += Store.dbl(o, "amount");
            }
        }
        int unread = 0;
        for (JsonObject m : r.store.findAll("messages", "shop_id", shopId)) {
            if ("0".equals(Store.str(m, "is_read"))) {
                unread++;
            }
        }
        JsonObject d = view(r.shop);
        d.addProperty("today_order", String.valueOf(count));
        d.addProperty("today_amount", Store.money(amount));
        d.addProperty("msg", String.valueOf(unread));
        return ok(d);
    }
}
