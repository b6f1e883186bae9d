/*
 * Creates MicrophoneControlViewModel for a plain activity on a device whose AudioManager reports
 * one built-in microphone. It changes the mute state through toggleMicrophone and
 * syncWithPermission, then reads it back from ApplicationPreferences after idling the main looper.
 * The stored mute flag is saved before each test and restored after it, because the preferences
 * singleton outlives the test.
 */
package com.weltaren.animationscreen.microphone.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MicrophoneInfo;
import android.os.Looper;
import android.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.persistentparams.ApplicationPreferences;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The editor's microphone on a device with a built-in microphone: the mic button toggles the
 * stored mute state, and when a project is loaded the state follows the record-audio permission.
 * (The recording it is handed to is the native engine's, a stand-in here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicrophoneControlViewModelTest.ShadowAudioManagerWithMicrophone.class)
public class MicrophoneControlViewModelTest {

    /** A device with one built-in microphone. */
    @Implements(AudioManager.class)
    public static class ShadowAudioManagerWithMicrophone extends ShadowAudioManager {
        /**
         * Replaces getMicrophones for every AudioManager in these tests, through the class-level
         * Config.
         */
        @Implementation
        protected List<MicrophoneInfo> getMicrophones() {
            // Coordinate3F's constructor is not public, so ReflectionHelpers calls it; all three
            // components are zero.
            MicrophoneInfo.Coordinate3F origin = ReflectionHelpers.callConstructor(MicrophoneInfo.Coordinate3F.class,
                    ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f));
            // Also built reflectively. callConstructor looks up the constructor by exactly these
            // parameter types in this order, so the list must follow the platform's signature. The
            // values describe one microphone in the device's main body with omni directionality.
            return Collections.singletonList(ReflectionHelpers.callConstructor(MicrophoneInfo.class,
                    ClassParameter.from(String.class, "builtin_mic"),
                    ClassParameter.from(int.class, 15),
                    ClassParameter.from(String.class, "bottom"),
                    ClassParameter.from(int.class, MicrophoneInfo.LOCATION_MAINBODY),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                    ClassParameter.from(MicrophoneInfo.Coordinate3F.class, origin),
                    ClassParameter.from(MicrophoneInfo.Coordinate3F.class, origin),
                    ClassParameter.from(List.class, Collections.<Pair<Float, Float>>emptyList()),
                    ClassParameter.from(List.class, Collections.<Pair<Integer, Integer>>emptyList()),
                    ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f),
                    ClassParameter.from(float.class, 0f),
                    ClassParameter.from(int.class, MicrophoneInfo.DIRECTIONALITY_OMNI)));
        }
    }

    /**
     * Mute flag read from the preferences before the test and written back in tearDown.
     */
    private boolean savedMuted;
    private MicrophoneControlViewModel viewModel;

    @Before
    public void setUp() {
        savedMuted = ApplicationPreferences.getInstance().getMicrophoneIsMuted();
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // Activity-scoped instance from the default provider.
        viewModel = new ViewModelProvider(host).get(MicrophoneControlViewModel.class);
    }

    @After
    public void tearDown() {
        ApplicationPreferences.getInstance().setMicrophoneIsMuted(savedMuted);
    }

    private static boolean muted() {
        // Idles first so that any preference write the view model posted to the main looper has
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        return ApplicationPreferences.getInstance().getMicrophoneIsMuted();
    }

    @Test
    public void micButtonTogglesTheMuteState() {
        // Starts muted, so the first toggle must unmute.
        ApplicationPreferences.getInstance().setMicrophoneIsMuted(true);

        viewModel.toggleMicrophone();
        assertFalse(muted());

        // A second toggle returns to muted, showing that each call flips the stored flag.
        viewModel.toggleMicrophone();
        assertTrue(muted());
    }

    @Test
    public void loadedProjectMutesTheMicrophoneWithoutTheRecordAudioPermission() {
        // Starts unmuted, so muting below can only come from the missing permission.
        ApplicationPreferences.getInstance().setMicrophoneIsMuted(false);
        viewModel.syncWithPermission(false);
        assertTrue(muted());

        // With the permission granted, the flag goes back to unmuted.
        viewModel.syncWithPermission(true);
        assertFalse(muted());
    }
}
