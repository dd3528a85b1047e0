/*
 * Robolectric tests drive the live room's comment screens and its customer-service chat against a
 * stub server whose store the tests seed and inspect. Each test enters a room or logs in with its
 * own phone number. It then opens a screen by clicking or by a direct intent, waits for the
 * asynchronous load and checks the text of the laid-out RecyclerView rows. enter, open, click,
 * waitFor, texts, laidOut and server come from the inherited LiveRoomScreens side. The helpers at
 * the end seed room 2 with comments, build the group message body the room's chat list shows,
 * search the stub IM store for sent messages and fake a finger drag.
 */
package com.example.shidiankeji.yuzhibo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.BuyerCommentSheetDialog;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.BuyerCommentActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LiveRoomChatActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LiveRoomCommentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ImMsg;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the live room's comment lists and its service chat. */
public class LiveRoomSheetsJobsTest extends LiveRoomScreens {

    @Test
    public void buyerCommentsOpenFromTheRoomWithItsCountAndItsComments() {
        LivePlayerActivity room = enter("18814000021");
        // The header is read before the click so it can be compared with the count label on the
        // comment screen.
        String header = text(room, R.id.tv_live_player_buyer_comment);
        click(room, R.id.tv_live_player_buyer_comment);
        // nextIntent is the intent the click started, so the screen opens exactly as the room
        // asked for it.
        BuyerCommentActivity comments = open(BuyerCommentActivity.class, nextIntent());
        RecyclerView list = comments.findViewById(R.id.rv_recycler_view);
        // Comments load asynchronously, so nothing is checked until the adapter holds at least one
        // item.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(header, text(comments, R.id.tv_comment_comment));
        // The header must be the label followed by the loaded count: with three comments it reads
        // "买家评论3".
        assertEquals(header, "买家评论" + list.getAdapter().getItemCount());
        List<String> shown = texts(laidOut(list));
        assertTrue(shown.contains("面霜很好推开，用了一周脸不干了。"));
        assertTrue(shown.indexOf("面霜很好推开，用了一周脸不干了。") < shown.indexOf("主播讲得很细，物流也快。"));
        // The tea comment that room 2's sheet shows must not leak into this room's list.
        assertFalse(shown.contains("茶香很正，耐泡。"));
        click(comments, R.id.iv_cancel);
        assertTrue(comments.isFinishing());
    }

    @Test
    public void buyerCommentSheetShowsItsRoomsCommentsFiveAtATimeAndThenSaysNoMore() {
        // Twelve comments in room 2 make the paging traceable: pages of five give 5, then 10, then
        // 12.
        commentsInRoom2(12);
        LivePlayerActivity room = enter("18814000022");
        BuyerCommentSheetDialog sheet = new BuyerCommentSheetDialog(room, "2");
        sheet.show();
        RecyclerView list = sheet.findViewById(R.id.rv_dialog_buyer_comment_recycler_view);
        // Each count expects one adapter item beyond the comments, so the first page of five gives
        // 6.
        waitFor(() -> list.getAdapter().getItemCount() == 5 + 1);
        assertTrue(texts(laidOut(list)).contains("茶香很正，耐泡。"));
        // The drag up to the end asks for the next page, taking 5 comments to 10.
        dragUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 1);
        // A full page may have more after it.
        assertFalse(texts(laidOut(list)).contains("没有更多了"));
        dragUp(list);
        // The third page holds only 12 − 10 = 2 comments, fewer than five, so the no-more text
        // must now be among the rows.
        waitFor(() -> list.getAdapter().getItemCount() == 12 + 1);
        assertTrue(texts(laidOut(list)).contains("没有更多了"));
        sheet.findViewById(R.id.btn_dialog_buyer_comment_cancel).performClick();
        assertFalse(sheet.isShowing());

