package com.evnenor.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.weltaren.common.ExplainApplication;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's remote config: a downloaded config file is parsed by the view model the app's
 * factory builds and stored in the Room cache the Application opens; only android items are kept.
 * (The download itself names a fixed outside host, so the test starts at the saved file.)
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigViewModelTest {
    private static final String CONFIG = "{"
            + "\"fromOurBlog\":[{\"title\":\"Post\",\"thumbnail\":\"t1\",\"link\":\"https://blog/1\",\"platforms\":[\"android\",\"ios\"]},"
            + "{\"title\":\"iOS only\",\"thumbnail\":\"t2\",\"platforms\":[\"ios\"]}],"
            + "\"learnWithExperts\":[{\"title\":\"Lesson\",\"thumbnail\":\"t3\",\"code\":\"ABC123\",\"platforms\":[\"android\"]}],"
            + "\"useCases\":[]}";

    @Test
    public void configFileIsParsedIntoTheCacheByType() throws Exception {
        // The app touches the Room cache off the main thread (HomeScreenActivity starts a Thread).
        RemoteConfigViewModel viewModel =
                ViewModelFactory.getInstance().create(RemoteConfigViewModel.class);
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                parseAndRead(viewModel);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        worker.join(30000);
        if (failure[0] instanceof Error) throw (Error) failure[0];
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    private void parseAndRead(RemoteConfigViewModel viewModel) throws Exception {
        ExplainApplication app = ApplicationProvider.getApplicationContext();
        viewModel.clearCache();
        assertFalse(viewModel.isCacheValid());

        File file = new File(app.getCacheDir(), "remote_config.json");
        Files.write(file.toPath(), CONFIG.getBytes(StandardCharsets.UTF_8));
        viewModel.loadConfigFile(file);

        assertTrue(viewModel.isCacheValid());
        List<RemoteConfigEntry> blog = viewModel.getCachedConfigs(RemoteConfigType.FromOurBlog);
        assertEquals(1, blog.size());
        assertEquals("Post", blog.get(0).getTitle());
        assertEquals("https://blog/1", blog.get(0).getPostUrl());
        assertNull(blog.get(0).getProjectCode());
        List<RemoteConfigEntry> experts = viewModel.getCachedConfigs(RemoteConfigType.LearnWithExperts);
        assertEquals(1, experts.size());
        assertEquals("ABC123", experts.get(0).getProjectCode());
        assertTrue(viewModel.getCachedConfigs(RemoteConfigType.UseCases).isEmpty());

        // The expiry sweep fetchConfig runs first drops entries older than a day, keeps fresh ones.
        RemoteConfigCache.INSTANCE.saveEntries(java.util.Collections.singletonList(new RemoteConfigEntry(
                0, new java.util.Date(System.currentTimeMillis() - 25L * 3600 * 1000),
                "useCases", "Old", "t4", null, null)));
        assertEquals(1, viewModel.getCachedConfigs(RemoteConfigType.UseCases).size());
        viewModel.refreshCache();
        assertTrue(viewModel.getCachedConfigs(RemoteConfigType.UseCases).isEmpty());
        assertEquals(2, RemoteConfigCache.INSTANCE.getEntriesByType(RemoteConfigType.FromOurBlog).size()
                + RemoteConfigCache.INSTANCE.getEntriesByType(RemoteConfigType.LearnWithExperts).size());
    }
}
