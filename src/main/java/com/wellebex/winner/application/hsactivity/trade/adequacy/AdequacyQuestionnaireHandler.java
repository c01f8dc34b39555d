/*
 * Network listener for the questionnaire screen. It closes the progress dialog, then posts the
 * reply's function id and raw body to an AdequacyResultTask on the UI thread, which does all
 * parsing and view updates.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Message;

import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * 适当性问卷的Handler，结果交给 AdequacyResultTask 在界面线程处理
 */

final class AdequacyQuestionnaireHandler extends NetworkResponseListener {

    final STAdequacyQuestionnaire questionnaire;

    AdequacyQuestionnaireHandler(STAdequacyQuestionnaire adequacyQuestionnaire) {
        questionnaire = adequacyQuestionnaire;
    }
    
    
	/**
	 * 当数据包接收成功后回调
	 */
	@Override
    public final void onResponse(Message message) {
		questionnaire.dismissProgressDialog();
		NetworkEvent response = (NetworkEvent) message.obj;
		byte[] buff = response.getMessageBody();
		int funtid = response.getFunctionId();
		questionnaire.runOnUiThread(new AdequacyResultTask(this, funtid, buff));
	}

	@Override
	public final void onError() {
		// On error only the dialog is closed; the screen stays as it was and nothing is resent.
		questionnaire.dismissProgressDialog();
	}
	
}