        // A second sheet on the same activity, for room 1, shows that the room id given to the
        // constructor selects the comments.
        BuyerCommentSheetDialog room1 = new BuyerCommentSheetDialog(room, "1");
        room1.show();
        RecyclerView first = room1.findViewById(R.id.rv_dialog_buyer_comment_recycler_view);
        waitFor(() -> first.getAdapter().getItemCount() > 1);
        assertTrue(texts(laidOut(first)).contains("面霜很好推开，用了一周脸不干了。"));
        assertFalse(texts(first).contains("茶香很正，耐泡。"));
        room1.dismiss();
    }

    @Test
    public void anchorCommentScreenStartedDirectlyListsTheRoomsComments() {
        login("18814000023");
        // The screen is started directly with the room id extra rather than from the room.
        LiveRoomCommentActivity screen = open(LiveRoomCommentActivity.class,
                new Intent().putExtra("live_room_id", "1"));
        RecyclerView list = screen.findViewById(R.id.rv_live_room_comment_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> shown = texts(laidOut(list));
        assertTrue(shown.contains("晴天"));
        assertTrue(shown.contains("洁面乳泡沫细，洗完不紧绷，回购了。"));
        click(screen, R.id.tv_title_toolbar_left);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anchorCommentScreenLoadsTheNextPageAtTheEnd() {
        commentsInRoom2(12);
        login("18814000026");
        LiveRoomCommentActivity screen = open(LiveRoomCommentActivity.class,
                new Intent().putExtra("live_room_id", "2"));
        RecyclerView list = screen.findViewById(R.id.rv_live_room_comment_recycler_view);
        // With twelve comments seeded, an exact count of 10 shows that this screen's first page
        // holds ten and stopped there.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        laidOut(list);
        list.scrollToPosition(9);
        // A load-more that fails offline is asked for again by the next one.
        offline();
        // The large scroll reaches the list's end while offline, so this load-more fails.
        list.scrollBy(0, 100000);
        settled();
        online();
        // Back online, the pull at the end repeats the load, and the list must grow past ten with
        // a seeded comment among the rows.
        HomeJobsTest.pullUp(list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertTrue(texts(laidOut(list)).contains("第1次回购"));
    }

    @Test
    public void roomServiceChatOpensFromTheRoomAndChatsWithItsServiceAccount() {
        LivePlayerActivity room = enter("18814000024");
        // The store's record gives the IM id the chat sends from and the reply is addressed to.
        User me = server.store().user("18814000024");
        click(room, R.id.rl_live_player_customer_service);
        LiveRoomChatActivity chat = open(LiveRoomChatActivity.class, nextIntent());
        assertEquals("客服-客服小美", text(chat, R.id.tv_dialog_live_room_chart_customer_service));
        // The send button stays hidden until the input holds text.
        assertEquals(View.GONE, chat.findViewById(R.id.btn_live_room_chat_send).getVisibility());
        type(chat, R.id.et_live_room_chat_input, "直播间的券能叠加吗");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_live_room_chat_send).getVisibility());
        click(chat, R.id.btn_live_room_chat_send);
        // Sending is asynchronous, so the test waits until the stub IM store holds a message from
        // this user to cs1001 with the text.
        waitFor(() -> sent(me.im, "cs1001", "直播间的券能叠加吗"));
        assertTrue(lines(chat).contains("直播间的券能叠加吗"));

        // A C2C text pushed from the service account to the user must turn up as a row.
        server.store().imText("cs1001", "C2C", me.im, "可以叠加店铺满减");
        waitFor(() -> lines(chat).contains("可以叠加店铺满减"));

        // A received picture counts as shown only once the last row's receive-image view has a
        // drawable, i.e. the file loaded.
        server.store().imImage("cs1001", "C2C", me.im, server.store().url("files/cs-coupon.png"), "cs-pic-1");
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        waitFor(() -> {
            View last = laidOut(list).getChildAt(list.getChildCount() - 1);
            ImageView image = last.findViewById(R.id.iv_item_chat_receive_image_image);
            return image != null && image.getDrawable() != null;
        });
    }

    @Test
    public void roomServiceChatShowsEarlierMessagesInOrderAndKeepsRepliesAndRoomLinesApart() {
        LivePlayerActivity room = enter("18814000025");
        User me = server.store().user("18814000025");
        // Two messages stored before the chat opens act as history: the user's question, then the
        // service's answer, which must keep that order.
        server.store().imText(me.im, "C2C", "cs1001", "上次的面霜到了吗");
        server.store().imText("cs1001", "C2C", me.im, "已经签收了哦");
        click(room, R.id.rl_live_player_customer_service);
        LiveRoomChatActivity chat = open(LiveRoomChatActivity.class, nextIntent());
        waitFor(() -> lines(chat).contains("已经签收了哦"));
        List<String> shown = lines(chat);
        assertTrue(shown.indexOf("上次的面霜到了吗") < shown.indexOf("已经签收了哦"));

        // A busy room: its lines and the service's reply come in together.
        server.store().imText("anchor1", "Group", "room1", line("三号链接上架了"));
        server.store().imText("cs1001", "C2C", me.im, "还有别的问题吗");
        server.store().imText("anchor1", "Group", "room1", line("五号链接马上开抢"));
        waitFor(() -> lines(chat).contains("还有别的问题吗"));
        // The room list renders a line as level, nickname and text: level "Lv4" and nickname 主播阿宁
        // give "Lv4- 主播阿宁: 三号链接上架了".
        waitFor(() -> texts(laidOut(room.findViewById(R.id.rv_live_player_recycler_view)))
                .containsAll(Arrays.asList("Lv4- 主播阿宁: 三号链接上架了", "Lv4- 主播阿宁: 五号链接马上开抢")));
        // Both group lines contain "链接", so no chat row may contain it.
        for (String line : lines(chat)) {
            assertFalse(line.contains("链接"));
        }
    }

    @Test
    public void roomServiceChatShowsTheTimeOnlyOverTheFirstOfMessagesCloseInTime() {
        LivePlayerActivity room = enter("18814000072");
        User me = server.store().user("18814000072");
        // Ten messages stored back to back fall close in time, so only the first should carry a
        // time label.
        for (int i = 1; i <= 10; i++) {
            server.store().imText("cs1001", "C2C", me.im, "第" + i + "款新品到了");
        }
        click(room, R.id.rl_live_player_customer_service);
        LiveRoomChatActivity chat = open(LiveRoomChatActivity.class, nextIntent());
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(0);
        waitFor(() -> true);
        // Row by row down the list: only row 0 shows the time, also in rows scrolled in.
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(row) == 0 ? View.VISIBLE : View.GONE,
                        row.findViewById(R.id.tv_item_time).getVisibility());
            }
            list.scrollBy(0, 77);
        }
        // Leaving while the rows' sender profiles are still on their way: their answers find it closed.
        list.getAdapter().notifyDataSetChanged();
        laidOut(list);
        opened.get(opened.size() - 1).close();
        awaitIm();
    }

    @Test
    public void serviceChatClosedAndOpenedAgainStillGetsTheReply() {
        LivePlayerActivity room = enter("18814000027");
        User me = server.store().user("18814000027");
        click(room, R.id.rl_live_player_customer_service);
        LiveRoomChatActivity first = open(LiveRoomChatActivity.class, nextIntent());
        // The first chat's IM setup finishes before the screen is cancelled.
        awaitIm();
        click(first, R.id.iv_dialog_live_room_chat_cancel);
        assertTrue(first.isFinishing());
        // The first screen is closed before the second opens, so the later reply has to reach the
        // new screen.
        opened.get(opened.size() - 1).close();
        click(room, R.id.rl_live_player_customer_service);
        LiveRoomChatActivity again = open(LiveRoomChatActivity.class, nextIntent());
        // The reply is stored only after reopening, so only the new screen can show it.
        server.store().imText("cs1001", "C2C", me.im, "刚才的问题解决了吗");
        waitFor(() -> lines(again).contains("刚才的问题解决了吗"));
    }

    @Test
    public void roomServiceChatMarksATextOrPictureItCouldNotSendAsFailed() throws Exception {
        start("18814000030");
        // The storage read permission is granted up front so picking a picture is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Opened directly with csIm "nobody"; both the text and the picture sent to it must end
        // marked failed.
        LiveRoomChatActivity chat = open(LiveRoomChatActivity.class, new Intent(home, LiveRoomChatActivity.class)
                .putExtra("csIm", "nobody").putExtra("csName", "客服小美").putExtra("roomId", "1"));
        awaitIm();
        type(chat, R.id.et_live_room_chat_input, "在吗");
        click(chat, R.id.btn_live_room_chat_send);
        awaitIm();
        click(chat, R.id.iv_live_room_chat_add);
        click(chat, R.id.ll_photo_layout);
        File picture = new File(chat.getFilesDir(), "room-refused.png");
        // A three-byte file is written so the picker result points at a real file.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        awaitIm();
        RecyclerView list = laidOut(chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view));
        // Exactly two rows: the text bubble, then the picture bubble, in sending order.
        assertEquals(2, list.getChildCount());
        assertTrue(failed(list.getChildAt(0).findViewById(R.id.msv_item_chat_send_text_msg_state_view)));
        assertTrue(failed(list.getChildAt(1).findViewById(R.id.msv_item_chat_send_image_msg_state_view)));
    }

    // ---- helpers ----

    /** Adds other buyers' comments to live room 2 until it has at least n. */
    private void commentsInRoom2(int n) {
        // Existing room 2 comments are counted so only the shortfall is added: with 3 present and
        // n = 12, indices 3 to 11 add nine.
        int have = 0;
        for (Object o : server.store().list("liveComments")) {
            if ("2".equals(((JSONObject) o).getString("liveId"))) {
                have++;
            }
        }
        for (int i = have; i < n; i++) {
            // JSONObject(true) keeps field insertion order. Each added comment's content and
            // createTime day come from its index, the day being i + 1 padded to two digits.
            server.store().list("liveComments").add(new JSONObject(true).fluentPut("liveId", "2")
                    .fluentPut("username", "茶友" + i).fluentPut("userPic", server.store().url("files/buyer-9.png"))
                    .fluentPut("content", "第" + i + "次回购").fluentPut("createTime", String.format("2020-03-%02d 10:00:00", i + 1))
                    .fluentPut("picList", new ArrayList<>()));
        }
    }

    /** A room chat line of the anchor, as the room's group carries it. */
    private static String line(String text) {
        // The text is spliced into the JSON unescaped, so it must hold no quote or backslash.
        return "{\"type\":1,\"nickname\":\"主播阿宁\",\"text\":\"" + text + "\",\"level\":\"Lv4\"}";
    }

    private boolean sent(String from, String to, String text) {
        // The store is locked while its message list is walked, so no other holder of the same
        // lock changes it mid-loop.
        synchronized (server.store()) {
            for (ImMsg m : server.store().imMsgs) {
                // The match is a substring test on the serialized elements, so longer texts that
                // contain the wanted text count too.
                if (m.from.equals(from) && m.to.equals(to) && m.elems.toJSONString().contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> lines(LiveRoomChatActivity chat) {
        return texts(laidOut(chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view)));
    }

    /** A sent bubble's state view shows its failed mark (its first child). */
    private static boolean failed(ViewGroup state) {
        return state.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** A finger drag up the list and off it, as when reading to its end. */
    private static void dragUp(RecyclerView list) {
        // All three events share one down time. The finger goes down at y 600, moves to 300 after
        // 400 ms and lifts there after 2000 ms: a 300-pixel upward drag at x 100.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}
