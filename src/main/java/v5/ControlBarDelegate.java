package v5;

import android.view.View;

import com.evnenor.core.activities.MainActivity;

/**
 * The host of the older editor's control bar: the view that disables touches covers the whole editor content,
 * so its width is the content width the bar centres its player bar against.
 */
public final class ControlBarDelegate extends screens.MainScreenController {
    public final MainActivity activity;

    public ControlBarDelegate(MainActivity activity, View contentView) {
        super(contentView);
        this.activity = activity;
    }
}
