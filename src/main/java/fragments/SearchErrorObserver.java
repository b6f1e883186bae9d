package fragments;

import androidx.lifecycle.Observer;

import com.evnenor.core.fragments.SearchPageFragment;

import events.ErrorEvent;

import utils.ViewUtils;

/**
 * An error event of the search page's view model: shows it.
 */
public final class SearchErrorObserver implements Observer<Object> {
    private final SearchPageFragment fragment;

    public SearchErrorObserver(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if (value != null) {
            ViewUtils.showError((ErrorEvent) value);
        }
    }
}
