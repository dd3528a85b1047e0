/*
 * Robolectric tests for the live room screen. Each test logs in its own phone, opens the home
 * screen until IM reports logged in, enters a room, and then checks both the screen and the rows
 * the test server stores. LiveRoomScreens, the base class, keeps every ActivityController it
 * builds so its @After can close them newest first. Its @Before detaches activities left by
 * earlier tests from the IM listener list and the EventBus. Other viewers are simulated by calling
 * the server's API with a second user's token. The floating player is looked up among the windows
 * Robolectric's window manager records, and player objects are read by reflection.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.CouponsActivity;
import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.CommoditySelectDialog;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.HDSwitchSheetDialog;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LevelExplanationActivity;
import com.example.shidiankeji.yuzhibo.activity.live.util.Constants;
import com.example.shidiankeji.yuzhibo.activity.live.util.ActManager;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.LiveUtils;
import com.example.shidiankeji.yuzhibo.activity.live.widget.FanLevelProgressView;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the live room: enter, chat, like and follow, share, coupons and tasks, goods, HD switch, leave and the floating player. */
public class LiveRoomJobsTest extends LiveRoomScreens {

    /**
     * The stream URL of room 1, checked on both the room's own player and the floating player.
     */
    private static final String URL_1 = "rtmp://127.0.0.1/live/room1";

    @Test
    public void enterRoomReportsEntryJoinsGroupPlaysStreamAndShowsCounts() {
        // Read before entering, because entering raises the server's view count by one.
        int views = room().getIntValue("view");
        LivePlayerActivity room = enter("18814000001");
        User me = me("18814000001");
        assertEquals("主播阿宁", text(room, R.id.tv_anchor_name));
        assertEquals("春季护肤新品直播", text(room, R.id.tv_live_player_title));
        // The screen shows the count as read before this entry, while the server's count is one
        // higher.
        assertEquals(String.valueOf(views), text(room, R.id.tv_live_player_watch_count));
        assertEquals(room().getString("thumbsUp"), text(room, R.id.tv_live_player_like_count));
        assertEquals(views + 1, room().getIntValue("view"));
        assertTrue(server.store().imGroups.get("room1").members.contains(me.im));
        // Reflection reads the room's private player field and then the player's url field.
        TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        assertEquals(URL_1, ReflectionHelpers.getField(player, "url"));
        assertTrue(player.isPlaying());
    }

    @Test
    public void roomChatPostsTheTypedLineAndShowsAnotherViewersWelcomeLikeChatAndLeave() throws Exception {
        // A second user's token lets the test act as another viewer through the API.
        String other = login("18814000003").getObject().getAuthentication();
        String nick = me("18814000003").nickName;
        LivePlayerActivity room = enter("18814000002");
        say(room, "油皮能用吗");
        waitFor(() -> chat(room).contains("我: 油皮能用吗"));
        // Row 0 of this user's liveChat rows holds the typed line, since the user has said nothing
        // else.
        assertEquals("油皮能用吗", server.store().rows("liveChat", me("18814000002")).get(0).getString("text"));

        // Counts are read before the other viewer acts. enter raises watching by one, thumbsUp
        // raises likes by one, and leave brings watching back.
        int watching = count(room, R.id.tv_live_player_watch_count);
        int likes = count(room, R.id.tv_live_player_like_count);
        call("api/appUser/enter.json?liveId=1", other);
        waitFor(() -> ("欢迎" + nick + "进入房间").equals(text(room, R.id.wv_live_player_welcome_view)));
        assertEquals(watching + 1, count(room, R.id.tv_live_player_watch_count));
        call("api/appUser/thumbsUp.json?liveId=1", other);
        waitFor(() -> count(room, R.id.tv_live_player_like_count) == likes + 1);
        call("api/appUser/say.json?liveId=1&text=" + URLEncoder.encode("有赠品吗", "UTF-8"), other);
        // Another viewer's line carries a level prefix and the viewer's nickname, unlike the
        // user's own lines.
        waitFor(() -> chat(room).contains("Lv1- " + nick + ": 有赠品吗"));
        call("api/appUser/leave.json?liveId=1", other);
        waitFor(() -> count(room, R.id.tv_live_player_watch_count) == watching);
        // Runs out the welcome's remaining time before the @After closes the screens.
        letWelcomeFinish();
    }

