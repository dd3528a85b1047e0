/*
 * Robolectric tests cover signing in against the stub server. They exercise the first-run consent
 * dialog and its two linked pages, sending an SMS code, code login, the agreement screen's result,
 * registering with an invitation code, IM login on the home screen and a session whose token the
 * server has dropped. Views are driven through tap, which idles the main looper after each click.
 * Server state such as SMS codes, users and tokens is read straight from the store. registered()
 * sets up an account by calling the API directly, so the app itself starts with no stored user.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.activity.AgreementActivity;
import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.LoginActivity;
import com.example.shidiankeji.yuzhibo.activity.RegistActivity;
import com.example.shidiankeji.yuzhibo.activity.WebViewActivity;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: first-run consent, SMS code, login, agreement, register, expired session. */
public class LoginJobsTest extends AppTestBase {

    @Test
    public void firstRunConsentOpensBothPagesAndOkKeepsItAway() throws Exception {
        launch(LoginActivity.class);
        // On a first launch the login screen shows the consent dialog.
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());
        TextView content = consent.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Each row holds the link text, the page title and the article number in the page URL.
        String[][] pages = {{"《用户协议》", "用户协议", "4"}, {"《隐私政策》", "隐私政策", "5"}};
        // The loop takes the two clickable spans in the order of the pages table.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(content);
            WebViewActivity page = next(WebViewActivity.class);
            String url = shadowOf((WebView) page.findViewById(R.id.wv_web_view)).getLastLoadedUrl();
            // The URL is built from the server base: article 4 gives base +
            // "api/view/article/4.jhtml".
            assertEquals(server.base() + "api/view/article/" + pages[i][2] + ".jhtml", url);
            assertTrue(texts(page.getWindow().getDecorView()).contains(pages[i][1]));
            // The page is fetched from the stub server as well, and its HTML title must match.
            assertTrue(read(new URL(url).openStream()).contains("<title>" + pages[i][1] + "</title>"));
        }
        tap(consent.findViewById(R.id.btn_i_know));
        assertFalse(consent.isShowing());
        // After OK, a relaunch leaves the shown-dialog count at 1, so the consent is not asked
        // again.
        launch(LoginActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void firstRunConsentClosedEndsTheScreenAndAsksAgain() {
        LoginActivity login = launch(LoginActivity.class);
        tap(latestDialog().findViewById(R.id.btn_close));
        assertTrue(login.isFinishing());
        launch(LoginActivity.class);
        // After closing the dialog, a relaunch shows a second one.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void sendCodeCountsDownAndTheServerMakesACode() {
        String phone = registered("18808000001");
        LoginActivity login = consented();
        TextView send = login.findViewById(R.id.code_send);
        // Ten digits fail the local check, so nothing is sent and the button stays enabled.
        type(login, R.id.phonenumber, "1880800000");
        tap(send);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        assertTrue(send.isEnabled());
        type(login, R.id.phonenumber, phone);
        tap(send);
        // A valid phone starts the countdown at 60 seconds and disables the button.
        assertEquals("60秒", send.getText().toString());
        assertFalse(send.isEnabled());
        waitForToast("发送短信成功");
        // The server must have made a six-digit code for the phone.
        assertTrue(server.store().smsCode(phone).matches("\\d{6}"));
    }

    @Test
    public void sendCodeForAnUnknownPhoneShowsTheServersMessageAndRestoresTheButton() {
        LoginActivity login = consented();
        TextView send = login.findViewById(R.id.code_send);
        type(login, R.id.phonenumber, "18808000002");
        tap(send);
        waitForToast("该手机号未注册，请先注册");
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
        // The refused phone got no code, and the button text is back to its start.
        assertNull(server.store().smsCode("18808000002"));
    }

    @Test
    public void loginWithTheCodeStoresTheUserLogsImInAndOpensHome() {
        String phone = registered("18808000003");
        LoginActivity login = consented();
        type(login, R.id.phonenumber, phone);
        tap(login, R.id.code_send);
        waitForToast("发送短信成功");
        type(login, R.id.edit_code, server.store().smsCode(phone));
        // Ticking the agreement box is required before login goes out.
        tap(login, R.id.check);
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
        next(HomeActivity.class);
        // The token saved on the device must map, on the server, to this phone.
        assertEquals(phone, server.store().userByToken(token()).phone);
        assertEquals(server.store().user(phone).im, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void loginChecksPhoneThenCodeLengthThenAgreementAndSendsNothing() {
        String phone = registered("18808000004");
        LoginActivity login = consented();
        // Eleven digits starting with 2 still fail as a phone. The checks run in order: phone,
        // then a six-digit code, then the agreement.
        type(login, R.id.phonenumber, "2880800000");
        type(login, R.id.edit_code, "123456");
        tap(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phonenumber, phone);
        type(login, R.id.edit_code, "12345");
        tap(login, R.id.btn_login);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_code, "123456");
        tap(login, R.id.btn_login);
        assertEquals("请先阅读协议", ShadowToast.getTextOfLatestToast());
        // Only the consent dialog was ever shown, and no user is stored.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(UserTools.getUser());
    }

    @Test
    public void loginWithAWrongCodeShowsTheServersMessageAndStays() {
        String phone = registered("18808000005");
        LoginActivity login = consented();
        type(login, R.id.phonenumber, phone);
        tap(login, R.id.code_send);
        waitForToast("发送短信成功");
        // Whatever code was made, this picks a different six-digit one.
        String wrong = server.store().smsCode(phone).equals("000000") ? "111111" : "000000";
        type(login, R.id.edit_code, wrong);
        tap(login, R.id.check);
        tap(login, R.id.btn_login);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(latestDialog().isShowing());
        // A failed login starts no other screen.
        assertNull(nextIntent());
        assertNull(UserTools.getUser());
    }

    @Test
    public void agreementLinkOpensThePageAndReadTicksTheBox() {
        LoginActivity login = consented();
        tap(login, R.id.xieyi);
        // The agreement link starts its screen for a result.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AgreementActivity.class.getName(), request.intent.getComponent().getClassName());
        AgreementActivity agreement = launch(AgreementActivity.class, request.intent);
        assertEquals(server.base() + "api/view/article/4.jhtml",
                shadowOf((WebView) agreement.findViewById(R.id.agreement)).getLastLoadedUrl());
        tap(agreement, R.id.read);
        assertTrue(agreement.isFinishing());
        // The agreement's result is handed back to the login screen by hand, after which the box
        // must be ticked.
        shadowOf(login).receiveResult(request.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertTrue(((CheckBox) login.findViewById(R.id.check)).isChecked());
    }

    @Test
    public void registerWithCodeAndInvitationLogsImInAndOpensHome() {
        String phone = "18808000006";
        LoginActivity login = consented();
        tap(login, R.id.start_regist);
        RegistActivity regist = next(RegistActivity.class);
        type(regist, R.id.regist_phone, phone);
        tap(regist, R.id.send_code);
        waitForToast("发送短信成功");
        type(regist, R.id.edit_code, server.store().smsCode(phone));
        type(regist, R.id.edit_verificationcode, "YZB001");
        tap(regist, R.id.check);
        tap(regist, R.id.btn_regist);
        // The register screen was opened from login, and a successful registration ends the login
        // screen too.
        waitFor(login::isFinishing);
        next(HomeActivity.class);
        // The invitation code YZB001 links the new user to inviter id 1.
        assertEquals(1, server.store().user(phone).inviterId);
        assertEquals(phone, server.store().userByToken(token()).phone);
        assertEquals(server.store().user(phone).im, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void registerRefusalsShowTheServersMessage() {
        // Launched directly, with no consent dialog in the way.
        RegistActivity regist = launch(RegistActivity.class);
        TextView send = regist.findViewById(R.id.send_code);
        type(regist, R.id.regist_phone, registered("18808000007"));
        tap(send);
        waitForToast("该手机号已注册，请直接登录");
        assertTrue(send.isEnabled());
        String phone = "18808000008";
        type(regist, R.id.regist_phone, phone);
        tap(send);
        // No toast is awaited here, so the test waits for the server to hold the code.
        waitFor(() -> server.store().smsCode(phone) != null);
        String wrong = server.store().smsCode(phone).equals("000000") ? "111111" : "000000";
        type(regist, R.id.edit_code, wrong);
        type(regist, R.id.edit_verificationcode, "YZB001");
        tap(regist, R.id.check);
        tap(regist, R.id.btn_regist);
        waitForToast("验证码错误");
        type(regist, R.id.edit_code, server.store().smsCode(phone));
        // A right code with an unknown invitation code is refused too.
        type(regist, R.id.edit_verificationcode, "NOSUCH");
        tap(regist, R.id.btn_regist);
        waitForToast("邀请码不存在");
        // Neither refusal created a user on the server or stored one locally.
        assertNull(server.store().user(phone));
        assertNull(UserTools.getUser());
        assertFalse(regist.isFinishing());
    }

    @Test
    public void homeLogsImInOnEntryForAStoredUser() {
        login("18808000009");
        launch(HomeActivity.class);
        // IM login is asynchronous, so the test waits until a login user is set.
        waitFor(() -> TIMManager.getInstance().getLoginUser().length() > 0);
        assertEquals(server.store().user("18808000009").im, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void expiredSessionClearsTheUserAndOpensLoginAsTheOnlyScreen() {
        login("18808000010");
        synchronized (server.store()) {
            // Removing the token on the server makes the home screen's next request meet an
            // expired session.
            server.store().tokens.remove(token());
        }
        launch(HomeActivity.class);
        waitFor(() -> UserTools.getUser() == null);
        Intent intent = nextIntent();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Both flags must be set so that login becomes the task's only screen.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, intent.getFlags() & flags);
    }

    /**
     * A click as a user makes it: ButterKnife's listeners take no further click until the main
     * looper has run (a click left unidled would block them in every later test).
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The login screen after the first-run consent was accepted. */
    private LoginActivity consented() {
        LoginActivity login = launch(LoginActivity.class);
        tap(latestDialog().findViewById(R.id.btn_i_know));
        return login;
    }

    /** Registers the phone on the server as another device would, storing nothing here. */
    private String registered(String phone) {
        // A code is requested first, then registration passes the code read straight from the
        // store together with the invitation code YZB001.
        call("api/common/msg.json?type=1&phone=" + phone, null);
        call("api/auth/regByPhone.json?invitationCode=YZB001&phone=" + phone + "&code=" + server.store().smsCode(phone), null);
        return phone;
    }
}
