/*
 * Decides what confirming the suitability result dialog does, using the passed flag and function
 * id fixed when AppropriatenessFlow.showResultDialog created it. A passed stock check (function
 * 300) goes on to the instruction batch request. Any other passed check opens the match page with
 * type 1 through the flow's static hand-off. A failed check opens the risk evaluation page, titled
 * from the menu config.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.util.TradeStatistics;

final class EvaluationAction
  implements ConfirmCallback
{
  final AppropriatenessFlow flow;
  final boolean passed;
  final int functionId;

  EvaluationAction(AppropriatenessFlow flow, boolean passed, int functionId)
  {
    this.flow = flow;
    this.passed = passed;
    this.functionId = functionId;
  }

  @Override
  public final void onConfirm()
  {
    if (this.passed)
    {
      if (this.functionId == 300)
      {
        this.flow.requestInstrBatch();
      }
      else
      {
        AppropriatenessMatchActivity.currentTrade = this.flow;
        Intent intent = new Intent(this.flow.context, AppropriatenessMatchActivity.class);
        intent.putExtra("type", 1);
        ((Activity)this.flow.context).startActivity(intent);
      }
    }
    else
    {
      // Not passed: open the risk evaluation page
      Intent intent = new Intent();
      intent.putExtra("title", AppContext.getInstance().getMenuConfig().getTitle("1-21-5-16"));
      TradeStatistics.openPage(this.flow.context, "1-21-4-27-1", intent);
    }
  }
}
