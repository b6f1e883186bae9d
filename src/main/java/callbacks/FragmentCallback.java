package callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Holds the object that a list or menu hands its clicks to. Index 19: the fonts page or the size page, which the
 * fonts or size adapter reads back as {@code owner}. Index 5: a menu item click runs the captured runnable.
 */
public final class FragmentCallback implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    private final int index;

    public FragmentCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (index) {
            case 5:
                ((Runnable) owner).run();
                return true;
            default:
                return false;
        }
    }
}
