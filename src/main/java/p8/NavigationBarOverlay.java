package p8;

import android.view.View;
import android.view.ViewGroup;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

/**
 * A clear cover over the navigation bar of the older editor: while follow-me is active it takes the touches meant
 * for the bar. It starts hidden; de.FollowMeManager shows it.
 */
public final class NavigationBarOverlay extends View {
    public NavigationBarOverlay(MainActivity activity) {
        super(activity);
        setClickable(true);
        setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(R.id.ui_root_layout)).addView(this, new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * Places the cover over the given bounds, in the coordinates of the overlay's parent.
     */
    public void cover(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = right - left;
        params.height = bottom - top;
        setLayoutParams(params);
        setX(left);
        setY(top);
    }
}
