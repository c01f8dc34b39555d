/*
 * Subscription entrust screen on AbstractOtcActivity, with only a product code and an amount as
 * inputs. The OK button runs validateInput and, if it passes, queryProduct. prepareConfirmHelper
 * then builds or refreshes an ElectronicConfirmHelper around productInfo, and confirmSubmit shows
 * the summary. submitOrder sends request 10411, and handleResponse clears the form and reports
 * success or shows the error. submitOrder reads bizHelper.secumAccount, so the helper must exist
 * by then.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.sdk.comm.biz.trade.otc.OtcRequestPacket;
import com.wellebex.sdk.comm.biz.trade.otc.OtcResponsePacket;
import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

/**
 * 认购委托界面
 */
public class OtcRengouActivity extends AbstractOtcActivity {

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The layout is set before the two labels are changed and before super runs, since every
        // findViewById here depends on it.
        setContentView(R.layout.trade_otc_rengou_activity);
        ((TextView) findViewById(R.id.otc_price_label)).setText("委托金额");
        ((TextView) findViewById(R.id.danwei)).setText("元");
        super.onWellebexCreate(savedInstanceState);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        keyBoard = new MySoftKeyBoard(this, 0);
        keyBoard.setScrollView(sv);
        // Only the amount and code fields go on the custom keyboard.
        keyBoard.addEditText(balanceInput);
        keyBoard.addEditText(codeInput);
        //隐藏赎回
        LinearLayout redeemLayout = (LinearLayout) findViewById(R.id.redeem);
        // The redeem and Nav sections are hidden together with their divider lines, leaving just
        // code and amount.
        redeemLayout.setVisibility(View.GONE);
        findViewById(R.id.money_line).setVisibility(View.GONE);
        //隐藏Nav
        LinearLayout navLayout = (LinearLayout) findViewById(R.id.Nav);
        navLayout.setVisibility(View.GONE);
        findViewById(R.id.Nav_line).setVisibility(View.GONE);
    }


    @Override
    protected final void onButtonClick(View view) {
        // Any view other than the OK button is ignored.
        if (view.getId() == R.id.otc_ok_button) {
            if (validateInput()) {
                queryProduct();
            }
        }
    }

    @Override
    public final void prepareConfirmHelper(){
        super.prepareConfirmHelper();
        if (bizHelper == null) {
            bizHelper = new ElectronicConfirmHelper(this, new OtcRengouCallback(this), productInfo, okButton);
        } else {
            bizHelper.updateProduct(productInfo);
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final boolean validateInput() {
        // flag gathers every failure instead of returning at the first one, so each failing check
        // shows its own toast.
        boolean flag = true;
        // 委托产品验证
        if (codeInput.getText().toString().length() == 0) {
            showToast(R.string.codeisnull);
            flag = false;
        }
        // 委托金额验证
        String code = balanceInput.getText().toString();
        if (code.length() == 0) {
            showToast("金额不能为空");
            flag = false;
        }
        // Splitting on dots checks the amount. "100.5" gives "100" and "5", which passes. "1.2.3"
        // gives three parts, and i reaches 2, which fails. "12." gives only "12", because split
        // drops trailing empty parts, so it passes. Every failing part shows the toast again.
        String[] arrStr = code.split("\\.");
        for (int i = 0; i < arrStr.length; i++) {
            if (!CommonUtils.isNumeric(arrStr[i]) || i > 1) {
                showToast("委托金额错误");
                flag = false;
            }
        }
        return flag;
    }

    public final void submitOrder() {
        // The eligibility field comes from the inherited riskReadResult, not from bizHelper as in
        // the buy screens.
        final OtcRequestPacket entrustReq = new OtcRequestPacket(5003, 10411);
        String balance = balanceInput.getText().toString();
        String custId = bizHelper.secumAccount;
        entrustReq.setField("elig_confirm_type", riskReadResult);
        entrustReq.setField("prod_code", productCode);
        entrustReq.setField("prodta_no", prodtaNo);
        entrustReq.setField("entrust_balance", balance);
        entrustReq.setField("secum_account", custId);
        // instr_batch_no is added only when a queryHelper exists; otherwise the request goes
        // without it.
        if (queryHelper != null) {
            entrustReq.setField("instr_batch_no", queryHelper.getInstrBatchNo());
        }
        TradeNetworkSender.sendTradeRequest(entrustReq, queryCallback);
    }


    @Override
    protected final void handleResponse(ResponseMessage message) {
        byte[] body = message.getBody();
        OtcResponsePacket response;
        // Only function id 10411 is handled; replies with any other id are ignored.
        switch (message.getFunctionId()) {
            case 10411:
                response = new OtcResponsePacket(body);
                if ("0".equals(response.getErrorNo())) {
                    // The inputs are cleared before the success alert; on failure they are kept.
                    clearInputs();
                    CommonUtils.showAlert(this,"您的认购委托已成功提交");
                } else {
                    CommonUtils.showAlert(this,"委托失败,错误信息："+response.getErrorInfo());
                }
                break;
        }
    }

    @Override
    public final void confirmSubmit() {
        // The summary shows name, code and amount read from the inputs when the dialog opens, with
        // a blank line after each.
        CommonUtils.showConfirmDialog(this, "委托确认书\n" + "确认以下数据前，请仔细核对产品帐号与产品代码是否匹配！", "\t\t\t产品名称：" + productName + "\n\n"
                + "\t\t\t产品代码：" + productCode + "\n\n"
                + "\t\t\t委托金额：" + balanceInput.getText() + "\n\n"
                , new OtcRengouConfirmListener(this), new OtcRengouCancelListener(this),information);
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The title comes from a string resource rather than a literal, unlike the buy screens.
        return getResources().getString(R.string.ft_rengou);
    }
}
