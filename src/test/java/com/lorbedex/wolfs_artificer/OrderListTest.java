/*
 * Checks the main screen's order tabs: titles carrying per-status counts, tab fragments that
 * survive recreation and late replies, paging by ten with load-more and refresh, and reloads on a
 * RefreshEvent posted to the EventBus. Tabs are UndoFragment instances looked up by their status
 * argument through tab(); "1" is the open-order tab, as the other tests pair it with main_undo. A
 * list's rows are counted from its adapter, so paging can be checked without a layout pass.
 */
package com.lorbedex.wolfs_artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.lorbedex.wolfs_artificer.activity.MainActivity;
import com.lorbedex.wolfs_artificer.events.RefreshEvent;
import com.lorbedex.wolfs_artificer.fragment.UndoFragment;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OrderListTest extends AppTestCase {

    private static void waitForRows(UndoFragment tab, int rows) throws Exception {
        // Counts adapter items, not laid-out children, so it works without a layout pass.
        waitUntil(() -> ((RecyclerView) tab.getView().findViewById(R.id.rv_undo)).getAdapter().getItemCount() == rows);
    }

    @Test
    public void tabsShowTheirTitleAndOrderCount() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        waitForTitle(main, "未接单(12)");
        click(main.findViewById(R.id.main_doing));
        waitForTitle(main, "进行中(3)");
        click(main.findViewById(R.id.main_done));
        waitForTitle(main, "已完成(5)");
        click(main.findViewById(R.id.main_persion));
        assertEquals("我的", title(main));
        click(main.findViewById(R.id.main_undo));
        assertEquals("未接单(12)", title(main));
        // The event names the in-progress and done statuses; the test waits until no shown dialog
        // is still showing, meaning those reloads finished, then checks that the open-order title
        // was left alone.
        EventBus.getDefault().post(new RefreshEvent(new String[]{"3,4", "5"}));
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        assertEquals("未接单(12)", title(main));
    }

    @Test
    public void mainScreenKeepsOneSetOfTabsAndOutlivesRepliesAfterIt() throws Exception {
        login(ACCOUNT, PASSWORD);
        // The second MainActivity is built directly and uses the login saved by login().
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        showTab(screen.get(), R.id.main_doing, "进行中(3)");
        screen.recreate();
        FragmentManager tabs = screen.get().getSupportFragmentManager();
        // After recreate the manager holds only the two tabs shown so far, so recreation restored
        // them instead of adding a second set.
        assertEquals(2, tabs.getFragments().size());
        waitForTitle(screen.get(), "进行中(3)");
        UndoFragment undo = tab(screen.get(), "1");
        // Detaching and attaching the open tab recreates its view, which loads again; the wait
        // lets that load's dialog close.
        tabs.beginTransaction().detach(undo).commitNow();
        tabs.beginTransaction().attach(undo).commitNow();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Posting a refresh and then destroying the screen lets the reply arrive after the
        // activity is gone; the last wait passes only if that reply still dismisses the dialog
        // without failing.
        EventBus.getDefault().post(new RefreshEvent(new String[]{"1"}));
        screen.pause().stop().destroy();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listPagesByTenRefreshesAndReloadsOnRefreshEvent() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        UndoFragment undo = tab(main, "1");
        waitForRows(undo, 10);
        SmartRefreshLayout refresh = undo.getView().findViewById(R.id.smartRefresh);
        // Binding port 0 and closing the socket gives a local port with nothing listening, so the
        // load fails and the app shows its timeout toast.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        LD_PreferencesUtil.saveStringData("HOST", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        assertTrue(refresh.autoLoadMore());
        waitForToast("请求超时");
        LD_PreferencesUtil.saveStringData("HOST", server.url());
        // Two seconds of idling let the refresh layout finish its previous load before
        // autoLoadMore is called again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        // The second page adds 2 rows, so 10 + 2 = 12, matching the title's count of 12.
        waitForRows(undo, 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With all 12 loaded, load-more is refused; a refresh then resets the list to its first
        // page of 10.
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        waitForRows(undo, 10);
        // Rejecting SO1001 directly through NetRequest changes the server's data, so the refresh
        // event that follows brings the title down from 12 to 11.
        Map<String, Object> reject = new HashMap<>();
        reject.put("Order_NO", "SO1001");
        reject.put("Confirm", -1);
        final boolean[] done = new boolean[1];
        new NetRequest<String>().upLoadData("ShopOrder/ConOrder", reject, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                done[0] = true;
            }

            @Override
            public void fail(String msg) {
            }
        });
        waitUntil(() -> done[0]);
        EventBus.getDefault().post(new RefreshEvent(new String[]{"1"}));
        waitForTitle(main, "未接单(11)");
    }
}
