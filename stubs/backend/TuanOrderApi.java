/*
 * Part of the stand-in for the app's server (see BackendServer): the group-buy orders (biz/tuan/order/...) and the
 * log of used group-buy tickets (biz/shop/shop/tuan_log).
 * "tuan_orders": order_id, shop_id, contact, mobile, amount, order_status (1 paid, ticket to use; 8 done, ticket used;
 * -1 cancelled) with its label, dateline, and inside: "tuan" (tuan_id, tuan_title, tuan_price, tuan_number, the deal
 * as bought) and "ticket" (ticket_id, number = the code, count, status 0 to use / 1 used / -1 cancelled, ltime,
 * used_time). Tickets are redeemed through biz/quan/set (QuanApi). The customer's comment on an order is the
 * "comments" record with order_type "tuan" and its order_id (CommentApi).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class TuanOrderApi {

    static void register(BackendServer s) {
        s.store().idField("tuan_orders", "order_id");
        s.on("biz/tuan/order/items", TuanOrderApi::items);
        s.on("biz/tuan/order/detail", TuanOrderApi::detail);
        s.on("biz/shop/shop/tuan_log", TuanOrderApi::tuanLog);
    }

    static String ticketStatus(JsonObject o) {
        return Store.str(o.getAsJsonObject("ticket"), "status");
    }

    /** 订单列表: status 0 券未使用的, 1 已完成 (券已用或已取消); 新的在前, 每页 10 条 */
    static JsonObject items(Request r) {
        boolean done = "1".equals(r.str("status"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.findAll("tuan_orders", "shop_id", r.shopId())) {
            if (done != "0".equals(ticketStatus(o))) {
                JsonObject c = CommentApi.ofOrder(r.store, "tuan", Store.str(o, "order_id"));
                JsonObject v = Store.copy(o);
                v.addProperty("comment_status", c == null ? "0" : "1");
                v.addProperty("comment_reply", c == null || Store.str(c, "reply").isEmpty() ? "0" : "1");
                out.add(v);
            }
        }
        out.sort((a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        JsonObject d = new JsonObject();
        d.add("items", Store.array(Store.page(out, r.num("page", 1), 10)));
        return ok(d);
    }

    /** 订单详情: 订单和它的 tuan、ticket; comment_info 为顾客的评价 (没有时 comment_id 0) */
    static JsonObject detail(Request r) {
        JsonObject o = r.store.find("tuan_orders", "order_id", r.str("order_id"));
        if (o == null || !Store.str(o, "shop_id").equals(r.shopId())) {
            return fail("1", "订单不存在");
        }
        JsonObject d = Store.copy(o);
        JsonObject c = CommentApi.ofOrder(r.store, "tuan", Store.str(o, "order_id"));
        if (c != null) {
            d.add("comment_info", CommentApi.view(c));
        } else {
            JsonObject none = new JsonObject();
            none.addProperty("comment_id", "0");
            none.addProperty("reply", "");
            none.addProperty("have_photo", "0");
            d.add("comment_info", none);
        }
        return ok(d);
    }

    /** 团购券记录: 本店已用的券, 最近用的在前, 每页 10 条 (number, title, price, dateline = 使用时间) */
    static JsonObject tuanLog(Request r) {
        List<JsonObject> used = new ArrayList<>();
        for (JsonObject o : r.store.findAll("tuan_orders", "shop_id", r.shopId())) {
            if ("1".equals(ticketStatus(o))) {
                JsonObject t = o.getAsJsonObject("ticket");
                JsonObject item = new JsonObject();
                item.addProperty("ticket_id", Store.str(t, "ticket_id"));
                item.addProperty("order_id", Store.str(o, "order_id"));
                item.addProperty("number", Store.str(t, "number"));
                item.addProperty("count", Store.str(t, "count"));
                item.addProperty("title", Store.str(o.getAsJsonObject("tuan"), "tuan_title"));
                item.addProperty("price", Store.str(o, "amount"));
                item.addProperty("dateline", Store.str(t, "used_time"));
                used.add(item);
            }
        }
        used.sort((a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        JsonObject d = new JsonObject();
        d.add("items", Store.array(Store.page(used, r.num("page", 1), 10)));
        return ok(d);
    }
}
