/*
 * Runs the OTC subscription (申购) screen on top of AbstractOtcActivity. It loads the layout shared
 * with the redeem screen, hides the rows subscription does not use, and binds a soft keyboard to
 * the code and amount fields. A tap on the OK button validates the input, then calls queryProduct.
 * prepareConfirmHelper creates or updates the confirm helper with productInfo. submitOrder builds
 * an entrust packet from base-class state and the helper's secumAccount and sends it;
 * handleResponse reports the reply for function id 10412 and clears the inputs on success.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.sdk.comm.packet.trade.otc.OtcEntrustPacket;
import com.wellebex.sdk.comm.packet.trade.otc.OtcQueryPacket;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.trades.R;

/**
 * otc申购
 */
public class OtcShengouActivity extends AbstractOtcActivity {
	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_otc_rengou_activity);
		// balanceInput is assigned before the base-class setup runs, so it is already set when
		// super.onWellebexCreate executes.
		balanceInput = (EditText) findViewById(R.id.balance);
		super.onWellebexCreate(bundle);
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// codeInput is not assigned in this class, so registering it comes after the super call
		// above.
		keyBoard = new MySoftKeyBoard(this, 0);
		keyBoard.setScrollView(sv);
		keyBoard.registerEditText(balanceInput);
		keyBoard.registerEditText(codeInput);
		// OtcShuhuiActivity loads the same layout, so the redeem, money and NAV rows this screen
		// does not use are hidden here.
		LinearLayout layout = (LinearLayout) findViewById(R.id.redeem);
		layout.setVisibility(View.GONE);
		findViewById(R.id.money_line).setVisibility(View.GONE);
		LinearLayout receiveNavLayout = (LinearLayout) findViewById(R.id.Nav);
		receiveNavLayout.setVisibility(View.GONE);
		findViewById(R.id.Nav_line).setVisibility(View.GONE);
	}

	@Override
	public int getWarningDialogTitle() {
		return R.string.ft_shengou;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getText(R.string.ft_shengou);
	}

	@Override
	protected final void onButtonClick(View view) {
		// Clicks on any other view are ignored. Failed validation has already shown its toasts, so
		// it just returns.
		if (view.getId() != R.id.otc_ok_button || !validateInput()) {
			return;
		}
		// Only the product lookup starts here; the order itself is not sent from this method.
		queryProduct();
	}

	@Override
	public final void prepareConfirmHelper() {
		super.prepareConfirmHelper();
		super.prepareConfirmHelper();
		// The helper is built once and reused. Later calls only pass it the current productInfo,
		// so the callback and OK button it was built with stay the same.
		if (bizHelper == null) {
			bizHelper = new ElectronicConfirmHelper(this, new OtcShengouCallback(this), productInfo, okButton);
		} else {
			bizHelper.updateProduct(productInfo);
		}
	}

	/**
	 * 提交申购委托.
	 */
	public final void submitOrder() {
		// Function id 10412 here matches the case that handleResponse checks for the reply.
		OtcEntrustPacket request = new OtcEntrustPacket(5003, 10412);
		String eligConfirmType = riskReadResult;
		String prodCode = productCode;
		String entrustAmount = balanceInput.getText().toString();
		String prodtaNo = this.prodtaNo;
		// Reading bizHelper.secumAccount needs prepareConfirmHelper to have run first; if
		// bizHelper is still null, this line throws a NullPointerException.
		String secumAccount = bizHelper.secumAccount;

		request.put("elig_confirm_type", eligConfirmType);
		request.put("prod_code", prodCode);
		// The amount is sent as the raw field text, the same string validateInput checked.
		request.put("entrust_balance", entrustAmount);
		request.put("prodta_no", prodtaNo);
		request.put("secum_account", secumAccount);
		// instr_batch_no is added only when a query helper exists; otherwise the packet goes out
		// without it.
		if (queryHelper != null) {
			request.put("instr_batch_no", queryHelper.getInstrBatchNo());
		}
		// The reply is delivered to the base class's queryCallback.
		TradeNetworkSender.send(request, queryCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected final void confirmSubmit() {
		String stringName = productName;// 产品名称
		String productCode = this.productCode;// 产品代码
		String entrustBalance = balanceInput.getText().toString();
		// The tabs and blank lines only lay out the dialog body. The last argument passes the
		// base-class information text to the dialog.
		StringBuilder s = new StringBuilder();
		s.append("\t\t\t产品名称：").append(stringName).append("\n\n")
				.append("\t\t\t产品代码：").append(productCode).append("\n\n")
				.append("\t\t\t委托金额：").append(entrustBalance);
		CommonUtils.showDialog(this, "委托确认书\n确认以下数据前，请仔细核对产品帐号与产品代码是否匹配！", s.toString(),
				new OtcShengouConfirmListener(this),
				new OtcShengouCancelListener(this), information);
	}

	@Override
	protected final boolean validateInput() {
		// Every check runs even after one fails, so several toasts can appear. flag only records
		// whether any check failed.
		boolean flag = true;
		String codeString = codeInput.getText().toString();
		int codeLength = codeString.length();

		if (codeLength == 0) {
			showToast(R.string.codeisnull);
			flag = false;
		}
		int i;
		String balanceString = balanceInput.getText().toString(); // 委托金额
		if (balanceString.length() == 0) {
			showToast("金额不能为空");
			flag = false;
		}
		// The amount is split on dots and each part must pass isNumber, e.g. "12.50" checks "12"
		// and "50". Java's split drops trailing empty parts, so "12." checks only "12". A third
		// part is an error.
		String split[] = balanceString.split("\\.");
		for (i = 0; i < split.length; i++) {
			// The loop does not stop at the first bad part, so each failing part clears flag and
			// shows the toast again.
			if (!CommonUtils.isNumber(split[i]) || i > 1) {
				showToast("委托金额错误");
				flag = false;
			}
		}
		return flag;
	}

	@Override
	protected final void handleResponse(ResponseMessage message) {
		byte[] data = message.getData();
		switch (message.getFunctionId()) {
			case 10412:
				OtcQueryPacket dataset = new OtcQueryPacket(
						data);
				String errorNo = dataset.getErrorNo();
				// Any error number other than "0", including null, counts as a failure.
				if (!"0".equals(errorNo)) {
					String errorInfo = dataset.getErrorInfo();
					CommonUtils.showMessage(
							this,
							"委托失败,错误信息：" + errorInfo);
					// Returning here leaves the inputs untouched, so the user can correct them and
					// retry.
					return;
				} else	{
					CommonUtils.showMessage(this,
							"您的申购委托已成功提交！");
					clearInputs();
				}
				break;
		}
	}

}
