/*
 * Handles replies for the MACS risk-level setting screen. Every reply or error first closes the
 * progress dialog, and only a reply with function id 240 does further work. That work copies the
 * chosen level from the screen's riskLevelMap onto the cached session person, then opens the match
 * page.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;
import android.os.Message;

import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.TradePerson;
import com.wellebex.winner.trade.base.AppropriatenessMatchActivity;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * MACS的风险等级设置的功能号是240.
 */

final class AdequacyMacsHandler extends NetworkResponseListener {

	final STAdequacyQuestionMacs macs;

	AdequacyMacsHandler(STAdequacyQuestionMacs questionMacs) {
		macs = questionMacs;
	}

	@Override
    public final void onResponse(Message message) {
		macs.dismissProgressDialog();
		NetworkEvent resp = (NetworkEvent) message.obj;
		int funcId = resp.getFunctionId();
		switch(funcId) {
		case 240: {
			macs.showToast("风险等级设置成功！");
			TradePerson person = AppContext.getInstance().getTradeSession().getCurrentPerson();
			// Both level and name come from the riskLevelMap entry under selectedRiskKey, so the
			// screen must set that key before the 240 request is sent.
			person.setRiskLevel(macs.riskLevelMap.get(macs.selectedRiskKey).getRiskLevel());
			person.setRiskLevelName(macs.riskLevelMap.get(macs.selectedRiskKey).getRiskLevelName());
			// After the level changes, corp_valid_flag in the person's info map is set to "0".
			person.getInfoMap().put("corp_valid_flag", "0");

			Intent intent = new Intent(macs, AppropriatenessMatchActivity.class);
			// The match page receives type 2 together with the total score and level name held by
			// the screen.
			intent.putExtra("type", 2);
			intent.putExtra("total", macs.totalScore);
			intent.putExtra("riskLevelName", macs.riskLevelName);
			macs.startActivity(intent);
			break;
		}
		default: {
			return;
		}
		}
	}

	@Override
	public final void onError() {
		macs.dismissProgressDialog();
	}

}
