/*
 * Controls the top navigation bar with the project name, leave arrow, home pointer text, invite,
 * share and context-menu buttons. The constructor inflates the bar, measures the pointer and the
 * expanded invite part once, adds the bar to its parent and listens to its layout changes. On each
 * layout onLayoutChange adds up the widths and, until they fit, hides the pointer, collapses the
 * invite button and swaps the name box for a compact button. The project-name dialog is kept in
 * activeDialog so its anchor can follow whichever name view is shown. bind() sizes the bar and
 * square buttons from the item height and applies text style and size.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import com.evnenor.gui.dialogs.BaseDialog;
import popups.ProjectNameDialog;
import popups.ProjectNameDialogState;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnenor.gui.dialogs.ShareOptionsDialog;

import com.evnenor.core.ActivityInterfaceProvider;

import listeners.InviteListener;
import listeners.ProjectListener;
import listeners.ShareListener;

import com.evnenor.utility.ViewUtility;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.tooltips.TooltipCompat;

import androidx.fragment.app.FragmentManager;

import toolbars.BaseToolbarController;
import toolbars.DialogFeature;
import toolbars.NavigationBarState;
import toolbars.ProjectNameDismissListener;
import toolbars.ToolbarConfig;

public class NavigationBarController extends BaseToolbarController<NavigationBarState> implements View.OnLayoutChangeListener {

    public ProjectListener projectListener;
    public ShareListener shareListener;
    public InviteListener inviteListener;
    /** Runs the commands of the project menu that the editor opens from this bar. */
    public v5.ProjectMenuHost menuListener;

    public final FragmentManager fragmentManager;
    /**
     * pointerWidth and inviteButtonWidth are measured once in the constructor, so the fit check
     * uses them even while those views are hidden.
     */
    public final int pointerWidth;
    public final int inviteButtonWidth;
    /**
     * Not assigned within this class; its current value enters the width sum in onLayoutChange.
     */
    public int mExpandedTitleBoxWidth;
    /**
     * Last project-name dialog shown; showBubbleFor re-anchors it, and nothing here clears it.
     */
    public BaseDialog activeDialog;

    public TextView mHomeScreenPointerView;

    public ImageView mLeaveProjectArrowButton;

    public TextView mProjectNameTextView;

    public ViewGroup mWholeBarContainer;

    public ImageView mContextMenuButton;

    public View mLeaveProjectButton;

    public ImageView mShrankProjectDialogButton;

    public View mProjectNameContainer;

    public ViewGroup mInviteButton;

    public View mShareButton;

    public View mExpandedInviteButtonPart;

    public void onInviteButtonClick() {
        // Invites are requested only while a project is open.
        if (ActivityInterfaceProvider.getInstance().getProject() != null) {
            projectListener.onInviteRequested();
        }
    }

    public boolean onInviteButtonLongClick() {
        inviteListener.onInviteLongClick();
        // Returning true consumes the long click so no normal click follows.
        return true;
    }

    public boolean onShareButtonLongClick() {
        shareListener.onShareLongClick();
        return true;
    }

    public void onProjectNameClick(View v) {
        projectListener.onProjectNameClick(v);
    }

    public void onQuitProjectButtonClick() {
        projectListener.onLeaveProject();
    }

    public void onContextMenuButton() {
        projectListener.onContextMenuClick(mContextMenuButton);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Counts everything at full size, using the fixed measured widths, so each run starts from
        // the fully expanded bar; the invite button needs at least one child.
        int size = mLeaveProjectArrowButton.getWidth() +
            pointerWidth +
            mExpandedTitleBoxWidth +
            // Invite expanded
            mInviteButton.getChildAt(0).getWidth() +
            inviteButtonWidth +
            mShareButton.getWidth() +
            mContextMenuButton.getWidth();

        int available = mWholeBarContainer.getWidth();
        // First step drops the pointer. Example: available 600, size 700, pointerWidth 80 leaves
        // 620, still too wide; the invite step then removes, say, 50 for 570, so the name box
        // stays visible.
        if (size > available) {
            if (ViewUtility.isViewVisible(mHomeScreenPointerView)) {
                mHomeScreenPointerView.setVisibility(View.GONE);
                mLeaveProjectButton.requestLayout();
            }
            // Subtracted even when the pointer was already hidden, since its width is a fixed
            // measurement.
            size -= pointerWidth;
        } else {
            if (mHomeScreenPointerView.getVisibility() != View.VISIBLE) {
                mHomeScreenPointerView.setVisibility(View.VISIBLE);
            }
        }
        if (size > available) {
            // Second step collapses the invite button to its compact part.
            size -= inviteButtonWidth;
            if (!isInviteCollapsed()) {
                mExpandedInviteButtonPart.setVisibility(View.GONE);
                mInviteButton.requestLayout();
            }
        } else {
            if (isInviteCollapsed()) {
                mExpandedInviteButtonPart.setVisibility(View.VISIBLE);
            }
        }
        if (size > available) {
            // Last step swaps the name container's layout width for the compact button's width.
            size = size - mProjectNameContainer.getLayoutParams().width + mShrankProjectDialogButton.getWidth();
            if (!ViewUtility.isViewVisible(mShrankProjectDialogButton)) {
                mShrankProjectDialogButton.setVisibility(View.VISIBLE);
                // Any open name dialog moves its anchor to the compact button that is now shown.
                showBubbleFor(mShrankProjectDialogButton);
                mProjectNameContainer.setVisibility(View.GONE);
            }
        } else {
            if (!ViewUtility.isViewVisible(mProjectNameContainer)) {
                mProjectNameContainer.setVisibility(View.VISIBLE);
                // Showing the full name box again moves the dialog anchor back to it.
                showBubbleFor(mProjectNameContainer);
                mShrankProjectDialogButton.setVisibility(View.GONE);
            }
        }
        if (size > available) {
            NavigationBarController.class.getName();
        }
    }

    public final void showBubbleFor(View view) {
        // Without an open dialog there is nothing to re-anchor.
        if (activeDialog != null) {
            activeDialog.setAnchorView(view);
            activeDialog.refreshAnchor();
        }
    }

    public void showProjectNameDialog(View v, boolean allowEdit, boolean allowSave, boolean allowDiscard) {
        // The anchor view stays selected until the dismiss listener, which receives it, handles
        // dismissal.
        v.setSelected(true);
        ProjectNameDialog dialog = new ProjectNameDialog();
        String currentName = mProjectNameTextView.getText().toString();

        ProjectNameDialogState dialogState = dialog.state;
        dialogState.name = currentName;
        // The name is copied into the input field only if the state already holds one.
        EditText nameInput = dialogState.nameInput;
        if (nameInput != null) {
            nameInput.setText(dialogState.name);
        }
        dialogState.allowEdit = allowEdit;
        dialogState.allowSave = allowSave;
        dialogState.allowDiscard = allowDiscard;
        dialog.enterAnimationRes = 2130772006;
        dialog.anchorPoint = null;
        dialog.anchorView = v;
        // Style 0 is DialogFragment's normal style, combined with a full-screen theme without a
        // title bar.
        dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.listener = inviteListener;
        dialog.dismissListener = new ProjectNameDismissListener(this, v);
        // Save and discard are offered only when the bar's config lists that feature.
        if (((ToolbarConfig) mSettings).features.contains(DialogFeature.ProjectSavesAndDiscard)) {
            dialog.state.featuresOverride = DialogFeature.ProjectSavesAndDiscard;
        }
        dialog.show(fragmentManager, null);
        // Kept so layout changes can move the dialog's anchor between name views.
        activeDialog = dialog;
    }

    public NavigationBarController(Context context, ViewGroup parent, LayoutInflater inflater, FragmentManager fragmentManager) {
        // Inflated without attaching, measured while still detached, then added to parent by hand.
        final ViewGroup container = (ViewGroup) inflater.inflate(2131493097, parent, false);
        ButterKnife.bind(this, container);
        // Get view with for bounds checks
        mHomeScreenPointerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pointerWidth = mHomeScreenPointerView.getMeasuredWidth();
        mExpandedInviteButtonPart.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        inviteButtonWidth = mExpandedInviteButtonPart.getMeasuredWidth();

        parent.addView(container);
        this.fragmentManager = fragmentManager;
        // Every layout of the whole bar reruns the fit check.
        mWholeBarContainer.addOnLayoutChangeListener(this);
    }

    @Override
    public View getToolbarView() {
        return mWholeBarContainer;
    }

    @Override
    public void bind(NavigationBarState state) {
        // The state must also be a ToolbarConfig; its item height becomes the bar height and the
        // width of each square button, animated over 300 ms.
        super.bind(state);
        int itemHeight = ((ToolbarConfig) state).itemHeight;
        ViewUtility.animateHeight(mWholeBarContainer, itemHeight, 300);
        ViewUtility.animateWidth(mShrankProjectDialogButton, itemHeight, 300);
        ViewUtility.animateWidth(mShareButton, itemHeight, 300);
        ViewUtility.animateWidth(mContextMenuButton, itemHeight, 300);
        ViewUtility.animateWidth(mLeaveProjectArrowButton, itemHeight, 300);
        mProjectNameTextView.setTypeface(null, state.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        mHomeScreenPointerView.setTypeface(null, state.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        int textSize = state.getTextSize();
        // Text size is taken as pixels, not scaled units.
        mProjectNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mHomeScreenPointerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public boolean isShareAndMenuVisible() {
        return ViewUtility.isViewVisible(mShareButton) && ViewUtility.isViewVisible(mContextMenuButton);
    }

    public final boolean isInviteCollapsed() {
        // Only GONE counts as collapsed; INVISIBLE still counts as expanded.
        return mExpandedInviteButtonPart.getVisibility() == View.GONE;
    }

    /** After a save: the project name box, where this bar offers saving, gets the save tooltip (as the newer bar's save button). */
    public void showSaveTooltip() {
        TooltipCompat.setTooltip(mProjectNameContainer, mProjectNameContainer.getContext().getString(R.string.tooltip_save));
    }

    public void setProjectName(String projectName) {
        mProjectNameTextView.setText(projectName);
        // Asks for a new layout so the bar is measured with the new text.
        mProjectNameTextView.requestLayout();
    }

    public void onShareButtonClick() {
        mShareButton.setSelected(true);
        ShareOptionsDialog sod = new ShareOptionsDialog();
        sod.enterAnimationRes = 2130772006;
        sod.anchorPoint = null;
        sod.anchorView = mShareButton;
        sod.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
        // The share dialog is not stored in activeDialog, so layout changes never re-anchor it;
        // the share button stays selected until it is dismissed.
        sod.dismissListener = dialog -> mShareButton.setSelected(false);
        sod.show(fragmentManager, null);
    }
}
