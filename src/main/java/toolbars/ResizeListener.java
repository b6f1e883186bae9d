package toolbars;

import com.evnenor.gui.views.OnLayoutChangedListener;

/**
 * A bar that follows the size of its ResizeEvent layout. The bars name the callback onSizeChanged or onResize;
 * each implements one of the two, and the other passes the call on to it.
 */
public interface ResizeListener extends OnLayoutChangedListener {
    @Override
    default void onSizeChanged(int newWidth, int newHeight) {
        onResize(newWidth, newHeight);
    }

    default void onResize(int newWidth, int newHeight) {
        onSizeChanged(newWidth, newHeight);
    }
}
