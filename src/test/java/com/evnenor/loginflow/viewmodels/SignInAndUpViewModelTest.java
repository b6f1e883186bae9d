/*
 * A loopback server, started before each test, records each request's method, path and body. It
 * answers with the status and JSON body held in fields, so a test changes them before it triggers
 * the request. Before each test the ArchTaskExecutor delegate is made inline and the server is set
 * as DiscoverServerManager's residency endpoint; after each test both are undone. The view model
 * comes from ViewModelFactory, logInRegular sends the credentials, and the tests poll its LiveData
 * until the answer has been handled.
 */
package com.evnenor.loginflow.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.evnenor.R;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in with e-mail and password through the view model the app's factory builds: the portal
 * (a local server, set as the app's data-residency endpoint) gets the credentials, and the answer's
 * user is stored as the signed-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndUpViewModelTest {
    private HttpServer server;
    /**
     * It is filled on the server's thread and polled on the test thread, hence a blocking queue.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * The defaults give a successful token answer for user 42 in the EE domain; the rejection test
     * overrides both before calling logInRegular.
     */
    private int status = 200;
    private String answer = "{\"accessToken\":\"at-1\",\"refreshToken\":\"rt-1\",\"expiresIn\":3600,"
            + "\"user\":{\"userId\":42,\"email\":\"ann@example.org\",\"accountDomain\":\"EE\",\"accountType\":\"FA\"}}";

    @Before
    public void startPortal() throws Exception {
        // Retrofit answers on OkHttp's thread here; let LiveData take those values.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            // Answering true lets LiveData's main-thread check pass on OkHttp's thread.
            @Override public boolean isMainThread() { return true; }
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
    }

    @After
    public void stopPortal() {
        server.stop(0);
        // A null delegate puts back ArchTaskExecutor's default one.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void signInSendsCredentialsAndStoresTokens() throws Exception {
        SignInAndUpViewModel viewModel = ViewModelFactory.getInstance().create(SignInAndUpViewModel.class);
        viewModel.logInRegular(new LogInRegularData("ann@example.org", "s3cret", null, null, "mobile", "password"));

        // Waits up to 10 seconds; a null result fails the next check with the text null as its
        // message.
        String request = requests.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(String.valueOf(request), request != null && request.startsWith("POST /napi/v2/auth/token "));
        // The JSON body starts at the first brace after the method and path.
        JSONObject body = new JSONObject(request.substring(request.indexOf('{')));
        assertEquals("ann@example.org", body.getString("username"));
        assertEquals("s3cret", body.getString("password"));
        // client_id and grant_type carry the fifth and sixth LogInRegularData arguments.
        assertEquals("mobile", body.getString("client_id"));
        assertEquals("password", body.getString("grant_type"));

        // signedIn is set once the answer is handled on another thread, so this polls up to 100
        // times at 50 ms.
        for (int i = 0; i < 100 && viewModel.getSignedIn().getValue() == null; i++) Thread.sleep(50);
        assertEquals(Boolean.TRUE, viewModel.getSignedIn().getValue());
        // The tokens, the login and the user are kept AES-encrypted with the engine's key, which the
        // engine stand-in leaves empty; the plain entries show the sign-in was stored.
        assertEquals(42L, DiscoverUserManager.getUserId());
        // EE matches the accountDomain in the served answer.
        assertEquals(LoginType.EE, DiscoverUserManager.getUserLoginType());
    }

    @Test
    public void rejectedSignInShowsTheMessageForItsCode() throws Exception {
        // A 401 with a msg body; the expected error text below is the app's own string resource,
        // not the server's msg.
        status = 401;
        answer = "{\"msg\":\"Unauthorized\"}";
        SignInAndUpViewModel viewModel = ViewModelFactory.getInstance().create(SignInAndUpViewModel.class);
        viewModel.logInRegular(new LogInRegularData("ann@example.org", "wrong", null, null, "mobile", "password"));

        // Up to 200 rounds of 50 ms, about 10 seconds.
        for (int i = 0; i < 200 && viewModel.getErrorEvent().getValue() == null; i++) Thread.sleep(50);
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(context.getString(R.string.mf), viewModel.getErrorEvent().getValue().getExtraMessage());
        // A rejected sign-in leaves signedIn unset and the user id at its unknown value.
        assertNull(viewModel.getSignedIn().getValue());
        assertEquals(DiscoverUserManager.UNKNOWN_DISCOVER_ID, DiscoverUserManager.getUserId());
    }
}
