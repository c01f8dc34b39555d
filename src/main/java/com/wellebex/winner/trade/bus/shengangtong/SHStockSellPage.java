/*
 * Drives a sell order screen for a stock-connect channel. `refreshPage` fixes the direction to
 * "2", resets labels and sends a query of type "5". The 7761 reply is stored in `stockInfo` and
 * later fed to `updateEnableAmount`. Entering a five-character stock code makes `submitSell`
 * request the sellable amount, and the 7762 reply writes that amount, or "0", into the entrust
 * view. `queryStockInfo` sends the order itself under function 7764, and `handleEntrustResponse`
 * turns the result into a dialog message.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.Context;

import com.wellebex.sdk.common.biz.packet.BasePacket;
import com.wellebex.sdk.common.biz.packet.quote.StockQuote;
import com.wellebex.sdk.common.biz.packet.quote.QuoteResult;
import com.wellebex.sdk.common.biz.packet.trade.TradeResultPacket;
import com.wellebex.sdk.common.biz.packet.trade.connect.StockConnectAccountPacket;
import com.wellebex.sdk.common.biz.packet.trade.connect.StockConnectAmountPacket;
import com.wellebex.sdk.common.biz.packet.trade.connect.StockConnectEntrustPacket;
import com.wellebex.sdk.common.biz.packet.trade.connect.StockConnectQueryPacket;
import com.wellebex.sdk.common.biz.packet.trade.stock.EnableAmountResult;
import com.wellebex.sdk.common.network.event.NetworkEvent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSHEntrustView;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trade.bus.stock.TradeStockEntrustSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabSwitchListener;

/**
 * 卖出委托
 */
public class SHStockSellPage extends TradeStockEntrustSellPage {

    public SHStockSellPage(Context context, TabSwitchListener switchListener) {
        super(context, switchListener);
    }

    @Override
    protected final void initLayout() {
        inflate(getContext(), R.layout.trade_stock_sh_buy_layout, this);
    }

    @Override
    protected final void refreshPage() {
        super.refreshPage();

        // Uses the same value that `queryStockInfo` sends as `entrust_bs`, so the page stays on
        // the sell side after every refresh.
        setEntrustDirection("2");
        pricePanel.setLabels("现价", "昨收价");
        entrustView.setStockAccount("--");
        ((TradeSHEntrustView) entrustView).prepareSellMode();
        ((TradeSHEntrustView) entrustView).setEnableLabel("可卖:");

        // The query goes out on the page handler, and `refreshPage` returns without waiting for
        // the reply.
        StockConnectQueryPacket packet = new StockConnectQueryPacket();
        packet.setQueryType("5");

        TradeNetworkSender.send(packet, handler);
    }

    @Override
    protected final void unbindView() {
        if (entrustView.hasStock()) {
            ((TradeSHEntrustView) entrustView).attachPage(this);
            ((TradeSHEntrustView) entrustView).resetInputs();
        }
    }

    @Override
    public final void queryStockInfo() {
        // Assigned on every call, so the field holds 7764 whenever this method has run.
        entrustFunctionId = 7764;
        StockConnectEntrustPacket info = new StockConnectEntrustPacket();
        info.setExchangeType(entrustView.getExchangeType());
        info.setStockCode(entrustView.getStockCode());
        info.setEntrustAmount(entrustView.getAmount());
        info.setEntrustPrice(entrustView.getPrice());
        // The sell side is fixed at "2" whatever state the view is in.
        info.setEntrustBs("2");
        info.setStockAccount(entrustView.getStockAccount());
        info.setEntrustProp(entrustView.getEntrustProp());
        sendEntrust(info);
    }

    @Override
    protected final void queryStockAccount() {
        queryFunctionId = 7766;
        StockConnectAccountPacket request = new StockConnectAccountPacket();
        request.setExchangeType("S");
        // The account comes from the current session for exchange "S", not from the view, which
        // `refreshPage` sets to "--".
        request.setStockAccount(AppContext.getInstance().getTradeManager().getCurrentSession().getStockAccount("S"));
        TradeNetworkSender.sendRequest(request, handler, true);
    }

    @Override
    protected final void sendPacket(BasePacket packet) {
        TradeNetworkSender.send(packet, handler);
    }

