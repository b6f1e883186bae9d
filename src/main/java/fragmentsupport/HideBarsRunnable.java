package fragmentsupport;

import com.evnenor.core.fragments.QuickTipPlayerFragment;

/**
 * Runs 2.5 s after playback starts or the player is touched: fades both control bars out, the
 * reverse of showControls.
 */
public final class HideBarsRunnable implements Runnable {
    private final QuickTipPlayerFragment fragment;

    public HideBarsRunnable(QuickTipPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mBottomBarContainer.animate().alpha(0.0f).start();
        fragment.mTopBarContainer.animate().alpha(0.0f).start();
    }
}