    @Test
    public void aRoomLeftMidWelcomeLeavesTheNextRoomsWelcomesShowing() {
        String other = login("18814000071").getObject().getAuthentication();
        String nick = me("18814000071").nickName;
        LivePlayerActivity room = enter("18814000070");
        call("api/appUser/enter.json?liveId=1", other);
        waitFor(() -> ("欢迎" + nick + "进入房间").equals(text(room, R.id.wv_live_player_welcome_view)));
        // Leaves while the welcome is still showing; the reopened room must still show the next
        // welcome.
        leave(room);
        LivePlayerActivity again = openRoom("18814000070", "1");
        // Waits for the group join so that the other viewer's re-entry reaches the new screen.
        waitFor(() -> server.store().imGroups.get("room1").members.contains(me("18814000070").im));
        call("api/appUser/leave.json?liveId=1", other);
        call("api/appUser/enter.json?liveId=1", other);
        waitFor(() -> ("欢迎" + nick + "进入房间").equals(text(again, R.id.wv_live_player_welcome_view)));
        letWelcomeFinish();
    }

    @Test
    public void likeAndFollowAreStoredAndShown() {
        LivePlayerActivity room = enter("18814000004");
        int likes = count(room, R.id.tv_live_player_like_count);
        // The count stored in the room row, which must rise together with the one shown.
        int stored = room().getIntValue("thumbsUp");
        click(room, R.id.ll_live_player_like);
        waitForToast("点赞成功");
        assertEquals(likes + 1, count(room, R.id.tv_live_player_like_count));
        assertEquals(stored + 1, room().getIntValue("thumbsUp"));

        click(room, R.id.tv_live_player_follow);
        waitForToast("关注成功");
        assertEquals(View.GONE, room.findViewById(R.id.tv_live_player_follow).getVisibility());
        List<JSONObject> follows = server.store().rows("attentions", me("18814000004"));
        // Exactly one follow row must exist, for anchor 3.
        assertEquals(1, follows.size());
        assertEquals(3, follows.get(0).getLongValue("anchorId"));
    }

    @Test
    public void cardShareFetchesTheShareDataAndHandsItToWeChatWhichIsNotInstalled() {
        LivePlayerActivity room = enter("18814000005");
        // Card sharing goes through two option sheets. With no share app installed, the toast
        // reports failure after the share data has been fetched.
        click(room, R.id.ll_live_player_share);
        pick(latestDialog(), "卡片分享");
        pick(latestDialog(), "分享给朋友");
        waitForToast("分享失败，请确认已安装微信");
    }

    @Test
    public void welfareSheetListsCouponsAndTasksAndAGotCouponIsTheUsersUnusedCoupon() {
        LivePlayerActivity room = enter("18814000006");
        Dialog sheet = welfare(room);
        // Each coupon row flattens to its amount with condition and a get button. Each task row
        // flattens to its name, score and a go button.
        assertEquals(Arrays.asList("5,满50可使用", "立即领取", "20,满199可使用", "立即领取"),
                texts(sheet.findViewById(R.id.rv_dialog_get_welfare_coupon_recycler_view)));
        assertEquals(Arrays.asList("每日分享一次直播间", "+20", "去完成", "给直播间点赞1次", "+20", "去完成", "发言", "+20", "去完成"),
                texts(sheet.findViewById(R.id.rv_dialog_get_welfare_daily_task_recycler_view)));

        // Takes the second coupon, the one worth 20.
        row(sheet, R.id.rv_dialog_get_welfare_coupon_recycler_view, 1)
                .findViewById(R.id.tv_item_coupon_welfare_right_away_get).performClick();
        // The sheet closes on the tap itself.
        assertFalse(sheet.isShowing());
        waitFor(() -> texts(room.findViewById(android.R.id.content)).contains("优惠券已领取"));
        List<JSONObject> got = new ArrayList<>();
        // Exactly one coupon for room 1 worth 20 must exist, with status 0. The coupon screen
        // lists it among unused coupons as 满199减20.
        for (JSONObject c : server.store().rows("coupons", me("18814000006"))) {
            if ("1".equals(c.getString("liveId")) && "20".equals(c.getString("amountDiscount"))) {
                got.add(c);
            }
        }
        assertEquals(1, got.size());
        assertEquals(0, got.get(0).getIntValue("status"));

        CouponsActivity screen = open(CouponsActivity.class, null);
        // laidOut makes the list create its row views before texts reads them.
        waitFor(() -> texts(laidOut(screen.findViewById(R.id.dont_use_list))).contains("满199减20"));
    }

