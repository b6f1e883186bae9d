package com.evnenor.foldabletoolbars;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.CustomSizeCompoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Template-method fragment responsible for hosting a collapsible toolbar and the extension dialog.
 */
public abstract class FoldableToolbarFragment extends Fragment implements View.OnClickListener {


    /**
     * Dialog anchored to the collapsible toolbar used to surface grouped actions.
     */
    public static class ToolbarExtensionDialog extends BaseCustomDialog implements View.OnClickListener {


        /**
         * Null when the dialog is recreated by the system, because setOwner was never called.
         */
        public View contentView;
        public FoldableToolbarFragment owner;

        /**
         * Reveal the dialog
         */
        @Override
        public int getEnterAnimationRes() {
            // Enter and exit are swapped on purpose relative to the owner's getters; keep the pair
            // consistent with them.
            return owner.getExitAnimRes();
        }

        /**
         * Dismiss the dialog
         */
        @Override
        public int getExitAnimationRes() {
            return owner.getEnterAnimRes();
        }


        /**
         * @return the background color for the dialog
         */
        @Override
        public int getDefaultWidth() {
            // Supplies the owner's background color through the width hook.
            return owner.getDialogBackground();
        }

        /**
         * @return XML layout resource for the extension dialog content.
         */
        @Override
        public int getLayoutId() {
            return R.layout.E0;
        }

