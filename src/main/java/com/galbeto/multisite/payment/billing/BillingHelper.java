/*
 * Wraps the in-app billing service bound over AIDL. startSetup binds the service, and once it is
 * connected, checks in-app support before keeping it. queryInventoryAsync and consumeAsync run
 * their blocking calls on new threads and post results to the main looper. launchPurchaseFlow
 * opens the store's buy screen, and handleActivityResult must be given the activity result to
 * finish the flow. Only one purchase flow is tracked at a time, through purchaseRequestCode and
 * purchaseListener. Codes 0 and above come from the store; this helper's own codes run from -1001
 * down, and PaymentErrorMessages describes both.
 */
package com.galbeto.multisite.payment.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.multisite.payment.catalog.PaymentCatalog;
import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.ProductDetails;
import com.galbeto.multisite.payment.model.Purchase;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.data.Membership;

/**
 * Talks to Google Play's in-app billing service (API 3). Every purchase must carry a signature that
 * verifies against the app's public key, or it does not count.
 */
public class BillingHelper {
    /**
     * Item type passed to every store call here; no other type is ever requested.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    static final int API_VERSION = 3;
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String VENDING_PACKAGE = "com.android.vending";

    final Context context;
    /**
     * Background tasks post their results through this handler, so the inventory and consume
     * listeners run on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String publicKey;
    /**
     * Set only after setup has confirmed in-app support, and cleared on disconnect or dispose.
     * Each call copies it into a local first, so a disconnect cannot null it between the check and
     * the use.
     */
    private IInAppBillingService service;
    private BillingServiceConnection connection;
    /**
     * These two fields describe the single running purchase flow; a second launchPurchaseFlow
     * overwrites the first flow's listener.
     */
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        // Keeps the application context so the helper holds no activity. Binding and unbinding
        // both use this same context.
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public void startSetup(OnBillingSetupFinishedListener listener) {
        Intent intent = new Intent(BIND_ACTION);
        // Restricting the intent to the store package means only the store's own service can
        // answer the bind.
        intent.setPackage(VENDING_PACKAGE);
        // Looks for a service that answers the intent before binding. A device without one gets
        // code 3 synchronously from startSetup, and no connection is made.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            listener.onSetupFinished(new PaymentResult(3, "Play billing is not installed"));
            return;
        }
        // The setup listener travels with the connection and is called from onServiceConnected
        // once the bind completes.
        connection = new BillingServiceConnection(this, listener);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    void onServiceConnected(IBinder binder, OnBillingSetupFinishedListener listener) {
        IInAppBillingService connected = IInAppBillingService.Stub.asInterface(binder);
        if (connected == null) {
            listener.onSetupFinished(new PaymentResult(3, "Play billing is not installed"));
            return;
        }
        try {
            // A non-zero answer is passed on as the result code, and the service is not kept, so
            // later calls still see service as null and return 3.
            int response = connected.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
            if (response != 0) {
                listener.onSetupFinished(new PaymentResult(response, "Play billing does not support in-app items"));
                return;
            }
        } catch (RemoteException e) {
            // -1001 is this helper's code for a remote call that failed.
            listener.onSetupFinished(new PaymentResult(-1001, "Play billing did not answer the setup"));
            return;
        }
        service = connected;
        listener.onSetupFinished(new PaymentResult(0, "Billing ready"));
    }

    void onServiceDisconnected() {
        service = null;
    }

    /**
     * Only the package ids of the products are collected here. Each call starts its own thread, so
     * concurrent queries do not share a catalog.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<Membership> products, OnQueryInventoryFinishedListener listener) {
        ArrayList<String> skus = new ArrayList<String>();
        if (products != null) {
            for (Membership product : products) {
                skus.add(product.getPackageId());
            }
        }
        new Thread(new InventoryQueryTask(this, querySkuDetails, skus, listener)).start();
    }

    /**
     * Fills the catalog with the owned purchases whose signature verifies and, when asked, with the
     * details of the given products. Returns the first response code that is not OK, else 0.
     */
    int queryInventory(PaymentCatalog catalog, boolean querySkuDetails, ArrayList<String> skus) throws RemoteException, JSONException {
        // Runs on a background thread. Returns 3 when setup has not finished or the service was
        // lost.
        IInAppBillingService billing = service;
        if (billing == null) {
            return 3;
        }
        String continuationToken = null;
        // Owned purchases come in pages. Each answer may carry a continuation token that is passed
        // to the next getPurchases call, and the loop ends when the token is null or empty.
        do {
            Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = getResponseCode(owned);
            if (response != 0) {
                return response;
            }
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data == null || signatures == null) {
                return -1002;
            }
            // The data and signature lists are read by the same index. A purchase whose signature
            // fails is left out, while the method still returns 0.
            for (int i = 0; i < data.size(); i++) {
                if (verifyPurchase(data.get(i), signatures.get(i))) {
                    catalog.addPurchase(new Purchase(ITEM_TYPE_INAPP, data.get(i), signatures.get(i)));
                }
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));

