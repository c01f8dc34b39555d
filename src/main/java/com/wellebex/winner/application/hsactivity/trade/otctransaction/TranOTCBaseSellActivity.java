/*
 * Base screen shared by the OTC sell order types: it builds the form from otc_sell_activity, puts
 * the edit fields on a custom keyboard and asks for account info at creation. Subclasses prefill
 * the form from the intent, build their own order packet and show their own success dialog. Every
 * order packet goes through sendRequest, which needs secumAccount to be known and otherwise sends
 * the account query in its place. All replies go to one SellResponseListener bound to this
 * activity. validateInput and buildOrderSummary read the current field values to check them and to
 * write confirmation text.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.sdk.common.business.packet.TradePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.watcher.NumberRangeWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.util.NetworkResponseListener;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;

/**
 * otc交易活动交易活动主要是意向委托，定价委托，成交委托
 * 各个委托分别extends该Activity
 */
public abstract class TranOTCBaseSellActivity extends TradeAbstractActivity {
    /**
     * Set by a subclass when fillFromIntent finds a product in the launching intent; otherwise it
     * stays false.
     */
    protected boolean hasInitialProduct = false;

    protected EditText codeEdit;
    protected TextView nameText;
    protected TextView priceLabel;
    protected EditText priceEdit;
    protected TextView numLabel;
    protected EditText numEdit;
    /**
     * Rows that subclasses may hide or relabel; the deal screen reuses the name row to hold an
     * agreement number.
     */
    protected LinearLayout accountNameLayout;
    protected TextView accountNameLabel;
    protected EditText accountNameEdit;
    /**
     * Hidden by the deal screen; the intention and priced screens send its text as relation_tel.
     */
    protected LinearLayout accountPhoneLayout;
    protected TextView accountPhoneLabel;
    protected EditText accountPhoneEdit;
    protected Button submitButton;

    /**
     * Assigned to this activity in onWellebexCreate; hideSoftKeyboard reads it, so that method
     * must be called only after creation.
     */
    protected Context context;

    /**
     * Sent as prodta_no in each subclass's order packet.
     */
    protected String prodtaNo;
    protected String infoText;
    /**
     * Fund account; while it is empty or null, sendRequest sends the account query instead of the
     * packet it was given.
     */
    public String secumAccount;
    /**
     * Order serial number that the subclasses' success dialogs show.
     */
    protected String orderNo;

    /**
     * 清空输入内容
     */
    static void clearInput(TranOTCBaseSellActivity activity) {
        activity.codeEdit.setText("");
        activity.priceEdit.setText("");
        activity.nameText.setText("");
        activity.accountPhoneEdit.setText("");
        activity.accountNameEdit.setText("");
        activity.numEdit.setText("");
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        // The layout has to be set before the findViewById calls below, or every lookup would
        // return null.
        setContentView(R.layout.otc_sell_activity);
        codeEdit = (EditText) findViewById(R.id.et_sell_code);
        nameText = (TextView) findViewById(R.id.et_sell_name);
        priceLabel = (TextView) findViewById(R.id.tv_sell_price);
        priceEdit = (EditText) findViewById(R.id.et_sell_price);
        priceLabel = (TextView) findViewById(R.id.tv_sell_price);
        numLabel = (TextView) findViewById(R.id.tv_sell_num);
        numEdit = (EditText) findViewById(R.id.et_sell_num);
        accountNameLayout = (LinearLayout) findViewById(R.id.ll_account_name);
        accountNameLabel = (TextView) findViewById(R.id.tv_account_name);
        accountNameEdit = (EditText) findViewById(R.id.et_account_name);
        accountPhoneLayout = (LinearLayout) findViewById(R.id.ll_account_phone);
        accountPhoneLabel = (TextView) findViewById(R.id.tv_account_phone);
        accountPhoneEdit = (EditText) findViewById(R.id.et_account_phone);
        submitButton = (Button) findViewById(R.id.submit_ok_button);
        // The bounds 10 and Integer.MAX_VALUE go to the watcher on the code field, which reports
        // through the SellCodeRangeCallback set just below.
        NumberRangeWatcher nbw = new NumberRangeWatcher(10, Integer.MAX_VALUE);

        codeEdit.addTextChangedListener(nbw);
        nbw.setRangeCallback(new SellCodeRangeCallback(this));
        // accountNameEdit gets only this focus listener and is left off the custom keyboard
        // registered below.
        accountNameEdit.setOnFocusChangeListener(new SellAccountNameFocusListener(this));
        context = this;
        // Read once from the config value named information.
        infoText = AppContext.getInstance().getConfigManager().getValue("information");
        // The account query is sent at creation so that secumAccount can be filled before any
        // order; responseListener is a field initializer, so it already exists at this point.
        requestSellInfo();
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        softKeyboard = new MySoftKeyBoard(this, 0);
        softKeyboard.setScrollView(sv);
        softKeyboard.registerEditText(codeEdit);
        softKeyboard.registerEditText(priceEdit);
        softKeyboard.registerEditText(numEdit);
        softKeyboard.registerEditText(accountPhoneEdit);
        // Runs after every view has been looked up, so subclass fills can write into them; a
        // subclass's code after super.onWellebexCreate runs after this.
        fillFromIntent();
    }

