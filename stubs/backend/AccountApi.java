/*
 * Part of the stand-in for the app's server (see BackendServer): the account area (biz/account/...).
 */
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class AccountApi {

    static void register(BackendServer s) {
        s.on("biz/account/login", AccountApi::login);
    }

    /**
     * 登录: data {mobile, passwd, register_id}. 手机号和密码对上 "shops" 的记录时发一个 token.
     * Retrofit 表单调用的 token 作 TOKEN; multipart 调用 (HttpUtils.requestFileData) 的作上传 token; 两者都有效.
     * data: 店铺的字段 (没有 passwd) + token.
     */
    static JsonObject login(Request r) {
        String mobile = r.str("mobile").trim();
        String passwd = r.str("passwd");
        if (mobile.isEmpty() || passwd.isEmpty()) {
            return fail("1", "请输入手机号和密码");
        }
        JsonObject shop = r.store.find("shops", "mobile", mobile);
        if (shop == null) {
            return fail("1", "该手机号未注册");
        }
        if (!passwd.equals(Store.str(shop, "passwd"))) {
            return fail("1", "密码错误");
        }
        if (!r.str("register_id").isEmpty()) {
            shop.addProperty("register_id", r.str("register_id")); // 推送用的设备 id
        }
        JsonObject data = ShopApi.view(shop);
        data.addProperty("token", r.server.newToken(Store.str(shop, "shop_id")));
        return ok(data);
    }
}
