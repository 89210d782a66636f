/*
 * Part of the stand-in for the app's server (see BackendServer): the shop's cloud printers (biz/printer/...).
 * "printers" (plat_id, shop_id, title, partner, apikey, machine_code, mkey, num copies 1..99, status 1 启用 / 0 停用)
 * and "print_jobs" (job_id, shop_id, order_id, plat_id, num, dateline): printorder records one job per enabled printer.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class PrinterApi {

    static void register(BackendServer s) {
        s.store().idField("printers", "plat_id");
        s.store().idField("print_jobs", "job_id");
        s.on("biz/printer/items", PrinterApi::items);
        s.on("biz/printer/create", PrinterApi::create);
        s.on("biz/printer/edit", PrinterApi::edit);
        s.on("biz/printer/delete", PrinterApi::delete);
        s.on("biz/printer/setstatus", PrinterApi::setStatus);
        s.on("biz/printer/printorder", PrinterApi::printOrder);
    }

    static JsonObject items(Request r) {
        JsonObject d = new JsonObject();
        d.add("items", Store.array(r.store.findAll("printers", "shop_id", r.shopId())));
        return ok(d);
    }

    static JsonObject create(Request r) {
        JsonObject p = new JsonObject();
        String bad = fill(r, p);
        if (bad != null) {
            return fail("1", bad);
        }
        p.addProperty("shop_id", r.shopId());
        p.addProperty("status", "1");
        p.addProperty("dateline", Store.now());
        r.store.insert("printers", p);
        return ok();
    }

    static JsonObject edit(Request r) {
        JsonObject p = mine(r);
        if (p == null) {
            return fail("1", "打印机不存在");
        }
        JsonObject changed = Store.copy(p);
        String bad = fill(r, changed);
        if (bad != null) {
            return fail("1", bad);
        }
        for (String f : new String[]{"title", "partner", "apikey", "machine_code", "mkey", "num"}) {
            p.add(f, changed.get(f));
        }
        return ok();
    }

    /** 表单 (app 发 machina_code, 存为 machine_code) 填入 p; 不完整或份数越界返回提示 */
    private static String fill(Request r, JsonObject p) {
        String[][] fields = {{"title", "title"}, {"partner", "partner"}, {"apikey", "apikey"},
                {"machina_code", "machine_code"}, {"mkey", "mkey"}};
        for (String[] f : fields) {
            String v = r.str(f[0]).trim();
            if (v.isEmpty()) {
                return "请将信息补充完整";
            }
            p.addProperty(f[1], v);
        }
        int num = r.num("num", 1);
        if (num < 1 || num > 99) {
            return "打印份数须在1到99之间";
        }
        p.addProperty("num", String.valueOf(num));
        return null;
    }

    static JsonObject delete(Request r) {
        if (mine(r) == null) {
            return fail("1", "打印机不存在");
        }
        r.store.remove("printers", "plat_id", r.str("plat_id"));
        return ok();
    }

    static JsonObject setStatus(Request r) {
        JsonObject p = mine(r);
        if (p == null) {
            return fail("1", "打印机不存在");
        }
        String status = r.str("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return fail("1", "状态不正确");
        }
        p.addProperty("status", status);
        return ok();
    }

    /** 云打印订单: 本店的订单, 每台启用的打印机记一个打印任务 (份数: data.num, 没有则打印机的 num) */
    static JsonObject printOrder(Request r) {
        JsonObject order = WaimaiOrderApi.mine(r);
        if (order == null) {
            return fail("1", "订单不存在");
        }
        List<JsonObject> on = new ArrayList<>();
        for (JsonObject p : r.store.findAll("printers", "shop_id", r.shopId())) {
            if ("1".equals(Store.str(p, "status"))) {
                on.add(p);
            }
        }
        if (on.isEmpty()) {
            return fail("1", "没有可用的云打印机");
        }
        for (JsonObject p : on) {
            JsonObject job = new JsonObject();
            job.addProperty("shop_id", r.shopId());
            job.addProperty("order_id", Store.str(order, "order_id"));
            job.addProperty("plat_id", Store.str(p, "plat_id"));
            job.addProperty("num", String.valueOf(r.num("num", (int) Store.dbl(p, "num"))));
            job.addProperty("dateline", Store.now());
            r.store.insert("print_jobs", job);
        }
        return ok();
    }

    private static JsonObject mine(Request r) {
        JsonObject p = r.store.find("printers", "plat_id", r.str("plat_id"));
        return p != null && Store.str(p, "shop_id").equals(r.shopId()) ? p : null;
    }
}
