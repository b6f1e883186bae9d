package handlers;

import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Click on the help screen's done button (index 3): closes the help screen.
 */
public final class DoneButtonClickListener implements View.OnClickListener {
    private final UserHelpActivity activity;
    private final int index;

    public DoneButtonClickListener(UserHelpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 3:
                activity.finish();
                break;
        }
    }
}
