/*
 * Drives the timeline editing toolbar, which enables and disables its buttons, lays them out in
 * the width it has, and turns slider moves into zoom on the timeline scroll view. setViewBinding
 * must run first, because it stores the binding that every other method reads, wires the click,
 * slider and layout listeners, and sets the initial button state. On each width change, the layout
 * listener measures the icons and either shows them all or pages them with the two arrow icons;
 * showItemsFrom, expandOverflowItems and updateNavigationArrows share firstVisibleIndex,
 * lastVisibleIndex and leftOffset to do this. Scroll callbacks, the selectionMode flag and the
 * current frame of the slide's recording service decide which editing buttons are enabled. While
 * the slider is dragged, the bar sets the scroll view's scaling fields.
 */
package com.evnenor.tools.timelinetool.views;

import actions.TimelineEditingBarClickListener;

import formatters.ValueLabelFormatter;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Slide;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.TimelineEditToolbarBinding;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.timelinetool.OnTimelineScrollListener;
import com.evnenor.tools.timelinetool.SubtrackViewMetaData;
import com.evnenor.tools.timelinetool.TimelineViewModel;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;
import com.evnenor.tools.timelinetool.interfaces.OnTimelineChangedListener;
import com.evnenor.utility.DeviceUtility;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

public class TimelineEditingBar extends LinearLayout implements Slider.OnChangeListener, Slider.OnSliderTouchListener, OnTimelineScrollListener
{
    public TimelineEditToolbarBinding binding = null;
    public TimelineViewModel viewModel = null;
    public TimelineScrollView scrollView = null;
    public ViewGroup graphicViewContainer = null;
    public ViewGroup soundViewContainer = null;
    public OnTimelineChangedListener timelineChangedListener = null;

    public static final int DEFAULT_OFFSET = 0;
    /**
     * selectionMode is read by updateButtonsState and updateButtonsForTime to decide which editing
     * icons can be pressed.
     */
    public boolean selectionMode = false;
    /**
     * While isScrubbing is true, updateButtonsForTime returns at once without changing any button.
     */
    public boolean isScrubbing = false;

    /**
     * These two flags are kept so that updateButtonsState and resetControlsForCurrentFrame can
     * apply them again after other code has changed the icons.
     */
    public boolean exportAsGifEnabled = true;
    public boolean shareWebVideoEnabled = true;

    /**
     * availableWidth is set by the layout listener and is the limit that showItemsFrom and
     * expandOverflowItems fill up to.
     */
    public int availableWidth;
    /**
     * toolbarViews holds the icons that can be paged, in child order. The index fields below point
     * into this list.
     */
    public List<View> toolbarViews = new ArrayList<>();
    /**
     * leftOffset is the running width used while a page of icons is being filled, starting from
     * the width of the arrow icons.
     */
    public int leftOffset;
    /**
     * firstVisibleIndex and lastVisibleIndex mark the range of toolbarViews that is shown now;
     * updateNavigationArrows uses them to show or hide the arrows.
     */
    public int firstVisibleIndex = 0;
    public int lastVisibleIndex = 0;

    public TimelineEditingBar(@NonNull Context context)
    {
        super(context);
    }

