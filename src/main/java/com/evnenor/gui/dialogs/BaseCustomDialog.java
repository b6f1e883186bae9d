/*
 * Base for anchored dialogs that draw an arrow toward their anchor. When the anchor layout gets
 * smaller than a minimum size, they switch to a compact container with no arrow. The subclass
 * picks the arrow side through getArrowPosition, which is stored in arrowPosition. refreshAnchor,
 * applyArrowPosition and buildLayoutParams turn that side into margins, gravity and anchor gravity
 * for the CustomBaseDialogLayout, adding a gap that depends on the project editor mode and the
 * user workspace. After placement, onPositioned checks which side of the anchor the dialog
 * actually landed on, then flips or hides the arrow and re-measures its margin. onAttach must run
 * before any layout params are built, and onDismiss drops the arrow layout so later refreshes skip
 * it.
 */
package com.evnenor.gui.dialogs;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.NonNull;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.CustomBaseDialogLayout.ArrowPosition;
import com.evnenor.gui.views.CustomBaseDialogLayout.ArrowSidePosition;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode;
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace;

import dagger.hilt.android.EntryPointAccessors;

public abstract class BaseCustomDialog extends BaseDialog implements View.OnLayoutChangeListener
{
    /**
     * Base spacing in pixels from dimension U0, set in onAttach. It fills in any padding side
     * given as -1 and is added to the anchor gap.
     */
    public int margin;
    /**
     * Arrow layout. It is null in compact mode and after dismiss, and methods touch it only when
     * it is non-null.
     */
    public CustomBaseDialogLayout dialogLayout;
    /**
     * Per-side margins copied into every LayoutParams built by buildLayoutParams. Null until
     * onAttach.
     */
    public Rect contentPadding;
    /**
     * Arrow size passed to initPaints. When null, createDialogLayout uses getDefaultWidth instead.
     */
    public Integer customArrowMargin;
    /**
     * Compact-mode root built by inflateCompactContainer. It is set to null when compact mode
     * ends.
     */
    public ViewGroup containerView;
    public boolean paddingDisabled = false;
    /**
     * Anchor view set aside while in compact mode and handed back by createDialogLayout.
     */
    public View contentView;
    public boolean compactMode = false;
    /**
     * Thresholds that onLayoutChange compares against the anchor layout size. While they stay
     * negative, no non-negative width or height counts as too small.
     */
    public int minWidth = -122;
    public int minHeight = -122;

    public ArrowPosition arrowPosition = ArrowPosition.NONE;
    /**
     * Both services come from the Hilt entry point of the application instance at construction, so
     * the application must already exist when a dialog is created.
     */
    public final IProjectEditor projectEditor = EntryPointAccessors.fromApplication(ExplainApplication.instance,
            InjectionEntryPoint.class).getProjectEditor();
    public final IWhiteboardSdk whiteboardSdk = EntryPointAccessors.fromApplication(ExplainApplication.instance,
            InjectionEntryPoint.class).getWhiteboardSdk();

    /**
     * Re-reads the subclass arrow position and rebuilds the layout params before the base refresh.
     * This undoes any arrow flip or hide made in onPositioned. In compact mode only the base
     * refresh runs.
     */
    @Override
    public void refreshAnchor()
    {
        if (dialogLayout != null)
        {
            applyArrowPosition(getArrowPosition());
        }

        super.refreshAnchor();
    }

    /**
     * Picks the root for the current mode. Each branch builds a new view, so calling this again
     * replaces the previous root.
     */
    @NonNull
    @Override
    public ViewGroup createBackgroundLayout()
    {
        if (compactMode)
        {
            inflateCompactContainer();
            return containerView;
        }
        else
        {
            createDialogLayout();
            return dialogLayout;
        }
    }

