/*
 * Part of the stand-in for the app's server (see BackendServer): the shop's function switches (biz/shop/shop/open).
 * The switches are the have_waimai / have_maidan / have_tuan / have_quan fields of the "shops" record, which
 * biz/shop/shop/info reports.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public class ShopSwitchApi {

    static final String[] SWITCHES = {"have_waimai", "have_maidan", "have_tuan", "have_quan"};

    static void register(BackendServer s) {
        s.on("biz/shop/shop/open", ShopSwitchApi::open);
    }

    /** 外卖、优惠买单、团购、代金券的开关: 每个 1 开 / 0 关 */
    static JsonObject open(Request r) {
        for (String f : SWITCHES) {
            if (!"0".equals(r.str(f)) && !"1".equals(r.str(f))) {
                return fail("1", "开关设置有误");
            }
        }
        for (String f : SWITCHES) {
            r.shop.addProperty(f, r.str(f));
        }
        return ok();
    }
}
