/*
 * Robolectric tests of the OTC home screen: its function grid and query sub-menu, the paged
 * product lists in the tab pager, the width and position of the tab underline, the product rows,
 * and the product detail screen. setUp resets TradeServer and logs in through the login screen
 * before each test, and next() takes each started activity in turn to check which screen would
 * open and with which extras. The product list tests call the page's refresh listener directly, as
 * a pull gesture would, and then drain the main looper.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.sdk.server.TradeServer;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcHomeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransctionDetailActivity;
import com.wellebex.winner.trades.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtcHomeTest {

    @Before
    public void setUp() {
        TradeServer.reset();
        // Logs in inline, because OtcTestSupport is package-private in the parent package.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText("10001001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // Lets the login response be handled, so its dialog exists before its positive button is
        // pressed.
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OtcHomeActivity openHome() {
        OtcHomeActivity home = Robolectric.buildActivity(OtcHomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static Intent next(Activity activity, String className) {
        // Each call consumes one started activity, so successive calls see successive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.wellebex.winner.application.hsactivity.trade.otctransaction." + className,
                intent.getComponent().getClassName());
        return intent;
    }

    private static ViewPager pager(OtcHomeActivity home) {
        return (ViewPager) home.findViewById(R.id.tab_pager);
    }

    private static TextView menuItem(OtcHomeActivity home, int index) {
        LinearLayout grid = (LinearLayout) ((LinearLayout) home.findViewById(R.id.main_layout)).getChildAt(0);
        // The grid has rows of three: index 4 is row 4 / 3 = 1, column 4 % 3 = 1.
        return (TextView) ((LinearLayout) grid.getChildAt(index / 3)).getChildAt(index % 3);
    }

    @Test
    public void menuOpensFunctionsAndSubMenuOpensTheQuery() {
        OtcHomeActivity home = openHome();
        String[] titles = {"认购", "申购", "赎回", "我的持仓"};
        String[] screens = {"OtcRengouActivity", "OtcShengouActivity", "OtcShuhuiActivity", "OtcTransactionHoldPageActivity"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menuItem(home, i).getText().toString());
            menuItem(home, i).performClick();
            next(home, screens[i]);
        }
        View subMenu = home.findViewById(R.id.sub_menu);
        assertEquals(View.GONE, subMenu.getVisibility());
        assertEquals("综合查询", menuItem(home, 4).getText().toString());
        menuItem(home, 4).performClick();
        assertEquals(View.VISIBLE, subMenu.getVisibility());
        home.findViewById(R.id.entrust_query).performClick();
        // Both queries open OtcDealQueryActivity and differ only in activity_id.
        assertEquals("1-21-21-5-7", next(home, "OtcDealQueryActivity").getStringExtra("activity_id"));
        home.findViewById(R.id.del_query).performClick();
        assertEquals("1-21-21-5-8", next(home, "OtcDealQueryActivity").getStringExtra("activity_id"));
        home.findViewById(R.id.up_hide).performClick();
        assertEquals(View.GONE, subMenu.getVisibility());
    }

    @Test
    public void productListPagesToTheEndAndBack() {
        OtcHomeActivity home = openHome();
        EarningsPage page = (EarningsPage) pager(home).getChildAt(0);
        ListView list = page.listView.getRefreshableView();
        // 22 products: the first page shows 21 and keeps the 22nd for the next page
        assertEquals(21, page.listAdapter.getCount());
        // The page holds 22 products, so pulling up loads a second page that holds only the 22nd.
        page.refreshListener.onPullUpToRefresh(page.listView);
        idle();
        assertEquals(1, page.listAdapter.getCount());
        page.dataPacket.moveToRow(0);
        assertEquals("SA0022", page.dataPacket.getField("prod_code"));
        page.refreshListener.onPullUpToRefresh(page.listView);
        idle();
        // Pulling up on the last page keeps its single row; the ListView's adapter counts two rows
        // more than the page data, hence the minus 2.
        assertEquals(1, list.getAdapter().getCount() - 2);
        page.refreshListener.onPullDownToRefresh(page.listView);
        idle();
        // Pulling down returns to the first page's 21 rows.
        assertEquals(21, list.getAdapter().getCount() - 2);
        page.refreshListener.onPullDownToRefresh(page.listView);
        idle();
        assertEquals("已经第一页", ShadowToast.getTextOfLatestToast());
        // the second page lists the 万份收益 products
        pager(home).setCurrentItem(1);
        idle();
        IndexNetWorthPage second = (IndexNetWorthPage) pager(home).getChildAt(1);
        assertEquals(2, second.listAdapter.getCount());
    }

    @Test
    public void pullUpThatFindsNothingMoreEndsTheRefresh() {
        OtcHomeActivity home = openHome();
        EarningsPage page = (EarningsPage) pager(home).getChildAt(0);
        // the product after the first page is gone by the time the user pulls up
        List<Map<String, String>> products = TradeServer.getInstance().table("otc_products");
        // Removing the 22nd product makes the next page come back empty.
        products.remove(products.size() - 1);
        // Puts the list into the refreshing state a pull would, so the assertion below proves that
        // the empty result ends it.
        page.listView.setRefreshing(false);
        page.refreshListener.onPullUpToRefresh(page.listView);
        idle();
        assertFalse(page.listView.isRefreshing());
        // The empty page leaves the first page's 21 rows in place.
        assertEquals(21, page.listAdapter.getCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tabUnderlineIsAsWideAsTheWidestTitleAndCentredUnderTheFirst() {
        OTCUnderlineTabView tabs = (OTCUnderlineTabView) openHome().findViewById(R.id.tab_view);
        int widest = 0;
        for (String title : tabs.titles) {
            // Every title is measured with the first tab's paint, so the widest width is in the
            // same units as the underline.
            widest = Math.max(widest, (int) ((TextView) tabs.tabContainer.getChildAt(0)).getPaint().measureText(title));
        }
        LinearLayout.LayoutParams underline = (LinearLayout.LayoutParams) tabs.indicator.getLayoutParams();
        assertEquals(widest, underline.width);
        int tabWidth = AbstractTradeActivity.screenWidth / tabs.titles.size();
        // Centres the underline under the first tab with integer division: a 720 px screen with 2
        // titles gives tabWidth 360, and a widest title of 100 gives 180 - 50 = 130.
        assertEquals(tabWidth / 2 - widest / 2, ((LinearLayout.LayoutParams) tabs.indicatorLayout.getLayoutParams()).leftMargin);
    }

    @Test
    public void productRowsOpenTheDetailOrTheOrderByStatus() {
        OtcHomeActivity home = openHome();
        EarningsPage page = (EarningsPage) pager(home).getChildAt(0);
        ListView list = page.listView.getRefreshableView();
        // Adapter position n shows product SA000n, so position 0 is taken by a header row.
        View row = list.getAdapter().getView(6, null, list);
        assertEquals("新发优选A", ((TextView) row.findViewById(R.id.otc_list_tile)).getText().toString());
        assertEquals("3.80%", ((TextView) row.findViewById(R.id.otc_list_precent)).getText().toString());
        TextView trade = (TextView) row.findViewById(R.id.otc_list_trade_tv);
        assertEquals("认购", trade.getText().toString());
        trade.performClick();
        assertEquals("SA0006", next(home, "OtcRengouActivity").getStringExtra("prod_code"));
        trade = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.otc_list_trade_tv);
        assertEquals("申购", trade.getText().toString());
        trade.performClick();
        assertEquals("SA0001", next(home, "OtcShengouActivity").getStringExtra("prod_code"));
        // Row 9's product offers neither subscription nor purchase, so its trade label is empty.
        assertEquals("", ((TextView) list.getAdapter().getView(9, null, list).findViewById(R.id.otc_list_trade_tv)).getText().toString());
        // Clicking the row itself, rather than its trade label, opens the detail.
        list.performItemClick(row, 6, 6);
        assertEquals("SA0006", next(home, "OtcTransctionDetailActivity").getStringExtra("prod_code"));
    }

    @Test
    public void detailShowsTheProductAndItsButtonOpensTheOrder() {
        // a product with no subscription limit
        TradeServer.getInstance().find("otc_products", "prod_code", "SA0006").put("allot_limitshare", "");
        Intent intent = new Intent().putExtra("prod_code", "SA0006");
        OtcTransctionDetailActivity detail = Robolectric.buildActivity(OtcTransctionDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("新发优选A", text(detail, R.id.fund_name));
        assertEquals("3.80%", text(detail, R.id.otc_trans_income_value));
        assertEquals("1.0220", text(detail, R.id.otc_trans_nav_value));
        assertEquals("365天", text(detail, R.id.otc_trans_value1));
        assertEquals("--", text(detail, R.id.otc_trans_value3));
        assertEquals("风险等级:中风险", text(detail, R.id.otc_trans_item_tv));
        assertEquals("开始日：20261201", text(detail, R.id.otc_trans_item_left1));
        assertEquals("到期日：20280115", text(detail, R.id.otc_trans_item_right2));
        assertTrue(text(detail, R.id.otc_trans_item_tv1).startsWith("认购时间"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.product_circle).getVisibility());
        assertEquals("认购", text(detail, R.id.shengou_tv));
        detail.findViewById(R.id.shengou_tv).performClick();
        assertEquals("SA0006", next(detail, "OtcRengouActivity").getStringExtra("prod_code"));
    }

    /**
     * Kept local, because this package cannot see OtcTestSupport.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
