package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.wellebex.comm.packet.data.table.DataPacket;
import com.wellebex.comm.packet.message.response.NetResponse;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

/**
 * Handles every reply for the OTC account-opening screen and dispatches on function id. Only
 * replies with error number "0" and blank error info are processed; any other reply changes
 * nothing here.
 */
final class AbossOpenResponseListener extends NetworkResponseListener {
    final AbossOtcOpen open;

    AbossOpenResponseListener(AbossOtcOpen open2) {
        this.open = open2;
    }

    @Override
    public final void onMessage(Message msg) {
        NetResponse response = (NetResponse) msg.obj;
        if (response.getErrorNo().equals("0") && CommonUtils.isBlank(response.getErrorInfo())) {
            byte[] ds = response.getBody();
            String riskLevel;
            switch (response.getFunctionId()) {
                case 272:
                    DataPacket riskLevelRes = new DataPacket(response.getBody());
                    riskLevel = riskLevelRes.getString("corp_risk_level");
                    String validFlag = riskLevelRes.getString("valid_flag");
                    // Opening is blocked when valid_flag is empty, "1" or "2", or when the risk
                    // level is null, empty or "0". The user then sees the questionnaire prompt;
                    // otherwise the open request goes out.
                    if (validFlag.equals("") || validFlag.equals("1") || validFlag.equals("2") || (riskLevel == null || "".equals(riskLevel) || riskLevel.equals("0"))) {
                        this.open.dismissProgressDialog();
                        this.open.showMessageDialog("尊敬的投资者：\n    您尚未在我司填写过新版投资者风险承受能力评估问卷，您需要填写完成新版评估问卷后，才能进行此项业务操作。感谢配合！");
                        return;
                    }
                    // On this path the progress dialog is left showing.
                    this.open.submitOpenAccount();
                    return;
                case 415:
                    DataPacket request = new DataPacket(ds);
                    String phone;
                    AbossOtcOpen abossOtcOpen2 = this.open;
                    riskLevel = request.getString("client_name");
                    abossOtcOpen2.clientName = riskLevel;
                    abossOtcOpen2.userNameView.setText(riskLevel);
                    abossOtcOpen2 = this.open;
                    String value = request.getString("id_no");
                    abossOtcOpen2.idNo = value;
                    abossOtcOpen2.idCardView.setText(value);
                    abossOtcOpen2 = this.open;
                    value = request.getString("mobiletelephone");
                    abossOtcOpen2.mobilePhone = value;
                    abossOtcOpen2 = this.open;
                    String detail = request.getString("phonecode");
                    abossOtcOpen2.phoneCode = detail;
                    // The mobile number is shown when present; the phone code is used only when
                    // the mobile number is empty.
                    if (TextUtils.isEmpty(abossOtcOpen2.mobilePhone)) {
                        this.open.phoneView.setText(this.open.phoneCode);
                    } else {
                        this.open.phoneView.setText(this.open.mobilePhone);
                    }
                    this.open.postalCodeView.setText(request.getString("zipcode"));
                    abossOtcOpen2 = this.open;
                    phone = request.getString("id_address");
                    abossOtcOpen2.idAddress = phone;
                    abossOtcOpen2 = this.open;
                    detail = request.getString("address");
                    abossOtcOpen2.address = detail;
                    // The address field shows id_address. The contact address is only stored, not
                    // displayed.
                    this.open.addressView.setText(this.open.idAddress);
                    abossOtcOpen2 = this.open;
                    value = request.getString("id_kind");
                    abossOtcOpen2.idKind = value;
                    phone = request.getString("organ_flag");
                    this.open.organFlag = phone;
                    return;
                case 10420:
                    this.open.dismissProgressDialog();
                    CommonUtils.showToast(this.open, "OTC开户成功");
                    return;
                case 10601:
                    DataPacket infoRes = new DataPacket(ds);
                    AbossOtcOpen abossOtcOpen3 = this.open;
                    abossOtcOpen3.request = infoRes;
                    // The spinner gets one entry per row, in row order. With zero rows the spinner
                    // is empty.
                    abossOtcOpen3.fundCompanyItems = new String[infoRes.getRowCount()];
                    for (int i2 = 0; i2 < infoRes.getRowCount(); i2++) {
                        infoRes.setRowIndex(i2);
                        abossOtcOpen3.fundCompanyItems[i2] = infoRes.getString("ta_shortname");
                    }
                    ArrayAdapter arrayAdapter2 = new ArrayAdapter(this.open, 17367048, this.open.fundCompanyItems);
                    arrayAdapter2.setDropDownViewResource(17367049);
                    this.open.fundCompanySpinner.setAdapter(arrayAdapter2);
                    // The cursor is moved back to row 0 so that prodta_no and the company code
                    // match the spinner's first item.
                    infoRes.setRowIndex(0);
                    riskLevel = infoRes.getString("prodta_no");
                    this.open.prodtaNo = riskLevel;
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
        // Runs the base error handling, then clears the progress dialog that was opened before the
        // request.
        super.onError(response);
        this.open.dismissProgressDialog();
    }
}
