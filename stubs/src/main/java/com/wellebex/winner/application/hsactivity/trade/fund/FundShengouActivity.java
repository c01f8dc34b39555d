/* Stand-in for the host app's fund 申购 order screen (not in this part of the program): SuitabilityChecker tells it by its type and gives its orders the entrust prop "L". */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;

/**
 * Empty subclass adding nothing to AbstractTradeActivity.
 */
public class FundShengouActivity extends AbstractTradeActivity {
}
