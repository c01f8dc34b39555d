/*
 * Screen for the vote-password service. The user picks an exchange, a stockholder account and a
 * business type from three option pickers, may type a check code on the app's soft keyboard, and
 * then submits. MarketSelectListener and AccountSelectListener keep the exchange and account
 * choices consistent using isCompatible, findAccountIndex and toPickerIndex. Submitting validates
 * the input, builds a VotePasswordPacket from the choices and asks for confirmation;
 * VoteConfirmListener sends it and VoteNetCallback reports the result. Every picker's selected
 * index is used to read its own item list, so each list and its picker must stay in step.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.sdk.common.busi.packet.trade.vote.VotePasswordPacket;
import com.wellebex.winner.CustomizedModule.HTZQ.widget.TipDialog;
import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.OptionPicker;
import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.OptionPickerBuilder;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

import java.util.ArrayList;

/**
 * 投票密码服务
 */
public class VotePsdActivity extends TradeAbstractActivity implements View.OnClickListener {

    TextView marketTypeTv;  //交易所类型
    TextView stockAccountTv;  //股东账号
    TextView businessTypeTv; //业务种类

    private ImageView marketTypeIv;
    private ImageView stockAccountIv;
    private ImageView businessTypeIv;

    EditText checkCodeEdit;  //校验码
    private Button commitButton;

    /**
     * Its visibility, set by BusinessSelectListener, decides whether the check code is required,
     * shown in the confirmation and sent.
     */
    RelativeLayout checkCodeLayout;

    /**
     * Picker contents in picker order. The code is what gets compared or sent, and the label is
     * what the text views show.
     */
    ArrayList<PickerItem> marketList = new ArrayList<PickerItem>();
    ArrayList<PickerItem> accountList = new ArrayList<PickerItem>();
    ArrayList<PickerItem> businessList = new ArrayList<PickerItem>();

    /**
     * Hold the ids that TradeNetworkSender returns; only VoteConfirmListener sets them.
     */
    protected int shRequestId = 0;
    protected int szRequestId = 0;

    protected NetworkResponseListener networkCallback = new VoteNetCallback(this);

    /**
     * Messages are handled by DismissHandler, which closes tipDialog; VoteNetCallback posts the
     * delayed message.
     */
    Handler handler = new DismissHandler(this);

