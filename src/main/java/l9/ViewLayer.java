package l9;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer of views over the activity's content: a full-size frame added to the window, into which layouts are
 * inflated.
 */
public class ViewLayer implements Layer {
    public final String name;
    public final Root root;

    public ViewLayer(Activity activity, String name) {
        this.name = name;
        this.root = new Root(activity);
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void destroy() {
        root.removeAllViews();
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
    }

    /**
     * The frame that holds the layer's views.
     */
    public static class Root extends FrameLayout {
        public Root(Context context) {
            super(context);
        }

        public View inflate(int layoutId) {
            return LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
    }
}
