/*
 * Part of the stand-in for the app's server (see BackendServer): the shop's customers (biz/member/...).
 * "fans": the users who follow a shop (fan_id, shop_id, uid, nickname, mobile, face, dateline). Ordering customers
 * and every figure are computed from the takeaway "orders" (uid, contact, mobile, order_status, pay_status, amount):
 * total_order = orders not cancelled, total_amount = amounts of the completed ones (order_status 8).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class MemberApi {

    static void register(BackendServer s) {
        s.on("biz/member/fans", MemberApi::fans);
        s.on("biz/member/order", MemberApi::order);
        s.on("biz/member/detail", MemberApi::detail);
    }

    /** 本店的订单, 新的在前 */
    private static List<JsonObject> orders(Request r) {
        List<JsonObject> out = new ArrayList<>(r.store.findAll("orders", "shop_id", r.shopId()));
        out.sort((a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        return out;
    }

    /** 一个客户的样子 (model/Items, model/Custom): uid, nickname, mobile, face, total_order, total_amount */
    private static JsonObject customer(Request r, String uid, List<JsonObject> orders) {
        JsonObject c = new JsonObject();
        JsonObject fan = fan(r, uid);
        JsonObject first = null;
        int count = 0;
        double amount = 0;
        for (JsonObject o : orders) {
            if (!uid.equals(Store.str(o, "uid"))) {
                continue;
            }
            if (first == null) {
                first = o;
            }
            String st = Store.str(o, "order_status");
            if (!"-1".equals(st)) {
                count++;
            }
            if ("8".equals(st)) {
                amount += Store.dbl(o, "amount");
            }
        }
        c.addProperty("uid", uid);
        c.addProperty("nickname", fan != null ? Store.str(fan, "nickname") : Store.str(first, "contact"));
        c.addProperty("mobile", fan != null ? Store.str(fan, "mobile") : Store.str(first, "mobile"));
        c.addProperty("face", fan != null ? Store.str(fan, "face") : "");
        c.addProperty("total_order", String.valueOf(count));
        c.addProperty("total_amount", Store.money(amount));
        return c;
    }

    private static JsonObject fan(Request r, String uid) {
        for (JsonObject f : r.store.findAll("fans", "shop_id", r.shopId())) {
            if (uid.equals(Store.str(f, "uid"))) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject page(Request r, List<String> uids) {
        List<JsonObject> orders = orders(r);
        JsonArray items = new JsonArray();
        for (String uid : Store.page(uids, r.num("page", 1), 10)) {
            items.add(customer(r, uid, orders));
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total_count", String.valueOf(uids.size()));
        return ok(d);
    }

    /** 粉丝: 新关注的在前, 每页 10 个; total_count 粉丝数 */
    static JsonObject fans(Request r) {
        List<JsonObject> fans = r.store.findAll("fans", "shop_id", r.shopId());
        fans.sort((a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        List<String> uids = new ArrayList<>();
        for (JsonObject f : fans) {
            uids.add(Store.str(f, "uid"));
        }
        return page(r, uids);
    }

    /** 下单客户: 在本店下过单的人, 最近下单的在前, 每页 10 个; total_count 人数 */
    static JsonObject order(Request r) {
        Map<String, Boolean> uids = new LinkedHashMap<>();
        for (JsonObject o : orders(r)) {
            uids.put(Store.str(o, "uid"), true);
        }
        return page(r, new ArrayList<>(uids.keySet()));
    }

    /**
     * 客户详情 (data.uid): custom = 客户, items = 他的已完成订单 (amount 为正) 和已退款订单 (已取消且已付款, amount 为负),
     * 新的在前.
     */
    static JsonObject detail(Request r) {
        String uid = r.str("uid");
        List<JsonObject> orders = orders(r);
        JsonArray items = new JsonArray();
        boolean ordered = false;
        for (JsonObject o : orders) {
            if (!uid.equals(Store.str(o, "uid"))) {
                continue;
            }
            ordered = true;
            String st = Store.str(o, "order_status");
            boolean refund = "-1".equals(st) && "1".equals(Store.str(o, "pay_status"));
            if ("8".equals(st) || refund) {
                JsonObject i = new JsonObject();
                i.addProperty("order_id", Store.str(o, "order_id"));
                i.addProperty("amount", (refund ? "-" : "") + Store.money(Store.dbl(o, "amount")));
                i.addProperty("dateline", Store.str(o, "dateline"));
                items.add(i);
            }
        }
        if (!ordered && fan(r, uid) == null) {
            return fail("1", "客户不存在");
        }
        JsonObject d = new JsonObject();
        d.add("custom", customer(r, uid, orders));
        d.add("items", items);
        return ok(d);
    }
}
