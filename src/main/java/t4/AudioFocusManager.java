/*
 * Requests media audio focus when the attached activity resumes and gives it up when the activity
 * pauses. The inner Lifecycle observer stores the context from attach and calls the two private
 * methods, which share audioManager and focusRequest so that abandoning uses the same request that
 * was made. One shared instance lives in Holder.INSTANCE.
 */
package t4;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the audio focus for the older editor while it is in the foreground (recording and playback use the
 * speaker and the microphone) and gives it back when the editor goes to the background.
 */
public class AudioFocusManager {
    /**
     * Because the manager is shared, attaching another activity replaces the context this observer
     * stores.
     */
    public final Lifecycle lifecycle = new Lifecycle();
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;

    private void requestFocus(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service nothing is requested, and abandonFocus returns early for the
        // same reason.
        if (audioManager == null) {
            return;
        }
        // From API 26 the request object is kept, because abandoning focus there needs that same
        // object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
                    .build();
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonFocus() {
        if (audioManager == null) {
            return;
        }
        // If no request object exists, the older call with a null listener is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(null);
        }
        // Cleared so that a second pause without a resume in between takes the fallback path.
        focusRequest = null;
    }

    /**
     * Follows the lifecycle of the activity it is attached to.
     */
    public final class Lifecycle implements DefaultLifecycleObserver {
        private Context context;

        public <T extends Context & LifecycleOwner> void attach(T owner) {
            context = owner;
            owner.getLifecycle().addObserver(this);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            requestFocus(context);
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            abandonFocus();
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            // Dropping the context keeps the shared instance from holding on to a destroyed
            // activity.
            context = null;
        }
    }

    public static final class Holder {
        public static final AudioFocusManager INSTANCE = new AudioFocusManager();

        private Holder() {
        }
    }
}
