/*
 * Drives the message centre through MainActivity against the local server on port 8480. The first
 * test checks that the message icon asks for sign-in first. It then checks the unread badge, the
 * per-type counts in the inbox, and that opening a message both shows its body and lowers the
 * server's unread count. The second test opens each message type and checks which screen one of
 * its items starts. The row helpers share one sequence: wait until the list holds the row, scroll
 * it into view, wait for its view holder, then click.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The message centre (unread count, inbox by type, messages marked read and routed). */
public class MessageTest extends AppTestBase {

    @Test
    public void inboxByTypeAndReadingClearsTheUnreadCount() throws Exception {
        MainActivity main = main();
        // Before sign-in the message icon must start LoginActivity instead of the inbox.
        click(main, R.id.my_message_iv);
        assertEquals("com.melvanix.as.ui.login.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn(main);
        MainActivity again = main();
        click(again, R.id.main_my_ll);
        TextView badge = again.findViewById(R.id.unread_message_count);
        // The badge is filled from a network reply, so the test waits up to 15 s for the seeded
        // total of 3 before asserting it.
        waitFor(() -> "3".equals(badge.getText().toString()), 15000);
        assertEquals("3", badge.getText().toString());
        click(again, R.id.my_message_iv);
        Activity inbox = next(again);
        String[] types = {"系统消息", "活动消息", "房源消息", "订单消息", "乐团消息"};
        // Expected count per type, in the same order as types; an empty string stands for a hidden
        // count view, which the loop maps to "" through isShown.
        String[] unread = {"1", "1", "1", "", ""};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], rowText(inbox, i, R.id.messageTypeName));
            TextView count = row(inbox, i).findViewById(R.id.unReadMessageCount);
            assertEquals(unread[i], count.isShown() ? count.getText().toString() : "");
        }
        // Row 0 is the first type, whose detail list must contain the seeded upgrade notice.
        clickRow(inbox, 0);
        Activity detail = next(inbox);
        waitForText(detail, "系统升级通知");
        System.out.println("DETAIL " + texts(detail));
        // Opening the first message starts PushWebViewActivity with the HTML in the "body" extra
        // and marks it read, so the server's count goes from 3 to 2.
        clickRow(detail, 0);
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.melvanix.as.ui.my.push.PushWebViewActivity", web.getComponent().getClassName());
        assertEquals("<p>本周六凌晨 2:00-4:00 系统升级维护。</p>", web.getStringExtra("body"));
        // The server is asked directly instead of reading the badge; the wait looks for "2"
        // anywhere, then the assertion pins it to the unreadCount field and prints the reply on
        // failure.
        waitFor(() -> unread().contains("\"2\""), 15000);
        assertTrue(unread(), unread().contains("\"unreadCount\":\"2\""));
    }

    @Test
    public void eachTypeRoutesToItsScreen() throws Exception {
        MainActivity main = main();
        signIn(main);
        click(main, R.id.my_message_iv);
        Activity inbox = next(main);
        // Each pair is the inbox row to open and the activity its item must start; row 2 appears
        // twice because its first and second items route to different screens.
        String[][] want = {
                {"1", "com.melvanix.as.ui.my.push.PushWebViewActivity"},
                {"2", "com.melvanix.as.ui.buildings.activity.BuildingListActivity"},
                {"2", "com.melvanix.as.ui.buildings.activity.BuildingDetailActivity"},
                {"3", "com.melvanix.as.ui.buildings.activity.OrderActivity"},
                {"4", "com.melvanix.as.ui.leteam.LeTeamQuestionDetailActivity"}};
        // Index of the item clicked in each detail list, matched by position with want.
        int[] item = {0, 0, 1, 0, 0};
        for (int i = 0; i < want.length; i++) {
            clickRow(inbox, Integer.parseInt(want[i][0]));
            Activity detail = next(inbox);
            idle();
            clickRow(detail, item[i]);
            Intent to = shadowOf(detail).getNextStartedActivity();
            System.out.println("ROUTE " + to + " " + to.getExtras());
            assertEquals(want[i][1], to.getComponent().getClassName());
            // Only the order route is started and checked for content, the address of the seeded
            // order.
            if (i == 3) waitForText(start(to), "珠江湾 1幢1单元101室"); // the seeded order the message names
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, hence the two
     * waits: first for enough adapter items, then, after scrolling, for the holder itself.
     */
    private android.view.View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.push_main_list);
        waitFor(() -> list.getAdapter().getItemCount() > position, 15000);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    private void clickRow(Activity activity, int position) {
        row(activity, position).performClick();
        idle();
    }

    /**
     * Each call builds a new OkHttpClient and posts an empty body with the stored token in
     * x-access-token; an IOException becomes an AssertionError so the test fails without a checked
     * exception.
     */
    private String unread() {
        Request r = new Request.Builder().url("http://localhost:8480/usr/push/unread_message_count")
                .header("x-access-token", PreferencesHelper.getData(TokenInfo.class).token)
                .post(RequestBody.create(null, new byte[0])).build();
        try {
            return new OkHttpClient().newCall(r).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
