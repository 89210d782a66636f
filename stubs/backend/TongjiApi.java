/*
 * Part of the stand-in for the app's server (see BackendServer): the statistics area (biz/tongji/...).
 * Every figure is computed from the orders the store holds at the time of the call:
 * takeaway "orders" once delivered (order_status 4 and later, not -1 cancelled), group-buy "tuan_orders" once
 * their ticket is used (order_status 8; counted on the day of ticket.used_time), discount-pay "maidan" payments.
 * The others count on the day of their dateline. Periods: today, the last 7 days, the last 30 days (both ending today), all.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

public class TongjiApi {

    static void register(BackendServer s) {
        s.on("biz/tongji/money", TongjiApi::money);
        s.on("biz/tongji/order", TongjiApi::order);
        s.on("biz/tongji/source", TongjiApi::source);
        s.on("biz/tongji/sales", TongjiApi::sales);
    }

    /** 一笔成交: 下单时间, 金额, 来源 (order_from), 卖出的商品 名称 → 数量 */
    static final class Done {
        long time;
        double money;
        String from;
        Map<String, Double> products = new LinkedHashMap<>();
    }

    static List<Done> done(Request r) {
        List<Done> out = new ArrayList<>();
        for (JsonObject o : r.store.findAll("orders", "shop_id", r.shopId())) {
            if (status(o) >= 4) { // 已送达 / 已完成
                Done d = done(o);
                JsonElement ps = o.get("products");
                if (ps != null && ps.isJsonArray()) {
                    for (JsonElement p : ps.getAsJsonArray()) {
                        JsonObject po = p.getAsJsonObject();
                        add(d.products, Store.str(po, "product_name"), Store.dbl(po, "product_number"));
                    }
                }
                out.add(d);
            }
        }
        for (JsonObject o : r.store.findAll("tuan_orders", "shop_id", r.shopId())) {
            if ("8".equals(Store.str(o, "order_status"))) { // 券码已核销
                Done d = done(o);
                JsonElement t = o.get("ticket");
                if (t != null && t.isJsonObject() && Store.dbl(t.getAsJsonObject(), "used_time") > 0) {
                    d.time = (long) Store.dbl(t.getAsJsonObject(), "used_time"); // 算在核销那天
                }
                double n = Store.dbl(o, "number");
                add(d.products, Store.str(o, "tuan_title"), n > 0 ? n : 1);
                out.add(d);
            }
        }
        for (JsonObject o : r.store.findAll("maidan", "shop_id", r.shopId())) {
            if (o.has("order_id") && !"0".equals(Store.str(o, "pay_status"))) { // 买单记录 (设置记录没有 order_id)
                out.add(done(o));
            }
        }
        return out;
    }

    private static Done done(JsonObject o) {
        Done d = new Done();
        d.time = (long) Store.dbl(o, "dateline");
        d.money = Store.dbl(o, "amount");
        d.from = Store.str(o, "order_from");
        return d;
    }

    private static int status(JsonObject o) {
        try {
            return Integer.parseInt(Store.str(o, "order_status").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void add(Map<String, Double> m, String key, double n) {
        if (key.isEmpty() || n <= 0) return;
        Double old = m.get(key);
        m.put(key, (old == null ? 0 : old) + n);
    }

    /** 从 days 天前 (含今天共 days 天) 的零点起 */
    static long since(int days) {
        return Store.todayStart() - (days - 1) * 86400L;
    }

    static boolean within(Done d, int days) {
        return d.time >= since(days) && d.time < Store.todayStart() + 86400;
    }

    static String day(long unix) {
        return Instant.ofEpochSecond(unix).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** 近 30 天每天一项 {date: yyyy-MM-dd, money, count} (最后一项是今天) */
    static JsonArray daily(List<Done> all) {
        JsonArray items = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 29; i >= 0; i--) {
            String date = today.minusDays(i).toString();
            double money = 0;
            int count = 0;
            for (Done d : all) {
                if (date.equals(day(d.time))) {
                    money += d.money;
                    count++;
                }
            }
            JsonObject it = new JsonObject();
            it.addProperty("date", date);
            it.addProperty("money", Store.money(money));
            it.addProperty("count", String.valueOf(count));
            items.add(it);
        }
        return items;
    }

    static String sum(List<Done> all, int days) {
        double s = 0;
        for (Done d : all) {
            if (days == 0 || within(d, days)) s += d.money;
        }
        return Store.money(s);
    }

    static String count(List<Done> all, int days) {
        int n = 0;
        for (Done d : all) {
            if (days == 0 || within(d, days)) n++;
        }
        return String.valueOf(n);
    }

    /** 收入统计 (StatsIncomeFragment): today/week/month/total_money + items */
    static JsonObject money(Request r) {
        List<Done> all = done(r);
        JsonObject d = new JsonObject();
        d.addProperty("today_money", sum(all, 1));
        d.addProperty("week_money", sum(all, 7));
        d.addProperty("month_money", sum(all, 30));
        d.addProperty("total_money", sum(all, 0));
        d.add("items", daily(all));
        return ok(d);
    }

    /** 订单统计 (StatsOrderFragment): today_count, week_counts, month_counts, total_count + items */
    static JsonObject order(Request r) {
        List<Done> all = done(r);
        JsonObject d = new JsonObject();
        d.addProperty("today_count", count(all, 1));
        d.addProperty("week_counts", count(all, 7));
        d.addProperty("month_counts", count(all, 30));
        d.addProperty("total_count", count(all, 0));
        d.add("items", daily(all));
        return ok(d);
    }

    /** 订单来源 (StatsSourceFragment): week_count / month_count = {<order_from>_count}; 没写来源的记在 _count */
    static JsonObject source(Request r) {
        List<Done> all = done(r);
        JsonObject d = new JsonObject();
        d.add("week_count", sources(all, 7));
        d.add("month_count", sources(all, 30));
        return ok(d);
    }

    private static JsonObject sources(List<Done> all, int days) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String f : new String[]{"android", "ios", "weixin", "wap", ""}) {
            m.put(f, 0);
        }
        for (Done d : all) {
            if (within(d, days)) {
                Integer old = m.get(d.from);
                m.put(d.from, (old == null ? 0 : old) + 1);
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Integer> e : m.entrySet()) {
            o.addProperty(e.getKey() + "_count", String.valueOf(e.getValue()));
        }
        return o;
    }

    /** 商品销量 (ProductSourceFragment): week_items / month_items = [{name, num}], 销量多的在前 */
    static JsonObject sales(Request r) {
        List<Done> all = done(r);
        JsonObject d = new JsonObject();
        d.add("week_items", products(all, 7));
        d.add("month_items", products(all, 30));
        return ok(d);
    }

    private static JsonArray products(List<Done> all, int days) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (Done d : all) {
            if (within(d, days)) {
                for (Map.Entry<String, Double> e : d.products.entrySet()) {
                    add(m, e.getKey(), e.getValue());
                }
            }
        }
        List<Map.Entry<String, Double>> list = new ArrayList<>(m.entrySet());
        list.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Double> e : list) {
            JsonObject it = new JsonObject();
            it.addProperty("name", e.getKey());
            it.addProperty("num", String.valueOf(e.getValue().longValue()));
            items.add(it);
        }
        return items;
    }
}
