/*
 * Shows one of four appropriateness documents, chosen by the intent's type extra and filled from
 * configured templates, customer data and product match data, then drives its signing. loadData
 * fills the views and arms the sign button. SignClickListener then finishes, calls
 * requestSignature or calls submitSignature, and their 28033 replies go to MatchResultHandler or
 * ResponseHandler, which chain further requests, show the agreement dialog or call confirmAndExit.
 * The static currentTrade and lastSerialNo carry state between instances and handlers.
 */
package com.wellebex.winner.trade.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.net.common.packet.trade.TablePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.tools.ButtonCountdown;
import com.wellebex.winner.model.CustomerInfo;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

public class AppropriatenessMatchActivity extends AbstractTradeActivity {

	/**
	 * Read from the isInside extra. It selects the order fields ResponseHandler puts into the
	 * 28043 request, and without a login it makes the sign button do nothing for types 0 and 1.
	 */
	boolean isInside;
	/**
	 * 适当性匹配的类型 0为适当性评估结果确认，1为不适当警示，2为告知函，3为风险揭示
	 */
	int type;
	private TextView accountNameView, accountIdView,
			titleView, contentView;
	private Button signButton;
	/**
	 * Must parse as an int, because loadData passes it to Integer.parseInt for every type except
	 * 2, and a non-numeric value throws NumberFormatException.
	 */
	private String validTime;
	private String eligAgreeType;
	private String contentText, title;
	/**
	 * Pending trade shared with the handlers. loadData reads its match info, confirmAndExit
	 * resumes it, and finish clears it once the activity really closes.
	 */
	public static SuitabilityContract currentTrade;
	private String clientId, clientName;
	private String totalScore = "", riskLevelName = "";
	private String companyName = "";
	/**
	 * Checked by finish for type 2, so the unsigned-letter prompt is skipped after signing or
	 * after choosing to reassess.
	 */
	boolean signed;
	/**
	 * Captured when the instance is built, not in loadData; submitSignature and the handlers read
	 * isSh()/isSz() and the right tags from it.
	 */
	CustomerInfo customerInfo = AppContext.getInstance().getAccountManager().getCurrentCustomer();
	Handler resultHandler = new MatchResultHandler(this);
	/**
	 * Default to "0"; ResponseHandler stores the 28033 and 28043 reply serial numbers here and
	 * copies them into the 28044 request.
	 */
	String serialNo1 = "0", serialNo2 = "0";
	/**
	 * Static so the value survives into the type-3 screen: MatchResultHandler stores a 28033
	 * reply's serial_no here, and ResponseHandler sends it as serial_no1 for special contracts.
	 */
	public static String lastSerialNo = "0";

	View.OnClickListener signClickListener = new SignClickListener(this);

	@Override
	public void onWellebexCreate(Bundle bundle) {

		setContentView(R.layout.appropriateness_match_layout);

		accountNameView = (TextView) findViewById(R.id.account_name);
		accountIdView = (TextView) findViewById(R.id.account_id);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);
		signButton = (Button) findViewById(R.id.sign_btn);
		signButton.setOnClickListener(signClickListener);