    /**
     * In compact mode the root fills the parent. The arrow layout wraps its content and is placed
     * by buildLayoutParams.
     */
    @NonNull
    @Override
    public AnchorLayout.LayoutParams createLayoutParams()
    {
        if (dialogLayout == null)
        {
            return new AnchorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        final ArrowPosition arrowPosition = this.arrowPosition;
        final ArrowSidePosition arrowSidePosition = getResolvedArrowSide();
        return buildLayoutParams(arrowPosition, arrowSidePosition);
    }

    /**
     * Only createDialogLayout reads this flag, so it takes effect only if called before the arrow
     * layout is built.
     */
    public void disablePadding()
    {
        paddingDisabled = true;
    }

    /**
     * Starts from contentPadding, adds a gap on the arrow side, sets gravity to the side opposite
     * the arrow, and sets anchor gravity from the arrow side. With padding 16, margin 16 and a
     * mode gap of 40, a LEFT arrow gives leftMargin 16 + 40 + 16 = 72 and gravity RIGHT. NONE
     * keeps the plain padding and sets no gravity. CENTER leaves anchor gravity unset.
     */
    @NonNull
    public AnchorLayout.LayoutParams buildLayoutParams(ArrowPosition arrowPosition, ArrowSidePosition arrowSidePosition)
    {
        final AnchorLayout.LayoutParams layoutParams = new AnchorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = contentPadding.left;
        layoutParams.topMargin = contentPadding.top;
        layoutParams.rightMargin = contentPadding.right;
        layoutParams.bottomMargin = contentPadding.bottom;
        // distance kept between the dialog and its anchor on the arrow side
        int offset = 0;
        IProjectEditor.State projectState = projectEditor.getStore().getValue();
        // In camera mode the gap clears the view e3 plus dimension c1, and stays 0 when there is
        // no activity. In the other modes it depends only on whether the user workspace is Simple.
        if (projectState.getMode() == ProjectEditionMode.Camera)
        {
            if (getActivity() != null)
            {
                final View topBar = getActivity().findViewById(R.id.e3);
                offset = topBar.getHeight() + getResources().getDimensionPixelSize(R.dimen.c1);
            }
        } else {
            if (whiteboardSdk.getSettings().getStore().getValue().getUserWorkspace() == UserWorkspace.Simple) {
                offset = getResources().getDimensionPixelSize(R.dimen.z1);
            } else {
                offset = getResources().getDimensionPixelSize(R.dimen.H);
            }
        }

        // margin is added in every mode, including the camera case with no activity.
        offset += margin;
        switch (arrowPosition)
        {
            case LEFT:
                layoutParams.leftMargin += offset;
                break;

            case RIGHT:
                layoutParams.rightMargin += offset;
                break;

            case TOP:
                layoutParams.topMargin += offset;
                break;

            case BOTTOM:
                layoutParams.bottomMargin += offset;
                break;
        }
        switch (arrowPosition)
        {
            case LEFT:
                layoutParams.gravity = Gravity.RIGHT;
                break;

            case RIGHT:
                layoutParams.gravity = Gravity.LEFT;
                break;

            case TOP:
                layoutParams.gravity = Gravity.BOTTOM;
                break;

            case BOTTOM:
                layoutParams.gravity = Gravity.TOP;
                break;
        }
        switch (arrowSidePosition)
        {
            case START:
                layoutParams.setAnchorGravity(Gravity.START);
                break;

            case END:
                layoutParams.setAnchorGravity(Gravity.END);
                break;
        }
        return layoutParams;
    }

    /**
     * The current anchor view is moved into contentView before the anchor is cleared, so
     * createDialogLayout can restore it when compact mode ends. The container is inflated without
     * a parent, and its Z9 child closes the dialog.
     */
    public void inflateCompactContainer()
    {
        containerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.k, null);
        contentView = anchorView;
        setAnchorView(null);
        refreshAnchor();
        containerView.findViewById(R.id.Z9).setOnClickListener(this::onCloseClicked);
    }