    @Override
    protected final void submitSell(String price) {
        // With no stock selected the call returns without doing anything; a missing stock account
        // shows a toast and stops before any request is sent.
        if(stock != null){
            String stockCode = entrustView.getStockAccount();
            if(stockCode == null || stockCode.length() <= 0){
                CommonUtils.showToast("股东代码不存在!");
                return;
            }
            // The price must be non-empty and numeric because it is parsed with
            // `Double.parseDouble` below: "12.5" passes, while "" or "abc" sends nothing.
            if (!CommonUtils.isEmpty((CharSequence) price) && CommonUtils.isNumber(price)) {
                StockConnectAmountPacket packet = new StockConnectAmountPacket();
                packet.setExchangeType(entrustView.getExchangeType());
                packet.setStockAccount(stockCode);
                packet.setStockCode(stock.getCode());
                packet.setEntrustProp(entrustView.getEntrustProp());
                packet.setField("odd_flag", "0");
                TradeNetworkSender.send(packet, handler);
                ((TradeSHEntrustView) entrustView).updateEnableAmount(stockInfo, Double.parseDouble(price));
            }
        }
    }

    /**
     * Holds the last 7761 reply; it stays null until one arrives while stock connect is enabled,
     * and `submitSell` passes it to `updateEnableAmount` as it is.
     */
    private StockConnectQueryPacket stockInfo;

    @Override
    protected final boolean handleQueryResponse(NetworkEvent packet){
        boolean handled = false;
        if (7762 == packet.getFunctionId()) {
            EnableAmountResult response = new EnableAmountResult(packet.getData());
            String s = response.getErrorNo();
            // A row is used only when the error number is empty or "0"; any other code, or zero
            // rows, shows an enable amount of "0".
            if (response.getRowCount() > 0
                    && (CommonUtils.isEmpty((CharSequence) s) || "0".equals(s))) {
                // The first row carries the amount that `getEnableAmount` reads.
                response.setIndex(0);
                entrustView.setEnableAmount(response.getEnableAmount());
            } else {
                entrustView.setEnableAmount("0");
            }
            ((TradeSHEntrustView) entrustView).setAmountPerHand(response.getField("amount_per_hand"));
            // Only 7762 reports the event as handled; a 7761 reply is stored but the method still
            // returns false.
            handled = true;
        } else if(7761 == packet.getFunctionId()){
            if(AccountUtils.isStockConnectEnabled())
                stockInfo = new StockConnectQueryPacket(packet.getData());
        }
        return handled;
    }

    @Override
    protected final void onStockCodeChanged(){
        // Exactly five characters trigger the amount query ("12345" does, "1234" does not), with
        // the price text passed as typed.
        if (entrustView.getStockCode().length() == 5)
            submitSell(entrustView.getPrice());
    }

    @Override
    protected final void showErrorMessage(StockQuote pricer, QuoteResult response) {
        // Shows the quote's new price beside the selected stock's previous close.
        pricePanel.setPrices(pricer.getNewPrice(), stock.getPreClosePrice());
    }

    @Override
    protected final void handleEntrustResponse(NetworkEvent packet) {
        TradeResultPacket response = new TradeResultPacket(packet.getData());
        String message;
        // Failure means a non-empty error number other than "0"; the server's error text is
        // preferred over the generic message.
        if (!CommonUtils.isEmpty((CharSequence) response.getErrorNo())
                && !"0".equals(response.getErrorNo())) {
            if (!CommonUtils.isEmpty((CharSequence) response.getErrorInfo())) {
                message = response.getErrorInfo();
            } else {
                message = "委托失败！";
            }
        } else {
            // `onEntrustFinished(true)` runs only on success, before the dialog is shown.
            onEntrustFinished(true);
            message = "委托提交成功！";
            String s = response.getField("entrust_no");
            // The entrust number is appended only when present, giving "委托提交成功！ 委托号：" followed by
            // that number.
            if (!CommonUtils.isEmpty((CharSequence) s)) {
                message = "委托提交成功！ 委托号："
                        + s;
            }
        }
        // Both outcomes end in the same dialog, with `SellResultDialogListener` bound to this
        // page.
        CommonUtils.showDialog(getContext(), message, new SellResultDialogListener(this));
    }
}
