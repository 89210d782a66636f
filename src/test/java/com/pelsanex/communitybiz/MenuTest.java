/*
 * Drives the takeaway product, category, sub-category and specification screens end to end under
 * Robolectric, and checks both what the lists show and what the test server's store holds
 * afterwards. Each test calls login() and reaches its screen through the static navigation
 * helpers: gridEntry clicks a home-grid entry, deliver opens grid position 2, and products and
 * categories click the matching entry there and launch the started Intent. Steps are driven by
 * click, pick, type, fillManageDialog and choosePhoto. Assertions read rows through row, text,
 * texts and tick. Tests share state only through the inherited server store and the activities
 * they keep references to, so a parent screen can be checked again after work on a child screen.
 */
package com.pelsanex.communitybiz;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.Store;

import com.google.gson.JsonObject;
import com.pelsanex.communitybiz.activity.AddOutDeliverProductActivity;
import com.pelsanex.communitybiz.activity.AddSpecificationActivity;
import com.pelsanex.communitybiz.activity.MainActivity;
import com.pelsanex.communitybiz.activity.OutDeliverProductManagerActivity;
import com.pelsanex.communitybiz.activity.ProductCategoryManagerActivity;
import com.pelsanex.communitybiz.activity.SpecificationActivity;
import com.pelsanex.communitybiz.activity.SubclassCategoryManagerActivity;
import com.pelsanex.communitybiz.activity.WaimaiDeliverActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The takeaway menu: products, categories, sub-categories, specifications. */
public class MenuTest extends AppTestSupport {

    // ---- products

    @Test
    public void browseByOrderAndCategoryAndTakeOffSale() {
        // products() returns only once the list has an adapter with at least one row, so the first
        // assertion reads a loaded list.
        OutDeliverProductManagerActivity a = products(login());
        ListView list = a.findViewById(R.id.list_view);
        // 已上架, 销量从高到低
        assertEquals(asList("纯牛奶", "红富士苹果", "五常大米5kg"), texts(list, R.id.tv_product_name));
        // Tapping the sales header reverses the order. Waiting until the first row changes keeps
        // the next assertion from reading the list before the reordered answer arrives.
        click(a, R.id.ll_sale);
        waitFor(() -> "五常大米5kg".equals(texts(list, R.id.tv_product_name).get(0)));
        assertEquals(asList("五常大米5kg", "红富士苹果", "纯牛奶"), texts(list, R.id.tv_product_name));

        // 分类弹窗: 新鲜水果 → 苹果梨
        click(a, R.id.classify_layout);
        // popLeftList and popRightList are private fields read by reflection through field(). Left
        // position 1 then right position 0 selects the sub-category that the classify label then
        // shows.
        pick(field(a, "popLeftList"), 1);
        pick(field(a, "popRightList"), 0);
        // Filtering to that sub-category leaves exactly one product in the list.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("苹果梨", ((TextView) a.findViewById(R.id.classify)).getText().toString());
        assertEquals(asList("红富士苹果"), texts(list, R.id.tv_product_name));

        // 批量管理: 选中后下架
        click(a, R.id.ll_product_manager);
        // In batch mode pick checks row 0 instead of opening it. ll_group_status then takes the
        // checked products off sale, so the filtered list empties.
        pick(list, 0);
        click(a, R.id.ll_group_status);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(a.getString(R.string.修改成功), lastToast());
        // Product 11 is the one just taken off sale. is_onsale "0" in the store shows the change
        // reached the server, not only the list.
        assertEquals("0", Store.str(product("11"), "is_onsale"));

        // 排序弹窗: 未上架
        click(a, R.id.orderby_layout);
        // Position 1 of the order-by pop-up lists off-sale products. The product taken off sale
        // above is the only one, and its shelve button reads 未上架.
        pick(field(a, "orderByList"), 1);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(asList("红富士苹果"), texts(list, R.id.tv_product_name));
        assertEquals(a.getString(R.string.未上架), text(row(list, 0), R.id.tv_shelve_btn));
    }

    @Test
    public void twoPagesSortFromTheFirstAndManageAll() {
        // Nine copies of product 12 with new titles and sales 20 to 28 raise the on-sale count
        // from 3 to 12. With ten rows a page, as the later size check expects, the list then needs
        // a second page.
        for (int i = 0; i < 9; i++) { // 12 on sale: two pages
            JsonObject p = Store.copy(product("12"));
            p.addProperty("title", "商品" + i);
            p.addProperty("sales", String.valueOf(20 + i));
            server.store().insert("products", p);
        }
        OutDeliverProductManagerActivity a = products(login());
        ListView list = a.findViewById(R.id.list_view);
        // loadMore on the list's id asks for the second page. A count of 12 means both pages are
        // in.
        loadMore(a.getWindow().getDecorView(), R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 12));

