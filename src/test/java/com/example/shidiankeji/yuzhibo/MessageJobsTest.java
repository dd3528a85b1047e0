/*
 * Robolectric tests for the message tab, the notice list, the customer-service chat and the
 * comment picture viewer, run against the stub server and its IM store. A test seeds messages with
 * imText or imImage, and reads what the app sent through imMsgs and the files map. The helpers
 * turn rows into strings such as a sender prefix, the text and the send state, so whole lists can
 * be compared. Every test first calls newUser, and openChat waits for the IM login and two further
 * IM answers before it hands back the chat.
 */
package com.example.shidiankeji.yuzhibo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.MessageListActivity;
import com.example.shidiankeji.yuzhibo.activity.WebActivity;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.LookOverImageDialog;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.BuyerCommentActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.CustomerServiceActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.PhotoViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stubserver.ImMsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: message tab, notices, customer-service chat, send a picture. */
public class MessageJobsTest extends AppTestBase {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    // ---- jobs ----

    @Test
    public void messageTabListsConversationsNewestFirstAndOpensTheChat() throws Exception {
        // The anchor's message is stored first and the staff message second, so newest-first order
        // puts the staff conversation on top.
        String me = newUser("18813000001");
        server.store().imText("anchor1", "C2C", me, "今晚八点开播");
        server.store().imText("cs1001", "C2C", me, "您好，有什么可以帮您？");
        Activity home = messageTab();
        RecyclerView mine = home.findViewById(R.id.rv_recycler_view);
        RecyclerView tim = ((ConversationLayout) home.findViewById(R.id.conversation_layout)).getConversationList();
        // The app's own list and the IM kit's ConversationLayout list must both show the same two
        // names in the same order.
        waitFor(() -> names(mine).equals(Arrays.asList("客服小美", "主播阿宁"))
                && names(tim).equals(Arrays.asList("客服小美", "主播阿宁")));

        // The app's row opens CustomerServiceActivity with the peer's IM id and the display title
        // as extras.
        row(mine, 0).performClick();
        Intent chat = nextIntent();
        assertEquals(CustomerServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("cs1001", chat.getStringExtra("csIm"));
        assertEquals("客服小美", chat.getStringExtra("title"));
        // The second row of the kit's list is the anchor's conversation, and it opens the same
        // chat screen with that peer.
        row(tim, 1).performClick();
        assertEquals("anchor1", nextIntent().getStringExtra("csIm"));
    }

    @Test
    public void messageTabOpenedBeforeTheImLoginShowsTheConversationsOnceItLogsIn() {
        String me = newUser("18813000014");
        server.store().imText("cs1001", "C2C", me, "您好，有什么可以帮您？");
        // The home screen's own IM login fails offline, so the tab finds IM logged out.
        offline();
        HomeActivity home = launch(HomeActivity.class);
        // settled() lets the failed login finish before the connection returns.
        settled();
        online();
        // The tab opens while IM is still logged out, and the waitFor shows its list fills in once
        // IM logs in.
        click(home, R.id.rb_message);
        RecyclerView mine = home.findViewById(R.id.rv_recycler_view);
        waitFor(() -> names(mine).equals(Arrays.asList("客服小美")));
    }

    @Test
    public void noticesPageTenAtATimeAndATapOpensItsPage() throws Exception {
        newUser("18813000002");
        // Nine older notices are added to the seed, so the list spans two pages.
        List<JSONObject> added = addNotices(9);
        try {
            MessageListActivity notices = openNotices();
            RecyclerView list = notices.findViewById(R.id.message_rc);
            // The first page holds 10 notices, newest first, so a seed notice is on top.
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            assertEquals("五一活动预告", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());

            // Scrolling to the last row of page one loads the next page. A count of 12 shows the
            // second page held only 2 notices.
            list.scrollToPosition(9);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
            row(list, 11).performClick();
            WebActivity page = next(WebActivity.class);
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            // Row 11 is the oldest notice, added.get(8), whose id is 1300 + 9 = 1309. Its page is
            // the server's detail URL for that id.
            assertTrue(url, url.endsWith("api/notice/detail.jhtml?id=" + added.get(8).getString("id")));
            // Fetches the page over HTTP, to check the server renders that notice's title as the
            // heading.
            assertTrue(get(url).contains("<h3>往期公告9</h3>"));
        } finally {
            // Removes the added notices even on failure, so other notice tests see only the seed.
            server.store().list("notices").removeAll(added);
        }
    }

    @Test
    public void chatSendsATextAndShowsWhatTheStaffSends() {
        String me = newUser("18813000003");
        CustomerServiceActivity chat = openChat("cs1001");
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        type(chat, R.id.et_live_room_chat_input, "请问什么时候发货？");
        click(chat, R.id.btn_live_room_chat_send);
        // After a successful send, the own bubble must show the sent state.
        waitFor(() -> bubble(list, 0).equals("我:请问什么时候发货？ 已发送"));
        assertEquals("请问什么时候发货？", text(lastFrom(me)));
        // The server must record the message as sent from this user to cs1001, and the input must
        // be cleared afterwards.
        assertEquals("cs1001", lastFrom(me).to);
        assertEquals("", ((TextView) chat.findViewById(R.id.et_live_room_chat_input)).getText().toString());

        // The anchor message belongs to another conversation and must not appear in this chat.
        // Only the staff reply adds a second row.
        server.store().imText("anchor1", "C2C", me, "今晚八点开播");
        server.store().imText("cs1001", "C2C", me, "今天下午发货");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("我:请问什么时候发货？ 已发送", "客服:今天下午发货"), bubbles(list));
    }

