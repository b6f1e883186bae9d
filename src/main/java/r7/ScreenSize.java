package r7;

import android.app.Activity;
import android.view.View;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;

/**
 * The size of the slide on screen: the measured size of the editor's resize event view.
 */
public final class ScreenSize {
    private ScreenSize() {
    }

    public static MCSize getSlideSize() {
        Activity activity = ActivityInterfaceProvider.getInstance().getActivity();
        View view = activity != null ? activity.findViewById(R.id.resize_event_view) : null;
        if (view == null) {
            return new MCSize(0, 0);
        }
        return new MCSize(view.getWidth(), view.getHeight());
    }
}
