/*
 * Part of the stand-in for the app's server (see BackendServer): redeeming a customer's code (biz/quan/...).
 * A code is a group-buy ticket's number (the "ticket" inside a "tuan_orders" record) or the self-pickup code
 * (spend_number) of a takeaway order picked up at the shop ("orders", pei_type 3), of the logged-in shop.
 * get shows what the code is for; set marks it used with the time (ticket status 1 and used_time; the takeaway order
 * done, order_status 8 and finish_time, with its log line). A used, cancelled or expired (past the ticket's ltime) code
 * is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class QuanApi {

    static void register(BackendServer s) {
        s.on("biz/quan/get", QuanApi::get);
        s.on("biz/quan/set", QuanApi::set);
    }

    /** 本店某券码的团购订单 (其 ticket.number 为 code), 没有则 null */
    static JsonObject tuanOrder(Request r, String code) {
        for (JsonObject o : r.store.findAll("tuan_orders", "shop_id", r.shopId())) {
            if (!code.isEmpty() && code.equals(Store.str(o.getAsJsonObject("ticket"), "number"))) {
                return o;
            }
        }
        return null;
    }

    /** 本店某自提码的外卖订单 (自提 pei_type 3, spend_number 为 code), 没有则 null */
    static JsonObject ziti(Request r, String code) {
        for (JsonObject o : r.store.findAll("orders", "shop_id", r.shopId())) {
            if (!code.isEmpty() && "3".equals(Store.str(o, "pei_type")) && code.equals(Store.str(o, "spend_number"))) {
                return o;
            }
        }
        return null;
    }

    /** 不能核销的理由, 能核销为 null */
    static JsonObject refused(JsonObject tuan, JsonObject order) {
        String st = tuan != null ? Store.str(tuan.getAsJsonObject("ticket"), "status") : Store.str(order, "order_status");
        if (tuan != null ? "1".equals(st) : "8".equals(st)) {
            return fail("1", "该券码已使用");
        }
        if ("-1".equals(st)) {
            return fail("1", "该订单已取消");
        }
        if (tuan != null && TuanApi.expired(tuan.getAsJsonObject("ticket"))) {
            return fail("1", "该券码已过期");
        }
        return null;
    }

    /** 查券码: 团购券给 data.tuan (券的 number/count/ltime 和团购) 与 data.tuan_order; 自提码给 data.waimai{order} 与 product_list */
    static JsonObject get(Request r) {
        String code = r.str("code").trim();
        JsonObject tuan = tuanOrder(r, code);
        JsonObject order = tuan == null ? ziti(r, code) : null;
        if (tuan == null && order == null) {
            return fail("1", "券码不存在");
        }
        JsonObject no = refused(tuan, order);
        if (no != null) {
            return no;
        }
        JsonObject d = new JsonObject();
        if (tuan != null) {
            JsonObject ticket = tuan.getAsJsonObject("ticket");
            JsonObject t = Store.copy(tuan.getAsJsonObject("tuan"));
            t.addProperty("order_id", Store.str(tuan, "order_id"));
            t.addProperty("number", Store.str(ticket, "number"));
            t.addProperty("count", Store.str(ticket, "count"));
            t.addProperty("ltime", Store.str(ticket, "ltime"));
            JsonObject o = Store.copy(tuan);
            o.remove("tuan");
            o.remove("ticket");
            d.add("tuan", t);
            d.add("tuan_order", o);
        } else {
            JsonObject w = new JsonObject();
            for (String f : new String[]{"order_id", "shop_id", "amount", "total_price", "first_youhui",
                    "order_youhui", "hongbao", "spend_number"}) {
                w.addProperty(f, Store.str(order, f));
            }
            JsonObject o = Store.copy(order);
            o.remove("products");
            w.add("order", o);
            d.add("waimai", w);
            d.add("product_list", order.has("products") ? Store.copy(order).get("products") : new JsonArray());
        }
        return ok(d);
    }

    /** 核销: 券记为已用 (status 1, used_time), 团购订单完成; 自提的外卖订单完成 (finish_time) */
    static JsonObject set(Request r) {
        String code = r.str("code").trim();
        JsonObject tuan = tuanOrder(r, code);
        JsonObject order = tuan == null ? ziti(r, code) : null;
        if (tuan == null && order == null) {
            return fail("1", "券码不存在");
        }
        JsonObject no = refused(tuan, order);
        if (no != null) {
            return no;
        }
        if (tuan != null) {
            JsonObject ticket = tuan.getAsJsonObject("ticket");
            ticket.addProperty("status", "1");
            ticket.addProperty("used_time", Store.now());
            order = tuan;
        } else {
            order.addProperty("finish_time", Store.now());
            WaimaiOrderApi.log(r, order, "8", "自提订单已验证核销");
        }
        order.addProperty("order_status", "8");
        order.addProperty("order_status_label", "已完成");
        return ok();
    }
}