    @Test
    public void goodsSheetOverTheRoomOpensEmptyAndItsCancelClosesIt() {
        LivePlayerActivity room = enter("18814000007");
        // Built directly over the room, the sheet shows no goods, and its cancel button closes it.
        CommoditySelectDialog sheet = new CommoditySelectDialog(room);
        sheet.show();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("商品"));
        sheet.findViewById(R.id.iv_dialog_commodity_select_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void hdSwitchReportsOnlyAChangedQualityAndThenCloses() {
        LivePlayerActivity room = enter("18814000008");
        // The sheet starts with HD selected, so tapping HD again is no change.
        HDSwitchSheetDialog sheet = new HDSwitchSheetDialog(room, room.getString(R.string.hd));
        List<Constants.HD> chosen = new ArrayList<>();
        // Collects every quality the listener reports; only SD may appear, and only once.
        sheet.setOnHdChangeListener(chosen::add);
        sheet.show();
        sheet.findViewById(R.id.iv_dialog_hd_switch_hd).performClick();
        assertTrue(sheet.isShowing());
        assertTrue(chosen.isEmpty());
        sheet.findViewById(R.id.iv_dialog_hd_switch_sd).performClick();
        assertEquals(Collections.singletonList(Constants.HD.SD), chosen);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void leaveShowsTheFloatingPlayerOnTheSameStreamAndItsCloseReportsTheLeave() {
        // Overlays are allowed, so leaving turns into the floating player.
        ShadowSettings.setCanDrawOverlays(true);
        LivePlayerActivity room = enter("18814000010");
        User me = me("18814000010");
        leave(room);
        ViewGroup floating = floating();
        // The floating player is a static field on LiveUtils, separate from the room's own player
        // field.
        TXLivePlayer player = ReflectionHelpers.getStaticField(LiveUtils.class, "mLivePlayer");
        assertEquals(URL_1, ReflectionHelpers.getField(player, "url"));
        assertTrue(player.isPlaying());
        // Leaving drops the user from the IM group but keeps the user's viewer row.
        waitFor(() -> !server.store().imGroups.get("room1").members.contains(me.im));
        assertFalse(server.store().rows("liveViewers", me).isEmpty());

        // Child 1 of the floating window is its close button. Closing removes the viewer row,
        // stops the player and takes the window away.
        floating.getChildAt(1).performClick();
        waitFor(() -> server.store().rows("liveViewers", me).isEmpty());
        assertFalse(player.isPlaying());
        assertFalse(floatingViews().contains(floating));
    }

    @Test
    public void tappingTheFloatingPlayerReopensTheRoomWhichRejoinsWithoutASecondEntry() {
        ShadowSettings.setCanDrawOverlays(true);
        String other = login("18814000012").getObject().getAuthentication();
        LivePlayerActivity room = enter("18814000011");
        User me = me("18814000011");
        leave(room);
        ViewGroup floating = floating();
        waitFor(() -> !server.store().imGroups.get("room1").members.contains(me.im));
        // The view count before reopening; the reopened room must not add a second entry to it.
        int views = room().getIntValue("view");
        while (nextIntent() != null) {
            // drops what earlier screens started
        }
        // Sent as raw touch events rather than performClick. The tap must remove the window and
        // start room 1.
        tap(floating);
        assertFalse(floatingViews().contains(floating));
        Intent intent = nextIntent();
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("live_room_id"));
        LivePlayerActivity again = open(LivePlayerActivity.class, intent);
        waitFor(() -> server.store().imGroups.get("room1").members.contains(me.im));
        waitFor(() -> count(again, R.id.tv_live_player_like_count) > 0);
        assertEquals(views, room().getIntValue("view"));
        // There is still one viewer row, because the reopened room joins the IM group without
        // reporting a new entry.
        assertEquals(1, server.store().rows("liveViewers", me).size());

        // The reopened screen's watching count rises when another viewer enters, so it receives
        // the room's updates.
        call("api/appUser/enter.json?liveId=1", other);
        waitFor(() -> count(again, R.id.tv_live_player_watch_count) == views + 1);
        letWelcomeFinish();
    }

    @Test
    public void leavingASecondRoomReplacesTheFirstRoomsFloatingPlayer() {
        ShadowSettings.setCanDrawOverlays(true);
        LivePlayerActivity room = enter("18814000028");
        leave(room);
        ViewGroup first = floating();
        TXLivePlayer firstPlayer = ReflectionHelpers.getStaticField(LiveUtils.class, "mLivePlayer");
        // Leaving room 2 must replace the first floating window. That window goes away, its player
        // stops, and the static player now plays room 2's stream.
        leave(openRoom("18814000028", "2"));
        waitFor(() -> floatingPlayer() != first);
        assertFalse(floatingViews().contains(first));
        assertFalse(firstPlayer.isPlaying());
        TXLivePlayer player = ReflectionHelpers.getStaticField(LiveUtils.class, "mLivePlayer");
        assertEquals("rtmp://127.0.0.1/live/room2", ReflectionHelpers.getField(player, "url"));
        assertTrue(player.isPlaying());
    }

    // ---- rules and error paths ----

    @Test
    public void unknownRoomShowsTheServersMessageRefusesChatAndHasNoServiceAccount() {
        start("18814000013");
        // Room 99 is not in the store, so the server answers with its not-found message.
        LivePlayerActivity room = open(LivePlayerActivity.class,
                new Intent(home, LivePlayerActivity.class).putExtra("live_room_id", "99"));
        waitForToast("直播间不存在");
        TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        assertFalse(player.isPlaying());
        // Without room data there is no service account, so the tap only toasts and starts no
        // screen.
        click(room, R.id.rl_live_player_customer_service);
        assertEquals("客服为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextIntent());

        click(room, R.id.tv_live_player_speak);
        Dialog input = latestDialog();
        ((TextView) input.findViewById(R.id.et_input_text_msg)).setText("   ");
        input.findViewById(R.id.btn_input_text_msg_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        // Resets the toast record so waitForToast sees the server's answer to the next line, not
        // an earlier toast.
        ShadowToast.reset();
        say(room, "在吗");
        waitForToast("直播间不存在");
        // The refused line is neither shown in the chat nor stored.
        assertTrue(chat(room).isEmpty());
        assertTrue(server.store().rows("liveChat", me("18814000013")).isEmpty());
    }

    @Test
    public void aRoomOpenedBeforeTheImLoginJoinsItsChatAndReportsTheEntryOnceLoggedIn() {
        // Uses login without start, so the room opens before the home screen has logged IM in. The
        // room must still join the group and report the entry afterwards.
        login("18814000029");
        User me = me("18814000029");
        open(LivePlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class)
                .putExtra("live_room_id", "1"));
        waitFor(() -> server.store().imGroups.get("room1").members.contains(me.im));
        waitFor(() -> !server.store().rows("liveViewers", me).isEmpty());
        letWelcomeFinish();
    }

    @Test
    public void followingTheAnchorHidesFollowInHisOtherRoomToo() {
        LivePlayerActivity room = enter("18814000014");
        click(room, R.id.tv_live_player_follow);
        waitForToast("关注成功");
        // Following in room 1 must also hide the follow button in room 2, which belongs to the
        // same anchor.
        LivePlayerActivity second = openRoom("18814000014", "2");
        assertEquals("山里好茶现场开箱", text(second, R.id.tv_live_player_title));
        assertEquals(View.GONE, second.findViewById(R.id.tv_live_player_follow).getVisibility());
    }

    @Test
    public void droppedStreamAsksToLeaveAndLeavesNoFloatingPlayer() {
        ShadowSettings.setCanDrawOverlays(true);
        LivePlayerActivity room = enter("18814000015");
        // Calls the room's play-event callback directly with code -2301 and an empty bundle.
        room.onPlayEvent(-2301, new Bundle());
        Dialog prompt = latestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("直播已结束，确认退出？"));
        TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        assertFalse(player.isPlaying());
        // The left button leaves the prompt open, and the right one finishes the room.
        prompt.findViewById(R.id.btn_dialog_left).performClick();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_dialog_right).performClick();
        assertTrue(room.isFinishing());
        // After the main looper runs, no floating window exists even though overlays are allowed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, floatingPlayer());
    }

