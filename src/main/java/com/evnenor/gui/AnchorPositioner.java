/*
 * Tracks where an anchor view sits in its window and reports each change to one listener. The
 * constructor registers for global layout callbacks, per-view layout callbacks and detach. Every
 * callback, and getCurrentPosition, recomputes the rect into newRect, copies it to currentRect
 * only when it differs, and notifies only then. Detaching the anchor calls destroy, which
 * unregisters everything and drops the listener.
 */
package com.evnenor.gui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evnenor.utility.ViewExtension;
import com.evnenor.utility.ViewUtility;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.function.Consumer;

/**
 * AnchorPositioner computes the rect of an anchor view.
 * It listens to layout and global layout changes and notifies the attached listener
 * when the position of the view changes.
 */
public class AnchorPositioner implements ViewTreeObserver.OnGlobalLayoutListener, IAnchorPositioner, View.OnLayoutChangeListener {
    /**
     * currentRect holds the last reported position, and newRect is scratch space reused by each
     * recomputation, so no Rect is allocated per layout pass.
     */
    public final Rect currentRect = new Rect();
    public final Rect newRect = new Rect();
    public final View anchorView;
    public IOnPositionChangeListener positionListener;

    public AnchorPositioner(final View anchorView) {
        this.anchorView = anchorView;
        // With a null anchor nothing is registered and both rects stay empty.
        if (anchorView != null) {
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            anchorView.addOnLayoutChangeListener(this);
            // Primes currentRect without notifying, since no listener can be attached yet.
            refreshPosition();
            ViewExtension.onDetach(anchorView, (Consumer<View>) this::onAnchorDetached);
        }
    }

    @Override
    public void setOnPositionChangeListener(final IOnPositionChangeListener listener) {
        positionListener = listener;
        // A new listener receives the current rect at once, even if it has not changed since the
        // last notification.
        notifyPositionChanged();
    }

    public final void computeAnchorRect(final View anchor, final Rect rectInWindow) {
        ViewUtility.getRectInWindow(anchor, rectInWindow);
    }

    public final void notifyPositionChanged() {
        if (positionListener != null) {
            positionListener.onPositionChanged(anchorView, currentRect.left, currentRect.top, currentRect.right, currentRect.bottom);
        }
    }

    @Override
    public void destroy() {
        anchorView.removeOnLayoutChangeListener(this);
        ViewTreeObserver observer = anchorView.getViewTreeObserver();
        // After detach the observer may no longer be alive, and ViewTreeObserver throws when a
        // listener is removed from a dead observer, hence the check.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
        positionListener = null;
        SentryLogcatAdapter.d("AnchorPositioner", "detached");
    }

    public final void onAnchorDetached(final View view) {
        destroy();
    }

    public final void updateNewRect() {
        computeAnchorRect(anchorView, newRect);
    }

    public final boolean refreshPosition() {
        updateNewRect();
        boolean rectChanged = !currentRect.equals(newRect);
        if (rectChanged) {

            SentryLogcatAdapter.d("AnchorPositioner", "Refreshed anchor rect. " + anchorView.toString() + "\nOld: " + currentRect + "\nNew: " + newRect);
            currentRect.set(newRect);
        }
        return rectChanged;
    }

    @Override
    public Rect getCurrentPosition() {
        // Callers that poll the position also trigger the listener when the anchor has moved since
        // the last callback.
        if (refreshPosition()) {
            notifyPositionChanged();
        }
        return currentRect;
    }

    @Override
    public void onGlobalLayout() {
        if (refreshPosition()) {
            notifyPositionChanged();
        }
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        if (refreshPosition()) {
            notifyPositionChanged();
        }
    }

    public interface IOnPositionChangeListener {
        void onPositionChanged(View anchorView, int left, int top, int right, int bottom);
    }
}
