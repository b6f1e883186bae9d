package com.evnenor.templates.repository;

import static org.junit.Assert.assertEquals;

import com.evnenor.analytics.ErrorData;
import com.evnenor.sources.download.DownloadTask;
import com.evnenor.templates.interfaces.IProjectFromTemplateLoader;
import com.evnenor.templates.model.ProjectTemplate;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bringing a remote template's project into the cache: once its download finishes, the listener
 * is told the project is ready, and of nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateProjectProviderTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void finishedDownloadIsReportedOnlyAsReady() throws Exception {
        File cache = folder.newFolder("cache");
        TemplateProjectProvider provider = new TemplateProjectProvider(folder.getRoot().getPath(), cache.getPath());
        ProjectTemplate template = new ProjectTemplate();
        template.setName("Lesson");
        List<String> told = new ArrayList<>();
        provider.loadProject(template, new IProjectFromTemplateLoader.IOnProjectProvidedListener() {
            @Override public void onProjectReady() { told.add("ready"); }
            @Override public void onProjectCancelled() { told.add("cancelled"); }
            @Override public void onDownloadFailure(ErrorData errorData) { told.add("failure"); }
            @Override public void onError(Throwable error) { told.add("error " + error); }
        });

        // the download task finishes and reports the saved file, as after a completed transfer
        File saved = new File(cache, "Lesson.explain");
        saved.createNewFile();
        new DownloadTask(saved, provider.downloadTask, null, null).onPostExecute(null);

        assertEquals(List.of("ready"), told);
        assertEquals(saved.getPath(), template.getLocalCachePath());
    }
}
