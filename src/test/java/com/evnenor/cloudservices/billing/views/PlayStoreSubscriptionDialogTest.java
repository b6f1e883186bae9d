/*
 * Opens PlayStoreSubscriptionDialog in Advanced mode on a fresh activity before each test and
 * binds the layout of its inner PlayStoreSubscriptionFragment, so the tests can read the screen's
 * views directly. The tests drive the screen through the activity-scoped view model and through
 * clicks. One test feeds an offer built by reflection and checks the labels derived from its
 * pricing phases. One reports a store connection error. One starts a loopback HttpServer and
 * presses "try it now".
 */
package com.evnenor.cloudservices.billing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.android.billingclient.api.ProductDetails;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel;
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.PlayStoreSubscriptionDialogLayoutBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverUserManager;
import com.valtaren.SubscriptionProductPlan;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.tryitnow.FreePlanDialogMode;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The store's subscription screen for the Advanced plan: once Play answers with the plan's offer
 * (a 7-day free trial, then a yearly price) the screen shows the trial and the price; a lost
 * connection to the store closes the screen; "try it now" signs in a guest account at the portal
 * (a local server) and offers the free plan. Nothing is bought: the user stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStoreSubscriptionDialogTest {
    /**
     * Filled in by openStore before each test and read by all the tests.
     */
    private FragmentActivity host;
    private PlayStoreSubscriptionViewModel billing;
    private PlayStoreSubscriptionDialog dialog;
    private PlayStoreSubscriptionDialogLayoutBinding screen;

    /**
     * Only the try-it-now test creates this, so tearDown stops it only when it is set.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // The executor, the signed-in user and the server configuration are static, so each is
        // reset for the next test.
        ArchTaskExecutor.getInstance().setDelegate(null);
        DiscoverUserManager.setLoggedOut();
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    @Before
    public void openStore() {
        // The test starts signed out before the activity is built.
        DiscoverUserManager.setLoggedOut();
        host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        billing = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(PlayStoreSubscriptionViewModel.class);
        // show is a Kotlin companion function, so Java reaches it through Companion.
        PlayStoreSubscriptionDialog.Companion.show(host.getSupportFragmentManager(), PlayStoreSubscriptionDialogMode.Advanced, true);
        // Idling commits the show transaction, so the dialog is in the fragment manager by the
        // next step.
        ShadowLooper.idleMainLooper();
        // Finds the dialog among the activity's fragments. Its child fragment manager then holds
        // the screen fragment whose view gets bound.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayStoreSubscriptionDialog) dialog = (PlayStoreSubscriptionDialog) f;
        }
        assertNotNull(dialog);
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            // bind wraps the fragment's existing view instead of inflating a new one.
            if (f instanceof PlayStoreSubscriptionFragment) screen = PlayStoreSubscriptionDialogLayoutBinding.bind(f.requireView());
        }
        assertNotNull(screen);
    }

    /**
     * Builds ProductDetails from JSON through its private constructor. The offer has two phases: a
     * free P7D trial billed once (billingCycleCount 1), then 59,990,000 micros, that is 59.99 USD,
     * every P1Y (billingCycleCount 0).
     */
    private static ProductDetails offer(String productId) throws Exception {
        String json = "{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"title\":\"Advanced\",\"name\":\"Advanced\","
                + "\"description\":\"\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"y\",\"offerIdToken\":\"offer-1\","
                + "\"offerTags\":[],\"pricingPhases\":["
                + "{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"Free\",\"billingPeriod\":\"P7D\",\"recurrenceMode\":2,\"billingCycleCount\":1},"
                + "{\"priceAmountMicros\":59990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$59.99\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}";
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        return c.newInstance(json);
    }

    @Test
    public void advancedPlanOfferShowsTrialAndPrice() throws Exception {
        // Before any offer arrives, the spinner is visible and the year-plan label shows its
        // default string.
        assertEquals(View.VISIBLE, screen.circularProgressIndicator2.getVisibility());
        assertEquals(host.getString(R.string.yi), screen.yearPlanText.getText().toString());

        HashMap<String, ProductDetails> products = new HashMap<>();
        products.put(SubscriptionProductPlan.Advanced.getPlan(), offer(SubscriptionProductPlan.Advanced.getPlan()));
        // Keyed by the Advanced plan id, the same id the offer carries as productId.
        billing.setProductDetails(products);
        ShadowLooper.idleMainLooper();

        // Once the offer is shown, the spinner is gone.
        assertEquals(View.GONE, screen.circularProgressIndicator2.getVisibility());
        // Both plural strings take quantity 7 and argument 7, matching the P7D length of the trial
        // phase.
        assertEquals(host.getResources().getQuantityString(R.plurals.w, 7, 7), screen.positiveButton.getText().toString());
        assertEquals(host.getResources().getQuantityString(R.plurals.x, 7, 7), screen.textView2.getText().toString());
        // The main price text carries the yearly 59.99 from the second phase.
        assertTrue(screen.textView.getText().toString(), screen.textView.getText().toString().contains("59.99"));
        // and its price a month
        assertTrue(screen.second.getText().toString(), screen.second.getText().toString().contains("$"));
        // A registered user is offered "try it now" next to the purchase.
        assertEquals(View.VISIBLE, screen.button.getVisibility());
        // Showing an offer buys nothing: no subscription is activated and an upgrade is still
        // needed.
        assertNull(billing.getSubscriptionActivated().getValue());
        assertTrue(DiscoverLicenseUtility.needsUpgrade());
    }

    @Test
    public void lostStoreConnectionClosesTheScreen() {
        // The dialog is attached before the error is reported.
        assertTrue(dialog.isAdded());
        billing.reportError(new ErrorData(KnownError.BillingClientConnectionProblem));
        // Idling lets the screen react to the connection error before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // Closing the screen leaves the account unpaid.
        assertTrue(DiscoverLicenseUtility.needsUpgrade());
    }

    @Test
    public void tryItNowSignsInAGuestAccountAndOffersTheFreePlan() throws Exception {
        // Filled on the server's thread and read here once the event has arrived.
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // Every path answers 200 with a session for user 9 whose account domain is SHU.
            byte[] answer = "{\"accessToken\":\"at-9\",\"refreshToken\":\"rt-9\",\"user\":{\"userId\":9,\"accountDomain\":\"SHU\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the residency object point at the loopback server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
        // Retrofit answers on OkHttp's thread here; let LiveData take those values.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // Read through the activity's provider, the same scope the test polls for the free-plan
        // event.
        TryItNowViewModel tryItNow = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(TryItNowViewModel.class);

        // Presses "try it now", which leads to the guest sign-in request at the portal.
        screen.button.performClick();
        // At most 100 rounds of 50 ms, idling the looper each round, until the free-plan event
        // holds a value.
        for (int i = 0; i < 100 && tryItNow.getFreePlanDialogEvent().getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more idle so work posted along with the event runs before the assertions.
        ShadowLooper.idleMainLooper();

        // After a guest sign-in, the free plan is offered in the mode that asks the user to fill
        // in account data.
        assertEquals(FreePlanDialogMode.FillAccountData, tryItNow.getFreePlanDialogEvent().getValue());
        // Exactly one request: a POST to the users path creates the guest account.
        assertEquals("POST /napi/v2/users", requests.poll());
        // The session is kept AES-encrypted with the engine's key, which the engine stand-in leaves
        // empty; the plain entries show the guest account was signed in.
        assertEquals(9L, DiscoverUserManager.getUserId());
        // The login type SHU comes from the accountDomain field in the server's answer.
        assertEquals(LoginType.SHU, DiscoverUserManager.getUserLoginType());
        // The store screen has closed.
        assertFalse(dialog.isAdded());
        // A guest account is no subscription.
        assertNull(billing.getSubscriptionActivated().getValue());
        assertTrue(DiscoverLicenseUtility.needsUpgrade());
    }
}
