/*
 * Robolectric tests for the shop's own screens, each starting from a login and checking the fake
 * server's shop record, album rows and upload attachments. openSettings waits for the upload token
 * and the shop title, so uploads and assertions never run against an unloaded screen. The static
 * helpers fromGrid, takePhoto and choosePhoto answer the camera and gallery Intents by hand, using
 * GroupDealTest's pickSheet and test photo. The tests cover editing the profile (category, map
 * point, logo), saving only the intro without moving the shop, the notice, uploading and deleting
 * album photos, the three verification forms, and forms refused when incomplete.
 */
package com.pelsanex.communitybiz;

import static com.pelsanex.communitybiz.GroupDealTest.photo;
import static com.pelsanex.communitybiz.GroupDealTest.pickSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.pelsanex.communitybiz.activity.AlbumManagerActivity;
import com.pelsanex.communitybiz.activity.BusinessLicenseActivity;
import com.pelsanex.communitybiz.activity.CateringLicenseActivity;
import com.pelsanex.communitybiz.activity.EviAlbumActivity;
import com.pelsanex.communitybiz.activity.IdentityVerifyActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.MapActivity;
import com.pelsanex.communitybiz.activity.NoticeManagerActivity;
import com.pelsanex.communitybiz.activity.PreviewActivity;
import com.pelsanex.communitybiz.activity.ShopBasicInfoActivity;
import com.pelsanex.communitybiz.activity.ShopKeeperActivity;
import com.pelsanex.communitybiz.activity.ShopSettingActivity;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shop — settings, profile, notice, photo album and verification. */
public class ShopTest extends AppTestSupport {

    // ---- helpers

    private MainActivity main;

    /** Logs in and opens the shop settings from the home grid (its shop entry, the eighth), the shop shown. */
    private ShopSettingActivity openSettings() {
        // Kept in main because the profile test reuses the home screen afterwards.
        main = login();
        // Uploads need Api.UPLOAD_TOKEN, which fills in after login, so the wait prevents an
        // upload with an empty token.
        waitFor(() -> !Api.UPLOAD_TOKEN.isEmpty());
        ShopSettingActivity settings = launch(ShopSettingActivity.class, fromGrid(main));
        // The settings screen loads the shop asynchronously; a non-empty title means the data has
        // arrived.
        waitFor(() -> text(settings, R.id.tv_shop_title).length() > 0);
        return settings;
    }

    /** Clicks the grid's shop entry; the Intent it starts (carrying Main's data). */
    static Intent fromGrid(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv_home_function);
        // The grid's adapter is set asynchronously after login, so the item view can only be built
        // once it exists.
        waitFor(() -> grid.getAdapter() != null);
        // Position 7 is the shop entry; the returned Intent carries the home screen's "data"
        // extra, which the profile test reads.
        grid.performItemClick(grid.getAdapter().getView(7, null, grid), 7, 7);
        return nextStarted(main);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    JsonObject shop() {
        return server.store().find("shops", "shop_id", "1");
    }

    JsonObject verify() {
        return shop().getAsJsonObject("verify");
    }

