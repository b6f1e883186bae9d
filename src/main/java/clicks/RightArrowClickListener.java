package clicks;

import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Click on the help screen's right arrow (index 3): moves to the next match of the search in the
 * help page.
 */
public final class RightArrowClickListener implements View.OnClickListener {
    private final UserHelpActivity activity;
    private final int index;

    public RightArrowClickListener(UserHelpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 3:
                activity.webView.findNext(true);
                break;
        }
    }
}