    /**
     * Builds a new arrow layout with the arrow hidden. Its paints are sized from customArrowMargin
     * or getDefaultWidth, and the stored arrowPosition is applied without animation. The layout's
     * own arrow side is fixed to START, while placement relative to the anchor still comes from
     * buildLayoutParams.
     */
    public void createDialogLayout()
    {
        dialogLayout = new CustomBaseDialogLayout(getActivity());
        dialogLayout.hideArrow();

        final int customMargin = customArrowMargin != null ? customArrowMargin : getDefaultWidth();
        dialogLayout.initPaints(customMargin, getArrowColor());
        setArrowPosition(arrowPosition, false);
        dialogLayout.setArrowSidePosition(CustomBaseDialogLayout.ArrowSidePosition.START);

        final LayoutTransition layoutTransition = dialogLayout.getLayoutTransition();
        if (layoutTransition != null)
        {
            // CHANGING makes size changes of the layout animate, not only children being added or
            // removed.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        }

        if (paddingDisabled)
        {
            dialogLayout.setPadding(0);
        }

        // Restores the anchor saved by inflateCompactContainer when leaving compact mode.
        if (contentView != null)
        {
            setAnchorView(contentView);
        }
    }

    /**
     * Arrow size passed to initPaints when no customArrowMargin is set.
     */
    public abstract int getDefaultWidth();

    /**
     * Resolves a Material theme attribute against the current context. requireContext throws when
     * the fragment is not attached.
     */
    public int getArrowColor()
    {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.m);
    }

    /**
     * When boolean resource a is true and arrowPosition reports vertical, START and END swap.
     * CENTER and any other side pass through. It reads the arrowPosition field, so callers must
     * set that first.
     */
    @NonNull
    public final ArrowSidePosition getResolvedArrowSide()
    {
        final ArrowSidePosition arrowSidePosition = getDefaultArrowSide();
        final Resources resources = getResources();
        if (resources.getBoolean(R.bool.a) && arrowPosition.isVertical())
        {
            if (arrowSidePosition == ArrowSidePosition.START)
            {
                return ArrowSidePosition.END;
            }
            else if (arrowSidePosition == ArrowSidePosition.END)
            {
                return ArrowSidePosition.START;
            }
        }

        return arrowSidePosition;
    }

    /**
     * Returns the arrow layout, or the compact container when the arrow layout is null.
     */
    public ViewGroup getActiveView()
    {
        return dialogLayout == null ? containerView : dialogLayout;
    }

    /**
     * Arrow side wanted by the subclass. It is read in onCreateView and on every refreshAnchor
     * while an arrow layout exists.
     */
    public abstract ArrowPosition getArrowPosition();

    public ArrowSidePosition getDefaultArrowSide()
    {
        return ArrowSidePosition.CENTER;
    }

    /**
     * Only the arrow layout is checked. For a horizontal arrow, a dialog fully left of the anchor
     * gets LEFT and one fully right gets RIGHT, and vertical works the same with TOP and BOTTOM.
     * Any overlap, or an arrow already at NONE, gives NONE. NONE is neither horizontal nor
     * vertical, so once hidden the arrow stays hidden until refreshAnchor restores the subclass
     * position.
     */
    @Override
    public void onPositioned(@NonNull View view, @NonNull Rect dialogBounds, @NonNull Rect anchorBounds)
    {
        if (dialogLayout != null && view == dialogLayout)
        {
            final CustomBaseDialogLayout.ArrowPosition newArrowPosition;
            CustomBaseDialogLayout.ArrowPosition defaultPosition = CustomBaseDialogLayout.ArrowPosition.NONE;

            if (arrowPosition.isHorizontal())
            {
                if (dialogBounds.right <= anchorBounds.left)
                {
                    newArrowPosition = CustomBaseDialogLayout.ArrowPosition.LEFT;
                }
                else if (dialogBounds.left >= anchorBounds.right)
                {
                    newArrowPosition = CustomBaseDialogLayout.ArrowPosition.RIGHT;
                }
                else
                {
                    newArrowPosition = defaultPosition;
                }
            }
            else if (arrowPosition.isVertical())
            {
                if (dialogBounds.bottom <= anchorBounds.top)
                {
                    newArrowPosition = CustomBaseDialogLayout.ArrowPosition.TOP;
                }
                else if (dialogBounds.top >= anchorBounds.bottom)
                {
                    newArrowPosition = CustomBaseDialogLayout.ArrowPosition.BOTTOM;
                }
                else
                {
                    newArrowPosition = defaultPosition;
                }
            }
            else
            {
                newArrowPosition = defaultPosition;
            }

            // A hidden arrow uses margin as the anchor offset, and a visible one uses none. The
            // change is animated.
            if (arrowPosition != newArrowPosition)
            {
                AnchorLayout.LayoutParams layoutParams = (AnchorLayout.LayoutParams) view.getLayoutParams();
                if (newArrowPosition == defaultPosition)
                {
                    layoutParams.setAnchorOffset(margin);
                }
                else
                {
                    layoutParams.setAnchorOffset(0);
                }

                setArrowPosition(newArrowPosition, true);
            }

            switch (arrowPosition)
            {
                case LEFT:
                case RIGHT:
                {
                    // The margin runs from the anchor top to the dialog centre: a dialog centre y
                    // of 300 and an anchor top of 260 give 40. It is set only when it differs, so
                    // a repeated pass with the same bounds changes nothing.
                    final int arrowMargin = dialogBounds.centerY() - anchorBounds.top;
                    if (arrowMargin != dialogLayout.getArrowMargin())
                    {
                        dialogLayout.setCustomArrowMargin(arrowMargin);
                    }
                    break;
                }

                case TOP:
                case BOTTOM:
                {
                    // Same measurement along x, from the anchor left edge to the dialog centre.
                    final int arrowMargin = dialogBounds.centerX() - anchorBounds.left;
                    if (arrowMargin != dialogLayout.getArrowMargin())
                    {
                        dialogLayout.setCustomArrowMargin(arrowMargin);
                    }
                    break;
                }
            }
        }

        super.onPositioned(view, dialogBounds, anchorBounds);
    }

