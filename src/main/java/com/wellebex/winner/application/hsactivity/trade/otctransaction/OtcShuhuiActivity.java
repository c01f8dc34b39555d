/*
 * Runs the OTC redemption (赎回) screen from the same layout as the subscription screen. It hides
 * the money and exceed-flag rows, fills a two-choice spinner, renames the OK button and binds a
 * soft keyboard to the share, code and NAV fields. A valid OK tap sends a 10450 packet, then calls
 * queryProduct. handleResponse stores secum_account from the 10450 reply and reports the 10413
 * reply, clearing the fields on success. confirmSubmit shows a summary dialog of name, code, share
 * and NAV before submission.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.api.comm.net.event.ResponseMessage;
import com.wellebex.sdk.comm.packet.trade.otc.OtcEntrustPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.Logger;
import com.wellebex.winner.trades.R;

/**
 * otc赎回
 * 
 */
public class OtcShuhuiActivity extends AbstractOtcActivity {
	private Spinner exceedFlagSpinner;
	/**
	 * These fields are package-private, so listener classes in this package can read and set them.
	 * secumAccount is filled from the 10450 reply.
	 */
	String secumAccount;
	String allotNo;
	int exceedFlag;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_otc_rengou_activity);
		super.onWellebexCreate(bundle);
		LinearLayout moneyLayout = (LinearLayout) findViewById(R.id.money);
		findViewById(R.id.exceed_flag_layout).setVisibility(View.GONE);
		exceedFlagSpinner = (Spinner) findViewById(R.id.exceed_flag);
		// Spinner position 0 is 取消 (drop the excess) and position 1 is 顺延 (carry it to the next
		// day); the selection listener receives these positions.
		String[] strings = new String[]{ "取消-放弃超额部分","顺延-超额部分留到下日处理"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this,
				android.R.layout.simple_spinner_item,
				strings);
		exceedFlagSpinner.setAdapter(adapter);
		exceedFlagSpinner.setOnItemSelectedListener(new ExceedFlagSelectedListener(this));
		moneyLayout.setVisibility(View.GONE);
		findViewById(R.id.money_line).setVisibility(View.GONE);
		
		// okButton comes from the base class, so it is relabelled only after
		// super.onWellebexCreate has run.
		okButton.setText("赎回");
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		keyBoard = new MySoftKeyBoard(this, 0);
		keyBoard.setScrollView(sv);
		keyBoard.registerEditText(redeemBalanceInput);
		keyBoard.registerEditText(codeInput);
		keyBoard.registerEditText(navInput);
	}

	@Override
	public int getWarningDialogTitle() {
		return R.string.ft_shuhui;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getText(R.string.ft_shuhui);
	}

	@Override
	protected final void onButtonClick(View view) {
		if (view.getId() != R.id.otc_ok_button || !validateInput()) {
			return;
		}
		// An empty 10450 packet goes out before queryProduct. Its reply supplies secumAccount in
		// handleResponse.
		OtcEntrustPacket request = new OtcEntrustPacket(5003, 10450);
		TradeNetworkSender.send(request, queryCallback);

		queryProduct();
	}

	@Override
	public final void confirmSubmit() {
		// information is read again from the parameter config every time the dialog opens.
		information = AppContext.getInstance().getParamConfig().getValue("information");
		StringBuilder s = new StringBuilder();
		// The name comes from nameView's current text and the NAV from the base-class navValue,
		// not from the NAV input field.
		s.append("\t\t\t产品名称：").append(nameView.getText()).append("\n\n")
		.append("\t\t\t产品代码：").append(codeInput.getText())
		.append("\n\n").append("\t\t\t赎回份额：")
		.append(redeemBalanceInput.getText()).append("\n\n")
		.append("\t\t\t净值：")
		.append(navValue).append("\n\n");
		
		CommonUtils.showDialog(this, "赎回确认",s.toString(), new OtcShuhuiConfirmListener(this),
				new OtcShuhuiCancelListener(this), information);
	}

	@Override
	protected final void handleResponse(ResponseMessage message) {
		
		byte[] data = message.getData();

		switch (message.getFunctionId()) {
		case 10413:
			OtcEntrustPacket dataset = new OtcEntrustPacket(
					data);
			String errorNo = dataset.getReturnCode();
			String msg;
			// A failure needs a return code that is both non-empty and not "0", so an empty code
			// is treated as success.
			if (!"0".equals(errorNo) && !CommonUtils.isEmpty((CharSequence) errorNo)) {
				msg = dataset.getErrorInfo();
				Logger.log("返回fid:10413", msg);
				CommonUtils.showMessage(this, "委托失败,错误信息：" + msg);
				return;
			} else {
				// The contract number goes only into the log; the user sees the fixed success
				// message shown below.
				msg = "基金赎回已提交,合同号:" + dataset.getString("allot_no");
				redeemBalanceInput.setText("");
				codeInput.setText("");
				nameView.setText("");
				navInput.setText("");
				// Focus returns to the code field so the next redemption can be typed right away.
				codeInput.requestFocus();
			}
			Logger.log("返回fid:10413", msg);
			CommonUtils.showMessage(this, "您的赎回委托已成功提交");
			// clearInputs runs after the manual clears above, so both reset paths apply on
			// success.
			clearInputs();
			break;
		case 10450:
			dataset = new OtcEntrustPacket(
					data);
			// Stored on this activity, separate from any secumAccount the confirm helper holds.
			secumAccount = dataset.getString("secum_account");
			break;
		}
	}

	@Override
	protected final boolean validateInput() {
		boolean flag = true;

		String string = codeInput.getText().toString();
		int codeLength = string.length();
		if (codeLength == 0) {
			showToast(R.string.codeisnull);
			flag = false;
		}
		int i;
		String balanceString = redeemBalanceInput.getText().toString(); // 赎回份额
		if (balanceString.length() == 0) {
			showToast("份额不能为空");
			flag = false;
		}
		// Follows the same rule as the subscription amount: parts split on dots must each pass
		// isNumber, and a third part fails.
		String split[] = balanceString.split("\\.");
		for (i = 0; i < split.length; i++) {
			if (!CommonUtils.isNumber(split[i]) || i > 1) {
				showToast("赎回份额错误");
				flag = false;
			}
		}
		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
