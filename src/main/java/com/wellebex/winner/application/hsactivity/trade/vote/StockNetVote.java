/*
 * Runs the screen for voting on meeting motions online. At start-up it picks one of three flows: a
 * web page when a "url" extra is present, or otherwise a vote-code query or a motion-by-stock
 * query, chosen by the trade_net_vote_type setting. Every request goes through TradeNetworkSender
 * with the one shared responseListener. The package-level methods turn a response body either into
 * a map of codes or into VoteItem rows grouped into parents and children. They then build one
 * choice or edit group per parent in choiceContainer, and submitVote sends the meeting sequence,
 * selected code, exchange type, account and batch_info.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.common.busi.packet.RequestPacket;
import com.wellebex.sdk.common.biz.packet.trade.TradeDataPacket;
import com.wellebex.sdk.common.busi.packet.trade.vote.NetVoteCodeQuery;
import com.wellebex.sdk.common.busi.packet.trade.vote.NetVoteMotionQuery;
import com.wellebex.sdk.common.busi.packet.trade.vote.NetVoteSubmitRequest;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeNetworkSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.NetworkResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockNetVote extends TradeAbstractActivity {
    Spinner stockCodeSpinner;
    /**
     * Top-level items keyed by their label, such as "3" or an unmatched "3.1"; LinkedHashMap keeps
     * the order in which rows were put.
     */
    LinkedHashMap<String, VoteItem> voteItems = new LinkedHashMap<String, VoteItem>();
    TradeDataPacket voteData;
    /**
     * Code-to-label map built anew on each load; repeated codes collapse onto one key, and each
     * value carries the "投票代码:" prefix that submitVote later cuts off at the colon.
     */
    LinkedHashMap<String, String> voteCodeMap;
    StringBuffer voteResult;
    /**
     * Replaced in onWellebexCreate by the "trade_net_vote_type" config value. "0" selects the
     * vote-code query flow, and any other value selects the motion-by-stock flow.
     */
    String voteType = "0";
    /**
     * Overwritten for every row read, so after a load it holds the last row's meeting_seq.
     */
    String meetingSeq = "";
    String exchangeType = "";
    String stockAccount = "";
    String url = null;
    private String title = null;
    LinearLayout choiceContainer;
    WebView webView;
    /**
     * Replaced by the "exchange_type" intent extra, which may be null. Null sends onWellebexCreate
     * into the branches that query without an explicit exchange type.
     */
    String defaultExchangeType = "1";
    String extraTitle;
    String extraCode;

    @Override
    public CharSequence getCustomeTitle() {
        Intent intent = getIntent();
        title = intent.getStringExtra("name");
        return title == null ? "网络投票" : title;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        getWinnerApplication();
        //标识用哪个界面来显示网络投票
        voteType = AppContext.getInstance().getConfig().getValue("trade_net_vote_type");
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        intent.getStringExtra("activity_id");
        // exchangeType starts equal to this value and is what requestVoteCodesByStock and
        // submitVote read later.
        defaultExchangeType = intent.getStringExtra("exchange_type");
        exchangeType = defaultExchangeType;
        // The url flow shows a WebView layout and sends a check request carrying the configured
        // router_system_id; initViews is not called on this path, so the spinner and
        // choiceContainer stay unset.
        if (url != null) {
            setContentView(R.layout.stock_net_vote_activity2);
            webView = (WebView) findViewById(R.id.stock_net_vote_webview);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            getWinnerApplication();
            String router_system_id = AppContext.getInstance().getConfig().getValue("trade_net_vote_router_system_id");
            RequestPacket voteCheck = new RequestPacket(103, 840);
            voteCheck.setParam("router_system_id", router_system_id);
            TradeNetworkSender.send(voteCheck, responseListener);
        } else {
            // In both list flows the exchange type is taken from the "type" extra first, then from
            // the "exchange_type" extra, and only when both are absent does the last branch run.
            if (voteType.equals("0")) {
                setContentView(R.layout.stock_net_vote_activity);
                // initViews must follow setContentView because it looks views up, and must come
                // before requestStockVotes, which clears choiceContainer.
                initViews(intent);
                if (intent.getStringExtra("type") != null) {
                    requestMeetingVotes(intent.getStringExtra("meeting_seq"), intent.getStringExtra("type"));
                } else if (defaultExchangeType != null) {
                    requestMeetingVotes(intent.getStringExtra("meeting_seq"), defaultExchangeType);
                } else {
                    String meeting_seq = intent.getStringExtra("meeting_seq");
                    NetVoteCodeQuery voteCodes = new NetVoteCodeQuery();
                    voteCodes.setParam("meeting_seq", meeting_seq);
                    // exchangeType is null on this branch, since it was copied from the absent
                    // extra.
                    voteCodes.setParam("exchange_type", exchangeType);
                    pendingRequestId = TradeNetworkSender.send(voteCodes, responseListener);
                }
            } else {
                setContentView(R.layout.stock_net_vote_activity);
                initViews(intent);
                if (intent.getStringExtra("type") != null) {
                    requestStockVotes(intent.getStringExtra("meeting_seq"), intent.getStringExtra("stock_code"), intent.getStringExtra("type"));
                } else if (defaultExchangeType != null) {
                    requestStockVotes(intent.getStringExtra("meeting_seq"), intent.getStringExtra("stock_code"), defaultExchangeType);
                } else {
                    String meeting_seq = intent.getStringExtra("meeting_seq");
                    String stockCode = intent.getStringExtra("stock_code");
                    // Unlike requestStockVotes, this query sends no exchange_type parameter.
                    choiceContainer.removeAllViews();
                    NetVoteMotionQuery requestVoteq = new NetVoteMotionQuery();
                    requestVoteq.setParam("meeting_seq", meeting_seq);
                    requestVoteq.setParam("stock_code", stockCode);
                    pendingRequestId = TradeNetworkSender.send(requestVoteq, responseListener);
                }
            }
        }

    }

    /**
     * Binds the submit button and the code spinner and fills the meeting name and time from
     * extras; the spinner listener is attached before any codes are loaded.
     */
    private void initViews(Intent intent) {
        choiceContainer = (LinearLayout) findViewById(R.id.net_vote_linear);
        confirmButton = (Button) findViewById(R.id.vote_btn);
        confirmButton.setOnClickListener(submitListener);
        TextView voteInfo = (TextView) findViewById(R.id.vote_info);
        TextView voteTime = (TextView) findViewById(R.id.vote_time);
        voteInfo.setText(intent.getStringExtra("meeting_name"));
        voteTime.setText(intent.getStringExtra("time"));
        stockCodeSpinner = (Spinner) findViewById(R.id.net_vote_code_spinner);
        stockCodeSpinner.setOnItemSelectedListener(new StockNetVoteSpinnerListener(this));
    }

    /**
     * Field initialisers run before onWellebexCreate, so this listener already exists when the
     * first request is sent.
     */
    NetworkResponseListener responseListener = new StockNetVoteResponseListener(this);

    /**
     * Id returned by the last meeting or motion query sent from onWellebexCreate or the request
     * helpers; -1 until one is sent.
     */
    int pendingRequestId = -1;
    /**
     * Id of the last code query sent by requestVoteCodesByStock, kept apart from pendingRequestId.
     */
    int loadRequestId = -1;


    private void requestMeetingVotes(String meeting_seq, String exchange_type) {
        NetVoteCodeQuery voteCodes = new NetVoteCodeQuery();
        voteCodes.setParam("meeting_seq", meeting_seq);
        voteCodes.setParam("exchange_type", exchange_type);
        pendingRequestId = TradeNetworkSender.send(voteCodes, responseListener);
    }

    private void requestStockVotes(String meetingSeq, String stockCode, String exchange_type) {
        // Removes the previous groups first so the new stock's motions are not added beneath the
        // old views.
        choiceContainer.removeAllViews();
        NetVoteMotionQuery requestVoteq = new NetVoteMotionQuery();
        requestVoteq.setParam("meeting_seq", meetingSeq);
        requestVoteq.setParam("stock_code", stockCode);
        requestVoteq.setParam("exchange_type", exchange_type);
        pendingRequestId = TradeNetworkSender.send(requestVoteq, responseListener);
    }

    private LinearLayout.OnClickListener submitListener = new SubmitClickListener(this);

    private Button confirmButton;
    /**
     * Holds only the radio-button groups built by showVoteItems, so the select-all row can be
     * linked to each of them.
     */
    ArrayList<StockNetVoteChoiceGroup> choiceGroups = new ArrayList<StockNetVoteChoiceGroup>();

    /**
     * Items of type "0" become radio groups and any other type an edit-text group. A select-all
     * row is appended after all items only if at least one radio group was made, and each radio
     * group then gets that row's RadioGroup. Views are added here directly, so this has to run on
     * the UI thread.
     */
    void showVoteItems(List<Map.Entry<String, VoteItem>> list) {
        boolean hasChoice = false;
        for (Map.Entry<String, VoteItem> entry : list) {
            VoteItem item = entry.getValue();
            if (item.type.equals("0")) {
                StockNetVoteChoiceGroup g = new StockNetVoteChoiceGroup(this);
                g.bindVoteItem(item);
                choiceContainer.addView(g);
                choiceGroups.add(g);
                hasChoice = true;
            } else {
                StockNetVoteEditTextGroup g = new StockNetVoteEditTextGroup(this);
                g.bindVoteItem(item);
                choiceContainer.addView(g);
            }
        }
        if (hasChoice) {
            RadioGroup allRadioGroup;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent so the root LinearLayout itself is returned and can be
            // added by hand below.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.stock_net_vote_choice_all, null);
            allRadioGroup = (RadioGroup) view.findViewById(R.id.net_vote_radiogroup);
            RadioButton allAgreeButton = (RadioButton) view.findViewById(R.id.all_r1);
            RadioButton allOpposeButton = (RadioButton) view.findViewById(R.id.all_r2);
            RadioButton allAbstainButton = (RadioButton) view.findViewById(R.id.all_r3);
            allAgreeButton.setOnClickListener(allChoiceListener);
            allOpposeButton.setOnClickListener(allChoiceListener);
            allAbstainButton.setOnClickListener(allChoiceListener);
            choiceContainer.addView(view);
            for (int i = 0; i < choiceGroups.size(); i++) {
                choiceGroups.get(i).setAllRadioGroup(allRadioGroup);
            }
        }
    }

    private LinearLayout.OnClickListener allChoiceListener = new AllChoiceClickListener(this);

    // Appends the device and account parameters to the vote page address
    String buildVoteUrl(String servTicketId, String checkString, String baseUrl) {
        String macAddress = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        getWinnerApplication();
        String userId = AppContext.getInstance().getTradeSessionManager().getCurrentSession().getUserId();
        getWinnerApplication();
        String branchNo = AppContext.getInstance().getTradeSessionManager().getCurrentSession().getBranchNo();
        getWinnerApplication();
        String opStation = AppContext.getInstance().getDeviceInfo().getPhoneNumber();
        getWinnerApplication();
        return baseUrl + "&mac_address=" + macAddress + "&servticket_id=" + servTicketId + "&check_string=" + checkString
                + "&app_user_id=" + userId + "&branch_no=" + branchNo + "&auth_op_station=" + opStation
                + "&auth_product_type=&telphone=" + AppContext.getInstance().getDeviceInfo().getPhoneNumber();
    }

    /**
     * A row's en_refcode may hold several codes joined by "|"; for example "A1|B2" adds keys A1
     * and B2 with labels "投票代码:A1" and "投票代码:B2". Empty values are skipped, and
     * RefCodeLoadedRunnable is posted to the UI thread once all rows are read.
     */
    void loadRefCodes(ResponseEvent event) {
        voteCodeMap = new LinkedHashMap<String, String>();
        TradeDataPacket packet = new TradeDataPacket(event.getMessageBody());
        for (int i = 0; i < packet.getRowCount(); i++) {
            packet.setIndex(i);
            String refCode = packet.getString("en_refcode");
            if (!CommonUtils.isEmpty((CharSequence) refCode)) {
                String[] codes = refCode.split("\\|");
                for (int j = 0; j < codes.length; j++) {
                    voteCodeMap.put(codes[j], "投票代码:" + codes[j]);
                }
            }
        }
        runOnUiThread(new RefCodeLoadedRunnable(this));
    }

    /**
     * Stores its id in loadRequestId rather than pendingRequestId and queries with the current
     * exchangeType.
     */
    void requestVoteCodesByStock(String seq, String stockCode) {
        choiceContainer.removeAllViews();
        NetVoteCodeQuery voteCodes = new NetVoteCodeQuery();
        voteCodes.setParam("meeting_seq", seq);
        voteCodes.setParam("stock_code", stockCode);
        voteCodes.setParam("exchange_type", exchangeType);
        loadRequestId = TradeNetworkSender.send(voteCodes, responseListener);
    }

    // Motions numbered like "3.1" are attached as children of motion "3"
    void showVoteMotions(ResponseEvent event) {
        voteItems.clear();
        voteData = new TradeDataPacket(event.getMessageBody());
        for (int i = 0; i < voteData.getRowCount(); i++) {
            voteData.setIndex(i);
            meetingSeq = voteData.getString("meeting_seq");
            String motion = voteData.getString("vote_motion");
            boolean motionEmpty = CommonUtils.isEmpty((CharSequence) motion);
            try {
                if (!motionEmpty) {
                    // Float parsing accepts both "3" and "3.1", and the cast truncates, so "3.1"
                    // gives main number 3; a non-numeric motion throws and the catch below skips
                    // the row.
                    float motionValue = Float.valueOf(motion);
                    int mainNo = (int) motionValue;
                    VoteItem item = new VoteItem();
                    item.indexLabel = String.valueOf(mainNo);
                    item.motion = voteData.getString("vote_motion");
                    item.initDate = voteData.getString("init_date");
                    item.info = voteData.getString("vote_info");
                    item.type = voteData.getString("vote_type");
                    item.numControl = voteData.getString("numcontrol");
                    item.refCode = voteData.getString("en_refcode");
                    item.relation = voteData.getString("vote_relation");
                    item.meetingSeq = voteData.getString("meeting_seq");
                    item.meetingName = voteData.getString("meeting_name");
                    item.positionStr = voteData.getString("position_str");
                    // A sub-motion whose parent has not been seen yet is stored on its own under
                    // its full label: "3.1" arriving before "3" becomes entry "3.1" labelled
                    // "3.1", and the later row "3" becomes a separate entry.
                    if (motionValue - mainNo != 0.0F) {
                        if (voteItems.get(String.valueOf(mainNo)) == null) {
                            voteItems.put(motion, item);
                            item.indexLabel = motion;
                        } else {
                            voteItems.get(String.valueOf(mainNo)).children.add(item);
                        }
                    } else {
                        // A whole-number motion replaces any earlier entry with the same number,
                        // which drops children already attached to that entry.
                        voteItems.put(String.valueOf(mainNo), item);
                    }
                }
            } catch (Exception e) {
                // rows whose motion number cannot be parsed are skipped
            }
        }
        // Called directly on the current thread, unlike showStockVoteMotions, which goes through
        // runOnUiThread.
        showVoteItems(new ArrayList<Map.Entry<String, VoteItem>>(voteItems.entrySet()));
    }

    void submitVote(String seq, String batchInfo) {
        NetVoteSubmitRequest request = new NetVoteSubmitRequest();
        request.setParam("meeting_seq", seq);
        if (stockCodeSpinner.getSelectedItem() != null) {
            // Labels have the form "投票代码:600000", so the part after the colon, 600000, is sent as
            // the code.
            request.setParam("stock_code", stockCodeSpinner.getSelectedItem().toString().split(":")[1]);
        }
        // The default exchange type is set first and is replaced only when exchangeType is
        // non-empty.
        request.setParam("exchange_type", defaultExchangeType);
        request.setParam("batch_info", batchInfo);
        if (!CommonUtils.isEmpty((CharSequence) exchangeType)) {
            request.setParam("exchange_type", exchangeType);
        }
        // The first stock account for the exchange type is used. If there is none, stockAccount
        // keeps its earlier value and is left out of the request while it is empty.
        ArrayList<String> accounts = AccountUtils.getStockAccounts(exchangeType);
        if (accounts.size() > 0) {
            stockAccount = accounts.get(0);
        }
        if (!CommonUtils.isEmpty((CharSequence) stockAccount)) {
            request.setParam("stock_account", stockAccount);
        }
        TradeNetworkSender.send(request, responseListener);
    }

    /**
     * Same splitting and labelling as loadRefCodes, but on the stock_code column and ending with
     * StockCodeLoadedRunnable.
     */
    void loadStockCodes(ResponseEvent event) {
        voteCodeMap = new LinkedHashMap<String, String>();
        TradeDataPacket packet = new TradeDataPacket(event.getMessageBody());
        for (int i = 0; i < packet.getRowCount(); i++) {
            packet.setIndex(i);
            String stockCode = packet.getString("stock_code");
            if (!CommonUtils.isEmpty((CharSequence) stockCode)) {
                String[] codes = stockCode.split("\\|");
                for (int j = 0; j < codes.length; j++) {
                    voteCodeMap.put(codes[j], "投票代码:" + codes[j]);
                }
            }
        }
        runOnUiThread(new StockCodeLoadedRunnable(this));
    }

    /**
     * Rows are grouped by the integer part of stock_code: the first row for a code becomes the
     * parent entry and every later row with that code joins its children, so three rows with
     * 600000 give one item with two children. A non-numeric code throws and the row is skipped,
     * and the sorted list is shown through runOnUiThread.
     */
    void showStockVoteMotions(ResponseEvent event) {
        voteItems.clear();
        voteData = new TradeDataPacket(event.getMessageBody());
        for (int i = 0; i < voteData.getRowCount(); i++) {
            voteData.setIndex(i);
            meetingSeq = voteData.getString("meeting_seq");
            String stockCode = voteData.getString("stock_code");
            if (!CommonUtils.isEmpty((CharSequence) stockCode)) {
                try {
                    int mainNo = (int) Float.valueOf(stockCode).floatValue();
                    VoteItem item = new VoteItem();
                    item.indexLabel = String.valueOf(mainNo);
                    item.motion = voteData.getString("vote_motion");
                    item.initDate = voteData.getString("init_date");
                    item.info = voteData.getString("vote_info");
                    item.type = voteData.getString("vote_type");
                    item.numControl = voteData.getString("numcontrol");
                    item.refCode = voteData.getString("en_refcode");
                    item.relation = voteData.getString("vote_relation");
                    item.meetingSeq = voteData.getString("meeting_seq");
                    item.meetingName = voteData.getString("meeting_name");
                    item.positionStr = voteData.getString("position_str");
                    if (voteItems.containsKey(String.valueOf(mainNo))) {
                        voteItems.get(String.valueOf(mainNo)).children.add(item);
                    } else {
                        voteItems.put(String.valueOf(mainNo), item);
                    }
                } catch (Exception e) {
                    // rows whose number cannot be parsed are skipped
                }
            }
        }
        ArrayList<Map.Entry<String, VoteItem>> list = new ArrayList<Map.Entry<String, VoteItem>>(voteItems.entrySet());
        // VoteEntryComparator decides the display order here, whereas showVoteMotions shows
        // entries in the order they were put.
        Collections.sort(list, new VoteEntryComparator(this));
        runOnUiThread(new ShowVoteItemsRunnable(this, list));
    }

}
