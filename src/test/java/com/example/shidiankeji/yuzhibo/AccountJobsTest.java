/*
 * Robolectric tests that drive the account screens against a test server through the AppTestBase
 * helpers, then check what the screens show, which screens they start, and what the server's store
 * holds. Each test logs in with a phone number of its own, so no two tests share a user's rows.
 * The private helpers prepare the cases: they call the server as a second client, place orders,
 * write a red picture to storage, open the me tab, and read texts and started intents. The main
 * looper is idled between steps so that posted work has run before intents are checked.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.AboutMeActivity;
import com.example.shidiankeji.yuzhibo.activity.AgreementActivity;
import com.example.shidiankeji.yuzhibo.activity.BankCradListActivty;
import com.example.shidiankeji.yuzhibo.activity.CouponsActivity;
import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.LoginActivity;
import com.example.shidiankeji.yuzhibo.activity.MyOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.SettingActivity;
import com.example.shidiankeji.yuzhibo.activity.SharePhoneActyivity;
import com.example.shidiankeji.yuzhibo.activity.UpadatPhoneActivity;
import com.example.shidiankeji.yuzhibo.activity.UpdataNameActivity;
import com.example.shidiankeji.yuzhibo.activity.WebViewActivity;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.MessagePromptDialog;
import com.example.shidiankeji.yuzhibo.activity.live.util.Constants;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.service.DownloadService;
import com.example.shidiankeji.yuzhibo.ui.UpdataVersionDialog;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.OrderRoutes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the me tab, profile, nickname, change phone and settings jobs. */
public class AccountJobsTest extends AppTestBase {

    /** A server call as another client, the parameters URL-encoded. */
    private JSONObject post(String path, String token, String... pairs) throws Exception {
        // Arguments alternate name and value. The first pair gets '?' and the rest get '&', and
        // only values are encoded, for example ("x.json", t, "a", "1 2", "b", "3") gives
        // x.json?a=1+2&b=3. An odd number of strings throws at pairs[i + 1].
        StringBuilder url = new StringBuilder(path);
        for (int i = 0; i < pairs.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return call(url.toString(), token);
    }

    /**
     * Throws ClassCastException when the id is not a TextView, and NullPointerException when it is
     * not in the tree.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, including views outside the content area.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Runs the tasks already due on the paused main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started activity's class name, or null. */
    private static String started() {
        // Idles first, so that a click which posts its startActivity has already queued the
        // intent.
        idle();
        Intent intent = nextIntent();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static View meTab(Activity home) {
        // The me fragment is looked up by its tag; it stays null until the tab has been added and
        // its view created, which is why callers poll through waitFor.
        Fragment me = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("me");
        return me == null ? null : me.getView();
    }

    private static int centre(ImageView view) {
        Drawable d = view.getDrawable();
        // Answers 0 while the view holds no bitmap (nothing loaded yet, or another drawable), and
        // 0 never equals Color.RED, so the wait at the end of the avatar test keeps polling.
        if (!(d instanceof BitmapDrawable)) {
            return 0;
        }
        android.graphics.Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Uses AWT's ImageIO on the JVM rather than Android's Bitmap. The file is an opaque
     * size-by-size PNG in which every pixel is pure red.
     */
    private static void writeRed(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, 0xff0000);
            }
        }
        ImageIO.write(image, "png", file);
    }

    /** Logs the phone in with two unpaid orders on the server; answers their ids. */
    private long[] twoOrders(String phone) throws Exception {
        login(phone);
        // The address is the default one, and both orders use it.
        String addressId = post("api/address/add.json", token(), "name", "林一", "phone", phone,
                "address", "浙江省杭州市西湖区", "detailAddress", "文三路1号", "isDefault", "1").getJSONObject("object").getString("id");
        for (int i = 0; i < 2; i++) {
            post("api/order/order.json", token(), "commodityId", "101", "addressId", addressId, "payWay", "AliPay");
        }
        // The store's rows for this user are taken in their stored order, and the first two are
        // taken to be the orders just placed.
        List<JSONObject> orders = server.store().rows("orders", server.store().user(phone));
        return new long[]{orders.get(0).getLongValue("id"), orders.get(1).getLongValue("id")};
    }

