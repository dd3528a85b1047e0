/*
 * Exercises the wallet screens against the server store: the three coupon tabs, the bank card list
 * with add and delete, the add-card form, the withdraw screen and the withdrawal records. Tests
 * seed cards and withdrawals with direct API calls under the logged-in token, drive screens by
 * clicks, typing and made-up touch events, and compare toasts, list rows and store rows. The
 * coupon helpers find a tab's fragment in the activity's fragment manager and wait on its list.
 * toastOf catches the toast one action raises, and tapDelete swipes a card row open before tapping
 * its delete action.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.AddBankCardActivity;
import com.example.shidiankeji.yuzhibo.activity.BankCradListActivty;
import com.example.shidiankeji.yuzhibo.activity.CouponsActivity;
import com.example.shidiankeji.yuzhibo.activity.DealitlesActivity;
import com.example.shidiankeji.yuzhibo.activity.ResultActivity;
import com.example.shidiankeji.yuzhibo.activity.WithdrawalActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.error.ErrorCode;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.fragment.Dont_UseFragment;
import com.example.shidiankeji.yuzhibo.fragment.Hase_Been_Fragment;
import com.example.shidiankeji.yuzhibo.fragment.OverdueRecordFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: coupons, bank cards, withdraw and withdrawal records. */
public class WalletJobsTest extends AppTestBase {

    @Test
    public void couponTabsListUnusedUsedAndExpiredCoupons() {
        login("18812000001");
        CouponsActivity activity = launch(CouponsActivity.class);
        ViewPager pager = activity.findViewById(R.id.id_page_coupons);
        // Paging to the last tab gets the expired tab's fragment made, which tab() needs before it
        // can find that tab's view.
        pager.setCurrentItem(2);
        // The user starts with two unused coupons, one used and one expired.
        List<String> unused = rows(pager, 0, 2);
        assertTrue(unused.toString(), unused.contains("满99减10") && unused.contains("满50减5"));
        assertTrue(rows(pager, 1, 1).contains("已使用"));
        List<String> expired = rows(pager, 2, 1);
        assertTrue(expired.contains("满30减3") && expired.contains("已过期"));
        // The expired coupon's button is disabled.
        assertFalse(button(pager, 2, 0).isEnabled());
    }

