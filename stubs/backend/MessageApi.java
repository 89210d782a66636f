/*
 * Part of the stand-in for the app's server (see BackendServer): the shop's messages (biz/shop/msg/...).
 * "messages": msg_id, shop_id, type (1 订单 / 2 评价 / 3 投诉 / 4 系统), order_id, title, content, is_read, dateline.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class MessageApi {

    static void register(BackendServer s) {
        s.store().idField("messages", "msg_id");
        s.on("biz/shop/msg/items", MessageApi::items);
        s.on("biz/shop/msg/read", MessageApi::read);
    }

    /**
     * 一类消息 (data.type), 新的在前, 每页 10 条; 另给四类的未读数:
     * odrmsg_count 订单, pijmsg_count 评价, tsumsg_count 投诉, sysmsg_count 系统.
     */
    static JsonObject items(Request r) {
        String type = r.str("type");
        int[] unread = new int[5];
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : r.store.findAll("messages", "shop_id", r.shopId())) {
            int t = (int) Store.dbl(m, "type");
            if ("0".equals(Store.str(m, "is_read")) && t >= 1 && t <= 4) {
                unread[t]++;
            }
            if (type.equals(Store.str(m, "type"))) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Double.compare(Store.dbl(b, "dateline"), Store.dbl(a, "dateline")));
        JsonObject d = new JsonObject();
        d.add("items", Store.array(Store.page(mine, r.num("page", 1), 10)));
        d.addProperty("odrmsg_count", String.valueOf(unread[1]));
        d.addProperty("pijmsg_count", String.valueOf(unread[2]));
        d.addProperty("tsumsg_count", String.valueOf(unread[3]));
        d.addProperty("sysmsg_count", String.valueOf(unread[4]));
        return ok(d);
    }

    /** 读一条消息 (data.msg_id): 标为已读 */
    static JsonObject read(Request r) {
        JsonObject m = r.store.find("messages", "msg_id", r.str("msg_id"));
        if (m == null || !r.shopId().equals(Store.str(m, "shop_id"))) {
            return fail("1", "消息不存在");
        }
        m.addProperty("is_read", "1");
        return ok();
    }
}
