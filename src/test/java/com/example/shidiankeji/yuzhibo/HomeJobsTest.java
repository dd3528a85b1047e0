/*
 * Robolectric tests drive the home screen against the test server's in-memory store: the bottom
 * tabs, the paged home feed, the knowledge and live lists, the offline error and the category
 * search popup. When a test needs more rows than the seed has, add clones a seed row into a store
 * list and records it in ADDED. The @After hook then takes those rows out again, so later tests
 * see only the seed data. Lists are read either by binding every adapter position into a fresh
 * holder (rows) or by counting items (count). Paging is started through pullUp on the
 * SmartRefreshLayout that encloses a list.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.GoodsActivity;
import com.example.shidiankeji.yuzhibo.activity.GoodsXQActivity;
import com.example.shidiankeji.yuzhibo.activity.Goods_Details_Activity;
import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.WebActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.error.ErrorCode;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.example.shidiankeji.yuzhibo.fragment.HomeFragment;
import com.example.shidiankeji.yuzhibo.fragment.MallFragment;
import com.example.shidiankeji.yuzhibo.fragment.MeFragment;
import com.example.shidiankeji.yuzhibo.fragment.MessageFragment;
import com.example.shidiankeji.yuzhibo.fragment.VipFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yyydjk.library.BannerLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: home tabs, home feed, knowledge list, live list and search. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Holds one {list, row} pair for each row that add put into the store, and removeAdded undoes
     * each pair. The list is static, so rows added through these static helpers from any test
     * class are collected here.
     */
    private static final List<Object[]> ADDED = new ArrayList<>();

    @After
    public void removeAddedRows() {
        // Runs after each test so that added rows do not leak into the next test's counts, for
        // example into a feed that expects exactly the seed rows.
        removeAdded(server.store());
    }

    // Shared with MallJobsTest.

    static void removeAdded(Object store) {
        // Takes the store object's monitor, which is the same one add holds around list.add and
        // the tests hold while editing room status.
        synchronized (store) {
            for (Object[] added : ADDED) {
                ((JSONArray) added[0]).remove(added[1]);
            }
        }
        // Cleared so the next test starts with no pairs left to undo.
        ADDED.clear();
    }

    /**
     * Wraps AppTestBase's launch so that static helpers such as follow can open a screen from a
     * started intent.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return launch(type, intent);
    }

    /** Opens the activity the app started last, after checking its class. */
    static <T extends Activity> T follow(Class<T> type) {
        return open(type, started(type));
    }

    static Intent started(Class<?> type) {
        // Each call takes one intent from the queue of started activities, so two checks in a row
        // look at two different starts.
        Intent intent = nextIntent();
        assertTrue("no activity started", intent != null);
        // Comparing the component's class name catches a tap that opened a different screen; the
        // intent is returned so the caller can check its extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A copy of a seed row with other values, in the catalogue until the test ends. */
    static JSONObject add(Object store, JSONArray list, Object... values) {
        // Clones the first row so every field the app reads is present, then overrides it with the
        // key/value pairs. For example, ("id", 9100, "title", "x") sets id=9100 and title=x.
        // values must have an even length with String keys, and the list must not be empty.
        JSONObject row = (JSONObject) list.getJSONObject(0).clone();
        for (int i = 0; i < values.length; i += 2) {
            row.put((String) values[i], values[i + 1]);
        }
        // Appends under the store's lock, matching removeAdded.
        synchronized (store) {
            list.add(row);
        }
        // Recorded only after the insert, so the @After hook removes exactly this row object.
        ADDED.add(new Object[]{list, row});
        return row;
    }

    static void idle() {
        waitFor(() -> true);
    }

    /** The text each row of the list shows in the view textId, every row bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int textId) {
        // Creates and binds a new holder for each position instead of reading on-screen children,
        // so rows outside the viewport are read too; these holders are never attached to the list.
        // The adapter must be set, and textId must be a TextView in every view type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    static int count(RecyclerView list) {
        // Returns -1 when no adapter is set yet, which is distinct from 0 (an adapter with no
        // rows). Waits such as count(x) > 0 therefore stay false until the screen has set one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static SmartRefreshLayout refreshOf(View view) {
        View v = view;
        // Walks up the parents from view until it reaches a SmartRefreshLayout, so the view must
        // sit inside one.
        while (!(v instanceof SmartRefreshLayout)) {
            v = (View) v.getParent();
        }
        return (SmartRefreshLayout) v;
    }

    /** Pull-up: scrolls the refresh layout's content to its end, or drags up on it when it has nothing to scroll. */
    static void pullUp(View content) {
        // Settles first so the list has been laid out and canScrollVertically reflects its real
        // content.
        idle();
        SmartRefreshLayout layout = refreshOf(content);
        // The first RecyclerView or NestedScrollView found inside the layout is taken as its
        // scrolling content.
        View target = scrolling(layout);
        if (target.canScrollVertically(1)) {
            // 1 << 20 is 1048576 pixels, far past the end of any list, so a single call reaches
            // the bottom.
            target.scrollBy(0, 1 << 20);
        } else {
            // With nothing left to scroll, a finger drag does the pull instead. It goes down at
            // y=300, moves to y=100 (200 pixels up) and lifts, all at x=50 and 10 ms apart. The
            // events are sent to the layout so its own touch handling sees the gesture.
            long t = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        }
        // Settles again so the load-more request can start before the caller waits for the new
        // count.
        idle();
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * RecyclerView or NestedScrollView found, or null if there is none.
     */
    private static View scrolling(View view) {
        if (view instanceof RecyclerView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrolling(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The category search popup the screen just showed, once both of its lists are filled. */
    static View searchPopup() {
        // Robolectric's record of the most recently shown popup, so the tapped search must be the
        // last popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Both lists fill asynchronously. Waiting until each has an adapter with at least one row
        // means a later rows() call never meets a null adapter.
        waitFor(() -> count(content.findViewById(R.id.rc_title)) > 0 && count(content.findViewById(R.id.rc_desc)) > 0);
        return content;
    }

    /** Names of the seed categories under the parent (0: the top ones). */
    static List<String> categories(JSONArray seed, long parentId) {
        List<String> out = new ArrayList<>();
        for (Object o : seed) {
            // fastjson's getLongValue gives 0 for a missing parentId, so rows without one count as
            // top categories.
            if (((JSONObject) o).getLongValue("parentId") == parentId) {
                out.add(((JSONObject) o).getString("name"));
            }
        }
        return out;
    }

    // This class's own helpers.

    private HomeActivity home(String phone) {
        // Logs in before the activity starts so HomeActivity comes up with a session.
        login(phone);
        return open(HomeActivity.class, null);
    }

    private static Fragment shownTab(HomeActivity home) {
        Fragment shown = null;
        // Keeps the fragments placed in fl_container that are not hidden. The assert fails if two
        // are visible at once, and a null result means none is.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_container && !f.isHidden()) {
                assertTrue("two tabs shown", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    /** Selects a page of the home tab (0 推荐, 1 源头直播, 2 翡翠知识) as a tap on its title does. */
    private static void page(HomeActivity home, int index) {
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(index).select();
        // Settles so the page's first load can start.
        idle();
    }

    /** Taps a view of a shown row (id 0: the row itself). */
    static void clickChild(RecyclerView list, int position, int id) {
        // Scrolls first because findViewHolderForAdapterPosition only returns holders for rows
        // that are laid out. An id of 0 taps the row itself, as with the search titles.
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    @Test
    public void homeTabsEachShowTheirOwnPageAndKeepItOnReturn() {
        HomeActivity home = home("18809000001");
        // The five bottom tab ids, matched by index with the fragment class each one must show.
        int[] tabs = {R.id.rb_home, R.id.rb_message, R.id.rb_vip, R.id.rb_mall, R.id.rb_me};
        Class<?>[] pages = {HomeFragment.class, MessageFragment.class, VipFragment.class, MallFragment.class, MeFragment.class};
        Fragment[] shown = new Fragment[5];
        for (int i = 0; i < 5; i++) {
            click(home, tabs[i]);
            idle();
            shown[i] = shownTab(home);
            // Checks both the class and isShown, so a fragment that is attached but sits under a
            // hidden parent fails.
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown[i]) && shown[i].getView().isShown());
        }
        View homePage = shown[0].getView();
        click(home, R.id.rb_home);
        idle();
        // Returning to home must give back the same fragment instance and the same view, so
        // switching tabs shows and hides pages rather than recreating them.
        assertSame(shown[0], shownTab(home));
        assertSame(homePage, shownTab(home).getView());
        click(home, R.id.rb_mall);
        idle();
        assertSame(shown[3], shownTab(home));
    }

    @Test
    public void aNewHomeScreenHoldsItsOwnTabsAndPagesBesideTheOldOne() {
        HomeActivity first = home("18809000008");
        page(first, 2);
        // Waits until the first screen's knowledge list is filled, so its views exist before the
        // second screen is made.
        waitFor(() -> count(first.findViewById(R.id.konwledahe_recycle)) > 0);
        // A new home screen is made before the old one goes, as after a new login.
        HomeActivity second = open(HomeActivity.class, null);
        RecyclerView feed = second.findViewById(R.id.main);
        // The second screen must have its own feed list, not a view shared with the first.
        assertTrue(feed != null && feed != first.findViewById(R.id.main));
        waitFor(() -> count(feed) > 0);
        page(second, 2);
        RecyclerView knowledge = second.findViewById(R.id.konwledahe_recycle);
        assertTrue(knowledge != null && knowledge != first.findViewById(R.id.konwledahe_recycle));
        waitFor(() -> count(knowledge) > 0);
    }

    @Test
    public void homeFeedShowsAdvertsPagesHotRowsAndOpensWhatARowNames() {
        JSONArray goods = server.store().list("goods");
        // Sixteen extra hot goods take the hot list well past one page of 10.
        for (int i = 0; i < 16; i++) {
            add(server.store(), goods, "id", 9100 + i, "title", "热卖好物" + i, "hot", true);
        }
        add(server.store(), server.store().list("liveRooms"), "id", 9310, "name", "无图小店", "picList", null);
        // Asks the server directly for every hot row at once, so total is the length the feed must
        // reach after paging.
        JSONArray all = call("api/commodity/hot.json?pageSize=1000", null).getJSONArray("object");
        int total = all.size();
        HomeActivity home = home("18809000002");
        RecyclerView feed = home.findViewById(R.id.main);
        waitFor(() -> count(feed) == 10);
        BannerLayout banner = home.findViewById(R.id.banner);
        // The banner's ViewPager is its first child, and its page count must equal the number of
        // banner rows in the store.
        assertEquals(server.store().list("banners").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        pullUp(feed);
        // After the pull-up, the feed must hold every hot row the server returned.
        waitFor(() -> count(feed) == total);
        // The rows are bound again, each into any earlier row's views: only missing parts are collapsed.
        laidOut(feed);
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            // Uses the adapter position to index into all, which assumes the feed and the direct
            // call return rows in the same order.
            JSONObject item = all.getJSONObject(feed.getChildAdapterPosition(row));
            // A row's second-goods block and its live block must have non-zero height exactly when
            // the server row has commodity2 or liveroom.
            assertEquals(item.containsKey("commodity2"), row.findViewById(R.id.ll_goods2).getHeight() > 0);
            assertEquals(item.containsKey("liveroom"), row.findViewById(R.id.liveplay).getHeight() > 0);
        }
        // A refresh drops the extra pages and goes back to the first 10 rows.
        refreshOf(feed).autoRefresh();
        waitFor(() -> count(feed) == 10);

        // Row 0's two goods blocks open different screens, for goods 101 and 102. Row 1's live
        // block opens live room 1.
        clickChild(feed, 0, R.id.goods1_title);
        assertEquals("101", started(Goods_Details_Activity.class).getStringExtra("id"));
        clickChild(feed, 0, R.id.good2_image);
        Intent shop = started(GoodsXQActivity.class);
        assertEquals("102", shop.getStringExtra("id"));
        // The image extra must end with the server's file path for goods 102.
        assertTrue(shop.getStringExtra("image").endsWith("files/goods-102.png"));
        clickChild(feed, 1, R.id.liveplay);
        assertEquals("1", started(LivePlayerActivity.class).getStringExtra("live_room_id"));
    }

    @Test
    public void knowledgeListPagesNoticesNewestFirstAndOpensTheTappedPage() {
        JSONArray notices = server.store().list("notices");
        // Adds nine notices with increasing createTime. With three seed notices that sort newer,
        // the newest-first list has 12 rows: seed notices at 0–2, added notices 9 down to 3 at 3–9
        // (the first page of 10), and notices 2 and 1 on the next page.
        for (int i = 1; i <= 9; i++) {
            add(server.store(), notices, "id", 9200 + i, "title", "翡翠知识第" + i + "讲", "createTime", "2020-01-0" + i + " 08:00:00");
        }
        HomeActivity home = home("18809000003");
        page(home, 2);
        RecyclerView list = home.findViewById(R.id.konwledahe_recycle);
        waitFor(() -> count(list) == 10);
        assertEquals("五一活动预告", rows(list, R.id.title).get(0));
        assertEquals("翡翠知识第3讲", rows(list, R.id.title).get(9));
        pullUp(list);
        waitFor(() -> count(list) == 12);
        assertEquals("翡翠知识第1讲", rows(list, R.id.title).get(11));

        // Position 1 is the seed notice with id 2. Its web page must load that notice's detail
        // URL, and the server's page must carry the expected heading.
        clickChild(list, 1, R.id.konwage_image);
        WebActivity page = follow(WebActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("api/notice/detail.jhtml?id=2"));
        assertTrue(readUrl(url).contains("<h3>护肤小知识：换季如何保湿</h3>"));
    }

    private static String readUrl(String url) {
        try {
            // Reads the page over a connection to the test server. Any failure is rethrown as an
            // AssertionError, so the test fails without a throws clause.
            return read(new URL(url).openStream());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void liveListPagesOnAirRoomsAndOpensTheTappedRoom() {
        JSONArray rooms = server.store().list("liveRooms");
        // Clones of the first room plus one room whose picList is null. Together with the two seed
        // rooms the list has 13 rows in store order, and the first page holds 10.
        for (int i = 0; i < 10; i++) {
            add(server.store(), rooms, "id", 9300 + i, "name", "源头好店" + i);
        }
        add(server.store(), rooms, "id", 9310, "name", "无图小店", "picList", null);
        HomeActivity home = home("18809000004");
        page(home, 1);
        RecyclerView list = home.findViewById(R.id.live_recycleview);
        waitFor(() -> count(list) == 10);
        assertEquals("小雨美妆店", rows(list, R.id.the_store).get(0));
        // Covers load asynchronously, so the test waits for row 0's image before paging.
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.adver_play)).getDrawable() != null);
        pullUp(list);
        waitFor(() -> count(list) == 13);
        assertEquals("源头好店9", rows(list, R.id.the_store).get(11));
        assertEquals("无图小店", rows(list, R.id.the_store).get(12));
        // Bound again, each room with pictures still shows its cover, also in rows new to it.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Only positions below 12 are checked, because position 12 is the room without
                // pictures.
                if (list.getChildAdapterPosition(row) < 12 && ((ImageView) row.findViewById(R.id.adver_play)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // With rooms listed, the no-data view must stay hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_nodata).getVisibility());

        // Tapping the player area of row 1 opens the seed room with id 2.
        clickChild(list, 1, R.id.ll_player);
        assertEquals("2", started(LivePlayerActivity.class).getStringExtra("live_room_id"));
    }

    @Test
    public void liveListShowsTheNoDataViewWhenNoRoomIsOnAirAndItsRetryReloads() {
        JSONArray rooms = server.store().list("liveRooms");
        List<JSONObject> onAir = new ArrayList<>();
        // Under the store lock, sets every on-air room to status 0 and remembers it, so the live
        // list gets no rows.
        synchronized (server.store()) {
            for (Object o : rooms) {
                if (((JSONObject) o).getIntValue("status") == 1) {
                    onAir.add((JSONObject) o);
                    ((JSONObject) o).put("status", 0);
                }
            }
        }
        HomeActivity home;
        View noData;
        try {
            home = home("18809000005");
            page(home, 1);
            noData = home.findViewById(R.id.ll_nodata);
            waitFor(() -> noData.getVisibility() == View.VISIBLE);
        } finally {
            // The finally block restores the status even if the wait fails, so later tests still
            // see the seed rooms on air.
            synchronized (server.store()) {
                for (JSONObject room : onAir) {
                    room.put("status", 1);
                }
            }
        }
        // With the rooms back on air, the retry link reloads and the list must hold exactly the
        // rooms that were restored.
        click(home, R.id.tv_refrech);
        waitFor(() -> noData.getVisibility() == View.GONE);
        assertEquals(onAir.size(), count(home.findViewById(R.id.live_recycleview)));
    }

    @Test
    public void homeFeedTellsWhenTheServerCannotBeReached() throws Exception {
        // Logs in before the base URL changes, so the login still reaches the test server.
        login("18809000007");
        // Binds a free port and closes the socket at once, leaving a port nothing listens on.
        try (ServerSocket gone = new ServerSocket(0)) {
            BaseApi.BaseApis = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        }
        HomeActivity home = open(HomeActivity.class, null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text must be the app's own message for a failed connection.
        assertEquals(ErrorCode.NETWORK_CONNECT_ERROR.getMsg(), ShadowToast.getTextOfLatestToast());
        // A count of 0 rather than -1 means the feed has an adapter but holds no rows.
        assertEquals(0, count(home.findViewById(R.id.main)));
    }

    @Test
    public void searchListsCategoriesAndTheirChildrenAndOpensGoodsOfThePick() {
        JSONArray seed = server.store().list("categories");
        HomeActivity home = home("18809000006");
        click(home, R.id.ll_search);
        View popup = searchPopup();
        RecyclerView titles = popup.findViewById(R.id.rc_title);
        RecyclerView children = popup.findViewById(R.id.rc_desc);
        // The top categories fill the title list, and the children of category 1 fill the child
        // list, both in seed order.
        assertEquals(categories(seed, 0), rows(titles, R.id.title_name));
        assertEquals(categories(seed, 1), rows(children, R.id.child_name));

        // Tapping title row 1 must switch the child list to the children of category 2.
        clickChild(titles, 1, 0);
        waitFor(() -> rows(children, R.id.child_name).equals(categories(seed, 2)));
        clickChild(children, 0, R.id.ll_fenlei);
        // Picking a child closes the popup and opens the goods list.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        GoodsActivity list = follow(GoodsActivity.class);
        RecyclerView grid = list.findViewById(R.id.mall_recycle);
        List<String> expected = new ArrayList<>();
        // Collects the store's goods for category 21, the picked child. They are compared as sets,
        // so the grid's order is not checked.
        for (Object o : server.store().list("goods")) {
            if (((JSONObject) o).getLongValue("categoryId") == 21) {
                expected.add(((JSONObject) o).getString("title"));
            }
        }
        waitFor(() -> count(grid) == expected.size());
        assertEquals(new java.util.HashSet<>(expected), new java.util.HashSet<>(rows(grid, R.id.goods_title)));
    }
}
