package listeners;

import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Focus on the help screen's search field (index 0): a focused field puts the search bar back in
 * its active state.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    private final UserHelpActivity activity;
    private final int index;

    public SearchFocusListener(UserHelpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (index) {
            case 0:
                if (hasFocus) {
                    activity.resetSearch();
                }
                break;
        }
    }
}