    /**
     * VoteNetCallback creates this on the first successful reply and reuses it afterwards.
     */
    TipDialog tipDialog;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.vote_psd_activity);
        marketTypeTv = (TextView) findViewById(R.id.market_type);
        stockAccountTv = (TextView) findViewById(R.id.stock_account);
        businessTypeTv = (TextView) findViewById(R.id.business_type);
        checkCodeEdit = (EditText) findViewById(R.id.check_code_et);

        marketTypeIv = (ImageView) findViewById(R.id.market_type_iv);
        stockAccountIv = (ImageView) findViewById(R.id.stock_account_iv);
        businessTypeIv = (ImageView) findViewById(R.id.business_type_iv);
        
        commitButton = (Button) findViewById(R.id.commmit_btn);
        checkCodeLayout = (RelativeLayout) findViewById(R.id.check_code_ll);
        
        marketTypeTv.setOnClickListener(this);
        marketTypeIv.setOnClickListener(this);
        stockAccountTv.setOnClickListener(this);
        stockAccountIv.setOnClickListener(this);
        businessTypeTv.setOnClickListener(this);
        businessTypeIv.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        softKeyboard = new MySoftKeyBoard(VotePsdActivity.this, 0);
        softKeyboard.attachEditText(checkCodeEdit);

        marketList.clear();
        businessList.clear();
        accountList.clear();

        // Market codes follow account types: "1" and "2" are single exchanges, and the third entry
        // "1,2" accepts either, which findAccountIndex splits on the comma. The third entry's
        // position, index 2, is what isCompatible and the submit code test for.
        PickerItem xItem = new PickerItem("1", "上交所");
        marketList.add(xItem);
        xItem = new PickerItem("2", "深交所");
        marketList.add(xItem);
        xItem = new PickerItem("1,2", "中登");
        marketList.add(xItem);

        // Index 1 is the business entry for which BusinessSelectListener hides the check-code row.
        xItem = new PickerItem("1", "激活密码");
        businessList.add(xItem);
        xItem = new PickerItem("2", "挂失密码");
        businessList.add(xItem);

        // As read below, row 0 holds account types and row 1 holds the matching account numbers,
        // column by column.
        CharSequence allAccountArray[][] = AccountUtils.getStockAccounts();

        // A null array or an empty first row shows a message. Columns are walked from last to
        // first and only types 1, 2, D and H are kept, so the list is in reverse order. Each label
        // is the market name, a dash and the number: type "1" with number "A123" gives
        // "<name>-A123". If every column is filtered out, the list stays empty and no message is
        // shown.
        if (allAccountArray != null && allAccountArray[0].length != 0) {
            for (int i = allAccountArray[0].length - 1; i >= 0; i--) {
                if (allAccountArray[0][i].equals("1")
                        || allAccountArray[0][i].equals("2")
                        || allAccountArray[0][i].equals("D")
                        || allAccountArray[0][i].equals("H")) {
                    xItem = new PickerItem(String.valueOf(allAccountArray[0][i]), CommonUtils
                            .getMarketName(allAccountArray[0][i])
                            + "-"
                            + allAccountArray[1][i]);
                    accountList.add(xItem);
                }
            }
        } else {
            CommonUtils.showMessage(this, "暂无可用股东账号");
        }

        // Each picker gets a selection listener and a layout hook that wires its finish and cancel
        // views.
        marketPicker = new OptionPickerBuilder(this, new MarketSelectListener(this))
                .setLayoutRes(R.layout.pickerview_layout, new MarketPickerLayout(this)).applyDefaults().build();

        marketPicker.setItems(marketList);

        accountPicker = new OptionPickerBuilder(this, new AccountSelectListener(this))
                .setLayoutRes(R.layout.pickerview_layout, new AccountPickerLayout(this)).applyDefaults().build();

        // With no accounts, the account picker gets no items.
        if (accountList.size() > 0)
            accountPicker.setItems(accountList);

        businessPicker = new OptionPickerBuilder(this, new BusinessSelectListener(this))
                .setLayoutRes(R.layout.pickerview_layout, new BusinessPickerLayout(this)).applyDefaults().build();

        businessPicker.setItems(businessList);

        // All three pickers start at their first entry: the first exchange, the first kept account
        // and the first business type.
        accountPicker.setSelectedOption(0);
        marketPicker.setSelectedOption(0);
        businessPicker.setSelectedOption(0);
    }

    /**
     * isCompatible tests the market picker's current index, not the market argument. At index 2
     * only account types 1 and 2 fit. Otherwise an account fits when its type equals the market
     * code, or is D with market "1", or H with market "2". Example: market "2" with account "H"
     * gives true, and market "1" with account "2" gives false.
     */
    public final boolean isCompatible(String market, String account) {
        boolean compatible = false;
        if (marketPicker.getSelectedOption() == 2) {
            if (account.equals("1") || account.equals("2"))
                compatible = true;
        } else {
            if (market.equals(account))
                compatible = true;
            else if (account.equals("D") && market.equals("1"))
                compatible = true;
            else if (account.equals("H") && market.equals("2"))
                compatible = true;
        }
        return compatible;
    }


    @Override
    public void onClick(View view) {
        // Each text view and its arrow icon open the same picker.
        if (view.getId() == R.id.stock_account || view.getId() == R.id.stock_account_iv){
            accountPicker.show();
        }else if (view.getId() == R.id.market_type || view.getId() == R.id.market_type_iv){
            marketPicker.show();
        }else if (view.getId() == R.id.business_type || view.getId() ==R.id.business_type_iv){
            businessPicker.show();
        }else if (view.getId() == R.id.commmit_btn){
            boolean isSubmit = true;

            // The checks run in order and stop at the first failure, showing one toast. The check
            // code is required only while its row is visible.
            if (marketList == null || marketList.size() <= 0) {
                isSubmit = false;
                CommonUtils.showToast("交易所类型不能为空!");
            } else if (accountList == null || accountList.size() <= 0) {
                isSubmit = false;
                CommonUtils.showToast("股东账号不能为空!");
            } else if (businessList == null || businessList.size() <= 0) {
                isSubmit = false;
                CommonUtils.showToast("业务类别不能为空!");
            }else if ((checkCodeLayout.getVisibility() == View.VISIBLE) && CommonUtils.isEmpty(checkCodeEdit.getText().toString())){
                isSubmit = false;
                CommonUtils.showToast("校验码不能为空!");
            }

            if (isSubmit) {
                String businessSpec = businessList.get(businessPicker.getSelectedOption()).code;
                String stockAccoutShow = accountList.get(accountPicker.getSelectedOption()).label;
                String stockAccount = stockAccoutShow;

                // The account number is the label after its first dash, so "<name>-A123" gives
                // "A123". A label with no dash, a leading dash or nothing after the dash is used
                // whole.
                if (stockAccount.indexOf("-") > 0 && stockAccount.length() > stockAccount.indexOf("-") + 1) {
                    stockAccount = stockAccount.substring(stockAccount.indexOf("-") + 1);
                }

                // The confirmation text lists exchange, account number and business type, plus the
                // check code while its row is visible.
                StringBuilder infoBuilder = new StringBuilder();
                infoBuilder.append("交易所:");
                infoBuilder.append(marketList.get(marketPicker.getSelectedOption()).label);
                infoBuilder.append("\n股东账号:");
                infoBuilder.append(stockAccount);
                infoBuilder.append("\n业务类别:");
                infoBuilder.append(businessList.get(businessPicker.getSelectedOption()).label);
                if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                    infoBuilder.append("\n验证码:");
                    infoBuilder.append(checkCodeEdit.getText().toString());
                }
                final VotePasswordPacket ythRequest = new VotePasswordPacket();

                // Stock code and exchange type depend on whether exchange index 2 is chosen and on
                // the account type. At index 2 only types 1 and 2 set them, and any other
                // combination leaves both unset.
                if (marketPicker.getSelectedOption() == 2) {
                    if (accountList.get(accountPicker.getSelectedOption()).code.equals("1")) {
                        ythRequest.setStockCode("799991");
                        ythRequest.setExchangeType("1");
                    } else if (accountList.get(accountPicker.getSelectedOption()).code.equals("2")) {
                        ythRequest.setStockCode("369991");
                        ythRequest.setExchangeType("2");
                    }
                } else {
                    if (accountList.get(accountPicker.getSelectedOption()).code.equals("1")) {
                        ythRequest.setStockCode("799988");
                        ythRequest.setExchangeType("1");
                    } else if (accountList.get(accountPicker.getSelectedOption()).code.equals("D")) {
                        ythRequest.setStockCode("939988");
                        ythRequest.setExchangeType("D");
                    } else if (accountList.get(accountPicker.getSelectedOption()).code.equals("2")) {
                        ythRequest.setStockCode("369999");
                        ythRequest.setExchangeType("2");
                    } else if (accountList.get(accountPicker.getSelectedOption()).code.equals("H")) {
                        ythRequest.setStockCode("369999");
                        ythRequest.setExchangeType("H");
                    }
                }

                // Every request carries amount "1" and entrust property "H". The check code is
                // added only while its row is visible.
                ythRequest.setStockAccount(stockAccount);
                ythRequest.setBusinessType(businessSpec);
                ythRequest.setEntrustAmount("1");
                ythRequest.setEntrustProp("H");
                if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                    ythRequest.setCheckCode(checkCodeEdit.getText().toString());
                }

                String infoMsg = infoBuilder.toString();

                // Nothing is sent until the user confirms. The positive button hands businessSpec
                // and the packet to VoteConfirmListener, and the negative button only dismisses
                // the dialog.
                new AlertDialog.Builder(this).setTitle("网络投票密码服务").setMessage(infoMsg)
                        .setPositiveButton("确定", new VoteConfirmListener(this, businessSpec, ythRequest))
                        .setNegativeButton("取消", new DialogDismissListener(this)).create().show();
            }
        }
    }

    /**
     * 交易所选择时 获取匹配账户的下标
     */
    public final int findAccountIndex(String marketCode){
        // Returns the first account index whose type equals any comma-separated part, or -1 if
        // none does. For example, "1,2" with account types [H, 2, 1] gives 1.
        String[] marketCodes = marketCode.split(",");
        for (int i = 0;i < accountList.size();i++){
            for (int j = 0;j < marketCodes.length;j++){
                if (accountList.get(i).code.equals(marketCodes[j]))
                    return i;
        }
        }
        return -1;
    }

    /*
     * 返回账号类型对应的交易所选择器下标，上交所为0，深交所为1，其他为-1
     */
    public static int toPickerIndex(String account) {
        // accountList holds only these four types, so indexes taken from it always map to 0 or 1.
        if (account.equals("1") || account.equals("D"))
            return 0;
        else if (account.equals("2") || account.equals("H"))
            return 1;
        return -1;
    }

    /**
     * These are null until onWellebexCreate builds them, and the listeners and click handlers
     * reach them through the activity.
     */
    OptionPicker marketPicker, accountPicker, businessPicker;

}