    /**
     * Method-reference target for the compact container's close control.
     */
    public final void onCloseClicked(View view)
    {
        dismiss();
    }

    /**
     * Returns true whenever the base class asks to reposition, even when there is no arrow layout
     * to post the retry on. Any other action returns false.
     */
    public final boolean handlePositionFailure(Rect anchorBounds)
    {
        if (getPositionFailAction(anchorBounds) == IPositionFailListener.Action.Reposition)
        {
            if (dialogLayout != null)
            {
                // refresh the anchor again later, which recreates the layout parameters
                dialogLayout.post(this::refreshAnchor);
            }

            return true;
        }

        return false;
    }

    /**
     * setArrowPosition runs first because getResolvedArrowSide reads the field. The new params
     * then take effect through requestLayout.
     */
    public final void applyArrowPosition(ArrowPosition position)
    {
        setArrowPosition(position, false);
        if (dialogLayout != null)
        {
            final AnchorLayout.LayoutParams layoutParams = buildLayoutParams(position, getResolvedArrowSide());
            dialogLayout.setLayoutParams(layoutParams);
            dialogLayout.requestLayout();
        }
    }

    /**
     * The size is stored so a later createDialogLayout uses it too, and a live layout repaints at
     * once.
     */
    public void setArrowSize(int customMargin)
    {
        customArrowMargin = customMargin;
        if (dialogLayout != null)
        {
            dialogLayout.initPaints(customMargin, getArrowColor());
        }
    }

    /**
     * The field is updated in every case, so a position set before the layout exists is applied
     * when createDialogLayout runs.
     */
    public final void setArrowPosition(ArrowPosition position, boolean animate)
    {
        arrowPosition = position;
        if (dialogLayout != null)
        {
            dialogLayout.setArrowPosition(position, animate);
        }
    }

    /**
     * -1 on any side means margin: (-1, 0, -1, 8) with margin 16 gives (16, 0, 16, 8). Before
     * onAttach margin is still 0, and onAttach then resets the padding to a uniform margin. With a
     * live layout, refreshAnchor rebuilds the params so the new padding applies.
     */
    public void setContentPadding(int left, int top, int right, int bottom)
    {
        if (left == -1)
        {
            left = margin;
        }
        if (top == -1)
        {
            top = margin;
        }
        if (right == -1)
        {
            right = margin;
        }
        if (bottom == -1)
        {
            bottom = margin;
        }

        contentPadding = new Rect(left, top, right, bottom);
        if (dialogLayout != null)
        {
            refreshAnchor();
        }
    }

