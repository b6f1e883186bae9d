/*
 * A dialog fragment that places its content next to an anchor view or point inside an
 * AnchorLayout, with enter and exit animations and a hide-then-show cycle called reopen.
 * onCreateView calls buildLayout, which creates or reuses the AnchorLayout, takes the content from
 * viewBinding or getLayoutId, wraps it in a scroll view or frame, and adds it with
 * createLayoutParams. The AnchorLayout calls back onPositioned, which may start the enter
 * animation, and onPlacementFailed, which asks positionFailListener whether to retry. hideAnimated
 * plays the exit animation and then either dismisses or shows the dialog again through
 * showWhenLaidOut; a configuration change starts this cycle when reopenEnabled is set.
 * ReopenFinishedInformer reports that a showing finished; hideAnimated resets it, and onDismiss
 * fires it if it is still pending before clearing references.
 */
package com.evnenor.gui.dialogs;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evnenor.evnenor.R;
import com.evnenor.gui.TwoDScrollViewFL;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrashTrigger;

public abstract class BaseDialog extends BaseSimpleFullscreenDialog implements AnchorLayout.IPositionListener {

    public AnchorLayout anchorLayout;
    public View anchorView;
    /**
     * Used only while anchorView is null; setAnchorPosition sets it and setAnchorView clears it.
     */
    public Point anchorPoint;
    /**
     * buildLayout applies this as translationY on the background layout, so it shifts the content
     * after the AnchorLayout has placed it.
     */
    public int verticalOffset = 0;
    /**
     * Passed to AnchorLayout.setAnchorVisible on every build.
     */
    public boolean anchorVisible = false;
    public ViewGroup backgroundLayout;
    public ViewBinding viewBinding = null;
    /**
     * buildLayout paints the whole AnchorLayout with this, and only when it differs from
     * Color.TRANSPARENT.
     */
    public int backgroundColor = Color.TRANSPARENT;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * True from the start of hideAnimated until the exit animation ends, or right away when there
     * is no exit animation.
     */
    public boolean hiding = false;
    /**
     * Loaded from enterAnimationRes in onPositioned; showDialog replays the same instance with its
     * own listener.
     */
    public Animation enterAnimation;
    public int enterAnimationRes;
    public int exitAnimationRes;
    /**
     * Loaded in buildLayout from getExitAnimationRes; while it is null, hideAnimated hides and
     * dismisses or reshows at once.
     */
    public Animation exitAnimation = null;

    /**
     * Notified only through the listener that onPositioned installs; showDialog replaces that
     * listener when it replays the animation.
     */
    public final List<AnimationEndListener> animationEndListeners = new ArrayList<>();

    public LayoutInflater layoutInflater;
    /**
     * When true, a configuration change hides and reshows the dialog, and any hideAnimated(false)
     * ends with a new showing.
     */
    public boolean reopenEnabled = true;
    public ReopenListener reopenListener;
    public ReopenStartedListener reopenStartedListener;
    public ReopenFinishedInformer reopenFinishedInformer;
    public IPositionFailListener positionFailListener;
    public boolean useScrollView = true;

    /**
     * Called once for each registered listener when the enter animation started in onPositioned
     * ends.
     */
    public interface AnimationEndListener {
        void onAnimationEnd2(BaseDialog dialog);
    }

    /**
     * Consulted by onPlacementFailed; returning Reposition makes it report true to the
     * AnchorLayout, and None makes it report false.
     */
    public interface IPositionFailListener {
        enum Action { None, Reposition }
        Action onPositionFail(BaseDialog dialog, Rect childRect);
    }

    public ViewBinding getViewBinding() {
        return this.viewBinding;
    }

    public abstract AnchorLayout.LayoutParams createLayoutParams();

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    public static interface ReopenListener {
        void onReopen();
    }

    public static interface ReopenStartedListener {
        void onReopenStarted();
    }

    /**
     * Inner class tracking whether the "showing finished" callback has gone out for the current
     * showing. fire sets fired only when a listener is present, so without one fireIfPending keeps
     * calling fire.
     */
    public class ReopenFinishedInformer {

        public ReopenFinishedListener listener;

        public boolean fired = false;

        public void fire() {
            if (listener != null) {
                fired = true;
                listener.onReopenFinished();
            }
        }