    /**
     * 切换系统软键盘
     */
    public final void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);// 获取键盘管理器对象

        // isActive only checks that the input method is in use; toggleSoftInput then flips the
        // keyboard between shown and hidden, with SHOW_IMPLICIT applied when showing and
        // HIDE_NOT_ALWAYS when hiding.
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 向服务器查询产品信息
     */
    public final void queryProductInfo() {
        // Product query 5003/10400 keyed by the code as typed. It goes through sendRequest, so if
        // no secumAccount is known yet, the account query is sent and this query is not.
        TradePacket conn = new TradePacket(5003, 10400);
        conn.setField("prod_code", codeEdit.getText().toString());
        sendRequest(conn);
    }

    /**
     * 向服务器查询委托所需的账户信息
     */
    private void requestSellInfo() {
        // The account query carries no fields and is sent directly, skipping sendRequest's
        // secumAccount check, which would otherwise route straight back here.
        TradePacket conn = new TradePacket(5003, 10450);
        TradeNetworkSender.send(conn, responseListener);
    }

    /**
     * 尚未取得基金账号时先查询账户信息，否则发送请求
     */
    public final void sendRequest(TradePacket conn) {
        // An empty or null account means no usable account reply has arrived yet; the given packet
        // is not kept, so it has to be sent again once the account is known.
        if (TextUtils.isEmpty(secumAccount)) {

            requestSellInfo();
        } else {
            TradeNetworkSender.send(conn, responseListener);
        }
    }

    /**
     * 网络响应的监听
     */
    private NetworkResponseListener responseListener = new SellResponseListener(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Marks the configuration as having a QWERTY keyboard before the superclass handles it.
        newConfig.keyboard = Configuration.KEYBOARD_QWERTY;
        super.onConfigurationChanged(newConfig);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Passes every touch straight to the default dispatch and adds nothing.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 验证用户填写的产品信息是否完整
     */
    public final boolean validateInput() {
        String code = codeEdit.getText().toString();
        String name = nameText.getText().toString();
        String price = priceEdit.getText().toString();
        String num = numEdit.getText().toString();
        String account = accountNameEdit.getText().toString();
        // Checks run in the order code, price, number: the first empty field shows its toast and
        // returns false, so only one message appears. Text made only of spaces is not empty to
        // TextUtils.isEmpty and passes.
        if (TextUtils.isEmpty(code)) {
            showToast("产品代码不能为空!");
            return false;
        }

        if (TextUtils.isEmpty(price)) {
            showToast("请输入价格!");
            return false;
        }
        if (TextUtils.isEmpty(num)) {
            showToast("请输入数量!");
            return false;
        }

        return true;
    }

    /**
     * 产生一份委托信息概要
     */
    public final String buildOrderSummary(boolean accountBased) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("\t\t产品代码:").append(codeEdit.getText()).append("\n\n");
        builder.append("\t\t产品名称:").append(nameText.getText()).append("\n\n");
        // The price and number captions come from the on-screen label views, so a subclass that
        // relabels them also changes the summary.
        builder.append("\t\t" + priceLabel.getText() + ":").append(priceEdit.getText()).append("\n\n");
        builder.append("\t\t" + numLabel.getText() + ":").append(numEdit.getText()).append("\n\n");
        // With accountBased true, the name field is printed as the deal agreement number, which
        // matches how TranOTCDealActivity uses that field; otherwise the name and phone fields are
        // printed as contact and contact method.
        if (!accountBased) {
            builder.append("\t\t联系人:").append(accountNameEdit.getText()).append("\n\n");
            builder.append("\t\t联系方式:").append(accountPhoneEdit.getText()).append("\n\n");
        } else {
            builder.append("\t\t成交约定号:").append(accountNameEdit.getText()).append("\n\n");
        }
        return builder.toString();
    }

    /**
     * Called at the end of onWellebexCreate; an implementation may prefill the form and set
     * hasInitialProduct.
     */
    public abstract void fillFromIntent();

    /**
     * Implementations show the success dialog that reports orderNo.
     */
    public abstract void showConfirmDialog();

}
