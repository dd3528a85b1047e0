/*
 * Drives the order screens end to end against the test server. Each test makes a user, builds
 * orders through the server's order call and the OrderRoutes status moves, opens MyOrderActivity
 * on a tab and taps into that order's detail screen. It then checks both what the screen shows and
 * what server.store() holds. The private helpers share the phone field set by user(), so user()
 * must run before order(), row() and pick(). Lists are measured and laid out by hand in laidOut
 * and pick so that their rows exist as child views the tests can tap.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.FinishActivity;
import com.example.shidiankeji.yuzhibo.activity.GoCommentsActivity;
import com.example.shidiankeji.yuzhibo.activity.LogisticsActivity;
import com.example.shidiankeji.yuzhibo.activity.MyOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.OrderMakeOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.PlusImageActivity;
import com.example.shidiankeji.yuzhibo.activity.TuihuoActivity;
import com.example.shidiankeji.yuzhibo.activity.WaitGoodsActivity;
import com.example.shidiankeji.yuzhibo.activity.WaitSendActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.error.ErrorCode;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.CustomerServiceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.OrderRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: my orders, order detail and delete, return, after-sale, logistics and comment. */
public class MyOrdersJobsTest extends AppTestBase {

    /**
     * Goods titles as the screens show them; the tests pair CREAM with goods id 101, SHIRT with
     * 201, TEA with 301, MUG with 401 and CUPS with 402.
     */
    private static final String CREAM = "玫瑰精华保湿面霜 50g";
    private static final String SHIRT = "纯棉宽松圆领T恤";
    private static final String TEA = "高山云雾绿茶 250g";
    private static final String MUG = "北欧风陶瓷马克杯";
    private static final String CUPS = "手绘青花茶杯两只装";

