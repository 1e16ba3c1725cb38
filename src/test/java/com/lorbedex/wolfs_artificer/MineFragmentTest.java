/*
 * Covers the main screen's personal tab and the screens it opens: account details, password
 * change, version check, log-out, balance and withdrawals, statistics, rule pages and account
 * removal. Each test logs in through openMine, which switches to the tab and waits for the balance
 * the tab fetches, then clicks a row and follows the activity, dialog or service that starts.
 * Values that depend on a server reply are read through waitUntil. The helpers rows and alert wait
 * for laid-out list rows or for the app's alert dialog before returning them.
 */
package com.lorbedex.wolfs_artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lorbedex.wolfs_artificer.activity.ChangePassActivity;
import com.lorbedex.wolfs_artificer.activity.LoginActivity;
import com.lorbedex.wolfs_artificer.activity.MainActivity;
import com.lorbedex.wolfs_artificer.activity.OrderDetailActivity;
import com.lorbedex.wolfs_artificer.activity.RemainActivity;
import com.lorbedex.wolfs_artificer.activity.RemoveAcountActivity;
import com.lorbedex.wolfs_artificer.activity.StaticsActivity;
import com.lorbedex.wolfs_artificer.activity.StatisticDetailActivity;
import com.lorbedex.wolfs_artificer.activity.WebActivity;
import com.lorbedex.wolfs_artificer.activity.WithdrawHistoryActivty;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.model.OrderModel;
import com.lorbedex.wolfs_artificer.model.UserModel;
import com.lorbedex.wolfs_artificer.service.DownloadService;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends AppTestCase {

    private MainActivity openMine() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        // The tab requests the account data on show; waiting for its balance keeps that reply from
        // landing while a test is already clicking through another screen.
        click(main.findViewById(R.id.main_persion));
        // The tab asks for the account again; its reply must not race what the test does next.
        waitUntil(() -> "320.5元".equals(text(root(main), R.id.mine_remain)));
        return main;
    }

    /**
     * Waits until the list has exactly n child views, meaning rows actually laid out rather than
     * adapter items, so getChildAt can read them in order; if n never appear, waitUntil fails
     * after ten seconds.
     */
    private static RecyclerView rows(Activity a, int list, int n) throws Exception {
        final RecyclerView rv = a.findViewById(list);
        waitUntil(() -> rv.getChildCount() == n);
        return rv;
    }

    /**
     * Waits until the latest dialog contains alert_message, so another dialog shown earlier is not
     * returned in its place.
     */
    private static Dialog alert() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mineTabShowsAccountAndBalance() throws Exception {
        final MainActivity main = openMine();
        assertEquals("320.5元", text(root(main), R.id.mine_remain));
        assertEquals("13800000001", text(root(main), R.id.mine_phone));
        assertEquals("张师傅", text(root(main), R.id.mine_contact));
        assertEquals("北京市朝阳区", text(root(main), R.id.mine_area));
        assertEquals("V1.0", text(root(main), R.id.mine_version));
    }

    @Test
    public void changePasswordChecksFieldsThenStoresNewLogin() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_changepass));
        ChangePassActivity cp = open(main, ChangePassActivity.class);
        View r = root(cp);
        // The toast is read right after the click, without waiting, so the old password is checked
        // on the device before any request.
        type(r, R.id.changepass_old, "000000");
        click(r.findViewById(R.id.changepass_change));
        assertEquals("旧密码不正确", toastText());
        type(r, R.id.changepass_old, PASSWORD);
        type(r, R.id.changepass_new, "654321");
        type(r, R.id.changepass_again, "654320");
        click(r.findViewById(R.id.changepass_change));
        assertEquals("两次密码输入不一致", toastText());
        type(r, R.id.changepass_again, "654321");
        click(r.findViewById(R.id.changepass_change));
        waitForToast("修改成功");
        assertTrue(cp.isFinishing());
        // The saved login object keeps the MD5 of the new password as LD_StringUtil.getMD5
        // computes it, not the plain text.
        assertEquals(LD_StringUtil.getMD5("654321".getBytes()),
                LD_PreferencesUtil.getObject("loginModel", UserModel.class).PASSWORD);
        // Clearing model and the login flag stops the next launch from restoring the saved login
        // and skipping the form, so login() really submits the new password.
        BaseApplication.model = null;
        LD_PreferencesUtil.saveBooleanData("isLogin", false);
        login(ACCOUNT, "654321");
    }

    @Test
    public void versionCheckOffersNewerDownloadElseSaysLatest() throws Exception {
        MainActivity main = openMine();
        // The shadow package manager's mutable PackageInfo sets the installed versionCode: with 2
        // the check reports the app is up to date, with 1 it offers the update dialog.
        PackageInfo info = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        info.versionCode = 2;
        click(main.findViewById(R.id.mine_llversion));
        waitForToast("当前已是最新版本");
        info.versionCode = 1;
        click(main.findViewById(R.id.mine_llversion));
        Dialog d = alert();
        assertEquals("新版本：优化订单列表加载，修复已知问题", text(d.getWindow().getDecorView(), R.id.alert_message));
        click(d.findViewById(R.id.alert_positive));
        // Accepting the offer starts DownloadService rather than an activity, so the service queue
        // is read.
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void logOutClearsLoginAndClosesMain() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_loginout));
        // The default passed is true, so reading false proves the flag was written as false, not
        // merely removed.
        assertFalse(LD_PreferencesUtil.getBooleanData("isLogin", true));
        assertNull(LD_PreferencesUtil.getObject("loginModel", UserModel.class));
        assertNull(BaseApplication.model);
        assertTrue(main.isFinishing());
    }

    @Test
    public void balanceShowsAmountsAndWithdrawals() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_rmain));
        final RemainActivity remain = open(main, RemainActivity.class);
        // The tab shows 320.5元 while this screen shows 320.50元; this screen formats amounts with
        // two decimals.
        waitUntil(() -> "320.50元".equals(text(root(remain), R.id.remain_cash)));
        assertEquals("100.00元", text(root(remain), R.id.remain_cashing));
        assertEquals("1280.00元", text(root(remain), R.id.remain_chargeon));
        assertEquals("260.00元", text(root(remain), R.id.remain_chargeoff));
        assertEquals("500.00元", text(root(remain), R.id.remain_cashamount));
        click(remain.findViewById(R.id.remain_history));
        WithdrawHistoryActivty his = open(remain, WithdrawHistoryActivty.class);
        // The history lists its two withdrawals in the order the server sends them.
        RecyclerView rv = rows(his, R.id.rv_his, 2);
        assertEquals("100.00元", text(rv.getChildAt(0), R.id.his_amount));
        assertEquals("审核中", text(rv.getChildAt(0), R.id.his_status));
        View second = rv.getChildAt(1);
        assertEquals("500.00元", text(second, R.id.his_amount));
        assertEquals("已到账", text(second, R.id.his_status));
    }

    @Test
    public void statisticsOpenMonthOrdersAndOrder() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_statics));
        final StaticsActivity st = open(main, StaticsActivity.class);
        waitUntil(() -> "260.00元".equals(text(root(st), R.id.statics_this)));
        assertEquals("330.00元", text(root(st), R.id.static_last));
        assertEquals("715.00元", text(root(st), R.id.static_total));
        // ids, titles and the expected MonthData values run in parallel: total gives "2", last
        // month "1" and this month "0". Each intent except the last is taken off the queue so that
        // the next peek sees the next click's intent; the last is left for open() to consume.
        int[] ids = {R.id.ll_total, R.id.ll_lastmonth, R.id.ll_thismonth};
        String[] titles = {"总计", "上月", "当月"};
        for (int i = 0; i < 3; i++) {
            click(st.findViewById(ids[i]));
            Intent intent = shadowOf(st).peekNextStartedActivity();
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(String.valueOf(2 - i), intent.getStringExtra("MonthData"));
            if (i < 2) shadowOf(st).getNextStartedActivity();
        }
        StatisticDetailActivity detail = open(st, StatisticDetailActivity.class);
        assertEquals("当月", text(root(detail), R.id.common_title));
        // The this-month list holds two orders of 150.00 and 110.00, which add up to the 260.00元
        // shown as this month's total.
        RecyclerView rv = rows(detail, R.id.rv_statis, 2);
        View r = rv.getChildAt(0);
        assertEquals("订单号:SO1016", text(r, R.id.statistic_orderNo));
        assertEquals("150.00元", text(r, R.id.statistic_orderMoney));
        assertEquals("订单号:SO1017", text(rv.getChildAt(1), R.id.statistic_orderNo));
        assertEquals("110.00元", text(rv.getChildAt(1), R.id.statistic_orderMoney));
        // Clicking a row starts OrderDetailActivity with that row's OrderModel as a serializable
        // extra.
        click(r);
        Intent intent = waitForStarted(detail);
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SO1016", ((OrderModel) intent.getSerializableExtra("OrderModel")).ORDER_NO);
    }

    @Test
    public void rulesAndAgreementOpenTheirPages() throws Exception {
        MainActivity main = openMine();
        // Each row pairs the title and URL expected for the id at the same index in ids.
        String[][] pages = {{"服务规范", "http://portal.example/Thirdparty/Explain"},
                {"合作协议", "http://portal.example/Thirdparty/cooperation"}};
        int[] ids = {R.id.mine_userrule, R.id.mine_cooperation};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            WebActivity web = open(main, WebActivity.class);
            assertEquals(pages[i][0], text(root(web), R.id.common_title));
            assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void removeAccountClosesMainAndServerRefusesIt() throws Exception {
        MainActivity main = openMine();
        // Confirming the alert starts RemoveAcountActivity for a result; the test builds that
        // activity itself from the recorded intent.
        click(main.findViewById(R.id.mine_llremone));
        click(alert().findViewById(R.id.alert_positive));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RemoveAcountActivity.class.getName(), started.intent.getComponent().getClassName());
        final RemoveAcountActivity remove = Robolectric.buildActivity(RemoveAcountActivity.class, started.intent).setup().get();
        click(remove.findViewById(R.id.remove_confirm));
        // The removal finishes only after the server replies, so the test waits before checking
        // the cleared login.
        waitUntil(remove::isFinishing);
        assertFalse(LD_PreferencesUtil.getBooleanData("isLogin", true));
        assertNull(BaseApplication.model);
        assertEquals(Activity.RESULT_OK, shadowOf(remove).getResultCode());
        // Handing RESULT_OK back to main is what makes main finish.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        // A fresh login with the removed account is refused by the server with the removed-account
        // toast.
        LoginActivity login = launch();
        type(root(login), R.id.login_phone, ACCOUNT);
        type(root(login), R.id.login_password, PASSWORD);
        click(login.findViewById(R.id.login_login));
        waitForToast("账号已注销");
    }
}