		loadData();
	}

	/**
	 * Reads everything through getIntent(), which lets onNewIntent rerun it after overwriting the
	 * type extra.
	 */
	private void loadData() {
		// 获取配置项里的倒计时时间及公司名称
		String eligConfig = AppContext.getInstance().getConfig().getString("eligbility_protocol_company_and_freezetime");
		validTime = CommonUtils.extractValue(eligConfig, "time");
		companyName = CommonUtils.extractValue(eligConfig, "name");
		// 获取当前用户
		CustomerInfo customer = AppContext.getInstance().getAccountManager().getCurrentCustomer();
		clientId = customer.getClientId();
		clientName = customer.getClientName();
		// 显示客户号和客户姓名
		accountIdView.setText(clientId);
		accountNameView.setText(clientName);

		// 类型 0为适当性评估结果确认，1为不适当警示，2为风险承受能力评估结果告知，3为风险揭示
		type = this.getIntent().getIntExtra("type", 0);
		// 获取其他参数
		totalScore = this.getIntent().getStringExtra("total");
		isInside = getIntent().getBooleanExtra("isInside", false);
		riskLevelName = this.getIntent().getStringExtra("riskLevelName");
		eligAgreeType = this.getIntent().getStringExtra("eligAgreeType");

		// Must run before fillTemplate, which fills product placeholders only when matchInfo is
		// set; with no trade, the previous value stays.
		if (currentTrade != null) {
			matchInfo = currentTrade.getSuitabilityInfo();
		}
		// 根据不同的类型设置不同的标题和内容
		if (type == 0) {
			contentText = fillTemplate("appropriateness_principle_result_confirm");
			title = "适当性评估结果确认书";
		} else if (type == 1) {
			contentText = fillTemplate("appropriateness_principle_waring_confirm");
			title = "不适当警示确认书";
		} else if (type == 2) {
			contentText = fillTemplate("appropriateness_principle_inform_confirm");
			title = "风险承受能力评估结果告知函";
		} else if (type == 3) {
			contentText = fillTemplate("appropriateness_principle_risk_announcement");
			title = "风险揭示书";
		}

		// 把确认书的文本作为操作信息带上
		if(currentTrade != null){
			currentTrade.setOperInfo(buildConfirmText());
		}

		// 设置标题、签名按钮和内容
		titleView.setText(title);
		signButton.setBackgroundColor(ColorUtils
				.getColor(R.color.column_title_intro_color));
		// 如果是风险告知函，则不需要倒计时
		if (type != 2) {
			// Types 0, 1 and 3 get a countdown; the type-2 letter gets the highlight color and an
			// enabled button at once.
			ButtonCountdown.setCountdown(signButton,
					Integer.parseInt(validTime), true);
		} else {
			signButton.setBackgroundColor(ColorUtils.getColor(R.color._f24957));
			signButton.setEnabled(true);
		}
		contentView.setText(Html.fromHtml(contentText));
	}
	
	/**
	 * 构建确认函文本
	 */
	private String buildConfirmText(){
		// Builds the plain-text copy sent as oper_info: the title line, then the content with
		// <br/> turned into newlines and the red font tags dropped; other HTML stays in. Example:
		// with a configured max of 500, a 620-character text keeps only its first 500 characters.
		String confirmText = title +"\n";
		confirmText += contentText.replaceAll("<br/>", "\n").replaceAll("<font color='#f24957'>", "").replaceAll("</font>", ""); 
		int max = AppContext.getInstance().getConfig().getInt("elig_protocol_max_length");
		if(confirmText.length()>max ){
			confirmText = confirmText.substring(0, max);
		}
		return confirmText.toString();
	}

	// 匹配信息
	SuitabilityInfo matchInfo;

	/**
	 * 根据配置的模板生成确认书内容
	 * 
	 * @param confirmFormat
	 *            模板的配置项
	 * @return 填充后的内容
	 */
	private String fillTemplate(String confirmFormat) {

		// 填充模板项
		String content = AppContext.getInstance().getConfig()
				.getString(confirmFormat);

		// Only types 0 and 1 get product and match placeholders; types 2 and 3 get only the shared
		// customer fields below.
		if (matchInfo != null
				&& (this.type == 0 || this.type == 1)) {
			// String.replace swaps every occurrence, and any placeholder not listed stays in the
			// text literally. Empty text values become "空", and {stock_name} joins the stock, fund
			// and product names in that order.
			content = content
					.replace("{date}", matchInfo.getTime())
					.replace(
							"{stock_name}",
							matchInfo.getStockName() + matchInfo.getFundName()+matchInfo.getProdName())
					.replace(
							"{corp_risk_level_name}",
							TextUtils.isEmpty(matchInfo
									.getCorpRiskLevelName()) ? "空" : matchInfo
									.getCorpRiskLevelName())
					.replace(
							"{prodrisk_level_name}",
							TextUtils.isEmpty(matchInfo
									.getProdRiskLevelName()) ? "空" : matchInfo
									.getProdRiskLevelName())
					.replace(
							"{prod_term}",
							TextUtils.isEmpty(matchInfo
									.getProdTerm()) ? "空" : matchInfo
									.getProdTerm())
					.replace(
							"{finance_type_name}",
							TextUtils.isEmpty(matchInfo.getFinanceKind()) ? "空"
									: matchInfo.getFinanceKind())
					.replace(
							"{max_deficit_rate}",
							TextUtils.isEmpty(matchInfo
									.getMaxDeficitRate()) ? "空" : matchInfo
									.getMaxDeficitRate())
					.replace(
							"{en_maxdeficit_rate}",
							TextUtils.isEmpty(matchInfo
									.getInvestDeficitRate()) ? "空" : matchInfo
									.getInvestDeficitRate())
					.replace("{stock_code}",
							matchInfo.getProductCode())
					.replace(
							"{finance_type_name}",
							TextUtils.isEmpty(matchInfo.getFinanceKind()) ? "空"
									: matchInfo.getFinanceKind())
					.replace(
							"{en_invest_term}",
							TextUtils.isEmpty(matchInfo
									.getInvestTerm()) ? "空" : matchInfo
									.getInvestTerm());
			// 是否匹配
			content = matchInfo
					.getRiskFlag()
					.equals("1") ? content.replace("{risk_level_match_result}",
					"匹配") : ((this.type == 1) ? content.replace(
					"{risk_level_match_result}",
					"不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。")
					: content.replace("{risk_level_match_result}", "不匹配"));
			// A flag equal to "1" yields 匹配; otherwise type 1 gets a warning sentence and type 0
			// the bare 不匹配. Example: a term flag "0" with type 1 puts the liquidity warning into
			// {term_match_result}.
			content = matchInfo
					.getTermFlag()
					.equals("1") ? content.replace("{term_match_result}",
					"匹配") : ((this.type == 1) ? content.replace(
					"{term_match_result}",
					"不匹配，该项投资可能无法满足您/贵机构预期的流程动性需求或导致其他额外风险。")
					: content.replace("{term_match_result}",
							"不匹配"));
			content = matchInfo.getInvestKindFlag()
					.equals("1") ? content.replace("{kind_match_result}", "匹配")
					: ((this.type == 1) ? content.replace(
							"{kind_match_result}", "不匹配，该项投资与您/贵机构的目标投资品种不一致。")
							: content.replace("{kind_match_result}",
									"不匹配"));
			content = matchInfo.getDeficitRateFlag()
					.equals("1") ? content
					.replace("{deficit_rate_match_result}", "匹配")
					: ((this.type == 1) ? content
							.replace("{deficit_rate_match_result}",
									"不匹配，该项投资与您/贵机构的最大亏损率不一致。")
							: content.replace("{deficit_rate_match_result}",
									"不匹配"));
			// The overall result is 匹配 only when all four flags are "1"; a single other value
			// makes it 不匹配.
			content = matchInfo.getRiskFlag().equals("1")
					&& matchInfo.getDeficitRateFlag().equals("1")
					&& matchInfo.getTermFlag().equals("1")
					&& matchInfo.getInvestKindFlag().equals("1") ? content.replace("{match_result}", "匹配") : content.replace("{match_result}", "不匹配");
		}

		// Runs for every type. When types 0 and 1 have match info, {corp_risk_level_name} is
		// already filled above, so riskLevelName from the intent fills it only in the other cases.
		// Missing extras become empty strings.
		content = content
				.replace("{company_name}", CommonUtils.isEmpty(companyName) ? "": companyName)
				.replace("{client_id}", CommonUtils.isEmpty(clientId) ? "" : clientId)
				.replace("{client_name}", CommonUtils.isEmpty(clientName) ? "": clientName)
				.replace("{score}", CommonUtils.isEmpty(totalScore) ? "" : totalScore).replace("{corp_risk_level_name}",
						CommonUtils.isEmpty(riskLevelName) ? "" : riskLevelName);
		return content;
	}

	/**
	 * Resumes the pending trade and marks the document signed, so finish closes the screen
	 * directly instead of showing the type-2 prompt.
	 */
	final void confirmAndExit() {
		if (currentTrade != null) {
			currentTrade.proceedToTrade();
		}
		signed = true;
		finish();
	}

	/**
	 * 通过onNewIntent再次进入时刷新界面
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the type is copied into the old intent that loadData reads. Earlier extras such as
		// isInside stay, and a missing type counts as 3.
		getIntent().putExtra(
				"type",
				intent.getIntExtra("type", 3));
		loadData();
		// titleText belongs to the base activity and may be null; it is refreshed with the title
		// loadData just set.
		if (titleText != null) {
			titleText.setText(getCustomeTitle().toString().trim());
		}
	}

	/*
	 * 提交用户签名
	 */
	public final void submitSignature() {
		// Used for type 3, with a fresh ResponseHandler running the 28033, 28043 and 28044 chain.
		// The isSh()/isSz() packet is replaced by the 5003 packet for special contracts.
		Handler handler = new ResponseHandler(this);
		TablePacket submitSignRequest = null;
		if (customerInfo.isSh()) {
			submitSignRequest = new TablePacket(103, 28033);
		} else if (customerInfo.isSz()) {
			submitSignRequest = new TablePacket(112, 28033);
		}
		if (currentTrade instanceof SpecialSuitabilityContract) {
			submitSignRequest = new TablePacket(5003, 28033);
			submitSignRequest.setValue("businsys_type", "6");
		}
		if (currentTrade != null) {

			submitSignRequest.setValue("instr_batch_no",
					currentTrade.getInstrBatchNo());
			submitSignRequest.setValue("oper_info", buildConfirmText());
		}
		TradeNetworkSender.send(submitSignRequest, handler);
	}
	
	
	/*
	 * 请求签署确认书
	 * 消息号：28033
	 */
	public final void requestSignature(){
		// Builds the same packet as submitSignature, but for types 0 and 1, and its reply goes to
		// the shared resultHandler; it reads the current customer anew.
		TablePacket request = null;
		CustomerInfo customer = AppContext.getInstance().getAccountManager().getCurrentCustomer();
		if (customer.isSh()) {
			request = new TablePacket(103, 28033);
		} else if (customer.isSz()) {
			request = new TablePacket(112, 28033);
		}
		if (currentTrade instanceof SpecialSuitabilityContract) {
			request = new TablePacket(5003, 28033);
			request.setValue("businsys_type", "6");
		}
		if (currentTrade != null) {
			
			request.setValue("instr_batch_no",
					currentTrade.getInstrBatchNo());
			request.setValue("oper_info", buildConfirmText());
		}
		TradeNetworkSender.send(request, resultHandler);
	}
	

	/**
	 * 如果未签署告知函将会有提示框
	 */
	@Override
	public void finish() {
		// An unsigned type-2 letter only shows a prompt and keeps the screen open. Otherwise the
		// activity closes and the shared trade is dropped.
		if (type == 2 && !signed) {
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("尊敬的投资者，您还未签署告知函，是否要重新调整风险评测结果？")
					.setPositiveButton("取消", new CancelClickListener(this))
					.setNegativeButton("重新评测", new ReassessClickListener(this))
					.create().show();
		} else {
			super.finish();
			currentTrade = null;
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return title;
	}

}
