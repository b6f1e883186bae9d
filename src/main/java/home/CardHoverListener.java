package home;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.core.fragments.LearnPageFragment;

/**
 * Hover over a card of the learn page: the card is lifted while the pointer is over it, as with
 * keyboard focus. The event is not consumed.
 */
public final class CardHoverListener implements View.OnHoverListener {
    private final LearnPageFragment fragment;

    public CardHoverListener(LearnPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            fragment.onCardFocusChanged(v, true);
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            fragment.onCardFocusChanged(v, false);
        }
        return false;
    }
}
