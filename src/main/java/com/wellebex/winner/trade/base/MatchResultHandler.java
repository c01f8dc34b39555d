/*
 * Receives replies to requests sent with the activity's shared resultHandler and moves the flow on
 * by function id. A 28033 reply for types 0 and 1 resumes the trade or opens the type-3 risk
 * disclosure page. 28043 and 28044 replies run the agreement check, a 28498 reply records the
 * right tag and exits, and 809802 resumes the trade. The 28033 and 809802 paths end in finish,
 * except when the type-3 page opens; the other ids return early.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.net.common.packet.trade.TablePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.ConfirmDialog;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.util.TradeStatistics;
import com.wellebex.winner.trades.R;

final class MatchResultHandler extends NetworkResponseListener {
	private final AppropriatenessMatchActivity activity;

	MatchResultHandler(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onResponse(Message msg) {
		// A null event ends handling with no effect.
		NetworkEvent result = (NetworkEvent) msg.obj;
		if (result != null) {
			if (result.getFunctionId() == 28033) {
				// Types 2 and 3 skip straight to RESULT_OK, signed and finish.
				if (activity.type == 0 || activity.type == 1) {
					// With app_type demobroker, the serial number and type-3 page are skipped and
					// the trade resumes at once.
					if (AppContext.getInstance().getConfig().getString("app_type").equals("demobroker")) {
						if (AppropriatenessMatchActivity.currentTrade != null) {
							AppropriatenessMatchActivity.currentTrade.proceedToTrade();
						}
					} else {
						// When the user is logged in, the reply's serial_no goes into the static
						// lastSerialNo, so the type-3 screen can send it as serial_no1 in its
						// 28044 request.
						if (CommonUtils.isLoggedIn()) {
							// 保存最终流水号
							AppropriatenessMatchActivity.lastSerialNo = new TablePacket(result.getMessageBody()).getValue("serial_no");
							SuitabilityInfo info = activity.matchInfo;
							TradeStatistics.reportPending();
							// 生成风险提醒页面,这里的类型为风险揭示
							Intent intent = new Intent(activity,
									AppropriatenessMatchActivity.class);
							// Only the type is set; if this reaches the running activity through
							// onNewIntent, its other extras remain and it reloads as a risk
							// disclosure.
							intent.putExtra("type", 3);
							// 开始下一页
							activity.startActivity(intent);
							// Returns without finishing, so this screen and its serial numbers
							// stay for the type-3 step.
							return;
						} else {
							if (AppropriatenessMatchActivity.currentTrade != null) {
								AppropriatenessMatchActivity.currentTrade.proceedToTrade();
							}
						}
					}
				}
				// Reached by types 2 and 3, the demo broker and the no-login case.
				activity.setResult(Activity.RESULT_OK);
				activity.signed = true;
			} else if (result.getFunctionId() == 28043) {
				String tag = AppContext.getInstance().getConfig().getString("etc_agreement_right_tag");
				String tags = activity.customerInfo.getRightTags();
				// A customer whose right tags already contain the configured tag skips the dialog;
				// contains is a substring check.
				if (!CommonUtils.isEmpty(tags) && tags.contains(tag)) {
					activity.confirmAndExit();
				} else if (!activity.isFinishing()) {
					ConfirmDialog dialog = new ConfirmDialog(activity);
					dialog.setTitle("提示");
					LinearLayout contentView = new LinearLayout(activity);
					// The height is divided first: a 1920-pixel display gives 1920 / 3 = 640,
					// times 2 = 1280, while 1000 gives 333 * 2 = 666.
					LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, activity.getWindowManager()
							.getDefaultDisplay().getHeight() / 3 * 2);
					contentView.setLayoutParams(contentViewParams);
					contentView.setOrientation(LinearLayout.VERTICAL);
					String agreement = AppContext.getInstance().getConfig()
							.getString("etc_agreement_doc_details");
					LayoutInflater inflater = activity.getLayoutInflater();
					View view = inflater.inflate(
							R.layout.login_agreement_sign_activity, null);

					TextView textView = (TextView) view
							.findViewById(R.id.agreement_text);
					if (!TextUtils.isEmpty(agreement)) {
						agreement = agreement.replace("\\n", "\n"); // 动态获取的\n本为转义字符
						textView.setText(agreement);
					}
					CheckBox checkbox = (CheckBox) view
							.findViewById(R.id.agreement_check);
					// One listener serves both buttons; it acts only on the positive one.
					SignConfirmListener listener = new SignConfirmListener(activity);
					checkbox.setOnCheckedChangeListener(new AgreementCheckListener(activity, dialog));
					contentView.addView(view);
					dialog.setContentView(contentView);
					dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", listener);
					dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", listener);
					if (!dialog.isShowing()) {
						dialog.show();
						// Disabled right after showing; AgreementCheckListener re-enables it when
						// the box is ticked.
						dialog.getButton().setEnabled(false);
					}
				}
				return;
			} else if (result.getFunctionId() == 28044) {
				// Same agreement check and dialog as the 28043 branch.
				String tag = AppContext.getInstance().getConfig().getString("etc_agreement_right_tag");
				String tags = activity.customerInfo.getRightTags();
				if (!CommonUtils.isEmpty(tags) && tags.contains(tag)) {
					activity.confirmAndExit();
				} else if (!activity.isFinishing()) {
					ConfirmDialog dialog = new ConfirmDialog(activity);
					dialog.setTitle("提示");
					LinearLayout contentView = new LinearLayout(activity);
					LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, activity.getWindowManager()
							.getDefaultDisplay().getHeight() / 3 * 2);
					contentView.setLayoutParams(contentViewParams);
					contentView.setOrientation(LinearLayout.VERTICAL);
					String agreement = AppContext.getInstance().getConfig()
							.getString("etc_agreement_doc_details");
					LayoutInflater inflater = activity.getLayoutInflater();
					View view = inflater.inflate(
							R.layout.login_agreement_sign_activity, null);

					TextView textView = (TextView) view
							.findViewById(R.id.agreement_text);
					if (!TextUtils.isEmpty(agreement)) {
						agreement = agreement.replace("\\n", "\n"); // 动态获取的\n本为转义字符
						textView.setText(agreement);
					}

					CheckBox checkbox = (CheckBox) view
							.findViewById(R.id.agreement_check);
					SignConfirmListener listener = new SignConfirmListener(activity);
					checkbox.setOnCheckedChangeListener(new AgreementCheckListener(activity, dialog));
					contentView.addView(view);
					dialog.setContentView(contentView);
					dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", listener);
					dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", listener);
					if (!dialog.isShowing()) {
						dialog.show();
						dialog.getButton().setEnabled(false);
					}
				}
				return;
			} else if (result.getFunctionId() == 28498) {
				// 保存权益
				activity.customerInfo.addRightTag(AppContext.getInstance().getConfig()
						.getString("etc_agreement_right_tag"));
				// The tag stored above makes later agreement checks for this customer skip the
				// dialog.
				activity.confirmAndExit();
				return;
			} else if (result.getFunctionId() == 809802) {
				// Resumes the pending trade, then falls through to finish.
				if (AppropriatenessMatchActivity.currentTrade != null) {
					AppropriatenessMatchActivity.currentTrade.proceedToTrade();
				}
			} else {
				// Other function ids are ignored and the activity stays open.
				return;
			}

			activity.finish();
		}
	}
}