        public void fireIfPending() {
            if (!fired) fire();
        }

        public void reset() {
            fired = false;
        }

        public void setListener(ReopenFinishedListener listener) {
            this.listener = listener;
        }
    }

    public static interface ReopenFinishedListener {
        void onReopenFinished();
    }

    /**
     * Does nothing before buildLayout, and also after onDismiss has nulled anchorLayout.
     */
    public void refreshAnchor() {
        if (anchorLayout != null) {
            updateAnchorPosition();
            anchorLayout.requestLayout();
        }
    }

    /**
     * Runs the reopen listener first, which lets the wrapper from reopen() restore the earlier
     * settings before the content appears. If onPositioned already loaded an enter animation, the
     * content becomes visible and the informer fires only when it ends. Otherwise both happen at
     * once. reopenFinishedInformer must exist, which buildLayout ensures.
     */
    public final void showDialog() {
        if (reopenListener != null) {
            reopenListener.onReopen();
        }
        refreshAnchor();
        if (enterAnimation != null) {
            // setAnimationListener keeps a single listener, so this one replaces the one that
            // notifies animationEndListeners.
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    backgroundLayout.setVisibility(View.VISIBLE);
                    reopenFinishedInformer.fire();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            backgroundLayout.startAnimation(enterAnimation);
        } else {
            backgroundLayout.setVisibility(View.VISIBLE);
            reopenFinishedInformer.fire();
        }
    }

    public abstract ViewGroup createBackgroundLayout();

    /**
     * Consuming every touch that reaches the content layout stops it from reaching the
     * AnchorLayout's dismiss listener, so only touches outside the content dismiss. Children of
     * the content still get events first. This must run after anchorLayout exists.
     */
    public void setupTouchBlocking() {
        backgroundLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setOutsideTouchDismiss(true);
    }

    /**
     * A value of 0 or below means there is no layout resource. buildLayout then requires
     * createBackgroundLayout to return a layout, or it aborts.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Safe to call again: it reuses the AnchorLayout and detaches the old background before adding
     * the new one.
     */
    public void buildLayout() {
        if (anchorLayout == null) {
            anchorLayout = new AnchorLayout(getActivity());
        } else {
            // Removing the previous background keeps a single content container in the anchor
            // layout.
            anchorLayout.removeView(backgroundLayout);
        }

        // Created lazily here and in setReopenFinishedListener, so a listener set before the view
        // exists is kept.
        if (reopenFinishedInformer == null) reopenFinishedInformer = new ReopenFinishedInformer();

        anchorLayout.setAnchorVisible(anchorVisible);
        updateAnchorPosition();
        anchorLayout.setPositionListener(this);

        backgroundLayout = createBackgroundLayout();

        if (backgroundLayout == null && getLayoutId() <= 0) {
            CrashTrigger.trigger("There is no BackgroundLayout or LayoutId");
            return;
        }

        // The content source, in order of priority: the binding root, then the layout resource
        // inflated without a parent, then none.
        View v = viewBinding != null ? viewBinding.getRoot() : (getLayoutId() > 0 ? layoutInflater.inflate(getLayoutId(), null, false) : null);
        // No subclass background: the content, sized getContentWidth by getContentHeight, is
        // wrapped in a new scroll view or frame. The check above guarantees v is non-null here.
        if (backgroundLayout == null) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(getContentWidth(), getContentHeight());
            if (useScrollView) {
                backgroundLayout = new TwoDScrollViewFL(getActivity());
                backgroundLayout.addView(v, frameParams);
            } else {
                backgroundLayout = new FrameLayout(getActivity());
                backgroundLayout.addView(v, frameParams);
            }
        } else if (v != null) {
            if (useScrollView) {
                TwoDScrollViewFL scrollView = new TwoDScrollViewFL(getActivity());
                FrameLayout.LayoutParams scrollViewFrameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundLayout.addView(scrollView, scrollViewFrameParams);

                FrameLayout.LayoutParams viewFrameParams = new FrameLayout.LayoutParams(getContentWidth(), getContentHeight());
                scrollView.addView(v, viewFrameParams);
            } else {
                FrameLayout.LayoutParams viewFrameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundLayout.addView(v, viewFrameParams);
            }
        }

