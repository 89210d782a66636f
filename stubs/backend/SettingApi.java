/*
 * Part of the stand-in for the app's server (see BackendServer): settings and the account's own data
 * (client/app/checkupgrade, biz/noti/..., the shop's opening status, contact name and phone).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class SettingApi {

    static void register(BackendServer s) {
        s.on("client/app/checkupgrade", SettingApi::checkupgrade);
        s.on("biz/noti/get", SettingApi::notiGet);
        s.on("biz/noti/set", SettingApi::notiSet);
        s.on("biz/shop/shop/waimai_yingye", SettingApi::yingye);
        s.on("biz/shop/shop/updatecontact", SettingApi::updatecontact);
        s.on("biz/shop/shop/updatemobile", SettingApi::updatemobile);
    }

    private static final String NOTI_FIELDS[] = {"order_msg", "comment_msg", "complaint_msg", "system_msg"};

    /**
     * 检查新版本: data {biz_version, biz_download} = "upgrades" 的最后一条 (setting.json).
     * 所给的安装包放在 /attachs/ 下 (biz_download 中 /attachs/ 之后的路径), 下载时拿到的是真的字节.
     */
    static JsonObject checkupgrade(Request r) throws IOException {
        List<JsonObject> ups = r.store.list("upgrades");
        if (ups.isEmpty()) {
            return fail("1", "暂无版本信息");
        }
        JsonObject up = ups.get(ups.size() - 1);
        String url = Store.str(up, "biz_download");
        int at = url.indexOf("/attachs/");
        if (at >= 0) {
            String path = url.substring(at + "/attachs/".length());
            if (r.store.attach(path) == null) {
                r.store.putAttach(path, packageOf(Store.str(up, "biz_version")));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("biz_version", Store.str(up, "biz_version"));
        d.addProperty("biz_download", url);
        return ok(d);
    }

    /** 安装包的内容: 一个 zip (apk 即 zip), 里面记着版本号 */
    static byte[] packageOf(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("assets/version.txt"));
        zip.write(("com.pelsanex.communitybiz " + version + "\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** 本店的通知设置 ("notis"), 没有时建一条全开的 */
    static JsonObject noti(Request r) {
        JsonObject n = r.store.find("notis", "shop_id", r.shopId());
        if (n == null) {
            n = new JsonObject();
            n.addProperty("shop_id", r.shopId());
            for (String f : NOTI_FIELDS) {
                n.addProperty(f, "1");
            }
            r.store.insert("notis", n);
        }
        return n;
    }

    /** 通知设置: data.noti {shop_id, order_msg, comment_msg, complaint_msg, system_msg} (0=否, 1=是) */
    static JsonObject notiGet(Request r) {
        JsonObject d = new JsonObject();
        d.add("noti", Store.copy(noti(r)));
        return ok(d);
    }

    /** 保存通知设置: data {order_msg, comment_msg, complaint_msg, system_msg}, 各为 0 或 1 */
    static JsonObject notiSet(Request r) {
        for (String f : NOTI_FIELDS) {
            String v = r.str(f).trim();
            if (!"0".equals(v) && !"1".equals(v)) {
                return fail("1", "参数错误");
            }
        }
        JsonObject n = noti(r);
        for (String f : NOTI_FIELDS) {
            n.addProperty(f, r.str(f).trim());
        }
        return ok();
    }

    /** 营业状态: data {yy_status 1 营业/2 繁忙/0 休息, stime, ltime "HH:mm"}, 存到店铺的 waimai{} */
    static JsonObject yingye(Request r) {
        String status = r.str("yy_status").trim();
        String stime = r.str("stime").trim();
        String ltime = r.str("ltime").trim();
        if (!status.matches("[012]")) {
            return fail("1", "营业状态不正确");
        }
        if (!stime.matches("\\d{2}:\\d{2}") || !ltime.matches("\\d{2}:\\d{2}")) {
            return fail("1", "营业时间不正确");
        }
        JsonObject waimai = r.shop.has("waimai") && r.shop.get("waimai").isJsonObject()
                ? r.shop.getAsJsonObject("waimai") : new JsonObject();
        waimai.addProperty("shop_id", r.shopId());
        waimai.addProperty("yy_status", status);
        waimai.addProperty("yy_stime", stime);
        waimai.addProperty("yy_ltime", ltime);
        r.shop.add("waimai", waimai);
        return ok();
    }

    /** 修改联系人: data {contact} */
    static JsonObject updatecontact(Request r) {
        String contact = r.str("contact").trim();
        if (contact.isEmpty()) {
            return fail("1", "用户名不能为空!");
        }
        r.shop.addProperty("contact", contact);
        return ok();
    }

    /** 修改账号手机号: data {mobile, code}, code 是发给新手机的验证码; 之后用新手机号登录. data {mobile} */
    static JsonObject updatemobile(Request r) {
        String mobile = r.str("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail("1", "无效手机号");
        }
        JsonObject other = r.store.find("shops", "mobile", mobile);
        if (other != null && other != r.shop) {
            return fail("1", "该手机号已注册");
        }
        if (!AccountApi.useSms(r, mobile, r.str("code"))) {
            return fail("1", "验证码不正确");
        }
        r.shop.addProperty("mobile", mobile);
        JsonObject d = new JsonObject();
        d.addProperty("mobile", mobile);
        return ok(d);
    }
}
