package e6;

import androidx.lifecycle.Observer;

import com.evnenor.core.fragments.DirectoryContentFragment;

import java.util.List;

import m4.LibraryItem;

/**
 * Items of the next page, waiting in the view model: appends them to the shown content.
 */
public final class PendingObserver implements Observer<List<LibraryItem>> {
    private final DirectoryContentFragment fragment;

    public PendingObserver(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<LibraryItem> items) {
        fragment.appendContent(items);
    }
}
