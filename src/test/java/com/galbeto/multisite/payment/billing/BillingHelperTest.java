package com.galbeto.multisite.payment.billing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.PlayBillingStandIn;
import com.galbeto.multisite.payment.catalog.PaymentCatalog;
import com.galbeto.multisite.payment.model.PaymentResult;
import com.galbeto.multisite.payment.model.Purchase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.data.Membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with the plain platform Application, not the app's own Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingHelperTest {
    /**
     * Passed to launchPurchaseFlow and given back to handleActivityResult, which must see the same
     * code.
     */
    static final int REQUEST = 10001;

    Application app;
    PlayBillingStandIn play;
    KeyPair appKey;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        play = new PlayBillingStandIn(app);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A new key per test, so a signature made in one test never verifies in another.
        generator.initialize(1024);
        appKey = generator.generateKeyPair();
    }

    @Test
    public void setupFailsWhenPlayIsNotInstalled() {
        Results results = new Results();
        newHelper().startSetup(results);
        // With no billing service registered, setup reports response 3.
        assertEquals(3, results.setup.getResponse());
    }

    @Test
    public void playOffersTheProductsButOwnsNothingAndNoPurchaseCompletesByItself() throws Exception {
        BillingHelper helper = installedHelper();
        Results results = new Results();
        // true asks for the product details of the listed ids as well as the owned purchases.
        helper.queryInventoryAsync(true, memberships("pkg.month"), results);
        await(results);
        assertTrue(results.inventory.isSuccess());
        assertNotNull(results.catalog.getSku("pkg.month"));
        assertTrue(results.catalog.getPurchases().isEmpty());

        Activity activity = Robolectric.setupActivity(Activity.class);
        // Nothing passes a result back after the launch, so the listener must stay unanswered: no
        // purchase completes without completePurchase.
        helper.launchPurchaseFlow(activity, "pkg.month", REQUEST, results, "payload");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(results.purchaseResult);
    }

    @Test
    public void aPurchaseCountsOnlyWhenPlaySignedItWithTheAppsKey() throws Exception {
        BillingHelper helper = installedHelper();
        Activity activity = Robolectric.setupActivity(Activity.class);
        Results results = new Results();

        helper.launchPurchaseFlow(activity, "pkg.month", REQUEST, results, "payload");
        helper.handleActivityResult(REQUEST, Activity.RESULT_OK, play.completePurchase("pkg.month"));
        assertEquals(-1003, results.purchaseResult.getResponse());

        play.setSigningKey(appKey.getPrivate());
        helper.launchPurchaseFlow(activity, "pkg.year", REQUEST, results, "payload");
        helper.handleActivityResult(REQUEST, Activity.RESULT_OK, play.completePurchase("pkg.year"));
        assertTrue(results.purchaseResult.isSuccess());
        assertEquals("pkg.year", results.purchase.getSku());

        // Cleared so that await waits for this query's callback instead of passing on the earlier
        // one.
        results.inventory = null;
        // false and an empty list: only owned purchases are queried.
        helper.queryInventoryAsync(false, memberships(), results);
        await(results);
        assertEquals(1, results.catalog.getPurchases().size());
        assertTrue(results.catalog.hasPurchase("pkg.year"));

        // await watches only the inventory field, so the consume callback has its own loop of up
        // to 300 rounds of 10 ms.
        helper.consumeAsync(results.purchase, results);
        for (int i = 0; i < 300 && results.consume == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(results.consume.isSuccess());
        results.inventory = null;
        helper.queryInventoryAsync(false, memberships(), results);
        await(results);
        // A consumed purchase is no longer owned.
        assertTrue(results.catalog.getPurchases().isEmpty());
    }

    BillingHelper newHelper() {
        // NO_WRAP keeps the encoded key on one line with no line breaks.
        return new BillingHelper(app, Base64.encodeToString(appKey.getPublic().getEncoded(), Base64.NO_WRAP));
    }

    BillingHelper installedHelper() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", info.serviceInfo.name), play);
        BillingHelper helper = newHelper();
        Results results = new Results();
        helper.startSetup(results);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.setup.isSuccess());
        return helper;
    }

    /**
     * Each Membership is parsed from JSON carrying only package_id, so every other field keeps its
     * default.
     */
    static List<Membership> memberships(String... ids) {
        List<Membership> list = new ArrayList<Membership>();
        for (String id : ids) {
            list.add(new Gson().fromJson("{\"package_id\":\"" + id + "\"}", Membership.class));
        }
        return list;
    }

    /**
     * Waits up to 300 rounds of 10 ms (about 3 s) for an inventory result, draining the main
     * looper each round.
     */
    static void await(Results results) throws InterruptedException {
        for (int i = 0; i < 300 && results.inventory == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(results.inventory);
    }

    /**
     * One object serves as every listener. Each callback overwrites its fields, so a test clears a
     * field before reusing it as a wait signal.
     */
    static class Results implements OnBillingSetupFinishedListener, OnQueryInventoryFinishedListener,
            OnPurchaseFinishedListener, OnConsumeFinishedListener {
        PaymentResult setup;
        PaymentResult inventory;
        PaymentCatalog catalog;
        PaymentResult purchaseResult;
        Purchase purchase;
        PaymentResult consume;

        @Override
        public void onSetupFinished(PaymentResult result) {
            setup = result;
        }

        @Override
        public void onQueryInventoryFinished(PaymentResult result, PaymentCatalog catalog) {
            inventory = result;
            this.catalog = catalog;
        }

        @Override
        public void onPurchaseFinished(PaymentResult result, Purchase purchase) {
            purchaseResult = result;
            this.purchase = purchase;
        }

        @Override
        public void onConsumeFinished(Purchase purchase, PaymentResult result) {
            consume = result;
        }
    }
}
