/*
 * Part of the stand-in for the app's server (see BackendServer): the takeaway menu (biz/waimai/product/...):
 * products ("products"), their categories and sub-categories ("product_cates", parent_id "0" for a top one) and
 * the specifications of a product ("specs").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class WaimaiProductApi {

    static void register(BackendServer s) {
        s.store().idField("product_cates", "cate_id");
        s.on("biz/waimai/product/product/items", WaimaiProductApi::items);
        s.on("biz/waimai/product/product/batch_status", WaimaiProductApi::batchStatus);
        s.on("biz/waimai/product/product/create", WaimaiProductApi::create);
        s.on("biz/waimai/product/product/update", WaimaiProductApi::update);
        s.on("biz/waimai/product/cate/items", WaimaiProductApi::cateItems);
        s.on("biz/waimai/product/cate/create", WaimaiProductApi::cateCreate);
        s.on("biz/waimai/product/cate/update", WaimaiProductApi::cateUpdate);
        s.on("biz/waimai/product/cate/delete", WaimaiProductApi::cateDelete);
        s.on("biz/waimai/product/spec/items", WaimaiProductApi::specItems);
        s.on("biz/waimai/product/spec/create", WaimaiProductApi::specCreate);
        s.on("biz/waimai/product/spec/update", WaimaiProductApi::specUpdate);
        s.on("biz/waimai/product/spec/delete", WaimaiProductApi::specDelete);
    }

    // ---- 商品

    /**
     * 商品列表 (OutDeliverProductManagerActivity): data {cate_id (空为全部; 一级分类含其子类), status 1 上架 / 0 未上架,
     * sales 0 销量从高到低 / 1 从低到高, page}; 每页 10 条, 每条加上分类名 cate_name.
     */
    static JsonObject items(Request r) {
        String cateId = r.str("cate_id");
        String status = r.str("status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : r.store.findAll("products", "shop_id", r.shopId())) {
            JsonObject cate = r.store.find("product_cates", "cate_id", Store.str(p, "cate_id"));
            boolean inCate = cateId.isEmpty() || cateId.equals(Store.str(p, "cate_id"))
                    || cateId.equals(Store.str(cate, "parent_id"));
            if (inCate && (status.isEmpty() || status.equals(Store.str(p, "is_onsale")))) {
                JsonObject v = Store.copy(p);
                v.addProperty("cate_name", Store.str(cate, "title"));
                mine.add(v);
            }
        }
        Comparator<JsonObject> bySales = Comparator.comparingDouble(p -> Store.dbl(p, "sales"));
        mine.sort("1".equals(r.str("sales")) ? bySales : bySales.reversed());
        JsonObject d = new JsonObject();
        d.add("items", Store.array(Store.page(mine, r.num("page", 1), 10)));
        return ok(d);
    }

    /** 上下架 (一个或几个): data {status 1 上架 / 0 下架, ids "1,2"} */
    static JsonObject batchStatus(Request r) {
        String status = r.str("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return fail("1", "上下架状态有误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids(r.str("ids"))) {
            JsonObject p = product(r, id);
            if (p == null) {
                return fail("1", "商品不存在");
            }
            found.add(p);
        }
        if (found.isEmpty()) {
            return fail("1", "没有选中需要上下架的商品");
        }
        for (JsonObject p : found) {
            p.addProperty("is_onsale", status);
        }
        return ok();
    }

    /** 添加商品 (AddOutDeliverProductActivity, multipart): data {cate_id, title, price, package_price, sale_sku, intro, orderby, is_onsale}, 图片 photo */
    static JsonObject create(Request r) {
        JsonObject p = new JsonObject();
        p.addProperty("shop_id", r.shopId());
        p.addProperty("sales", "0");
        p.addProperty("photo", "");
        p.addProperty("dateline", Store.now());
        JsonObject refused = fillProduct(r, p);
        if (refused != null) {
            return refused;
        }
        r.store.insert("products", p);
        return ok();
    }

    /** 修改商品: data 同添加, 加 product_id; 有新图片时换图 */
    static JsonObject update(Request r) {
        JsonObject p = product(r, r.str("product_id"));
        if (p == null) {
            return fail("1", "商品不存在");
        }
        JsonObject changed = Store.copy(p);
        JsonObject refused = fillProduct(r, changed);
        if (refused != null) {
            return refused;
        }
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
        return ok();
    }

    private static JsonObject fillProduct(Request r, JsonObject p) {
        if (r.str("title").trim().isEmpty() || r.str("price").trim().isEmpty() || r.str("sale_sku").trim().isEmpty()) {
            return fail("1", "请将信息补充完整");
        }
        if (cate(r, r.str("cate_id")) == null) {
            return fail("1", "请选择商品分类");
        }
        for (String f : new String[]{"cate_id", "title", "price", "package_price", "sale_sku", "intro", "orderby"}) {
            p.addProperty(f, r.str(f).trim());
        }
        p.addProperty("is_onsale", "0".equals(r.str("is_onsale")) ? "0" : "1");
        UploadedFile photo = r.file("photo");
        if (photo != null) {
            p.addProperty("photo", r.store.saveUpload(photo));
        }
        return null;
    }

    private static JsonObject product(Request r, String productId) {
        JsonObject p = r.store.find("products", "product_id", productId);
        return p != null && r.shopId().equals(Store.str(p, "shop_id")) ? p : null;
    }

    // ---- 分类

    /**
     * 分类列表: 没有 parent_id 时为本店一级分类 (各带子类 childrens; ProductCategoryManagerActivity, 商品页的分类弹窗,
     * 添加商品的分类选择); 有 parent_id 时为该分类的子类, father 为其名称 (SubclassCategoryManagerActivity).
     * 都按 orderby 排.
     */
    static JsonObject cateItems(Request r) {
        String parentId = r.str("parent_id");
        JsonObject d = new JsonObject();
        if (!parentId.isEmpty()) {
            JsonObject parent = cate(r, parentId);
            if (parent == null) {
                return fail("1", "分类不存在");
            }
            d.addProperty("father", Store.str(parent, "title"));
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : children(r, parentId.isEmpty() ? "0" : parentId)) {
            JsonObject v = Store.copy(c);
            v.add("childrens", Store.array(children(r, Store.str(c, "cate_id"))));
            items.add(v);
        }
        d.add("items", items);
        return ok(d);
    }

    /** 添加分类: data {title, orderby, parent_id (子类才有)} */
    static JsonObject cateCreate(Request r) {
        String parentId = r.str("parent_id").isEmpty() ? "0" : r.str("parent_id");
        if (r.str("title").trim().isEmpty()) {
            return fail("1", "请填写分类名称");
        }
        if (!"0".equals(parentId)) {
            JsonObject parent = cate(r, parentId);
            if (parent == null || !"0".equals(Store.str(parent, "parent_id"))) {
                return fail("1", "上级分类不存在");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("shop_id", r.shopId());
        c.addProperty("parent_id", parentId);
        c.addProperty("title", r.str("title").trim());
        c.addProperty("orderby", r.str("orderby").trim());
        c.addProperty("dateline", Store.now());
        r.store.insert("product_cates", c);
        return ok();
    }

    /** 修改分类: data {cate_id, title, orderby} */
    static JsonObject cateUpdate(Request r) {
        JsonObject c = cate(r, r.str("cate_id"));
        if (c == null) {
            return fail("1", "分类不存在");
        }
        if (r.str("title").trim().isEmpty()) {
            return fail("1", "请填写分类名称");
        }
        c.addProperty("title", r.str("title").trim());
        c.addProperty("orderby", r.str("orderby").trim());
        return ok();
    }

    /** 删除分类: data {cate_id "1,2"}; 一并删除其子类和这些分类下的商品 (及商品的规格) */
    static JsonObject cateDelete(Request r) {
        List<String> gone = new ArrayList<>();
        for (String id : ids(r.str("cate_id"))) {
            if (cate(r, id) == null) {
                return fail("1", "分类不存在");
            }
            gone.add(id);
            for (JsonObject sub : children(r, id)) {
                gone.add(Store.str(sub, "cate_id"));
            }
        }
        if (gone.isEmpty()) {
            return fail("1", "未选择需要删除的分类");
        }
        for (String id : gone) {
            for (JsonObject p : r.store.findAll("products", "cate_id", id)) {
                r.store.remove("specs", "product_id", Store.str(p, "product_id"));
            }
            r.store.remove("products", "cate_id", id);
            r.store.remove("product_cates", "cate_id", id);
        }
        return ok();
    }

    private static JsonObject cate(Request r, String cateId) {
        JsonObject c = r.store.find("product_cates", "cate_id", cateId);
        return c != null && r.shopId().equals(Store.str(c, "shop_id")) ? c : null;
    }

    /** 本店某分类的子类 (parentId "0": 一级分类), 按 orderby 排 */
    private static List<JsonObject> children(Request r, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.findAll("product_cates", "parent_id", parentId)) {
            if (r.shopId().equals(Store.str(c, "shop_id"))) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingDouble(c -> Store.dbl(c, "orderby")));
        return out;
    }

    // ---- 规格

    /** 某商品的规格 (SpecificationActivity): data {product_id}; product_name 为商品名 */
    static JsonObject specItems(Request r) {
        JsonObject p = product(r, r.str("product_id"));
        if (p == null) {
            return fail("1", "商品不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("product_name", Store.str(p, "title"));
        d.add("items", Store.array(r.store.findAll("specs", "product_id", Store.str(p, "product_id"))));
        return ok(d);
    }

    /** 添加规格 (AddSpecificationActivity, multipart): data {product_id, spec_name, sale_sku, price}, 图片 spec_photo */
    static JsonObject specCreate(Request r) {
        JsonObject p = product(r, r.str("product_id"));
        if (p == null) {
            return fail("1", "商品不存在");
        }
        JsonObject s = new JsonObject();
        s.addProperty("product_id", Store.str(p, "product_id"));
        s.addProperty("shop_id", r.shopId());
        s.addProperty("sale_count", "0");
        s.addProperty("spec_photo", "");
        JsonObject refused = fillSpec(r, s);
        if (refused != null) {
            return refused;
        }
        r.store.insert("specs", s);
        return ok();
    }

    /** 修改规格: data {spec_id, spec_name, sale_sku, price}, 有新图片时换图 */
    static JsonObject specUpdate(Request r) {
        JsonObject s = spec(r, r.str("spec_id"));
        if (s == null) {
            return fail("1", "规格不存在");
        }
        JsonObject refused = fillSpec(r, s);
        return refused != null ? refused : ok();
    }

    /** 删除规格: data {spec_id} */
    static JsonObject specDelete(Request r) {
        if (spec(r, r.str("spec_id")) == null) {
            return fail("1", "规格不存在");
        }
        r.store.remove("specs", "spec_id", r.str("spec_id"));
        return ok();
    }

    private static JsonObject fillSpec(Request r, JsonObject s) {
        if (r.str("spec_name").trim().isEmpty() || r.str("sale_sku").trim().isEmpty()
                || r.str("price").trim().isEmpty()) {
            return fail("1", "请将信息补充完整");
        }
        for (String f : new String[]{"spec_name", "sale_sku", "price"}) {
            s.addProperty(f, r.str(f).trim());
        }
        UploadedFile photo = r.file("spec_photo");
        if (photo != null) {
            s.addProperty("spec_photo", r.store.saveUpload(photo));
        }
        return null;
    }

    private static JsonObject spec(Request r, String specId) {
        JsonObject s = r.store.find("specs", "spec_id", specId);
        return s != null && r.shopId().equals(Store.str(s, "shop_id")) ? s : null;
    }

    /** "1,2," → [1, 2] */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : Arrays.asList(list.split(","))) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }
}
