package com.lorbedex.wolfs_artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.standin.ApiServer;
import com.lorbedex.wolfs_artificer.activity.LoginActivity;
import com.lorbedex.wolfs_artificer.activity.MainActivity;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.fragment.UndoFragment;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in API server for each test and points the app at it, as a run does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String ACCOUNT = "13800000001";
    protected static final String PASSWORD = "123456";
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        BaseApplication.model = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = ApiServer.start();
        LD_PreferencesUtil.saveStringData("HOST", server.url());
    }

    @After
    public void stopServer() {
        idle();
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Replies come back on OkHttp's thread: idles the main looper until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, the app's own toast view included. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.notice) != null) {
            return text(toast.getView(), R.id.notice);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String expected) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(toastText());
            }
        });
    }

    /** The next activity that the given one started. */
    protected static Intent waitForStarted(final android.app.Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Sets up the activity that the given one started next, which must be of the given class. */
    protected static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> cls) throws Exception {
        Intent intent = waitForStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The order tab of the main screen that lists the given statuses. */
    protected static UndoFragment tab(MainActivity main, String status) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UndoFragment && status.equals(f.getArguments().getString("ORDERSTATUS"))) {
                return (UndoFragment) f;
            }
        }
        return null;
    }

    protected static String title(MainActivity main) {
        return text(root(main), R.id.common_title);
    }

    protected static void waitForTitle(MainActivity main, String title) throws Exception {
        waitUntil(() -> title.equals(title(main)));
    }

    /** Switches to the tab of the given button and waits for its title. */
    protected static void showTab(MainActivity main, int button, String title) throws Exception {
        click(main.findViewById(button));
        waitForTitle(main, title);
    }

    /** Opens the login screen, as the launcher does. */
    protected static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in through the login form and opens the main screen it starts. */
    protected MainActivity login(String account, String password) throws Exception {
        LoginActivity login = launch();
        View root = root(login);
        type(root, R.id.login_phone, account);
        type(root, R.id.login_password, password);
        click(root.findViewById(R.id.login_login));
        MainActivity main = open(login, MainActivity.class);
        idle();
        return main;
    }
}
