/*
 * Shows the home function panel for the OTC area. It loads the general/main_function menu, fetches
 * the menu items filed under this activity's id, and places them into main_layout. The id comes
 * from the launching intent's activity_id extra.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeFunctionPanel;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.model.menu.FunctionMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 场外交易首页调用首页panel渲染的界面
 */
public class TransHomeActivity extends TradeAbstractActivity {
    
    public HashMap<String, String> paramMap = new HashMap<String, String>();
    
    public HashMap<String, String> nameMap = new HashMap<String, String>();
    
    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        setContentView(R.layout.trans_home_activity);
        HomeFunctionPanel homeFunctionPanel = new HomeFunctionPanel(this);
        // Loading runs before getMenuItems below, so the function menu is in place before the
        // items are asked for.
        AppContext.getInstance().getMenuManager().loadFunctions("general", "main_function");
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        ArrayList<FunctionMenuItem> settings = AppContext.getInstance().getMenuManager().getMenuItems("general", getActivityId(), null);
        
        // The panel is reset, filled with the items of the opened function, and then attached, in that order.
        homeFunctionPanel.reset();
        // The items are the ones filed under getActivityId, so a different activity_id extra fills
        // the panel with a different set.
        homeFunctionPanel.setMenuItems(settings);
        homeFunctionPanel.addToLayout(mainLayout);
        
    }

    /** 打开时给的功能号（如转让专区 1-21-21-5-9），从桌面启动时为场外基金 1-21-21-5 */
    @Override
    protected String getActivityId() {
        String id = getIntent().getStringExtra("activity_id");
        // Any non-null extra, even an empty string, is used as given; only a missing extra falls
        // back to the default.
        return id != null ? id : "1-21-21-5";
    }
    
}
