package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.remoteconfig.RemoteConfigEntry;

/**
 * A blog post announced through the remote config: shown in the blog post dialog, as the help center is.
 */
public final class AnnouncementObserver implements Observer<RemoteConfigEntry> {
    private final MainActivity activity;

    public AnnouncementObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(RemoteConfigEntry entry) {
        if (entry != null && entry.getPostUrl() != null) {
            BlogPostDialog.Companion.show(activity.getSupportFragmentManager(), entry.getPostUrl());
        }
    }
}