    @Test
    public void couponTapOpensTheLiveRoomOnlyWhileItIsOnAir() {
        login("18812000002");
        ViewPager pager = launch(CouponsActivity.class).findViewById(R.id.id_page_coupons);
        // Both lists are waited on before any button is pressed, so their rows exist.
        rows(pager, 0, 2);
        rows(pager, 1, 1);
        // Newest first: the room-1 coupon, then the any-goods one (no room, so not on air).
        button(pager, 0, 0).performClick();
        Intent live = nextIntent();
        assertEquals(LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        // The room id comes from the coupon and is handed to the live player as an extra.
        assertEquals("1", live.getStringExtra("live_room_id"));
        // The second coupon has no room, so tapping it gives a toast and starts nothing.
        assertEquals("此商品没在直播", toastOf(() -> button(pager, 0, 1).performClick()));
        assertNull(nextIntent());
        // A used coupon's button only shows a toast.
        assertEquals("已经使用过此优惠券", toastOf(() -> button(pager, 1, 0).performClick()));
    }

    @Test
    public void unusedCouponsLoadMoreTenAtATime() {
        login("18812000003");
        User user = server.store().user("18812000003");
        // The coupon list is fetched before the store rows are read, and row 3 of that list is the
        // one copied below.
        call("api/discount/userDis.json", token());
        // Ten more unused coupons, as live rooms hand them out: copies of the room-1 one.
        for (int i = 0; i < 10; i++) {
            // fastjson's ordered constructor keeps key order in the copy.
            JSONObject coupon = new JSONObject(true);
            coupon.putAll(server.store().rows("coupons", user).get(3));
            // A fresh id makes each copy its own row.
            coupon.put("id", server.store().nextId());
            // Thresholds 300 to 309 tell the copies apart; the last copy, with the copied 10 off,
            // reads 满309减10.
            coupon.put("limitDiscount", String.valueOf(300 + i));
            server.store().table("coupons").add(coupon);
        }
        ViewPager pager = launch(CouponsActivity.class).findViewById(R.id.id_page_coupons);
        // The first page of ten holds the newest coupons, so all ten copies, and the 309 one among
        // them.
        assertTrue(rows(pager, 0, 10).contains("满309减10"));
        RecyclerView list = list(pager, 0);
        // The first adapter is kept to show the next page is appended, not swapped in.
        RecyclerView.Adapter<?> firstPage = list.getAdapter();
        // A pull-up that fails offline is told; the next one asks for that page, into the same adapter.
        offline();
        scrollToEnd(list);
        waitForToast(ErrorCode.NETWORK_CONNECT_ERROR.getMsg());
        settled();
        online();
        HomeJobsTest.pullUp(list);
        // The second page adds the two seeded unused coupons: 10 + 2 = 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertSame(firstPage, list.getAdapter());
        // The seeded 50-threshold coupon only appears on that second page.
        assertTrue(texts(laidOut(list)).contains("满50减5"));
    }

    @Test
    public void emptyCouponTabShowsItsNoticeAndReloadsWhenTapped() {
        login("18812000004");
        User user = server.store().user("18812000004");
        call("api/discount/userDis.json", token());
        // Row 1 is the used coupon; taking it out of the store leaves the used tab empty.
        JSONObject used = server.store().rows("coupons", user).get(1);
        server.store().table("coupons").remove(used);
        ViewPager pager = launch(CouponsActivity.class).findViewById(R.id.id_page_coupons);
        rows(pager, 1, 0);
        View empty = tab(pager, 1).findViewById(R.id.ll_nodata);
        // With no rows, the tab shows its no-data notice.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        server.store().table("coupons").add(used);
        empty.performClick();
        // The coupon is put back, and tapping the notice loads the tab again with one row.
        assertTrue(rows(pager, 1, 1).contains("满199减20"));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void bankCardListShowsServerCardsAndAddSavesACard() {
        login("18812000011");
        // One card is bound on the server before the screen opens.
        addCard("张三", "工商银行", "6222020200112233445");
        BankCradListActivty list = launch(BankCradListActivty.class);
        RecyclerView cards = list.findViewById(R.id.rc_bankcard);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        assertTrue(texts(laidOut(cards)).contains("工商银行"));

        click(list, R.id.add);
        AddBankCardActivity add = next(AddBankCardActivity.class);
        type(add, R.id.et_input_account, "张三");
        type(add, R.id.et_input_bank_name, "建设银行");
        type(add, R.id.et_input_bank_card_number, "6217000010001234");
        click(add, R.id.apply_mssage);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The card added through the form is the user's second row, after the one bound by API.
        assertEquals("建设银行", cards("18812000011").get(1).getString("bankName"));

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh picks up the new card, two in all.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertTrue(texts(laidOut(cards)).contains("建设银行"));
        // Fetched three times (start, resume, pull): one swipe helper on the list.
        assertEquals(1, cards.getItemDecorationCount());
    }

    @Test
    public void bankCardIsDeletedOnlyAfterTheDialogIsConfirmed() {
        login("18812000012");
        addCard("李四", "农业银行", "6228480000111122223");
        addCard("李四", "招商银行", "6225880000333344445");
        BankCradListActivty list = launch(BankCradListActivty.class);
        RecyclerView cards = list.findViewById(R.id.rc_bankcard);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);

        // Opens the delete dialog for the first card.
        tapDelete(cards, 0);
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定删除银行卡"));
        dialog.findViewById(R.id.tv_cancel_or_ok_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and leaves both cards on the server.
        assertEquals(2, cards("18812000012").size());

        // A delete that cannot reach the server is shown, and the row stays.
        tapDelete(cards, 0);
        // The connection is cut only after the dialog is open, so only the delete request fails.
        offline();
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("网络连接失败");
        online();
        assertFalse(latestDialog().isShowing());
        // The dialog still closes, and the row stays in the list.
        assertEquals(2, cards.getAdapter().getItemCount());

        tapDelete(cards, 0);
        latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        waitForToast("删除成功");
        assertFalse(latestDialog().isShowing());
        assertEquals(1, cards.getAdapter().getItemCount());
        // The first card was deleted; the second one added remains.
        assertEquals("招商银行", cards("18812000012").get(0).getString("bankName"));
    }

    @Test
    public void addBankCardRefusesAnEmptyFieldAndShowsTheServersRefusal() {
        login("18812000013");
        AddBankCardActivity add = launch(AddBankCardActivity.class);
        // The form checks in order: account name, then bank name, then card number.
        assertEquals("请填写账户名称", toastOf(() -> click(add, R.id.apply_mssage)));
        type(add, R.id.et_input_account, "王五");
        assertEquals("请填写银行名称", toastOf(() -> click(add, R.id.apply_mssage)));
        type(add, R.id.et_input_bank_name, "中国银行");
        // An empty number, 3 digits and 30 digits are all refused by the form itself.
        for (String number : new String[]{"", "621", "621661000012345678901234567890"}) {
            type(add, R.id.et_input_bank_card_number, number);
            assertEquals("请输入正确银行卡号", toastOf(() -> click(add, R.id.apply_mssage)));
        }
        assertFalse(add.isFinishing());
        // None of the refused submits reached the server.
        assertTrue(cards("18812000013").isEmpty());

        // The same 19-digit number is bound by API first, so the form's submit passes its own
        // check and the server refuses it as a duplicate.
        addCard("王五", "中国银行", "6216610000123456789");
        type(add, R.id.et_input_bank_card_number, "6216610000123456789");
        assertEquals("该银行卡已绑定", toastOf(() -> click(add, R.id.apply_mssage)));
        assertEquals(1, cards("18812000013").size());
    }

    @Test
    public void withdrawToTheChosenCardShowsTheResult() {
        login("18812000021");
        addCard("赵六", "工商银行", "6222020200556677881");
        addCard("赵六", "交通银行", "6222600000998877662");
        // The balance is passed in as a string extra; the screen works from that value.
        WithdrawalActivity activity = launchWithdrawal("200.00");
        TextView bank = activity.findViewById(R.id.tv_bank_name);
        // The first card is preselected and shown as bank name plus the last four digits:
        // 6222020200556677881 gives 7881.
        waitFor(() -> "工商银行 (7881)".equals(bank.getText().toString()));

        click(activity, R.id.rl_select_bank_layout);
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        RecyclerView sheet = laidOut(latestDialog().findViewById(R.id.rv_select_bank_card_list));
        assertEquals(2, sheet.getAdapter().getItemCount());
        sheet.getChildAt(1).performClick();
        // Picking row 1 switches to the second card, ending 7662.
        assertEquals("交通银行 (7662)", bank.getText().toString());

        type(activity, R.id.et_input_money, "150");
        click(activity, R.id.btn_next);
        // peekNext waits without taking the intent, so next() below can still take it.
        waitFor(() -> peekNext() != null);
        next(ResultActivity.class);
        JSONObject row = server.store().rows("withdrawals", server.store().user("18812000021")).get(0);
        assertEquals("交通银行", row.getString("bankName"));
        assertEquals("150.00", row.getString("amount"));
        // 200.00 − 150 leaves 50.00 on the server, and the row stores the amount with two
        // decimals.
        assertEquals("50.00", call("api/appUser/vipInfo.json", token()).getJSONObject("object").getString("balance"));
    }

    @Test
    public void withdrawAmountRulesAndTheServersRefusal() {
        login("18812000022");
        addCard("孙七", "工商银行", "6222020200123412341");
        WithdrawalActivity activity = launchWithdrawal("200.00");
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString().endsWith("(2341)"));
        // Empty, 0 and 200 are all refused; 200 is the whole 200.00 balance.
        for (String money : new String[]{"", "0", "200"}) {
            type(activity, R.id.et_input_money, money);
            assertEquals("请输入正确的金额", toastOf(() -> click(activity, R.id.btn_next)));
        }
        type(activity, R.id.et_input_money, "150");
        click(activity, R.id.btn_next);
        waitFor(() -> peekNext() != null);
        next(ResultActivity.class);
        // The screen still holds the balance it was opened with; the server holds 50.00 now.
        type(activity, R.id.et_input_money, "100");
        click(activity, R.id.btn_next);
        waitForToast("余额不足，可提现金额50.00");
        assertNull(nextIntent());
        // Still only the first withdrawal is stored.
        assertEquals(1, server.store().rows("withdrawals", server.store().user("18812000022")).size());
    }

    @Test
    public void withdrawWithoutACardAsksForOne() {
        login("18812000023");
        WithdrawalActivity activity = launchWithdrawal("200.00");
        // Opening with no cards on the server shows this toast at once.
        waitForToast("您还没添加银行卡");
        click(activity, R.id.rl_select_bank_layout);
        waitForToast("请添加银行卡");
        click(activity, R.id.btn_next);
        // With no card, Next opens the add-card screen.
        next(AddBankCardActivity.class);
    }

    @Test
    public void withdrawBeforeTheCardsArriveAsksForOneALoneDotIsRefusedAndTheSheetShowsNewCards() {
        login("18812000024");
        // Offline before launch, so the card list never arrives.
        offline();
        WithdrawalActivity activity = launchWithdrawal("200.00");
        click(activity, R.id.btn_next);
        // Even with cards unknown rather than empty, Next goes to add a card.
        next(AddBankCardActivity.class);
        online();
        addCard("钱九", "工商银行", "6222020200111122223");
        click(activity, R.id.rl_select_bank_layout);
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog sheet = latestDialog();
        // Opening the sheet fetches cards again, so the card added afterwards is listed.
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.rv_select_bank_card_list)).getAdapter().getItemCount());
        sheet.dismiss();
        type(activity, R.id.et_input_money, ".");
        // A lone dot is refused as an amount.
        assertEquals("请输入正确的金额", toastOf(() -> click(activity, R.id.btn_next)));

        addCard("钱九", "建设银行", "6217000010009998887");
        click(activity, R.id.rl_select_bank_layout);
        waitFor(() -> latestDialog().isShowing());
        // Opening the sheet again shows the second card too, so its earlier answer is not reused.
        assertEquals(2, ((RecyclerView) latestDialog().findViewById(R.id.rv_select_bank_card_list)).getAdapter().getItemCount());
    }

    @Test
    public void withdrawalRecordsPageTwentyAtATime() {
        login("18812000031");
        long card = addCard("周八", "工商银行", "6222020200777788889");
        for (int i = 1; i <= 25; i++) {
            // Twenty-five withdrawals of i / 10.0, that is 0.1 up to 2.5.
            call("api/appUser/applyCash.json?type=0&bankId=" + card + "&money=" + i / 10.0, token());
        }
        DealitlesActivity activity = launch(DealitlesActivity.class);
        RecyclerView list = activity.findViewById(R.id.message_rc);
        // The first page holds twenty.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        List<String> first = texts(laidOut(list));
        // The newest comes first: 2.5 shows as 2.50 at index 1, with its status at index 2.
        assertEquals("2.50", first.get(1));
        assertEquals("待处理", first.get(2));

        scrollToEnd(list);
        // Reaching the end loads the remaining five.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A refresh goes back to the first twenty, with the same newest row on top.
        assertEquals("2.50", texts(laidOut(list)).get(1));
    }

    // --- helpers

    /** The text of the toast the action shows. */
    private static String toastOf(Runnable action) {
        // The count is taken first, so a toast already shown with the same text is not mistaken
        // for this action's toast.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private WithdrawalActivity launchWithdrawal(String balance) {
        return launch(WithdrawalActivity.class, new Intent().putExtra("balance", balance));
    }

    /** Binds a card as another client would; answers its id. */
    private long addCard(String name, String bank, String account) {
        try {
            // Name and bank are URL-encoded as they hold Chinese characters; the account is plain
            // digits.
            JSONObject answer = call("api/bank/add.json?name=" + URLEncoder.encode(name, "UTF-8")
                    + "&bankName=" + URLEncoder.encode(bank, "UTF-8") + "&bankAccount=" + account, token());
            // Code "1" is success; a refused bind fails the test here.
            assertEquals("1", answer.getString("code"));
            return answer.getJSONObject("object").getLongValue("id");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private List<JSONObject> cards(String phone) {
        return server.store().rows("bankCards", server.store().user(phone));
    }

    private static Intent peekNext() {
        // Peeks without taking the intent off the queue.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Swipes the row left until its delete action shows, then taps the action. */
    private static void tapDelete(RecyclerView list, int row) {
        waitFor(() -> list.getChildCount() > row);
        View child = list.getChildAt(row);
        // The swipe runs along the row's vertical middle, starting 10 px inside the list's right
        // edge.
        float y = child.getTop() + child.getHeight() / 2f;
        int right = list.getWidth() - 10;
        // The canvas only gives draw() somewhere to render; its single pixel is never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        // Ten moves of 20 px each, from right − 20 to right − 200, with a draw after each.
        for (int x = right - 20; x >= right - 200; x -= 20) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
            list.draw(canvas);
        }
        touch(list, MotionEvent.ACTION_UP, right - 200, y);
        list.draw(canvas);
        // The row settles open (a tap before that would take the row again); frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.draw(canvas);
        // The tap lands at the starting point near the right edge, where the delete action is
        // expected once the row is open.
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        touch(list, MotionEvent.ACTION_UP, right, y);
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, so it is not used again.
        event.recycle();
    }

    /** The view of the coupon tab (0 unused, 1 used, 2 expired), once its fragment is made. */
    private static View tab(ViewPager pager, int tab) {
        // The index picks the fragment class; an index outside 0 to 2 throws.
        Class<?> type = new Class<?>[]{Dont_UseFragment.class, Hase_Been_Fragment.class, OverdueRecordFragment.class}[tab];
        // The pager's context is cast to CouponsActivity, so the pager must sit in that activity.
        for (Fragment f : ((CouponsActivity) pager.getContext()).getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not made yet are skipped, and null is returned so the
            // callers' waits keep polling.
            if (f.getClass() == type && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        View view = tab(pager, tab);
        // Returns null while the tab has no view, so wait conditions can call it early.
        return view == null ? null : view.findViewById(R.id.dont_use_list);
    }

    /** Waits for the tab's list to hold this many coupons; answers the rows' texts. */
    private static List<String> rows(ViewPager pager, int tab, int count) {
        // The list is looked up again on each poll, since the tab's fragment may not exist when
        // the wait starts.
        waitFor(() -> list(pager, tab) != null && list(pager, tab).getAdapter() != null
                && list(pager, tab).getAdapter().getItemCount() == count);
        return texts(laidOut(list(pager, tab)));
    }

    private static View button(ViewPager pager, int tab, int row) {
        // The list is laid out first, so the row's child exists for the button lookup.
        return laidOut(list(pager, tab)).getChildAt(row).findViewById(R.id.use_button);
    }
}