    /** Takes a photo with the camera as ImageCaptureManager asks (the picture written where it says). */
    static void takePhoto(Activity activity) throws Exception {
        // Sheet option 0 must lead to ACTION_IMAGE_CAPTURE, which the assert checks.
        pickSheet(0);
        Intent camera = nextStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing the test photo to the EXTRA_OUTPUT path stands in for the shot; the result
        // carries no data, so the picture comes only from that file, and the copy throws if the
        // file already exists.
        Files.copy(Paths.get(photo(activity)), Paths.get(out.getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Chooses a photo from the gallery (MultiImageSelector's answer). */
    static void choosePhoto(Activity activity) throws Exception {
        pickSheet(1);
        Intent gallery = nextStarted(activity);
        // The gallery answer is a "select_result" list holding one path.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(activity));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
    }

    static String title(Field datas, MainActivity main) {
        try {
            Data d = (Data) datas.get(main);
            // A null Data gives null rather than failing, so a waitFor on this keeps polling until
            // the field is filled; an IllegalAccessException becomes an AssertionError.
            return d == null ? null : d.title;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    // ---- jobs

    @Test
    public void editTheProfile() throws Exception {
        ShopSettingActivity settings = openSettings();
        assertEquals("邻里鲜便利店", text(settings, R.id.tv_shop_title));
        click(settings, R.id.ll_base_material);
        ShopBasicInfoActivity base = launch(ShopBasicInfoActivity.class, nextStarted(settings));
        assertEquals("邻里鲜便利店", text(base, R.id.tv_shop_name));
        assertEquals("便利店", text(base, R.id.tv_shop_cate));

        type(base, R.id.tv_shop_name, "邻里鲜生活超市");
        // category: 美食-中餐
        click(base, R.id.ll_shop_cate);
        // The first option on both levels of the category picker is the one whose label reads
        // "美食-中餐"; the stored cate_id and cate_title are checked after the commit.
        choose(0, 0);
        assertEquals("美食-中餐", text(base, R.id.tv_shop_cate));
        // address from the map screen
        click(base, R.id.iv_select_address);
        Intent toMap = nextStarted(base);
        MapActivity map = launch(MapActivity.class, toMap);
        type(map, R.id.et_address_title, "长江西路200号");
        type(map, R.id.et_address_detail, "合肥市蜀山区");
        type(map, R.id.et_lat, "31.86");
        type(map, R.id.et_lng, "117.23");
        click(map, R.id.bt_confirm);
        // The map screen's result is delivered back to the profile screen by hand.
        shadowOf(base).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // a new logo: drop the old one, take one with the camera, preview it
        click(base, R.id.ll_shop_logo);
        // With a logo already set, sheet option 1 drops it; after the camera shot sets a new one,
        // option 0 opens PreviewActivity, so the sheet's options depend on whether a logo exists.
        pickSheet(1);
        click(base, R.id.ll_shop_logo);
        takePhoto(base);
        click(base, R.id.ll_shop_logo);
        pickSheet(0);
        Intent preview = nextStarted(base);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The banner is read first so the commit can be shown to leave it unchanged.
        String banner = Store.str(shop(), "banner");
        click(base, R.id.bt_commit);
        waitFor(() -> "邻里鲜生活超市".equals(Store.str(shop(), "title")));
        assertEquals("11", Store.str(shop(), "cate_id"));
        assertEquals("中餐", Store.str(shop(), "cate_title"));
        // The stored address is the detail followed by the title, with nothing between them.
        assertEquals("合肥市蜀山区长江西路200号", Store.str(shop(), "addr"));
        // the picked point is converted once
        assertEquals(Utils.gaode_bd_encrypt(31.86, 117.23).latitude, Store.dbl(shop(), "lat"), 1e-9);
        // Both coordinates must equal a single gaode_bd_encrypt of the typed point; the 1e-9
        // tolerance absorbs only floating-point rounding.
        assertEquals(Utils.gaode_bd_encrypt(31.86, 117.23).longitude, Store.dbl(shop(), "lng"), 1e-9);
        assertEquals(PHONE, Store.str(shop(), "mobile"));
        // attach returns non-null only when the stored logo key names an uploaded file.
        assertNotNull(server.store().attach(Store.str(shop(), "logo")));
        assertEquals(banner, Store.str(shop(), "banner"));
        assertEquals(base.getString(R.string.修改成功), lastToast());

        // the settings screen and Main show it
        waitFor(() -> "邻里鲜生活超市".equals(text(settings, R.id.tv_shop_title)));
        assertEquals("邻里鲜生活超市", text(settings, R.id.tv_shop_title));
        main.requestInfo(false); // what Main's onResume does when the user comes back to it
        // The home screen's private datas field is read by reflection to see when the refreshed
        // shop data arrives.
        Field datas = MainActivity.class.getDeclaredField("datas");
        datas.setAccessible(true);
        waitFor(() -> "邻里鲜生活超市".equals(title(datas, main)));
        // The shop entry hands the refreshed Data on in its "data" extra, so the next screen would
        // see the new title too.
        Data handed = (Data) fromGrid(main).getSerializableExtra("data");
        assertEquals("邻里鲜生活超市", handed.title);
    }

    @Test
    public void savingTheProfileKeepsTheShopWhereItIs() {
        ShopSettingActivity settings = openSettings();
        // Coordinates are read before the save and compared as doubles afterwards; a save of the
        // intro alone must not convert them again.
        String lat = Store.str(shop(), "lat");
        String lng = Store.str(shop(), "lng");
        click(settings, R.id.ll_base_material);
        ShopBasicInfoActivity base = launch(ShopBasicInfoActivity.class, nextStarted(settings));
        type(base, R.id.tv_shop_intro, "社区便利店, 满30元免费送货上门");
        click(base, R.id.bt_commit);
        waitFor(() -> "社区便利店, 满30元免费送货上门".equals(Store.str(shop(), "intro")));
        assertEquals("社区便利店, 满30元免费送货上门", Store.str(shop(), "intro"));
        assertEquals(Double.parseDouble(lat), Store.dbl(shop(), "lat"), 1e-9);
        assertEquals(Double.parseDouble(lng), Store.dbl(shop(), "lng"), 1e-9);
    }

    @Test
    public void setTheNotice() {
        ShopSettingActivity settings = openSettings();
        click(settings, R.id.ll_notice_manager);
        NoticeManagerActivity notice = launch(NoticeManagerActivity.class, nextStarted(settings));
        assertEquals("本店营业时间 8:00-22:00, 欢迎光临", text(notice, R.id.et_note));
        type(notice, R.id.et_note, "国庆期间照常营业");
        click(notice, R.id.bt_keep);
        waitFor(() -> "国庆期间照常营业".equals(Store.str(shop(), "info")));
        assertEquals("国庆期间照常营业", Store.str(shop(), "info"));
        assertEquals(notice.getString(R.string.设置成功), lastToast());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void theAlbumViewsUploadsAndDeletes() throws Exception {
        ShopSettingActivity settings = openSettings();
        click(settings, R.id.ll_album);
        AlbumManagerActivity albums = launch(AlbumManagerActivity.class, nextStarted(settings));
        click(albums, R.id.ll_evi_album);
        EviAlbumActivity album = launch(EviAlbumActivity.class, nextStarted(albums));
        GridView grid = album.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3 + 1, grid.getCount()); // three photos and the add cell

        // a photo opens nothing (the first commit has no viewer here)
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // settle lets any click handling run, and the shadow then confirms no screen was started.
        settle();
        assertNull(shadowOf(album).getNextStartedActivity());

        // upload one from the gallery
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        // Position 3 is the add cell, which opens the picker sheet answered by choosePhoto.
        settle();
        choosePhoto(album);
        // Three photos, the new one and the add cell make 5.
        waitFor(() -> grid.getCount() == 5);
        assertEquals(album.getString(R.string.上传图片成功), lastToast());
        List<JsonObject> mine = server.store().findAll("album", "type", "1");
        assertEquals(4, mine.size());
        assertNotNull(server.store().attach(Store.str(mine.get(3), "photo")));
        // the chosen gallery photo itself is left as it was (only a copy is compressed)
        byte[] gallery = Files.readAllBytes(new File(album.getFilesDir(), "deal.png").toPath());
        // Bytes 1 to 3 of a PNG file are the ASCII letters "PNG", so an unchanged signature means
        // the gallery file was not rewritten.
        assertEquals("PNG", new String(gallery, 1, 3, "US-ASCII"));

        // delete the two chosen
        click(album, R.id.title_right);
        // The title button enters selection mode, then the first two cells are checked.
        grid.setItemChecked(0, true);
        grid.setItemChecked(1, true);
        click(album, R.id.tv_bottom);
        // Four photos minus two, plus the add cell, leave 3.
        waitFor(() -> grid.getCount() == 3);
        assertEquals(album.getString(R.string.删除成功), lastToast());
        assertEquals(2, server.store().findAll("album", "type", "1").size());
        assertTrue(server.store().find("album", "photo_id", Store.str(mine.get(3), "photo_id")) == null);
    }

    @Test
    public void sendTheVerificationPapers() throws Exception {
        // a shop that has sent no papers yet
        shop().addProperty("verify_name", "0");
        // verify_name "0" and all three paper flags at "-1" are set before login, so the home
        // screen shows the unverified banner checked below.
        for (String f : new String[]{"verify_dianzhu", "verify_yyzz", "verify_cy"}) {
            verify().addProperty(f, "-1");
        }
        main = login();
        waitFor(() -> !Api.UPLOAD_TOKEN.isEmpty());
        waitFor(() -> main.findViewById(R.id.ll_no_verify).isShown());
        click(main, R.id.tv_open_verify);
        ShopKeeperActivity keeper = launch(ShopKeeperActivity.class, nextStarted(main));
        String todo = keeper.getString(R.string.待提交);
        String pending = keeper.getString(R.string.认证中);
        // The statuses load asynchronously; waiting on the last one avoids reading labels still
        // empty.
        waitFor(() -> text(keeper, R.id.tv_catering_status).length() > 0);
        assertEquals(todo, text(keeper, R.id.tv_identity_status));
        assertEquals(todo, text(keeper, R.id.tv_business_status));
        assertEquals(todo, text(keeper, R.id.tv_catering_status));

        click(keeper, R.id.ll_verify_identity);
        IdentityVerifyActivity identity = launch(IdentityVerifyActivity.class, nextStarted(keeper));
        type(identity, R.id.et_name, "王建国");
        type(identity, R.id.et_id_card_num, "340104198001011234");
        click(identity, R.id.fL_add_my_photo);
        choosePhoto(identity);
        click(identity, R.id.fl_add_shop_photo);
        takePhoto(identity);
        click(identity, R.id.bt_keep);
        // The status flips to the in-progress string only after the server accepts the form and
        // the keeper screen refreshes.
        waitFor(() -> pending.equals(text(keeper, R.id.tv_identity_status)));
        assertEquals(pending, text(keeper, R.id.tv_identity_status));
        assertEquals("340104198001011234", Store.str(verify(), "id_number"));
        assertNotNull(server.store().attach(Store.str(verify(), "id_photo")));
        assertNotNull(server.store().attach(Store.str(verify(), "shop_photo")));

        click(keeper, R.id.ll_business_license);
        BusinessLicenseActivity business = launch(BusinessLicenseActivity.class, nextStarted(keeper));
        type(business, R.id.et_business_num, "91340100MA2N000001");
        type(business, R.id.et_id_company, "合肥邻里鲜商贸有限公司");
        click(business, R.id.fL_add_my_photo);
        choosePhoto(business);
        click(business, R.id.bt_keep);
        waitFor(() -> pending.equals(text(keeper, R.id.tv_business_status)));
        assertEquals("合肥邻里鲜商贸有限公司", Store.str(verify(), "company_name"));
        assertNotNull(server.store().attach(Store.str(verify(), "yz_photo")));

        click(keeper, R.id.ll_catering_license);
        CateringLicenseActivity catering = launch(CateringLicenseActivity.class, nextStarted(keeper));
        type(catering, R.id.et_catering_num, "JY13401040000001");
        click(catering, R.id.fL_add_my_photo);
        choosePhoto(catering);
        click(catering, R.id.bt_keep);
        waitFor(() -> pending.equals(text(keeper, R.id.tv_catering_status)));
        assertEquals("JY13401040000001", Store.str(verify(), "cy_number"));
        assertNotNull(server.store().attach(Store.str(verify(), "cy_photo")));
        // The last toast is the success message from the third form's submission.
        assertEquals(keeper.getString(R.string.提交成功), lastToast());
    }

    @Test
    public void incompleteFormsAreNotSent() {
        // The identity flag is set before login, and it is later checked to be unchanged after the
        // refused form.
        verify().addProperty("verify_dianzhu", "-1");
        ShopSettingActivity settings = openSettings();
        click(settings, R.id.ll_base_material);
        ShopBasicInfoActivity base = launch(ShopBasicInfoActivity.class, nextStarted(settings));
        // Clearing the intro makes the form incomplete, so the commit is refused and the seeded
        // intro stays in the store.
        type(base, R.id.tv_shop_intro, "");
        click(base, R.id.bt_commit);
        assertEquals(base.getString(R.string.请将信息补充完整), lastToast());
        assertFalse(base.isFinishing());

        assertEquals("社区便利店, 水果蔬菜日用百货, 满20元免费送货上门", Store.str(shop(), "intro"));

        click(settings, R.id.ll_verify_identity);
        IdentityVerifyActivity identity = launch(IdentityVerifyActivity.class, nextStarted(settings));
        type(identity, R.id.et_name, "王建国");
        type(identity, R.id.et_id_card_num, "340104198001011234");
        click(identity, R.id.bt_keep); // no photos
        assertEquals(identity.getString(R.string.请将信息补充完整), lastToast());
        // settle lets any pending work finish, so an unwanted request would already show in the
        // store before the check.
        settle();
        assertEquals("-1", Store.str(verify(), "verify_dianzhu"));
    }
}
