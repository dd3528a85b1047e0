/*
 * Hosts the app's five tab fragments in one container and switches them from a RadioGroup by
 * hiding all of them, then showing or adding the chosen one. After recreation, the fragments the
 * manager restored are found again by tag, so they are reused rather than added a second time. At
 * start it also logs in to the IM service with credentials fetched from the server, unless a login
 * already exists. It listens on EventBus for ExitLivePlayEvent to resume a live stream in a
 * floating window once the overlay permission is granted. Pressing back twice within two seconds
 * exits the process.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.ExitLivePlayEvent;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.LiveUtils;
import com.example.shidiankeji.yuzhibo.activity.live.util.MEIZU;
import com.example.shidiankeji.yuzhibo.activity.live.util.MIUI;
import com.example.shidiankeji.yuzhibo.activity.live.util.PermissionUtils;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.IMLoginResult;
import com.example.shidiankeji.yuzhibo.fragment.HomeFragment;
import com.example.shidiankeji.yuzhibo.fragment.MallFragment;
import com.example.shidiankeji.yuzhibo.fragment.MeFragment;
import com.example.shidiankeji.yuzhibo.fragment.MessageFragment;
import com.example.shidiankeji.yuzhibo.fragment.VipFragment;
import com.jaeger.library.StatusBarUtil;
import com.tencent.imsdk.TIMCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    /**
     * Request code for the overlay-permission settings screen, matched in onActivityResult.
     */
    private final int WINDOWS_ALERT_REQUEST_CODE = 1110;
    /**
     * Kept from the last ExitLivePlayEvent so playback can start after the permission screen
     * returns.
     */
    private String playUrl;
    @BindView(R.id.group)
    RadioGroup radioGroup;
    //首页fragment
    private HomeFragment homeFragment;
    //消息fragment
    private MessageFragment messageFragment;
    //购物fragment
    private MallFragment mallFragment;
    //个人
    private MeFragment meFragment;
    //vipfragment
    private VipFragment vipFragment;

    @Override
    public int getContentViewId() {
        // The status bar is set up here, before the layout id is handed back.
        setStatusBar();
        return R.layout.activity_home;
    }

    /**
     * Room id from the same event, passed with playUrl to LiveUtils.startPlay.
     */
    private String liveRoomId;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fragments the manager restored after recreation are picked up by the tags used when
        // adding them; on a first start all five are null.
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = (HomeFragment) fm.findFragmentByTag("home");
        messageFragment = (MessageFragment) fm.findFragmentByTag("message");
        vipFragment = (VipFragment) fm.findFragmentByTag("vip");
        mallFragment = (MallFragment) fm.findFragmentByTag("mall");
        meFragment = (MeFragment) fm.findFragmentByTag("me");
        initFragment();
        init();
        // Registered here and unregistered in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this);

        // Credentials are fetched only when IMUtil reports no IM login.
        if (!IMUtil.isLoginIM()) {
            getIMLoginInfo();
        }


    }

    private void getIMLoginInfo() {
        Http.http().url("api/appUser/im.json")
                .post()
                .request(new HttpCallback<IMLoginResult>() {
                    @Override
                    public void success(IMLoginResult result) {
                        // A response that is not successful shows the server's message instead of
                        // logging in.
                        if (result.isSuccess()) {
                            loginIM(result.getObject().getIdentifier(), result.getObject().getUserSig());
                        } else {
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });
    }

    private void loginIM(String identifier, String userSig) {
        IMUtil.loginIM(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Three known error codes get the fixed texts from IMUtil.STATE; any other code
                // shows the SDK's own message.
                if (errorCode == IMUtil.STATE.OTHER_DEVICE_LOGIN.code) {
                    toast(IMUtil.STATE.OTHER_DEVICE_LOGIN.msg);
                } else if (errorCode == IMUtil.STATE.SIGN_EXPIRED.code) {
                    toast(IMUtil.STATE.SIGN_EXPIRED.msg);
                } else if (errorCode == IMUtil.STATE.LOGIN_PERMISSION_FAILED.code) {
                    toast(IMUtil.STATE.LOGIN_PERMISSION_FAILED.msg);
                } else {
                    toast(errorMsg);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void init() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's child position is the tab index, so the buttons must be
                // ordered in the layout as the switch expects: 0 home, 1 message, 2 vip, 3 mall, 4
                // me. Checking the third button gives index 2 and shows the vip tab. Every child
                // is cast to RadioButton.
                for (int index = 0; index < group.getChildCount(); index++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(index);
                    if (radioButton.isChecked()) {

                        setIndexSelected(index);
                        break;

                    }
                }
            }
        });
    }

    private void initFragment() {
        Fragment[] fragments = new Fragment[]{homeFragment, messageFragment, mallFragment, meFragment, vipFragment};
        // Tab 0, home, is shown on start.
        setIndexSelected(0);
    }

    /**
     * Fragment切换
     */
    private void setIndexSelected(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible after commit.
        hideFragmentAll(transaction); // 隐藏所有Fragment
        switch (index) {
            case 0:
                // A missing fragment is created and added under the tag that initView looks up; an
                // existing one is only shown, so its state is kept.
                if (homeFragment == null) {
                    homeFragment = homeFragment.getHomeFragment();
                    transaction.add(R.id.fl_container, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (messageFragment == null) {
                    messageFragment = messageFragment.getMessageFragment();
                    transaction.add(R.id.fl_container, messageFragment, "message");
                } else {
                    transaction.show(messageFragment);
                }

                break;
            case 2:
                if (vipFragment == null) {
                    vipFragment = vipFragment.getVipFragment();
                    transaction.add(R.id.fl_container, vipFragment, "vip");
                } else {
                    transaction.show(vipFragment);
                }

                break;
            case 3:
                if (mallFragment == null) {
                    mallFragment = mallFragment.getMallFragment();
                    transaction.add(R.id.fl_container, mallFragment, "mall");
                } else {
                    transaction.show(mallFragment);
                }

                break;
            case 4:
                if (meFragment == null) {
                    meFragment = meFragment.getMeFragment();
                    transaction.add(R.id.fl_container, meFragment, "me");
                } else {
                    transaction.show(meFragment);
                }

                break;

            // Any other index commits a transaction that only hides all tabs.
            default:
                break;
        }
        transaction.commit();

    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 0 and no view offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

    }


    @Override
    protected void onDestroy() {
        // Any floating live playback is stopped before the activity goes away.
        LiveUtils.stopPlay();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitLivePlayEvent event) {
        if (!TextUtils.isEmpty(event.getPlayUrl())) {
            liveRoomId = event.getLiveRoomId();
            playUrl = event.getPlayUrl();
            showLiveWindow(event.getPlayUrl());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 隐藏所有fragment
     */
    private void hideFragmentAll(FragmentTransaction transaction) {

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (vipFragment != null) {
            transaction.hide(vipFragment);
        }
        if (mallFragment != null) {
            transaction.hide(mallFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    private void changeFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, targetFragment);
        transaction.commit();
    }


    /**
     * Time of the back press that last showed the exit prompt; 0 until the first press.
     */
    private long firstTime = 0;

    /**
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t with firstTime 0 shows the prompt and stores t; another
            // press at t+1500 ms exits, while one at t+2500 ms shows the prompt again and stores
            // the new time.
            if (System.currentTimeMillis() - firstTime > 2000) {
                toast("再按一次退出");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            }
            // Consuming the back key keeps the default handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLiveWindow(String playUrl) {
        // From Android 6.0, drawing over other apps needs the overlay permission; without it the
        // user is sent to settings and playback waits for onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                toast("小窗口播放，需要开启浮窗权限");
                // Meizu Flyme gets the settings intent without the package URI; other systems open
                // this app's own entry.
                if (!MEIZU.isMeizuFlymeOS()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, WINDOWS_ALERT_REQUEST_CODE);
                } else {
                    Intent localIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(localIntent, WINDOWS_ALERT_REQUEST_CODE);
                }
            } else {
                LiveUtils.initLive(this);
                LiveUtils.startPlay(playUrl, liveRoomId);
            }
        } else {
            // Below 6.0 only MIUI is checked, with its own permission test and request; other
            // systems start playing at once.
            if (MIUI.rom()) {
                if (PermissionUtils.hasPermission(this)) {
                    LiveUtils.initLive(this);
                    LiveUtils.startPlay(playUrl, liveRoomId);
                } else {
                    MIUI.req(this);
                }
            } else {
                LiveUtils.initLive(this);
                LiveUtils.startPlay(playUrl, liveRoomId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request is handled: playback starts if the permission is now granted
        // and a URL was saved, and below 6.0 nothing happens here.
        if (requestCode == WINDOWS_ALERT_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    if (!TextUtils.isEmpty(playUrl)) {
                        LiveUtils.initLive(this);
                        LiveUtils.startPlay(playUrl, liveRoomId);
                    }
                }
            }
        }
    }


}