    @Test
    public void floatingPlayerWaitsForTheOverlayPermissionAndStartsOnceGranted() {
        // With overlays denied, leaving asks for the permission instead of showing the window.
        ShadowSettings.setCanDrawOverlays(false);
        LivePlayerActivity room = enter("18814000016");
        leave(room);
        assertEquals("小窗口播放，需要开启浮窗权限", ShadowToast.getTextOfLatestToast());
        // The request goes out from the home activity as a start-for-result.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals(null, floatingPlayer());

        // Granting the permission and delivering the result to home must start the floating player
        // on room 1's stream.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
        floating();
        TXLivePlayer player = ReflectionHelpers.getStaticField(LiveUtils.class, "mLivePlayer");
        assertEquals(URL_1, ReflectionHelpers.getField(player, "url"));
    }

    @Test
    public void welfareSheetMarksDoneTasksAndTakenCouponsAndAGotoClosesIt() {
        LivePlayerActivity room = enter("18814000017");
        click(room, R.id.ll_live_player_like);
        waitForToast("点赞成功");
        say(room, "来了");
        waitFor(() -> chat(room).contains("我: 来了"));
        // Takes coupon 501 through the API; it is the first coupon row in the sheet.
        call("api/discount/get.json?discountId=501", token());

        Dialog sheet = welfare(room);
        // The like and chat tasks now read as done, while the share task does not.
        assertEquals(Arrays.asList("每日分享一次直播间", "+20", "去完成", "给直播间点赞1次", "+20", "已完成", "发言", "+20", "已完成"),
                texts(sheet.findViewById(R.id.rv_dialog_get_welfare_daily_task_recycler_view)));
        TextView taken = row(sheet, R.id.rv_dialog_get_welfare_coupon_recycler_view, 0)
                .findViewById(R.id.tv_item_coupon_welfare_right_away_get);
        assertEquals("已领取", taken.getText().toString());
        // A coupon already taken shows a disabled button.
        assertFalse(taken.isEnabled());
        // A task's go button closes the sheet.
        row(sheet, R.id.rv_dialog_get_welfare_daily_task_recycler_view, 0)
                .findViewById(R.id.tv_item_daily_task_goto).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void levelEntryOpensTheFanLevelWithTheTopMarkAndTheThreeTasks() {
        LivePlayerActivity room = enter("18814000018");
        Dialog sheet = welfare(room);
        sheet.findViewById(R.id.tv_dialog_get_welfare_level_explanation).performClick();
        LevelExplanationActivity level = open(LevelExplanationActivity.class, nextIntent());
        waitFor(() -> text(level, R.id.tv_level_note).equals("亲密度达到3600即可升到最高等级"));
        FanLevelProgressView bar = level.findViewById(R.id.flv_layout_fan_level_fan_level_view);
        // The level thresholds are 300, 900, 1800 and 3600, and the top one is also the bar's
        // maximum.
        assertEquals(Arrays.asList(300, 900, 1800, 3600), Arrays.asList(bar.getLevel1(), bar.getLevel2(), bar.getLevel3(), bar.getLevel4()));
        assertEquals(3600, bar.getMaxValue());
        assertEquals(1, bar.getLevelValue());
        List<String> drawn = new ArrayList<>();
        // Draws the bar onto a 600×60 bitmap with a canvas that records text calls instead of
        // drawing them. Exactly one label, made only of digits, must be drawn.
        bar.draw(new Canvas(Bitmap.createBitmap(600, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String t, float x, float y, Paint paint) {
                drawn.add(t);
            }
        });
        assertTrue(drawn.toString(), drawn.size() == 1 && drawn.get(0).matches("\\d+"));
        RecyclerView tasks = laidOut(level.findViewById(R.id.rv_dialog_level_explanation_daily_task_recycler_view));
        assertEquals(Arrays.asList("每日分享一次直播间", "+20", "去完成", "给直播间点赞1次", "+20", "去完成", "发言", "+20", "去完成"),
                texts(tasks));
        // Child 2 is the third task row, and its go button finishes the level screen.
        tasks.getChildAt(2).findViewById(R.id.tv_item_daily_task_goto).performClick();
        assertTrue(level.isFinishing());
    }

    @Test
    public void qrShareToMomentsEndsInWeChatsMessageAndCountsAsTheDaysShare() {
        LivePlayerActivity room = enter("18814000019");
        click(room, R.id.ll_live_player_share);
        pick(latestDialog(), "二维码分享");
        pick(latestDialog(), "分享到朋友圈");
        waitForToast("分享失败，请确认已安装微信");
        // The day's share counts even though the share itself fails, and the score call then
        // reports shareStatus 1.
        assertEquals(1, call("api/appUser/score.json", token()).getJSONObject("object").getIntValue("shareStatus"));
    }

    // ---- helpers ----

    /** Live room 1's row on the server. */
    private JSONObject room() {
        // Index 0 of liveRooms, the seed row for room 1.
        return server.store().list("liveRooms").getJSONObject(0);
    }

    /** Leaves the room with its exit button, as the user does. */
    private void leave(LivePlayerActivity room) {
        // After the exit click, the controller that opened this room is closed so the activity is
        // fully torn down. The main looper then runs work posted during leaving, such as adding
        // the floating window.
        click(room, R.id.fl_live_player_cancel);
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == room) {
                c.close();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A welcome slides in, stays five seconds and fades; the room's next welcome waits for that. */
    private static void letWelcomeFinish() {
        // Seven seconds covers the five-second stay plus the slide-in and the fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    private static void say(LivePlayerActivity room, String line) {
        // Opens the input dialog, types the line and sends it. The dialog must close on send,
        // which does not happen for blank text.
        click(room, R.id.tv_live_player_speak);
        Dialog input = latestDialog();
        ((TextView) input.findViewById(R.id.et_input_text_msg)).setText(line);
        input.findViewById(R.id.btn_input_text_msg_send).performClick();
        assertFalse(input.isShowing());
    }

    /** Opens the welfare sheet and waits for its two coupons and three tasks. */
    private static Dialog welfare(LivePlayerActivity room) {
        click(room, R.id.tv_live_player_welfare_get);
        Dialog sheet = latestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.rv_dialog_get_welfare_coupon_recycler_view);
        RecyclerView tasks = sheet.findViewById(R.id.rv_dialog_get_welfare_daily_task_recycler_view);
        // The sheet's lists fill asynchronously; the seed gives two coupons and three tasks.
        waitFor(() -> coupons.getAdapter().getItemCount() == 2 && tasks.getAdapter().getItemCount() == 3);
        // Both lists are laid out so that row() and texts see child views.
        laidOut(coupons);
        laidOut(tasks);
        return sheet;
    }

    private static View row(Dialog dialog, int list, int index) {
        // index counts laid-out children, which match adapter positions only while the list is
        // scrolled to its top.
        return laidOut(dialog.findViewById(list)).getChildAt(index);
    }

    /** Taps the option with this text in a ListBottomSheetDialog. */
    private static void pick(Dialog sheet, String option) {
        // Scans the laid-out rows for one whose texts contain the option, taps it and stops. The
        // error message lists every text that was found.
        RecyclerView list = laidOut(sheet.findViewById(R.id.rv_list_bottom_sheet));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option + " in " + texts(list));
    }

