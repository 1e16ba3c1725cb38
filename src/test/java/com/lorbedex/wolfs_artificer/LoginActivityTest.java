/*
 * Drives the login screen, and the screens reachable from it, through Robolectric against the API
 * server that AppTestCase starts for each test. Each test launches LoginActivity, types into its
 * fields and clicks, then checks the latest toast, the next started activity, or the main screen's
 * title and list. Form checks made on the device show their toast at once after click. Results
 * that need a server reply are read only after waitUntil or waitForToast has idled the main looper
 * until the reply has arrived.
 */
package com.lorbedex.wolfs_artificer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;

import com.lorbedex.wolfs_artificer.activity.*;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.model.UserModel;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;

import java.io.*;
import java.time.Duration;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

    /**
     * Clicks the view with the given id, then sets up the activity that the click started and
     * asserts its class; it adds the id to the inherited open(Activity, Class).
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        click(from.findViewById(id));
        return open(from, cls);
    }

    @Test
    public void launcherAsksForAccountThenPassword() throws Exception {
        View root = root(launch());
        // With both fields empty, the account check runs first and gives its toast without a
        // request, so toastText can be read right after the click.
        click(root.findViewById(R.id.login_login));
        assertEquals("请输入账号", toastText());
        type(root, R.id.login_phone, ACCOUNT);
        // With an account but no password, the password toast replaces the account toast as the
        // latest one.
        click(root.findViewById(R.id.login_login));
        assertEquals("请输入密码", toastText());
    }

    @Test
    public void savedLoginIsRestoredAndOpensMain() {
        // With no saved login flag, the launcher starts nothing.
        assertNull(shadowOf(launch()).getNextStartedActivity());
        UserModel saved = new UserModel();
        saved.ACCOUNT = ACCOUNT;
        // Saving the flag and the user object before the second launch makes LoginActivity restore
        // BaseApplication.model from preferences and start MainActivity at once; startServer
        // cleared model, so the next assertion proves it was restored.
        LD_PreferencesUtil.saveBooleanData("isLogin", true);
        LD_PreferencesUtil.setObject("loginModel", saved);
        LoginActivity login = launch();
        assertEquals(ACCOUNT, BaseApplication.model.ACCOUNT);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginShowsServerErrorThenOpensOpenOrders() throws Exception {
        LoginActivity login = launch();
        View root = root(login);
        type(root, R.id.login_phone, ACCOUNT);
        type(root, R.id.login_password, "654321");
        click(root.findViewById(R.id.login_login));
        // The wrong-password toast comes from the server reply, so the test waits for it; no
        // activity is started after it.
        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        MainActivity main = login(ACCOUNT, PASSWORD);
        waitForTitle(main, "未接单(12)");
        // The title counts 12 open orders while the list holds 10, the first page of ten that
        // OrderListTest pages through.
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.rv_undo)).getAdapter().getItemCount());
    }

    @Test
    public void loginNoteOpensCooperationPage() throws Exception {
        WebActivity web = open(launch(), R.id.login_note, WebActivity.class);
        assertEquals("合作协议", text(root(web), R.id.common_title));
        assertEquals("http://portal.example/Thirdparty/cooperation",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void findPasswordBySmsCodeThenLogsIn() throws Exception {
        FindPassActivity find = open(launch(), R.id.login_forgetpass, FindPassActivity.class);
        View root = root(find);
        View getPin = root.findViewById(R.id.findpass_getpin);
        // A number starting with 12 fails the phone check, as RulesTest shows, so a toast appears
        // with no request.
        type(root, R.id.findpass_phone, "12800000001");
        click(getPin);
        assertEquals("请正确输入手机号", toastText());
        type(root, R.id.findpass_phone, ACCOUNT);
        // The server writes the sent code to standard output as "account: digits"; output is
        // captured in a buffer only while the code is requested and restored in finally, so later
        // output is not swallowed.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        try {
            click(getPin);
            waitForToast("验证码发送成功");
        } finally {
            System.setOut(out);
        }
        // After a send, the button counts down from 60 and stays disabled; idling the looper for
        // 61 seconds of virtual time runs the countdown out, which restores the label and enables
        // the button.
        assertEquals("重新获取(60)", text(root, R.id.findpass_getpin));
        assertFalse(getPin.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(root, R.id.findpass_getpin));
        assertTrue(getPin.isEnabled());

        // The (?s) flag lets ".*" span lines, so the replacement keeps only the digits after
        // "<account>: "; if that line were missing, the whole output would be typed.
        type(root, R.id.findpass_pin, sms.toString("UTF-8").replaceAll("(?s).*" + ACCOUNT + ": (\\d+).*", "$1"));
        type(root, R.id.findpass_newpass, "654321");
        // A mismatched confirmation is caught on the device, before any request.
        type(root, R.id.findpass_againpass, "654320");
        click(root.findViewById(R.id.findpass_reset));
        assertEquals("两次密码输入不一致", toastText());
        type(root, R.id.findpass_againpass, "654321");
        click(root.findViewById(R.id.findpass_reset));
        waitForToast("重设成功");
        assertTrue(find.isFinishing());
        // Logging in with the new password proves the server stored it; otherwise open's class
        // assertion or waitUntil's timeout fails.
        login(ACCOUNT, "654321");
    }

    @Test
    public void titleBackClosesScreenAndBackTwiceExits() throws Exception {
        LoginActivity login = launch();
        WebActivity web = open(login, R.id.login_note, WebActivity.class);
        click(web.findViewById(R.id.common_back));
        assertTrue(web.isFinishing());
        MainActivity main = login(ACCOUNT, PASSWORD);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and keeps main open; the second finishes main and also
        // the LoginActivity launched at the start of this test.
        main.onKeyDown(back.getKeyCode(), back);
        assertEquals("再按一次退出应用", toastText());
        assertFalse(main.isFinishing());
        main.onKeyDown(back.getKeyCode(), back);
        assertTrue(main.isFinishing() && login.isFinishing());
    }
}
