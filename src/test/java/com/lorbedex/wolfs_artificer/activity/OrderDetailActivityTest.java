/*
 * Drives OrderDetailActivity as opened from a row of an order tab: the fields it shows, accepting
 * and rejecting, departing, entering the check code, calling the customer and navigation. The open
 * helper switches tab, waits for the row, lays the list out by hand, clicks the row's detail
 * button and sets up the started activity. Later checks follow each server reply back into the
 * main screen through its tab titles and the fragments' taskcount.
 */
package com.lorbedex.wolfs_artificer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbedex.wolfs_artificer.AppTestCase;
import com.lorbedex.wolfs_artificer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailActivityTest extends AppTestCase {

    /** Opens the detail of the tab's row as the row's 详情 button does. */
    private static OrderDetailActivity open(MainActivity main, int button, String status, int row) throws Exception {
        // Clicking the tab button makes that status's fragment exist before tab() looks it up.
        click(main.findViewById(button));
        RecyclerView list = (RecyclerView) tab(main, status).getView().findViewById(R.id.rv_undo);
        waitUntil(() -> list.getAdapter().getItemCount() > row);
        // A layout pass at a fixed 1000 by 5000 size binds view holders for the top rows, so
        // findViewHolderForAdapterPosition finds the row instead of returning null; the height
        // must hold row + 1 rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.orderitem_detail));
        return open(main, OrderDetailActivity.class);
    }

    @Test
    public void detailShowsEveryFieldAndMoney() throws Exception {
        OrderDetailActivity detail = open(login(ACCOUNT, PASSWORD), R.id.main_doing, "3,4", 2);
        // ids and texts run in parallel: each id's text must equal the string at the same index.
        int[] ids = {R.id.orderdetail_orderNo, R.id.orderdetail_servicename, R.id.orderdetail_servicetimes,
                R.id.orderdetail_servicemoney, R.id.orderdetail_serviceoutmoney, R.id.orderdetail_servicesecond,
                R.id.orderdetail_servicetotal, R.id.orderdetail_servicetype, R.id.orderdetail_orderTime,
                R.id.orderdetail_ordersource, R.id.orderdetail_orderstatus, R.id.orderdetail_contact,
                R.id.orderdetail_address, R.id.orderdetail_area, R.id.orderdetail_phone, R.id.orderdetail_remark,
                R.id.orderdetail_operate};
        String[] texts = {"SO1015", "油烟机清洗", "1", "150.00元", "15.00元", "20.00元", "210.00元",
                "方太CXW-200侧吸油烟机", "2026-03-15 15:00", "电话预约", "已出发", "吴女士", "北京市朝阳区酒仙桥路10号",
                "北京市北京市朝阳区", "13910001918", "请提前电话联系", "核销码录入"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(root(detail), ids[i]));
        }
        // An in-progress order hides the reject button.
        assertEquals(View.GONE, detail.findViewById(R.id.orderdetail_reject).getVisibility());
    }

    @Test
    public void acceptMovesTheOrderToDoingAndRejectDropsIt() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        // Showing the in-progress tab first creates its fragment, so its taskcount can be watched
        // after the accept.
        showTab(main, R.id.main_doing, "进行中(3)");
        OrderDetailActivity detail = open(main, R.id.main_undo, "1", 0);
        assertEquals("接单", text(root(detail), R.id.orderdetail_operate));
        click(detail.findViewById(R.id.orderdetail_operate));
        waitForToast("接单成功");
        assertTrue(detail.isFinishing());
        // Accepting moves the order: in progress goes from 3 to 4, open orders from 12 to 11.
        waitUntil(() -> tab(main, "3,4").taskcount == 4);
        waitForTitle(main, "未接单(11)");
        detail = open(main, R.id.main_undo, "1", 0);
        // With SO1001 gone, row 0 is now SO1002; rejecting it brings open orders to 10 and leaves
        // in progress at 4.
        assertEquals("SO1002", text(root(detail), R.id.orderdetail_orderNo));
        click(detail.findViewById(R.id.orderdetail_reject));
        waitForToast("拒单成功");
        assertTrue(detail.isFinishing());
        waitForTitle(main, "未接单(10)");
        showTab(main, R.id.main_doing, "进行中(4)");
    }

    @Test
    public void departAfterConfirmTurnsTheButtonIntoCodeEntry() throws Exception {
        OrderDetailActivity detail = open(login(ACCOUNT, PASSWORD), R.id.main_doing, "3,4", 0);
        assertEquals("我已出发", text(root(detail), R.id.orderdetail_operate));
        click(detail.findViewById(R.id.orderdetail_operate));
        // Departing needs the confirm dialog's positive button before the server is asked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive));
        waitUntil(() -> "核销码录入".equals(text(root(detail), R.id.orderdetail_operate)));
        click(detail.findViewById(R.id.orderdetail_operate));
        assertTrue(detail.popupWindow.isShowing());
    }

    @Test
    public void checkCodeNeedsTheRightCodeThenFinishesTheOrder() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        // Showing the done tab first creates its fragment, so its count going from 5 to 6 can be
        // watched.
        showTab(main, R.id.main_done, "已完成(5)");
        OrderDetailActivity detail = open(main, R.id.main_doing, "3,4", 2);
        click(detail.findViewById(R.id.orderdetail_operate));
        View pop = detail.popupWindow.getContentView();
        click(pop.findViewById(R.id.pop_orderConfirm));
        waitForToast("请输入核销码");
        // An empty code is caught on the device, and the popup stays open.
        assertTrue(detail.popupWindow.isShowing());
        type(pop, R.id.pop_orderImei, "111111");
        click(pop.findViewById(R.id.pop_orderConfirm));
        waitForToast("核销码错误");
        assertFalse(detail.isFinishing());
        // Clicking the button again shows the popup, and the right code is typed into the same
        // content view.
        click(detail.findViewById(R.id.orderdetail_operate));
        type(pop, R.id.pop_orderImei, "482913");
        click(pop.findViewById(R.id.pop_orderConfirm));
        waitForToast("核销码录入成功");
        assertTrue(detail.isFinishing());
        // A finished order leaves in progress at 2 and done at 6.
        waitUntil(() -> tab(main, "5").taskcount == 6);
        waitForTitle(main, "进行中(2)");
        showTab(main, R.id.main_done, "已完成(6)");
        detail = open(main, R.id.main_done, "5", 0);
        assertEquals("OC1015", text(root(detail), R.id.orderdetail_codeNumber));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderdetail_llfinishTime).getVisibility());
    }

    @Test
    public void callCustomerAfterConfirmDialsTheOrdersMobile() throws Exception {
        // Granting CALL_PHONE lets the call proceed without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailActivity detail = open(login(ACCOUNT, PASSWORD), R.id.main_undo, "1", 0);
        click(detail.findViewById(R.id.orderdetail_callUser));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打客户号码？", text(dialog.getWindow().getDecorView(), R.id.alert_message));
        click(dialog.findViewById(R.id.alert_positive));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13910000000", call.getDataString());
    }

    @Test
    public void navigateOpensTheMapAppOrAsksToInstallIt() throws Exception {
        OrderDetailActivity detail = open(login(ACCOUNT, PASSWORD), R.id.main_undo, "1", 0);
        click(detail.findViewById(R.id.ll_location));
        // Without the map app's package installed the click only toasts; after installing a
        // PackageInfo with that name, the same click starts an intent aimed at that package with
        // its own URI scheme.
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(map);
        click(detail.findViewById(R.id.ll_location));
        Intent navigate = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap androidamap", navigate.getPackage() + " " + navigate.getScheme());
    }
}
