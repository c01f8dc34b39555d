/*
 * Screen that lists risk levels as radio buttons and sends the chosen level's code in the
 * corp_risk_level field of a RiskLevelSetPacket. AdequacyMacsHandler handles the reply with this
 * activity. Levels are numbered from 1 upward, and each radio button's id is its level number, so
 * the checked id converts straight back to the map key.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.sdk.packet.model.base.trade.adequacy.RiskLevelSetPacket;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MACS的风险等级设置：选择风险等级后以功能号240设置，应答由 AdequacyMacsHandler 处理。
 */
public class STAdequacyQuestionMacs extends TradeAbstractActivity implements View.OnClickListener {
	/** 风险等级代码到风险等级 */
	Map<String, RiskLevel> riskLevelMap = new LinkedHashMap<String, RiskLevel>();
	String selectedRiskKey;
	/** 设置等级时没有测评得分 */
	String totalScore = "";
	String riskLevelName;
	private RadioGroup levelGroup;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.adequacy_macs_activity);
		levelGroup = (RadioGroup) findViewById(R.id.risk_level_group);
		// Stops at the first number with an empty name, so CommonUtils.toRiskLevelName decides how
		// many levels there are. For example, if names exist for 1 to 5, the loop adds five
		// buttons and ends at 6.
		for (int i = 1; CommonUtils.toRiskLevelName(String.valueOf(i)).length() > 0; i++) {
			RiskLevel level = new RiskLevel(String.valueOf(i), CommonUtils.toRiskLevelName(String.valueOf(i)));
			riskLevelMap.put(level.getRiskLevel(), level);
			RadioButton btn = new RadioButton(this);
			btn.setText(level.getRiskLevelName());
			btn.setId(i);
			levelGroup.addView(btn);
		}
		findViewById(R.id.risk_level_ok).setOnClickListener(this);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.adequacy_macs);
	}

	@Override
	public void onClick(View view) {
		// A RadioGroup reports -1 when nothing is checked.
		if (levelGroup.getCheckedRadioButtonId() < 0) {
			showToast("请选择风险等级");
			return;
		}
		selectedRiskKey = String.valueOf(levelGroup.getCheckedRadioButtonId());
		// The lookup works because button ids equal the map keys; the name is kept in a field
		// before the request goes out.
		riskLevelName = riskLevelMap.get(selectedRiskKey).getRiskLevelName();
		showProgressDialog();
		RiskLevelSetPacket packet = new RiskLevelSetPacket();
		packet.setFieldValue("corp_risk_level", selectedRiskKey);
		TradeNetworkSender.send(packet, new AdequacyMacsHandler(this));
	}

	/** 一个风险等级：代码与名称 */
	static final class RiskLevel {
		private final String riskLevel;
		private final String riskLevelName;

		RiskLevel(String riskLevel, String riskLevelName) {
			this.riskLevel = riskLevel;
			this.riskLevelName = riskLevelName;
		}

		String getRiskLevel() {
			return riskLevel;
		}

		String getRiskLevelName() {
			return riskLevelName;
		}
	}
}
