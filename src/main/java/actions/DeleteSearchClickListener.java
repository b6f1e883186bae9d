/*
 * One listener class serves several buttons by index, and only index 1 has a body, so a listener
 * made with any other index ignores its clicks.
 */
package actions;

import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Click on the help screen's clear button (index 1): empties the search field.
 */
public final class DeleteSearchClickListener implements View.OnClickListener {
    private final UserHelpActivity activity;
    /**
     * Fixed when the listener is made and chosen by the switch on each click.
     */
    private final int index;

    public DeleteSearchClickListener(UserHelpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 1:
                activity.searchField.setText("");
                break;
        }
    }
}
