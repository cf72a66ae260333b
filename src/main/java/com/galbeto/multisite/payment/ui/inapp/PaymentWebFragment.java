/*
 * Hosts a payment web page in a WebView and turns what the page navigates to into a result for the
 * app. onCreate builds the URL from the current user, the payment zone and an optional membership.
 * onActivityCreated then sets up the views and loads it. PaymentWebViewClient watches navigations
 * and calls back into orderCreated, showDialog, hideDialog, checkPaymentSuccess and
 * finishWithResult. Finishing posts a PurchaseInfo on the event bus and pops back, but only while
 * resumed; otherwise the result is parked in pendingFinish and pendingSuccess and replayed later.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.manager.MultisiteManager;
import com.galbeto.multisite.payment.model.PurchaseInfo;
import com.galbeto.multisite.ui.activity.PaymentActivity;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.model.payment.StartPaymentInfo;
import com.galbeto.sdk.ui.fragment.AppFragment;
import com.galbeto.sdk.util.AppLogger;

import tn.multisite.api.data.Membership;
import tn.network.core.models.data.profile.Profile;

public class PaymentWebFragment extends AppFragment {

	protected String url;
	/**
	 * The client shows the wait dialog for page loads whose URL ends with this suffix.
	 */
	protected final String processingMarker = "#processing";
	private String hostUrl;
	/**
	 * Set by the client once a URL contains "order_id". From then on, back no longer steps through
	 * web history, and finishing flags the order on the profile manager.
	 */
	protected boolean orderCreated;

	private ProgressDialog dialog;

	/**
	 * Holds a finish that arrived while the fragment was not resumed, together with its success
	 * flag, until onResume replays it.
	 */
	private boolean pendingFinish;
	private boolean pendingSuccess;
	private Membership membership;

	protected WebView webView;
	protected ProgressBar progressBar;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		StartPaymentInfo startPaymentInfo = args.getParcelable(StartPaymentInfo.class.getSimpleName());
		membership = args.getParcelable(Membership.class.getSimpleName());
		// The URL is built in a fixed order: base URL, then toSecureUrl, then zone parameters,
		// then the package. A membership id "p1" therefore ends up as a trailing "&package=p1".
		String paymentString = buildPaymentUrl();
		if (TextUtils.isEmpty(paymentString) && !AppLogger.isDebug()) {
			// Without a current user the URL is empty. This is reported with the StartPaymentInfo
			// text, which is "null" if none was passed.
			String pspString = String.valueOf(startPaymentInfo);
			Crashlytics.getInstance().core.logException(new Exception(pspString));
		}
		url = toSecureUrl(paymentString);
		appendZoneParams(startPaymentInfo == null ? null : startPaymentInfo.getPaymentZone());

		if (membership != null) {
			url = url + "&package=" + membership.getPackageId();
		}
	}

	/**
	 * Paid users get the features option code and others get the membership option code. Both are
	 * formatted with the manager's URL parameter into the payment_url resource, after the host
	 * URL. No current user gives "".
	 */
	public String buildPaymentUrl() {
		DatingApplication application = getApp();
		String url;
		Profile profile = application.getUserManager().getCurrentUser();
		if (profile != null) {
			String optionCode = profile.isPaid() ? application.getString(R.string.option_features) : application.getString(R.string.option_membership);
			String payUrl = application.getConfigManager().getHostUrl() + application.getString(R.string.payment_url);
			url = String.format(payUrl, ((MultisiteManager)application.getProfileManager()).getPaymentUrlParam(), optionCode);
		} else {
			url = "";
		}
		return url;
	}

	/**
	 * By default the old via value is appended. An active zone replaces it with the zone's via
	 * plus "&place=". When the zone has a user id, "&attracted_by_user=" follows. For example,
	 * place "p" and no user give the via part followed by "&place=p".
	 */
	private void appendZoneParams(PaymentZone paymentZone) {
		String via = getString(R.string.payment_url_via_old);
		String viaUrl = buildViaUrl(via);
		if (paymentZone != null && paymentZone.isActive()) {
			String vipUser = paymentZone.getUserId();
			String vipUserId = (vipUser == null ? "" :  "&attracted_by_user=" + vipUser);
			viaUrl = buildViaUrl(paymentZone.getVia()) + "&place=" + paymentZone.getPlace() + vipUserId;
		}
		url += viaUrl;
	}

	private String buildViaUrl(String via) {
		return String.format(getString(R.string.payment_url_via), via);
	}

	/**
	 * This only rewrites in test builds. Every "http:" becomes "https:", and a result with no
	 * "http" gets the host URL prepended. For example, "/pay" becomes host + "/pay", and ""
	 * becomes the host alone.
	 */
	private String toSecureUrl(String paymentUrl) {
		if (getApp().isTestBuild()) {
			String secureUrl = paymentUrl.replace("http:", "https:");
			String host = secureUrl.contains("http") ? "" : getApp().getConfigManager().getHostUrl();
			paymentUrl = host + secureUrl;
		}
		return paymentUrl;
	}

	/**
	 * This needs getView() to be non-null, so it runs from onActivityCreated, after onCreateView.
	 */
	public void initViews() {
		progressBar = (ProgressBar) getView().findViewById(R.id.payment_progress_bar);
		progressBar.setVisibility(View.VISIBLE);

		webView = (WebView) getView().findViewById(R.id.payment_web_view);
		webView.setWebChromeClient(chromeClient);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getApp().isTestBuild()) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		dialog = new ProgressDialog(getActivity());
		dialog.setTitle(R.string.dialog_please_wait_title);
		dialog.setMessage(getString(R.string.dialog_please_wait));
		dialog.setCancelable(false);
		webView.requestFocus();
		// A back press acts on key down only. Every down event is reported as handled, and up
		// events return false.
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						handleBack();
					}
					return true;
				}

				return false;
			}
		});

		ConfigManager configManager = getApp().getConfigManager();
		webSettings.setUserAgentString(configManager.getUserAgent());

		webView.setWebViewClient(viewClient);
	}

	/**
	 * Present only so the WebView has a chrome client. Progress is ignored, and the bar is hidden
	 * by the view client instead.
	 */
	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}
	};

	private WebViewClient viewClient = new PaymentWebViewClient(this);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// webView is null if the view was never created, so only hostUrl is saved in that case.
		if (webView != null) {
			webView.saveState(outState);
		}
		outState.putString("payment_host_extra", hostUrl);
		super.onSaveInstanceState(outState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_payment_web, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initViews();

		// WebView history comes back from the bundle. A finish requested while not resumed is
		// replayed here and in onResume. pendingFinish is not written to the bundle, so it is only
		// true here on the same instance.
		if (savedInstanceState != null) {
			hostUrl = savedInstanceState.getString("payment_host_extra");
			webView.restoreState(savedInstanceState);


			if (pendingFinish) {
				finishWithResult(pendingSuccess);
			}
		}
		// This runs on every creation, including after restoreState, so url is loaded afresh each
		// time.
		loadPaymentUrl();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pendingFinish) {
			// Cleared before posting, so a later onResume does not replay the same finish. The
			// post defers the call until after onResume returns, when isResumed() is true.
			pendingFinish = false;
			webView.post(new Runnable() {
				@Override
				public void run() {
					finishWithResult(pendingSuccess);
				}
			});
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		getApp().getAnalyticsTracker().trackPage(Pages.PAYMENT_PAGE_WEB);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	protected void hideDialog() {
		AppLogger.log("PaymentFragment", "hide dialog!");
		if (dialog.isShowing()) {
			// Dismissing can throw depending on window state, so any exception is logged rather
			// than allowed to end the flow.
			try {
				dialog.dismiss();
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}
	}

	protected void showDialog() {
		AppLogger.log("PaymentFragment", "show dialog!");
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	final void handleBack() {
		// Web history is used only until an order exists. After that, back always finishes with a
		// failed result.
		if (webView.canGoBack() && !orderCreated) {
			AppLogger.log("PaymentFragment", "we can go back!");
			webView.goBack();
		} else {
			AppLogger.log("PaymentFragment", "we CAN'T go back!");
			finishWithResult(false);
		}
	}

	/**
	 * Acts only while resumed; otherwise it sets pendingFinish and keeps the result. When it acts,
	 * it posts the result and pops back. It also flags the order on the profile manager, and
	 * finishes the activity when a membership was passed in.
	 */
	void finishWithResult(boolean success) {
		hideDialog();
		if (isResumed()) {
			FragmentActivity activity = getActivity();
			getApp().getEventBus().post(new PurchaseInfo(success));
			// The result is posted before popping back, so subscribers get it while this activity
			// is still alive.
			activity.onBackPressed();
			if (orderCreated) {
				getApp().getProfileManager().setOrderCreated(true);
			}
			if (membership != null) {
				activity.finish();
			}
		} else {
			pendingFinish = true;
			pendingSuccess = success;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An argument-free PurchaseInfo is posted on every destroy, including after a result was
		// already posted.
		getApp().getEventBus().post(new PurchaseInfo());
	}

	protected void loadPaymentUrl() {
		webView.loadUrl(url);
	}

	/**
	 * "#paytracking" anywhere in the URL marks success; a PaymentActivity host is told.
	 */
	final void checkPaymentSuccess(String url) {
		if (url.contains("#paytracking")) {
			AppLogger.log("PaymentFragment", "Payment SUCCESS");
			if (getActivity() instanceof PaymentActivity) {
				((PaymentActivity) getActivity()).setPaymentSuccess(true);
			}
		}
	}
}
