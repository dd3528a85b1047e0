/*
 * Settings screen showing the user's avatar, nickname and app version, with links to the
 * agreement, about and privacy pages, an update check and logout. On start it checks storage and
 * camera permissions and writes the installed version name. It then loads the user profile and
 * asks the server for a newer version using that name. Logout goes through a confirm dialog and
 * then a server call. Only on success does it clear the stored user, caches and IM session and go
 * to the login screen.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.MessagePromptDialog;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import com.example.shidiankeji.yuzhibo.activity.live.util.ActManager;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.PermissionUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.PictureUtils;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.example.shidiankeji.yuzhibo.bean.UserMessageBean;
import com.example.shidiankeji.yuzhibo.bean.VersionBean;
import com.example.shidiankeji.yuzhibo.service.DownloadService;
import com.example.shidiankeji.yuzhibo.ui.MandatoryUpdataDialog;
import com.example.shidiankeji.yuzhibo.ui.UpdataVersionDialog;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.tencent.imsdk.TIMCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.image_head)
    CircleImageView imageViewHead;
    @BindView(R.id.version)
    TextView tvVersion;
    @BindView(R.id.nick_name)
    TextView tvNickName;

    ProgressDialog pd;
    File file;
    private static final int REQUEST_ALBUM = 1;

    /**
     * All three must be granted for the check in initView to pass; otherwise they are requested
     * with REQUEST_ALBUM as the request code.
     */
    private static final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    String versionName;
    /**
     * Set by the update check and read later when the dialog's ok starts the download.
     */
    private String downloadUrl;
    String newVersion;
    @OnClick(R.id.tool_back)
    public void back(){
        finish();

    }

    @OnClick(R.id.ll_xieyi)
    public void startXieyi(){
        startActivity(AgreementActivity.class);


    }

    @OnClick(R.id.ll_head)
    public void startAbout(){
        startActivity(AboutMeActivity.class);
    }


    @OnClick(R.id.exit_user)
    public void exitUser(){
       showExitLoginDialog();

    }

    @OnClick(R.id.ll_privacy)
    public void gotoPrivacyView(){
        // Opens the web view with a page built from the BaseApi root and a fixed article path.
        WebViewActivity.toThisActivity(SettingActivity.this,"隐私政策",BaseApi.BaseApis +"api/view/article/5.jhtml");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When every permission in perms is already granted, a MandatoryUpdataDialog is
        // constructed; otherwise the permissions are requested.
        if (PermissionUtil.checkPermission(mContext, perms)) {
            new MandatoryUpdataDialog(mContext,"");
        } else {
            PermissionUtil.requestPermission(this, "需要相机读写权限", REQUEST_ALBUM, perms);
        }
        // setVersion must run before getVersionMessage, which sends versionName as the "version"
        // parameter; if reading it failed, that value stays null.
        setVersion();
        getUserMessage();
        getVersionMessage();


    }

    private void showExitLoginDialog() {
        MessagePromptDialog dialog = new MessagePromptDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setMessage("确认退出登录?");
        dialog.setLeftText("取消");
        dialog.setRightText("确认");
        dialog.setRightTextColor(getResources().getColor(R.color.basegreen));
        // The left button only closes the dialog; the right button closes it and starts the server
        // logout.
        dialog.setOnMessageListener(new MessagePromptDialog.OnMessageListener() {
            @Override
            public void onLeftClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view) {
                dialog.dismiss();
                logout();
            }
        });
        dialog.show();

    }


    /**
     * Called only after the server accepts the logout. The IM logout callbacks are empty, so the
     * steps after it run without waiting for its result.
     */
    public void logoutSuccess(){
        UserTools.setUser(null);

        PictureUtils.clearCache(this);

        GlideUtil.clearImageAllCache(this);

        IMUtil.logoutIM(new TIMCallBack() {
            @Override
            public void onError(int errCode, String errInfo) {

            }

            @Override
            public void onSuccess() {

            }
        });

        // All tracked activities are closed before the login screen is started.
        ActManager.get().finishAll();

        startActivity(LoginActivity.class);
    }

    /**
     * Reads the installed package's version name into versionName and the label. Any failure is
     * only logged, leaving the label unchanged.
     */
    public void setVersion() {
        try {
            PackageManager packageManager = App.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(App.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            tvVersion.setText("当前版本 " + versionName);
        } catch (Exception e) {
            Log.i("error:",e.toString());
        }
    }


    public void logout() {
        Http.http().post()
                .url("api/appUser/logout.json")
                .request(new HttpCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        logoutSuccess();
                    }

                    @Override
                    public void failure(String status) {
                        // On failure the user stays logged in locally and only sees the message.
                        toast(status);
                    }
                });
    }


    public void getVersionMessage() {
        Http.http().post()
                .url("/api/common/version.json")
                .params("version", versionName)
                .params("device", "Android")
                .request(new HttpCallback<VersionBean>() {
                    @Override
                    public void success(VersionBean versionBean) {
                        // A code of "20001" means no dialog: a toast is shown and nothing is
                        // downloaded.
                        if (versionBean.getCode().equals("20001")) {
                            toast("暂无更新版本");
                            return;
                        }
                        downloadUrl = versionBean.getObject().getUrl();

                        Log.i("s",downloadUrl);
                        UpdataVersionDialog dialog = new UpdataVersionDialog(mContext, "发现新版本是否更新") {
                            @Override
                            public void ok() {
                                // The download runs in DownloadService, which gets the URL under
                                // the extra key "URL".
                                Intent intent = new Intent(mContext, DownloadService.class);
                                intent.putExtra("URL", downloadUrl);
                                startService(intent);
                                dismiss();
                            }
                        };
                        dialog.show();

                    }

                    @Override
                    public void failure(String status) {

                    }
                });

    }


    public void getUserMessage() {
        Http.http().post()
                .url("/api/appUser/info.json")
                .request(new HttpCallback<UserMessageBean>() {
                    @Override
                    public void success(UserMessageBean userMessageBean) {

                        // A null body or object leaves the avatar and nickname as they were.
                        if (userMessageBean==null || userMessageBean.getObject()==null){
                            return;
                        }
                        GlideUtil.loadAvatar(mContext, userMessageBean.getObject().getAvatar(), imageViewHead);
                        tvNickName.setText(userMessageBean.getObject().getNickName());


                    }

                    @Override
                    public void failure(String status) {
                        toast(status);

                    }
                });

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }
}
