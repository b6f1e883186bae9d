/*
 * A full-size dialog built on a fixed layout that has a scroll view, a close button and a
 * fullscreenContainer. Its content comes from contentBinding or getExtraLayoutId and is placed in
 * the scroll view. fullscreenViewWithListener lifts one view out of its parent into the container.
 * It saves the constraints, the parent and the index in fullscreenHolder, leaves a blank
 * placeholder, and animates the container from the view's spot to fill the dialog. animateRestore
 * animates back with the saved constraints and swaps the view in for the placeholder. A non-null
 * fullscreenHolder marks that state, and only one view may be fullscreened at once. dismiss slides
 * the view down before the real dismiss.
 */
package com.evnenor.gui.dialogs;

import android.animation.Animator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewbinding.ViewBinding;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.InfiniteDialogLayoutBinding;
import com.evnenor.foldabletoolbars.OnAnimatorFinishedListener;
import com.evnenor.gui.OnTransitionEndListener;
import com.evnenor.gui.views.tooltips.TooltipCompat;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

import unnamed.StateMessageThrower;

public abstract class BaseInfiniteDialog extends BaseBlurDialog {
    /**
     * Holds what a restore needs: the constraints before expansion, plus the parent and position
     * the view came from.
     */
    public static class FullscreenedViewStateHolder {
        public final ConstraintSet constraints;
        public final ViewGroup parentLayout;
        public final int childIndex;

        public FullscreenedViewStateHolder(ConstraintSet constraints, ViewGroup parentLayout, int childIndex) {
            this.constraints = constraints;
            this.parentLayout = parentLayout;
            this.childIndex = childIndex;
        }
    }

    /**
     * Set by fullscreenViewWithListener and cleared only when a restore transition ends.
     */
    public FullscreenedViewStateHolder fullscreenHolder;

    public InfiniteDialogLayoutBinding dialogBinding;

    /**
     * If set before onCreateView, its root goes into the scroll view in place of getExtraLayoutId.
     */
    public ViewBinding contentBinding;

    public IOverScrollDecor overScrollDecor;

    public int getExtraLayoutId() {
        return 0;
    }

