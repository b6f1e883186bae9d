/*
 * Drives PlayStoreSubscriptionViewModel against a loopback HttpServer. The server answers the
 * validate endpoint with a status chosen per test and refuses every other path with 403. setUp
 * signs a user in, points the portal at the server and gives the model a yearly ProductDetails
 * built by reflection, so subscribeToPlan can produce billing flow params without a store
 * connection. The tests poll the model's LiveData and take requests from a queue in the order the
 * server received them.
 */
package com.evnenor.cloudservices.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import com.valtaren.SubscriptionProductPlan;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Subscribing to the yearly plan: the portal (a local server) is asked whether this account may
 * buy; if it may, the purchase is handed to Google Play, and the purchase Play returns is sent to
 * the portal to be registered. The portal here refuses every registration, so the user is told
 * and nothing is activated; when the portal says the account already pays, no purchase starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStoreSubscriptionViewModelTest {
    private HttpServer server;
    /**
     * A blocking queue lets poll wait for a request that arrives on a server thread.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Read only for validate answers; a test sets it before calling subscribeToPlan.
     */
    private int validateStatus = 200;
    private PlayStoreSubscriptionViewModel billing;

    @Before
    public void setUp() throws Exception {
        // Retrofit answers on OkHttp's thread here; let LiveData take those values.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry holds the method, the path and the body, so a test can find the purchase
            // token and product in the registration body.
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean validate = path.endsWith("/validate");
            // Worked cases: validate with 200 gets the user body; validate with 409 gets the msg
            // body; any other path, such as the registration POST, gets 403 with the msg body.
            int status = validate ? validateStatus : 403;
            byte[] answer = (status == 200 ? "{\"user\":{\"userId\":5}}" : "{\"msg\":\"Refused by portal\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs of the residency object point at the loopback server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        // A signed-in (unpaid) user: purchases are tied to the portal account.
        UserObject user = new UserObject();
        // User id 5 matches the userId the validate answer returns.
        user.setUserId(5L);
        DiscoverUserManager.setLoggedIn(new SignInResultObject(user, "ann", LoginType.EE, "at-5", "rt-5"));

        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // The model is obtained through the activity's ViewModelProvider with the app's factory.
        billing = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(PlayStoreSubscriptionViewModel.class);
        // ProductDetails has no public constructor, so its private constructor that takes JSON is
        // opened by reflection.
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        // The map key is the plan's product id, which is also written into the JSON as productId.
        String yearly = SubscriptionProductPlan.Yearly.getPlan();
        HashMap<String, ProductDetails> products = new HashMap<>();
        // One offer with a single phase: 59,990,000 micros, which is 59.99 USD, billed every P1Y
        // and recurring.
        products.put(yearly, c.newInstance("{\"productId\":\"" + yearly + "\",\"type\":\"subs\",\"title\":\"Pro\",\"name\":\"Pro\","
                + "\"description\":\"\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"y\",\"offerIdToken\":\"offer-1\",\"offerTags\":[],"
                + "\"pricingPhases\":[{\"priceAmountMicros\":59990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$59.99\","
                + "\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}"));
        // Set directly on the model, so no store query is needed before subscribing.
        billing.setProductDetails(products);
    }

    @After
    public void tearDown() {
        server.stop(0);
        ArchTaskExecutor.getInstance().setDelegate(null);
        // Signing out and clearing the server undo the static state that setUp installed.
        DiscoverUserManager.setLoggedOut();
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    /**
     * Waits at most 100 rounds of 50 ms, about 5 s, idling the main looper each round, until the
     * supplier gives a non-null value. It returns without failing, so the assertion after it
     * reports the outcome.
     */
    private static void await(Supplier<Object> value) throws InterruptedException {
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void purchaseFromPlayIsSentToThePortalAndRefusalIsShown() throws Exception {
        billing.subscribeToPlan(SubscriptionProductPlan.Yearly, false);
        // The billing flow params appear only after the portal has allowed the purchase.
        await(() -> billing.getBillingFlowParams().getValue());
        assertNotNull(billing.getBillingFlowParams().getValue());
        // The first request must be the validate GET. startsWith is used because the logged line
        // ends with the empty request body.
        assertTrue(requests.poll(5, TimeUnit.SECONDS).startsWith("GET /napi/v2/ps/inapps/GooglePlay/validate"));

        // Play reports the purchase (the billing stand-in itself never does).
        String product = SubscriptionProductPlan.Yearly.getPlan();
        Purchase purchase = new Purchase("{\"orderId\":\"o-1\",\"packageName\":\"p\",\"productId\":\"" + product
                + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"ptok-1\",\"acknowledged\":false}", "sig");
        // Handing the purchase to the model sends it to the portal, and the portal's 403 sets the
        // error value awaited next.
        billing.registerPurchases(Collections.singletonList(purchase));
        await(() -> billing.getErrors().getValue());

        String register = requests.poll(5, TimeUnit.SECONDS);
        // The space after the path separates it from the body, so this matches the registration
        // path exactly and not a longer one such as /validate.
        assertTrue(register, register.startsWith("POST /napi/v2/ps/inapps/GooglePlay ")
                && register.contains("ptok-1") && register.contains(product));
        // After the refusal the error is a registration failure, nothing is activated, no purchase
        // tokens are stored, and the licence still needs an upgrade.
        assertEquals(KnownError.ValtaRenRegistrationFailed, billing.getErrors().getValue().getKnownError());
        assertNull(billing.getSubscriptionActivated().getValue());
        assertNull(billing.getPurchaseTokens().getValue());
        assertTrue(DiscoverLicenseUtility.needsUpgrade());
    }

    @Test
    public void accountThatAlreadyPaysStartsNoPurchase() throws Exception {
        // A 409 from validate is read as an account that already has a paid subscription.
        validateStatus = 409;
        billing.subscribeToPlan(SubscriptionProductPlan.Yearly, false);
        await(() -> billing.getErrors().getValue());

        assertEquals(KnownError.ValtaRenYouAlreadyHavePaidSubscription, billing.getErrors().getValue().getKnownError());
        // In that case the model also asks for a refresh of the account state.
        assertEquals(Boolean.TRUE, billing.getRefreshRequested().getValue());
        // No billing flow params are produced, so Play is never asked to start a purchase.
        assertNull(billing.getBillingFlowParams().getValue());
        assertNull(billing.getSubscriptionActivated().getValue());
    }
}