        // Product details are fetched only when asked for and when at least one sku was given. A
        // single request carries all the skus.
        if (querySkuDetails && !skus.isEmpty()) {
            Bundle request = new Bundle();
            request.putStringArrayList("ITEM_ID_LIST", skus);
            Bundle details = billing.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, request);
            int response = getResponseCode(details);
            if (response != 0) {
                return response;
            }
            ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
            if (list == null) {
                return -1002;
            }
            for (String json : list) {
                catalog.addSku(new ProductDetails(ITEM_TYPE_INAPP, json));
            }
        }
        return 0;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener, String payload) {
        IInAppBillingService billing = service;
        if (billing == null) {
            listener.onPurchaseFinished(new PaymentResult(3, "Billing is not set up"), null);
            return;
        }
        try {
            Bundle buy = billing.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            int response = getResponseCode(buy);
            if (response != 0) {
                listener.onPurchaseFinished(new PaymentResult(response, "Play refused to start the purchase"), null);
                return;
            }
            PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
            // The request code and listener are stored only after the store accepted the request,
            // so a refused request never leaves a flow waiting.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The result arrives in the activity's onActivityResult, which must pass it to
            // handleActivityResult with the same request code.
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Clearing the listener keeps handleActivityResult from reporting a flow whose screen
            // never opened.
            purchaseListener = null;
            listener.onPurchaseFinished(new PaymentResult(-1004, "Could not open the purchase screen"), null);
        } catch (RemoteException e) {
            purchaseListener = null;
            listener.onPurchaseFinished(new PaymentResult(-1001, "Play billing did not answer the purchase"), null);
        }
    }

    /**
     * Returns false when the result is not the one of the running purchase flow. Only a verified
     * purchase comes back with a success result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        // The listener is taken and cleared before any outcome is built, so a repeated result with
        // the same code returns false.
        OnPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        Purchase purchase = null;
        PaymentResult result;
        if (data == null) {
            result = new PaymentResult(-1002, "The purchase screen returned no data");
        } else {
            // getResponseCode treats a missing code as 0, so an OK result without a code goes on
            // to the data check.
            int response = getResponseCode(data.getExtras());
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            // Only RESULT_OK with store code 0 and a verified signature gives code 0. When
            // verification fails, the purchase object is still passed along with -1003, so callers
            // must check the result rather than the purchase.
            if (resultCode == Activity.RESULT_OK && response == 0) {
                if (purchaseData == null || signature == null) {
                    result = new PaymentResult(-1008, "The purchase came without data or signature");
                } else {
                    try {
                        purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
                        result = verifyPurchase(purchaseData, signature) ? new PaymentResult(0, "Purchased")
                                : new PaymentResult(-1003, "Purchase of " + purchase.getSku() + " is not signed with the app's key");
                    } catch (JSONException e) {
                        result = new PaymentResult(-1002, "The purchase data is not valid JSON");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // The store's own code is passed on. For example, 7 is described as item already
                // owned.
                result = new PaymentResult(response, "The purchase failed");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new PaymentResult(-1005, "The user left the purchase screen");
            } else {
                result = new PaymentResult(-1006, "The purchase screen gave an unknown result");
            }
            // The raw intent is attached to every result that came with data, whatever the
            // outcome.
            result.setData(data);
        }
        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    /** The listener may be null when nobody waits for the result. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        new Thread(new ConsumeTask(this, purchase, listener)).start();
    }

    /**
     * Runs on the ConsumeTask thread. An empty token returns -1007 without any remote call.
     */
    PaymentResult consume(Purchase purchase) {
        IInAppBillingService billing = service;
        if (billing == null) {
            return new PaymentResult(3, "Billing is not set up");
        }
        String token = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(token)) {
            return new PaymentResult(-1007, "Purchase of " + purchase.getSku() + " has no token");
        }
        try {
            int response = billing.consumePurchase(API_VERSION, context.getPackageName(), token);
            return response == 0 ? new PaymentResult(0, "Consumed " + purchase.getSku())
                    : new PaymentResult(response, "Could not consume " + purchase.getSku());
        } catch (RemoteException e) {
            return new PaymentResult(-1001, "Play billing did not answer the consume of " + purchase.getSku());
        }
    }

    /**
     * After dispose, every call returns code 3 until startSetup binds again. The waiting purchase
     * listener is dropped, so a late activity result returns false.
     */
    public void dispose() {
        if (connection != null) {
            // connection is set only when startSetup reached bindService, so a helper whose setup
            // found no store service is never unbound.
            context.unbindService(connection);
            connection = null;
        }
        service = null;
        purchaseListener = null;
    }

    /** The store leaves the code out when it is OK. */
    static int getResponseCode(Bundle bundle) {
        // A null bundle and a code that is not a Number both give -1002. A Number of any boxed
        // type goes through intValue, so an Integer 7 and a Long 7 both give 7.
        if (bundle == null) {
            return -1002;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        return code instanceof Number ? ((Number) code).intValue() : -1002;
    }

    /** Checks the store's SHA1withRSA signature of the purchase JSON against the app's public key. */
    boolean verifyPurchase(String signedData, String signature) {
        // Any empty input fails at once, without building a key.
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded and rebuilt on every call. Bad Base64 makes Base64.decode throw
            // IllegalArgumentException, which counts as a failed check, like any
            // GeneralSecurityException.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException e) {
            return false;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
