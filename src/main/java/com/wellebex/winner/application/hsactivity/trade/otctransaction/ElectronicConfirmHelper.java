/*
 * Runs the checks that must pass before an OTC entrust is submitted. confirm() shows progress and
 * asks for the OTC account (10450), with this object as the reply listener. The reply stores the
 * account, then either hands a risk mismatch to the owner activity, or shows the electronic
 * contract, or submits straight away. Submission always goes through OtcTradeCallback.onSubmit,
 * either from the reply itself or from the contract dialog's agree button. The public fields are
 * read by the caller when it builds the entrust.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.Button;

import com.wellebex.api.comm.packet.base.query.QueryPacket;
import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * 电子合同确认：查询场外产品账户(10450)，产品风险等级高于客户风险承受能力且未阅读风险揭示书时交给界面的
 * onRiskMismatch，产品需要签署电子合同时先确认合同，然后回调onSubmit提交委托。
 */
public class ElectronicConfirmHelper extends NetworkResponseListener
        implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    /** 场外产品账户，委托时送secum_account */
    public String secumAccount;
    /** 适当性确认类型，委托时送elig_confirm_type */
    public String eligConfirmType;
    /** 风险揭示书阅读结果，"1"为已阅读 */
    public String riskReadResult;

    private final TradeAbstractActivity owner;
    private final OtcTradeCallback callback;
    /**
     * Not final: updateProduct can replace it, and the reply reads whichever product is current
     * when it arrives, not the one present when confirm was called.
     */
    private QueryPacket product;
    private final Button okButton;

    public ElectronicConfirmHelper(TradeAbstractActivity owner, OtcTradeCallback callback, QueryPacket product,
            Button okButton) {
        this.owner = owner;
        this.callback = callback;
        this.product = product;
        this.okButton = okButton;
    }

    public void updateProduct(QueryPacket product) {
        this.product = product;
    }

    /**
     * 开始确认：先取场外产品账户
     */
    public void confirm() {
        owner.showProgressDialog();
        // The reply comes back to onResponse or onError on this same object.
        TradeNetworkSender.send(new TradePacket(5003, 10450), this);
    }

    @Override
    public void onResponse(Message msg) {
        owner.dismissProgressDialog();
        NetResponse response = (NetResponse) msg.obj;
        secumAccount = new QueryPacket(response.getBody()).getString("secum_account");
        // Copies whatever riskReadResult holds when the reply arrives, so riskReadResult has to be
        // set before then for it to reach the entrust.
        eligConfirmType = riskReadResult;
        String clientRisk = AppContext.getInstance().getCurrentSession().getValue("corp_risk_level");
        // Example: product level "4", client level "3" and riskReadResult null gives 4 > 3 and not
        // read, so onRiskMismatch runs. A level that is missing or cannot be parsed counts as 0.
        if (level(product.getString("prodrisk_level")) > level(clientRisk) && !"1".equals(riskReadResult)) {
            owner.onRiskMismatch();
        } else if ("1".equals(product.getString("econtract_flag"))) {
            new AlertDialog.Builder(owner).setTitle("电子合同")
                    .setMessage(product.getString("econtract_content"))
                    .setPositiveButton("同意并签署", this).setNegativeButton("取消", null).show();
        } else {
            callback.onSubmit();
        }
    }

    /** 账户查询失败：提示错误信息，不提交 */
    @Override
    public void onError(NetResponse response) {
        owner.dismissProgressDialog();
        super.onError(response);
    }

    /** 同意签署电子合同 */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener is registered only as the contract dialog's positive button, so reaching
        // here means the contract was accepted.
        dialog.dismiss();
        callback.onSubmit();
    }

    public void setEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
    }

    /**
     * 风险不匹配提示；提示关闭后确定按钮恢复可用
     */
    public void showRiskWarning(Activity context, String message, String detail, String positive,
            DialogInterface.OnClickListener listener) {
        // message and detail are joined with no separator. Closing by either button or by back
        // fires onDismiss, which re-enables okButton.
        new AlertDialog.Builder(context).setTitle(owner.getWarningDialogTitle()).setMessage(message + detail)
                .setPositiveButton(positive, listener).setNegativeButton("取消", null)
                .setOnDismissListener(this).show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setEnabled(true);
    }

    private static int level(String value) {
        try {
            // Trims before parsing, so " 3 " gives 3. A null value throws NullPointerException and
            // text like "abc" throws NumberFormatException; both are RuntimeExceptions and both
            // give 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
