package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.gui.activities.UserHelpActivity;
import com.evnenor.utility.AndroidUtility;

/**
 * Touch on the help page: a focused search field gives up its focus and the keyboard is hidden.
 * The touch itself is left to the web view.
 */
public final class WebViewTouchListener implements View.OnTouchListener {
    private final UserHelpActivity activity;

    public WebViewTouchListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.searchField.hasFocus()) {
            activity.searchField.clearFocus();
            AndroidUtility.hideKeyboard(activity.searchField, null);
        }
        return false;
    }
}