    @Test
    public void myOrdersFiveTabsListTheirOrdersAndATapOpensTheOrder() {
        // Sets the phone field and a default address, which order() reads to find the address it
        // orders to.
        user("18810000101");
        String unpaid = order("101", 0);
        String paid = order("201", 1);
        order("301", 2);
        order("402", 3);
        order("401", 4);
        // No stats extra, so the activity opens on its default tab and each tab is loaded as the
        // loop selects it.
        MyOrderActivity orders = launch(MyOrderActivity.class);
        // Tab 3 (已完成) holds only the completed order.
        String[][] expected = {{CREAM + " 待支付"}, {SHIRT + " 已付款"}, {TEA + " 已发货"}, {CUPS + " 已收货"}, {MUG + " 退货"}};
        // expected[tab].length is also the row count rows() waits for, one order per tab here.
        for (int tab = 0; tab < 5; tab++) {
            ((ViewPager) orders.findViewById(R.id.vv_pagr_order)).setCurrentItem(tab);
            RecyclerView list = rows(orders, tab, expected[tab].length);
            for (int i = 0; i < expected[tab].length; i++) {
                List<String> row = texts(list.getChildAt(i));
                // Columns 0 and 2 of a row are the goods title and the status label; column 1 is
                // skipped.
                assertEquals(expected[tab][i], row.get(0) + " " + row.get(2));
            }
        }
        ((ViewPager) orders.findViewById(R.id.vv_pagr_order)).setCurrentItem(0);
        // The screen a tap opens depends on status: an unpaid order opens OrderMakeOrderActivity
        // and a paid one WaitSendActivity, each given the order id as the "id" extra.
        rows(orders, 0, 1).getChildAt(0).findViewById(R.id.ll_goods).performClick();
        assertEquals(unpaid, next(OrderMakeOrderActivity.class).getIntent().getStringExtra("id"));
        rows(orders, 1, 1).getChildAt(0).findViewById(R.id.ll_goods).performClick();
        assertEquals(paid, next(WaitSendActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void myOrdersPageWithPullUpAndReloadWithPullDown() {
        user("18810000102");
        // Twelve unpaid orders are more than the first page of 10, so one pull-up has two more to
        // bring.
        for (int i = 0; i < 12; i++) {
            order("101", 0);
        }
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent().putExtra("stats", 0));
        // The first page has loaded once the adapter holds 10 items and at least one row is on
        // screen.
        RecyclerView list = shown(orders, 10);
        RecyclerView.Adapter<?> firstPage = list.getAdapter();
        // A pull-up that fails offline is told, and the next one asks for that page again.
        offline();
        // Scrolling far past the end of the first page sets off the pull-up while offline, so the
        // load fails and the error toast is shown.
        list.scrollBy(0, 100000);
        waitForToast(ErrorCode.NETWORK_CONNECT_ERROR.getMsg());
        settled();
        online();
        // After the failed attempt, the same page is asked for again and brings the list to 12.
        HomeJobsTest.pullUp(list);
        shown(orders, 12);
        // The page went to the same adapter, so the list stays where it was scrolled to.
        assertSame(firstPage, list.getAdapter());
        // A first visible position above 0 shows the list was not reset to the top when the page
        // arrived.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // A thirteenth order, of the tea, is now the newest; after the pull-down the list is back
        // to one page of 10 with TEA in the first row.
        order("301", 0);
        ((SmartRefreshLayout) tab(orders, 0).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // Waits for both the count and the first row's title, since the reload replaces the 12
        // shown items asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0
                && TEA.equals(texts(list.getChildAt(0)).get(0)));
    }

    @Test
    public void orderDetailShowsTheOrderAndDeleteRemovesIt() {
        user("18810000103");
        // Status 3 runs paid, ship and receive, so the order sits on tab 3 and opens
        // FinishActivity.
        String id = order("401", 3);
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent().putExtra("stats", 3));
        FinishActivity detail = open(orders, 3, FinishActivity.class);
        // The detail is fetched after the screen opens, so its fields are read only once the title
        // has arrived.
        waitFor(() -> text(detail, R.id.goods_title).equals(MUG));
        // The order number shown is the store row's "code", not its id.
        assertEquals("订单号：" + row(id).getString("code"), text(detail, R.id.order_no));
        assertEquals("邮费：8.00元", text(detail, R.id.postage));
        assertEquals("支付方式：支付宝", text(detail, R.id.pay_way));

        // Deleting asks first; only the dialog's OK button sends the delete.
        click(detail, R.id.btdelet);
        Dialog confirm = latestDialog();
        assertEquals("要删除这条订单吗?", ((TextView) confirm.findViewById(R.id.tv_cancel_or_ok_message)).getText().toString());
        confirm.findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("删除成功");
        // A successful delete both closes the detail screen and removes the row from the store.
        assertTrue(detail.isFinishing());
        assertNull(row(id));
        // That tab loads on its first showing only; a pull-down reloads it.
        ((SmartRefreshLayout) tab(orders, 3).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The only order on that tab is gone, so the reloaded tab shows its no-data view.
        waitFor(() -> tab(orders, 3).getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingAnOrderAlreadyDeletedElsewhereIsRefusedAndTheScreenStays() {
        user("18810000104");
        String id = order("402", 3);
        FinishActivity detail = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 3)), 3, FinishActivity.class);
        waitFor(() -> text(detail, R.id.goods_title).equals(CUPS));
        // The row is removed directly in the store while holding its lock, so the detail screen
        // still shows the order when delete is tapped.
        synchronized (server.store()) {
            server.store().table("orders").remove(row(id));
        }
        click(detail, R.id.btdelet);
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("订单不存在");
        // A refused delete leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void returnFromToShipPicksAServerReasonAndMovesTheOrderToAfterSale() {
        user("18810000105");
        // Status 1 only marks the order paid, so it sits on tab 1 and opens WaitSendActivity.
        String id = order("201", 1);
        WaitSendActivity screen = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 1)), 1, WaitSendActivity.class);
        waitFor(() -> text(screen, R.id.goods_title).equals(SHIRT));
        assertEquals("售卖价：59.00元", text(screen, R.id.shop_price));
        click(screen, R.id.refund);
        // The refund button shows a PopupWindow; Robolectric's application shadow hands back the
        // most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's list is filled with the server's five reasons before it is laid out.
        RecyclerView reasons = laidOut(popup.getContentView().findViewById(R.id.con_item), 5);
        assertEquals(Arrays.asList("不想要了", "拍错/多拍", "商品与描述不符", "质量问题", "未按约定时间发货"), texts(reasons));
        // Index 3 is the fourth reason, which the store then holds as the order's reason.
        reasons.getChildAt(3).findViewById(R.id.resonce).performClick();
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("退货申请已提交");
        // A submitted return also closes the reasons popup.
        assertFalse(popup.isShowing());
        // Status 4 is the after-sale status that order() also produces.
        assertEquals(4, row(id).getIntValue("status"));
        assertEquals("质量问题", row(id).getString("reason"));
    }

    @Test
    public void returnFromShippedWorksOnceAndASecondRequestIsRefused() {
        user("18810000106");
        String id = order("301", 2);
        WaitGoodsActivity screen = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 2)), 2, WaitGoodsActivity.class);
        waitFor(() -> text(screen, R.id.goods_title).equals(TEA));
        // The same flow runs twice on the same screen; the first request is accepted and the
        // second is refused with its own toast.
        for (String answer : new String[]{"退货申请已提交", "已申请售后，请勿重复提交"}) {
            click(screen, R.id.refound);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            laidOut(popup.getContentView().findViewById(R.id.con_item), 5).getChildAt(0).findViewById(R.id.resonce).performClick();
            latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
            waitForToast(answer);
        }
        // The refused second request changes nothing: the reason stays the first one and the
        // status stays 4.
        assertEquals("不想要了", row(id).getString("reason"));
        assertEquals(4, row(id).getIntValue("status"));
    }

    @Test
    public void afterSaleDetailShowsTheRefundProgressOpensServiceAndDeletes() {
        user("18810000107");
        // Status 4 goes through the after-sale call with the reason checked on the detail screen
        // below.
        String id = order("101", 4);
        TuihuoActivity screen = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 4)), 4, TuihuoActivity.class);
        waitFor(() -> text(screen, R.id.goods_title).equals(CREAM));
        assertEquals("退款原因：不想要了", text(screen, R.id.refound_because));
        assertEquals("退款金额：89.00元", text(screen, R.id.refundMoney));
        // Two progress rows are expected; containsAll checks them without fixing their order.
        RecyclerView progress = laidOut(screen.findViewById(R.id.rcstatu), 2);
        assertTrue(texts(progress).containsAll(Arrays.asList("等待商家处理", "提交退货申请")));

        click(screen, R.id.ll_server);
        // Only the started intent is checked here: its target class and the service id and title
        // it carries.
        Intent chat = nextIntent();
        assertEquals(CustomerServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("cs1001", chat.getStringExtra("csIm"));
        assertEquals("客服小美", chat.getStringExtra("title"));

        click(screen, R.id.delete_order);
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("删除成功");
        assertTrue(screen.isFinishing());
        assertNull(row(id));
    }

    @Test
    public void logisticsShowsTheTrackingNumberCourierAndEvents() {
        user("18810000108");
        String id = order("301", 2);
        WaitGoodsActivity screen = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 2)), 2, WaitGoodsActivity.class);
        waitFor(() -> text(screen, R.id.goods_title).equals(TEA));
        // The logistics button opens LogisticsActivity for the shipped order.
        click(screen, R.id.btpostage);
        LogisticsActivity logistics = next(LogisticsActivity.class);
        // The tracking number is checked at once, while the courier name is waited for, so the
        // number is on screen before the courier details answer.
        assertEquals("物流单号  " + row(id).getString("logisticsCode"), text(logistics, R.id.exp_code));
        waitFor(() -> text(logistics, R.id.exp_name).equals("快递公司中通快递"));
        assertEquals("物流电话 95311", text(logistics, R.id.exp_phone));
        // Two tracking events are expected; their order is not checked.
        RecyclerView events = laidOut(logistics.findViewById(R.id.rc_logists), 2);
        assertTrue(texts(events).containsAll(Arrays.asList("快件已揽收，正在发往转运中心", "商家已发货")));
    }

    @Test
    public void commentWithPicturesUpToTheGridLimitIsStored() throws Exception {
        user("18810000109");
        String id = order("402", 3);
        FinishActivity detail = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 3)), 3, FinishActivity.class);
        click(detail, R.id.go_comment);
        GoCommentsActivity comment = next(GoCommentsActivity.class);
        // Two pictures, then five more, make seven picked, but the grid ends with six tiles and
        // six uploads, so pictures beyond the limit are dropped.
        pick(comment, 2, "a");
        pick(comment, 5, "b");
        GridView grid = (GridView) comment.findViewById(R.id.gridView);
        assertEquals(6, grid.getAdapter().getCount());
        // Uploads run in the background; the post is made only after all six have answered.
        waitFor(() -> uploadsReceived() == 6);

        type(comment, R.id.et_comment, "茶杯很好看");
        click(comment, R.id.go_comment);
        waitForToast("评价成功");
        JSONObject stored = comments(id).get(0);
        assertEquals("茶杯很好看", stored.getString("content"));
        assertEquals(6, stored.getJSONArray("pictures").size());
        // Each stored picture path is a URL on the server's files/ location, as uploadsReceived
        // counts them.
        assertTrue(stored.getJSONArray("pictures").getJSONObject(5).getString("path").startsWith(server.base() + "files/"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        user("18810000110");
        String id = order("402", 3);
        FinishActivity detail = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 3)), 3, FinishActivity.class);
        click(detail, R.id.go_comment);
        GoCommentsActivity comment = next(GoCommentsActivity.class);
        // Two taps with the comment text still empty end in the refusal toast and store nothing.
        click(comment, R.id.go_comment);
        click(comment, R.id.go_comment);
        waitForToast("请输入评价内容");
        assertTrue(comments(id).isEmpty());
    }

    @Test
    public void aReturnThatCannotReachTheServerSaysSo() {
        user("18810000112");
        String shipped = order("301", 2);
        WaitGoodsActivity goods = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 2)), 2, WaitGoodsActivity.class);
        waitFor(() -> text(goods, R.id.goods_title).equals(TEA));
        click(goods, R.id.refound);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView reasons = laidOut(popup.getContentView().findViewById(R.id.con_item), 5);
        // Goes offline only after the reasons are on screen, so only the submit request fails.
        offline();
        reasons.getChildAt(0).findViewById(R.id.resonce).performClick();
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("网络连接失败");
        // The failed return leaves the order shipped.
        assertEquals(2, row(shipped).getIntValue("status"));

        online();
        // Clears earlier toasts so the second wait cannot be met by the toast from the first
        // screen.
        ShadowToast.reset();
        // The same failure is checked from the to-ship screen, which has its own refund button.
        order("201", 1);
        WaitSendActivity send = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 1)), 1, WaitSendActivity.class);
        waitFor(() -> text(send, R.id.goods_title).equals(SHIRT));
        click(send, R.id.refund);
        reasons = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.con_item), 5);
        offline();
        reasons.getChildAt(0).findViewById(R.id.resonce).performClick();
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("网络连接失败");
    }

    @Test
    public void commentSendsTheUploadedPicturesLeftAfterFailedUploadsDeletesAndALostNetwork() throws Exception {
        user("18810000111");
        String id = order("402", 3);
        FinishActivity detail = open(launch(MyOrderActivity.class, new Intent().putExtra("stats", 3)), 3, FinishActivity.class);
        click(detail, R.id.go_comment);
        GoCommentsActivity comment = next(GoCommentsActivity.class);
        GridView grid = (GridView) comment.findViewById(R.id.gridView);
        // Uploads that fail say so, close the loading dialog and leave the grid.
        offline();
        // The failed upload leaves the grid at a count of 1, the add tile alone.
        pick(comment, 2, "x");
        waitForToast("网络连接失败");
        assertFalse(latestDialog().isShowing());
        assertEquals(1, grid.getAdapter().getCount());
        online();

        // A tap before any upload; the dialog stays until the last of the three uploads answers.
        click(comment, R.id.go_comment);
        // Reaches the HTTP thread pool by reflection so the test can wait on the real upload
        // threads rather than on the main looper.
        ThreadPoolExecutor http = ((PriorityExecutor) ReflectionHelpers.getStaticField(HttpTask.class, "HTTP_EXECUTOR"))
                .getThreadPoolExecutor();
        // Completed-task count before the picks, so exactly three new uploads can be waited for.
        long done = http.getCompletedTaskCount();
        pick(comment, 3, "a");
        // Polls until three more tasks have completed and the pool has no active or queued work.
        while (http.getCompletedTaskCount() < done + 3 || http.getActiveCount() > 0 || !http.getQueue().isEmpty()) {
            Thread.sleep(20);
        }
        // Then drains the main looper until the loading dialog closes, with a bound of 200 tasks
        // so a dialog that never closes cannot hang the test.
        for (int i = 0; i < 200 && latestDialog().isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Uploads count one log entry for each answer the comment screen has taken.
        assertEquals(3, uploadsReceived());

        // The second picture is deleted in the viewer, which gets its own copy of the list.
        grid.layout(0, 0, 1080, 2000);
        // Position 1 is the second picture, the file named a1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent view = nextIntent();
        // The viewer is launched with a new list built from the intent's own list, so deleting
        // there does not change the comment screen's list.
        PlusImageActivity viewer = launch(PlusImageActivity.class,
                new Intent(view).putStringArrayListExtra("img_list", new ArrayList<>(view.getStringArrayListExtra("img_list"))));
        click(viewer, R.id.tv_plus_image_delete);
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        viewer.onBackPressed();
        // The viewer's result is handed to the comment screen by hand, as Android would on return.
        shadowOf(comment).receiveResult(view, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        // A post that fails closes its loading dialog; the next one is stored.
        type(comment, R.id.et_comment, "茶杯很好看");
        click(comment, R.id.go_comment);
        offline();
        ShadowToast.reset();
        click(comment, R.id.go_comment);
        // A post that fails offline shows the error toast and closes its loading dialog.
        waitForToast("网络连接失败");
        assertFalse(latestDialog().isShowing());
        online();
        click(comment, R.id.go_comment);
        waitForToast("评价成功");
        List<String> paths = new ArrayList<>();
        for (Object picture : comments(id).get(0).getJSONArray("pictures")) {
            // The greedy pattern strips everything up to the last hyphen, so a path ending in
            // <phone>-a2.png becomes a2.png.
            paths.add(((JSONObject) picture).getString("path").replaceAll(".*-", ""));
        }
        paths.sort(null);
        // Of a0, a1 and a2 uploaded, a1 was deleted in the viewer, and the failed x0 never joined
        // the grid, so only a0 and a2 are posted.
        assertEquals(Arrays.asList("a0.png", "a2.png"), paths);
    }

    /** Taps the grid's add tile, then answers Android's picker with this many new pictures. */
    private void pick(GoCommentsActivity comment, int count, String name) throws Exception {
        // Measuring and laying out the grid creates its tile views, so the last child can be
        // tapped.
        GridView grid = (GridView) comment.findViewById(R.id.gridView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // The last tile is the add tile that opens the picker.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        Intent picker = nextIntent();
        // The add tile must start an ACTION_GET_CONTENT picker, whose intent is then answered.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // Files go in the cache directory named phone-name-index, so pick(comment, 3, "a")
            // writes <phone>-a0.png to <phone>-a2.png.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), phone + "-" + name + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first file creates the ClipData with the image/png type, and each later one is
            // added to it; a count of 0 leaves it null.
            if (clip == null) {
                clip = new ClipData("pictures", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // The picked files reach the screen as an OK result with the clip set.
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /**
     * The current user's phone, set by user() and read by order(), row() and pick().
     */
    private String phone;

    /** A new logged-in user with a default address. */
    private void user(String phone) {
        this.phone = phone;
        login(phone);
        // The address is marked as default and is the user's only one, so order() finds it as the
        // first row.
        call("api/address/add.json?name=" + enc("张三") + "&phone=13512345678&address=" + enc("北京市朝阳区")
                + "&detailAddress=" + enc("建国路1号") + "&isDefault=1", token());
    }

    /**
     * An order of the goods made as buy-now makes it, then moved by the server's own moves to the
     * status (1 paid, 2 shipped, 3 received, 4 returned); answers its id.
     */
    private String order(String goodsId, int status) {
        // The first address row of the current user in the store.
        String address = server.store().rows("addresses", server.store().user(phone)).get(0).getString("id");
        // Orders as buy-now does, paying by AliPay, which leaves the order unpaid at first.
        call("api/order/order.json?commodityId=" + goodsId + "&addressId=" + address + "&payWay=AliPay", token());
        List<JSONObject> rows = server.store().rows("orders", server.store().user(phone));
        // The newest order is taken to be the last row the store lists for the user.
        long id = rows.get(rows.size() - 1).getLongValue("id");
        // Statuses build on each other: 1 runs paid; 2 runs paid and ship; 3 runs paid, ship and
        // receive; 4 runs paid and then the after-sale call.
        if (status >= 1) {
            OrderRoutes.paid(server.store(), id);
        }
        if (status == 2 || status == 3) {
            OrderRoutes.ship(server.store(), id);
        }
        if (status == 3) {
            OrderRoutes.receive(server.store(), id);
        }
        if (status == 4) {
            call("api/order/afterSale.json?orderId=" + id + "&reason=" + enc("不想要了"), token());
        }
        return String.valueOf(id);
    }

    /**
     * Answers null once the order is gone, which the delete tests assert.
     */
    private JSONObject row(String id) {
        for (JSONObject order : server.store().rows("orders", server.store().user(phone))) {
            if (order.getString("id").equals(id)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Searches the whole comments table, across users, matching orderId as a string.
     */
    private List<JSONObject> comments(String orderId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : server.store().table("comments")) {
            if (c.getString("orderId").equals(orderId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The uploads whose answer (the file's URL) the comment screen has taken, as its log tells. */
    private int uploadsReceived() {
        int n = 0;
        // Counts log entries under tag "s" whose message is a URL under the server's files/
        // location.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("s")) {
            n += item.msg.startsWith(server.base() + "files/") ? 1 : 0;
        }
        return n;
    }

    private static Fragment tab(MyOrderActivity orders, int tab) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; this
        // answers null until the pager has created that page.
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vv_pagr_order + ":" + tab);
    }

    /** The tab's order list once it holds this many rows, laid out. */
    private static RecyclerView rows(MyOrderActivity orders, int tab, int count) {
        // Waits for both the fragment and its view, since the pager creates pages only as they are
        // selected or adjacent.
        waitFor(() -> tab(orders, tab) != null && tab(orders, tab).getView() != null);
        return laidOut(tab(orders, tab).getView().findViewById(R.id.all_order_recyleview), count);
    }

    /** The to-pay list as the window lays it out, once it holds this many rows. */
    private static RecyclerView shown(MyOrderActivity orders, int count) {
        // Unlike rows(), leaves layout to the window, so the scroll position the tests check is
        // not reset by a manual layout.
        waitFor(() -> tab(orders, 0).getView() != null);
        RecyclerView list = tab(orders, 0).getView().findViewById(R.id.all_order_recyleview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /** Taps the tab's only order and answers the screen it opens. */
    private static <T extends Activity> T open(MyOrderActivity orders, int tab, Class<T> screen) {
        rows(orders, tab, 1).getChildAt(0).findViewById(R.id.ll_goods).performClick();
        return next(screen);
    }

    /**
     * Waits for exactly this many items, then lays the list out at 1080 by 1500 so its rows become
     * child views for getChildAt.
     */
    private static RecyclerView laidOut(RecyclerView list, int rows) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Query values are UTF-8 URL-encoded; a failure to encode fails the test as an AssertionError.
     */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
