/*
 * Drives the over-the-counter holdings screen and the order-query screen through Robolectric,
 * checking the rows shown, the jump from a holding to the redeem screen, and the cancel flow on
 * both query tabs. The helpers open the query activity, find the list inside a pager page, read
 * one cell from a newly built row view, and run the cancel confirmation dialog. Every UI action is
 * followed by idle(), so queued main-looper work, including request replies, finishes before
 * anything is asserted.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import static com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcHomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.sdk.common.packet.trade.otc.OtcTradePacket;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcDealQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransactionHoldPageActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtcQueryTest {

    @Before
    public void setUp() {
        // Runs OtcHomeTest's setUp on a throwaway instance, so this class starts from the same
        // fixture without repeating it.
        new OtcHomeTest().setUp();
    }

    /** The text of a row's cell or button, in the order the row shows them. */
    private static String cell(TitleListView list, int row, int line, int column) {
        // Passing null as convertView asks the adapter for a new row built from its current data
        // rather than a recycled view. line picks the row's child, and column picks a view inside
        // that child when the child is itself a group.
        ViewGroup view = (ViewGroup) list.getAdapter().getView(row, null, list);
        android.view.View child = view.getChildAt(line);
        // When line points at a lone TextView, such as the cancel button, column is ignored;
        // cell(orders, 0, 2, 0) reads the button's text directly.
        return ((TextView) (child instanceof ViewGroup ? ((ViewGroup) child).getChildAt(column) : child)).getText().toString();
    }

    private static OtcDealQueryActivity openQuery() {
        Intent intent = new Intent().putExtra("activity_id", "1-21-21-5-7");
        OtcDealQueryActivity query = Robolectric.buildActivity(OtcDealQueryActivity.class, intent).setup().get();
        idle();
        return query;
    }

    private static TitleListView page(OtcDealQueryActivity query, int index) {
        // index counts children of the pager, and each child holds its own TitleListView under the
        // same id.
        return (TitleListView) ((ViewPager) query.findViewById(R.id.tab_pager)).getChildAt(index).findViewById(R.id.trade_titlelist);
    }

    /**
     * Child 2 of a newly built row is its cancel button. The click must raise the confirmation
     * dialog with this title, its positive button sends the cancel, and idle lets the reply reach
     * the screen.
     */
    private static void cancelRow(TitleListView list, int row) {
        ((ViewGroup) list.getAdapter().getView(row, null, list)).getChildAt(2).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("撤单确认", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void holdingsListTheClientsProductsAndARowOpensTheRedeem() {
        OtcTransactionHoldPageActivity hold = Robolectric.buildActivity(OtcTransactionHoldPageActivity.class).setup().get();
        idle();
        TitleListView list = (TitleListView) hold.findViewById(R.id.trade_titlelist);
        // Three holdings are expected, and the test uses row 1, so it depends on the order in
        // which the server returns them.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("产品名称：季季盈1号", cell(list, 1, 0, 1));
        assertEquals("可用份额：30000.00", cell(list, 1, 1, 0));
        // performItemClick with position 1 and id 1 fires the list's item listener as a tap would.
        // The shadow captures the resulting intent instead of launching the activity.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent redeem = shadowOf(hold).getNextStartedActivity();
        assertEquals("1-21-21-5-6", redeem.getStringExtra("activity_id"));
        assertEquals("SA0003", redeem.getStringExtra("prod_code"));
    }

    @Test
    public void cancelAskedAndConfirmedRemovesTheOrderOnBothTabs() {
        OtcDealQueryActivity query = openQuery();
        TitleListView orders = page(query, 0);
        assertEquals(3, orders.getAdapter().getCount());
        assertEquals("产品名称：稳健收益2号", cell(orders, 0, 0, 1));
        assertEquals("撤单", cell(orders, 0, 2, 0));
        cancelRow(orders, 0);
        // The result dialog shows the request id from the server. The row is removed only after
        // its OK is pressed and idle runs, so the count is checked after that.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请求已提交1001", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, orders.getAdapter().getCount());
        // The former row 1 has moved up to row 0.
        assertEquals("产品名称：新发优选A", cell(orders, 0, 0, 1));

        ((OTCUnderlineTabView) query.findViewById(R.id.tab_view)).tabContainer.getChildAt(2).performClick();
        // Clicking tab child 2 switches the pager, and idle lets the second page load its rows.
        idle();
        TitleListView transfers = page(query, 1);
        assertEquals(2, transfers.getAdapter().getCount());
        // Row 1 is the last of two, so one row remains after the cancel.
        cancelRow(transfers, 1);
        assertEquals("请求已提交1005", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, transfers.getAdapter().getCount());
    }

    @Test
    public void cancellingAnOrderThatIsGoneShowsTheErrorAndTheListAsItIs() {
        OtcDealQueryActivity query = openQuery();
        TitleListView orders = page(query, 0);
        // the order is cancelled elsewhere while the list still shows it
        OtcTradePacket cancel = new OtcTradePacket(5003, 10414);
        cancel.setField("allot_no", "1002");
        // Sends the same cancel straight through the network sender, bypassing the screen. Order
        // 1002 is then gone on the server while row 1 still shows it. The handler has no
        // handleMessage, so the reply is dropped.
        TradeNetworkSender.sendOtcRequest(cancel, new Handler(Looper.getMainLooper()));
        idle();
        cancelRow(orders, 1);
        // The server's error arrives as a toast. Afterwards the list holds two rows, so the
        // vanished order is no longer listed and row 1 now holds order 1003, which the second
        // cancel succeeds on.
        assertEquals("委托不存在或已撤单：1002", ShadowToast.getTextOfLatestToast());
        assertEquals(2, orders.getAdapter().getCount());
        cancelRow(orders, 1);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("请求已提交1003"));
    }
}
