/*
 * Runs the app's payment flows end to end under Robolectric against a local DatingApiServer. Each
 * test signs member 1001 in and opens a locked photo (or a feature offer) on another member's
 * profile. It then picks a payment method in the method dialog and follows either the web payment
 * page or the in-app billing screen, checking the server's orders and errors and the member's paid
 * flag. The server, the Application and the MainActivity controller are fields set in signIn;
 * later steps pause, resume or stop that controller. Asynchronous work is waited out with await,
 * which polls a condition while draining the main looper.
 */
package com.galbeto.multisite.payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayBillingStandIn;
import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.payment.ui.inapp.BasePaymentFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentFailFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentFeaturesFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentWebFragment;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.activity.PaymentActivity;
import com.galbeto.multisite.ui.activity.PaymentActivityNew;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.ui.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.DatingApiServer;
import stubs.server.StubUser;
import tn.multisite.api.data.Feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * One server per test instance: signIn starts it and tearDown stops it.
     */
    private final DatingApiServer server = new DatingApiServer();
    private DatingApplicationMS app;
    /**
     * Kept so the tests can pause, resume or stop the main screen; started() stops it before
     * building the payment screen.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // PaymentManager keeps a static instance, so it is cleared first. The manager created
        // during this test then belongs to this test's Application rather than one left over from
        // an earlier test.
        forgetPaymentManager();
        server.start();
        // Registered before the main screen is built, so the sign-in started there finds this
        // member.
        server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
        app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
        // Must come before buildActivity below, because the sign-in it starts talks to whatever
        // address is set here.
        app.getMsServerManager().setIpAddress(server.getHostUrl());
        LoginData loginData = new LoginData();
        loginData.setLogin("ann@example.com");
        loginData.setPassword("secret1");
        app.getLoginManager().saveLoginData(loginData);
        // setup() runs the activity through create, start and resume, which starts signing in with
        // the saved login data.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Sign-in finishes asynchronously, and every test relies on a current user being present.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return app.getUserManager().getCurrentUser() != null;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Cleared again so the static instance does not keep this test's Application after it
        // ends.
        forgetPaymentManager();
    }

    /**
     * The payment manager is one per process, and each test has an Application of its own.
     */
    static void forgetPaymentManager() throws Exception {
        // Reads the private static field by reflection and sets it to null; set(null, ...) takes
        // no target because the field is static. If the field is renamed, this throws
        // NoSuchFieldException and every test fails in setup.
        Field instance = PaymentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theWebPageMakesTheMemberPaidOnlyOnceTheOrderIsCharged() throws Exception {
        lockedPhoto(R.id.method_credit_card);
        // The payment fragment replaces the content through posted work, so the looper is drained
        // before looking it up.
        shadowOf(Looper.getMainLooper()).idle();
        PaymentWebFragment web = (PaymentWebFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        WebView webView = (WebView) web.getView().findViewById(R.id.payment_web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The shadow WebView only records the URL it was asked to load, so the page itself is
        // fetched over HTTP with open and checked as text.
        assertTrue(url, url.startsWith(server.getHostUrl() + "/payment?user_id=1001&option=membership"));
        assertTrue(open(url).contains("3 months $59.99"));
        // A missing picture of the page leaves the page open.
        WebResourceRequest favicon = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        // The error argument is null; only the request decides how the client reacts here.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, favicon, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Still the same fragment, so an error on a subresource does not close the payment screen.
        assertEquals(web, main.getSupportFragmentManager().findFragmentById(R.id.main_content));

        // The card form opens an order that stays in processing: the member stays unpaid.
        HttpURLConnection form = (HttpURLConnection) new URL(server.getHostUrl() + "/payment?user_id=1001").openConnection();
        String processing = server.getHostUrl() + form(form, "package=membership_3_months&card_number=4111111111111111");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client sees the redirect to the processing page, but nothing may close while the
        // order is unpaid.
        client.shouldOverrideUrlLoading(webView, processing);
        // The server holds exactly one order for member 1001, and it is still in processing.
        assertEquals(Collections.singletonList("order-1 membership_3_months processing"), server.getPayments().getOrders("1001"));
        assertFalse(open(processing).contains("#success"));

        // The page finishes while the app is in the background: the screen closes once it is back.
        server.getPayments().charge("order-1");
        String page = open(processing);
        mainController.pause();
        // Cuts the link target out of the page: it skips the 6 characters of href=" and stops
        // before ">Continue, so href="/done">Continue yields "/done". The client receives it while
        // the activity is paused.
        client.shouldOverrideUrlLoading(webView, server.getHostUrl() + page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">Continue")));
        mainController.resume();
        // Closing is deferred until resume, so the test waits for both the paid flag and the web
        // fragment being replaced.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return app.getUserManager().getCurrentUser().isPaid() && !(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof PaymentWebFragment);
            }
        });
    }

    @Test
    public void aLockedPhotoShowsThePackagesWherePlayRefusesAPurchaseNotSignedWithTheAppsKey() throws Exception {
        // Registered before the method is picked, so the billing setup on the payment screen can
        // bind to it.
        PlayBillingStandIn installed = installPlay();
        lockedPhoto(R.id.method_google_play);
        // Asserts that the next started activity is PaymentActivity and builds it from that same
        // intent.
        final PaymentActivity payment = started(PaymentActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return payment.getSupportFragmentManager().findFragmentById(R.id.inapp_payment_container) instanceof BasePaymentFragment;
            }
        });
        ListView packages = (ListView) payment.findViewById(R.id.inapp_payment_process_membership_container);
        // The membership list shows two packages.
        assertEquals(2, packages.getAdapter().getCount());

        payment.findViewById(R.id.inapp_payment_process_buy).performClick();
        // The anonymous Callable below reads this copy, and the one-element array lets it hand the
        // purchase intent back out.
        final PlayBillingStandIn play = installed;
        final Intent[] bought = new Intent[1];
        // completePurchase throws IllegalStateException until the buy flow has reached the billing
        // service, so the poll retries until it has.
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                try {
                    bought[0] = play.completePurchase("membership_1_month");
                } catch (IllegalStateException notStartedYet) {
                    return false;
                }
                return true;
            }
        });
        shadowOf(payment).callOnActivityResult(10001, Activity.RESULT_OK, bought[0]);
        shadowOf(Looper.getMainLooper()).idle();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.getPayments().getOrders("1001").get(0).contains("declined");
            }
        });
        // The order is recorded as declined with the helper's verification failure code, -1003;
        // BillingHelperTest shows the same code for an unsigned purchase.
        assertEquals("order-1 membership_1_month declined Purchase failed (-1003)", server.getPayments().getOrders("1001").get(0));
        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.inapp_payment_container) instanceof PaymentFailFragment);
        assertFalse(app.getUserManager().getCurrentUser().isPaid());

        // Try again leads back from the fail screen to the package list.
        payment.findViewById(R.id.inapp_fail_try_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.inapp_payment_container) instanceof BasePaymentFragment);
    }

    @Test
    public void withoutPlayBillingIsUnavailableAndTheErrorIsReportedWithThePackage() throws Exception {
        // installPlay is not called, so the bind intent resolves to no service and billing setup
        // fails.
        lockedPhoto(R.id.method_google_play);
        started(PaymentActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.getPayments().getErrors().isEmpty();
            }
        });
        String error = server.getPayments().getErrors().get(0);
        // The reported error starts with the setup failure text and ends with the package id in
        // brackets.
        assertTrue(error, error.startsWith("Problem setting up in-app billing") && error.endsWith("[membership_1_month]"));
    }

    @Test
    public void theCardChoiceOpensTheWebPageOfTheChosenPackageThatClosesOnceCharged() throws Exception {
        installPlay();
        ((PaymentManager) app.getPaymentManager()).showFeaturePayment(Feature.PACKAGE_PROMO, PaymentZone.SIDE_MENU);
        pick(R.id.method_credit_card);
        // Although billing is installed, the card method leads to PaymentActivityNew.
        final PaymentActivityNew payment = started(PaymentActivityNew.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return payment.getSupportFragmentManager().findFragmentById(R.id.inapp_payment_container) instanceof PaymentFeaturesFragment;
            }
        });
        // A package of no feature the app knows is listed too.
        RecyclerView features = (RecyclerView) payment.findViewById(R.id.list_features);
        // Four feature rows are listed, the second titled "Profile highlight".
        assertEquals(4, features.getAdapter().getItemCount());
        assertEquals("Profile highlight", ((TextView) features.getChildAt(1).findViewById(R.id.txt_title)).getText().toString());
        payment.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaymentWebFragment web = (PaymentWebFragment) payment.getSupportFragmentManager().findFragmentById(R.id.inapp_payment_container);
        WebView webView = (WebView) web.getView().findViewById(R.id.payment_web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The web page is loaded for the preselected feature package only.
        assertTrue(url, url.endsWith("&package=feature_vip_in_search_7"));
        String page = open(url);
        // The page shows the feature price and no membership plans.
        assertTrue(page.contains("VIP in search $4.99") && !page.contains("1 month"));

        HttpURLConnection form = (HttpURLConnection) new URL(server.getHostUrl() + "/payment?user_id=1001").openConnection();
        // Here the order is charged right after the form is posted, so the processing page already
        // carries the Continue link.
        String processing = server.getHostUrl() + form(form, "package=feature_vip_in_search_7");
        server.getPayments().charge("order-1");
        page = open(processing);
        // The same link extraction as in the web page test: skip the 6 characters of href=" and
        // stop before ">Continue.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.getHostUrl() + page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">Continue")));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Once the link is followed, the payment activity finishes and the member is paid.
                return payment.isFinishing() && app.getUserManager().getCurrentUser().isPaid();
            }
        });
    }

    /**
     * An unpaid member taps a locked photo on another member's profile and picks the method.
     */
    private void lockedPhoto(int method) throws Exception {
        // Three photos so the list has a child at index 1, which is the one tapped below.
        StubUser bob = new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002");
        for (int i = 1; i <= 3; i++) {
            bob.addPhoto(server.getHostUrl() + "/photos/bob" + i + ".jpg");
        }
        server.addUser(bob);
        // Fetches profile 1002 asynchronously; the poll below waits for it to arrive.
        app.getConfigManager().requestUserInfo("1002", "test");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return app.getUserManager().getProfile("1002") != null;
            }
        });
        app.getMainNavigator().showProfile(app.getUserManager().getProfile("1002"));
        shadowOf(Looper.getMainLooper()).idle();
        View profile = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        // The profile view is measured and laid out at 480x800 by hand, because the photo list
        // creates its children only on layout; without it, getChildAt(1) would be null.
        profile.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        profile.layout(0, 0, 480, 800);
        ((ViewGroup) profile.findViewById(R.id.photos_list)).getChildAt(1).findViewById(R.id.photo_item_root).performClick();
        // The tap on the photo shows the method dialog, and pick clicks the requested method in
        // it.
        pick(method);
    }

    private void pick(int method) {
        // The dialog is added by a posted transaction, so the looper is drained before
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(DialogHelper.TAG_PAYMENT_METHOD);
        dialog.getView().findViewById(method).performClick();
    }

    private <T extends Activity> T started(Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue. Each test can read it only once,
        // and it must name the expected screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The main screen is paused and stopped as it would be when the new screen covers it.
        mainController.pause().stop();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private PlayBillingStandIn installPlay() {
        PlayBillingStandIn play = new PlayBillingStandIn(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", info.serviceInfo.name), play);
        return play;
    }

    /**
     * Reads the whole body of a GET to the URL as one string.
     */
    private static String open(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    /**
     * Posts the form and returns where the page leads.
     */
    private static String form(HttpURLConnection connection, String form) throws Exception {
        // Redirects are not followed, so the 303 reply and its Location header can be read instead
        // of the processing page itself.
        connection.setInstanceFollowRedirects(false);
        // Enabling output turns the request into a POST of the form body.
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes(StandardCharsets.UTF_8));
        out.close();
        // The server answers a posted form with 303.
        assertEquals(303, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static String read(InputStream in) {
        // The delimiter \A matches only at the start of input, so the first token is the whole
        // stream; an empty body has no token and yields "".
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * Checks once, then up to 100 more times 50 ms apart (about 5 s), draining the main looper
     * between checks so posted callbacks run. It fails the test if the condition is never met.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 100 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.call();
        }
        assertTrue(met);
    }
}
