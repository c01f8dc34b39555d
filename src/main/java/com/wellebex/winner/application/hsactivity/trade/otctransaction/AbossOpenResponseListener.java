/*
 * Dispatches replies for the OTC open screen by function id. It acts only when the error number is
 * "0" and the error info is blank; any other reply is dropped here without a message. 272 gates
 * the opening on the risk-assessment fields, 415 fills the client details, 10420 reports that the
 * account was opened, and 10601 fills the fund-company spinner. Network failures arrive in onError
 * instead.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.wellebex.comm.packet.data.table.DataPacket;
import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

final class AbossOpenResponseListener extends NetworkResponseListener {
    final AbossOtcOpen open;

    AbossOpenResponseListener(AbossOtcOpen open) {
        this.open = open;
    }

    @Override
    public final void onMessage(Message msg) {
        NetResponse response = (NetResponse) msg.obj;
        // A reply with error number "0" but some error text is still ignored, and the progress
        // dialog stays open in that case.
        if (response.getErrorNo().equals("0") && CommonUtils.isBlank(response.getErrorInfo())) {
            byte[] ds = response.getBody();
            switch (response.getFunctionId()) {
                case 272:
                    DataPacket riskLevelRes = new DataPacket(response.getBody());
                    String riskLevel = riskLevelRes.getString("corp_risk_level");
                    String validFlag = riskLevelRes.getString("valid_flag");
                    // Blocks when valid_flag is "", "1" or "2", or when corp_risk_level is null,
                    // "" or "0". For example, flag "0" with level "3" passes, while flag "1"
                    // blocks whatever the level is.
                    if (validFlag.equals("") || validFlag.equals("1") || validFlag.equals("2") || (riskLevel == null || "".equals(riskLevel) || riskLevel.equals("0"))) {
                        this.open.dismissProgressDialog();
                        // The message asks the investor to fill in the new risk-tolerance
                        // questionnaire before using this service.
                        this.open.showMessageDialog("尊敬的投资者：\n    您尚未在我司填写过新版投资者风险承受能力评估问卷，您需要填写完成新版评估问卷后，才能进行此项业务操作。感谢配合！");
                        return;
                    }
                    // The progress dialog stays up here, because submitOpenAccount carries the
                    // flow on.
                    this.open.submitOpenAccount();
                    return;
                // This branch never dismisses the progress dialog, and neither does 10601.
                case 415:
                    DataPacket clientInfo = new DataPacket(ds);
                    this.open.clientName = clientInfo.getString("client_name");
                    this.open.userNameView.setText(this.open.clientName);
                    this.open.idNo = clientInfo.getString("id_no");
                    this.open.idCardView.setText(this.open.idNo);
                    this.open.mobilePhone = clientInfo.getString("mobiletelephone");
                    this.open.phoneCode = clientInfo.getString("phonecode");
                    // TextUtils.isEmpty is true for both null and "", so the phone code is shown
                    // whenever no mobile number came back.
                    if (TextUtils.isEmpty(this.open.mobilePhone)) {
                        this.open.phoneView.setText(this.open.phoneCode);
                    } else {
                        this.open.phoneView.setText(this.open.mobilePhone);
                    }
                    this.open.postalCodeView.setText(clientInfo.getString("zipcode"));
                    this.open.idAddress = clientInfo.getString("id_address");
                    this.open.address = clientInfo.getString("address");
                    // The address view shows id_address; the other address is only stored in the
                    // field.
                    this.open.addressView.setText(this.open.idAddress);
                    this.open.idKind = clientInfo.getString("id_kind");
                    this.open.organFlag = clientInfo.getString("organ_flag");
                    return;
                case 10420:
                    this.open.dismissProgressDialog();
                    CommonUtils.showToast(this.open, "OTC开户成功");
                    return;
                case 10601:
                    DataPacket infoRes = new DataPacket(ds);
                    this.open.taList = infoRes;
                    // The array is sized by the row count, and row i fills slot i, so spinner
                    // position i matches row i of taList.
                    this.open.fundCompanyItems = new String[infoRes.getRowCount()];
                    for (int i = 0; i < infoRes.getRowCount(); i++) {
                        infoRes.setRowIndex(i);
                        this.open.fundCompanyItems[i] = infoRes.getString("ta_shortname");
                    }
                    ArrayAdapter adapter = new ArrayAdapter(this.open, android.R.layout.simple_spinner_item, this.open.fundCompanyItems);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    this.open.fundCompanySpinner.setAdapter(adapter);
                    // Resets to the first row so the first TA's prodta_no becomes the default,
                    // which matches the spinner's first entry.
                    infoRes.setRowIndex(0);
                    this.open.prodtaNo = infoRes.getString("prodta_no");
                    this.open.companyCodeView.setText(infoRes.getString("prodta_no"));
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onError(NetResponse response) {
        // The base handling runs before the progress dialog is closed.
        super.onError(response);
        this.open.dismissProgressDialog();
    }
}
