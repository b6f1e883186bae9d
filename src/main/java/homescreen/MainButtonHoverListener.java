package homescreen;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.core.fragments.HomePageFragment;

/**
 * Hover over a main button of the home page: the button is raised while the pointer is over it, as
 * with keyboard focus. The event is not consumed.
 */
public final class MainButtonHoverListener implements View.OnHoverListener {
    private final HomePageFragment fragment;

    public MainButtonHoverListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            fragment.applyFocusElevation(v, true);
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            fragment.applyFocusElevation(v, false);
        }
        return false;
    }
}
