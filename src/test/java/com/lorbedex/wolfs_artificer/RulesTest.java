/*
 * Tests helpers below the screens: NetRequest's messages for bad replies and refused connections,
 * LD_StringUtil's phone check, highlighting and money format, and LD_EmptyRecycleView's empty
 * view. A local JDK HttpServer answers every path with the current value of reply, so each failure
 * call sets the body and then points HOST at that server.
 */
package com.lorbedex.wolfs_artificer;

import static com.lorbedex.wolfs_artificer.util.LD_StringUtil.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorbedex.wolfs_artificer.adapter.*;
import com.lorbedex.wolfs_artificer.http.NetRequest;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.lorbedex.wolfs_artificer.widget.LD_EmptyRecycleView;
import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.util.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTestCase {
    /**
     * Written on the test thread and read on the HTTP server's handler thread, hence volatile.
     */
    private volatile String reply;

    /**
     * Runs queryList on an arbitrary path and waits until a callback stores a string: "ok" on
     * success, otherwise the failure message, which it returns.
     */
    private String failure(String body, int port) throws Exception {
        reply = body;
        LD_PreferencesUtil.saveStringData("HOST", "http://127.0.0.1:" + port + "/");
        String[] got = new String[1];
        new NetRequest<String>().queryList("A/B", String.class, new HashMap<>(), new NetRequest.OnQueryListListener<String>() {
            public void success(List<String> result) {
                got[0] = "ok";
            }

            public void fail(String msg) {
                got[0] = msg;
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void netRequestTurnsBadRepliesIntoMessages() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] b = reply.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        http.start();
        try {
            // A body that is not JSON gives one message; valid JSON whose data is an object rather
            // than a list gives the other.
            assertEquals("数据解析异常", failure("<html>502</html>", http.getAddress().getPort()));
            assertEquals("解析失败", failure("{\"status\":true,\"data\":{}}", http.getAddress().getPort()));
        } finally {
            http.stop(0);
        }
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // The closed port has no listener, so the request fails to connect and reports the timeout
        // message.
        assertEquals("请求超时", failure("", closed.getLocalPort()));
    }

    @Test
    public void mobileNumbersMoneyAndHighlight() {
        String accepted = "";
        // Only 11-digit numbers starting 13, 15, 18, 17 or 19 pass; a 12 prefix, 10 or 12 digits,
        // a letter, empty and null are all rejected, null without throwing.
        for (String n : new String[]{"13800000001", "15900000002", "18912345678", "17012345678", "19912345678", "12800000001", "1380000000", "138000000012", "1380000000a", "", null}) {
            accepted += isMobilePhone(n) ? "Y" : "n";
        }
        assertEquals("YYYYYnnnnnn", accepted);
        SpannableString marked = matcherSearchText(Color.RED, "1.5元或105元", ".");
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        // One span starting at index 1 shows that "." is matched as a literal dot, not as a regex
        // that would match every character.
        assertEquals("1 1", spans.length + " " + marked.getSpanStart(spans[0]));
        assertEquals("12.50元 0.00元", getMoneyString(12.5f) + " " + getMoneyString(0f));
    }

    @Test
    public void emptyViewShowsOnlyWhileTheAdapterIsEmpty() {
        List<String> rows = new ArrayList<>();
        LD_EmptyRecycleView list = new LD_EmptyRecycleView(RuntimeEnvironment.getApplication());
        View empty = new View(list.getContext());
        CommonAdapter<String> adapter = new CommonAdapter<String>(list.getContext(), R.layout.recycleitem_undo, rows) {
            protected void convert(ViewHolder holder, String s, int position) {
            }
        };
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        // Each pair is the empty view's visibility followed by the list's: 0 is VISIBLE and 8 is
        // GONE, so "08" means only the empty view shows. The empty view should switch on insert,
        // removal and a full data change.
        String seen = "" + empty.getVisibility() + list.getVisibility();
        rows.add("a");
        adapter.notifyItemInserted(0);
        seen += "," + empty.getVisibility() + list.getVisibility();
        rows.clear();
        adapter.notifyItemRemoved(0);
        seen += "," + empty.getVisibility() + list.getVisibility();
        rows.add("b");
        adapter.notifyDataSetChanged();
        seen += "," + empty.getVisibility() + list.getVisibility();
        assertEquals("08,80,08,80", seen);
    }
}
