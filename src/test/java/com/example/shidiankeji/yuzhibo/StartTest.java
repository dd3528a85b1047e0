/*
 * Starts the app through its launcher and checks where it lands: on the login screen when no user
 * is stored, and on the home screen once a user has logged in.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.widget.RadioGroup;

import com.example.shidiankeji.yuzhibo.activity.HomeActivity;
import com.example.shidiankeji.yuzhibo.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job "Start" (issue 7): the launcher follows MainActivity → SplashActivity → login or home. */
public class StartTest extends AppTestBase {

    @Test
    public void newUserEndsOnTheLoginScreen() throws Exception {
        Activity screen = startApp();
        assertTrue(screen instanceof LoginActivity);
        // Each of the five login controls must be shown, not merely present in the layout.
        for (int id : new int[]{R.id.phonenumber, R.id.edit_code, R.id.code_send, R.id.check, R.id.btn_login}) {
            assertTrue(screen.findViewById(id).isShown());
        }
    }

    @Test
    public void storedUserEndsOnTheHomeScreenWithFiveTabs() throws Exception {
        // Logging in first gives startApp a stored user.
        login("13800138000");
        Activity screen = startApp();
        assertTrue(screen instanceof HomeActivity);
        // The tab group has exactly five children.
        assertEquals(5, ((RadioGroup) screen.findViewById(R.id.group)).getChildCount());
    }
}
