/*
 * Drives the app's address screens under Robolectric and checks each one against the rows the
 * server stores. Rows are created through the HTTP API with the logged-in user's token, and they
 * are read back directly from the server store under its lock. Before reading or tapping a list,
 * rowsShown and pick wait for the RecyclerView to fill, then lay it out so its children are its
 * rows. Each test logs in its own phone first, because address() takes the token from the stored
 * user. The list checks run on two screens through one shared body.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.AddAdressActivity;
import com.example.shidiankeji.yuzhibo.activity.AdressActivity;
import com.example.shidiankeji.yuzhibo.activity.CheckAdressActivity;
import com.example.shidiankeji.yuzhibo.activity.GoosStartActivity;
import com.example.shidiankeji.yuzhibo.activity.UpadatAdressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the address jobs (list, add, edit, pick). */
public class AddressJobsTest extends AppTestBase {

    /** Adds an address on the server as the app's user would; answers its id. */
    private String address(String name, String phone, String region, String detail, boolean isDefault) throws Exception {
        // The name, region and detail are URL-encoded as UTF-8, but the phone is passed as it is.
        // isDefault is sent as "1" when true and as an empty value otherwise.
        String path = "api/address/add.json?name=" + URLEncoder.encode(name, "UTF-8") + "&phone=" + phone
                + "&address=" + URLEncoder.encode(region, "UTF-8") + "&detailAddress=" + URLEncoder.encode(detail, "UTF-8")
                + "&isDefault=" + (isDefault ? "1" : "");
        // Posts with the current user's token, so login must already have run. The new row's id is
        // read from the answer's object field.
        return call(path, token()).getJSONObject("object").getString("id");
    }

    private List<JSONObject> rows(String phone) {
        // Locks the store while reading, because the server answers requests on other threads and
        // may be writing at the same moment.
        synchronized (server.store()) {
            return server.store().rows("addresses", server.store().user(phone));
        }
    }

