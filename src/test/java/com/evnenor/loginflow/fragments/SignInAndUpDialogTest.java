package com.evnenor.loginflow.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.activities.EEAuthenticationActivity;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.utility.MathUtility;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in screens EEAuthenticationActivity hosts, driven as a user does: e-mail, the flow the
 * portal (a local server, already resolved as the data-residency endpoint for this address) gives,
 * then the password, which is sent to the portal.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndUpDialogTest {
    /**
     * Created inside each test and stopped in stop.
     */
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        // A null delegate puts back ArchTaskExecutor's default one, so the inline delegate does
        // not carry into other tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void userSignsInThroughTheScreens() throws Exception {
        // Retrofit answers on OkHttp's thread here; let LiveData take those values.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            // Every task runs inline on the calling thread, and isMainThread always answers true,
            // so LiveData's main-thread check passes on network threads.
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            // A GET is the auth-flow lookup and gets a single SIGN_IN step; any other method gets
            // the token answer, with user 42 in the EE domain.
            String answer = "GET".equals(exchange.getRequestMethod())
                    ? "{\"steps\":[{\"name\":\"SIGN_IN\"}]}"
                    : "{\"accessToken\":\"at\",\"refreshToken\":\"rt\",\"user\":{\"userId\":42,\"accountDomain\":\"EE\"}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DataResidencyInfoObject residency = new DataResidencyInfoObject(new DataResidencyUrlObject(local, local));
        // The hash input is the address, EE and the text null run together; the address typed
        // below must be this same one.
        residency.setInputDataHash(MathUtility.md5Hex("ann@example.orgEEnull"));
        DiscoverServerManager.InitServerForDataRepository(residency);

        FragmentActivity activity = Robolectric.buildActivity(EEAuthenticationActivity.class).setup().get();
        idle();
        // The dialog opens on its main fragment.
        assertTrue(shown(activity) instanceof SignInAndUpMainFragment);

        // Choosing e-mail or user-name login moves to the address screen.
        shown(activity).requireView().findViewById(R.id.email_or_username_login).performClick();
        idle();
        assertTrue(shown(activity) instanceof SignInAndUpFragment);
        ((EditText) shown(activity).requireView().findViewById(R.id.email_input)).setText("ann@example.org");
        shown(activity).requireView().findViewById(R.id.continue_button).performClick();

        // Each recorded line is method, path and body joined by spaces; the GET has an empty body,
        // hence the trailing space.
        assertEquals("GET /napi/v2/users/ann@example.org/auth-flow ", requests.poll(10, TimeUnit.SECONDS));
        // The flow answer comes on another thread, so up to 100 rounds of 50 ms (about 5 seconds),
        // each followed by an idle, wait for the SignInFragment that the SIGN_IN step leads to.
        for (int i = 0; i < 100 && !(shown(activity) instanceof SignInFragment); i++) { Thread.sleep(50); idle(); }
        assertTrue(shown(activity) instanceof SignInFragment);
        ((EditText) shown(activity).requireView().findViewById(R.id.i)).setText("s3cret");
        shown(activity).requireView().findViewById(R.id.c).performClick();

        String signIn = requests.poll(10, TimeUnit.SECONDS);
        // Only the start of the body is fixed, so any fields after username and password are left
        // free.
        assertTrue(signIn, signIn.startsWith("POST /napi/v2/auth/token {\"username\":\"ann@example.org\",\"password\":\"s3cret\""));
        // The user id is polled without idling the looper, and the 42 comes from the token answer
        // served above.
        for (int i = 0; i < 100 && DiscoverUserManager.getUserId() != 42L; i++) Thread.sleep(50);
        assertEquals(42L, DiscoverUserManager.getUserId());
        // signed in: the dialog closes, and with it the activity that hosts it
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) { Thread.sleep(50); idle(); }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPasswordLeavesTheSignInButtonUsable() throws Exception {
        // This is the same inline executor as in the first test, since the flow answer again
        // arrives off the main thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the flow answer is served, whatever the method, because this test expects no
            // token request.
            byte[] bytes = "{\"steps\":[{\"name\":\"SIGN_IN\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        DataResidencyInfoObject residency = new DataResidencyInfoObject(new DataResidencyUrlObject(local, local));
        residency.setInputDataHash(MathUtility.md5Hex("ann@example.orgEEnull"));
        DiscoverServerManager.InitServerForDataRepository(residency);

        FragmentActivity activity = Robolectric.buildActivity(EEAuthenticationActivity.class).setup().get();
        idle();
        shown(activity).requireView().findViewById(R.id.email_or_username_login).performClick();
        idle();
        ((EditText) shown(activity).requireView().findViewById(R.id.email_input)).setText("ann@example.org");
        shown(activity).requireView().findViewById(R.id.continue_button).performClick();
        // Allows twice the rounds of the first test, about 10 seconds.
        for (int i = 0; i < 200 && !(shown(activity) instanceof SignInFragment); i++) { Thread.sleep(50); idle(); }
        assertTrue(shown(activity) instanceof SignInFragment);

        // no password typed: the screen says so and the button can be pressed again
        shown(activity).requireView().findViewById(R.id.c).performClick();
        assertTrue(shown(activity).requireView().findViewById(R.id.c).isClickable());
    }

    /**
     * Runs the tasks queued on the main looper, so fragment transactions and posted work finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the last SignInAndUpDialog in the manager's list and returns what its child manager
     * finds for that id, or null; it throws if no such dialog is present.
     */
    private static Fragment shown(FragmentActivity activity) {
        SignInAndUpDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignInAndUpDialog) dialog = (SignInAndUpDialog) f;
        }
        return dialog.getChildFragmentManager().findFragmentById(R.id.En);
    }
}