        /**
         * @return height of the dialog
         */
        @Override
        public int getContentHeight() {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        /**
         * @return width of the dialog
         */
        @Override
        public int getContentWidth() {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        /**
         * @return the side from which arrow is pointing at the view
         */
        @Override
        public CustomBaseDialogLayout.ArrowSidePosition getDefaultArrowSide() {
            return owner.getArrowSidePosition();
        }

        /**
         * @return position of the arrow
         */
        @Override
        public CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
            return owner.getArrowPosition();
        }

        /**
         * Dismisses the dialog when it has no owner, e.g. after being recreated.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // A recreated dialog has no owner to fill it, so it closes itself.
            if (owner == null) {
                dismiss();
            }
        }

        /**
         * Handles clicks by forwarding them to the owner and dismissing if appropriate.
         */
        @Override
        public void onClick(View view) {
            owner.onToolbarItemClicked(view);
            if (owner.shouldDismissOnClick()) {
                dismiss();
            }
        }

        /**
         * Inflates the dialog and populates it if an owner is available.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (owner == null) {
                // Placeholder view so the dialog can be created and then dismissed without
                // touching owner.
                contentView = new View(getContext());
            } else {
                disablePadding();
                // Must come before populateDialog, which looks up anchorLayout and
                // backgroundLayout.
                contentView = super.onCreateView(inflater, container, savedInstanceState);
                owner.onDialogShowing();
                populateDialog();
            }
            return contentView;
        }

        /**
         * Notifies the owner once the dialog content has been laid out.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Posted so onDialogReady runs after the first layout pass.
            contentView.post(this::runPostLayout);
        }



        /**
         * Sets the owning host.
         */
        public void setOwner(FoldableToolbarFragment owner) {
            this.owner = owner;
        }

        /**
         * Creates and adds each tappable view inside the extension dialog.
         */
        public final void addToolbarItems() {
            // A null hidden list is treated as empty.
            int[] hiddenIds = owner.getHiddenViewIds();
            if (hiddenIds == null) {
                hiddenIds = new int[0];
            }
            int[] itemIds = owner.getItemIds();
            int[] labelRes = owner.getLabelResIds();
            int[] iconRes = owner.getIconResIds();
            Point iconSize = owner.getIconSize();
            int[] backgroundIds = owner.getBackgroundIds();
            int iconPadding = getResources().getDimensionPixelSize(R.dimen.h0);
            int textPadding = getResources().getDimensionPixelSize(R.dimen.i0);
            int itemHeight = getResources().getDimensionPixelSize(R.dimen.g0);
            ColorStateList colorStateList = AppCompatResources.getColorStateList(requireContext(), owner.getTintColorRes());
            FragmentActivity context = getActivity();
            if (itemIds == null) {
                return;
            }
            // labelRes, iconRes and backgroundIds are indexed by i, so they must be at least as
            // long as itemIds.
            for (int i = 0; i < itemIds.length; i += 1) {
                if (containsId(hiddenIds, itemIds[i])) {
                    continue;
                }
                View button;
                ViewGroup.LayoutParams layoutParams;
                // A positive label gives a text row spanning the width; otherwise the item is a
                // square icon of itemHeight.
                if (labelRes != null && labelRes[i] > 0) {
                    CustomSizeCompoundTextView text = new CustomSizeCompoundTextView(getActivity());
                    text.setDrawableSizeAndResources(iconSize.x, iconSize.y, false, iconRes[i], 0, 0, 0);
                    text.setMinWidth(itemHeight);
                    text.setText(labelRes[i]);
                    text.setCompoundDrawablePadding(iconPadding);
                    text.setPadding(textPadding, textPadding, textPadding + iconPadding, textPadding);
                    text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    text.setTextColor(colorStateList);
                    button = text;
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                } else {
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(iconRes[i]);
                    owner.applyIconPadding(icon);
                    button = icon;
                    layoutParams = new ViewGroup.LayoutParams(itemHeight, itemHeight);
                }

                button.setId(itemIds[i]);
                button.setOnClickListener(this);
                if (backgroundIds == null) {
                    // Index i counts hidden items too, so when the first item is hidden, no
                    // visible item gets the top background.
                    if (i == 0 && anchorLayout.findViewById(R.id.Na).getVisibility() != View.VISIBLE) {
                        button.setBackgroundResource(R.drawable.g2);
                    } else if (i == itemIds.length - 1) {
                        button.setBackgroundResource(R.drawable.f2);
                    } else {
                        button.setBackgroundResource(R.drawable.e2);
                    }
                } else {
                    button.setBackgroundResource(backgroundIds[i]);
                }
                // Items are added after the container's first child, which rebuildItems keeps.
                ViewGroup group = backgroundLayout.findViewById(R.id.z);
                group.addView(button, layoutParams);
            }
        }

        /**
         * Returns whether the array contains the given id.
         */
        public final boolean containsId(int[] haystack, int needle) {
            for (int id : haystack) {
                if (id == needle) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Clears the existing toolbar items and repopulates them for the current owner configuration.
         */
        public void rebuildItems() {
            ViewGroup buttonContainer = backgroundLayout.findViewById(R.id.z);
            // Stops at index 1, so child 0 survives while the added items are removed.
            for (int i = buttonContainer.getChildCount() - 1; i > 0; i -= 1) {
                buttonContainer.removeViewAt(i);
            }
            populateDialog();
        }

        public void setDialogHeight(int height) {
            TextView title = anchorLayout.findViewById(R.id.Na);
            // Zero or negative keeps the layout's own height.
            if (height > 0) {
                title.getLayoutParams().height = height;
            }
        }

        /**
         * Sets the title shown at the top of the dialog and toggles the title section visibility.
         */
        public void setDialogTitle(String title) {
            TextView titleView = anchorLayout.findViewById(R.id.Na);
            // Null or empty hides the title and leaves the old text in place.
            if (title == null || title.isEmpty()) {
                titleView.setVisibility(View.GONE);
                return;
            }
            titleView.setText(title);
            titleView.setTextColor(requireContext().getColor(owner.getTitleColorRes()));
            titleView.setBackgroundResource(owner.getTitleBackgroundRes());
            titleView.setVisibility(View.VISIBLE);
        }

        /**
         * Highlights items that are currently part of the collapsed toolbar.
         */
        public void updateSelection() {
            List<Integer> selectedIds = owner.getSelectedIds();
            int[] itemIds = owner.getItemIds();
            if (itemIds == null) {
                return;
            }
            for (int itemId : itemIds) {
                View itemView = anchorLayout.findViewById(itemId);
                if (itemView != null) {
                    // The dialog item's selection mirrors the owner's selected id list.
                    boolean isSelected = selectedIds.contains(itemId);
                    owner.setViewSelected(itemView, isSelected);
                }
            }
        }

        /**
         * Fills the dialog contents from the owner and updates interactive state.
         */
        private void populateDialog() {
            setDialogTitle(owner.getTitle());
            setDialogHeight(getDialogHeightOf(owner));
            addToolbarItems();
            updateSelection();
            List<Integer> extraIds = owner.getExtraIds();
            // Extra ids are disabled, not hidden; ids that are absent are skipped.
            for (int extraId : extraIds) {
                View view = anchorLayout.findViewById(extraId);
                if (view == null) {
                    continue;
                }
                view.setEnabled(false);
            }
        }

        private void runPostLayout() {
            owner.onDialogReady();
        }
    }

    /**
     * Selected item ids; add and remove keep it free of duplicates and of the toggle id.
     */
    public final List<Integer> toolbarIds = new ArrayList<>();
    public final List<Integer> extraIds = new ArrayList<>();
    public String title = "";
    public ToolbarExtensionDialog toolbarDialog;
    /**
     * container which will hold the UI
     */
    public ViewGroup container;

    /**
     * root view of the UI
     */
    public View rootView;
    /**
     * If want to show a custom dialog height, must set to a value > 0
     */
    public int dialogHeight = 0;
    /**
     * Whether the extension dialog closes after an item click
     */
    public boolean dismissOnClick = true;

    public static int getDialogHeightOf(FoldableToolbarFragment fragment) {
        return fragment.getDialogHeight();
    }

    public final int getDialogHeight() {
        return dialogHeight;
    }

    public int[] getBackgroundIds() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getSelectedIds() {
        return toolbarIds;
    }

    /**
     * True for an empty selection; any selected id that is missing or not visible makes it false.
     */
    public boolean areAllItemsVisible() {
        for (int id : getSelectedIds()) {
            View view = rootView.findViewById(id);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Array of unique view IDs for the hidden items.
     */
    public abstract int[] getHiddenViewIds();

    /**
     * Array of icon drawable resource IDs. The order must align with {@link #getItemIds()}.
     */
    public abstract int[] getIconResIds();

    /**
     * Size of each icon shown in the extension dialog.
     */
    public Point getIconSize() {
        return new Point(0, 0);
    }

    /**
     * Array of view IDs for the items shown in the extension dialog.
     */
    public abstract int[] getItemIds();

    /**
     * Array of optional label string resources.
     */
    public abstract int[] getLabelResIds();

    /**
     * View identifier assigned to the toolbar's expand/collapse toggle.
     */
    public abstract int getToggleId();

    /**
     * Subclasses inflate the compact toolbar layout here.
     * @param inflater used for inflating the view
     */
    public abstract View createToolbarView(LayoutInflater inflater);

    /**
     * @return - true if want to dismiss, otherwise -false
     */
    public boolean shouldDismissOnClick() {
        return dismissOnClick;
    }

    /**
     * Resets UI state after the extension dialog closes.
     */
    public final void onDialogDismissed(DialogInterface dialog) {
        updateToggleState();
        // Cleared so setTitle and updateDialog stop touching a closed dialog.
        toolbarDialog = null;
    }

    /**
     * Re-anchors and rebuilds the dialog when it is reopened, or dismisses it if the toggle is not visible.
     */
    public final void refreshDialog(ToolbarExtensionDialog dialog) {
        View toggle = rootView.findViewById(getToggleId());
        // Without a visible toggle there is nothing to anchor the dialog to.
        if (toggle == null || toggle.getVisibility() != View.VISIBLE) {
            dialog.dismiss();
            return;
        }

        dialog.setAnchorView(toggle);
        dialog.rebuildItems();
    }

    /**
     * Handles clicks on toolbar items and on items rendered inside the extension dialog.
     */
    public abstract void onToolbarItemClicked(View view);

    /**
     * Hook that notifies subclasses when the collapsed toolbar toggle opens the dialog.
     */
    public abstract void onToggleOpened(int toggleId);

    /**
     * Called right before the extension dialog becomes visible.
     */
    public void onDialogShowing() {

    }

    /**
     * Called after the dialog content has been laid out and is ready for post-layout work.
     */
    public void onDialogReady() {

    }

    /**
     * Optional hook for subclasses to customize the views added to the toolbar.
     */
    public void addItemView(View view) {
        setViewSelected(view, true);
    }

    /**
     * Subclasses wire listeners and configure views for the folded toolbar here.
     */
    public abstract void bindViews(View view);


    /**
     * Registers this fragment as the click listener of the toggle
     */
    public final void attachToggleListener() {
        View toggle = rootView.findViewById(getToggleId());
        if (toggle != null) {
            toggle.setOnClickListener(this);
        }
    }


    /**
     * is called when configuration change
     */
    public void onRebuildLayout(Configuration newConfig) {
        // Removes the old root before inflating the new one, so the container never holds two.
        container.removeView(rootView);
        inflateToolbar(newConfig);
    }


    /**
     * When configuration change, we need to update the state of the items in the toolbar
     */
    public final void refreshSelection() {
        View toggleView = rootView.findViewById(getToggleId());
        for (int id : toolbarIds) {
            View view = rootView.findViewById(id);
            if (view == null) {
                // Selected items missing from the current layout mark the toggle instead.
                if (toggleView != null) {
                    addItemView(toggleView);
                }
            } else {
                addItemView(view);
            }
        }
        updateToggleState();
    }

    public void setTitle(String title) {
        this.title = title;
        // Only a visible dialog gets the new title; otherwise it is picked up on the next
        // populate.
        if (toolbarDialog != null && toolbarDialog.isVisible()) {
            toolbarDialog.setDialogTitle(this.title);
        }
    }

    /**
     * Updates the selected/deselected UI state for any view acting as a toolbar chip.
     */
    public void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Resource that controls exit animation of the dialog
     */
    public abstract int getEnterAnimRes();

    /**
     * Resource that controls enter animation of the dialog
     */
    public abstract int getExitAnimRes();

    /**
     * @return the arrow position to be used in dialog
     */
    public abstract CustomBaseDialogLayout.ArrowPosition getArrowPosition();
    /**
     * @return the arrow side position to be used in dialog
     */
    public abstract CustomBaseDialogLayout.ArrowSidePosition getArrowSidePosition();

    /**
     * @return the background color for the dialog
     */
    public abstract int getDialogBackground();

    /**
     * @return the drawable resource for the dialog title background
     */
    public abstract int getTitleBackgroundRes();

    /**
     * @return the color resource for the dialog title text
     */
    public abstract int getTitleColorRes();

    /**
     * @return the color resource used to tint the dialog item labels
     */
    public abstract int getTintColorRes();

    /**
     * IDs of items that are disabled in the extension dialog.
     */
    public List<Integer> getExtraIds() {
        return extraIds;
    }

    /**
     * Applies a uniform padding to an icon view of the dialog.
     */
    public void applyIconPadding(ImageView iconView) {
        int padding = getResources().getDimensionPixelSize(R.dimen.E1);
        iconView.setPadding(padding, padding, padding, padding);
    }

    /**
     * Opens the extension dialog anchored to the provided view.
     */
    public final void showToolbarDialog(View toggleView) {
        ToolbarExtensionDialog dialog = new ToolbarExtensionDialog();
        toolbarDialog = dialog;
        dialog.setDismissListener(this::onDialogDismissed);
        dialog.setReopenListener(() -> refreshDialog(dialog));
        dialog.setReopenStartedListener(this::onDialogShowing);
        dialog.setReopenFinishedListener(this::onDialogReady);
        dialog.setAnchorView(toggleView);
        dialog.setOwner(this);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Reapplies selection state to the dialog items if a dialog exists.
     */
    public final void updateDialog() {
        if (toolbarDialog != null) {
            toolbarDialog.updateSelection();
        }
    }

    /**
     * Synchronizes the collapsed toolbar toggle state with the remaining selections.
     */
    public final void updateToggleState() {
        View toggleView = rootView.findViewById(getToggleId());
        if (toggleView != null) {
            boolean allItemsVisible = areAllItemsVisible();
            // Selected when some chosen item is not visible in the compact toolbar.
            toggleView.setSelected(!allItemsVisible);
        }
    }

    /**
     * Removes an item from the selected items and keeps the dialog in sync.
     */
    public void removeSelectedId(int viewId) {
        boolean contains = toolbarIds.contains(viewId);
        // The toggle id is never tracked as a selected item.
        if (!contains || viewId == getToggleId()) {
            return;
        }
        // Cast to Integer so the value is removed, not the entry at that index.
        toolbarIds.remove((Integer) viewId);
        View item = rootView.findViewById(viewId);
        if (item != null) {
            setViewSelected(item, false);
        }
        updateDialog();
    }

    /**
     * Builds and replaces the toolbar root view for the current configuration.
     */
    public final void inflateToolbar(Configuration configuration) {
        rootView = createToolbarView(getLayoutInflater());
        // A NullPointerException from subclass binding is swallowed, so the toolbar is still
        // added, with possibly unwired listeners.
        try {
            bindViews(rootView);
        } catch (NullPointerException e) {
            // do nothing
        }
        ViewGroup.LayoutParams containerLayoutParams = createLayoutParams(configuration);
        // Null leaves the container's current layout params in place.
        if (containerLayoutParams != null) {
            container.setLayoutParams(containerLayoutParams);
        }
        // container must already exist, so onCreateView creates it before calling this.
        container.addView(rootView);
        attachToggleListener();
    }

    public abstract ViewGroup.LayoutParams createLayoutParams(Configuration configuration);

    /**
     * Deselects all selected items whose IDs are not equal to the specified ID.
     * @param excludeId the view ID of the item to exclude from deselection
     */
    public void deselectOthers(int excludeId) {
        for (int id : toolbarIds) {
            if (id == excludeId) {
                continue;
            }
            View view = rootView.findViewById(id);
            if (view != null) {
                setViewSelected(view, false);
            }
        }
    }

    /**
     * Adds an item to the selected items and keeps the dialog in sync.
     */
    public void addSelectedId(int viewId) {
        boolean contains = toolbarIds.contains(viewId);
        if (contains || viewId == getToggleId()) {
            return;
        }
        toolbarIds.add(viewId);
        View item = rootView.findViewById(viewId);
        if (item != null) {
            setViewSelected(item, true);
        }
        updateDialog();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == getToggleId()) {
            // Selected at once; updateToggleState recomputes it when the dialog is dismissed.
            view.setSelected(true);
            onToggleOpened(getToggleId());
            showToolbarDialog(view);
        } else {
            onToolbarItemClicked(view);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onRebuildLayout(newConfig);
        // Runs after the rebuild so selection is applied to the new views.
        refreshSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.container = new FrameLayout(requireContext());
        Configuration config = getResources().getConfiguration();
        inflateToolbar(config);
        return this.container;
    }
}
