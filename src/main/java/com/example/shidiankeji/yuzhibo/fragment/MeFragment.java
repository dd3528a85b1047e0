/*
 * Shows the user's profile and per-status order badges, and sends taps on its rows to other
 * screens. getData posts to the user info endpoint and fills in the avatar and nickname, and
 * getUnreadMsgCount posts to the order count endpoint and sets five badge views. onResume runs
 * both requests, while onHiddenChanged refreshes only the badges, because a fragment shown again
 * by show/hide gets no onResume. Order rows open MyOrderActivity with an int from 0 to 4 under
 * "stats", and permission results are passed on to EasyPermissions.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.AboutMeActivity;
import com.example.shidiankeji.yuzhibo.activity.BankCradListActivty;
import com.example.shidiankeji.yuzhibo.activity.CouponsActivity;
import com.example.shidiankeji.yuzhibo.activity.MyOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.SettingActivity;
import com.example.shidiankeji.yuzhibo.activity.WebViewActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.MeUnreadMsgCountResult;
import com.example.shidiankeji.yuzhibo.bean.MyMessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "MeFragment";
    @BindView(R.id.head_image)
    CircleImageView imageView;

    @OnClick(R.id.layout_aboutmessage)
    public void startAbotMe() {
        startActivity(AboutMeActivity.class);
    }

    @BindView(R.id.nick_name)
    TextView tvNickName;
    /**
     * Set only by getData's success callback, so it stays null until the first profile response
     * arrives.
     */
    String nickName;
    String avtarPath;
    @BindView(R.id.tv_point_complete)
    TextView tvPointComplete;
    @BindView(R.id.tv_point_wait_receipt)
    TextView tvPointReceipt;
    @BindView(R.id.tv_point_refund)
    TextView tvPointRefound;
    @BindView(R.id.tv_point_wait_pay)
    TextView tvPointWaitPay;
    @BindView(R.id.tv_point_wait_ship)
    TextView tvPointShip;

    @OnClick(R.id.layout_coupons)
    public void sartCoupons() {
        startActivity(CouponsActivity.class);
    }

    @OnClick(R.id.layout_order)
    public void startMyorderActivity() {
        startActivity(MyOrderActivity.class);
    }

    @OnClick(R.id.layout_setting)
    public void startSetting() {
        startActivity(SettingActivity.class);
    }

    @OnClick(R.id.layout_bankcard)
    public void startBankCard() {
        startActivity(BankCradListActivty.class);
    }

    @OnClick(R.id.tv_user_protocol)
    public void gotoUserProtocolView() {
        // Opens the web view with a fixed title and a URL made by appending an article path to
        // BaseApi.BaseApis; the privacy link below does the same with a different article path.
        WebViewActivity.toThisActivity(getActivity(), "用户协议", BaseApi.BaseApis + "api/view/article/4.jhtml");
    }

    @OnClick(R.id.tv_privacy)
    public void gotoPrivacyView() {
        WebViewActivity.toThisActivity(getActivity(), "隐私政策", BaseApi.BaseApis + "api/view/article/5.jhtml");
    }

    /**
     * Holds the last order filter chosen. Each order-row handler writes it before building its
     * Bundle, so a value from an earlier tap never reaches MyOrderActivity.
     */
    int stats;


    @OnClick(R.id.wait_pay)
    public void startWaitPay() {
        // 0 is the filter for the wait_pay row; the other rows use 1 (ll_wait_send), 2
        // (ll_wait_goods), 3 (ll_finish) and 4 (ll_refound).
        stats = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("stats", stats);
        startActivity(MyOrderActivity.class, bundle);
    }

    @OnClick(R.id.ll_wait_send)
    public void startWaitSend() {
        stats = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("stats", stats);
        startActivity(MyOrderActivity.class, bundle);
    }

    @OnClick(R.id.ll_wait_goods)
    public void startWaitGoods() {
        stats = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("stats", stats);
        startActivity(MyOrderActivity.class, bundle);
    }

    @OnClick(R.id.ll_finish)
    public void startFinish() {
        stats = 3;
        Bundle bundle = new Bundle();
        bundle.putInt("stats", stats);
        startActivity(MyOrderActivity.class, bundle);
    }
    @OnClick(R.id.ll_refound)
    public void startRefound()
    {
        stats=4;
        Bundle bundle = new Bundle();
        bundle.putInt("stats", stats);
        startActivity(MyOrderActivity.class, bundle);
    }

    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static MeFragment getMeFragment() {
        return new MeFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // onResume also requests the profile, so depending on when the base class calls initView,
        // the first display can send the info request twice.
        getData();
    }

    private void getUnreadMsgCount() {
        Http.http().post()
                .url("/api/order/userOrderCount.json")
                .request(new HttpCallback<MeUnreadMsgCountResult>() {
                    @Override
                    public void success(MeUnreadMsgCountResult data) {
                        // A null object leaves every badge as it was, so the counts from the
                        // previous response stay on screen.
                        MeUnreadMsgCountResult.ObjectBean object = data.getObject();
                        if (object != null) {
                            int complete = object.getComplete();
                            int refund = object.getRefund();
                            int wait_confirm = object.getWaitConfirm();
                            int wait_logistics = object.getWaitLogistics();
                            int wait_pay = object.getWaitPay();

                            // A count of zero or below hides its badge; its text is still set
                            // below but is not shown.
                            tvPointComplete.setVisibility(complete > 0 ? View.VISIBLE : View.GONE);
                            tvPointReceipt.setVisibility(wait_confirm > 0 ? View.VISIBLE : View.GONE);
                            tvPointRefound.setVisibility(refund > 0 ? View.VISIBLE : View.GONE);
                            tvPointShip.setVisibility(wait_logistics > 0 ? View.VISIBLE : View.GONE);
                            tvPointWaitPay.setVisibility(wait_pay > 0 ? View.VISIBLE : View.GONE);


                            // Counts above 99 collapse to "99+": 7 shows "7", 99 shows "99", 100
                            // shows "99+".
                            tvPointComplete.setText(complete > 99 ? "99+" : "" + complete);
                            tvPointReceipt.setText(wait_confirm > 99 ? "99+" : "" + wait_confirm);
                            tvPointRefound.setText(refund > 99 ? "99+" : "" + refund);
                            tvPointShip.setText(wait_logistics > 99 ? "99+" : "" + wait_logistics);
                            // The test is written the other way round here, but it gives the same
                            // result as the lines above: 99 prints "99" and 100 prints "99+".
                            tvPointWaitPay.setText(wait_pay <= 99 ? "" + wait_pay : "99+");
                        }
                    }

                    @Override
                    public void failure(String desc) {
                        // A failed request shows as a toast, and the badges keep their old state.
                        toast(desc);
                    }
                });
    }

    public void getData() {
        Http.http().post()
                .url("/api/appUser/info.json").request(new HttpCallback<MyMessageBean>() {
            @Override
            public void success(MyMessageBean bean) {
                // A null response changes nothing, so the screen keeps the previous avatar and
                // name.
                if (bean != null) {
                    avtarPath = bean.getObject().getAvatar();
                    nickName = bean.getObject().getNickName();
                    // The avatar is loaded again each time getData succeeds, which includes every
                    // onResume.
                    GlideUtil.loadAvatar(mContext, avtarPath, imageView);

                    tvNickName.setText(nickName);
                }
            }

            @Override
            public void failure(String desc) {

            }
        });
    }

    private static final String[] prems = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions matches the results to its request and calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests start on every resume. Their callbacks write separate views, so the order
        // in which they finish does not matter.
        getData();
        getUnreadMsgCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible refreshes the counts; the profile is not reloaded here.
        if (!hidden) {
            getUnreadMsgCount();
        }
    }

    @Override
    public int getContentViewId() {
        // Layout id handed to the base class. It must contain every view id bound in
        // MeFragment_ViewBinding, because those lookups are required.
        return R.layout.activity_me_fragment;
    }
}
