/* Stand-in for the host app's fund 认购 order screen (not in this part of the program): SuitabilityChecker tells it by its type and gives its orders the entrust prop "0L". */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

/**
 * Empty subclass adding nothing to AbstractTradeActivity.
 */
public class FundRengouActivity extends AbstractTradeActivity {
}
