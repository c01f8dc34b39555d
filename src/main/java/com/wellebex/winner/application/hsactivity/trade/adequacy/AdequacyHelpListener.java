/*
 * Click handler for the adequacy query screen that opens function "1-21-4-27-1" and passes along,
 * as the "title" extra, the title that the app's function configuration holds for that same code.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.TradeStatistics;

final class AdequacyHelpListener implements View.OnClickListener {
	
	final STAdequacyQuery query;
	
	AdequacyHelpListener(STAdequacyQuery adequacyQuery) {
		query = adequacyQuery;
	}
	
	@Override
    public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("title", AppContext.getInstance().getFunctionConfig().getTitle("1-21-4-27-1"));
		TradeStatistics.startFunction(query, "1-21-4-27-1", intent);
	}
}