    private static List<String> chat(LivePlayerActivity room) {
        // The chat lines as the room's chat list shows them after layout; the list is empty when
        // no message has arrived.
        return texts(laidOut(room.findViewById(R.id.rv_live_player_recycler_view)));
    }

    private List<View> floatingViews() {
        // The views added through home's window manager, which is where the floating window goes
        // rather than into an activity's content.
        return ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews();
    }

    /** The floating player window (the video view with the close button over it), or null. */
    private ViewGroup floatingPlayer() {
        for (View v : floatingViews()) {
            // A window counts as the floating player when it is a ViewGroup whose first child is
            // the video view.
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof TXCloudVideoView) {
                return (ViewGroup) v;
            }
        }
        return null;
    }

    private ViewGroup floating() {
        // Waits for the window to appear, then looks it up again to return it.
        waitFor(() -> floatingPlayer() != null);
        return floatingPlayer();
    }

    private static void tap(View v) {
        // A down and an up at (10,10), 50 ms apart.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}

/** Opens the app's screens for the live room tests and closes them after each test. */
abstract class LiveRoomScreens extends AppTestBase {

    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * The home screen that start opened. Rooms use it as their Intent context, and its window
     * manager holds the floating window.
     */
    HomeActivity home;

    /** Screens other tests left open would still take IM messages and the exit event. */
    @Before
    public void dropOtherTestsScreens() {
        // Removes only activity listeners from IM's private listener list; other listeners stay.
        ReflectionHelpers.<List<?>>getField(TIMManager.getInstance(), "listeners").removeIf(l -> l instanceof Activity);
        // Iterates a copy of ActManager's activity list and unregisters each of those activities
        // from the default EventBus.
        for (Activity a : new ArrayList<>(ReflectionHelpers.<List<Activity>>getField(ActManager.get(), "activities"))) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    /** Closes this test's screens once the IM answers already asked for (chat rows' profiles) have come. */
    @After
    public void closeRoomScreens() {
        // awaitIm runs first. Reversing the list closes the newest screens before the ones that
        // opened them, and screens already destroyed are skipped.
        awaitIm();
        Collections.reverse(opened);
        for (ActivityController<? extends Activity> c : opened) {
            if (!c.get().isDestroyed()) {
                c.close();
            }
        }
    }

    /** Logs the phone in and opens the home screen, which logs IM in. */
    void start(String phone) {
        login(phone);
        home = open(HomeActivity.class, null);
        // Waits for IM login so rooms opened afterwards can join their groups.
        waitFor(IMUtil::isLoginIM);
    }

    /** Starts and enters live room 1 as the home feed does. */
    LivePlayerActivity enter(String phone) {
        start(phone);
        return openRoom(phone, "1");
    }

    /** Opens the room and waits until the entry is reported. */
    LivePlayerActivity openRoom(String phone, String id) {
        LivePlayerActivity room = open(LivePlayerActivity.class,
                new Intent(home, LivePlayerActivity.class).putExtra("live_room_id", id));
        // Done once the user has a liveViewers row for this room and the like count parses to more
        // than 0, which means the room's details are on screen.
        waitFor(() -> {
            for (JSONObject row : server.store().rows("liveViewers", me(phone))) {
                if (row.getString("liveId").equals(id)) {
                    return count(room, R.id.tv_live_player_like_count) > 0;
                }
            }
            return false;
        });
        return room;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible. The
        // controller is kept so the @After can close it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    User me(String phone) {
        return server.store().user(phone);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int id) {
        // Parses the label's whole text as an integer, so it fails on empty text or text that is
        // not a number.
        return Integer.parseInt(text(a, id));
    }

}
