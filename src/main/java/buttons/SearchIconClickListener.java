package buttons;

import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Click on the help screen's search icon (index 3): shows or hides the search bar.
 */
public final class SearchIconClickListener implements View.OnClickListener {
    private final UserHelpActivity activity;
    private final int index;

    public SearchIconClickListener(UserHelpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 3:
                activity.toggleSearchBar();
                break;
        }
    }
}