    /**
     * Sets the base spacing and the uniform default padding, which buildLayoutParams needs.
     */
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        margin = context.getResources().getDimensionPixelSize(R.dimen.U0);
        contentPadding = new Rect(margin, margin, margin, margin);
    }

    /**
     * arrowPosition is taken from the subclass before the base view is created. The listener is
     * added afterwards, once anchorLayout exists, so its size changes drive onLayoutChange.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        arrowPosition = getArrowPosition();
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        anchorLayout.addOnLayoutChangeListener(this);

        return view;
    }

    /**
     * Dropping the arrow layout makes later refreshAnchor, setArrowPosition, setArrowSize and
     * setContentPadding calls skip view work.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        dialogLayout = null;
    }

    /**
     * Acts only when the too-small test disagrees with the current mode. With minWidth 400, a
     * width drop from 500 to 350 enters compact mode, and a later rise to 450 leaves it. The old
     * root is set to null before buildLayout, so getActiveView and refreshAnchor see the new mode.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        final int oldWidth = oldRight - oldLeft;
        final int oldHeight = oldBottom - oldTop;
        final int width = right - left;
        final int height = bottom - top;

        // if the size has changed, switch between the compact and the arrow layout
        if (width != oldWidth || height != oldHeight)
        {
            final boolean tooSmall = width < minWidth || height < minHeight;
            if (tooSmall && !compactMode)
            {
                compactMode = true;
                dialogLayout = null;
                buildLayout();
                refreshAnchor();
            }
            else if (!tooSmall && compactMode)
            {
                compactMode = false;
                containerView = null;
                buildLayout();
                refreshAnchor();
            }
        }
    }

    /**
     * Handles placement failures of the arrow layout only. The required bounds are passed on as
     * the bounds given to getPositionFailAction.
     */
    @Override
    public boolean onPlacementFailed(@NonNull View view, @NonNull Rect initialBounds, @NonNull Rect requiredBounds, @NonNull Rect maxAvailableBounds)
    {
        if (dialogLayout != null && view == dialogLayout)
        {
            return handlePositionFailure(requiredBounds);
        }
        return false;
    }

    /**
     * Chooses the exit animation from the arrow position and the resolved arrow side. NONE, or any
     * side not matched, falls back to C.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public @AnimatorRes @AnimRes
    int getExitAnimationRes()
    {
        final CustomBaseDialogLayout.ArrowPosition arrowPosition = this.arrowPosition;
        final CustomBaseDialogLayout.ArrowSidePosition arrowSidePosition = getResolvedArrowSide();
        switch (arrowPosition)
        {
            case TOP:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.J;

                    case START:
                        return R.anim.L;

                    case END:
                        return R.anim.K;
                }
                break;
            }

            case RIGHT:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.G;

                    case START:
                        return R.anim.I;

                    case END:
                        return R.anim.H;
                }
                break;
            }

            case BOTTOM:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.z;

                    case START:
                        return R.anim.B;

                    case END:
                        return R.anim.A;
                }
                break;
            }

            case LEFT:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.D;

                    case START:
                        return R.anim.F;

                    case END:
                        return R.anim.E;
                }
                break;
            }
        }

        return R.anim.C;
    }

    /**
     * Same selection as getExitAnimationRes but from the enter set, with p as the fallback.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public @AnimatorRes @AnimRes
    int getEnterAnimationRes()
    {
        final CustomBaseDialogLayout.ArrowPosition arrowPosition = this.arrowPosition;
        final CustomBaseDialogLayout.ArrowSidePosition arrowSidePosition = getResolvedArrowSide();
        switch (arrowPosition)
        {
            case TOP:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.w;

                    case START:
                        return R.anim.y;

                    case END:
                        return R.anim.x;
                }
                break;
            }

            case RIGHT:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.t;

                    case START:
                        return R.anim.v;

                    case END:
                        return R.anim.u;
                }
                break;
            }

            case BOTTOM:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.m;

                    case START:
                        return R.anim.o;

                    case END:
                        return R.anim.n;
                }
                break;
            }

            case LEFT:
            {
                switch (arrowSidePosition)
                {
                    case CENTER:
                        return R.anim.q;

                    case START:
                        return R.anim.s;

                    case END:
                        return R.anim.r;
                }
                break;
            }
        }

        return R.anim.p;
    }
}