    /**
     * Scans the user's rows by id and answers null when none matches, which is how a delete is
     * checked.
     */
    private JSONObject row(String phone, String id) {
        for (JSONObject row : rows(phone)) {
            if (row.getString("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The list's rows once it shows this many, laid out. */
    private static List<View> rowsShown(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.hava_goods_recycleview);
        // Waits until the adapter exists and reports exactly this count. A list that settles on
        // any other count fails once waitFor's 15 seconds run out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Without a layout pass the RecyclerView has no children. laidOut gives it a 10000-pixel
        // height so every row is bound as a child.
        laidOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the area of that name once the region popup lists it. */
    private static void pick(PopupWindow popup, String name) {
        RecyclerView areas = popup.getContentView().findViewById(R.id.adress_adress);
        // A one-element array lets the lambda hand the found view back out.
        View[] found = {null};
        waitFor(() -> {
            if (areas.getAdapter() == null) {
                return false;
            }
            // The list is laid out again on every poll, since the popup replaces its contents as
            // each level loads.
            laidOut(areas);
            for (int i = 0; i < areas.getChildCount(); i++) {
                // Each child is read as a TextView; if a name appears twice, the last match is the
                // one tapped.
                if (name.equals(((TextView) areas.getChildAt(i)).getText().toString())) {
                    found[0] = areas.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        // The tap moves the popup to the next level, so successive picks go province, city, then
        // district.
        found[0].performClick();
    }

    /** Job 6 on one of the two list screens: the server's addresses, pull-down reload, swipe delete. */
    private Activity listReloadsAndDeletes(Class<? extends Activity> screen, String phone) throws Exception {
        login(phone);
        address("王二", phone, "浙江省杭州市西湖区", "文三路2号", true);
        // Only the second row's id is kept, to check later that the delete removed exactly that
        // row.
        String second = address("王三", phone, "安徽省黄山市歙县", "徽州路3号", false);
        Activity list = launch(screen);
        List<View> shown = rowsShown(list, 2);
        assertEquals("王二", text(shown.get(0), R.id.name));
        // A row shows the region and the detail joined into one text.
        assertEquals("浙江省杭州市西湖区文三路2号", text(shown.get(0), R.id.adress));
        // The default marker is visible on the default row only; the next row has it gone.
        assertEquals(View.VISIBLE, shown.get(0).findViewById(R.id.defaultt).getVisibility());
        assertEquals("王三", text(shown.get(1), R.id.name));
        assertEquals(View.GONE, shown.get(1).findViewById(R.id.defaultt).getVisibility());

        // Added after the screen has loaded, so it can only appear once the pull-to-refresh
        // reloads the list.
        address("王四", phone, "北京市北京市海淀区", "中关村4号", false);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        shown = rowsShown(list, 3);
        // The new row lands at index 1: the default stays on top, the newest follows, and the
        // earlier second row moves to index 2.
        assertEquals("王四", text(shown.get(1), R.id.name));

        // Index 2 is now the row saved as second, so its delete button must remove that id on the
        // server.
        shown.get(2).findViewById(R.id.shanchu).performClick();
        waitFor(() -> rows(phone).size() == 2);
        assertEquals(null, row(phone, second));
        // After the delete the screen itself drops back to two rows, not just the server.
        assertEquals(2, rowsShown(list, 2).size());
        // One swipe helper however often the list reloads.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.hava_goods_recycleview)).getItemDecorationCount());
        return list;
    }

    @Test
    public void addressesListShowsTheServersAddressesReloadsOnPullAndDeletesOnTheServer() throws Exception {
        listReloadsAndDeletes(AdressActivity.class, "18811000101");
    }

    @Test
    public void goosStartListsReloadsAndDeletesTheSameWay() throws Exception {
        listReloadsAndDeletes(GoosStartActivity.class, "18811000102");
    }

    @Test
    public void addAddressPicksTheRegionLevelByLevelAndSavesItOnTheServer() throws Exception {
        login("18811000103");
        // Built with its own controller rather than launch, so the test can drive pause and resume
        // on it later.
        ActivityController<AdressActivity> list = Robolectric.buildActivity(AdressActivity.class).setup();
        // Waits for the first, empty load to finish so the add tap does not race it.
        rowsShown(list.get(), 0);
        click(list.get(), R.id.add);
        // next fails unless the add button started exactly this activity, then creates it from
        // that intent.
        AddAdressActivity add = next(AddAdressActivity.class);
        type(add, R.id.edit_name, "钱七");
        type(add, R.id.edit_phone, "18811000103");
        type(add, R.id.fullname, "古墩路7号");
        click(add, R.id.ll_adress_check);
        // The popup is taken from the application shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(popup, "浙江省");
        pick(popup, "杭州市");
        pick(popup, "西湖区");
        // Picking the district closes the popup and writes the three levels, joined, into the
        // region field.
        waitFor(() -> !popup.isShowing());
        assertEquals("浙江省杭州市西湖区", text(add.getWindow().getDecorView(), R.id.edit_adress));
        click(add, R.id.btapply);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JSONObject saved = rows("18811000103").get(0);
        assertEquals("钱七", saved.getString("name"));
        assertEquals("浙江省杭州市西湖区", saved.getString("address"));
        assertEquals("古墩路7号", saved.getString("detailAddress"));
        // This user's first saved address is stored as the default even though the form's switch
        // was never touched.
        assertEquals(1, saved.getIntValue("isDefault"));

        // The list reloads on resume, so a pause and resume shows the new row without a pull.
        list.pause().resume();
        assertEquals("钱七", text(rowsShown(list.get(), 1).get(0), R.id.name));
    }

    /** Opens the region popup and waits for its first level. */
    private static PopupWindow openRegions(Activity activity) {
        click(activity, R.id.ll_adress_check);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areas = popup.getContentView().findViewById(R.id.adress_adress);
        // Only the adapter is awaited here; pick waits for the wanted name to appear.
        waitFor(() -> areas.getAdapter() != null);
        return popup;
    }

    @Test
    public void aRegionPopupClosedBeforeACityIsPickedLeavesTheAddressAsItWas() throws Exception {
        login("18811000109");
        AddAdressActivity add = launch(AddAdressActivity.class);
        type(add, R.id.edit_name, "郑十二");
        type(add, R.id.edit_phone, "18811000109");
        type(add, R.id.fullname, "古墩路12号");
        // Closing at the first level leaves the region field empty, so saving is refused with the
        // incomplete-information toast.
        openRegions(add).getContentView().findViewById(R.id.dissmiss).performClick();
        assertEquals("", text(add.getWindow().getDecorView(), R.id.edit_adress));
        click(add, R.id.btapply);
        assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());

        String id = address("郑十二", "18811000109", "北京市北京市朝阳区", "建国路12号", true);
        UpadatAdressActivity edit = launch(UpadatAdressActivity.class, new Intent().putExtra("id", id));
        View form = edit.getWindow().getDecorView();
        // The edit screen loads the row by the id extra; this wait covers that request.
        waitFor(() -> "北京市北京市朝阳区".equals(text(form, R.id.edit_adress)));
        PopupWindow popup = openRegions(edit);
        pick(popup, "浙江省");
        RecyclerView areas = popup.getContentView().findViewById(R.id.adress_adress);
        // After the province is picked, waits for the city level to show, then closes before any
        // city is chosen; the loaded region must stay as it was.
        waitFor(() -> texts(laidOut(areas)).contains("杭州市"));
        popup.getContentView().findViewById(R.id.dissmiss).performClick();
        assertEquals("北京市北京市朝阳区", text(form, R.id.edit_adress));
    }

    @Test
    public void addAddressRefusesAMissingFieldBeforeAnyRequest() throws Exception {
        login("18811000106");
        AddAdressActivity add = launch(AddAdressActivity.class);
        type(add, R.id.edit_name, "孙八");
        type(add, R.id.edit_phone, "18811000106");
        type(add, R.id.fullname, "西溪路8号");
        click(add, R.id.btapply);
        // The region is missing here, so the refusal toast appears and the screen stays open.
        assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        // No row reaches the server, so the check happens before any request is sent.
        assertEquals(0, rows("18811000106").size());
    }

    @Test
    public void editAddressLoadsItByIdChangesItAndSavesItOnTheServer() throws Exception {
        login("18811000104");
        String id = address("赵六", "18811000104", "北京市北京市朝阳区", "建国路6号", true);
        AdressActivity list = launch(AdressActivity.class);
        // The edit icon on the only row starts the edit screen for that row.
        rowsShown(list, 1).get(0).findViewById(R.id.editer_icon).performClick();
        UpadatAdressActivity edit = next(UpadatAdressActivity.class);
        View form = edit.getWindow().getDecorView();
        waitFor(() -> "赵六".equals(text(form, R.id.edit_name)));
        assertEquals("北京市北京市朝阳区", text(form, R.id.edit_adress));
        assertEquals("建国路6号", text(form, R.id.fullname));
        type(edit, R.id.edit_name, "赵小六");
        type(edit, R.id.fullname, "建国路8号");
        click(edit, R.id.btapply);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        JSONObject saved = row("18811000104", id);
        assertEquals("赵小六", saved.getString("name"));
        assertEquals("建国路8号", saved.getString("detailAddress"));
        // The default flag is kept by an edit that never touched it.
        assertEquals(1, saved.getIntValue("isDefault"));
    }

    @Test
    public void editingAnAddressKeepsTheDefaultFlagItShowsAndTapsFlipIt() throws Exception {
        login("18811000107");
        String home = address("周九", "18811000107", "浙江省宁波市鄞州区", "天童路9号", true);
        String office = address("周九", "18811000107", "浙江省宁波市海曙区", "中山路10号", false);
        // The same intent, id and status extras included, is used for both launches below.
        Intent intent = new Intent().putExtra("id", office).putExtra("status", "1");
        UpadatAdressActivity edit = launch(UpadatAdressActivity.class, intent);
        waitFor(() -> "中山路10号".equals(text(edit.getWindow().getDecorView(), R.id.fullname)));
        type(edit, R.id.fullname, "中山路11号");
        click(edit, R.id.btapply);
        waitForToast("修改成功");
        assertEquals(0, row("18811000107", office).getIntValue("isDefault"));
        // The other address keeps its default flag after the save.
        assertEquals(1, row("18811000107", home).getIntValue("isDefault"));

        // One tap on the switch of a non-default address makes it the default.
        UpadatAdressActivity again = launch(UpadatAdressActivity.class, intent);
        waitFor(() -> "中山路11号".equals(text(again.getWindow().getDecorView(), R.id.fullname)));
        // The main looper is idled before and after the switch tap, so the form's state has
        // settled before saving.
        shadowOf(Looper.getMainLooper()).idle();
        click(again, R.id.defule);
        shadowOf(Looper.getMainLooper()).idle();
        click(again, R.id.btapply);
        // The flag is polled because no toast is awaited here; the old default then reads 0,
        // leaving one default.
        waitFor(() -> row("18811000107", office).getIntValue("isDefault") == 1);
        assertEquals(0, row("18811000107", home).getIntValue("isDefault"));
    }

    @Test
    public void pickAnAddressReturnsItWithResultCodeThree() throws Exception {
        login("18811000105");
        address("吴十", "18811000105", "安徽省合肥市蜀山区", "长江路10号", true);
        // This row's phone differs from the logged-in user's, which shows the pick returns the
        // row's own phone.
        String id = address("吴十一", "18811000108", "安徽省合肥市包河区", "徽州大道11号", false);
        CheckAdressActivity pick = launch(CheckAdressActivity.class);
        // Index 1 is the non-default row, after the default one.
        rowsShown(pick, 2).get(1).findViewById(R.id.slide_itemView).performClick();
        // Result code 3 with the picked row's fields as extras is what the picking screen hands
        // back.
        assertEquals(3, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals(id, picked.getStringExtra("id"));
        assertEquals("吴十一", picked.getStringExtra("name"));
        assertEquals("18811000108", picked.getStringExtra("phone"));
        // The address extra joins the region and the detail, as the list row shows them.
        assertEquals("安徽省合肥市包河区徽州大道11号", picked.getStringExtra("adress"));
        assertTrue(pick.isFinishing());
        // Loaded on create and on resume, with one swipe helper.
        assertEquals(1, ((RecyclerView) pick.findViewById(R.id.hava_goods_recycleview)).getItemDecorationCount());
    }

    @Test
    public void afterAnEarlierRowIsDeletedTheRowsBelowEditAndPickTheirOwnAddress() throws Exception {
        login("18811000131");
        address("郑一", "18811000131", "江苏省南京市玄武区", "中山路1号", true);
        String second = address("郑二", "18811000131", "江苏省南京市鼓楼区", "中山路2号", false);
        String third = address("郑三", "18811000131", "江苏省南京市秦淮区", "中山路3号", false);
        CheckAdressActivity pick = launch(CheckAdressActivity.class);
        // Both loads (on create and on resume) land first, so the rows kept are the shown ones.
        settled();
        // These views are held across the delete below, so they are not bound again.
        List<View> shown = rowsShown(pick, 3);
        // Deletes the top row, which is the default.
        shown.get(0).findViewById(R.id.shanchu).performClick();
        waitFor(() -> rows("18811000131").size() == 2);
        // The default row comes first, then the newest: 郑三, 郑二 move up without a rebind.
        shown.get(2).findViewById(R.id.editer_icon).performClick();
        // The view at index 2 still shows second, so its edit tap must carry second's id, not that
        // of whichever row now sits at that position.
        assertEquals(second, nextIntent().getStringExtra("id"));
        shown.get(1).findViewById(R.id.slide_itemView).performClick();
        // Likewise, the view at index 1 must return third's id.
        assertEquals(third, shadowOf(pick).getResultIntent().getStringExtra("id"));
    }
}
