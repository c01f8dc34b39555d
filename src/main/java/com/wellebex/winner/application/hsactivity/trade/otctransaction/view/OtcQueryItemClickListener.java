package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.trade.views.listview.ListItemActionListener;
import com.wellebex.winner.util.CommonUtils;

/**
 * Opens a cancel confirmation for the chosen row of a query page.
 */
final class OtcQueryItemClickListener implements ListItemActionListener {
    final BaseOtcQueryPage page;

    OtcQueryItemClickListener(BaseOtcQueryPage paramBaseOtcQueryPage) {
        this.page = paramBaseOtcQueryPage;
    }

    @Override
    public final void onItemAction(int paramInt1, int paramInt2) {
        if (paramInt2 == 1) {
            page.resultPacket.moveToRow(paramInt1);
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("\t\t产品代码:\t\t" + page.resultPacket.getField("prod_code") + "\n\n");
            localStringBuilder.append("\t\t产品名称:\t\t" + page.resultPacket.getField("prod_name") + "\n\n");
            localStringBuilder.append("\t\t发生日期:\t\t" + page.resultPacket.getField("entrust_date") + "\n\n");
            localStringBuilder.append("\t\t发生时间:\t\t" + page.resultPacket.getField("entrust_time") + "\n\n");
            localStringBuilder.append("\t\t委托份额:\t\t" + page.resultPacket.getField("entrust_amount") + "\n\n");
            // Rows from 10452 add amount and allot_no, and rows from 10453 add price and
            // entrust_no. Any other id shows only the common fields.
            if (page.dataSet.getFunctionId() == 10452) {
                localStringBuilder.append("\t\t委托金额:\t\t" + page.resultPacket.getField("entrust_balance") + "\n\n");
                localStringBuilder.append("\t\t申请编号:\t\t" + page.resultPacket.getField("allot_no") + "\n\n");
            } else if (page.dataSet.getFunctionId() == 10453) {
                localStringBuilder.append("\t\t委托价格:\t\t" + page.resultPacket.getField("entrust_price") + "\n\n");
                localStringBuilder.append("\t\t委托编号:\t\t" + page.resultPacket.getField("entrust_no") + "\n\n");
            }
            CommonUtils.showConfirmDialog(page.getContext(), "撤单确认",
                    localStringBuilder.toString(), new OtcCancelConfirmListener(this), new OtcCancelDismissListener(this), "");
        }
    }
}
