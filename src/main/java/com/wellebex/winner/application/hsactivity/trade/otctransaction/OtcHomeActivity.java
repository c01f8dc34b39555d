/*
 * Builds the over-the-counter fund home screen: a tab pager with an underline title strip, two
 * query links and a six-entry trade menu grid. On creation, a TabDataHelper chosen by
 * getActivityId() supplies both the tab pages and their titles. The pages go to the TabViewPager
 * through a TabPagerAdapter, the titles go to the underline view, and the two are bound and
 * started on index 0. Later tab changes arrive through onTabSwitch, which turns a tab flag into an
 * index with the same helper and moves pager and strip together, so the helper must be set during
 * creation before any switch can work.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.viewImpl.TradeView.TradeMenuView;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OTCUnderlineTabView;
import com.wellebex.winner.model.TradeMenuItem;
import com.wellebex.winner.trade.tab.TabDataHelper;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.TradeDataFactory;
import com.wellebex.winner.util.TradeStatistics;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPagerAdapter;
import com.wellebex.winner.views.tab.TabSwitchListener;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 场外基金主页
 */
public class OtcHomeActivity extends TradeAbstractActivity implements View.OnClickListener,TabSwitchListener {

    /**
     * Container the TradeMenuView grid is attached to at the end of onWellebexCreate.
     */
    private LinearLayout mainLayout;//主页
    /**
     * Package-private, unlike the other views. It starts hidden, and the up_hide click listener,
     * which is given this activity, is what changes it afterwards.
     */
    LinearLayout subMenuLayout;
    private OTCUnderlineTabView underlineTabView;
    private TabViewPager tabPager;

    /**
     * Created once in onWellebexCreate and read again by onTabSwitch. It stays null until creation
     * runs, which onTabSwitch checks for.
     */
    private TabDataHelper tabDataHelper;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.otc_home_activity);
        mainLayout= (LinearLayout) findViewById(R.id.main_layout);
        underlineTabView= (OTCUnderlineTabView) findViewById(R.id.tab_view);
        subMenuLayout= (LinearLayout) findViewById(R.id.sub_menu);
        TextView upHide= (TextView) findViewById(R.id.up_hide);
        tabPager = (TabViewPager) findViewById(R.id.tab_pager);
        TextView entrustQuery= (TextView) findViewById(R.id.entrust_query);
        TextView delQuery= (TextView) findViewById(R.id.del_query);
        entrustQuery.setOnClickListener(this);
        delQuery.setOnClickListener(this);

        /**
         * 1.获取并设置tab数据
         */
        tabDataHelper = TradeDataFactory.createTabDataHelper(getActivityId());
        // onTabSwitch uses one index for both the pager and the underline view, so this holds only
        // if the helper returns pages and titles in the same order.
        List<TabPage> tabPageList = tabDataHelper.getTabPages(this,this);
        List<String> tabTitles = tabDataHelper.getTabTitles();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(tabPageList);
        tabPager.setAdapter(pagerAdapter);
        /**
         * 2.设置下划线
         */
        underlineTabView.setTabTitles(tabTitles);
        /**
         * tabPageView和ViewPager之间建立关联
         */
        tabPager.bindTabView(underlineTabView);
        //设置默认tab
        underlineTabView.setCurrentTab(0);
        // Strip and pager are both set to the first entry, so the highlighted title matches the
        // page shown.
        tabPager.setCurrentItem(0);

        // The sub menu and the tab strip both start hidden, so only the menu grid and query links
        // show until the toggle listener acts.
        subMenuLayout.setVisibility(View.GONE);
        underlineTabView.setVisibility(View.GONE);
        upHide.setOnClickListener(new SubMenuToggleListener(this));


        TradeMenuView tradeMenuView = new TradeMenuView(this);
        tradeMenuView.setOnMenuItemClickListener(new MenuSelectListener(this));
        List<TradeMenuItem> tradeMenuItemList = new ArrayList<TradeMenuItem>();
        // The loop bound must equal the number of switch cases. Raising it to 7 would add a
        // seventh item that has only type 1 set, with no icon, title or function id.
        for (int i=0;i<6;i++){
            TradeMenuItem tradeMenuItem = new TradeMenuItem();
            // Every item gets the same type 1. Only the icon, title and function id differ per
            // index.
            tradeMenuItem.setType(1);
            switch (i){
                case 0:
                    tradeMenuItem.setIconResId(R.drawable.otc_rengou);
                    tradeMenuItem.setTitle("认购");
                    tradeMenuItem.setFunctionId("1-21-21-5-4");
                    break;
                case 1:
                    tradeMenuItem.setIconResId(R.drawable.otc_shengou);
                    tradeMenuItem.setFunctionId("1-21-21-5-5");
                    tradeMenuItem.setTitle("申购");
                    break;
                case 2:
                    tradeMenuItem.setFunctionId("1-21-21-5-6");
                    tradeMenuItem.setIconResId(R.drawable.otc_shuhui);
                    tradeMenuItem.setTitle("赎回");
                    break;
                case 3:
                    tradeMenuItem.setIconResId(R.drawable.otc_chicang);
                    tradeMenuItem.setFunctionId("1-21-21-5-1");
                    tradeMenuItem.setTitle("我的持仓");
                    break;
                case 4:
                    tradeMenuItem.setIconResId(R.drawable.otc_chaxun);
                    tradeMenuItem.setFunctionId("1-21-21-5-7-1");
                    tradeMenuItem.setTitle("综合查询");
                    break;
                case 5:
                    tradeMenuItem.setIconResId(R.drawable.otc_zhuanrang);
                    tradeMenuItem.setFunctionId("1-21-21-5-9");
                    tradeMenuItem.setTitle("转让专区");
                    break;
            }
            tradeMenuItemList.add(tradeMenuItem);
        }
        // All six items are handed over in one list. Their list order, 0 to 5, is the order in
        // which they were built.
        tradeMenuView.setMenuItems(tradeMenuItemList);
        tradeMenuView.attachTo(mainLayout);
        // The background is set on the content view after attaching, so it applies to the grid as
        // it now sits in mainLayout.
        tradeMenuView.getContentView().setBackgroundResource(R.color.white_list_bg);
    }

    @Override
    public void onClick(View v) {

        // Only the two query links are handled; clicks from any other view fall through and do
        // nothing. Each link opens its function through TradeStatistics.openFunction with a fixed
        // id.
        int id = v.getId();
        if (id == R.id.entrust_query) {
            TradeStatistics.openFunction(this,"1-21-21-5-7");
        } else if (id == R.id.del_query) {
            TradeStatistics.openFunction(this,"1-21-21-5-8");
        }

    }

    /**
     * tab切换监听事件
     * @param tabFlag
     *            :切换目标id
     * @param intent
     *            :可以接受单个tab的数据信息
     */
    @Override
    public final void onTabSwitch(String tabFlag, Bundle intent) {
        // The null check covers a switch arriving before onWellebexCreate has built the helper.
        // indexOfTab returns -1 for an unknown flag; in that case nothing moves and the current
        // tab stays as it was.
        if (tabDataHelper != null) {
            int targetIndex = tabDataHelper.indexOfTab(tabFlag);
            if (targetIndex != -1) {
                // The pager receives the caller's bundle along with the index. The strip is then
                // set to the same index so the title and page stay in step.
                tabPager.switchTab(targetIndex, intent);
                underlineTabView.setCurrentTab(targetIndex);
            }
        }
    }
}
