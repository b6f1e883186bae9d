package compat;

import android.view.View;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Window insets of the help screen's drawer layout: the layout is padded by the display cutout's
 * safe insets, so neither the page nor the drawer lies under the cutout.
 */
public final class HelpDrawerCompatListener implements OnApplyWindowInsetsListener {
    private final UserHelpActivity activity;

    public HelpDrawerCompatListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        if (cutout != null) {
            v.setPadding(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        }
        return insets;
    }
}
