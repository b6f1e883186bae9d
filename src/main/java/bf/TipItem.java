package bf;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tip or hint shown over the editor: its view, added to the editor's root layout while it shows.
 */
public class TipItem {
    public final View view;

    public TipItem(View view) {
        this.view = view;
    }

    public void show(ViewGroup root) {
        if (view.getParent() == null) {
            root.addView(view);
        }
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
