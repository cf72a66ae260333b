/*
 * Connects WebView navigation to the PaymentWebFragment's state and result. URL markers drive
 * everything. "#processing" at the end shows the wait dialog. "order_id" marks an order created.
 * "#success" finishes with success. A URL ending in "#done" finishes without success and is kept
 * out of the WebView. When a page finishes loading, the progress bar and dialog are hidden. A
 * main-frame error closes the screen.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.util.AppLogger;

class PaymentWebViewClient extends WebViewClient {
	final PaymentWebFragment fragment;

	PaymentWebViewClient(PaymentWebFragment webFragment) {
		fragment = webFragment;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		AppLogger.log("PaymentFragment", "onPageStarted: " + url);
		super.onPageStarted(view, url, favicon);

		if (url.endsWith(fragment.processingMarker)) {
			fragment.showDialog();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		AppLogger.log("PaymentFragment", "shouldOverrideUrlLoading: " + url);

		boolean handled = false;
		// This flag is only ever set to true here and never cleared.
		if (url.contains("order_id")) {
			fragment.orderCreated = true;
		}

		fragment.checkPaymentSuccess(url);

		// The page still loads after this, because only the "#done" branch returns true. A URL
		// with "#success" that also ends in "#done" finishes twice, first true and then false.
		if (url.contains("#success")) {
			AppLogger.log("PaymentFragment", "Payment SUCCESS");
			fragment.finishWithResult(true);
			fragment.getApp().getAnalyticsTracker().trackEvent(Category.PAYMENT, Action.DONE, Label.SUCCESS);
		}
		// Returning true stops the WebView from loading this URL itself.
		if ((handled = url.endsWith("#done"))) {
			AppLogger.log("PaymentFragment", "Overriding DONE!");
			fragment.finishWithResult(false);
			fragment.getApp().getProfileManager().setPaymentDone(true);
		}

		return handled;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		AppLogger.log("PaymentFragment", "onPageFinished: " + url);
		fragment.checkPaymentSuccess(url);

		// The first page to finish loading hides the bar for good. Later loads do not show it
		// again.
		fragment.progressBar.setVisibility(View.GONE);

		fragment.hideDialog();
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		// An error of the page itself closes the screen with a failed result.
		if (request.isForMainFrame()) {
			fragment.finishWithResult(false);
		}
	}

}
