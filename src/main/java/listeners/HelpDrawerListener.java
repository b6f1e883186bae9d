package listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evnenor.gui.activities.UserHelpActivity;
import com.evnenor.utility.AndroidUtility;

/**
 * Drawer of the help items: when it opens, the search field gives up its focus and the keyboard is
 * hidden, so the list is not covered.
 */
public final class HelpDrawerListener extends DrawerLayout.SimpleDrawerListener {
    private final UserHelpActivity activity;

    public HelpDrawerListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (activity.searchField != null) {
            activity.searchField.clearFocus();
            AndroidUtility.hideKeyboard(activity.searchField, null);
        }
    }
}
