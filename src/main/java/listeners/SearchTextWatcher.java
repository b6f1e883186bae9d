package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Text typed in the help screen's search field: once the help page has loaded, every match of the
 * text in the page is highlighted.
 */
public final class SearchTextWatcher implements TextWatcher {
    private final UserHelpActivity activity;

    public SearchTextWatcher(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.helpLoaded) {
            activity.webView.findAllAsync(s.toString());
        }
    }
}
