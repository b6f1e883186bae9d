package com.evnenor.portal.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.weltaren.common.storage.projectutils.ProjectPathResolverKt;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Opening a project of the user's drive from the home screen: the view model downloads its file
 * (from a local HTTPS server whose certificate the test trusts) into the projects folder, logs the
 * download on the portal (a local server set as the data-residency endpoint) and, the free plan
 * allowing it, renames the file after the cloud project. A project listed without its file's link
 * gets it from the portal, and a download that fails leaves no file behind.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDrivePresDownloaderTest {
    private static final byte[] FILE = "PK-explain-project-bytes".getBytes(StandardCharsets.UTF_8);
    private HttpsServer files;
    private HttpServer portal;
    private String filesUrl;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private File base;
    private HomeScreenViewModel vm;

    @Before
    public void startServers() throws Exception {
        File store = new File(Files.createTempDirectory("tls").toFile(), "local.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "secret1", "-keypass", "secret1")
                .redirectErrorStream(true).start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) { keys.load(in, "secret1".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret1".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret1");

        files = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.setHttpsConfigurator(new HttpsConfigurator(tls));
        files.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            boolean gone = path.contains("gone");
            exchange.sendResponseHeaders(gone ? 404 : 200, gone ? -1 : FILE.length);
            try (OutputStream out = exchange.getResponseBody()) { if (!gone) out.write(FILE); }
        });
        files.start();
        filesUrl = "https://127.0.0.1:" + files.getAddress().getPort();

        // the portal's details of a project name where its file is; that file is gone
        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + body);
            byte[] answer = ("{\"id\":42,\"code\":\"ABC123\",\"xplUrl\":\"" + filesUrl + "/files/gone.explain\"}").getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        portal.start();
        String local = "http://127.0.0.1:" + portal.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        // the projects folder as the app's path resolver names a downloaded project's file: it keeps
        // the projects store of the process's first Application (one per process on a device; under
        // Robolectric, an earlier test's)
        base = ProjectPathResolverKt.resolveProjectFile("42.explain").getParentFile();
        ViewModelFactory.resetDirectoryLoader();
        vm = ViewModelFactory.getInstance().create(HomeScreenViewModel.class);
        // the free plan's limits, as fetched earlier
        vm.limiter.limits = new Limits(1, 3, 60_000L, 2, null);
    }

    @After
    public void tearDown() {
        vm.limiter.limits = null;
        files.stop(0);
        portal.stop(0);
        DiscoverServerManager.InitServerForDataRepository(null);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    private void awaitDownloadState() throws Exception {
        for (int i = 0; i < 200 && vm.downloadStateLiveData.getValue() == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void openingADriveProjectDownloadsItUnderItsCloudName() throws Exception {
        PresentationObject presentation = new PresentationObject();
        presentation.setId(42L);
        presentation.setName("Algebra");
        presentation.setXplUrl(filesUrl + "/files/42.explain");
        // guard: the rename below works on the project's path, which must be where it was downloaded
        // (an empty path would rename the working directory)
        MyDriveProjectObject probe = new MyDriveProjectObject(new PresentationObject());
        probe.setLocalPath(new File(base, "probe.explain").getPath());
        assertEquals(new File(base, "probe.explain").getPath(), probe.getPath());

        assertTrue(vm.loadProjectFile(new MyDriveProjectObject(presentation)));
        assertEquals("GET /files/42.explain", requests.poll(10, TimeUnit.SECONDS));
        awaitDownloadState();
        assertEquals(LoadingState.Success, vm.downloadStateLiveData.getValue());
        assertEquals("POST /napi/v1/presentations/42/accessLog{\"actionType\":\"DOWNLOAD_EXPLAIN\"}", requests.poll(10, TimeUnit.SECONDS));
        File renamed = new File(base, "Algebra.explain");
        for (int i = 0; i < 100 && !renamed.exists(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // downloaded as <cloud id>.explain, then renamed after the project
        assertFalse(new File(base, "42.explain").exists());
        assertArrayEquals(FILE, Files.readAllBytes(renamed.toPath()));
        renamed.delete(); // the folder may outlive this test
        // the cloud sources it switched on for the download are off again
        assertFalse(vm.directoryLoader.isSourceEnabled(SourceType.SourceTypeMyDrive));
    }

    @Test
    public void aProjectWithoutItsFileLinkAsksThePortalAndAFailedDownloadLeavesNoFile() throws Exception {
        PresentationObject presentation = new PresentationObject();
        presentation.setId(42L);
        presentation.setName("Algebra");
        presentation.setCode("ABC123");

        assertTrue(vm.loadProjectFile(new MyDriveProjectObject(presentation)));
        assertEquals("GET /napi/v2/presentations/ABC123", requests.poll(10, TimeUnit.SECONDS));
        assertEquals("GET /files/gone.explain", requests.poll(10, TimeUnit.SECONDS));
        awaitDownloadState();
        assertEquals(LoadingState.UnknownError, vm.downloadStateLiveData.getValue());
        assertFalse(new File(base, "42.explain").exists());
        assertFalse(vm.downloadInProgress.get());
    }
}
