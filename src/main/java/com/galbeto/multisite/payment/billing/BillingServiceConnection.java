/*
 * Bridges the platform's bind callbacks to BillingHelper. On connection, it hands the binder and
 * the setup listener captured at startSetup to the helper. On disconnect, it clears the helper's
 * service, so later calls report billing as not set up.
 */
package com.galbeto.multisite.payment.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Finishes the billing setup once the store's service is bound.
 */
class BillingServiceConnection implements ServiceConnection {
    final BillingHelper helper;
    final OnBillingSetupFinishedListener listener;

    BillingServiceConnection(BillingHelper helper, OnBillingSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.onServiceConnected(service, listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.onServiceDisconnected();
    }
}
