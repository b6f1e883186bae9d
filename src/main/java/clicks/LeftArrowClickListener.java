package clicks;

import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Click on the help screen's left arrow (index 2): moves to the previous match of the search in the
 * help page.
 */
public final class LeftArrowClickListener implements View.OnClickListener {
    private final UserHelpActivity activity;
    private final int index;

    public LeftArrowClickListener(UserHelpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 2:
                activity.webView.findNext(false);
                break;
        }
    }
}
