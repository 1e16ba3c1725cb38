package com.lorbedex.wolfs_artificer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorbedex.wolfs_artificer.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void launcherAsksForAccountThenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        click(root.findViewById(R.id.login_login));
        assertEquals("请输入账号", toastText());
        type(root, R.id.login_phone, ACCOUNT);
        click(root.findViewById(R.id.login_login));
        assertEquals("请输入密码", toastText());
    }
}