    @Test
    public void sendsAPictureFromTheAlbumAndOpensItInTheViewer() throws Exception {
        String me = newUser("18813000004");
        // Granting storage up front lets the photo button go straight to the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CustomerServiceActivity chat = openChat("cs1001");
        click(chat, R.id.iv_live_room_chat_add);
        click(chat, R.id.ll_photo_layout);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The picker is a GET_CONTENT request for any image type.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File png = png(chat, "album.png");
        // Answers the picker with a file Uri to a PNG the test wrote into the app's files
        // directory.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        waitFor(() -> bubble(list, 0).equals("我:[图] 已发送"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The server must keep exactly the bytes the app uploaded.
        assertArrayEquals(PNG, storedPicture(lastFrom(me)));
        row(list, 0).findViewById(R.id.iv_item_chat_send_image_image).performClick();
        PhotoViewActivity viewer = next(PhotoViewActivity.class);
        // The viewer gets the local file path of a picture sent from this device.
        assertEquals(png.getPath(), viewer.getIntent().getStringExtra("photo_view_url"));
    }

    // ---- rules and error paths ----

    @Test
    public void conversationLoadsTwelveAtATimeAndOlderOnPullDown() {
        String me = newUser("18813000005");
        List<String> all = new ArrayList<>();
        // Fifteen messages, where every third one (i = 3, 6, 9, 12, 15) is from the user to cs1001
        // and the rest are from the staff. For example, i = 3 renders as "我:第3条 已发送" and i = 4 as
        // "客服:第4条".
        for (int i = 1; i <= 15; i++) {
            boolean mine = i % 3 == 0;
            server.store().imText(mine ? me : "cs1001", "C2C", mine ? "cs1001" : me, "第" + i + "条");
            all.add(mine ? "我:第" + i + "条 已发送" : "客服:第" + i + "条");
        }
        // A message in another conversation must not be counted in this chat's pages.
        server.store().imText("anchor1", "C2C", me, "别的会话");
        CustomerServiceActivity chat = openChat("cs1001");
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The first load holds the newest 12 messages, which are messages 4 to 15, i.e. indexes 3
        // to 15 of all.
        assertEquals(all.subList(3, 15), bubbles(list));

        ((SmartRefreshLayout) chat.findViewById(R.id.srl_live_room_chat_refresh_layout)).autoRefresh();
        // A pull-down loads the 3 older messages above the others, giving all 15 in their original
        // order.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(all, bubbles(list));
    }

