/*
 * Turns action 1 on a row of an order query list into a cancel confirmation. It moves the page's
 * result packet to that row and builds a tab-indented summary of code, name, date, time and
 * shares, plus fields that depend on the query function id. The confirm dialog's listeners receive
 * this object, so they can reach the page and its selected row.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.trade.views.listview.ListItemActionListener;
import com.wellebex.winner.util.CommonUtils;

final class OtcQueryItemClickListener implements ListItemActionListener {
    final BaseOtcQueryPage page;

    OtcQueryItemClickListener(BaseOtcQueryPage page) {
        this.page = page;
    }

    @Override
    public final void onItemAction(int row, int action) {
        // Any other action is ignored.
        if (action == 1) {
            page.resultPacket.moveToRow(row);
            StringBuilder message = new StringBuilder();
            message.append("\t\t产品代码:\t\t" + page.resultPacket.getField("prod_code") + "\n\n");
            message.append("\t\t产品名称:\t\t" + page.resultPacket.getField("prod_name") + "\n\n");
            message.append("\t\t发生日期:\t\t" + page.resultPacket.getField("entrust_date") + "\n\n");
            message.append("\t\t发生时间:\t\t" + page.resultPacket.getField("entrust_time") + "\n\n");
            message.append("\t\t委托份额:\t\t" + page.resultPacket.getField("entrust_amount") + "\n\n");
            // 10452 adds the amount and application number, and 10453 adds the price and entrust
            // number; 10454 and any other id show only the common fields.
            if (page.dataSet.getFunctionId() == 10452) {
                message.append("\t\t委托金额:\t\t" + page.resultPacket.getField("entrust_balance") + "\n\n");
                message.append("\t\t申请编号:\t\t" + page.resultPacket.getField("allot_no") + "\n\n");
            } else if (page.dataSet.getFunctionId() == 10453) {
                message.append("\t\t委托价格:\t\t" + page.resultPacket.getField("entrust_price") + "\n\n");
                message.append("\t\t委托编号:\t\t" + page.resultPacket.getField("entrust_no") + "\n\n");
            }
            CommonUtils.showConfirmDialog(page.getContext(), "撤单确认",
                    message.toString(), new OtcCancelConfirmListener(this), new OtcCancelDismissListener(this), "");
        }
    }
}