    private static Activity meTabOpened() throws Exception {
        Activity home = startApp();
        // Taps the fifth button of the tab group, the me tab; the badge test switches back to it
        // through the same index.
        assertTrue(home instanceof HomeActivity);
        ((RadioGroup) home.findViewById(R.id.group)).getChildAt(4).performClick();
        return home;
    }

    /** The tab fragments are kept app-wide: a home screen hands them back when it is destroyed. */
    private static void destroy(Activity home) {
        // Runs onDestroy directly; every me-tab test ends with it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
    }

    @Test
    public void meTabShowsTheServersProfileAndOrderBadgesAndOpensEachEntry() throws Exception {
        long[] orders = twoOrders("18811000001");
        // With one of the two orders paid, the tab should show 1 waiting for payment and 1 waiting
        // for shipping, and hide the other three badges.
        OrderRoutes.paid(server.store(), orders[0]);
        Activity home = meTabOpened();
        // The profile and the counts load separately, so the wait covers both the visible badge
        // and the loaded nickname.
        waitFor(() -> meTab(home) != null && meTab(home).findViewById(R.id.tv_point_wait_pay).getVisibility() == View.VISIBLE
                && "用户0001".equals(text(meTab(home), R.id.nick_name)));
        View tab = meTab(home);
        assertEquals("1", text(tab, R.id.tv_point_wait_pay));
        assertEquals("1", text(tab, R.id.tv_point_wait_ship));
        for (int id : new int[]{R.id.tv_point_wait_receipt, R.id.tv_point_complete, R.id.tv_point_refund}) {
            assertEquals(View.GONE, tab.findViewById(id).getVisibility());
        }

        // entries and screens are parallel arrays: tapping entries[i] must start screens[i]. Both
        // the protocol and the privacy rows open the web view screen.
        int[] entries = {R.id.layout_aboutmessage, R.id.layout_order, R.id.layout_coupons, R.id.layout_bankcard,
                R.id.layout_setting, R.id.tv_user_protocol, R.id.tv_privacy};
        Class<?>[] screens = {AboutMeActivity.class, MyOrderActivity.class, CouponsActivity.class,
                BankCradListActivty.class, SettingActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
        int[] statuses = {R.id.wait_pay, R.id.ll_wait_send, R.id.ll_wait_goods, R.id.ll_finish, R.id.ll_refound};
        // Each status row must open the order list with its own index as the stats extra, from 0
        // for waiting payment to 4 for refunds. Idling between taps keeps each intent apart.
        for (int stats = 0; stats < statuses.length; stats++) {
            tab.findViewById(statuses[stats]).performClick();
            Intent intent = nextIntent();
            assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(stats, intent.getIntExtra("stats", -1));
            idle();
        }
        destroy(home);
    }

    @Test
    public void meTabBadgesFollowTheOrdersWhenTheTabIsShownAgain() throws Exception {
        long[] orders = twoOrders("18811000012");
        Activity home = meTabOpened();
        // Both orders start unpaid, so the badge first reads 2.
        waitFor(() -> meTab(home) != null && "2".equals(text(meTab(home), R.id.tv_point_wait_pay)));
        // After both are paid and one is shipped, the expected counts are 0 waiting payment (badge
        // hidden), 1 waiting shipping and 1 waiting receipt.
        OrderRoutes.paid(server.store(), orders[0]);
        OrderRoutes.paid(server.store(), orders[1]);
        OrderRoutes.ship(server.store(), orders[1]);
        RadioGroup tabs = home.findViewById(R.id.group);
        // Leaving for the first tab and coming back must make the me tab fetch the counts again;
        // otherwise the old 2 would stay.
        tabs.getChildAt(0).performClick();
        idle();
        tabs.getChildAt(4).performClick();
        View tab = meTab(home);
        waitFor(() -> tab.findViewById(R.id.tv_point_wait_pay).getVisibility() == View.GONE);
        assertEquals("1", text(tab, R.id.tv_point_wait_ship));
        assertEquals("1", text(tab, R.id.tv_point_wait_receipt));
        destroy(home);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsTheServersInfoAndANewAvatarPickedCroppedUploadedAndSaved() throws Exception {
        login("18811000002");
        long id = server.store().user("18811000002").id;
        // The default address gives the profile's address line a value to show.
        post("api/address/add.json", token(), "name", "林二", "phone", "18811000002",
                "address", "安徽省黄山市屯溪区", "detailAddress", "老街2号", "isDefault", "1");
        // Storage must be mounted for the picture and the crop output to be written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AboutMeActivity about = launch(AboutMeActivity.class);
        waitFor(() -> "手机号:18811000002".equals(text(about, R.id.user_phone)));
        assertEquals("用户0002", text(about, R.id.name));
        assertEquals("id  " + id, text(about, R.id.user_id));
        assertEquals("安徽省黄山市屯溪区", text(about, R.id.user_adress));

        click(about, R.id.updata_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The avatar tap shows a popup whose album choice must start an ACTION_PICK.
        popup.getContentView().findViewById(R.id.tvSelectPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery answers a picture on the storage, the crop screen writes its square where asked.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/pick.png");
        writeRed(picture, 800);
        // A file uri is returned as the album's answer, and the app must then start the crop on
        // it.
        shadowOf(about).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(about).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop must ask for a 480-pixel-wide output.
        assertEquals(480, crop.intent.getIntExtra("outputX", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the crop app and writes a 480-pixel red square to the requested output
        // path. The result intent is empty because the image travels only through that file.
        writeRed(new File(output.getPath()), 480);
        shadowOf(about).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        waitForToast("修改成功");
        String avatar = server.store().user("18811000002").avatar;
        // The avatar url must sit under the server's files path; the remainder is the key of the
        // stored upload.
        assertTrue(avatar, avatar.startsWith(server.base() + "files/"));
        byte[] stored = server.store().files.get(avatar.substring((server.base() + "files/").length()));
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(stored));
        // The centre of the 480 square, masked to RGB, must be red, which shows the cropped
        // picture itself was uploaded.
        assertEquals(0xff0000, uploaded.getRGB(240, 240) & 0xffffff);

        // Back on the profile, it shows the server's new avatar.
        ActivityController<AboutMeActivity> again = Robolectric.buildActivity(AboutMeActivity.class).setup();
        // A freshly built profile loads the head image from the server; Color.RED is opaque red,
        // so the centre pixel must match it exactly.
        ImageView head = again.get().findViewById(R.id.head_iv);
        waitFor(() -> centre(head) == Color.RED);
    }

    @Test
    public void nicknameIsSavedOnTheServerAndTheProfileShowsItOnResume() throws Exception {
        login("18811000003");
        // Built through a controller so that it can be paused and resumed later.
        ActivityController<AboutMeActivity> profile = Robolectric.buildActivity(AboutMeActivity.class).setup();
        waitFor(() -> "用户0003".equals(text(profile.get(), R.id.nick_name)));
        click(profile.get(), R.id.ll_nickname);
        UpdataNameActivity edit = next(UpdataNameActivity.class);
        type(edit, R.id.updataname, "小满");
        click(edit, R.id.updata);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("小满", server.store().user("18811000003").nickName);
        // Pausing and resuming must refresh the nickname from the server.
        profile.pause().resume();
        waitFor(() -> "小满".equals(text(profile.get(), R.id.nick_name)));
    }

    @Test
    public void anEmptyNicknameIsRefusedWithTheServersMessage() throws Exception {
        login("18811000009");
        UpdataNameActivity edit = launch(UpdataNameActivity.class);
        // Two spaces are a non-empty string, yet the server's refusal must be shown and the stored
        // nickname left as it was.
        type(edit, R.id.updataname, "  ");
        click(edit, R.id.updata);
        waitForToast("昵称不能为空");
        assertEquals("用户0009", server.store().user("18811000009").nickName);
    }

    /** One tap on the code view asks for the code. */
    private static void sendCode(Activity activity) {
        // Idling first lets the view's pending setup run before the tap.
        idle();
        click(activity, R.id.code_send);
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewPhone() throws Exception {
        login("18811000004");
        long id = server.store().user("18811000004").id;
        UpadatPhoneActivity current = launch(UpadatPhoneActivity.class);
        waitFor(() -> "18811000004".equals(text(current, R.id.phonenumber)));
        sendCode(current);
        // The code is read from the store once the server has issued one for that phone, then
        // typed the way a user would.
        waitFor(() -> server.store().smsCode("18811000004") != null);
        type(current, R.id.edit_code, server.store().smsCode("18811000004"));
        click(current, R.id.ok_nexet);
        // The check runs asynchronously, so the test waits until a started activity is queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SharePhoneActyivity change = next(SharePhoneActyivity.class);

        type(change, R.id.phonenumber, "18811000005");
        sendCode(change);
        waitFor(() -> server.store().smsCode("18811000005") != null);
        type(change, R.id.edit_code, server.store().smsCode("18811000005"));
        click(change, R.id.ok_nexet);
        waitForToast("手机号修改成功");
        assertTrue(change.isFinishing());
        // The same id under the new phone, with the old phone gone, shows the account was moved
        // rather than copied.
        assertEquals(id, server.store().user("18811000005").id);
        assertNull(server.store().user("18811000004"));
        // The countdowns of both screens end with them: a later tick finds no view.
        leaveApp();
        // 61 s is past the full 60 s count, so every tick and the finish would have been due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void changePhoneRefusesAnEmptyCodeAndShowsTheServersMessageForAWrongOne() throws Exception {
        login("18811000006");
        UpadatPhoneActivity current = launch(UpadatPhoneActivity.class);
        waitFor(() -> "18811000006".equals(text(current, R.id.phonenumber)));
        click(current, R.id.ok_nexet);
        // Compared exactly, leading space included; no code has been asked for yet.
        assertEquals(" 请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode(current);
        waitFor(() -> server.store().smsCode("18811000006") != null);
        // Picks a code that is sure to differ from the real one.
        String wrong = server.store().smsCode("18811000006").equals("123456") ? "654321" : "123456";
        type(current, R.id.edit_code, wrong);
        click(current, R.id.ok_nexet);
        waitForToast("验证码错误");
        // A wrong code must start no next screen and leave the user in place.
        assertNull(nextIntent());
        assertTrue(server.store().user("18811000006") != null);
    }

    /** The install screen the app started, or null (the permission request is started too). */
    private static Intent installer() {
        // Takes the queued intents in turn, skipping any that are not ACTION_VIEW, and answers the
        // first view intent.
        for (Intent intent = nextIntent(); intent != null; intent = nextIntent()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void settingsShowsTheVersionOffersTheUpdateAndDownloadsTheApkForInstall() throws Exception {
        login("18811000007");
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals("当前版本 1.0.0", text(settings, R.id.version));
        // The update offer appears only after the version check answers, so the test polls for it.
        waitFor(() -> latestDialog() instanceof UpdataVersionDialog && latestDialog().isShowing());
        Dialog offer = latestDialog();
        assertEquals("发现新版本是否更新", text(offer.getWindow().getDecorView(), R.id.tv_cancel_or_ok_message));
        offer.findViewById(R.id.tv_cancel_or_ok_ok).performClick();
        assertFalse(offer.isShowing());

        // Accepting must start DownloadService with the seed's url as the URL extra.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        String url = server.store().seed.getJSONObject("version").getString("url");
        assertEquals(url, start.getStringExtra("URL"));
        // Robolectric does not run services that are only started, so the test builds the service
        // and delivers the same intent itself.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        waitForToast("下载完成");
        File apk = new File(Constants.APP_DOWNLOAD + "yuzhibo-1.1.0.apk");
        // The saved apk must match the server's bytes exactly.
        assertArrayEquals(server.store().files.get("yuzhibo-1.1.0.apk"), Files.readAllBytes(apk.toPath()));
        Intent install = installer();
        // The install intent must carry the apk MIME type and point at the downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("yuzhibo-1.1.0.apk"));
    }

    @Test
    public void aDownloadTheServerCannotServeShowsFailureAndLeavesNoFile() throws Exception {
        JSONObject version = server.store().seed.getJSONObject("version");
        String url = version.getString("url");
        // The seed is shared with the other tests; the finally block puts the url back even when
        // an assertion fails.
        version.put("url", server.base() + "files/yuzhibo-missing.apk");
        try {
            login("18811000013");
            launch(SettingActivity.class);
            waitFor(() -> latestDialog() instanceof UpdataVersionDialog);
            latestDialog().findViewById(R.id.tv_cancel_or_ok_ok).performClick();
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
            waitForToast("下载失败");
            // A failed download must leave no partial file and must start no installer.
            assertFalse(new File(Constants.APP_DOWNLOAD + "yuzhibo-missing.apk").exists());
            assertNull(installer());
        } finally {
            version.put("url", url);
        }
    }

    @Test
    public void aDownloadServiceRestartedWithoutItsIntentStopsQuietly() {
        // A null intent together with START_FLAG_RETRY is how the system restarts a service; it
        // must answer not sticky and stop itself.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void settingsWithNoNewerVersionShowsTheCodesMessage() throws Exception {
        JSONObject version = server.store().seed.getJSONObject("version");
        String latest = version.getString("version");
        // Making the latest version equal the app's own version means no update is offered;
        // finally restores it for the other tests.
        version.put("version", "1.0.0");
        try {
            login("18811000010");
            launch(SettingActivity.class);
            waitForToast("暂无更新版本");
            assertFalse(latestDialog() instanceof UpdataVersionDialog);
        } finally {
            version.put("version", latest);
        }
    }

    @Test
    public void settingsLogoutEndsTheSessionLogsOutOfImAndOpensLogin() throws Exception {
        login("18811000008");
        String token = token();
        // IM credentials come from the server, and the test logs into IM itself so that logout has
        // an IM session to end.
        JSONObject im = call("api/appUser/im.json", token).getJSONObject("object");
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        boolean[] in = {false};
        IMUtil.loginIM(im.getString("identifier"), im.getString("userSig"), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                in[0] = true;
            }
        });
        waitFor(() -> in[0]);
        SettingActivity settings = launch(SettingActivity.class);
        waitFor(() -> "用户0008".equals(text(settings, R.id.nick_name)));
        // The screen checks the version as it opens; its update offer comes first.
        waitFor(() -> latestDialog() instanceof UpdataVersionDialog);
        click(settings, R.id.exit_user);
        // The dialog shown after the exit tap is the confirmation dialog, and its right button
        // confirms.
        MessagePromptDialog dialog = (MessagePromptDialog) latestDialog();
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        // Both the stored user and the IM login must be cleared before the login screen is
        // checked.
        waitFor(() -> UserTools.getUser() == null && TIMManager.getInstance().getLoginUser().isEmpty());
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(settings.isFinishing());
        // The server must answer the old token with code 10001, which shows the session ended on
        // the server too.
        assertEquals("10001", call("api/appUser/info.json", token).getString("code"));
    }

    @Test
    public void aUserClearedOnTheDeviceSendsNoOldTokenAfter() throws Exception {
        login("18811000014");
        SettingActivity settings = launch(SettingActivity.class);
        waitFor(() -> "用户0014".equals(text(settings, R.id.nick_name)));
        // Cleared here alone, as an IM kick does: the server still knows the old token.
        UserTools.setUser(null);
        // With no stored user, this screen must lead to the login screen; the poll discards any
        // other intents on the way.
        SettingActivity after = launch(SettingActivity.class);
        waitFor(() -> {
            Intent next = nextIntent();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The nickname stays empty, because no profile was loaded with the old token.
        assertEquals("", text(after, R.id.nick_name));
    }

    @Test
    public void settingsLinksOpenTheAgreementPrivacyAndProfilePages() throws Exception {
        login("18811000011");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.ll_xieyi);
        assertEquals(AgreementActivity.class.getName(), started());
        click(settings, R.id.ll_privacy);
        Intent privacy = nextIntent();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy link is built from the server base and article 5.
        assertEquals(server.base() + "api/view/article/5.jhtml", privacy.getStringExtra(WebViewActivity.WEB_URL));
        WebView page = launch(WebViewActivity.class, privacy).findViewById(R.id.wv_web_view);
        // The web view screen opened with that intent must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // Idling clears the posted work left by the web view launch before the last link is
        // tapped.
        idle();
        click(settings, R.id.ll_head);
        assertEquals(AboutMeActivity.class.getName(), started());
    }
}
