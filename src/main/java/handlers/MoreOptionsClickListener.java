package handlers;

import android.view.Gravity;
import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Click on the help screen's more-options button (index 2): opens the drawer with the help items,
 * or closes it when it is open.
 */
public final class MoreOptionsClickListener implements View.OnClickListener {
    private final UserHelpActivity activity;
    private final int index;

    public MoreOptionsClickListener(UserHelpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 2:
                if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    activity.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    activity.drawerLayout.openDrawer(Gravity.START);
                }
                break;
        }
    }
}
