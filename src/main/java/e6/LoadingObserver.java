package e6;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evnenor.core.fragments.DirectoryContentFragment;

/**
 * Loading state of the directory view model: shows the progress bar while loading.
 */
public final class LoadingObserver implements Observer<Boolean> {
    private final DirectoryContentFragment fragment;

    public LoadingObserver(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        fragment.mProgressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }
}
