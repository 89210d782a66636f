/*
 * Part of the stand-in for the app's server (see BackendServer): the takeaway shop (biz/waimai/...): the platform's
 * takeaway categories ("waimai_cates", parent_id "0" for a top one), the application to open takeaway, and the
 * takeaway settings. Those live on the shop record ("shops"): waimai_open and its waimai{} object
 * (title, logo, phone, info, cate_id, cate_str, audit, tmpl_type; online_pay, is_daofu, is_ziti, first_amount,
 * youhui[]; min_amount, pei_distance, pei_type, freight_stage[]).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class WaimaiShopApi {

    static void register(BackendServer s) {
        s.store().idField("waimai_cates", "cate_id");
        s.on("biz/waimai/cate/items", WaimaiShopApi::cateItems);
        s.on("biz/waimai/reg/index", WaimaiShopApi::reg);
        s.on("biz/waimai/info", WaimaiShopApi::info);
        s.on("biz/waimai/info/settmpl", WaimaiShopApi::setTmpl);
        s.on("biz/waimai/update/index", WaimaiShopApi::update);
        s.on("biz/waimai/youhui/youhui/get", WaimaiShopApi::youhuiGet);
        s.on("biz/waimai/youhui/youhui/set", WaimaiShopApi::youhuiSet);
        s.on("biz/waimai/freight/freight/get", WaimaiShopApi::freightGet);
        s.on("biz/waimai/freight/freight/set", WaimaiShopApi::freightSet);
    }

    /** 外卖分类 (WaimaiOpenActivity, BasicInfoActivity): 一级分类, 各带子类 childrens, 按 orderby 排 */
    static JsonObject cateItems(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject c : children(r, "0")) {
            JsonObject v = Store.copy(c);
            v.add("childrens", Store.array(children(r, Store.str(c, "cate_id"))));
            items.add(v);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return ok(d);
    }

    /**
     * 申请开通外卖 (WaimaiOpenActivity, multipart): data {title, phone, cate_id, intro}, 图片 logo.
     * 开通后 waimai_open 为 1, waimai.audit 为 0 (审核中), 由 biz/shop/shop/info 报告.
     */
    static JsonObject reg(Request r) {
        if ("1".equals(Store.str(r.shop, "waimai_open"))) {
            return fail("1", "外卖已开通");
        }
        UploadedFile logo = r.file("logo");
        if (r.str("title").trim().isEmpty() || r.str("phone").trim().isEmpty() || r.str("intro").trim().isEmpty()
                || logo == null) {
            return fail("1", "请将信息补充完整");
        }
        JsonObject w = waimai(r);
        JsonObject refused = fillInfo(r, w, "intro");
        if (refused != null) {
            return refused;
        }
        w.addProperty("logo", r.store.saveUpload(logo));
        w.addProperty("shop_id", r.shopId());
        w.addProperty("audit", "0");
        if (Store.str(w, "tmpl_type").isEmpty()) {
            w.addProperty("tmpl_type", "waimai");
        }
        r.shop.addProperty("waimai_open", "1");
        return ok();
    }

    /** 外送管理 (WaimaiDeliverActivity): 外卖的资料 (title, logo, phone, info, cate_id, cate_str, tmpl_type, ...) */
    static JsonObject info(Request r) {
        if (!"1".equals(Store.str(r.shop, "waimai_open"))) {
            return fail("1", "外卖未开通");
        }
        return ok(Store.copy(waimai(r)));
    }

    /** 模板设置 (OutDeliverTypeSelectActivity): data {tmpl_type waimai / market} */
    static JsonObject setTmpl(Request r) {
        String type = r.str("tmpl_type");
        if (!"waimai".equals(type) && !"market".equals(type)) {
            return fail("1", "请选择模板");
        }
        waimai(r).addProperty("tmpl_type", type);
        return ok();
    }

    /** 修改基本资料 (BasicInfoActivity, multipart): data {title, phone, cate_id, info}, 有新图片时 logo */
    static JsonObject update(Request r) {
        if (r.str("title").trim().isEmpty() || r.str("phone").trim().isEmpty() || r.str("info").trim().isEmpty()) {
            return fail("1", "请将信息补充完整");
        }
        JsonObject w = waimai(r);
        JsonObject refused = fillInfo(r, w, "info");
        if (refused != null) {
            return refused;
        }
        UploadedFile logo = r.file("logo");
        if (logo != null) {
            w.addProperty("logo", r.store.saveUpload(logo));
        }
        return ok();
    }

    private static JsonObject fillInfo(Request r, JsonObject w, String infoField) {
        JsonObject cate = r.store.find("waimai_cates", "cate_id", r.str("cate_id"));
        if (cate == null) {
            return fail("1", "请选择分类");
        }
        JsonObject parent = r.store.find("waimai_cates", "cate_id", Store.str(cate, "parent_id"));
        w.addProperty("title", r.str("title").trim());
        w.addProperty("phone", r.str("phone").trim());
        w.addProperty("info", r.str(infoField).trim());
        w.addProperty("cate_id", Store.str(cate, "cate_id"));
        w.addProperty("cate_str", (parent == null ? "" : Store.str(parent, "title") + "-") + Store.str(cate, "title"));
        return null;
    }

    /** 外送优惠 (OutDeliverDiscountSettingActivity): online_pay, is_daofu, is_ziti (1/0), first_amount 首单立减, youhui 满减 */
    static JsonObject youhuiGet(Request r) {
        JsonObject w = waimai(r);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"online_pay", "is_daofu", "is_ziti"}) {
            d.addProperty(f, "1".equals(Store.str(w, f)) ? "1" : "0");
        }
        d.addProperty("first_amount", Store.str(w, "first_amount"));
        d.add("youhui", w.has("youhui") ? w.get("youhui") : new JsonArray());
        return ok(Store.copy(d));
    }

    /** 保存外送优惠: data {online_pay, first_amount, is_ziti, is_daofu, order_youhui "满:减,满:减," (空为没有满减)} */
    static JsonObject youhuiSet(Request r) {
        if (!isMoney(r.str("first_amount"))) {
            return fail("1", "下单立减金额有误");
        }
        if (!"1".equals(r.str("online_pay")) && !"1".equals(r.str("is_daofu"))) {
            return fail("1", "在线支付和货到付款至少选一种");
        }
        JsonArray youhui = new JsonArray();
        for (String pair : WaimaiProductApi.ids(r.str("order_youhui"))) {
            String[] ab = pair.split(":", -1);
            if (ab.length != 2 || !isMoney(ab[0]) || !isMoney(ab[1])
                    || Double.parseDouble(ab[1].trim()) >= Double.parseDouble(ab[0].trim())) {
                return fail("1", "满减设置有误");
            }
            JsonObject y = new JsonObject();
            y.addProperty("youhui_id", String.valueOf(youhui.size() + 1));
            y.addProperty("order_amount", ab[0].trim());
            y.addProperty("youhui_amount", ab[1].trim());
            youhui.add(y);
        }
        JsonObject w = waimai(r);
        for (String f : new String[]{"online_pay", "is_daofu", "is_ziti"}) {
            w.addProperty(f, "1".equals(r.str(f)) ? "1" : "0");
        }
        w.addProperty("first_amount", r.str("first_amount").trim());
        w.add("youhui", youhui);
        return ok();
    }

    /** 起送价、配送 (PeiSongManagerActivity): min_amount, pei_distance, pei_type 0 自己送 / 1 第三方送 / 2 第三方代购及配送, freight_stage[{fkm, fm, sm}] */
    static JsonObject freightGet(Request r) {
        JsonObject w = waimai(r);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"min_amount", "pei_distance", "pei_type"}) {
            d.addProperty(f, Store.str(w, f));
        }
        d.add("freight_stage", w.has("freight_stage") ? w.get("freight_stage") : new JsonArray());
        return ok(Store.copy(d));
    }

    /** 保存配送设置: data {min_amount, pei_distance, pei_type, fkm "3,5,", fm "2,4,", sm "30,45,"} (按位置组成各段) */
    static JsonObject freightSet(Request r) {
        String peiType = r.str("pei_type");
        if (!isMoney(r.str("min_amount")) || !isMoney(r.str("pei_distance"))
                || !("0".equals(peiType) || "1".equals(peiType) || "2".equals(peiType))) {
            return fail("1", "请补全资料");
        }
        String[] fkm = r.str("fkm").split(",", -1);
        String[] fm = r.str("fm").split(",", -1);
        String[] sm = r.str("sm").split(",", -1);
        JsonArray stages = new JsonArray();
        for (int i = 0; i < fkm.length; i++) {
            String a = fkm[i].trim();
            String b = i < fm.length ? fm[i].trim() : "";
            String c = i < sm.length ? sm[i].trim() : "";
            if (a.isEmpty() && b.isEmpty() && c.isEmpty()) {
                continue; // 末尾的逗号
            }
            if (!isMoney(a) || !isMoney(b) || !isMoney(c)) {
                return fail("1", "配送费规则有误");
            }
            JsonObject stage = new JsonObject();
            stage.addProperty("fkm", a);
            stage.addProperty("fm", b);
            stage.addProperty("sm", c);
            stages.add(stage);
        }
        JsonObject w = waimai(r);
        w.addProperty("min_amount", r.str("min_amount").trim());
        w.addProperty("pei_distance", r.str("pei_distance").trim());
        w.addProperty("pei_type", peiType);
        w.add("freight_stage", stages);
        return ok();
    }

    /** 店铺记录里的 waimai{} (没有时建一个) */
    private static JsonObject waimai(Request r) {
        if (!r.shop.has("waimai") || !r.shop.get("waimai").isJsonObject()) {
            r.shop.add("waimai", new JsonObject());
        }
        return r.shop.getAsJsonObject("waimai");
    }

    private static List<JsonObject> children(Request r, String parentId) {
        List<JsonObject> out = new ArrayList<>(r.store.findAll("waimai_cates", "parent_id", parentId));
        out.sort(Comparator.comparingDouble(c -> Store.dbl(c, "orderby")));
        return out;
    }

    private static boolean isMoney(String s) {
        try {
            return Double.parseDouble(s.trim()) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
