package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.MainActivity;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.example.shidiankeji.yuzhibo.bean.RegisterBean;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the API stand-in, as the app's own classes join it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    /** Activities launched by this test, destroyed after it as the system would on leaving. */
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    @Before
    public void pointAtServer() {
        server = ApiServer.get();
        // A test of another Robolectric configuration runs in its own sandbox with its own server,
        // so both settings are pointed at this sandbox's server again.
        BaseApi.BaseApis = server.base();
        System.setProperty("yuzhibo.api", server.base());
        System.setProperty("yuzhibo.im", server.base());
        // FileProvider keeps its roots per process; each Robolectric test has its own folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Starts the app as its launcher would: MainActivity, then each activity the app starts in turn
     * (idling the main looper between them), and answers the one it ends on.
     */
    public static Activity startApp() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.shidiankeji.yuzhibo", MainActivity.class.getName());
        Activity current = launch(MainActivity.class, launcher);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = nextIntent();
            if (next == null || next.getComponent() == null) {
                return current;
            }
            current = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    /**
     * Runs what the test left queued while its screens still stand, logs the IM stand-in out and
     * destroys the screens, so that no screen, session or poll goes on into the next test.
     */
    @After
    public void leaveApp() {
        // HTTP answers still on their way land while their screens stand, not in the next test.
        settled();
        logoutIm();
        closeScreens();
    }

    /** Waits until the app's HTTP requests are answered and their callbacks have run. */
    public static void settled() {
        ThreadPoolExecutor http = ((PriorityExecutor) ReflectionHelpers.getStaticField(HttpTask.class, "HTTP_EXECUTOR"))
                .getThreadPoolExecutor();
        waitFor(() -> http.getActiveCount() == 0 && http.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the IM answers already asked for have come: the stand-in answers in order. */
    public static void awaitIm() {
        boolean[] answered = {false};
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                answered[0] = true;
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                answered[0] = true;
            }
        });
        waitFor(() -> answered[0]);
    }

    public void logoutIm() {
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            boolean[] done = {false};
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    done[0] = true;
                }

                @Override
                public void onSuccess() {
                    done[0] = true;
                }
            });
            waitFor(() -> done[0]);
        }
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Cuts the app off from its server, as a lost network would: its next requests fail to connect. */
    public void offline() {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            BaseApi.BaseApis = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app at its server again after {@link #offline()}. */
    public void online() {
        BaseApi.BaseApis = server.base();
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** A server call as another client would make it; answers the parsed JSON. */
    public JSONObject call(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
            c.setRequestMethod("POST");
            if (token != null) {
                c.setRequestProperty("authentication", token);
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JSON.parseObject(s.hasNext() ? s.next() : "");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs the phone in on the server with its SMS code (registering it first, invited by the seed
     * user YZB001, when it is new) and stores the user as the app does.
     */
    public RegisterBean login(String phone) {
        boolean known = server.store().user(phone) != null;
        call("api/common/msg.json?type=" + (known ? 2 : 1) + "&phone=" + phone, null);
        String code = server.store().smsCode(phone);
        String path = known ? "api/auth/login.json?phone=" + phone + "&code=" + code
                : "api/auth/regByPhone.json?invitationCode=YZB001&phone=" + phone + "&code=" + code;
        RegisterBean user = JSON.parseObject(call(path, null).toJSONString(), RegisterBean.class);
        UserTools.setUser(user);
        return user;
    }

    public static String token() {
        return UserTools.getUser().getObject().getAuthentication();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    /** Destroys what this test launched, as the system would on leaving. */
    private static void closeScreens() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).close();
            } catch (IllegalStateException e) {
                System.out.println("[test] " + launched.get(i).get().getClass().getSimpleName() + " not closed: " + e.getMessage());
            }
        }
        launched.clear();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** The activity the app started last, created as the system would; fails when it is another class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return launch(type, intent);
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays the list out tall enough to hold every row, so its children are its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /** Scrolls the list to its end, as a user's swipe up does, and lets the load-more start. */
    public static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        waitFor(() -> true);
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        // ButterKnife turns its click listeners back on only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String read(InputStream in) {
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }
}
