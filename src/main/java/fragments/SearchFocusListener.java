package fragments;

import android.view.View;

import com.evnenor.core.fragments.SearchPageFragment;

/**
 * Focus of the search field: gives the field its focused or normal background.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    private final SearchPageFragment fragment;

    public SearchFocusListener(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.setSearchFieldFocused(hasFocus);
    }
}
