package e6;

import androidx.lifecycle.Observer;

import com.evnenor.core.fragments.DirectoryContentFragment;

import java.util.List;

import m4.LibraryItem;

/**
 * New item list of the directory view model: replaces the shown projects and folders.
 */
public final class ItemsObserver implements Observer<List<LibraryItem>> {
    private final DirectoryContentFragment fragment;

    public ItemsObserver(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<LibraryItem> items) {
        fragment.replaceContent(items);
    }
}
