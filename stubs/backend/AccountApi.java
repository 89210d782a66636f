/*
 * Part of the stand-in for the app's server (see BackendServer): the account area (biz/account/...).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class AccountApi {

    static void register(BackendServer s) {
        s.on("biz/account/login", AccountApi::login);
        s.on("magic/sendsms", AccountApi::sendsms);
        s.on("biz/account/cate", AccountApi::cate);
        s.on("biz/account/signup", AccountApi::signup);
        s.on("biz/account/forgot", AccountApi::forgot);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 发短信验证码: data {mobile}. 短信由设备送达, 这里只记下发给该手机的验证码 (Store.putSms); 应答里没有验证码.
     */
    static JsonObject sendsms(Request r) {
        String mobile = r.str("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail("1", "无效手机号");
        }
        r.store.putSms(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok();
    }

    /** 验证码对上发给该手机的最后一个时用掉它 */
    static boolean useSms(Request r, String mobile, String code) {
        String sent = r.store.sms(mobile);
        if (sent == null || !sent.equals(code.trim())) {
            return false;
        }
        r.store.putSms(mobile, null);
        return true;
    }

    /** 开店类别: data.cate = "cates" (各带 childrens 子类别) */
    static JsonObject cate(Request r) {
        JsonObject d = new JsonObject();
        d.add("cate", Store.array(r.store.list("cates")));
        return ok(d);
    }

    /** cate_id 的类别 (一级或子类别), 没有时 null */
    static JsonObject findCate(Store store, String cateId) {
        for (JsonObject c : store.list("cates")) {
            if (cateId.equals(Store.str(c, "cate_id"))) {
                return c;
            }
            JsonArray children = c.has("childrens") && c.get("childrens").isJsonArray()
                    ? c.getAsJsonArray("childrens") : new JsonArray();
            for (int i = 0; i < children.size(); i++) {
                if (cateId.equals(Store.str(children.get(i).getAsJsonObject(), "cate_id"))) {
                    return children.get(i).getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * 开店: data {contact, mobile, sms_code, title, phone, cate_id, intro, passwd, addr, register_id, lat, lng}.
     * 验证码不对或手机号已注册时拒绝; 否则在 "shops" 加一个未认证、外卖未开通的店铺, 之后可用手机号和密码登录.
     */
    static JsonObject signup(Request r) {
        String mobile = r.str("mobile").trim();
        String cateId = r.str("cate_id").trim();
        for (String f : new String[]{"contact", "mobile", "sms_code", "title", "cate_id", "intro", "passwd", "addr"}) {
            if (r.str(f).trim().isEmpty()) {
                return fail("1", "请将信息补充完整");
            }
        }
        if (r.store.find("shops", "mobile", mobile) != null) {
            return fail("1", "该手机号已注册");
        }
        JsonObject cate = findCate(r.store, cateId);
        if (cate == null) {
            return fail("1", "商家类别不存在");
        }
        if (!useSms(r, mobile, r.str("sms_code"))) {
            return fail("1", "验证码不正确");
        }
        JsonObject shop = new JsonObject();
        for (String f : new String[]{"contact", "mobile", "title", "phone", "intro", "passwd", "addr", "register_id",
                "lat", "lng"}) {
            shop.addProperty(f, r.str(f).trim());
        }
        shop.addProperty("cate_id", cateId);
        shop.addProperty("cate_title", Store.str(cate, "title"));
        shop.addProperty("money", "0.00");
        shop.addProperty("tixian_percent", "98");
        shop.addProperty("verify_name", "0");
        JsonObject verify = new JsonObject();
        verify.addProperty("verify", "0");
        verify.addProperty("verify_dianzhu", "-1");
        verify.addProperty("verify_yyzz", "-1");
        verify.addProperty("verify_cy", "-1");
        shop.add("verify", verify);
        shop.addProperty("waimai_open", "0");
        for (String f : new String[]{"have_waimai", "have_maidan", "have_tuan", "have_quan"}) {
            shop.addProperty(f, "0");
        }
        shop.addProperty("dateline", Store.now());
        r.store.insert("shops", shop);
        JsonObject waimai = new JsonObject();
        waimai.addProperty("shop_id", Store.str(shop, "shop_id"));
        waimai.addProperty("audit", "0");
        waimai.addProperty("yy_status", "0");
        waimai.addProperty("yy_stime", "08:00");
        waimai.addProperty("yy_ltime", "22:00");
        waimai.addProperty("yy_xiuxi", "0");
        shop.add("waimai", waimai);
        shop.addProperty("uid", Store.str(shop, "shop_id"));
        JsonObject d = new JsonObject();
        d.addProperty("shop_id", Store.str(shop, "shop_id"));
        return ok(d);
    }

    /** 找回密码: data {mobile, sms_code, new_passwd}. 验证码对上时换成新密码 */
    static JsonObject forgot(Request r) {
        String mobile = r.str("mobile").trim();
        String passwd = r.str("new_passwd").trim();
        if (mobile.isEmpty() || passwd.isEmpty() || r.str("sms_code").trim().isEmpty()) {
            return fail("1", "请将信息补充完整");
        }
        JsonObject shop = r.store.find("shops", "mobile", mobile);
        if (shop == null) {
            return fail("1", "该手机号未注册");
        }
        if (!useSms(r, mobile, r.str("sms_code"))) {
            return fail("1", "验证码不正确");
        }
        shop.addProperty("passwd", passwd);
        return ok();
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
