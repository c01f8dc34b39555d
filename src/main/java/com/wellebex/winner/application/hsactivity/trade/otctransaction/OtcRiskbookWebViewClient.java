/*
 * Keeps every link inside the same WebView by loading it there and returning true. When any page
 * finishes loading, it dismisses the activity's progress dialog and enables the agreement
 * checkbox, so the box can only be ticked after a page has loaded.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OtcRiskbookWebViewClient extends WebViewClient {

    final OtcRiskbookActivity owner;

    OtcRiskbookWebViewClient(OtcRiskbookActivity activity) {
        owner = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        owner.dismissProgressDialog();
        owner.agreementCheckBox.setEnabled(true);
    }

}
