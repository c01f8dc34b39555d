/*
 * Shared base for OTC product screens that look a product up by code, show its name and net value,
 * and submit through suitability and electronic-contract steps. A typed code passes through a
 * NumberRangeWatcher to OtcCodeChangeListener. Replies come to handleQueryResult, which fills
 * productInfo and the product fields, then asks for the held amount; that reply sets the redeem
 * hint. queryProduct submits only while productInfo is non-null, and proceed lets the subclass
 * build bizHelper in prepareConfirmHelper before confirming. Function ids that handleQueryResult
 * does not match go to the subclass's handleResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.api.comm.packet.base.query.QueryPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.watcher.NumberRangeWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.trade.base.SimpleSuitabilityChecker;
import com.wellebex.winner.trades.R;

public abstract class AbstractOtcActivity extends TradeAbstractActivity {

    protected EditText codeInput;
    protected TextView nameView;
    protected EditText navInput;
    protected EditText balanceInput;
    protected EditText redeemBalanceInput;
    protected Button okButton;
    /**
     * Created at the end of onWellebexCreate with an OtcSuitabilityCallback bound to this
     * activity.
     */
    protected SimpleSuitabilityChecker queryHelper;
    /**
     * Stays null until a subclass's prepareConfirmHelper creates it; proceed skips confirmation
     * while it is null, and onRiskMismatch expects it to exist already.
     */
    protected ElectronicConfirmHelper bizHelper;
    /**
     * Non-null only after a 10400 reply that has at least one row; queryProduct uses this to tell
     * a known product from an unknown one.
     */
    protected QueryPacket productInfo;
    /**
     * Set from the 10451 reply, or null when that reply has no rows.
     */
    protected String enableAmount;
    
    //参购、认购参数
    protected String minShare;
    protected String information;
    protected String navValue;
    protected String instruction;
    protected String otherInfo;
    protected String prodtaNo;
    protected String riskLevel;
    protected String contractFlag;
    protected String contractContent;
    protected String subRiskUrl;
    /**
     * Filled from the activity result with request code 1 and result code 100; proceed copies it
     * into bizHelper before confirming.
     */
    protected String riskReadResult;
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        this.codeInput = (EditText) this.findViewById(R.id.otc_code);
        this.nameView = (TextView) this.findViewById(R.id.otc_name);
        this.navInput = (EditText) this.findViewById(R.id.otc_nav);
        this.balanceInput = (EditText) this.findViewById(R.id.balance);
        this.redeemBalanceInput = (EditText) this
                .findViewById(R.id.shuhui_balance);
        this.okButton = (Button) this.findViewById(R.id.otc_ok_button);
        Intent intent = this.getIntent();
        NumberRangeWatcher numberWatcher = new NumberRangeWatcher(10,
                Integer.MAX_VALUE);
        numberWatcher.setCallback(new OtcCodeChangeListener(this));
        this.codeInput.addTextChangedListener(numberWatcher);

        this.okButton = (Button) this.findViewById(R.id.otc_ok_button);
        this.okButton.setOnClickListener(this.onClickListener);

        // The watcher is already registered, so this prefilled code passes through it just as
        // typed text would.
        if (intent != null)
            this.codeInput.setText(intent.getStringExtra("prod_code"));
        queryHelper = new SimpleSuitabilityChecker(this,
                new OtcSuitabilityCallback(this));
    }

    /**
     * Built at construction, before onWellebexCreate attaches it to okButton.
     */
    protected View.OnClickListener onClickListener = new OtcViewClickListener(this);

    @Override
    public final void clearInputs() {
        this.navInput.setText("");
        this.codeInput.setText("");
        this.balanceInput.setText("");
        this.redeemBalanceInput.setText("");
        // Puts back the prompt hint that the 10451 reply replaces with the available amount.
        this.redeemBalanceInput.setHint("请输入赎回份额");
        this.nameView.setText("");

    }

    /**
     * Empty hook; subclasses override it to create or refresh bizHelper, and proceed calls it
     * first.
     */
    public void prepareConfirmHelper() {

    }

    /**
     * 适当性校验通过后，由电子合同确认继续，确认通过后提交委托
     */
    public void proceed() {
        prepareConfirmHelper();
        if (bizHelper != null) {
            bizHelper.riskReadResult = riskReadResult;
            bizHelper.confirm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void confirmSubmit();

    protected abstract void onButtonClick(View v);

    /**
     * Reloads information from the current session on every call, then submits through
     * confirmSubmit only when a product row was found.
     */
    protected final void queryProduct() {
    	information = AppContext.getInstance().getCurrentSession().getValue("information");
    	if (productInfo==null) {
			AbstractOtcActivity.this.showToast("无此产品代码");
		}else{
			confirmSubmit();
		}
    }

    protected abstract void handleResponse(ResponseMessage result);

    protected final void handleQueryResult(ResponseMessage response) {
        byte[] data = response.getData();
        boolean isSucess = false;

        // Function ids 405, 10400 and 10451 are handled here; every other id goes to
        // handleResponse.
        switch (response.getFunctionId()) {
            case 405:
                QueryPacket balance = new QueryPacket(data);
                balance.getString("enable_balance");
                break;
            case 10400:
            	// A reply with no data is treated as an unknown code: a toast shows, all inputs
            	// are cleared and the method returns.
            	if (data == null) {
            		showToast("无此产品代码");
            		clearInputs();
            		return;
                }
                // With zero rows productInfo is dropped again, so queryProduct refuses to submit.
                productInfo = new QueryPacket(
                        data);
                QueryPacket productResult = productInfo;
                isSucess = false;
                // productCode and productName are inherited; a reply with no rows leaves their
                // earlier values in place.
                if (null != productResult && productResult.getRowCount() > 0) {
                	productCode = productResult
                            .getString("prod_code");
                    productName = productResult
                            .getString("prod_name");
                    prodtaNo = productResult.getString("prodta_no");
                    navValue = productResult.getString("nav");
                    riskLevel = productResult.getString("prodrisk_level");
                    contractFlag = productResult.getString("econtract_flag");
                    contractContent = productResult.getString("econtract_content");
                    subRiskUrl = productResult.getString("sub_risk_url");
                    instruction = productResult.getString("instruction");
                    otherInfo = productResult.getString("other_info");
                    minShare = productResult.getString("min_share");
                    isSucess = true;
                }

                if (!isSucess) {
                    productInfo = null;
                    showToast(R.string.nullsuchfund);
                    break;
                } else {
                	TradePacket product = productInfo;
                    if (null != product) {
                        nameView.setText(product
                                .getString("prod_name"));
                        navInput.setText(product
                                .getString("nav"));
                        // balanceInput is null when the subclass layout has no such view;
                        // otherwise the hint shows the minimum, e.g. min_share "1000" gives
                        // "最低认购金额1000", and a missing min_share clears it.
                        if(balanceInput!=null){
                        if(minShare==null){
                        	balanceInput.setHint("");
                        }else{
                        	balanceInput.setHint("最低认购金额" + product.getString("min_share"));
                        }
                        }
                    }
                }
                // Asks for the amount held of this product only when a code was read, passing
                // queryCallback to receive the reply.
                if (!TextUtils.isEmpty(productCode)) {
                    TradeNetworkSender.queryHoldAmount(
                            productCode,
                            prodtaNo, queryCallback);
                    break;
                }
                break;

            case 10451:

                QueryPacket amount = new QueryPacket(
                        data);
                // With zero rows nothing is held, and the hint is cleared.
                if (amount.getRowCount() > 0) {
                    enableAmount = amount.getString("enable_amount");
                } else {
                    enableAmount = null;
                }
                if (null != redeemBalanceInput) {
                    // For example, enable_amount "500" gives the hint "可用份额为500"; an empty or null
                    // value clears the hint.
                    if (!TextUtils.isEmpty(enableAmount)) {
                        redeemBalanceInput.setHint("可用份额为"
                                + enableAmount);
                    } else {
                        redeemBalanceInput.setHint("");
                    }
                }
                break;
            default:
            	handleResponse(response);
                break;
        }
    }

    /**
     * Built at construction with this activity, so it exists when handleQueryResult passes it to
     * queryHoldAmount.
     */
    protected NetworkResponseListener queryCallback = new WeakResponseListener(this);

    /**
     * 风险匹配
     */
    @Override
    public final void onRiskMismatch() {
        // The helper is disabled only while okButton is enabled; the warning shows in both cases,
        // and OtcRiskBookListener handles the continue choice.
        if (this.okButton.isEnabled()) {
            bizHelper.setEnabled(false);
        }
        bizHelper.showRiskWarning(
                this,
                "该产品风险已高于您的风险承受能力，如果选择继续购买，风险自负！",
                "", "继续", new OtcRiskBookListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 100 marks a finished risk-reading step; data must be
        // non-null here, and the saved result is used when submission restarts through
        // confirmSubmit.
        if (requestCode == 1 && resultCode == 100) {
            this.riskReadResult = data.getStringExtra("riskReadResult");
            confirmSubmit();
        }
    }
    
    protected abstract boolean validateInput();

}
