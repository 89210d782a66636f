/*
 * Part of the stand-in for the app's server (see BackendServer): the shop's group-buy deals (biz/tuan/tuan/...).
 * A deal ("tuans") is on sale (is_onsale "1") or off sale ("0") until its ltime (unix seconds) passes; then it is
 * expired whatever its is_onsale. Photos come as multipart (field "photo") and are served back under /attachs/.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class TuanApi {

    /** 表单里可改的字段 (AddGroupProductActivity) */
    static final String[] FIELDS = {"title", "desc", "min_buy", "max_buy", "orderby", "price", "market_price", "stime",
            "ltime", "notice", "detail", "type", "stock_num", "is_onsale"};
    /** 不能为空的字段 */
    static final String[] REQUIRED = {"title", "desc", "min_buy", "max_buy", "orderby", "price", "market_price",
            "stime", "ltime"};

    static void register(BackendServer s) {
        s.on("biz/tuan/tuan/items", TuanApi::items);
        s.on("biz/tuan/tuan/batch_status", TuanApi::batchStatus);
        s.on("biz/tuan/tuan/batch_time", TuanApi::batchTime);
        s.on("biz/tuan/tuan/create", TuanApi::create);
        s.on("biz/tuan/tuan/update", TuanApi::update);
        s.on("biz/tuan/tuan/detail", TuanApi::detail);
    }

    static boolean expired(JsonObject t) {
        return Store.dbl(t, "ltime") < Double.parseDouble(Store.now());
    }

    /**
     * 团购列表: type 1 已下架, 2 出售中, 3 已过期; sales 1 按销量从多到少, 0 从少到多; 每页 10 条.
     */
    static JsonObject items(Request r) {
        String type = r.str("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store.findAll("tuans", "shop_id", r.shopId())) {
            boolean in = "3".equals(type) ? expired(t)
                    : !expired(t) && ("2".equals(type) ? "1" : "0").equals(Store.str(t, "is_onsale"));
            if (in) {
                out.add(t);
            }
        }
        int sign = r.num("sales", 1) == 1 ? -1 : 1;
        out.sort((a, b) -> sign * Double.compare(Store.dbl(a, "sales"), Store.dbl(b, "sales")));
        JsonObject d = new JsonObject();
        d.add("items", Store.array(Store.page(out, r.num("page", 1), 10)));
        return ok(d);
    }

    /** ids "3,1," 中本店的团购; 有一个不是本店的则 null */
    static List<JsonObject> mine(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.str("ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject t = r.store.find("tuans", "tuan_id", id.trim());
            if (t == null || !r.shopId().equals(Store.str(t, "shop_id"))) {
                return null;
            }
            out.add(t);
        }
        return out;
    }

    /** 上架 / 下架: data {status "1"/"0", ids} */
    static JsonObject batchStatus(Request r) {
        String status = r.str("status");
        List<JsonObject> tuans = mine(r);
        if (!"0".equals(status) && !"1".equals(status)) {
            return fail("1", "状态不正确");
        }
        if (tuans == null || tuans.isEmpty()) {
            return fail("1", "团购不存在");
        }
        for (JsonObject t : tuans) {
            t.addProperty("is_onsale", status);
        }
        return ok();
    }

    /** 延期: data {ltime (unix 秒), ids}; 新的截止时间须在现在之后 */
    static JsonObject batchTime(Request r) {
        List<JsonObject> tuans = mine(r);
        if (tuans == null || tuans.isEmpty()) {
            return fail("1", "团购不存在");
        }
        if (Store.dbl(r.data, "ltime") <= Double.parseDouble(Store.now())) {
            return fail("1", "延期时间须晚于现在");
        }
        for (JsonObject t : tuans) {
            t.addProperty("ltime", r.str("ltime"));
        }
        return ok();
    }

    static String missing(Request r) {
        for (String f : REQUIRED) {
            if (r.str(f).trim().isEmpty()) {
                return "请将信息补充完整";
            }
        }
        if (Store.dbl(r.data, "stime") >= Store.dbl(r.data, "ltime")) {
            return "开始时间应小于截止时间";
        }
        return null;
    }

    static void fill(Request r, JsonObject t) {
        for (String f : FIELDS) {
            if (r.data.has(f)) {
                t.addProperty(f, r.str(f).trim());
            }
        }
        UploadedFile photo = r.file("photo");
        if (photo != null) {
            t.addProperty("photo", r.store.saveUpload(photo));
        }
    }

    /** 发布: multipart, data 同表单, 文件 photo (必须) */
    static JsonObject create(Request r) {
        String why = missing(r);
        if (why != null) {
            return fail("1", why);
        }
        if (r.file("photo") == null) {
            return fail("1", "请上传团购图片");
        }
        JsonObject t = new JsonObject();
        t.addProperty("shop_id", r.shopId());
        t.addProperty("sales", "0");
        t.addProperty("views", "0");
        t.addProperty("audit", "1");
        t.addProperty("dateline", Store.now());
        fill(r, t);
        r.store.insert("tuans", t);
        JsonObject d = new JsonObject();
        d.addProperty("tuan_id", Store.str(t, "tuan_id"));
        return ok(d);
    }

    static JsonObject own(Request r) {
        JsonObject t = r.store.find("tuans", "tuan_id", r.str("tuan_id"));
        return t != null && r.shopId().equals(Store.str(t, "shop_id")) ? t : null;
    }

    /** 修改: multipart, data {tuan_id, 表单字段}, 文件 photo (换图时) */
    static JsonObject update(Request r) {
        JsonObject t = own(r);
        if (t == null) {
            return fail("1", "团购不存在");
        }
        String why = missing(r);
        if (why != null) {
            return fail("1", why);
        }
        fill(r, t);
        return ok();
    }

    /** 详情: data.tuan */
    static JsonObject detail(Request r) {
        JsonObject t = own(r);
        if (t == null) {
            return fail("1", "团购不存在");
        }
        JsonObject d = new JsonObject();
        d.add("tuan", Store.copy(t));
        return ok(d);
    }
}
