/*
 * Checks the VIP tab, the VIP goods page and the invitations page against the server store.
 * Invitations are made with register, which asks for an SMS code, reads that code back from the
 * store and registers the invited phone with the inviter's code. The inviter is then logged in
 * again before any screen starts. Each test compares what a screen shows with what the server
 * holds: balance, goods count, invitation progress, list paging and the invited users.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.activity.Goods_Details_Activity;
import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.MyRecommendedActivity;
import com.example.shidiankeji.yuzhibo.activity.SelectionOfMerchandiseActivity;
import com.example.shidiankeji.yuzhibo.activity.WithdrawalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 12: the VIP tab, VIP goods and invitations. */
public class VipJobsTest extends AppTestBase {

    @Test
    public void vipTabShowsTheServersFiguresAndOpensItsEntries() throws Exception {
        login("18812100001");
        // The inviter's code is read straight from the store, not from any screen.
        String code = server.store().user("18812100001").invitationCode;
        register("18812100002", code);
        // The inviter logs in again after the registration calls, before the app is started.
        login("18812100001");
        Activity home = startApp();
        assertTrue(home instanceof HomeActivity);
        click(home, R.id.rb_vip);
        TextView balance = home.findViewById(R.id.balance);
        // Tab content loads after the switch, so the test waits until the balance is both shown
        // and filled in.
        waitFor(() -> balance.isShown() && balance.getText().toString().equals("可提现金额:200.00"));
        RecyclerView goods = home.findViewById(R.id.select_goos_rc);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(3, goods.getAdapter().getItemCount());
        List<String> shown = texts(home.findViewById(R.id.fl_container));
        assertTrue(shown.toString(), shown.contains("用户0001") && shown.contains("邀请码" + code)
                && shown.contains("普通会员") && shown.contains("银卡会员"));
        // One of the three invitations the next level needs.
        assertEquals("1", ((TextView) home.findViewById(R.id.invitation)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.nextInvitation)).getText().toString());
        // With one of three invitations, 2 are still needed, and 1 × 100 / 3 truncates to 33 for
        // both the bar and its label.
        assertEquals(33, ((ProgressBar) home.findViewById(R.id.level_pb)).getProgress());
        assertEquals("33%", ((TextView) home.findViewById(R.id.text_level)).getText().toString());

        click(home, R.id.ll_share);
        // Sharing without a WeChat app ends in this toast.
        waitForToast("分享失败，请确认已安装微信");

        click(home, R.id.ll_recoment);
        // Each entry opens its own screen; the clicks go to the home activity, which stays under
        // them.
        next(MyRecommendedActivity.class);
        click(home, R.id.more);
        next(SelectionOfMerchandiseActivity.class);
        click(home, R.id.ll_withdrablel);
        WithdrawalActivity withdrawal = next(WithdrawalActivity.class);
        // The withdrawal screen shows the same 200.00 balance as the VIP tab.
        assertEquals("200.00", ((TextView) withdrawal.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void vipGoodsPageOnFirstLoadRefreshAndLoadMore() {
        login("18812100011");
        SelectionOfMerchandiseActivity activity = launch(SelectionOfMerchandiseActivity.class);
        RecyclerView list = activity.findViewById(R.id.select_goods_rc);
        // The first page holds five goods.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertTrue(texts(laidOut(list)).contains("氨基酸温和洁面乳 120ml"));

        offline();
        scrollToEnd(list);
        // Offline, reaching the end asks for the next page and the failure shows as a toast.
        waitForToast("网络连接失败");
        online();
        // The failed page is asked for again and lands in the same list, which keeps its place.
        HomeJobsTest.pullUp(list);
        // One more item arrives, six in all.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // A positive scroll offset shows the list was not reset to the top.
        assertTrue(list.computeVerticalScrollOffset() > 0);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Refreshing drops back to the first page of five.
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        laidOut(list).getChildAt(1).findViewById(R.id.shop).performClick();
        Intent detail = nextIntent();
        assertEquals(Goods_Details_Activity.class.getName(), detail.getComponent().getClassName());
        // Row 1's shop button opens the goods details for goods 301.
        assertEquals("301", detail.getStringExtra("id"));
    }

    @Test
    public void invitationsListTheUsersThisUserInvited() {
        login("18812100021");
        String code = server.store().user("18812100021").invitationCode;
        register("18812100022", code);
        register("18812100023", code);
        login("18812100021");
        MyRecommendedActivity activity = launch(MyRecommendedActivity.class);
        RecyclerView list = activity.findViewById(R.id.recommend_rc);
        // One row per user registered with this inviter's code.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> rows = texts(laidOut(list));
        // The newest invitee comes first; the earlier one is read at index 2.
        assertEquals("用户0023", rows.get(0));
        assertEquals("用户0022", rows.get(2));
    }

    // --- helpers

    /** Registers the phone with this invitation code, as the invited user's own phone would. */
    private void register(String phone, String invitationCode) {
        // Type 1 asks the server for a registration SMS code; no token, as nobody is logged in on
        // that phone.
        call("api/common/msg.json?type=1&phone=" + phone, null);
        String answer = call("api/auth/regByPhone.json?invitationCode=" + invitationCode + "&phone=" + phone
                + "&code=" + server.store().smsCode(phone), null).getString("code");
        // Code "1" is the success answer; anything else fails the test.
        assertEquals("1", answer);
    }

}
