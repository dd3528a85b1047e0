/*
 * Robolectric tests that drive the mall tab, the goods list, the goods page (GoodsXQActivity) and
 * the goods detail screen against the stub server. Each test seeds goods into the server's store,
 * logs a user in, opens a screen and waits until the rows match the expected titles. The expected
 * titles are computed from that same store, so any goods a test adds change what the app must
 * show. Row, popup and started-intent helpers come from HomeJobsTest. The @After hook removes the
 * added rows, so every test starts from the seed data.
 */
package com.example.shidiankeji.yuzhibo;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.GoodsActivity;
import com.example.shidiankeji.yuzhibo.activity.GoodsXQActivity;
import com.example.shidiankeji.yuzhibo.activity.Goods_Details_Activity;
import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.MakeOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.CustomerServiceActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.bean.PlayBean;
import com.example.shidiankeji.yuzhibo.fragment.ImageFragments;
import com.example.shidiankeji.yuzhibo.fragment.VideoFragment;
import com.example.shidiankeji.yuzhibo.fragment.VideoFragments;
import com.example.shidiankeji.yuzhibo.ui.GoodsDetailsBannerDialog;
import com.jude.rollviewpager.RollPagerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.example.shidiankeji.yuzhibo.HomeJobsTest.add;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.clickChild;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.count;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.follow;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.idle;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.open;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.pullUp;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.rows;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.searchPopup;
import static com.example.shidiankeji.yuzhibo.HomeJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the mall tab, the goods list and goods detail. */
public class MallJobsTest extends AppTestBase {

    /**
     * Toast text the share flow is expected to end with, on both the card path and the QR-code
     * path in the share test.
     */
    private static final String NO_WECHAT = "分享失败，请确认已安装微信";

    /**
     * Runs after every test, so rows added through HomeJobsTest.add do not change the pages or the
     * expected titles of later tests.
     */
    @After
    public void removeAddedRows() {
        HomeJobsTest.removeAdded(server.store());
    }

    /** More goods than a page of 20 holds, priced 10.50 up in steps of 7. */
    private void addGoods(String title, int n) {
        // This is the live list the stub server pages out, so appended goods show up in the app's
        // results.
        JSONArray goods = server.store().list("goods");
        for (int i = 0; i < n; i++) {
            // For example, i = 0 gives id 9400 at "10.50" and i = 15 gives id 9415 at "115.50".
            // Prices are strings here, and titles() parses them as BigDecimal.
            add(server.store(), goods, "id", 9400 + i, "title", title + i, "unitPrice", (10 + i * 7) + ".50");
        }
    }

