package tooltips;

import android.view.View;

/**
 * Owns the views that tooltips point at; its view holds them.
 */
public interface TooltipAnchorOwner {
    View getView();
}