        // 销量 toggled after a second page: the new order's first page only
        click(a, R.id.ll_sale);
        // The first row being 五常大米5kg marks the reversed order's answer as arrived.
        waitFor(() -> "五常大米5kg".equals(texts(list, R.id.tv_product_name).get(0)));
        List<String> names = texts(list, R.id.tv_product_name);
        // Only ten names remain and all ten are distinct. This shows the list was replaced by the
        // new order's first page, not appended to or mixed with rows from the old order.
        assertEquals(10, names.size());
        assertEquals(10, new HashSet<>(names).size());

        // 管理: a tapped row shows its tick; 全选 after a second page ticks every row, 下架 takes all
        loadMore(a.getWindow().getDecorView(), R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 12));
        click(a, R.id.ll_product_manager);
        // getChildAt counts visible children, so the picked position is offset by the first
        // visible position. Picking first + 1 must turn on child 1's picture while child 0 stays
        // off.
        int first = list.getFirstVisiblePosition();
        pick(list, first + 1);
        assertEquals(R.mipmap.checkbox_on_bg, tick(list.getChildAt(1)));
        assertEquals(R.mipmap.checkbox_off_bg, tick(list.getChildAt(0)));
        // 全选 must check all 12 adapter rows, not only the visible ones. Taking them off sale then
        // leaves no product with is_onsale "1" in the store.
        click(a, R.id.ll_all_select);
        assertEquals(12, list.getCheckedItemCount());
        click(a, R.id.ll_group_status);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(server.store().findAll("products", "is_onsale", "1").isEmpty());
    }

    @Test
    public void addProductWithPhoto() throws Exception {
        OutDeliverProductManagerActivity manager = products(login());
        click(manager, R.id.ll_add_product);
        // nextStarted gives the Intent the manager started, and launch builds the activity from
        // it, so the form gets whatever extras the app passed.
        AddOutDeliverProductActivity a = launch(AddOutDeliverProductActivity.class, nextStarted(manager));

        click(a, R.id.rl_product_select);
        // The chosen sub-category is stored as cate_id 4, as the later assertion on the saved
        // product shows.
        choose(0, 1); // 新鲜水果-柑橘
        assertEquals("新鲜水果-柑橘", ((TextView) a.findViewById(R.id.tv_product_name)).getText().toString());
        type(a, R.id.et_product_name, "脐橙");
        type(a, R.id.et_sale_price, "15.80");
        type(a, R.id.et_group_price, "0.50");
        type(a, R.id.et_ku_cun, "60");
        type(a, R.id.et_info, "赣南脐橙, 一斤装");
        // tb_onsale_select is clicked to put the new product on sale. The stored is_onsale "1"
        // below confirms it.
        click(a, R.id.tb_onsale_select); // 上架
        // choosePhoto hands back a generated picture, so the save includes a photo. attach()
        // returning non-null for the stored path shows the file arrived.
        choosePhoto(a, R.id.iv_add_photo);
        // title_right saves the form. The activity finishing marks the save as done before the
        // toast and the store are read.
        click(a, R.id.title_right);
        waitFor(a::isFinishing);

        assertEquals(a.getString(R.string.添加商品成功), lastToast());
        JsonObject added = server.store().find("products", "title", "脐橙");
        assertEquals("4", Store.str(added, "cate_id"));
        assertEquals("15.80", Store.str(added, "price"));
        assertEquals("1", Store.str(added, "is_onsale"));
        assertNotNull(server.store().attach(Store.str(added, "photo")));
        // The manager list fetched before the add is read again. It grows from 3 to 4 rows once it
        // reloads.
        ListView list = manager.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertTrue(texts(list, R.id.tv_product_name).contains("脐橙"));
    }

    @Test
    public void incompleteProductFormIsRefused() {
        OutDeliverProductManagerActivity manager = products(login());
        click(manager, R.id.ll_add_product);
        AddOutDeliverProductActivity a = launch(AddOutDeliverProductActivity.class, nextStarted(manager));
        // The product count is taken before submitting, so a refusal can be checked as no new row.
        int before = server.store().list("products").size();

        // Only name and price are filled. Category, group price, stock and info stay empty, which
        // is what triggers the refusal toast.
        type(a, R.id.et_product_name, "脐橙");
        type(a, R.id.et_sale_price, "15.80");
        click(a, R.id.title_right);

        assertEquals(a.getString(R.string.请将信息补充完整), lastToast());
        assertEquals(before, server.store().list("products").size());
    }

    @Test
    public void editProduct() {
        OutDeliverProductManagerActivity manager = products(login());
        ListView list = manager.findViewById(R.id.list_view);
        // In the default sales order row 1 is 红富士苹果. Its tv_three opens the form prefilled with
        // that product.
        row(list, 1).findViewById(R.id.tv_three).performClick(); // 红富士苹果 编辑
        AddOutDeliverProductActivity a = launch(AddOutDeliverProductActivity.class, nextStarted(manager));
        assertEquals("红富士苹果", ((EditText) a.findViewById(R.id.et_product_name)).getText().toString());

        type(a, R.id.et_sale_price, "11.00");
        click(a, R.id.title_right);
        waitFor(a::isFinishing);

        assertEquals(a.getString(R.string.修改成功), lastToast());
        // Only the price is changed. The photo keeps its old path product/11.jpg because no new
        // picture was chosen.
        assertEquals("11.00", Store.str(product("11"), "price"));
        assertEquals("product/11.jpg", Store.str(product("11"), "photo"));
        // row() builds a fresh view, so the new price shows once the list's data is refreshed. The
        // full text carries the currency prefix from R.string.￥.
        waitFor(() -> text(row(list, 1), R.id.tv_actual_price).endsWith("11.00"));
        assertEquals(manager.getString(R.string.￥) + "11.00", text(row(list, 1), R.id.tv_actual_price));
    }

    // ---- categories

    @Test
    public void addAndRenameCategory() {
        ProductCategoryManagerActivity a = categories(login());
        ListView list = a.findViewById(R.id.lv_message);
        // tv_cate_num counts a category's sub-categories. 新鲜水果 has two of them, 苹果梨 and 柑橘.
        assertEquals(asList("新鲜水果", "乳品饮料", "粮油米面"), texts(list, R.id.tv_category));
        assertEquals("2个子类", text(row(list, 0), R.id.tv_cate_num));

        click(a, R.id.iv_add);
        // fillManageDialog fills the latest dialog's name and order fields and confirms it. A
        // category added on this screen gets parent_id "0", which places it at the top level.
        fillManageDialog("休闲零食", "4");
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("休闲零食", texts(list, R.id.tv_category).get(3));
        assertEquals("0", Store.str(server.store().find("product_cates", "title", "休闲零食"), "parent_id"));

        // iv_repair opens the same dialog for an existing row. Here it renames row 1, which is
        // cate_id 2.
        row(list, 1).findViewById(R.id.iv_repair).performClick();
        fillManageDialog("牛奶酸奶", "2");
        waitFor(() -> texts(list, R.id.tv_category).contains("牛奶酸奶"));
        assertEquals(a.getString(R.string.修改成功), lastToast());
        assertEquals("牛奶酸奶", Store.str(server.store().find("product_cates", "cate_id", "2"), "title"));
    }

    @Test
    public void deleteCheckedCategoryWithItsSubCategoriesAndProducts() {
        ProductCategoryManagerActivity a = categories(login());
        ListView list = a.findViewById(R.id.lv_message);

        // tv_editor turns on selection. Deleting with nothing checked shows a toast and leaves all
        // 5 categories in the store.
        click(a, R.id.tv_editor);
        click(a, R.id.tv_delete);
        // tip_confirm is the confirm button of the dialog that tv_delete opens.
        click(ShadowDialog.getLatestDialog(), R.id.tip_confirm);
        assertEquals(a.getString(R.string.未选择需要删除的分类), lastToast());
        assertEquals(5, server.store().list("product_cates").size());

        // Deleting 新鲜水果 removes cate_id 1 and its sub-categories 3 and 4. It also removes products
        // 11 and 14 and product 11's specs.
        pick(list, 0); // 新鲜水果
        click(a, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tip_confirm);
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals(a.getString(R.string.删除成功), lastToast());
        assertEquals(asList("乳品饮料", "粮油米面"), texts(list, R.id.tv_category));
        for (String id : asList("1", "3", "4")) {
            assertNull(server.store().find("product_cates", "cate_id", id));
        }
        assertNull(product("11"));
        assertNull(product("14"));
        assertTrue(server.store().findAll("specs", "product_id", "11").isEmpty());

        // 编辑, then add 干货 (the list reloads), tick it (row 2): 干货 goes, row 0's stays
        click(a, R.id.tv_editor);
        // Adding in edit mode reloads the list. If position 0 stayed checked from the earlier
        // pick, 乳品饮料 would be deleted along with 干货 and the final assertion would fail.
        click(a, R.id.iv_add);
        fillManageDialog("干货", "8");
        waitFor(() -> list.getAdapter().getCount() == 3);
        // After the reload 干货 is the third row, position 2.
        pick(list, 2);
        click(a, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tip_confirm);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertNull(server.store().find("product_cates", "title", "干货"));
        assertEquals(asList("乳品饮料", "粮油米面"), texts(list, R.id.tv_category));
    }

    @Test
    public void subCategoriesOfOne() {
        // Picking row 0 outside edit mode opens that category's sub-category screen instead of
        // checking the row.
        ProductCategoryManagerActivity parent = categories(login());
        pick(parent.findViewById(R.id.lv_message), 0);
        SubclassCategoryManagerActivity a = launch(SubclassCategoryManagerActivity.class, nextStarted(parent));
        ListView list = a.findViewById(R.id.lv_message);
        assertEquals("新鲜水果", ((TextView) a.findViewById(R.id.tv_parent_category)).getText().toString());
        assertEquals(asList("苹果梨", "柑橘"), texts(list, R.id.tv_category));

        // A sub-category added here gets parent_id "1", the id of the parent that was opened.
        click(a, R.id.iv_add);
        fillManageDialog("热带水果", "3");
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("1", Store.str(server.store().find("product_cates", "title", "热带水果"), "parent_id"));

        // Row 1 is 柑橘, cate_id 4, renamed here to 柑橘橙柚.
        row(list, 1).findViewById(R.id.iv_repair).performClick();
        fillManageDialog("柑橘橙柚", "2");
        waitFor(() -> texts(list, R.id.tv_category).contains("柑橘橙柚"));
        assertEquals("柑橘橙柚", Store.str(server.store().find("product_cates", "cate_id", "4"), "title"));

        // Deleting 苹果梨 (cate_id 3) also removes product 11, which belongs to it.
        click(a, R.id.tv_editor);
        pick(list, 0); // 苹果梨
        click(a, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tip_confirm);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(asList("柑橘橙柚", "热带水果"), texts(list, R.id.tv_category));
        assertNull(server.store().find("product_cates", "cate_id", "3"));
        assertNull(product("11"));
        // the parent list shows the new count
        waitFor(() -> "2个子类".equals(text(row(parent.findViewById(R.id.lv_message), 0), R.id.tv_cate_num)));
        // The parent activity is still alive and is read again. Its count went from 2 to 3 after
        // the add and back to 2 after the delete.
        assertEquals("2个子类", text(row(parent.findViewById(R.id.lv_message), 0), R.id.tv_cate_num));
    }

    // ---- specifications

    @Test
    public void specificationsOfAProduct() throws Exception {
        OutDeliverProductManagerActivity manager = products(login());
        // tv_one on a product row opens its specifications. Row 1 is 红富士苹果, product 11.
        row(manager.findViewById(R.id.list_view), 1).findViewById(R.id.tv_one).performClick(); // 红富士苹果 规格
        SpecificationActivity a = launch(SpecificationActivity.class, nextStarted(manager));
        ListView list = a.findViewById(R.id.lv_message);
        assertEquals("红富士苹果", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        assertEquals(asList("单个装", "五斤装"), texts(list, R.id.tv_product_name));

        // 添加
        click(a, R.id.ll_bottom);
        // ll_bottom starts the add form for this product. The saved spec carries product_id 11.
        AddSpecificationActivity add = launch(AddSpecificationActivity.class, nextStarted(a));
        type(add, R.id.ed_product_name, "十斤装");
        type(add, R.id.et_ku_num, "10");
        type(add, R.id.et_price, "55.00");
        choosePhoto(add, R.id.iv_add_photo);
        click(add, R.id.title_right);
        // Three rows means the two existing specs plus 十斤装.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(add.getString(R.string.添加成功), lastToast());
        JsonObject spec = server.store().find("specs", "spec_name", "十斤装");
        assertEquals("11", Store.str(spec, "product_id"));
        assertNotNull(server.store().attach(Store.str(spec, "spec_photo")));

        // 编辑
        row(list, 0).findViewById(R.id.tv_two).performClick();
        AddSpecificationActivity edit = launch(AddSpecificationActivity.class, nextStarted(a));
        type(edit, R.id.et_price, "3.80");
        click(edit, R.id.title_right);
        waitFor(() -> "3.80".equals(Store.str(server.store().find("specs", "spec_id", "1"), "price")));
        assertEquals(edit.getString(R.string.修改成功), lastToast());

        // 删除
        row(list, 1).findViewById(R.id.tv_one).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // This toast is compared with a literal string, not a string resource.
        assertEquals("删除成功", lastToast());
        assertNull(server.store().find("specs", "spec_id", "2"));
        assertEquals(asList("单个装", "十斤装"), texts(list, R.id.tv_product_name));
    }

    // ---- the way there and helpers

    /** The grid's entry at the position, clicked once the shop's info is in; returns the Intent it starts. */
    static Intent gridEntry(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gv_home_function);
        // The grid gets its adapter only after the shop's info is in, so the click waits for it.
        // performItemClick needs a row view, so one is built from the adapter, and the position
        // doubles as the item id.
        waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return nextStarted(main);
    }

    static WaimaiDeliverActivity deliver(MainActivity main) {
        // Grid position 2 is the entry that starts WaimaiDeliverActivity.
        return launch(WaimaiDeliverActivity.class, gridEntry(main, 2));
    }

    static OutDeliverProductManagerActivity products(MainActivity main) {
        WaimaiDeliverActivity deliver = deliver(main);
        click(deliver, R.id.ll_product_manager);
        OutDeliverProductManagerActivity a = launch(OutDeliverProductManagerActivity.class, nextStarted(deliver));
        ListView list = a.findViewById(R.id.list_view);
        // Waiting here for at least one row lets callers read rows straight away.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return a;
    }

    static ProductCategoryManagerActivity categories(MainActivity main) {
        WaimaiDeliverActivity deliver = deliver(main);
        click(deliver, R.id.ll_product_cate_manager);
        // Unlike products(), this returns without waiting for the category list to fill.
        return launch(ProductCategoryManagerActivity.class, nextStarted(deliver));
    }

    /**
     * Returns null when no product has this id, which the delete tests assert.
     */
    JsonObject product(String id) {
        return server.store().find("products", "product_id", id);
    }

    static View row(ListView list, int position) {
        // Each call builds a new row view with no recycled view. It therefore reflects the
        // adapter's current data, even for rows that are off screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The picture a multi-choice row's CheckBox shows now. */
    static int tick(View row) {
        CheckBox box = row.findViewById(R.id.checkbox);
        // getCurrent() gives the drawable the CheckBox's selector shows now. The shadow reports
        // the resource it came from, such as checkbox_on_bg or checkbox_off_bg.
        return shadowOf(box.getButtonDrawable().getCurrent()).getCreatedFromResId();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list instead of an exception, so texts can be polled
        // inside waitFor before the list has loaded.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    /** Clicks a row as the user does (checks it in a multiple-choice list). */
    static void pick(ListView list, int position) {
        // The adapter's item id is passed as the click's id, as the list would pass it. settle()
        // then lets the work started by the click run.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        settle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    static void fillManageDialog(String name, String orderby) {
        // Always acts on the most recent dialog, so call it right after the click that opens the
        // add or rename dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.manage_name)).setText(name);
        ((EditText) d.findViewById(R.id.manage_orderby)).setText(orderby);
        click(d, R.id.manage_confirm);
    }

    /** The photo entry → 从相册选择 → the selector hands back one picture. */
    static void choosePhoto(Activity a, int id) throws Exception {
        click(a, id);
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_list);
        // Position 1 of the sheet starts the picture selector. Its Intent is answered below
        // instead of being run.
        sheet.performItemClick(sheet.getAdapter().getView(1, null, sheet), 1, 1);
        Intent selector = nextStarted(a);
        // A real 8×8 JPEG is written to a temp file so the app has a decodable picture to upload.
        // deleteOnExit removes the file when the JVM ends.
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent result = new Intent();
        // The path is sent under select_result as a one-element list. receiveResult delivers it
        // with RESULT_OK for the Intent the sheet started.
        result.putStringArrayListExtra("select_result", new ArrayList<>(asList(photo.getPath())));
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, result);
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so a field declared in a
            // superclass is not found. Any reflection failure becomes an AssertionError that fails
            // the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