    /** Titles of the seed goods that pass the filter, ordered by price as the server orders them. */
    private List<String> titles(Predicate<JSONObject> filter, boolean descending) {
        // Only goods that pass the filter are kept, whether from the seed or added by the test.
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.store().list("goods")) {
            if (filter.test((JSONObject) o)) {
                found.add((JSONObject) o);
            }
        }
        // Prices are compared as BigDecimal, not as strings, because a string compare would put
        // "9.50" after "10.50".
        Comparator<JSONObject> byPrice = Comparator.comparing(g -> g.getBigDecimal("unitPrice"));
        // List.sort is stable, so goods with equal prices keep their store order.
        found.sort(descending ? byPrice.reversed() : byPrice);
        List<String> out = new ArrayList<>();
        for (JSONObject g : found) {
            out.add(g.getString("title"));
        }
        return out;
    }

    /**
     * Both bounds are inclusive. With addGoods, priced(30, 100) keeps i = 3 (31.50) through i = 12
     * (94.50) and drops i = 13 (101.50).
     */
    private static Predicate<JSONObject> priced(int from, int to) {
        return g -> g.getBigDecimal("unitPrice").compareTo(new BigDecimal(from)) >= 0
                && g.getBigDecimal("unitPrice").compareTo(new BigDecimal(to)) <= 0;
    }

    /** The mall tab's page, reached from the home screen. */
    private View mallTab(String phone) {
        // The login has to come before HomeActivity opens, so the tab loads as that user.
        login(phone);
        HomeActivity home = open(HomeActivity.class, null);
        // The click switches fragments, and idle() lets the transaction run. Without it, the
        // "mall" tag lookup below would find nothing.
        click(home, R.id.rb_mall);
        idle();
        return home.getSupportFragmentManager().findFragmentByTag("mall").getView();
    }

    /**
     * Idles after the click, so work the click posts on the main looper has run before the next
     * step.
     */
    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text, with no click or idle. The later tap on the search button is what
     * applies it.
     */
    private static void enter(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Polls until both the row count and the titles match. On timeout it catches the
     * AssertionError and asserts equality, so the failure lists the expected and shown titles
     * instead of a bare timeout.
     */
    private static void waitForRows(RecyclerView grid, List<String> titles) {
        try {
            waitFor(() -> count(grid) == titles.size() && rows(grid, R.id.goods_title).equals(titles));
        } catch (AssertionError e) {
            assertEquals(titles, rows(grid, R.id.goods_title));
        }
    }

    @Test
    public void mallGridPagesSortsBothWaysFiltersByPriceAndPicksACategory() {
        // Sixteen extra goods push the total past one page of 20, so the grid first shows 20 rows
        // and then the rest after pullUp.
        addGoods("商城好物", 16);
        View mall = mallTab("18809000011");
        RecyclerView grid = mall.findViewById(R.id.mall_recycle);
        List<String> all = titles(g -> true, false);
        // subList(0, 20) needs at least 20 goods in the store, which the 16 added above ensure.
        waitForRows(grid, all.subList(0, 20));
        pullUp(grid);
        waitForRows(grid, all);

        // The toggle reloads the grid in descending price order, starting again with a first page
        // of 20.
        tap(mall, R.id.desc_asc);
        waitForRows(grid, titles(g -> true, true).subList(0, 20));
        enter(mall, R.id.input_start, "30");
        enter(mall, R.id.input_end, "100");
        tap(mall, R.id.price_serch);
        // No subList is taken here, so every good priced 30 to 100 is expected on the first page,
        // still in descending order.
        waitForRows(grid, titles(priced(30, 100), true));

        tap(mall, R.id.ll_search);
        RecyclerView children = searchPopup().findViewById(R.id.rc_desc);
        // The second child category in the search popup must open GoodsActivity with id "12" in
        // its extras.
        clickChild(children, 1, R.id.ll_fenlei);
        assertEquals("12", started(GoodsActivity.class).getStringExtra("id"));
    }

    @Test
    public void mallPriceRangeWithNoGoodsShowsNoDataWhoseTapClearsTheRange() {
        View mall = mallTab("18809000017");
        RecyclerView grid = mall.findViewById(R.id.mall_recycle);
        // Only the first five titles are compared, so the check needs just the start of the first
        // page to have loaded.
        List<String> firstPage = titles(g -> true, false).subList(0, 5);
        waitFor(() -> count(grid) > 0 && rows(grid, R.id.goods_title).subList(0, 5).equals(firstPage));
        // A start price of 100000 with no end price matches no good, so the grid empties and
        // no_data shows.
        enter(mall, R.id.input_start, "100000");
        tap(mall, R.id.price_serch);
        View noData = mall.findViewById(R.id.no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, count(grid));

        // Tapping no_data must clear the start price and reload the unfiltered list, showing the
        // same first rows as before.
        tap(mall, R.id.no_data);
        waitFor(() -> noData.getVisibility() == View.GONE);
        assertEquals("", ((TextView) mall.findViewById(R.id.input_start)).getText().toString());
        assertEquals(firstPage, rows(grid, R.id.goods_title).subList(0, 5));
    }

    @Test
    public void goodsListFindsTheKeywordPagesAndFiltersByPriceAndSort() {
        // Twenty extra goods with the keyword in the title make the search results span more than
        // one page. The assertTrue below guards that premise.
        addGoods("加购马克杯", 20);
        View mall = mallTab("18809000012");
        tap(mall, R.id.ll_search);
        View popup = searchPopup();
        ((TextView) popup.findViewById(R.id.serch_desc)).setText("杯");
        popup.findViewById(R.id.serch).performClick();
        GoodsActivity list = follow(GoodsActivity.class);
        RecyclerView grid = list.findViewById(R.id.mall_recycle);
        // A good matches on its title or its name. The || skips the name when the title already
        // matches.
        Predicate<JSONObject> cup = g -> g.getString("title").contains("杯") || g.getString("name").contains("杯");
        List<String> cups = titles(cup, false);
        assertTrue(cups.size() > 20);
        waitForRows(grid, cups.subList(0, 20));
        pullUp(grid);
        waitForRows(grid, cups);

        // Here type and click act on the activity, while tap and enter act on the fragment's view.
        type(list, R.id.input_start, "30");
        type(list, R.id.input_end, "80");
        click(list, R.id.price_serch);
        // The price filter keeps the keyword, so the expected list combines both predicates.
        waitForRows(grid, titles(cup.and(priced(30, 80)), false));
        click(list, R.id.desc_asc);
        // The sort toggle keeps both the keyword and the price range, and only reverses the order.
        waitForRows(grid, titles(cup.and(priced(30, 80)), true));
    }

    @Test
    public void goodsListSearchInsideStartsAgainAtPageOneAndItsGoodsOpenTheirDetails() {
        addGoods("加购好物", 20);
        login("18809000013");
        // With no extras, GoodsActivity lists every good, 20 per page.
        GoodsActivity list = open(GoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class));
        RecyclerView grid = list.findViewById(R.id.mall_recycle);
        waitFor(() -> count(grid) == 20);
        pullUp(grid);
        waitFor(() -> count(grid) == titles(g -> true, false).size());

        click(list, R.id.llserch);
        View popup = searchPopup();
        // Picks the third top-level category. The child list below must then show that category's
        // children, as HomeJobsTest.categories computes them from the store.
        clickChild(popup.findViewById(R.id.rc_title), 2, 0);
        RecyclerView children = popup.findViewById(R.id.rc_desc);
        waitFor(() -> rows(children, R.id.child_name).equals(HomeJobsTest.categories(server.store().list("categories"), 3)));
        clickChild(children, 0, R.id.ll_fenlei);
        // The first child must narrow the grid to goods with categoryId 31 while no_data stays
        // hidden.
        waitForRows(grid, titles(g -> g.getLongValue("categoryId") == 31, false));
        assertEquals(View.GONE, list.findViewById(R.id.no_data).getVisibility());
        clickChild(grid, 0, R.id.goods_title);
        // A grid row opens Goods_Details_Activity with the good's id, here "301" for the first
        // row.
        assertEquals("301", started(Goods_Details_Activity.class).getStringExtra("id"));

        click(list, R.id.llserch);
        popup = searchPopup();
        ((TextView) popup.findViewById(R.id.serch_desc)).setText("洁面");
        popup.findViewById(R.id.serch).performClick();
        // A keyword search from inside the list replaces the category-filtered rows with the
        // keyword's results from page one.
        waitForRows(grid, titles(g -> g.getString("title").contains("洁面") || g.getString("name").contains("洁面"), false));
        clickChild(grid, 0, R.id.goods_title);
        assertEquals("102", started(Goods_Details_Activity.class).getStringExtra("id"));
    }

    @Test
    public void goodsDetailShowsTheVideoThenImagesThenPriceAndPicturesAndBuyOpensTheOrder() {
        login("18809000014");
        // Good 102 must get a pager with a video page first and an image page second.
        GoodsXQActivity shop = open(GoodsXQActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsXQActivity.class)
                .putExtra("id", "102"));
        ViewPager pages = shop.findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", which
        // lets the test fetch each page's fragment.
        String tag = "android:switcher:" + R.id.view_pager + ":";
        assertTrue(shop.getSupportFragmentManager().findFragmentByTag(tag + 0) instanceof VideoFragments);
        ImageFragments images = (ImageFragments) shop.getSupportFragmentManager().findFragmentByTag(tag + 1);
        assertEquals(2, ((ViewPager) images.getView().findViewById(R.id.roll_viewpage)).getAdapter().getCount());
        assertEquals("氨基酸温和洁面乳 120ml", ((TextView) shop.findViewById(R.id.title)).getText().toString());

        click(shop, R.id.title);
        Goods_Details_Activity detail = follow(Goods_Details_Activity.class);
        // Waits for the current price, because the detail screen fills in after the server
        // answers. Prices are shown with a ￥ prefix and two decimals.
        waitFor(() -> "￥39.90".equals(((TextView) detail.findViewById(R.id.onprice)).getText().toString()));
        assertEquals("￥59.00", ((TextView) detail.findViewById(R.id.unprice)).getText().toString());
        assertEquals("【洁面乳】", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("商品ID：102", ((TextView) detail.findViewById(R.id.goodsId)).getText().toString());
        assertEquals(2, ((RollPagerView) detail.findViewById(R.id.details_banner)).getViewPager().getAdapter().getCount());
        View pictures = detail.findViewById(R.id.goods_dealit_rc);
        // The picture list stays hidden until the user pulls up, then shows both pictures.
        assertEquals(View.GONE, pictures.getVisibility());
        pullUp(pictures);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, count((RecyclerView) pictures));

        click(detail, R.id.start_im);
        Intent chat = started(CustomerServiceActivity.class);
        // The chat extras are the same csIm/title pair the message tab passes to
        // CustomerServiceActivity.
        assertEquals("cs1001", chat.getStringExtra("csIm"));
        assertEquals("客服小美", chat.getStringExtra("title"));
        click(detail, R.id.ll_buy);
        assertEquals("102", started(MakeOrderActivity.class).getStringExtra("id"));
    }

    @Test
    public void aVideoPageOpenedAfterTheLastGoodsPausedTakesThePauseOnceBound() {
        login("18809000018");
        try {
            // The first visit leaves a sticky pause behind, so the second visit's video page
            // receives it on creation.
            for (int visit = 0; visit < 2; visit++) {
                GoodsXQActivity shop = open(GoodsXQActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsXQActivity.class)
                        .putExtra("id", "102"));
                ViewPager pages = shop.findViewById(R.id.view_pager);
                waitFor(() -> pages.getAdapter() != null);
                // Leaving the video for the pictures posts a sticky pause the next video page receives.
                pages.setCurrentItem(1);
                idle();
            }
            // Any EventBus log at WARN or above fails the test, with that log message as the
            // reason.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
                assertTrue(item.msg, item.type < Log.WARN);
            }
        } finally {
            // The sticky event is removed even when an assertion fails, so later tests do not
            // start with a pending pause.
            EventBus.getDefault().removeStickyEvent(PlayBean.class);
        }
    }

    @Test
    public void videoPagesEachPlayTheirOwnUrl() {
        FragmentActivity host = launch(FragmentActivity.class);
        // nweInstance is used as it stands. Two instances in one host check that each keeps its
        // own URL.
        VideoFragment first = VideoFragment.nweInstance("http://127.0.0.1/a.mp4");
        VideoFragment second = VideoFragment.nweInstance("http://127.0.0.1/b.mp4");
        // commitNow runs the transaction at once, so both fragments have views before the asserts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first)
                .add(android.R.id.content, second).commitNow();
        assertEquals("http://127.0.0.1/a.mp4", shadowOf((VideoView) first.getVideoView()).getVideoURIString());
        assertEquals("http://127.0.0.1/b.mp4", shadowOf((VideoView) second.getVideoView()).getVideoURIString());
    }

    @Test
    public void goodsDetailBannerOpensTheFullScreenViewerOrTheGoodsLiveRoom() {
        // Good 9500 has no liveId and borrows the picture list of the second seed good, so it has
        // two banner pictures.
        JSONObject own = add(server.store(), server.store().list("goods"), "id", 9500, "liveId", null,
                "picList", server.store().list("goods").getJSONObject(1).getJSONArray("picList"));
        login("18809000015");
        Goods_Details_Activity detail = open(Goods_Details_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Goods_Details_Activity.class).putExtra("id", own.getString("id")));
        ViewPager banner = ((RollPagerView) detail.findViewById(R.id.details_banner)).getViewPager();
        // Waits for both banner child views, because the click below targets a child view.
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() == 2);
        // Moving without animation changes the current item at once. The viewer dialog must then
        // open at index 1.
        banner.setCurrentItem(1, false);
        banner.getChildAt(0).performClick();
        idle();
        assertTrue(latestDialog() instanceof GoodsDetailsBannerDialog && latestDialog().isShowing());
        ViewPager viewer = latestDialog().findViewById(R.id.view_pager);
        assertEquals(1, viewer.getCurrentItem());
        assertEquals(2, viewer.getAdapter().getCount());
        // The viewer's first page must be a VideoView, while the two-page count matches the
        // banner.
        assertTrue(viewer.getChildAt(0) instanceof VideoView);

        Goods_Details_Activity roomGoods = open(Goods_Details_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Goods_Details_Activity.class).putExtra("id", "101"));
        ViewPager roomBanner = ((RollPagerView) roomGoods.findViewById(R.id.details_banner)).getViewPager();
        waitFor(() -> roomBanner.getChildCount() > 0);
        // Seed good 101 has a live room, so a banner tap opens LivePlayerActivity with
        // live_room_id "1" instead of the viewer.
        roomBanner.getChildAt(0).performClick();
        assertEquals("1", started(LivePlayerActivity.class).getStringExtra("live_room_id"));
    }

    @Test
    public void goodsDetailShareAsksTheServerAndHandsCardAndQrCodeToWeChat() {
        login("18809000016");
        Goods_Details_Activity detail = open(Goods_Details_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Goods_Details_Activity.class).putExtra("id", "101"));
        // A non-empty price means the detail has loaded, and sharing needs that data.
        waitFor(() -> ((TextView) detail.findViewById(R.id.onprice)).getText().length() > 0);
        click(detail, R.id.wx_share);
        // The first sheet offers card or QR-code sharing. Card sharing then offers one target.
        pick(0, "卡片分享", "二维码分享");
        pick(0, "分享给朋友");
        waitForToast(NO_WECHAT);

        // Clears recorded toasts, so the next waitForToast only passes on a new toast from the QR
        // path.
        ShadowToast.reset();
        click(detail, R.id.wx_share);
        pick(1);
        // The QR-code path offers two targets. The first one is picked.
        pick(0, "分享给朋友", "分享到朋友圈");
        waitForToast(NO_WECHAT);

        Goods_Details_Activity unknown = open(Goods_Details_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Goods_Details_Activity.class).putExtra("id", "999999"));
        click(unknown, R.id.wx_share);
        pick(0);
        pick(0);
        waitForToast("分享内容不存在");
    }

    @Test
    public void goodsWithoutPicturesOpenTheirPagesAndTheTitleOpensDetailsWithoutExtras() {
        // Good 9600 has commodityType 3 and an empty picture list.
        add(server.store(), server.store().list("goods"), "id", 9600, "commodityType", 3, "picList", new JSONArray());
        login("18809000017");
        GoodsXQActivity shop = open(GoodsXQActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsXQActivity.class)
                .putExtra("id", "9600"));
        ViewPager pages = shop.findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null);
        // With no pictures, the good's page holds a single page.
        assertEquals(1, pages.getAdapter().getCount());

        Goods_Details_Activity detail = open(Goods_Details_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Goods_Details_Activity.class).putExtra("id", "9600"));
        // The detail banner still gets an adapter when the picture list is empty.
        waitFor(() -> ((RollPagerView) detail.findViewById(R.id.details_banner)).getViewPager().getAdapter() != null);

        // With no id extra at all, a tap on the title must still start Goods_Details_Activity.
        GoodsXQActivity bare = open(GoodsXQActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsXQActivity.class));
        click(bare, R.id.title);
        started(Goods_Details_Activity.class);
    }

    /** Taps the item at the position of the share sheet now showing, after checking its items when given. */
    private static void pick(int position, String... items) {
        // Idles first, so the sheet opened by the previous click or pick is showing before it is
        // checked.
        idle();
        assertTrue(latestDialog().isShowing());
        RecyclerView sheet = latestDialog().findViewById(R.id.rv_list_bottom_sheet);
        // With no items passed, the varargs array is empty and only the tap happens.
        if (items.length > 0) {
            assertEquals(Arrays.asList(items), rows(sheet, R.id.tv_list_bottom_sheet_item));
        }
        clickChild(sheet, position, 0);
    }
}
