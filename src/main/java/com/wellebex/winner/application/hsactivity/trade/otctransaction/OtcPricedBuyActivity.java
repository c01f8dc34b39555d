/*
 * Priced buy entrust screen on AbstractOtcTransActivity. It follows the same flow as the intention
 * buy screen but sends an extra eligibility field and a different product property. Creation hides
 * the agreed section and registers four inputs with the soft keyboard. prepareConfirmHelper
 * creates or refreshes the ElectronicConfirmHelper. confirmSubmit shows the summary, submitEntrust
 * sends request 10492, and handleResponse reports the entrust number or the error. Both
 * submitEntrust fields read from bizHelper, so the helper must exist before submitting.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.sdk.comm.biz.trade.otc.OtcRequestPacket;
import com.wellebex.sdk.comm.biz.trade.otc.OtcResponsePacket;
import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

/**
 * 定价委托买入界面
 */
public class OtcPricedBuyActivity extends AbstractOtcTransActivity {

    /**
     * Held in its own field, though it is only used during creation to hide the section.
     */
    private LinearLayout agreedLayout;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        agreedLayout = (LinearLayout) findViewById(R.id.agreed_layout);
        agreedLayout.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        keyBoard = new MySoftKeyBoard(this, 0);
        keyBoard.setScrollView(sv);
        // Price, code, amount and phone use the custom keyboard. Contacts is left off and gets
        // OtcPricedBuyFocusListener instead.
        keyBoard.addEditText(priceInput);
        keyBoard.addEditText(codeInput);
        keyBoard.addEditText(amountInput);
        keyBoard.addEditText(phoneNumberInput);
        contactsInput.setOnFocusChangeListener(new OtcPricedBuyFocusListener(this));
    }

    @Override
    public final void confirmSubmit() {
        // Values are read from the inputs at the moment the dialog opens. Both listeners receive
        // this activity.
        CommonUtils.showConfirmDialog(this, "委托确认书\n" + "确认以下数据前，请仔细核对产品帐号与产品代码是否匹配！", "\t\t\t产品名称：" + productName + "\n"
                + "\t\t\t产品代码：" + productCode + "\n"
                + "\t\t\t委托金额：" + priceInput.getText() + "\n"
                + "\t\t\t委托数量：" + amountInput.getText() + "\n"
                + "\t\t\t联系人：" + contactsInput.getText() + "\n"
                + "\t\t\t联系方式：" + phoneNumberInput.getText() + "\n", new OtcPricedBuyConfirmListener(this), new OtcPricedBuyCancelListener(this),information);
    }

    public final void submitEntrust() {
        OtcRequestPacket entrustReq = new OtcRequestPacket(5003, 10492);
        // Both the account and elig_confirm_type come from bizHelper, so a null helper here would
        // end the call with an exception.
        entrustReq.setField("secum_account", bizHelper.secumAccount);
        entrustReq.setField("elig_confirm_type", bizHelper.eligConfirmType);
        entrustReq.setField("prod_code", productCode);
        entrustReq.setField("entrust_amount", amountInput.getText().toString());
        entrustReq.setField("entrust_price", priceInput.getText().toString());
        entrustReq.setField("relation_name", contactsInput.getText().toString());
        entrustReq.setField("relation_tel", phoneNumberInput.getText().toString());
        entrustReq.setField("prodta_no", prodtaNo);
        // Fixed prod_prop value for this screen; the intention buy screen sends a different
        // constant on the same function id.
        entrustReq.setField("prod_prop", "OB0");
        // The reply comes back through queryCallback into handleResponse.
        TradeNetworkSender.sendTradeRequest(entrustReq, queryCallback);
    }


    @Override
    public final void prepareConfirmHelper() {
        super.prepareConfirmHelper();
        // The helper is built once with OtcPricedBuyCallback. Later calls only swap in the newest
        // productResponse.
        if (bizHelper == null) {
            bizHelper = new ElectronicConfirmHelper(this, new OtcPricedBuyCallback(this), productResponse, okButton);
        } else {
            bizHelper.updateProduct(productResponse);
        }
    }

    @Override
    protected final void handleResponse(ResponseMessage message) {
        byte[] body = message.getBody();
        OtcResponsePacket response;
        // Only 10492 is handled; replies with any other function id are ignored.
        switch (message.getFunctionId()) {
            case 10492:
                response = new OtcResponsePacket(body);
                // An error number of "0" is success. The dialog text then adds the returned
                // entrust_no and can only be closed through its OK button.
                if ("0".equals(response.getErrorNo())) {
                    new AlertDialog.Builder(this).setCancelable(true).setTitle("定价委托有成交义务").setMessage("可在委托查询中查询委托状态，若成功该笔委托将展示在行情中，有意向的客户将直接成交您的委托，可在成交查询中查询成交情况\n" 
                            + "委托成功！委托序号：" +response.getFieldValue("entrust_no") + "。").setCancelable(false).setPositiveButton(android.R.string.ok, new OtcPricedBuyDismissListener(this)).show();
                    // Cleared on success only, so a failed entrust keeps its inputs for another
                    // try.
                    clearInputs();
                } else {
                    CommonUtils.showAlert(this,"委托失败,错误信息："+response.getErrorInfo());
                }
                break;
        }
    }
    @Override
    public CharSequence getCustomeTitle() {
        // Fixed screen title.
        return "定价买入";
    }


}
