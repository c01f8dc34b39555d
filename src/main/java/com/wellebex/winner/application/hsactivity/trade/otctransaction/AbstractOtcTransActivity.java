/*
 * Shared base for OTC trade screens that take a product code, price, amount and agreement number
 * on the otc_intention_buy_layout. Code changes pass through a NumberRangeWatcher to
 * OtcTransCodeChangeListener. The product reply reaches handleQueryResult, which fills
 * productResponse and the product fields and shows the name on the UI thread. Pressing OK runs
 * validateInput, reloads information from the session and calls the subclass's confirmSubmit only
 * while productResponse is set. proceed has the subclass build bizHelper before confirming, and
 * replies with other function ids go to handleResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.api.comm.packet.base.query.QueryPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.watcher.NumberRangeWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductItem;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.trade.base.SimpleSuitabilityChecker;
import com.wellebex.winner.trades.R;

public abstract class AbstractOtcTransActivity extends TradeAbstractActivity {

	protected ElectronicConfirmHelper bizHelper;
	protected EditText codeInput;
	protected TextView nameView;
	protected EditText priceInput;
	protected EditText amountInput;
	protected EditText contactsInput;
	protected EditText phoneNumberInput;
	protected EditText agreedNumberInput;
	protected LinearLayout contactsLayout;
	protected LinearLayout phoneNumberLayout;
	protected LinearLayout extraLayout;
	protected Button okButton;
	protected SimpleSuitabilityChecker queryHelper;
	protected QueryPacket productResponse;

	protected String maxShare;
	protected String prodtaNo;
	/**
	 * 产品风险等级
	 */
	protected String riskLevel;
	/**
	 * 签约标识
	 */
	protected String contractFlag;
	/**
	 * 签约内容
	 */
	protected String contractContent;
	/**
	 * 风险匹配结果
	 */
	protected String riskReadResult;
	protected String subRiskUrl;
	protected String instruction;
	protected String otherInfo;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set here, so subclasses call super first before looking up their own
		// views.
		setContentView(R.layout.otc_intention_buy_layout);
		this.codeInput = (EditText) this.findViewById(R.id.otc_code);
		this.nameView = (TextView) this.findViewById(R.id.otc_name);
		this.priceInput = (EditText) this.findViewById(R.id.otc_price);
		this.amountInput = (EditText) this.findViewById(R.id.amount);
		this.contactsInput = (EditText) this.findViewById(R.id.otc_contacts);
		this.phoneNumberInput = (EditText) this.findViewById(R.id.otc_phone_number);
		this.agreedNumberInput = (EditText) this.findViewById(R.id.agreed_number);
		this.okButton = (Button) this.findViewById(R.id.otc_ok_button);

		// onClickListener is a field initializer, so it is already built when it is attached here.
		okButton.setOnClickListener(onClickListener);
		NumberRangeWatcher numberWatcher = new NumberRangeWatcher(10,
				Integer.MAX_VALUE);
		numberWatcher.setCallback(new OtcTransCodeChangeListener(this));
		this.codeInput.addTextChangedListener(numberWatcher);

		Intent intent = getIntent();
		OtcProductItem otcProduct = (OtcProductItem)
				intent.getSerializableExtra("otc_product");
		// The otc_product extra is optional; when present it prefills code, price, amount and
		// agreement number, and the cursor moves to the end of the code.
		if (otcProduct != null) {
			this.codeInput.setText(otcProduct.getProdCode());
			this.codeInput.setSelection(otcProduct.getProdCode().length());
			codeInput.setSelection(otcProduct.getProdCode().length());
			priceInput.setText(otcProduct.getPrice());
			amountInput.setText(otcProduct.getAmount());
			agreedNumberInput.setText(otcProduct.getPromiseNo());
		}
		queryHelper = new SimpleSuitabilityChecker(this,
				new OtcTransSuitabilityCallback(this));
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

	protected View.OnClickListener onClickListener = new OtcTransViewClickListener(this);

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected abstract void confirmSubmit();

	protected abstract void handleResponse(ResponseMessage result);

	protected final void handleQueryResult(ResponseMessage response) {
		byte[] data = response.getData();

		switch (response.getFunctionId()) {
		case 10400:
			// Without data only a toast shows; the inputs and the earlier product fields stay as
			// they were.
			if (data == null) {
				showToast("无此代码");
				return;
			}
			// With zero rows productResponse and the name are dropped again, so onButtonClick
			// refuses to submit.
			productResponse = new QueryPacket(data);
			QueryPacket productResult = productResponse;
			boolean isSucess = false;
			if (null != productResult && productResult.getRowCount() > 0) {
				riskLevel = productResult.getString("prodrisk_level");
				contractFlag = productResult.getString("econtract_flag");
				prodtaNo = productResult.getString("prodta_no");
				productCode = productResult.getString("prod_code");
				productName = productResult.getString("prod_name");
				contractContent = productResult.getString("econtract_content");
				subRiskUrl = productResult.getString("sub_risk_url");
				instruction = productResult.getString("instruction");
				otherInfo = productResult.getString("other_info");
				incomeType = productResult.getString("income_type");
				maxShare = productResult.getString("max_share");
				isSucess = true;
			}
			if (!isSucess) {
				productResponse = null;
				productName = "";
				showToast("无此产品代码");
			}
			// The name is set through runOnUiThread, so this reply may be handled off the main
			// thread; after a failed lookup it shows the empty name set above.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setNameText(productName);
				}
			});
			break;
		default:
			handleResponse(response);
			break;
		}
	}

	protected String incomeType;

	/**
	 * Only the OK button id is handled, and a failed validation stops before the session is read.
	 */
	protected final void onButtonClick(View v) {
		if (v.getId() == R.id.otc_ok_button) {
			if (validateInput()) {
				information = AppContext.getInstance().getCurrentSession().getValue("information");
				if (productResponse == null) {
					AbstractOtcTransActivity.this.showToast("无此产品代码");
				}else{
					confirmSubmit();
				}
			}

		}

	}

	/**
	 * Built at construction; subclasses pass it when they send requests, as OtcDealBuyActivity
	 * does in submitEntrust.
	 */
	protected NetworkResponseListener queryCallback = new OtcTransResponseListener(this);

	/**
	 * Reloaded from the session on each OK press; OtcDealBuyActivity passes it to its confirmation
	 * dialog.
	 */
	protected String information;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with result code 100 marks a finished risk-reading step; data must be
		// non-null here, and submission restarts through confirmSubmit.
		if (requestCode == 1 && resultCode == 100) {
			this.riskReadResult = data.getStringExtra("riskReadResult");
			confirmSubmit();
		}
	}

	/**
	 * Every check runs, so several toasts can appear in one pass. The amount is split on dots and
	 * each part must be numeric, for example "12.5" gives "12" and "5"; a third part is an error.
	 */
	protected boolean validateInput() {
		boolean result = true;

		if (this.codeInput.getText().toString().length() == 0) {
			showToast("代码不能为空");
			result = false;
		}
		if (priceInput.getText().toString().length() == 0) {
			showToast("价格不能为空");
			result = false;
		}
		String amount = amountInput.getText().toString();
		if (amount.length() == 0) {
			showToast("数量不能为空");
			result = false;
		}
		String[] tmp = amount.split("\\.");
		for (int i = 0; i < tmp.length; i++) {
			if (CommonUtils.isNumeric(tmp[i]) == false || i > 1) {
				showToast("数量错误");
				result = false;
			}
		}
		return result;
	}

	/**
	 * 风险匹配
	 */
	@Override
	public final void onRiskMismatch() {
		// The helper is disabled only while okButton is enabled; the warning shows in both cases,
		// and OtcTransRiskBookListener handles the continue choice.
		if (this.okButton.isEnabled()) {
			bizHelper.setEnabled(false);
		}

		bizHelper.showRiskWarning(
				this,
				"该产品风险已高于您的风险承受能力，如果选择继续购买，风险自负！",
				"", "继续",
				new OtcTransRiskBookListener(this));

	}

	@Override
	public final void clearInputs() {
		codeInput.setText("");
		nameView.setText("");
		priceInput.setText("");
		amountInput.setText("");
		contactsInput.setText("");
		phoneNumberInput.setText("");
		agreedNumberInput.setText("");
	}

	/**
	 * Used from the UI-thread Runnable in handleQueryResult to show the product name.
	 */
	protected final void setNameText(String text) {
		nameView.setText(text);
	}

}
