/*
 * Runs the view model's code-for-token exchange against an HttpServer on a loopback port. The
 * server records each request in a queue and answers with a JSON body, using the status held in a
 * shared AtomicInteger. The portal base URLs are pointed at that server before the view model is
 * created. A 401 is tried first and must report an error and show no splash. A 200 follows and
 * must store the user and let the observer open the splash. Answers come on another thread, so the
 * test polls LiveData values with short sleeps before asserting.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import com.weltaren.animationscreen.prometheanbidirectionalsso.views.LoginWithCyvenorDeepLinkSplashScreenDialog;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign-in handed over from the Promethean side (the deep link's LoginWithPrwCode): the home screen
 * passes the code to the Hilt BiDirectionalSsoViewModel, which trades it for tokens at the portal
 * (a local server here); on success the home screen shows the signed-in splash, on a refused code
 * the view model reports the error and the actions are enabled again.
 */
@RunWith(RobolectricTestRunner.class)
public class BiDirectionalSsoViewModelTest {
    /**
     * Created inside the test, so a new free port is chosen on each run.
     */
    private HttpServer server;

    @After
    public void stop() {
        // The teardown undoes process-wide state: the server, the executor delegate installed for
        // LiveData, and the signed-in user left by the successful exchange.
        server.stop(0);
        ArchTaskExecutor.getInstance().setDelegate(null);
        DiscoverUserManager.setLoggedOut();
    }

    /**
     * Returns the first splash dialog among the manager's fragments, or null when none is added.
     */
    private static LoginWithCyvenorDeepLinkSplashScreenDialog splash(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof LoginWithCyvenorDeepLinkSplashScreenDialog) return (LoginWithCyvenorDeepLinkSplashScreenDialog) f;
        }
        return null;
    }

    @Test
    public void prwCodeIsTradedForASignIn() throws Exception {
        // Retrofit answers on OkHttp's thread here; let LiveData take those values.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            // Every task runs inline, and every thread is reported as the main thread. So setValue
            // called from the network thread passes LiveData's main-thread check, and postValue
            // delivers at once.
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Set by the test and read by the handler on the server's thread, hence atomic. It is
        // switched before each request.
        AtomicInteger status = new AtomicInteger(200);
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request becomes one string of method, path and body, so a single poll gives the
            // test everything it checks.
            bodies.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = (status.get() == 200
                    ? "{\"user\":{\"userId\":7,\"name\":\"Ann\",\"email\":\"ann@example.org\",\"accountDomain\":\"PRW\"},\"accessToken\":\"at\",\"refreshToken\":\"rt\"}"
                    : "{\"message\":\"code expired\"}").getBytes(StandardCharsets.UTF_8);
            // A positive length fixes the response's Content-Length, so it must equal the number
            // of bytes written below.
            exchange.sendResponseHeaders(status.get(), answer.length);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both data residency URLs point at the local server, so the token request reaches the
        // handler above.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        BiDirectionalSsoViewModel viewModel = new ViewModelProvider(host).get(BiDirectionalSsoViewModel.class);
        // Mirrors the home screen: a true sign-in result shows the splash on this activity's
        // fragment manager.
        viewModel.getSignInSucceeded().observe(host, ok -> { if (ok) LoginWithCyvenorDeepLinkSplashScreenDialog.Companion.show(fm); });
        // One slot updated by both events: enable stores its value and disable stores the inverse,
        // so the last event decides.
        Boolean[] enabled = new Boolean[1];
        viewModel.getEnableActionsEvent().observe(host, v -> enabled[0] = v);
        viewModel.getDisableActionsEvent().observe(host, v -> enabled[0] = !v);

        // a refused code: the error is reported, no splash
        status.set(401);
        viewModel.loginWithCode("old-code");
        // Waits up to ten seconds for the handler to record the request.
        String refused = bodies.poll(10, TimeUnit.SECONDS);
        // Checks both the token path and the code in the JSON body.
        assertTrue(refused, refused.startsWith("POST /napi/v2/auth/token ") && refused.contains("\"code\":\"old-code\""));
        // the answer comes on OkHttp's thread: wait for it without running the main looper meanwhile
        for (int i = 0; i < 100 && viewModel.getErrorData().getValue() == null; i++) Thread.sleep(20);
        // The loop above allows about two seconds, 100 checks 20 ms apart, for the error to arrive
        // without running the main looper.
        assertNotNull(viewModel.getErrorData().getValue());
        // After the refused code, the last event has enabled the actions again.
        assertTrue(enabled[0]);
        // Idling runs any pending fragment transaction, so a splash queued by the observer would
        // be visible here.
        ShadowLooper.idleMainLooper();
        assertNull(splash(fm));

        status.set(200);
        viewModel.loginWithCode("prw-code");
        String sent = bodies.poll(10, TimeUnit.SECONDS);
        // The second request carries the new code and the provider value PRW.
        assertTrue(sent, sent.contains("\"code\":\"prw-code\"") && sent.contains("\"provider\":\"PRW\""));
        // the login state is the last thing the answer sets
        for (int i = 0; i < 100 && viewModel.getLoginStateEvent().getValue() == null; i++) Thread.sleep(20);
        // Polling on the login state, which the answer sets last, means the user and the sign-in
        // result are already in place. Idling then commits the splash transaction.
        ShadowLooper.idleMainLooper();
        assertNotNull(splash(fm));
        // The user id 7 comes from the JSON answer sent by the handler.
        assertEquals(7L, DiscoverUserManager.getUserId());
    }
}
