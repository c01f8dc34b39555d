package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;

/**
 * submitButton, agreementCheckBox and agreementEnabled are package-private.
 */
public class OtcRiskbookActivity extends AbstractTradeActivity {
    /**
     * 须知协议
     */
    private WebView helpWebView;

    /**
     * Holds either an address or, for local content, the HTML text itself after newline
     * replacement.
     */
    private String url;

    /**
     * 同意并提交
     */
    Button submitButton;
    /**
     * 同意协议
     */
    CheckBox agreementCheckBox;
    /**
     * 标识信息是否是同意信息
     */
    boolean agreementEnabled = true;


    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.otc_riskbook_layout);
        helpWebView = (WebView) findViewById(R.id.help_contents);
        helpWebView.setWebViewClient(new OtcRiskbookWebViewClient(this));
        helpWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
        helpWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
        url = getIntent().getStringExtra("key_url");
        WebSettings webSettings = helpWebView.getSettings();
        // 设置提供js方法
        webSettings.setJavaScriptEnabled(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置支持localStorage
        webSettings.setDomStorageEnabled(true);
        // These three named interface objects are removed before anything loads, so page scripts
        // cannot reach them.
        helpWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        helpWebView.removeJavascriptInterface("accessibility");
        helpWebView.removeJavascriptInterface("accessibilityTraversal");
        if (url != null) {
            if (url.startsWith("http://") || url.startsWith("https://")) {// 网络资源
                helpWebView.loadUrl(url);
            } else {
                // 本地HTML内容
                url = url.replace("\n", "<br/>");
                helpWebView.getSettings().setJavaScriptEnabled(true);
                helpWebView.getSettings().setDefaultTextEncodingName("utf-8");
                helpWebView.addJavascriptInterface(this, "myObject");
                helpWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        } else {
            url = "www.baidu.com";
            helpWebView.loadUrl(url);

        }
        // The progress dialog opens after loading has started. OtcRiskbookWebViewClient is given
        // this activity.
        showProgressDialog();
        submitButton = (Button) findViewById(R.id.agreement_submit);
        agreementCheckBox = (CheckBox) findViewById(R.id.agreement_check);
        agreementCheckBox.setOnCheckedChangeListener(new OtcRiskbookCheckListener(this));
        // submitClickListener is a field initializer, so it is already set when creation runs. The
        // button starts disabled whatever agreementEnabled holds.
        submitButton.setOnClickListener(submitClickListener);
        submitButton.setEnabled(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // titleRightView is inherited and may be null. It is hidden again on every resume.
        if (titleRightView != null) {
            titleRightView.setVisibility(View.GONE);
        }
    }

    /**
     * 提交按钮监听
     */
    private View.OnClickListener submitClickListener = new OtcRiskbookResultListener(this);
}
