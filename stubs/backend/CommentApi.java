/*
 * Part of the stand-in for the app's server (see BackendServer): evaluations (biz/comment/..., biz/waimai/comment/...).
 * "comments": the shop's comments (comment_id, shop_id, order_type "maidan" | "tuan" | "" with order_id, uid, score,
 * content, photo_list, member{nickname, mobile, face}, dateline, reply, reply_time);
 * "waimai_comments": the takeaway's (the same plus score_fuwu, score_kouwei, pei_time_label).
 * Score bands (type): 0 all, 1 good (score >= 4), 2 medium (3), 3 bad (below 3).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class CommentApi {

    static void register(BackendServer s) {
        s.store().idField("waimai_comments", "comment_id");
        s.on("biz/comment/items", CommentApi::items);
        s.on("biz/comment/reply", CommentApi::reply);
        s.on("biz/waimai/comment/comment/items", CommentApi::waimaiItems);
        s.on("biz/waimai/comment/comment/detail", CommentApi::waimaiDetail);
        s.on("biz/waimai/comment/comment/reply", CommentApi::waimaiReply);
    }

    /** 某单 (买单 "maidan" / 团购 "tuan") 的评价, 没有则 null */
    static JsonObject ofOrder(Store store, String orderType, String orderId) {
        for (JsonObject c : store.findAll("comments", "order_id", orderId)) {
            if (orderType.equals(Store.str(c, "order_type"))) {
                return c;
            }
        }
        return null;
    }

    /** 评价作为 Comment (买单详情、买单记录、团购订单): 另带 photo [{photo}], 由 photo_list 来 */
    static JsonObject view(JsonObject c) {
        JsonObject v = item(c);
        JsonArray photos = new JsonArray();
        JsonArray list = v.getAsJsonArray("photo_list");
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("comment_id", Store.str(c, "comment_id"));
            p.addProperty("photo_id", String.valueOf(i + 1));
            p.addProperty("photo", list.get(i).getAsString());
            p.addProperty("dateline", Store.str(c, "dateline"));
            photos.add(p);
        }
        v.add("photo", photos);
        return v;
    }

    /** 评价作为列表的 Items: reply 总有; have_photo 由 photo_list 来; contact/mobile/face 由 member 来 */
    static JsonObject item(JsonObject c) {
        JsonObject v = Store.copy(c);
        if (!v.has("reply")) {
            v.addProperty("reply", "");
        }
        if (!v.has("photo_list")) {
            v.add("photo_list", new JsonArray());
        }
        v.addProperty("have_photo", v.getAsJsonArray("photo_list").size() > 0 ? "1" : "0");
        JsonObject member = v.has("member") ? v.getAsJsonObject("member") : new JsonObject();
        for (String[] f : new String[][]{{"contact", "nickname"}, {"mobile", "mobile"}, {"face", "face"}}) {
            if (!v.has(f[0])) {
                v.addProperty(f[0], Store.str(member, f[1]));
            }
        }
        return v;
    }

    private static int band(JsonObject c) {
        double score = Store.dbl(c, "score");
        return score >= 4 ? 1 : score >= 3 ? 2 : 3;
    }

    /** 评价列表的共同部分: data.items (按 type 分档, 每页 10 条), data.comment 各档条数; 返回 data */
    private static JsonObject list(Request r, List<JsonObject> all) {
        int type = r.num("type", 0);
        int[] counts = new int[4];
        List<JsonObject> band = new ArrayList<>();
        for (JsonObject c : all) {
            counts[band(c)]++;
            if (type == 0 || band(c) == type) {
                band.add(c);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : Store.page(band, r.num("page", 1), 10)) {
            items.add(item(c));
        }
        JsonObject count = new JsonObject();
        count.addProperty("all_comment", String.valueOf(all.size()));
        count.addProperty("g_comment", String.valueOf(counts[1]));
        count.addProperty("z_comment", String.valueOf(counts[2]));
        count.addProperty("b_comment", String.valueOf(counts[3]));
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.add("comment", count);
        d.addProperty("avg_score", avg(all, "score"));
        return d;
    }

    private static String avg(List<JsonObject> all, String field) {
        double sum = 0;
        for (JsonObject c : all) {
            sum += Store.dbl(c, field);
        }
        return String.format(Locale.ROOT, "%.1f", all.isEmpty() ? 0 : sum / all.size());
    }

    /** 店铺评价: data {page, type} */
    static JsonObject items(Request r) {
        return ok(list(r, r.store.findAll("comments", "shop_id", r.shopId())));
    }

    /** 回复店铺评价 (买单、团购、店铺的): data {comment_id, reply} */
    static JsonObject reply(Request r) {
        JsonObject refused = doReply(r, "comments");
        return refused != null ? refused : ok();
    }

    /** 回复: 成功时记下 reply 与 reply_time 并返回 null, 否则返回拒绝的应答 */
    private static JsonObject doReply(Request r, String collection) {
        JsonObject c = r.store.find(collection, "comment_id", r.str("comment_id"));
        if (c == null || !r.shopId().equals(Store.str(c, "shop_id"))) {
            return fail("1", "评价不存在");
        }
        String reply = r.str("reply").trim();
        if (reply.isEmpty()) {
            return fail("1", "回复内容不能为空");
        }
        if (!Store.str(c, "reply").isEmpty()) {
            return fail("1", "该评价已回复过");
        }
        c.addProperty("reply", reply);
        c.addProperty("reply_time", Store.now());
        return null;
    }

    /** 外卖评价: data {page, type}; 另有 data.shop_info {avg_score, fuwu, kouwei, praise_bl 好评率%} */
    static JsonObject waimaiItems(Request r) {
        List<JsonObject> all = r.store.findAll("waimai_comments", "shop_id", r.shopId());
        JsonObject d = list(r, all);
        JsonObject info = new JsonObject();
        info.addProperty("avg_score", d.get("avg_score").getAsString());
        info.addProperty("fuwu", avg(all, "score_fuwu"));
        info.addProperty("kouwei", avg(all, "score_kouwei"));
        int good = Integer.parseInt(d.getAsJsonObject("comment").get("g_comment").getAsString());
        info.addProperty("praise_bl", String.valueOf(all.isEmpty() ? 0 : Math.round(good * 100.0 / all.size())));
        d.add("shop_info", info);
        return ok(d);
    }

    /** 外卖评价详情: data {comment_id}; data = 评价 (WaimaiEvaData) */
    static JsonObject waimaiDetail(Request r) {
        JsonObject c = r.store.find("waimai_comments", "comment_id", r.str("comment_id"));
        if (c == null || !r.shopId().equals(Store.str(c, "shop_id"))) {
            return fail("1", "评价不存在");
        }
        return ok(item(c));
    }

    /** 回复外卖评价: data {comment_id, reply}; data 是字符串 (ReplyBack) */
    static JsonObject waimaiReply(Request r) {
        JsonObject refused = doReply(r, "waimai_comments");
        return refused != null ? refused : ok(new JsonPrimitive(""));
    }
}
