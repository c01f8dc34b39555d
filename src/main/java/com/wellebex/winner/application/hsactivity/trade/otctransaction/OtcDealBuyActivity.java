/*
 * Deal-buy screen for OTC products: it reuses the base trade layout with the contacts and phone
 * rows hidden and a soft keyboard on the four inputs. On OK the base checks plus an
 * agreement-number check run, then confirmSubmit shows a summary of name, code, price, amount and
 * agreement number. submitEntrust sends the order with the account and eligibility type held by
 * bizHelper. The 10492 reply shows either the error text or the entrust number, and in the second
 * case the form is cleared.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.api.comm.packet.base.query.QueryPacket;
import com.wellebex.api.comm.packet.base.query.ResultPacket;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.trades.R;

public class OtcDealBuyActivity extends AbstractOtcTransActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// super sets the layout, so it must run before the lookups below.
		super.onWellebexCreate(savedInstanceState);
		this.contactsLayout = (LinearLayout) this
				.findViewById(R.id.contacts_layout);
		this.phoneNumberLayout = (LinearLayout) this
				.findViewById(R.id.phone_number_layout);
		this.contactsLayout.setVisibility(View.GONE);
		this.phoneNumberLayout.setVisibility(View.GONE);
		ScrollView sv = (ScrollView) findViewById(R.id.sv);

		keyBoard = new MySoftKeyBoard(this, 0);
		keyBoard.setScrollView(sv);
		keyBoard.registerEditText(priceInput);
		keyBoard.registerEditText(codeInput);
		keyBoard.registerEditText(amountInput);
		keyBoard.registerEditText(agreedNumberInput);

	}

	/**
	 * 表单验证
	 */
	@Override
	protected final boolean validateInput() {
		// The base checks run first and this one is added; every failing check shows its own
		// toast.
		boolean result = super.validateInput();

		if (this.agreedNumberInput.getText().toString().length() == 0) {
			showToast("约定号不能为空");
			result = false;
		}
		return result;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "成交买入";
	}

	/**
	 * 委托确认书信息确认
	 */
	@Override
	public final void confirmSubmit() {
		// information, read from the session when OK was pressed, is passed last.
		CommonUtils.showConfirmDialog(
				this,
				"委托确认书\n确认以下数据前，请仔细核对产品帐号与产品代码是否匹配！",
				("\t\t\t产品名称：" + this.productName + "\n")
						+ "\t\t\t产品代码：" + productCode + "\n"
						+ "\t\t\t委托金额：" + priceInput.getText() + "\n"
						+ "\t\t\t委托数量：" + amountInput.getText() + "\n"
						+ "\t\t\t成交约定号："
						+ agreedNumberInput.getText() + "\n",
				new OtcDealBuyConfirmListener(this), new OtcDealBuyCancelListener(this),
				information);
	}

	public final void submitEntrust() {
		// Needs bizHelper to be set, which happens in prepareConfirmHelper when proceed runs.
		String assetAccount = bizHelper.secumAccount;
		String breedRiskLevel = bizHelper.eligConfirmType;
		String price = priceInput.getText().toString();
		String amount = amountInput.getText().toString();
		String agreeNumber = agreedNumberInput.getText().toString();
		QueryPacket out = new QueryPacket(5003, 10492);
		out.setParam("secum_account", assetAccount);
		out.setParam("elig_confirm_type", breedRiskLevel);
		out.setParam("prod_code", productCode);
		out.setParam("entrust_amount", amount);
		out.setParam("entrust_price", price);
		out.setParam("inv_promise_no", agreeNumber);
		out.setParam("prodta_no", prodtaNo);
		// prod_prop is always "1B0"; the other parameters come from the inputs, the product fields
		// and bizHelper.
		out.setParam("prod_prop", "1B0");
		TradeNetworkSender.sendRequest(out, queryCallback);

	}

	@Override
	public final void prepareConfirmHelper() {
		super.prepareConfirmHelper();
		// The first call creates the helper with this screen's product and OK button; later calls
		// only give it the current productResponse.
		if (bizHelper == null) {
			this.bizHelper = new ElectronicConfirmHelper(this, new OtcDealBuyTradeCallback(this),
					productResponse, this.okButton);
		} else {
			bizHelper.updateProduct(productResponse);
		}
	}

	@Override
	protected final void handleResponse(ResponseMessage msg) {
		byte[] data = msg.getData();
		switch (msg.getFunctionId()) {
		case 10492:
			ResultPacket out = new ResultPacket(data);
			// "0" means success; any other error number shows the error info and keeps the inputs.
			if (!"0".equals(out.getErrorNo())) {
				CommonUtils.showAlert(this,
						"委托失败,错误信息：" + out.getErrorInfo());
				return;
			}
			String entrustNumber = out.getString("entrust_no");
			// The later setCancelable(false) is the one in effect, so the dialog closes only
			// through its OK button.
			new AlertDialog.Builder(OtcDealBuyActivity.this)
					.setCancelable(true)
					.setTitle("成交委托\n将与您约定的唯一对手成交")
					.setMessage("请在成交查询中查询成交情况\n委托成功！委托序号：" + entrustNumber
							+ "。")
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok,
							new OtcDealBuyDismissListener(this)).show();
			// Runs right after the dialog is shown, not when OK is pressed.
			clearInputs();
			break;
		default:
			break;
		}

	}

}
