/*
 * Robolectric tests of LD_DialogUtil's alert dialogs and action sheet, checking both the texts
 * shown and which listener fires. Each alert is read and clicked through shown(). Every listener
 * appends its name and button code to calls, so one string at the end records the order of all
 * clicks.
 */
package com.lorbedex.wolfs_artificer.util;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.*;
import android.widget.*;

import com.lorbedex.wolfs_artificer.*;

import org.junit.Test;

public class LD_DialogUtilTest extends AppTestCase {
    /**
     * Grows by name plus which code per click. Android's BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE
     * is -2, so a two-button dialog adds "y-1n-2".
     */
    private String calls = "";

    private DialogInterface.OnClickListener rec(String name) {
        return (dialog, which) -> calls += name + which;
    }

    /**
     * Reads the text of view id inside the latest dialog's window, through the two-argument text
     * helper.
     */
    private static String text(int id) {
        return text(getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Title|message or custom view|shown buttons, each clicked. */
    private static String shown() {
        assertTrue(getLatestDialog().isShowing());
        View msg = getLatestDialog().findViewById(R.id.alert_message);
        ViewGroup custom = getLatestDialog().findViewById(R.id.alert_content);
        // When the message view is hidden, the dialog was built with a custom view, so the first
        // child of alert_content is read instead.
        String s = text(R.id.alert_title) + "|" + ((TextView) (msg.isShown() ? msg : custom.getChildAt(0))).getText();
        // Positive is checked and clicked before negative, which fixes the order in which their
        // listeners write to calls.
        for (int id : new int[]{R.id.alert_positive, R.id.alert_negative}) {
            if (getLatestDialog().findViewById(id).isShown()) {
                s += "|" + text(id);
                click(getLatestDialog().findViewById(id));
            }
        }
        return s;
    }

    @Test
    public void alertDialogsShowTheirTextsAndCallTheirListeners() {
        Activity a = launch();
        LD_DialogUtil.showDialog(a, "标题", "内容", "是", rec("y"), "否", rec("n"));
        assertEquals("标题|内容|是|否", shown());
        LD_DialogUtil.showDialog(a, "提示", "一个按钮", "好", rec("a"));
        assertEquals("提示|一个按钮|好", shown());
        LD_DialogUtil.showDialog(a, "提示", "靠左", Gravity.LEFT, "好", rec("b"));
        assertEquals("提示|靠左|好", shown());
        // Only texts are asserted, so the colour and gravity arguments go unchecked.
        LD_DialogUtil.showDialog(a, "提示", "共计12元", "12元", R.color.red, Gravity.CENTER, "好", rec("c"));
        assertEquals("提示|共计12元|好", shown());
        for (int i = 0; i < 3; i++) {
            TextView content = new TextView(a);
            content.setText("视图" + i);
            // i == 2 uses the overload without the final boolean, while i of 0 and 1 pass false
            // and true. All three must look and behave the same.
            if (i == 2) {
                LD_DialogUtil.showDialog(a, "自定义", content, "是", rec("y"), "否", rec("n"));
            } else {
                LD_DialogUtil.showDialog(a, "自定义", content, "是", rec("y"), "否", rec("n"), i == 1);
            }
            assertEquals("自定义|视图" + i + "|是|否", shown());
        }
        // One entry per click in call order: the two-button dialog, the three one-button ones,
        // then the three custom-view dialogs.
        assertEquals("y-1n-2a-1b-1c-1y-1n-2y-1n-2y-1n-2", calls);
    }

    @Test
    public void actionSheetReportsTheChosenItem() {
        LD_DialogUtil.showActionSheet(launch(), "取消",
                position -> calls += position, "拍照", "相册");
        LinearLayout items = getLatestDialog().findViewById(R.id.actionsheet_items);
        assertEquals("取消|2|相册", text(R.id.actionsheet_cancel) + "|" + items.getChildCount() + "|" + ((TextView) items.getChildAt(1)).getText());
        // Positions are zero-based, so the second item reports 1, and choosing it must close the
        // sheet.
        click(items.getChildAt(1));
        assertEquals("1", calls);
        assertFalse(getLatestDialog().isShowing());
    }
}