    public TimelineEditingBar(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TimelineEditingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setViewBinding(TimelineEditToolbarBinding binding)
    {
        this.binding = binding;

        // On a phone, toolIcon1, toolIcon5 and trackView are removed, so the tooltips and click
        // listeners for toolIcon1 and toolIcon5 below are only set on other devices.
        if (DeviceUtility.isPhone())
        {
            this.binding.toolIcon1.setVisibility(View.GONE);
            this.binding.toolIcon5.setVisibility(View.GONE);
            this.binding.trackView.setVisibility(View.GONE);

            this.binding.toolIcon13.setBackgroundResource(R.drawable.timeline_editing_bar_left_background_selector);
            this.binding.toolIcon12.setBackgroundResource(R.drawable.timeline_editing_bar_left_background_selector);
        }

        final Resources resources = getContext().getResources();
        if (!DeviceUtility.isPhone())
        {
            TooltipCompat.setTooltip(this.binding.toolIcon1, resources.getText(R.string.timeline_edit_save_to_web_video_link));
            TooltipCompat.setTooltip(this.binding.toolIcon5, resources.getText(R.string.timeline_edit_export_to_gif));
        }
        TooltipCompat.setTooltip(this.binding.toolIcon13, resources.getText(R.string.timeline_edit_select_deselect));
        TooltipCompat.setTooltip(this.binding.toolIcon3, resources.getText(R.string.delete));
        TooltipCompat.setTooltip(this.binding.toolIcon4, resources.getText(R.string.timeline_edit_delete_all_from_now_on_text));
        TooltipCompat.setTooltip(this.binding.toolIcon2, resources.getText(R.string.timeline_edit_delete_compact));
        TooltipCompat.setTooltip(this.binding.toolIcon16, resources.getText(R.string.timeline_edit_split_text));
        TooltipCompat.setTooltip(this.binding.slider, resources.getText(R.string.timeline_edit_zoom_level));
        TooltipCompat.setTooltip(this.binding.toolIcon7, resources.getText(R.string.common_message_help));
        TooltipCompat.setTooltip(this.binding.toolIcon8, resources.getText(R.string.timeline_edit_hide_timeline));
        TooltipCompat.setTooltip(this.binding.toolIcon11, resources.getString(R.string.timeline_edit_next_options));
        TooltipCompat.setTooltip(this.binding.toolIcon12, resources.getString(R.string.timeline_edit_previous_options));

        // Each listener gets this bar and a number that it is built with; one listener instance is
        // made per icon.
        if (!DeviceUtility.isPhone())
        {
            this.binding.toolIcon1.setOnClickListener(new TimelineEditingBarClickListener(this, 3));
            this.binding.toolIcon5.setOnClickListener(new TimelineEditingBarClickListener(this, 5));
        }
        this.binding.toolIcon12.setOnClickListener(new TimelineEditingBarClickListener(this, 6));
        this.binding.toolIcon11.setOnClickListener(new TimelineEditingBarClickListener(this, 7));
        this.binding.toolIcon13.setOnClickListener(new TimelineEditingBarClickListener(this, 8));
        this.binding.toolIcon3.setOnClickListener(new TimelineEditingBarClickListener(this, 9));
        this.binding.toolIcon4.setOnClickListener(new TimelineEditingBarClickListener(this, 10));
        this.binding.toolIcon2.setOnClickListener(new TimelineEditingBarClickListener(this, 0));
        this.binding.toolIcon16.setOnClickListener(new TimelineEditingBarClickListener(this, 1));
        this.binding.toolIcon7.setOnClickListener(new TimelineEditingBarClickListener(this, 2));
        this.binding.toolIcon8.setOnClickListener(new TimelineEditingBarClickListener(this, 4));
        // The bar listens to both value changes and touches, so a drag sets up the scroll view's
        // scaling state in onStartTrackingTouch before onValueChange applies zoom.
        this.binding.slider.addOnChangeListener(this);
        this.binding.slider.addOnSliderTouchListener(this);
        this.binding.slider.setLabelFormatter(new ValueLabelFormatter(12));

        // This needs the binding stored above, because it sets enablement on the icons through it.
        resetControlsForCurrentFrame();

        this.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // relayout the toolbar items only when the width changes
            if (right - left != oldRight - oldLeft)
            {
                // The list is built only on the first width change that finds it empty. The else
                // branch below builds it again on each pass.
                if (toolbarViews.isEmpty())
                {
                    toolbarViews = getAllViewsList();
                }

                final int iconWidth = getResources().getDimensionPixelSize(R.dimen.slide_toolbar_icon_width);
                final int cornerRadius =
                        getContext().getResources().getDimensionPixelSize(R.dimen.slide_toolbar_corner_radius);
                int totalWidth = 0;
                // The width of three icons and one corner radius is kept back. With a width of
                // 1000, icons 48 wide and a radius of 8, availableWidth is 1000 - 48 - 96 - 8 =
                // 848.
                availableWidth = (right - left) - iconWidth - iconWidth * 2 - cornerRadius;
                for (View view : toolbarViews)
                {
                    totalWidth += view.getWidth();
                }
                // The icons do not all fit, so they are paged: the filler, the hide button and the
                // zoom controls are dropped, and the first page starts at index 0.
                if (totalWidth > availableWidth)
                {
                    // navigation arrow
                    this.binding.toolIcon11.setVisibility(View.VISIBLE);
                    findViewById(R.id.filler_space).setVisibility(View.GONE);
                    findViewById(R.id.hide_timeline_button).setVisibility(View.GONE);
                    setZoomControlsVisible(false);
                    // hideAllItems also hides toolIcon11 again, so the arrow's final visibility is
                    // set by updateNavigationArrows below.
                    hideAllItems();
                    showItemsFrom(0);
                    updateNavigationArrows();
                }
                else
                {
                    toolbarViews = getAllViewsList();
                    hideAllItems();
                    showItemsFrom(0);

                    // Widths are added up one after another: first the hide button, then the zoom
                    // group. Each group is shown only if the sum so far still fits. With 848
                    // available, icons of 700 and a 48 button, the sum is 748, so the button
                    // shows; a 200 zoom group makes 948, so the zoom controls are hidden.
                    totalWidth += findViewById(R.id.hide_timeline_button).getWidth();
                    boolean hideTimelineVisibility = totalWidth <= availableWidth;
                    findViewById(R.id.filler_space).setVisibility(hideTimelineVisibility ? View.VISIBLE : View.GONE);
                    findViewById(R.id.hide_timeline_button).setVisibility(hideTimelineVisibility ? View.VISIBLE :
                            View.GONE);
                    int zoomWidth = findViewById(R.id.zoom_separator).getWidth();
                    zoomWidth += findViewById(R.id.min_zoom_icon).getWidth();
                    zoomWidth += findViewById(R.id.max_zoom_icon).getWidth();
                    zoomWidth += this.binding.slider.getWidth();

                    totalWidth += zoomWidth;
                    setZoomControlsVisible(totalWidth <= availableWidth);

                    updateNavigationArrows();
                }

                // Invalidation is posted, so the redraw runs later rather than inside the layout
                // callback.
                postInvalidate();
            }
        });
    }

    private List<View> getAllViewsList()
    {
        List<View> views = new ArrayList<>();
        // The loop skips the first four children and the last three. It keeps only the ImageView
        // children, except min_zoom_icon.
        for (int i = 4; i < getChildCount() - 3; i++)
        {
            View view = getChildAt(i);
            if (view instanceof ImageView && view.getId() != R.id.min_zoom_icon)
            {
                views.add(view);
            }
        }
        return views;
    }

    public final void updateNavigationArrows()
    {
        // With an empty toolbarViews, size() - 1 is -1 and lastVisibleIndex is at least 0, so the
        // forward arrow is hidden.
        final boolean backArrowHidden = firstVisibleIndex == 0;
        boolean forwardArrowHidden = lastVisibleIndex >= toolbarViews.size() - 1;
        binding.toolIcon12.setVisibility(backArrowHidden ? View.GONE : View.VISIBLE);
        if (DeviceUtility.isPhone())
        {
            // On a phone, toolIcon13 gets the left-edge background when it is the leftmost item,
            // that is, when there is no back arrow. Otherwise it gets the normal button
            // background.
            int slideButtonBackground = backArrowHidden ? R.drawable.timeline_editing_bar_left_background_selector : R.drawable.slide_button_background_selector;
            binding.toolIcon13.setBackgroundResource(slideButtonBackground);
        }
        binding.toolIcon11.setVisibility(forwardArrowHidden ? View.GONE : View.VISIBLE);
    }
    public final void expandOverflowItems(boolean forward)
    {
        hideAllItems();
        // To page backward, the loop walks left from the item just before the current first one.
        // It keeps adding items until the next one would pass availableWidth, so the previous
        // first item becomes lastVisibleIndex.
        if (!forward)
        {
            int currentFirstVisibleIndex = firstVisibleIndex - 1;

            if (firstVisibleIndex == 0)
            {
                leftOffset = binding.toolIcon12.getWidth();
            }
            else
            {
                leftOffset = binding.toolIcon12.getWidth() + binding.toolIcon11.getWidth();
            }

            lastVisibleIndex = currentFirstVisibleIndex;
            for (int i = currentFirstVisibleIndex; i >= 0; i--)
            {
                View view = toolbarViews.get(i);
                if (leftOffset + view.getWidth() > availableWidth)
                {
                    break;
                }
                leftOffset += view.getWidth();
                view.setVisibility(View.VISIBLE);
                firstVisibleIndex = i;
            }
        }
        else
        {
            // To page forward, the next page starts right after the last shown item.
            showItemsFrom(lastVisibleIndex + 1);
        }
    }

    public final void hideAllItems()
    {
        // hideAllItems hides the arrows and the slider as well as the paged icons. Callers must
        // then show the right ones again through showItemsFrom, updateNavigationArrows or
        // setZoomControlsVisible.
        binding.toolIcon12.setVisibility(View.GONE);
        binding.toolIcon11.setVisibility(View.GONE);
        binding.slider.setVisibility(View.GONE);
        for (View v : toolbarViews)
        {
            v.setVisibility(View.GONE);
        }
    }

    public final void showItemsFrom(int startIndex)
    {
        // Both indices start at startIndex, so lastVisibleIndex stays at startIndex even if no
        // item fits.
        lastVisibleIndex = startIndex;
        firstVisibleIndex = startIndex;

        // The first page keeps room for one arrow; any later page keeps room for both.
        if (startIndex == 0)
        {
            leftOffset = binding.toolIcon12.getWidth();
        }
        else
        {
            leftOffset = binding.toolIcon12.getWidth() + binding.toolIcon11.getWidth();
        }

        // Items are shown while the running width still fits. With 848 available, a 48 arrow and
        // items 100 wide, indices 0 to 7 are shown, which brings leftOffset to 848, and
        // lastVisibleIndex ends at 7.
        for (int i = startIndex; i < toolbarViews.size(); i++)
        {
            View view = toolbarViews.get(i);
            if (leftOffset + view.getWidth() > availableWidth)
            {
                break;
            }
            leftOffset += view.getWidth();
            view.setVisibility(View.VISIBLE);
            lastVisibleIndex = i;
        }
    }

    public final void setZoomControlsVisible(boolean visible)
    {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        findViewById(R.id.zoom_separator).setVisibility(visibility);
        findViewById(R.id.min_zoom_icon).setVisibility(visibility);
        findViewById(R.id.max_zoom_icon).setVisibility(visibility);
        this.binding.slider.setVisibility(visibility);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // Other tools' touches are turned off while a finger is down on the bar. They are
                // turned back on at ACTION_UP and at ACTION_CANCEL.
                setTouchesEnabled(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTouchesEnabled(true);
                break;

        }
        // The touch handling above only toggles the other tools and does not consume the event;
        // the result comes from LinearLayout.
        return super.onTouchEvent(ev);
    }

    /**
     * This calls the shared ToolsManager instance, cast to ToolsManager, so the change reaches
     * every tool that it manages.
     */
    private void setTouchesEnabled(boolean enabled)
    {
        ((ToolsManager) ToolsManager.getInstance()).setTouchesEnabled(enabled);
    }

    public final void updateButtonsState()
    {
        // In selection mode, toolIcon3 and toolIcon2 are enabled and toolIcon4 and toolIcon16 are
        // disabled; outside it, the reverse holds.
        this.binding.toolIcon1.setEnabled(shareWebVideoEnabled);
        this.binding.toolIcon5.setEnabled(exportAsGifEnabled);
        this.binding.toolIcon13.setEnabled(true);
        this.binding.toolIcon3.setEnabled(selectionMode);
        this.binding.toolIcon4.setEnabled(!selectionMode);
        this.binding.toolIcon2.setEnabled(selectionMode);
        this.binding.toolIcon16.setEnabled(!selectionMode);
        this.binding.slider.setEnabled(true);
    }


    public final void updateButtonsForTime(long timeInFrames)
    {
        // Nothing changes while scrubbing or when there is no slide.
        if (isScrubbing || ActivityInterfaceProvider.getInstance().getSlide() == null)
        {
            return;
        }
        // With a duration of 100 frames, frame 0 disables toolIcon16, frame 99 or later disables
        // toolIcon16 and toolIcon4, and frame 50 enables toolIcon16 only outside selection mode
        // and when a subtrack spans that frame.
        final long snapshotsCount = ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).recordingService.getAnimationDuration();
        if (timeInFrames == 0)
        {
            binding.toolIcon16.setEnabled(false);
            binding.toolIcon4.setEnabled(!selectionMode);
            return;
        }
        else if (timeInFrames >= snapshotsCount - 1)
        {
            binding.toolIcon16.setEnabled(false);
            binding.toolIcon4.setEnabled(false);
            return;
        }
        binding.toolIcon4.setEnabled(!selectionMode);
        binding.toolIcon16.setEnabled(!selectionMode && !getSplittableSubtracksOnCurrentFrame().isEmpty());
    }

    public final void resetControlsForCurrentFrame()
    {
        // The frame-based update runs first, so the fixed settings below override what it set on
        // the same icons.
        updateButtonsForTime(((Slide) ActivityInterfaceProvider.getInstance().getSlide()).recordingService.getCurrentPosition());
        // everything should always be available except delete and delete compact
        // controls should be enabled/disabled based on current selection
        this.binding.toolIcon3.setEnabled(false);
        this.binding.toolIcon2.setEnabled(false);
        this.binding.toolIcon13.setSelected(false);
        this.binding.toolIcon1.setEnabled(shareWebVideoEnabled);
        this.binding.toolIcon5.setEnabled(exportAsGifEnabled);
    }

    public final void exitSelectionMode()
    {
        // The flag is cleared before the reset, so that updateButtonsForTime enables toolIcon4
        // again. The listener is then told with false.
        selectionMode = false;
        resetControlsForCurrentFrame();
        this.timelineChangedListener.onDeleteSelectedItems(false);
    }

    public void setScrollView(@NonNull TimelineScrollView scrollView)
    {
        this.scrollView = scrollView;
    }

    public void setGraphicViewContainer(@NonNull ViewGroup graphicViewContainer)
    {
        this.graphicViewContainer = graphicViewContainer;
    }

    public void setSoundViewContainer(@NonNull ViewGroup soundViewContainer)
    {
        this.soundViewContainer = soundViewContainer;
    }

    public void setTimelineChangedListener(@NonNull OnTimelineChangedListener listener)
    {
        this.timelineChangedListener = listener;
    }

    public void setShareWebVideoEnabled(boolean shareWebVideoEnabled)
    {
        this.shareWebVideoEnabled = shareWebVideoEnabled;
        // Alpha 0.5 dims the icon on top of disabling it. The stored flag is applied again later
        // by updateButtonsState and resetControlsForCurrentFrame.
        this.binding.toolIcon1.setEnabled(shareWebVideoEnabled);
        this.binding.toolIcon1.setAlpha(shareWebVideoEnabled ? 1.0f : 0.5f);
    }

    public void setExportAsGifButtonEnabled(boolean exportAsGifEnabled)
    {
        this.exportAsGifEnabled = exportAsGifEnabled;
        // This works the same way as setShareWebVideoEnabled, but for toolIcon5.
        this.binding.toolIcon5.setEnabled(exportAsGifEnabled);
        this.binding.toolIcon5.setAlpha(exportAsGifEnabled ? 1.0f : 0.5f);
    }

    public void setSelectionMode(boolean selectionMode)
    {
        this.selectionMode = selectionMode;
        // This only updates the flag and the selected look of toolIcon13; button enablement
        // follows on the next updateButtonsState or updateButtonsForTime.
        this.binding.toolIcon13.setSelected(selectionMode);
    }

    private List<SubtrackViewMetaData> getSplittableSubtracksOnCurrentFrame()
    {
        final long currentTimeInFrames = ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).recordingService.getCurrentPosition();
        final List<SubtrackViewMetaData> splittableSubtracksOnCurrentFrame = new ArrayList<>();
        // If either container has not been set, the method returns an empty list, so toolIcon16
        // stays disabled.
        if (graphicViewContainer == null || soundViewContainer == null)
        {
            return splittableSubtracksOnCurrentFrame;
        }
        // Tracks that are locked in preferences are not searched, so their subtracks never make
        // toolIcon16 enabled.
        if (!ApplicationPreferences.getInstance().getGraphicPuppetTracksAreLocked())
        {
            for (int i = 0; i < graphicViewContainer.getChildCount(); i++)
            {
                final SubtrackViewMetaData subtrackViewMetadata = ((SubtrackView) graphicViewContainer.getChildAt(i)).getSubtrackViewMetadata();
                final ISubtrackView.Item subtrackItem = subtrackViewMetadata.item;
                // Puppet inserted and puppet removed items are point events on the graphic track,
                // and they are never split.
                if (subtrackItem == ISubtrackView.Item.PuppetInserted || subtrackItem == ISubtrackView.Item.PuppetRemoved)
                {
                    continue;
                }
                // A subtrack counts when start < frame <= end. For start 10 and end 20, frames 11
                // to 20 qualify, while frame 10 does not.
                if (currentTimeInFrames > subtrackViewMetadata.start
                        && currentTimeInFrames <= subtrackViewMetadata.end)
                {
                    splittableSubtracksOnCurrentFrame.add(subtrackViewMetadata);
                }
            }
        }
        if (!ApplicationPreferences.getInstance().getSoundTrackIsLocked())
        {
            for (int i = 0; i < soundViewContainer.getChildCount(); i++)
            {
                final SubtrackViewMetaData subtrackViewMetadata = ((SubtrackView) soundViewContainer.getChildAt(i)).getSubtrackViewMetadata();
                if (currentTimeInFrames > subtrackViewMetadata.start
                        && currentTimeInFrames <= subtrackViewMetadata.end)
                {
                    splittableSubtracksOnCurrentFrame.add(subtrackViewMetadata);
                }
            }
        }
        return splittableSubtracksOnCurrentFrame;
    }

    public void setZoomScale(int scale)
    {
        // A value set from code reports fromUser as false, so onValueChange does not zoom again
        // for it.
        this.binding.slider.setValue(scale);
    }

    @Override
    public final void onScrollPosition(long frame)
    {
        // A scroll position clears isScrubbing before the update, so updateButtonsForTime does not
        // return early here.
        this.isScrubbing = false;

        updateButtonsState();
        updateButtonsForTime(frame);
    }

    @Override
    public final void onScrollStart(long startFrame)
    {
    }

    @Override
    public final void onScrollStop(long stopFrame)
    {
        // With isScrubbing set, updateButtonsForTime makes no changes, so the disabled state below
        // holds until onScrollPosition clears the flag.
        this.isScrubbing = true;

        this.binding.toolIcon1.setEnabled(false);
        this.binding.toolIcon5.setEnabled(false);
        this.binding.toolIcon13.setEnabled(false);
        this.binding.toolIcon3.setEnabled(false);
        this.binding.toolIcon4.setEnabled(false);
        this.binding.toolIcon2.setEnabled(false);
        this.binding.toolIcon16.setEnabled(false);
        this.binding.slider.setEnabled(false);
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider)
    {
        // The anchor frame is the scroll position divided by the frame width, as for a pinch.
        // With scrollX 250 and frame width 100, the anchor is frame 2.5.
        this.scrollView.scaleStartFrame = this.scrollView.getScrollX() / this.scrollView.frameLengthPixels;
        // isScaling stays true from the start of the drag until onStopTrackingTouch. The span and
        // scale start at 1, so each drag begins from the current zoom.
        this.scrollView.isScaling.set(true);
        this.scrollView.initialSpan = 1;
        this.scrollView.lastScale = 1;
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider)
    {
        // lastScale is reset so that the next gesture does not build on this drag's scale.
        this.scrollView.lastScale = 1;
        this.scrollView.isScaling.set(false);
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser)
    {
        if (fromUser)
        {
            // Only drags by the user zoom. The factor is 1 + value / 10, so a value of 0 gives 1
            // and a value of 5 gives 1.5.
            this.scrollView.applyPinchZoom(1 + (value / 10), true);
        }
    }
}