    @Test
    public void emptyOrBlankInputOffersNoSend() {
        newUser("18813000006");
        CustomerServiceActivity chat = openChat("cs1001");
        View send = chat.findViewById(R.id.btn_live_room_chat_send);
        // isShown also checks the ancestors' visibility, so this catches a hidden button or a
        // hidden container.
        assertFalse(send.isShown());
        // Whitespace-only input must still hide the send button, and any real text shows it.
        type(chat, R.id.et_live_room_chat_input, "   ");
        assertFalse(send.isShown());
        type(chat, R.id.et_live_room_chat_input, "在吗");
        assertTrue(send.isShown());
    }

    @Test
    public void aTextOrPictureTheServerRefusesShowsFailedOnItsAnswer() throws Exception {
        String me = newUser("18813000007");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The server refuses messages to the peer "nobody", so nothing is stored for this user.
        CustomerServiceActivity chat = openChat("nobody");
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        type(chat, R.id.et_live_room_chat_input, "有人吗");
        click(chat, R.id.btn_live_room_chat_send);
        // Waits for the IM call to be answered, so the failed state is visible before the asserts.
        awaitIm();
        assertNull(lastFrom(me));
        assertEquals(Arrays.asList("我:有人吗 发送失败"), bubbles(list));

        click(chat, R.id.iv_live_room_chat_add);
        click(chat, R.id.ll_photo_layout);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(chat, "refused.png"))));
        awaitIm();
        assertNull(lastFrom(me));
        // The refused picture gets its own failed row after the failed text, and the text row
        // keeps its state.
        assertEquals(Arrays.asList("我:有人吗 发送失败", "我:[图] 发送失败"), bubbles(list));
    }

    @Test
    public void aPictureTheStaffSendsArrivesAndOpensInTheViewer() {
        String me = newUser("18813000008");
        CustomerServiceActivity chat = openChat("cs1001");
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        // The server stores the PNG and returns the URL the staff's image message points to.
        String url = server.store().saveFile("staff.png", PNG);
        server.store().imImage("cs1001", "C2C", me, url, "staff-1");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("客服:[图]"), bubbles(list));
        row(list, 0).findViewById(R.id.iv_item_chat_receive_image_image).performClick();
        // For a received picture, the viewer gets the server URL instead of a local path.
        assertEquals(url, next(PhotoViewActivity.class).getIntent().getStringExtra("photo_view_url"));
    }

    @Test
    public void aCameraShotIsSentAndACancelledPickSendsNothing() throws Exception {
        String me = newUser("18813000009");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        CustomerServiceActivity chat = openChat("cs1001");
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        click(chat, R.id.iv_live_room_chat_add);
        click(chat, R.id.ll_photo_layout);
        // A cancelled pick returns no data, and the chat must add no row.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        click(chat, R.id.ll_camera_layout);
        ShadowActivity.IntentForResult shot = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The app names the output file itself through EXTRA_OUTPUT, so the test writes the shot
        // under that Uri's last path segment.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the shot to EXTRA_OUTPUT (a FileProvider Uri for the app's Pictures folder).
        File shotFile = new File(chat.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shotFile)) {
            out.write(PNG);
        }
        // The result carries no data, so the app must read the picture from the output file it
        // chose.
        shadowOf(chat).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor(() -> bubble(list, 0).equals("我:[图] 已发送"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertArrayEquals(PNG, storedPicture(lastFrom(me)));
    }

    @Test
    public void aPictureWithoutPermissionOpensNoPickerAndADenialIsToasted() {
        newUser("18813000010");
        // No permission is granted here, so the photo button must ask for it first.
        CustomerServiceActivity chat = openChat("cs1001");
        click(chat, R.id.iv_live_room_chat_add);
        click(chat, R.id.ll_photo_layout);
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(chat).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Every requested permission is denied, whatever the count requested.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(ShadowToast.showedToast("用户授权失败"));
        // After the denial no picker may start, and the app only shows the failure toast.
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
    }

    @Test
    public void aChatLeftEarlierTakesNoPartInTheNextOne() {
        String me = newUser("18813000013");
        // The first chat is built through a controller so it can be destroyed after its login and
        // first-page answers.
        ActivityController<CustomerServiceActivity> left = Robolectric.buildActivity(CustomerServiceActivity.class, chatIntent("cs1001")).setup();
        waitFor(() -> !TIMManager.getInstance().getLoginUser().isEmpty());
        awaitIm();
        awaitIm();
        left.pause().stop().destroy();

        CustomerServiceActivity chat = openChat("cs1001");
        RecyclerView list = chat.findViewById(R.id.rv_dialog_live_room_chat_recycler_view);
        server.store().imText("cs1001", "C2C", me, "还在吗？");
        // Exactly one row for the new message shows the destroyed chat left nothing behind that
        // adds to or duplicates this one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("客服:还在吗？"), bubbles(list));
    }

    @Test
    public void aCommentPictureOpensTheViewerAtItAndATapClosesIt() {
        newUser("18813000012");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyerCommentActivity.class)
                .putExtra("live_room_id", "1").putExtra("comment_count", 3);
        BuyerCommentActivity comments = launch(BuyerCommentActivity.class, intent);
        RecyclerView list = comments.findViewById(R.id.rv_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        RecyclerView pictures = row(list, 0).findViewById(R.id.rv_live_room_comment_image_recycler_view);
        // The first comment carries two pictures. Tapping the second opens the viewer at index 1
        // with the indicator "2/2".
        assertEquals(2, pictures.getAdapter().getItemCount());
        row(pictures, 1).performClick();
        Dialog viewer = latestDialog();
        assertTrue(viewer instanceof LookOverImageDialog && viewer.isShowing());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_look_over_image_indicator)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.vp_look_over_image);
        assertEquals(1, pager.getCurrentItem());
        // Changing the page updates the indicator to "1/2".
        pager.setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_look_over_image_indicator)).getText().toString());
        // Idles so the pager lays out its pages after the page change.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen.
            // Clicking it must close the dialog.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertFalse(viewer.isShowing());
    }

    @Test
    public void pullingDownTheNoticesStartsOverAtPageOne() throws Exception {
        newUser("18813000011");
        List<JSONObject> added = addNotices(9);
        try {
            MessageListActivity notices = openNotices();
            RecyclerView list = notices.findViewById(R.id.message_rc);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            list.scrollToPosition(9);
            waitFor(() -> list.getAdapter().getItemCount() == 12);

            ((SmartRefreshLayout) notices.findViewById(R.id.refreshLayout)).autoRefresh();
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            list.scrollToPosition(9);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
            row(list, 11).performClick();
            // After the reload, the last row still opens WebActivity.
            assertEquals(WebActivity.class.getName(), nextIntent().getComponent().getClassName());
        } finally {
            server.store().list("notices").removeAll(added);
        }
    }

    // ---- helpers ----

    /** Registers and stores the user; answers the user's IM identifier. */
    private String newUser(String phone) {
        // The login registers the phone, after which the store holds the user and its IM
        // identifier.
        login(phone);
        return server.store().user(phone).im;
    }

    /** From the start to the message tab, once the app is logged in to IM. */
    private Activity messageTab() throws Exception {
        Activity home = startApp();
        // A non-empty login user means the IM login has finished, and the tab needs that before it
        // can list conversations.
        waitFor(() -> !TIMManager.getInstance().getLoginUser().isEmpty());
        click(home, R.id.rb_message);
        // Waits until the tab's view exists, because ll_message is only in the tab's layout.
        waitFor(() -> home.findViewById(R.id.ll_message) != null);
        return home;
    }

    private MessageListActivity openNotices() throws Exception {
        // ll_message is the notice entry on the message tab.
        click(messageTab(), R.id.ll_message);
        return next(MessageListActivity.class);
    }

    /** The extras the message tab gives the chat. */
    private static Intent chatIntent(String peer) {
        // The title is fixed to the staff name whatever the peer is, including "nobody" in the
        // refusal test.
        return new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class)
                .putExtra("csIm", peer).putExtra("title", "客服小美");
    }

    /** The chat as the message tab opens it, once it is logged in to IM and has its first page. */
    private CustomerServiceActivity openChat(String peer) {
        CustomerServiceActivity chat = launch(CustomerServiceActivity.class, chatIntent(peer));
        // Waits for the IM login before counting the two answers mentioned below.
        waitFor(() -> !TIMManager.getInstance().getLoginUser().isEmpty());
        // The login's answer asks for the first page: both are answered after two more calls.
        awaitIm();
        awaitIm();
        return chat;
    }

    /** Old notices (dated before the seed's), oldest last: 往期公告1 .. 往期公告n. */
    private List<JSONObject> addNotices(int n) {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            // Ids run from 1301 to 1309. JSONObject(true) keeps insertion order, and all added
            // notices share one picture URL.
            added.add(new JSONObject(true).fluentPut("id", 1300 + i).fluentPut("title", "往期公告" + i)
                    .fluentPut("content", "第" + i + "期").fluentPut("picturePath", server.store().url("files/notice-1.png"))
                    .fluentPut("createTime", "2019-12-" + (30 - i) + " 10:00:00"));
        }
        server.store().list("notices").addAll(added);
        return added;
    }

    /** The row at the adapter position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // Rows off screen have no view holder, so the list is scrolled first and then polled until
        // layout creates the holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's name: MessageAdapter's tv_cs_name, or the conversation list's title (after its icon letter). */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Only the app's own adapter rows have tv_cs_name. Any other row is read through
            // texts().
            TextView name = row.findViewById(R.id.tv_cs_name);
            out.add(name != null ? name.getText().toString() : texts(row).get(1));
        }
        return out;
    }

    private static List<String> bubbles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each position is scrolled into view in turn through bubble, so the list can be longer
        // than the screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(bubble(list, i));
        }
        return out;
    }

    /** A chat row: "我:text state" for an own one, "客服:text" for the peer's; a picture as [图]. */
    private static String bubble(RecyclerView list, int position) {
        View row = row(list, position);
        TextView sent = row.findViewById(R.id.tv_item_chat_send_text_msg);
        TextView got = row.findViewById(R.id.tv_item_chat_receive_text_msg);
        // Received rows are checked first, by a received text or received image view. They carry
        // no send state.
        if (got != null || row.findViewById(R.id.iv_item_chat_receive_image_image) != null) {
            return "客服:" + (got != null ? got.getText() : "[图]");
        }
        ViewGroup state = row.findViewById(sent != null ? R.id.msv_item_chat_send_text_msg_state_view
                : R.id.msv_item_chat_send_image_msg_state_view);
        // The state view's first child shows a failure and its second shows sending. Neither
        // visible means the message was sent. For example, a failed text renders as "我:有人吗 发送失败".
        String shown = state.getChildAt(0).getVisibility() == View.VISIBLE ? "发送失败"
                : state.getChildAt(1).getVisibility() == View.VISIBLE ? "发送中" : "已发送";
        return "我:" + (sent != null ? sent.getText() : "[图]") + " " + shown;
    }

    /** The user's last message on the server, or null. */
    private ImMsg lastFrom(String im) {
        ImMsg last = null;
        // Locks the store while scanning imMsgs, which the stub server also uses.
        synchronized (server.store()) {
            for (ImMsg m : server.store().imMsgs) {
                // Later matches overwrite earlier ones, so the result is the last message from
                // that id in list order, or null when none is found.
                if (m.from.equals(im)) {
                    last = m;
                }
            }
        }
        return last;
    }

    private static String text(ImMsg m) {
        // Reads the text of the message's first element.
        return m.elems.getJSONObject(0).getString("text");
    }

    /** The bytes the server keeps for the message's picture. */
    private byte[] storedPicture(ImMsg m) {
        String url = m.elems.getJSONObject(0).getString("url");
        // The files map is keyed by the URL's last path segment. A URL ending in /abc.png looks up
        // "abc.png".
        return server.store().files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    private static File png(Activity activity, String name) throws Exception {
        // The file goes in the app's own files directory, and a file Uri to it is what the tests
        // hand back as the picked picture.
        File file = new File(activity.getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    private static String get(String url) throws Exception {
        // A plain GET. read() turns the response body into a string.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return read(in);
        }
    }
}