    @Override
    public boolean usesCustomLayout() {
        return true;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Valid only between onCreateView and clearViews, because the binding is null outside that
     * span.
     */
    public ScrollView getScrollView() {
        return dialogBinding.scrollView;
    }

    public  boolean isFullscreened() { return fullscreenHolder != null; }

    /**
     * The constraints are captured, the container is pinned to the top-left and sized to fill
     * the dialog, and the change is animated by a delayed transition. The transition must begin
     * before the constraints are applied, or the change happens without animation.
     */
    public final void applyFullscreenConstraints(Transition.TransitionListener listener) {
        ConstraintLayout layout = dialogBinding.getRoot();

        int id = dialogBinding.fullscreenContainer.getId();

        ConstraintSet constraints = new ConstraintSet();
        // The clone captures the container's current view-sized margins and size, and the lines
        // below then override them.
        constraints.clone(layout);
        constraints.constrainHeight(id, ViewGroup.LayoutParams.MATCH_PARENT);
        constraints.constrainWidth(id, ViewGroup.LayoutParams.MATCH_PARENT);
        constraints.setMargin(id, ConstraintSet.LEFT, 0);
        constraints.setMargin(id, ConstraintSet.START, 0);
        constraints.setMargin(id, ConstraintSet.TOP, 0);

        final TransitionSet transition = new AutoTransition();

        if (listener != null) transition.addListener(listener);
        // Both expansion and restore last 700 ms.
        transition.setDuration(700);

        TransitionManager.beginDelayedTransition(layout, transition);

        constraints.applyTo(layout);
    }

    public void fullscreenView(View view) {
        fullscreenViewWithListener(view, null);
    }

    /**
     * NOTE: Currently there is no support for fullscreening more than one view
     */
    public void fullscreenViewWithListener(View view, Transition.TransitionListener listener) {
        if (fullscreenHolder == null) {
            // The margins put the container over the view's on-screen spot. Example: scroll view
            // left 16 and top 100, view left 8 and top 600, scrollY 450. This gives leftMargin 24
            // and topMargin 250.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogBinding.fullscreenContainer.getLayoutParams();
            layoutParams.leftMargin = dialogBinding.scrollView.getLeft() + view.getLeft();
            layoutParams.topMargin = dialogBinding.scrollView.getTop() + view.getTop() - dialogBinding.scrollView.getScrollY(); //account for the current scroll offset

            layoutParams.width = view.getWidth();
            layoutParams.height = view.getHeight();

            dialogBinding.fullscreenContainer.setLayoutParams(layoutParams);

            ViewGroup parent = (ViewGroup) view.getParent();

            int index = parent.indexOfChild(view);

            ConstraintSet constraints = new ConstraintSet();
            // Cloned after the container's new params were set, so these saved constraints hold it
            // at the view's original spot and size. The restore animates back to them.
            constraints.clone((ConstraintLayout) this.getView());

            ViewGroup.LayoutParams viewLP = view.getLayoutParams();

            fullscreenHolder = new FullscreenedViewStateHolder(constraints, parent, index);

            parent.removeView(view);
            // A blank view with the same layout params keeps the parent's layout and the index in
            // place until restore.
            parent.addView(new View(getContext()), index, viewLP);

            ViewGroup.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogBinding.fullscreenContainer.addView(view, flParams);

            // Posted so the container is first laid out at the view's spot, giving the transition
            // a start state.
            dialogBinding.getRoot().post(() -> BaseInfiniteDialog.this.applyFullscreenConstraints(listener));
        } else {
            StateMessageThrower.throwStateMessage("Currently there is no support for more than one fullscreened view at time!");
        }
    }

    /**
     * Requires fullscreenHolder to be non-null. When the transition ends, the view is taken from
     * container child 0 and the placeholder at the saved index. The view goes back there with the
     * placeholder's params.
     */
    public void animateRestore(final OnTransitionEndListener additionalListener) {
        TransitionSet transition = new AutoTransition();
        transition.addListener(new OnTransitionEndListener() {
            @Override
            public void onTransitionEnd(Transition transition) {

                View currentView = BaseInfiniteDialog.this.dialogBinding.fullscreenContainer.getChildAt(0);

                int previousIndex = fullscreenHolder.childIndex;
                View placeholder = fullscreenHolder.parentLayout.getChildAt(previousIndex);

                ViewGroup.LayoutParams previousPosition = placeholder.getLayoutParams();

                fullscreenHolder.parentLayout.removeView(placeholder);

                BaseInfiniteDialog.this.dialogBinding.fullscreenContainer.removeView(currentView);
                fullscreenHolder.parentLayout.addView(currentView, previousIndex, previousPosition);

                fullscreenHolder = null;

                if (additionalListener != null) {
                    additionalListener.onTransitionEnd(transition);
                }
            }
        });
        transition.setDuration(700);

        ConstraintLayout layout = dialogBinding.getRoot();
        TransitionManager.beginDelayedTransition(layout, transition);

        // Applying the saved constraints after beginDelayedTransition animates the container back
        // to the view's spot.
        fullscreenHolder.constraints.applyTo(layout);
    }

    public void restoreFullscreen() {
        animateRestore(null);
    }

    @Override
    public int getDialogWidth() {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    public int getDialogHeight() {
        return -1;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.o1;
    }

    /**
     * Slides the root down by its own height over 300 ms, then calls the inherited dismiss only if
     * the fragment is still added. Exceptions from that call are swallowed.
     */
    @Override
    public void dismiss() {
        getView().animate().translationY(getView().getHeight()).setDuration(300).setListener(new OnAnimatorFinishedListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isAdded()) {
                    try {
                        BaseInfiniteDialog.super.dismiss();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        dialogBinding = InfiniteDialogLayoutBinding.inflate(inflater, container, false);
        // The value the superclass returns is discarded; this method returns the binding's root.
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup scrollView = dialogBinding.scrollView;
        if (contentBinding != null) {
            scrollView.addView(contentBinding.getRoot());
        } else if (getExtraLayoutId() > 0) {
            inflater.inflate(getExtraLayoutId(), scrollView, true);
        }

        // Points the inherited rootView at this dialog's own layout.
        rootView = dialogBinding.getRoot();

        setDismissOnOutsideTouch(true);
        setupViews();

        // The decorator gives the scroll view a vertical bounce when scrolled past either end.
        overScrollDecor = new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(dialogBinding.scrollView), 1.9f, 1.9f, -1.2f);

        setVerticalMargin(R.dimen.O2);
        setHorizontalMargin(R.dimen.O2);

        TooltipCompat.setTooltip(dialogBinding.closeButton, getString(R.string.o8));

        dialogBinding.closeButton.setOnClickListener(this::onCloseClicked);

        return dialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.setOnApplyWindowInsetsListener(dialogBinding.closeButton, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Only the first cutout rect is used. If it starts at the top-left corner, the
                // close button moves below it. For example, rect (0, 0, 120, 80) gives topMargin
                // 80; any other rect gives the default dimension. Insets are returned unchanged.
                if (insets.getDisplayCutout() != null) {
                    Rect safeInsets = insets.getDisplayCutout().getBoundingRects().get(0);

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                    final int defaultValue = getResources().getDimensionPixelSize(R.dimen.B0);
                    if (safeInsets.left == 0 && safeInsets.top == 0) {
                        params.topMargin = safeInsets.bottom;
                    } else {
                        params.topMargin = defaultValue;
                    }

                    view.setLayoutParams(params);
                }
                return insets;
            }
        });
    }

    @Override
    public void clearViews() {
        // The bindings are dropped after the superclass clears its views; getScrollView and the
        // fullscreen methods need a new onCreateView.
        super.clearViews();

        dialogBinding = null;
        contentBinding = null;
    }

}
