package com.weltaren.animationscreen.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.licenseserver.LicenseStatus;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.common.storage.projectutils.ProjectObjectConverterKt;
import com.weltaren.whiteboard.sdk.api.common.Range;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions;
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoSceneOptions;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing the video of a slide (or of the frames selected on the timeline): the export options are
 * narrowed to that slide and frame range, then the drive share starts, which first asks a signed-out
 * user to sign in. On the free plan a selection longer than the plan's export length is cut to it
 * and handed back for the limit dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineViewModelTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private ConvertToVideoOptions savedOptions;
    private LicenseStatus savedLicense;

    @Before
    public void saveState() {
        savedOptions = ApplicationPreferences.getInstance().getConvertToVideoOptions();
        savedLicense = ApplicationPreferences.getInstance().getLicenseStatus();
        // a subscriber: the export-length limit does not apply, so the check answers at once
        ApplicationPreferences.getInstance().setLicenseStatus(LicenseStatus.Subscription);
    }

    @After
    public void restoreState() {
        ApplicationPreferences.getInstance().setConvertToVideoOptions(savedOptions);
        ApplicationPreferences.getInstance().setLicenseStatus(savedLicense);
        if (limiter != null) limiter.limits = savedLimits;
    }

    private Limiter limiter;
    private Limits savedLimits;

    @Test
    public void sharingASelectedRangeExportsOnlyThatSlideRangeAndStartsTheShare() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        TimelineViewModel viewModel = new ViewModelProvider(host).get(TimelineViewModel.class);
        // the editor shares its auto-save file, as TimelineController does
        File autoSave = new File(context.getFilesDir(), "Whiteboard_1.xplain");

        viewModel.shareSlideVideo(ProjectObjectConverterKt.createProjectObject(autoSave.getAbsolutePath()),
                host, "slide-7", 40, 10);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(new ConvertToVideoSceneOptions("slide-7", new Range<>(10, 40))),
                ApplicationPreferences.getInstance().getConvertToVideoOptions().getSceneOptions());
        List<Fragment> shown = host.getSupportFragmentManager().getFragments();
        assertTrue(shown.toString(), shown.stream().anyMatch(f -> f.getClass().getSimpleName().equals("SignInAndUpDialog")));
    }

    @Test
    public void onTheFreePlanASelectionLongerThanTheExportLimitIsCutToIt() {
        ApplicationPreferences.getInstance().setLicenseStatus(LicenseStatus.Freemium);
        limiter = ViewModelFactory.getInstance().getLimiter();
        savedLimits = limiter.limits;
        // the portal's answer for the free plan: 60 s of video (1800 frames at 30 fps)
        limiter.onLimitsFetched(new Limits(1, 3, 60_000L, 2, null));
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        TimelineViewModel viewModel = new ViewModelProvider(host).get(TimelineViewModel.class);
        List<FileObject<?>> limited = new ArrayList<>();
        viewModel.getUpdatesLiveData().observe(host, limited::add);
        FileObject<?> project = ProjectObjectConverterKt.createProjectObject(
                new File(context.getFilesDir(), "Whiteboard_1.xplain").getAbsolutePath());

        // 1900 frames: a little over 63 s
        viewModel.shareSlideVideo(project, host, "slide-7", 1900, 10);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(new ConvertToVideoSceneOptions("slide-7", new Range<>(10, 1800))),
                ApplicationPreferences.getInstance().getConvertToVideoOptions().getSceneOptions());
        assertEquals(List.of(project), limited);
    }

    @Test
    public void withNoProjectAndNothingSelectedOnTheHomeScreenNothingIsShared() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        TimelineViewModel viewModel = new ViewModelProvider(host).get(TimelineViewModel.class);

        viewModel.shareSlideVideo(null, host, "slide-7", 40, 10);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }
}
