/*
 * Part of the stand-in for the app's server (see BackendServer): the takeaway orders (biz/waimai/order/order/...).
 * An order ("orders") moves on one step at a time; a step asked of an order that is not at the step before is
 * refused; each step is written to the order's log (the record's "logs" array, as model/OrderLogs).
 * order_status: 0 待接单, 1 已接单, 3 配送中, 8 已完成, -1 已取消.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class WaimaiOrderApi {

    static void register(BackendServer s) {
        s.on("biz/waimai/order/order/items", WaimaiOrderApi::items);
        s.on("biz/waimai/order/order/detail", WaimaiOrderApi::detail);
        s.on("biz/waimai/order/order/jiedan", r -> step(r, "接单", "1", "已接单", "商家已接单", "0"));
        s.on("biz/waimai/order/order/pei", r -> step(r, "配送", "3", "配送中", "商家已通知平台配送", "1", "2"));
        s.on("biz/waimai/order/order/qiang", r -> step(r, "配送", "3", "配送中", "商家开始自己配送", "1", "2"));
        s.on("biz/waimai/order/order/delivered", r -> step(r, "确认送达", "8", "已完成", "订单已送达", "3"));
        s.on("biz/waimai/order/order/cancel", r -> step(r, "取消", "-1", "已取消", "商家取消了订单", "0"));
        s.on("biz/waimai/order/order/cui_reply", WaimaiOrderApi::cuiReply);
    }

    /**
     * 订单列表: status 1 待接单, 2 待配送/配送中 (已接单未完成), 3 已完成 (day 1 今天, 2 昨天); 新的在前, 每页 10 条.
     */
    static JsonObject items(Request r) {
        String status = r.str("status");
        int day = r.num("day", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.findAll("orders", "shop_id", r.shopId())) {
            int st = (int) Store.dbl(o, "order_status");
            boolean in;
            if ("1".equals(status)) {
                in = st == 0;
            } else if ("2".equals(status)) {
                in = st > 0 && st < 8;
            } else if ("3".equals(status)) {
                String t = Store.str(o, "finish_time").isEmpty() ? Store.str(o, "dateline") : Store.str(o, "finish_time");
                long start = Store.todayStart() - (day == 2 ? 86400 : 0);
                in = st == 8 && inDay(t, start);
            } else {
                in = true;
            }
            if (in) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        JsonObject d = new JsonObject();
        d.add("items", Store.array(Store.page(out, r.num("page", 1), 10)));
        return ok(d);
    }

    private static boolean inDay(String unix, long start) {
        try {
            long t = Long.parseLong(unix.trim());
            return t >= start && t < start + 86400;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 订单详情: 订单 (含 products, 费用, lat/lng) + logs + 店名; 有评价时 comment_info ("comments" 中 order_type waimai 的本单评价). */
    static JsonObject detail(Request r) {
        JsonObject o = mine(r);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        JsonObject d = Store.copy(o);
        if (!d.has("logs")) {
            d.add("logs", new JsonArray());
        }
        d.addProperty("shop_title", Store.str(r.shop, "title"));
        for (JsonObject c : r.store.findAll("comments", "order_id", Store.str(o, "order_id"))) {
            if ("waimai".equals(Store.str(c, "order_type"))) {
                d.add("comment_info", Store.copy(c));
            }
        }
        return ok(d);
    }

    /** 一步: 订单须在 from 之一, 否则拒绝; 改 order_status / label, 记日志. */
    static JsonObject step(Request r, String action, String to, String label, String log, String... from) {
        JsonObject o = mine(r);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        if (!Arrays.asList(from).contains(Store.str(o, "order_status"))) {
            return fail("1", "订单" + Store.str(o, "order_status_label") + "，不能" + action);
        }
        o.addProperty("order_status", to);
        o.addProperty("order_status_label", label);
        if ("1".equals(to)) {
            o.addProperty("jd_time", Store.now());
        } else if ("8".equals(to)) {
            o.addProperty("finish_time", Store.now());
        }
        log(r, o, to, log);
        return ok();
    }

    /** 回复催单: 订单须有未回复的催单且未完成. */
    static JsonObject cuiReply(Request r) {
        JsonObject o = mine(r);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        String reply = r.str("reply").trim();
        if (reply.isEmpty()) {
            return fail("1", "回复内容不能为空");
        }
        int st = (int) Store.dbl(o, "order_status");
        if (!"1".equals(Store.str(o, "cui_count")) || st < 0 || st >= 4) {
            return fail("1", "该订单没有待回复的催单");
        }
        o.addProperty("cui_count", "0");
        o.addProperty("cui_time", "0");
        o.addProperty("cui_reply", reply);
        log(r, o, Store.str(o, "order_status"), "商家回复催单：" + reply);
        return ok();
    }

    /** 本店的订单 (data.order_id), 不是本店的为 null */
    static JsonObject mine(Request r) {
        JsonObject o = r.store.find("orders", "order_id", r.str("order_id"));
        return o != null && Store.str(o, "shop_id").equals(r.shopId()) ? o : null;
    }

    static void log(Request r, JsonObject order, String status, String text) {
        JsonElement e = order.get("logs");
        JsonArray logs = e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        long max = 0;
        for (JsonObject o : r.store.list("orders")) {
            JsonElement l = o.get("logs");
            if (l != null && l.isJsonArray()) {
                for (JsonElement x : l.getAsJsonArray()) {
                    max = Math.max(max, (long) Store.dbl(x.getAsJsonObject(), "log_id"));
                }
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("log_id", String.valueOf(max + 1));
        entry.addProperty("order_id", Store.str(order, "order_id"));
        entry.addProperty("status", status);
        entry.addProperty("from", "shop");
        entry.addProperty("log", text);
        entry.addProperty("dateline", Store.now());
        logs.add(entry);
        order.add("logs", logs);
    }
}
