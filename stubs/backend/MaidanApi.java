/*
 * Part of the stand-in for the app's server (see BackendServer): discount pay, 优惠买单 (biz/maidan/youhui/...,
 * biz/shop/shop/maidan_log, biz/shop/shop/maidan_detail).
 * "maidan_youhui": one offer per shop {shop_id, type 1 折扣 (discount) / 0 满减 (config [{m, d}]), max_youhui, orders};
 * "maidan": the customers' discount payments (order_id, contact, mobile, total_price 消费, amount 实付, ...);
 * a payment's comment is the "comments" record with order_type "maidan" and its order_id (see CommentApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class MaidanApi {

    static void register(BackendServer s) {
        s.store().idField("maidan", "order_id");
        s.on("biz/maidan/youhui/get_youhui", MaidanApi::getYouhui);
        s.on("biz/maidan/youhui/set_youhui", MaidanApi::setYouhui);
        s.on("biz/shop/shop/maidan_log", MaidanApi::log);
        s.on("biz/shop/shop/maidan_detail", MaidanApi::detail);
    }

    /** 读优惠设置: data.maidan = MaiDan; 没设置过时为折扣 (type 1) 空值 */
    static JsonObject getYouhui(Request r) {
        JsonObject m = r.store.find("maidan_youhui", "shop_id", r.shopId());
        if (m == null) {
            m = new JsonObject();
            m.addProperty("shop_id", r.shopId());
            m.addProperty("type", "1");
            m.addProperty("discount", "");
            m.addProperty("max_youhui", "");
            m.add("config", new JsonArray());
        }
        JsonObject d = new JsonObject();
        d.add("maidan", Store.copy(m));
        return ok(d);
    }

    /**
     * 保存优惠设置: data {type, max_youhui, discount (type 1) | youhui_str "满:减,满:减," (type 0)}.
     * 折扣在 0 到 10 之间 (9 即九折); 满减每项两个数, 减的少于满的.
     */
    static JsonObject setYouhui(Request r) {
        String type = r.str("type");
        String max = r.str("max_youhui").trim();
        if (!max.isEmpty() && !isNum(max)) {
            return fail("1", "最高优惠金额填写不正确");
        }
        JsonObject m = new JsonObject();
        m.addProperty("shop_id", r.shopId());
        m.addProperty("type", type);
        m.addProperty("max_youhui", max);
        JsonArray config = new JsonArray();
        if ("1".equals(type)) {
            String discount = r.str("discount").trim();
            if (!isNum(discount) || Double.parseDouble(discount) <= 0 || Double.parseDouble(discount) >= 10) {
                return fail("1", "折扣比例应在0到10之间");
            }
            m.addProperty("discount", discount);
            m.addProperty("orders", discount + "折");
        } else if ("0".equals(type)) {
            StringBuilder label = new StringBuilder();
            for (String part : r.str("youhui_str").split(",")) {
                if (part.trim().isEmpty()) {
                    continue;
                }
                String[] md = part.split(":", -1);
                if (md.length != 2 || !isNum(md[0].trim()) || !isNum(md[1].trim())
                        || Double.parseDouble(md[1].trim()) >= Double.parseDouble(md[0].trim())) {
                    return fail("1", "满减设置不完整");
                }
                JsonObject c = new JsonObject();
                c.addProperty("m", md[0].trim());
                c.addProperty("d", md[1].trim());
                config.add(c);
                label.append(label.length() == 0 ? "" : ",").append("满").append(md[0].trim()).append("减").append(md[1].trim());
            }
            if (config.size() == 0) {
                return fail("1", "满减不能为空");
            }
            m.addProperty("discount", "");
            m.addProperty("orders", label.toString());
        } else {
            return fail("1", "优惠类型不正确");
        }
        m.add("config", config);
        r.store.remove("maidan_youhui", "shop_id", r.shopId());
        r.store.list("maidan_youhui").add(m);
        return ok();
    }

    /** 买单记录: data {page}; data.items = 本店的买单 (新的在前), 每页 10 条, 各带 comment_info */
    static JsonObject log(Request r) {
        List<JsonObject> mine = new ArrayList<>(r.store.findAll("maidan", "shop_id", r.shopId()));
        Collections.sort(mine, (a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(mine, r.num("page", 1), 10)) {
            JsonObject item = Store.copy(o);
            JsonObject c = CommentApi.ofOrder(r.store, "maidan", Store.str(o, "order_id"));
            if (c != null) {
                item.add("comment_info", CommentApi.view(c));
            }
            items.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return ok(d);
    }

    /** 买单详情: data {order_id}; data.order = 买单 + comment (评价: member, photo [{photo}], reply) */
    static JsonObject detail(Request r) {
        JsonObject o = r.store.find("maidan", "order_id", r.str("order_id"));
        if (o == null || !r.shopId().equals(Store.str(o, "shop_id"))) {
            return fail("1", "买单记录不存在");
        }
        JsonObject order = Store.copy(o);
        JsonObject c = CommentApi.ofOrder(r.store, "maidan", Store.str(o, "order_id"));
        if (c != null) {
            order.add("comment", CommentApi.view(c));
        }
        JsonObject d = new JsonObject();
        d.add("order", order);
        return ok(d);
    }

    private static boolean isNum(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
