package toolbars;

import android.view.animation.Animation;

import com.evnenor.gui.animations.TranslateXAnimation;

/**
 * Passes the end of a bar's slide on to the slide's finish listener, with the bar that slid.
 */
public final class TranslationAnimationListener implements Animation.AnimationListener {
    private final TranslateXAnimation animation;

    public TranslationAnimationListener(TranslateXAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation a) {
    }

    @Override
    public void onAnimationEnd(Animation a) {
        animation.finishListener.onFinished(animation.view);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }
}
