/*
 * Part of the stand-in for the app's server (see BackendServer): the shop's own profile (biz/shop/shop/base,
 * set_info), its photo album (biz/shop/album/...) and its verification papers (biz/shop/shop/dianzhu, yyzy, cyzy).
 * Profile and papers are kept in the live "shops" record (papers in its verify{}: -1 待提交, 0 认证中, 1 已认证);
 * album photos in "album" (type 1 环境相册, 2 商品相册). Uploaded photos are served back under /attachs/.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class ShopProfileApi {

    static void register(BackendServer s) {
        s.store().idField("album", "photo_id");
        s.on("biz/shop/shop/base", ShopProfileApi::base);
        s.on("biz/shop/shop/set_info", ShopProfileApi::setInfo);
        s.on("biz/shop/album/items", ShopProfileApi::albumItems);
        s.on("biz/shop/album/upload", ShopProfileApi::albumUpload);
        s.on("biz/shop/album/delete", ShopProfileApi::albumDelete);
        s.on("biz/shop/shop/dianzhu", r -> papers(r, "verify_dianzhu", new String[]{"id_name", "id_number"},
                new String[]{"id_photo", "shop_photo"}));
        s.on("biz/shop/shop/yyzy", r -> papers(r, "verify_yyzz", new String[]{"yz_number", "company_name"},
                new String[]{"yz_photo"}));
        s.on("biz/shop/shop/cyzy", r -> papers(r, "verify_cy", new String[]{"cy_number"}, new String[]{"cy_photo"}));
    }

    /**
     * 基本资料: multipart, data {title, contact, mobile, phone, cate_id, intro, addr, lat, lng}, 文件 logo / banner
     * (换图时). 改的是店铺记录本身, 之后 biz/shop/shop/info 就给新的.
     */
    static JsonObject base(Request r) {
        for (String f : new String[]{"title", "contact", "mobile", "phone", "cate_id", "intro", "addr"}) {
            if (r.str(f).trim().isEmpty()) {
                return fail("1", "请将信息补充完整");
            }
        }
        JsonObject cate = AccountApi.findCate(r.store, r.str("cate_id").trim());
        if (cate == null) {
            return fail("1", "商家类别不存在");
        }
        JsonObject other = r.store.find("shops", "mobile", r.str("mobile").trim());
        if (other != null && other != r.shop) {
            return fail("1", "该手机号已注册");
        }
        for (String f : new String[]{"title", "contact", "mobile", "phone", "cate_id", "intro", "addr", "lat", "lng"}) {
            if (r.data.has(f)) {
                r.shop.addProperty(f, r.str(f).trim());
            }
        }
        r.shop.addProperty("cate_title", Store.str(cate, "title"));
        for (String f : new String[]{"logo", "banner"}) {
            UploadedFile file = r.file(f);
            if (file != null) {
                r.shop.addProperty(f, r.store.saveUpload(file));
            }
        }
        return ok();
    }

    /** 店铺公告: data {info} */
    static JsonObject setInfo(Request r) {
        String info = r.str("info").trim();
        if (info.isEmpty()) {
            return fail("1", "请将信息补充完整");
        }
        r.shop.addProperty("info", info);
        return ok();
    }

    /** 相册: data {type}; data.items = 本店这一类的照片 (photo_id, photo, type, dateline), 新的在前 */
    static JsonObject albumItems(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.store.findAll("album", "shop_id", r.shopId())) {
            if (r.str("type").equals(Store.str(p, "type"))) {
                out.add(0, p);
            }
        }
        JsonObject d = new JsonObject();
        d.add("items", Store.array(out));
        return ok(d);
    }

    /** 上传照片: multipart, data {type}, 文件 photo (一张或多张) */
    static JsonObject albumUpload(Request r) {
        String type = r.str("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return fail("1", "相册类别不正确");
        }
        if (r.files("photo").isEmpty()) {
            return fail("1", "请重新选择照片");
        }
        for (UploadedFile f : r.files("photo")) {
            JsonObject p = new JsonObject();
            p.addProperty("shop_id", r.shopId());
            p.addProperty("type", type);
            p.addProperty("photo", r.store.saveUpload(f));
            p.addProperty("dateline", Store.now());
            r.store.insert("album", p);
        }
        return ok();
    }

    /** 删除照片: data {photo_id "3,2"}; 都须是本店的 */
    static JsonObject albumDelete(Request r) {
        List<String> ids = new ArrayList<>();
        for (String id : r.str("photo_id").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject p = r.store.find("album", "photo_id", id.trim());
            if (p == null || !r.shopId().equals(Store.str(p, "shop_id"))) {
                return fail("1", "照片不存在");
            }
            ids.add(id.trim());
        }
        if (ids.isEmpty()) {
            return fail("1", "没有选中需要删除的照片");
        }
        for (String id : ids) {
            r.store.remove("album", "photo_id", id);
        }
        return ok();
    }

    /**
     * 认证资料 (店主身份 / 营业执照 / 餐饮许可证): multipart, data 的各字段和各照片都要有; 只能在待提交 (-1) 时提交,
     * 交了就是认证中 (0), 写进店铺的 verify{}.
     */
    static JsonObject papers(Request r, String status, String[] fields, String[] photos) {
        JsonObject verify = r.shop.has("verify") && r.shop.get("verify").isJsonObject()
                ? r.shop.getAsJsonObject("verify") : new JsonObject();
        r.shop.add("verify", verify);
        String now = Store.str(verify, status);
        if ("0".equals(now)) {
            return fail("1", "资料审核中, 请耐心等待");
        }
        if ("1".equals(now)) {
            return fail("1", "已认证, 无需再次提交");
        }
        for (String f : fields) {
            if (r.str(f).trim().isEmpty()) {
                return fail("1", "请将信息补充完整");
            }
        }
        for (String p : photos) {
            if (r.file(p) == null) {
                return fail("1", "请将信息补充完整");
            }
        }
        for (String f : fields) {
            verify.addProperty(f, r.str(f).trim());
        }
        for (String p : photos) {
            verify.addProperty(p, r.store.saveUpload(r.file(p)));
        }
        verify.addProperty(status, "0");
        return ok();
    }
}
