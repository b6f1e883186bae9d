/*
 * Detects the soft keyboard showing or hiding by comparing the root view's height with the
 * window's visible frame on each global layout of the activity's content view, which
 * getContentView takes as the first child of android.R.id.content. addLayoutListener registers a
 * listener and returns it; the caller keeps that reference and passes it to removeLayoutListener
 * with the same activity to unregister it.
 */
package com.evnenor.utility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.util.TypedValueCompat;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class KeyboardVisibilityEvent
{
    public static View getContentView(@NonNull Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static void removeLayoutListener(@NonNull ViewTreeObserver.OnGlobalLayoutListener listener,
                                            @NonNull Activity activity) {
        getContentView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener addLayoutListener(
        @NonNull Activity activity,
        @NonNull KeyboardVisibilityEventListener listener) {
        final View contentView = getContentView(activity);
        ViewTreeObserver.OnGlobalLayoutListener listenerReference;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                listenerReference = new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect visibleFrame = new Rect();
                    // The threshold is 100 dp in pixels, computed once per listener; at a display
                    // density of 2.0 that is 200 px.
                    private final int threshold = Math.round(TypedValueCompat.dpToPx(100, activity.getResources().getDisplayMetrics()));
                    private boolean keyboardVisible = false;
                    @Override
                    public void onGlobalLayout() {
                        contentView.getWindowVisibleDisplayFrame(visibleFrame);
                        // The height the visible frame loses; for example a root of 2000 px with
                        // 1200 px visible gives 800, above the threshold, so the keyboard counts
                        // as shown.
                        final int heightDiff = contentView.getRootView().getHeight() - visibleFrame.height();

                        final boolean isVisible = heightDiff > threshold;
                        // Only changes are reported; since the state starts hidden, the first
                        // callback comes when the keyboard is first seen shown.
                        if (isVisible == keyboardVisible) { return; }
                        keyboardVisible = isVisible;

                        listener.onVisibilityChanged(isVisible);
                    }
                }
        );
        return listenerReference;
    }
}
