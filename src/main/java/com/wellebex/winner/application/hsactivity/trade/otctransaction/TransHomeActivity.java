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
        // Runs before getMenuItems, which reads from the same general group.
        AppContext.getInstance().getMenuManager().loadFunctions("general", "main_function");
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        ArrayList<FunctionMenuItem> settings = AppContext.getInstance().getMenuManager().getMenuItems("general", "1-21-21-5", null);
        
        // The panel is reset, filled with the 1-21-21-5 items, and then attached, in that order.
        homeFunctionPanel.reset();
        homeFunctionPanel.setMenuItems(settings);
        homeFunctionPanel.addToLayout(mainLayout);
        
    }
    
}
