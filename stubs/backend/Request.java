/*
 * Part of the stand-in for the app's server (see BackendServer): one API call as a handler sees it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Request {
    /** API 名 (已 trim) */
    public final String api;
    /** 表单字段 data 解析后的 JSON (缺省为空对象) */
    public final JsonObject data;
    /** 所有表单字段: API, CLIENT_API, CLIENT_OS, CITY_ID, TOKEN, data, ... */
    public final Map<String, String> fields;
    /** 上传的文件: 字段名 → 文件 */
    public final Map<String, List<UploadedFile>> files;
    public final String token;
    /** 登录的店铺 (Store 中 "shops" 的记录本身, 改动即生效); 未登录为 null */
    public final JsonObject shop;
    /** multipart 请求 (HttpUtils.requestFileData) */
    public final boolean multipart;
    public final BackendServer server;
    public final Store store;

    Request(String api, JsonObject data, Map<String, String> fields, Map<String, List<UploadedFile>> files,
            String token, JsonObject shop, boolean multipart, BackendServer server) {
        this.api = api;
        this.data = data;
        this.fields = fields;
        this.files = files;
        this.token = token;
        this.shop = shop;
        this.multipart = multipart;
        this.server = server;
        this.store = server.store();
    }

    /** data 里的字符串值, 没有则 "" (数字也按字符串给) */
    public String str(String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** data 里的整数值, 没有或不是数字则 def */
    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 登录店铺的 shop_id */
    public String shopId() {
        return shop == null ? null : Store.str(shop, "shop_id");
    }

    /** 某字段上传的文件 (没有则空表) */
    public List<UploadedFile> files(String field) {
        List<UploadedFile> l = files.get(field);
        return l == null ? Collections.<UploadedFile>emptyList() : l;
    }

    /** 某字段上传的第一个文件, 没有则 null */
    public UploadedFile file(String field) {
        List<UploadedFile> l = files(field);
        return l.isEmpty() ? null : l.get(0);
    }
}
