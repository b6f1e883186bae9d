/*
 * Controls a toolbar layout holding a normal bar and a selection bar, found by resource ids inside
 * the given view. The constructor wires the buttons and registers the action views in two maps.
 * Clicks on them are turned back into LibraryObjectAction values for the ToolBarListener. After
 * every layout pass, onLayoutChanged re-checks whether the title, back text and confirm button
 * overlap other buttons, and hides them if so. showSelectionBar disables every action until
 * setActionEnabled turns them back on.
 */
package com.evnenor.gui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evnenor.evnenor.R;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.weltaren.common.featureaccess.DeviceContext;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ToolBar implements View.OnClickListener
{

    public interface ToolBarListener
    {
        void onActionClicked(LibraryObjectAction action);
        void onBackClicked();
        void onCloseClicked();
        void onMenuClicked();
        void onTitleClicked();
        void onConfirmClicked();
    }

    /**
     * Action to its view, used to enable or disable actions as a group or one at a time.
     */
    public final Map<LibraryObjectAction, View> actionViews = new EnumMap<>(LibraryObjectAction.class);
    /**
     * View id to action, consulted first in onClick.
     */
    public final Map<Integer, LibraryObjectAction> actionIds = new HashMap<>();
    public View selectionBar;
    public ToolBarListener listener;
    public String title = "";
    public View normalBar;
    /**
     * Requested confirm visibility, kept so that each layout pass can reapply it after the overlap
     * check.
     */
    public boolean confirmVisible = false;
    public View toolbarView;
    public final View titleView;

    /**
     * Creates new toolbar instance for given view
     *
     * @param context current context
     * @param toolbarView   toolbar view
     * @return created toolbar
     */
    public static ToolBar create(Context context,
                                 View toolbarView)
    {
        // The context is only checked for null, not otherwise used.
        if (context == null || toolbarView == null)
        {
            return null;
        }
        else
        {
            return new ToolBar(toolbarView);
        }
    }

    /**
     * Toolbar constructor
     *
     * @param toolbarView      toolbar view
     */
    public ToolBar(View toolbarView)
    {
        // A missing view throws inside this block, and the catch skips every registration after
        // it, so later views keep no listener and no map entry.
        try
        {
            this.toolbarView = toolbarView;

            if(this.toolbarView instanceof Toolbar) {
                ((Toolbar) this.toolbarView).setContentInsetsAbsolute(0, 0);
            }
            selectionBar = this.toolbarView.findViewById(R.id.gu);
            normalBar = this.toolbarView.findViewById(R.id.eu);
            registerAction(R.id.hu, LibraryObjectAction.SHARE, R.string.I2);
            registerAction(R.id.bu, LibraryObjectAction.MERGE, R.string.e3);
            registerAction(R.id.du, LibraryObjectAction.MOVE, R.string.l2);
            registerAction(R.id.Yt, LibraryObjectAction.DELETE, R.string.E3);
            registerAction(R.id.au, LibraryObjectAction.DOWNLOAD, R.string.E3);

            this.toolbarView.findViewById(R.id.H1).setOnClickListener(this);
            this.toolbarView.findViewById(R.id.Zt).setOnClickListener(this);
            this.toolbarView.findViewById(R.id.cu).setOnClickListener(this);
            this.toolbarView.findViewById(R.id.hh).setOnClickListener(this);
            this.toolbarView.findViewById(R.id.fu).setOnClickListener(this);
        }
        catch (NullPointerException e)
        {
            // a layout may lack some of these views
        }

        // The insets listener is installed only when this check returns false.
        if (!DeviceContext.isNotPlayStoreTablet()) {
            ViewCompat.setOnApplyWindowInsetsListener(this.toolbarView, this::applyWindowInsets);
        }

        // Assigned outside the try so that the final field is set even when wiring stops early.
        titleView = this.toolbarView.findViewById(R.id.iu);
        this.toolbarView.addOnLayoutChangeListener(this::onLayoutChanged);
    }

    public void disableAllActions()
    {
        for (View action : actionViews.values())
        {
            action.setEnabled(false);
        }
    }

    /**
     * Clears the back button's text when its right edge passes the left edge of the cu view, for
     * example 300 against 280; otherwise it shows the title stored by setNormalTitle.
     */
    public final void updateTitleLayout()
    {
        final TextView backButton = (TextView) toolbarView.findViewById(R.id.H1);
        final View rightButton = toolbarView.findViewById(R.id.cu);

        final int backRight = backButton.getRight();
        final int rightLeft = rightButton.getLeft();

        if (backRight > rightLeft)
        {
            backButton.setText("");
        }
        else
        {
            backButton.setText(title);
        }
    }

    public void setShareAndMergeVisible(boolean isSharingSharedElement)
    {
        // True hides both share and merge.
        final int visibility = isSharingSharedElement ? View.GONE : View.VISIBLE;
        toolbarView.findViewById(R.id.hu).setVisibility(visibility);
        toolbarView.findViewById(R.id.bu).setVisibility(visibility);
    }

    /**
     * Hides the title by disabling it and scaling it to zero height. Scaling leaves its layout
     * bounds as they are, so the next pass still measures the same positions. It is hidden when
     * its left edge lies before the right edge of the Yt or H1 view, or when it reaches past the
     * left edge of the cu view.
     */
    public void updateTitleVisibility()
    {
        int leftButtonRight = toolbarView.findViewById(R.id.Yt).getRight();
        int titleLeft = titleView.getLeft();
        int titleRight = titleView.getRight();
        int rightButtonLeft = toolbarView.findViewById(R.id.cu).getLeft();
        int backLeft = toolbarView.findViewById(R.id.H1).getRight();

        if (titleLeft <  leftButtonRight
                || titleLeft < backLeft
                || titleLeft > rightButtonLeft
                || titleRight > rightButtonLeft) {
            titleView.setEnabled(false);
            titleView.setScaleY(0);
        }
        else
        {
            titleView.setEnabled(true);
            titleView.setScaleY(1);
        }
    }

    /**
     * The view carries its action as a tag and gets a tooltip from the given string; a missing id
     * throws NullPointerException at setOnClickListener.
     */
    public final void registerAction(int id, LibraryObjectAction action, int tooltipId)
    {
        View v = toolbarView.findViewById(id);
        v.setOnClickListener(this);
        v.setTag(action);
        actionViews.put(action, v);
        actionIds.put(id, action);

        TooltipCompat.setTooltip(v, v.getContext().getString(tooltipId));
    }

    public final WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets)
    {
        // Only when there is a display cutout: both bars get a start padding from R.dimen.I, or 0
        // when the first cutout rectangle starts at or left of x 0. The selection bar copies the
        // normal bar's other paddings. The insets are returned unchanged.
        if (insets.getDisplayCutout() != null)
        {
            int leftInset = v.getResources().getDimensionPixelSize(R.dimen.I);
            if (insets.getDisplayCutout().getBoundingRects().get(0).left <= 0)
            {
                leftInset = 0;
            }

            normalBar.setPaddingRelative(leftInset, normalBar.getPaddingTop(), normalBar.getPaddingEnd(), normalBar.getPaddingBottom());
            selectionBar.setPaddingRelative(leftInset, normalBar.getPaddingTop(), normalBar.getPaddingEnd(), normalBar.getPaddingBottom());
        }
        return insets;
    }

    public final void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Title visibility is checked before the back-button text; both read positions from the
        // layout that just finished.
        updateTitleVisibility();
        updateTitleLayout();

        // check confirm overlapping the normal bar buttons
        boolean normalBarButtonsOverlapped = toolbarView.findViewById(R.id.fu).getLeft() < toolbarView.findViewById(R.id.Yt).getRight();
        // Hidden when the confirm view starts left of the Yt view's right edge. INVISIBLE rather
        // than GONE keeps it in layout, so its left edge is still current for the next check.
        toolbarView.findViewById(R.id.fu).setVisibility(confirmVisible && !normalBarButtonsOverlapped ? View.VISIBLE : View.INVISIBLE);
    }

    public void setActionEnabled(LibraryObjectAction action, boolean enabled)
    {
        // Actions that were never registered, such as after wiring stopped early, are ignored.
        if (actionViews.containsKey(action))
        {
            actionViews.get(action).setEnabled(enabled);
        }
    }

    public void setBackVisible(boolean visible)
    {
        normalBar.findViewById(R.id.H1).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setNormalTitle(String title)
    {
        // Stored so that updateTitleLayout can restore the text after clearing it.
        this.title = title;
        ((TextView) normalBar.findViewById(R.id.H1)).setText(title);
    }

    public void setListener(ToolBarListener listener)
    {
        this.listener = listener;
    }

    public void setTitleRes(int title)
    {
        ((TextView) toolbarView.findViewById(R.id.iu)).setText(title);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // A registered action reports onActionClicked before the id chain below runs, so a click
        // on du reports MOVE and then also close.
        if (actionIds.keySet().contains(id) && listener != null)
        {
            listener.onActionClicked(actionIds.get(id));
        }

        // Zt returns to the normal bar even without a listener; every other branch needs one.
        if (id == R.id.Zt)
        {
            if (listener != null)
            {
                listener.onCloseClicked();
            }
            showNormalBar();
        }
        else if (id == R.id.du && listener != null)
        {
            listener.onCloseClicked();
            showNormalBar();
        }
        else if (id == R.id.cu && listener != null)
        {
            listener.onBackClicked();
        }
        else if (id == R.id.hh && listener != null)
        {
            listener.onMenuClicked();
        }
        else if (id == R.id.H1 && listener != null)
        {
            listener.onTitleClicked();
        }
        else if (id == R.id.fu && listener != null)
        {
            listener.onConfirmClicked();
        }
    }

    public void setTitle(String title)
    {
        ((TextView) toolbarView.findViewById(R.id.iu)).setText(title);
    }

    public void setTitleVisible(boolean visible)
    {
        toolbarView.findViewById(R.id.iu).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setShareVisible(boolean visible)
    {
        toolbarView.findViewById(R.id.au).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftButtonVisible(boolean visible)
    {
        toolbarView.findViewById(R.id.hh).setVisibility(visible ? View.VISIBLE : View.GONE);

        // The params are changed in place and apply at the next layout pass. With hh hidden, cu
        // aligns to the parent end with an end margin from R.dimen.I2; with hh shown, that rule
        // and margin are removed.
        RelativeLayout.LayoutParams rightPanelPosition = ((RelativeLayout.LayoutParams) toolbarView.findViewById(R.id.cu).getLayoutParams());

        if (visible)
        {
            rightPanelPosition.removeRule(RelativeLayout.ALIGN_PARENT_END);
            rightPanelPosition.setMarginEnd(0);
        }
        else
        {
            rightPanelPosition.addRule(RelativeLayout.ALIGN_PARENT_END);
            Resources res = toolbarView.findViewById(R.id.cu).getResources();
            rightPanelPosition.setMarginEnd(res.getDimensionPixelSize(R.dimen.I2));
        }
    }

    public void showNormalBar()
    {
        // Resets the confirm title to the F2 string when leaving selection mode.
        setConfirmText(false);
        normalBar.setVisibility(View.VISIBLE);
        selectionBar.setVisibility(View.GONE);
    }

    /**
     * Sets visibility to the confirmButton inside toolbar
     * @param visible true to be visible, false otherwise
     */
    public void setConfirmVisible(boolean visible)
    {
        // The flag outlives this call: onLayoutChanged can still hide the button when it overlaps.
        confirmVisible = visible;
        toolbarView.findViewById(R.id.fu).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightButtonVisible(boolean visible)
    {
        toolbarView.findViewById(R.id.cu).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showSelectionBar()
    {
        normalBar.setVisibility(View.GONE);
        selectionBar.setVisibility(View.VISIBLE);
        // Callers must re-enable each action with setActionEnabled after switching.
        disableAllActions();
    }

    /**
     * Changes the title of confirm button, depending on given boolean
     * @param big selects which of the two confirm titles is shown
     */
    public void setConfirmText(boolean big)
    {
        ((TextView) toolbarView.findViewById(R.id.fu)).setText(big ? R.string.K1 : R.string.F2);
    }
}