        AnchorLayout.LayoutParams layoutParams = createLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AnchorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        }
        anchorLayout.addView(backgroundLayout, layoutParams);
        // Translation moves the drawn position without changing where the AnchorLayout measured
        // and placed the view.
        backgroundLayout.setTranslationY(verticalOffset);

        if (backgroundColor != Color.TRANSPARENT) {
            anchorLayout.setBackgroundColor(backgroundColor);
        }

        // Only the exit animation is loaded here; the enter animation waits for onPositioned,
        // after layout.
        if (getExitAnimationRes() != 0) {
            exitAnimation = AnimationUtils.loadAnimation(getActivity(), getExitAnimationRes());
        }

        setupTouchBlocking();
    }


    /**
     * Posting to the anchor layout runs showDialog on a later turn of the main thread, not inside
     * the current callback. Nothing happens once onDismiss has nulled the layout.
     */
    public void showWhenLaidOut() {
        if (anchorLayout != null) {
            anchorLayout.post(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
        }
    }

    public void setViewBinding(ViewBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    public void setBackgroundColor2(int color) {
        this.backgroundColor = color;
    }

    /**
     * Clears the point so the view takes priority, and applies STYLE_NORMAL with the given theme.
     * DialogFragment ignores setStyle once its Dialog has been created.
     */
    public void setAnchorView(View anchorView) {
        this.anchorPoint = null;
        this.anchorView = anchorView;

        setStyle(STYLE_NORMAL, R.style.b);
    }

    public int getExitAnimationRes() {
        return exitAnimationRes;
    }

    public int getEnterAnimationRes() {
        return enterAnimationRes;
    }

    public void setExitAnimationRes(int exitAnimationRes) {
        this.exitAnimationRes = exitAnimationRes;
    }

    public void setReopenEnabled(boolean reopenEnabled) {
        this.reopenEnabled = reopenEnabled;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The listener returns false, so the AnchorLayout still handles the event itself after
     * starting the animated dismiss. Passing false removes the listener. anchorLayout must be
     * non-null.
     */
    public void setOutsideTouchDismiss(boolean shouldDismissOnOutsideTouch) {
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissAnimated();
                return false;
            }
        };
        anchorLayout.setOnTouchListener(shouldDismissOnOutsideTouch ? listener : null);
    }

    public void setPositionFailListener(IPositionFailListener positionFailListener) {
        this.positionFailListener = positionFailListener;
    }

    public void setReopenListener(ReopenListener reopenListener) {
        this.reopenListener = reopenListener;
    }

    public void setReopenStartedListener(ReopenStartedListener reopenStartedListener) {
        this.reopenStartedListener = reopenStartedListener;
    }

    public void setReopenFinishedListener(ReopenFinishedListener reopenFinishedListener) {
        if (reopenFinishedInformer == null) reopenFinishedInformer = new ReopenFinishedInformer();
        reopenFinishedInformer.setListener(reopenFinishedListener);
    }


    /**
     * if true - the content gets wrapped inside a TwoDScrollViewFL sized by getContentWidth/getContentHeight
     * if false - the content gets wrapped inside a FrameLayout
     * default value is true
     * this has to be called before the layout is built
     */
    /**
     * Moves the placed dialog vertically by the given pixels; a negative offset moves it up.
     */
    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    /**
     * Read only by buildLayout, so a change takes effect when the view is next built.
     */
    public void setUseScrollView(boolean useScrollView) {
        this.useScrollView = useScrollView;
    }

    /**
     * setAnchorView(null) clears anchorPoint, so the point has to be assigned after it.
     */
    public void setAnchorPosition(int x, int y) {
        setAnchorView(null);
        anchorPoint = new Point(x, y);
    }

    /**
     * Called by the AnchorLayout after placement. It loads and starts the enter animation only
     * when a resource is set, the background exists and no animation is attached or already
     * started. For example, a second layout pass during the animation finds hasStarted true and
     * leaves it running.
     */
    @Override
    public void onPositioned(View rootView, Rect anchor, Rect contentRect) {
        boolean animationStarted = (enterAnimation != null) && enterAnimation.hasStarted();

        if (getEnterAnimationRes() != 0 && backgroundLayout != null && backgroundLayout.getAnimation() == null && !animationStarted) {
            enterAnimation = AnimationUtils.loadAnimation(getActivity(), getEnterAnimationRes());
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    for (AnimationEndListener animationEndListener : animationEndListeners) {
                        animationEndListener.onAnimationEnd2(BaseDialog.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            backgroundLayout.startAnimation(enterAnimation);
        }
    }

    /**
     * With reopen enabled, the dialog is hidden without dismissing. hideAnimated then calls
     * showWhenLaidOut, so the content is placed again for the new configuration. The started
     * listener is told before hiding begins.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (reopenEnabled) {
            if (reopenStartedListener != null) reopenStartedListener.onReopenStarted();

            hideAnimated(false);
        }
    }

    /**
     * The inflater is stored because buildLayout inflates getLayoutId with it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        buildLayout();

        return anchorLayout;
    }

    /**
     * Fires a pending reopen-finished callback, so a waiter is not left hanging when dismissal
     * cuts a reopen short. Then it drops references, which turns refreshAnchor,
     * updateAnchorPosition and showWhenLaidOut into no-ops.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

        if (backgroundLayout != null) {
            backgroundLayout.clearAnimation();
        }
        reopenFinishedInformer.fireIfPending();

        dismissListener = null;
        anchorLayout = null;
        viewBinding = null;
        reopenListener = null;
    }

    /**
     * Priority: anchor view, then the point as a zero-size rect. With neither set, setAnchorView
     * receives null.
     */
    public final void updateAnchorPosition() {
        if (anchorLayout != null) {
            if (anchorView != null) {
                anchorLayout.setAnchorView(anchorView);
            } else if(anchorPoint != null) {
                anchorLayout.setAnchorRect(anchorPoint.x, anchorPoint.y, 0, 0);
            } else {
                anchorLayout.setAnchorView(anchorView);
            }
        }
    }

    public void dismissAnimated() {
        hideAnimated(true);
    }

    /**
     * Resets the informer so the next showDialog fires again. With an exit animation, the content
     * turns INVISIBLE when it ends; then the dialog either posts a dismiss or reshows. Without
     * one, the same happens at once.
     */
    public void hideAnimated(final boolean dismissAfter) {
        hiding = true;
        reopenFinishedInformer.reset();

        // An exit animation that already reports hasStarted is not restarted; the immediate branch
        // runs instead.
        if (exitAnimation != null && !exitAnimation.hasStarted()) {
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    backgroundLayout.setVisibility(View.INVISIBLE);
                    hiding = false;
                    if (dismissAfter) {
                        // The dismiss is posted out of the animation callback and skipped unless
                        // the fragment is still resumed.
                        backgroundLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isResumed()) {
                                    dismiss();
                                }
                            }
                        });
                    } else if (reopenEnabled) {
                        showWhenLaidOut();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            backgroundLayout.startAnimation(exitAnimation);
        } else {
            hiding = false;
            backgroundLayout.setVisibility(View.INVISIBLE);
            if (dismissAfter) {
                dismiss();
            } else if (reopenEnabled) {
                showWhenLaidOut();
            }
        }
    }

    /**
     * Forces one hide-and-show cycle even when reopen is disabled. Example: reopenEnabled is false
     * with listener L. It is set to true and L is wrapped, and hideAnimated(false) reshows the
     * dialog. showDialog then calls the wrapper, which runs L and restores false and L.
     */
    public void reopen() {
        final boolean previousReopenEnabled = reopenEnabled;
        final ReopenListener previousReopenListener = reopenListener;

        reopenEnabled = true;

        setReopenListener(new ReopenListener() {
            @Override
            public void onReopen() {
                if (previousReopenListener != null) {
                    previousReopenListener.onReopen();
                }

                reopenEnabled = previousReopenEnabled;
                reopenListener = previousReopenListener;
            }
        });

        hideAnimated(false);
    }

    /**
     * No listener yields None, so the result is false.
     */
    @Override
    public boolean onPlacementFailed(View rootView, Rect anchor, Rect positionedRect, Rect contentRect) {
        return getPositionFailAction(positionedRect) == IPositionFailListener.Action.Reposition;
    }

    public IPositionFailListener.Action getPositionFailAction(Rect positionedRect) {
        IPositionFailListener.Action action = IPositionFailListener.Action.None;
        if (positionFailListener != null) {
            action = positionFailListener.onPositionFail(this, positionedRect);
        }
        return action;
    }
}
