/*
 * Shows a small popup of timeline editing actions above an anchor view and turns each tapped
 * action into either a recording edit on the current slide or a callback to one or both timeline
 * listeners. A static show method stores the mode in a static field, and onCreateView later reads
 * it to decide which option views stay in optionViews. onAttach sets collaborationActive first,
 * and onCreateView then uses it to hide or disable export options. After each layout of the
 * options row, enableOverflowNavigation compares their total width with the timeline's. When they
 * don't fit, it switches to one option at a time, with next and previous buttons driven by
 * currentOptionIndex. In selection mode the popup's own layout starts hidden, and its anchor
 * forwards touches inside the listener's area to the timeline.
 */
package com.evnenor.gui.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.TimelineEditLayoutBinding;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.CollaborationViewModel;
import com.evnenor.gui.ViewModels.EditTimelineViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.TintableImageView;
import com.evnenor.operations.RecordingEditionOperation;
import com.evnenor.operations.enums.RecordingEditionType;
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo;
import com.evnenor.operations.recordedition.SplitEditionInfo;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.timelinetool.OnInAreaTouchListener;
import com.evnenor.tools.timelinetool.SubtrackViewMetaData;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;
import com.evnenor.tools.timelinetool.interfaces.OnTimelineChangedListener;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ProjectUtility;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Handles clicks on every option itself, so a single onClick dispatches on the clicked view's id.
 */
public class EditTimelineCustomDialog extends Hilt_EditTimelineCustomDialog implements View.OnClickListener {

    /**
     * Grey tint put on a navigation button when it is disabled at either end of the option list.
     */
    public static final int disabledTintColor = Color.rgb(170, 170, 170);
    /**
     * Static, so it is shared by all instances: the last show call decides the options of the next
     * dialog whose view is created. It starts invalid, which matches no branch in onCreateView and
     * so leaves every initial option in place.
     */
    public static ShowMode showMode = ShowMode.ShowModeInvalid;

    public TimelineEditLayoutBinding binding;
    public EditTimelineViewModel viewModel;
    public LinearLayout optionsLayout;
    public TintableImageView nextButton, previousButton;
    /**
     * TextView children of the options row, filled in onCreateView; in paging mode each gets
     * maxTextViewWidth as its minimum width so every page has the same width.
     */
    public ArrayList textViews;
    public int maxTextViewWidth;
    /**
     * Views currently offered as options, in display order; removeOptionView and addOptionView
     * keep it in step with visibility, and the paging buttons index into it.
     */
    public ArrayList optionViews;
    /**
     * Index in optionViews of the single option shown once overflow navigation is on; the button
     * states keep it between 0 and size - 1.
     */
    public int currentOptionIndex;
    /**
     * Read by the delete and split branches of onClick: label holds the target object's UUID as a
     * string, start and end give the range, and item gives the track kind.
     */
    public SubtrackViewMetaData subtrackMetaData = null;
    public OnTimelineChangedListener timelineChangedListener = null;
    /**
     * Set in onAttach, before onCreateView runs; when true, onCreateView leaves out the export
     * options in selection mode and disables the export buttons in every mode.
     */
    public boolean collaborationActive = false;

    /**
     * Read only by the anchor's touch listener in selection mode: getArea bounds where touches are
     * forwarded, and onInAreaTouch receives them.
     */
    public OnInAreaTouchListener inAreaTouchListener;

    /**
     * The newer timeline's listener and controller: the listener hears when a selection starts and
     * when an export of the selection is asked for.
     */
    public com.weltaren.animationscreen.timeline.interfaces.OnTimelineChangedListener selectionListener;
    public com.weltaren.animationscreen.timeline.TimelineController timelineController;

    public ICollaboration collaboration;
    public IFeatureAccessProvider featureAccessProvider;

    /**
     * Sets a fullscreen no-title style, stores the anchor and the older listener, then shows the
     * dialog. show commits a fragment transaction that runs later, so writing the static mode just
     * after it still happens before onCreateView reads it.
     */
    public static EditTimelineCustomDialog showEditTimelineDialog(FragmentManager fragmentManager, View anchorView, ShowMode mode, OnTimelineChangedListener timelineChangedListener) {
        final EditTimelineCustomDialog dialog = new EditTimelineCustomDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setAnchorView(anchorView);
        dialog.timelineChangedListener = timelineChangedListener;
        dialog.show(fragmentManager, null);
        EditTimelineCustomDialog.showMode = mode;
        return dialog;
    }

    /**
     * Shows the dialog for the newer timeline, whose listener is told of selection and export.
     */
    public static EditTimelineCustomDialog show(FragmentManager fragmentManager, View anchorView, ShowMode mode, com.weltaren.animationscreen.timeline.interfaces.OnTimelineChangedListener listener) {
        // Passing null as the older listener makes notifyTimelineDismissed and every
        // older-listener call in onClick do nothing for this dialog.
        final EditTimelineCustomDialog dialog = showEditTimelineDialog(fragmentManager, anchorView, mode, null);
        dialog.selectionListener = listener;
        return dialog;
    }

    public final void setTimelineChangedListener(com.weltaren.animationscreen.timeline.interfaces.OnTimelineChangedListener listener) {
        selectionListener = listener;
    }

    public final void setTimelineController(com.weltaren.animationscreen.timeline.TimelineController controller) {
        timelineController = controller;
    }

    /**
     * Takes the newer timeline's in-area listener, which has the same two members under other
     * names.
     */
    public final void setInAreaTouchListener(final com.weltaren.animationscreen.timeline.OnInAreaTouchListener listener) {
        // A null listener clears the field, which makes the in-bounds test in the touch listener
        // false for every touch.
        inAreaTouchListener = listener == null ? null : new OnInAreaTouchListener() {
            @Override
            public boolean onInAreaTouch(MotionEvent event) {
                return listener.onTouchInArea(event);
            }

            @Override
            public android.graphics.Rect getArea() {
                return listener.getTouchArea();
            }
        };
    }

    @Override
    public final int getDefaultWidth() {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public final CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM;
    }

    @Override
    public final int getEnterAnimationRes() {
        return R.anim.grow_center;
    }

    @Override
    public final int getExitAnimationRes() {
        return R.anim.shrink_center;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.timeline_edit_layout;
    }

    @Override
    public final int getContentWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Height comes from a fixed dimension while the width wraps the options row, so only the width
     * depends on which options are shown.
     */
    @Override
    public final int getContentHeight() {
        return getResources().getDimensionPixelSize(R.dimen.timeline_actions_menu_dialog_height);
    }

    @Override
    public final int getArrowColor() {
        return requireContext().getColor(R.color.timeline_edit_options_dialog_background);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The older editor's collaboration view model registers itself in the factory while it
        // lives; the factory cannot build one (the newer editor has no such project).
        final CollaborationViewModel collaborationViewModel = ViewModelFactory.getInstance().collaborationViewModel;
        // Collaboration counts as active only when that view model exists and its room id holds a
        // non-null value at attach time; nothing here updates the flag later.
        collaborationActive = collaborationViewModel != null && collaborationViewModel.getRoomId().getValue() != null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same EditTimelineViewModel instance that
        // onCreateView observes; onClick uses it for the whole-interval delete.
        viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(EditTimelineViewModel.class);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the LiveData observers and enableOverflowNavigation, which check for null,
        // stop touching views after the view is gone.
        binding = null;
    }

    /**
     * Reports a dismissal as onDeleteSelectedItems(false) to the older listener; it does nothing
     * when there is none, as for dialogs made through show.
     */
    public final void notifyTimelineDismissed() {
        if (timelineChangedListener != null) {
            timelineChangedListener.onDeleteSelectedItems(false);
        }
    }

    /**
     * Shows the view with this id and appends it to optionViews, so added options come after the
     * initial four. It needs anchorLayout and a view with that id, and adding an id twice lists it
     * twice.
     */
    public final void addOptionView(final int id) {
        final View child = anchorLayout.findViewById(id);
        child.setVisibility(View.VISIBLE);
        optionViews.add(child);
    }

    /**
     * Hides the view and drops it from optionViews; it does nothing without anchorLayout, and
     * removing a view not in the list leaves the list unchanged.
     */
    public final void removeOptionView(final int id) {
        if (anchorLayout != null) {
            final View child = anchorLayout.findViewById(id);
            child.setVisibility(View.GONE);
            optionViews.remove(child);
        }
    }

    /**
     * Switches to paging when the options are wider than the timeline minus one toolbar icon. It
     * runs after each layout of the options row and after configuration changes; a visible next
     * button shows paging is already set up, so the switch happens at most once per view.
     */
    public final void enableOverflowNavigation() {
        if (binding == null) {
            return;
        }

        if (binding.nextOptionButton.getVisibility() == View.VISIBLE) {
            // already enabled
            return;
        }

        final View timelineView = ActivityInterfaceProvider.getInstance().findViewById(R.id.resize_event_view);
        if (timelineView == null) {
            return;
        }
        // Example: a timeline 1080 px wide and a 48 px icon give a limit of 1032; four options of
        // 300 px sum to 1200, which exceeds it and turns paging on.
        final int widthLimit = timelineView.getWidth() - getResources().getDimensionPixelSize(R.dimen.slide_toolbar_icon_width);
        int width = 0;

        for (Object child : optionViews) {
            final View childView = (View) child;
            width += childView.getWidth();
        }

        if (width > widthLimit) {
            final int maxWidth = maxTextViewWidth;
            // Equal minimum width and centred text keep each page the same size as the user steps
            // through the options.
            for (Object view : textViews) {
                final TextView textView = (TextView) view;
                textView.setMinimumWidth(maxWidth);
                textView.setGravity(Gravity.CENTER);
            }

            nextButton = binding.nextOptionButton;
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(this);

            previousButton = binding.previousOptionButton;
            previousButton.setVisibility(View.VISIBLE);
            previousButton.setOnClickListener(this);
            binding.timelineEditSeparator4.setVisibility(View.VISIBLE);
            binding.timelineEditSeparator5.setVisibility(View.VISIBLE);

            // Separators between options are hidden because only one option shows at a time;
            // separators 4 and 5 beside the arrows stay.
            binding.timelineEditSeparator.setVisibility(View.GONE);
            binding.timelineEditSeparator1.setVisibility(View.GONE);
            binding.timelineEditSeparator2.setVisibility(View.GONE);
            binding.timelineEditSeparator3.setVisibility(View.GONE);
            binding.timelineEditSeparator6.setVisibility(View.GONE);
            binding.timelineEditSeparator7.setVisibility(View.GONE);

            optionsLayout.setPadding(0, 0, 0, 0);

            // show one option at a time, switched with the navigation buttons
            for (Object child : optionViews) {
                final View option = (View) child;
                option.setVisibility(View.GONE);
            }

            // Paging starts at the first option, so updateNavigationButtons disables the previous
            // button.
            currentOptionIndex = 0;
            ((View) optionViews.get(currentOptionIndex)).setVisibility(View.VISIBLE);
            updateNavigationButtons();

            // Posted so the anchor is refreshed after the layout pass that these visibility
            // changes cause.
            anchorLayout.post(() -> refreshAnchor());
        }
    }

    /**
     * Example with three options: index 0 disables previous, index 1 enables both, index 2
     * disables next. With a single option both buttons are disabled.
     */
    public final void updateNavigationButtons() {
        if (currentOptionIndex == 0) {
            previousButton.setColorFilter(disabledTintColor);
            previousButton.setEnabled(false);
        } else {
            previousButton.clearColorFilter();
            previousButton.setEnabled(true);
        }

        if (currentOptionIndex == optionViews.size() - 1) {
            nextButton.setColorFilter(disabledTintColor);
            nextButton.setEnabled(false);
        } else {
            nextButton.clearColorFilter();
            nextButton.setEnabled(true);
        }
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // This branch deletes recorded data in the subtrack's range, except in selection mode.
        if (viewId == R.id.ut) {
            // In selection mode, delete only reports onDeleteSlideFrames(false) and a dismissal. The
            // recording is edited elsewhere.
            if (showMode == ShowMode.ShowModeSelection) {
                if (timelineChangedListener != null) {
                    timelineChangedListener.onDeleteSlideFrames(false);
                }
                notifyTimelineDismissed();
            } else {
                // Needs subtrackMetaData to be set; a null label gives a null UUID for the object
                // lookup.
                final SubtrackViewMetaData data = subtrackMetaData;
                final String objectId = data.label;
                // Draw-fill ranges are deleted on the shape and its linked puppet together,
                // through the view model on the current slide. If the object is not a shape
                // puppet, nothing is edited, yet the dialog is still dismissed.
                if (data.item == ISubtrackView.Item.PuppetDrawFill) {
                    final int start = data.start;
                    // MCTimeRange gets an offset and a length: start 120 and end 200 give offset
                    // 120 and length 80.
                    final DeleteInTimeRangeEditionInfo info = new DeleteInTimeRangeEditionInfo(new MCTimeRange(start, data.end - start));
                    final UUID objectUuid = objectId != null ? UUID.fromString(objectId) : null;
                    final IMCObject object = ProjectUtility.findObjectByUniqueId(ActivityInterfaceProvider.getInstance().getProject(), objectUuid);
                    if (object instanceof IShapePuppet) {
                        final String linkedId = ((IShapePuppet) object).getLinkedPuppetId();
                        final UUID linkedUuid = linkedId != null ? UUID.fromString(linkedId) : null;
                        final IMCObject linkedObject = ProjectUtility.findObjectByUniqueId(ActivityInterfaceProvider.getInstance().getProject(), linkedUuid);
                        EditTimelineViewModel.applyRecordingEditToList(((Project) ActivityInterfaceProvider.getInstance().getProject()).currentSlide,
                                Arrays.asList(new IMCObject[]{object, linkedObject}), info,
                                RecordingEditionType.DeleteInTimeRange, false, false);
                    }
                } else {
                    final int start = data.start;
                    final DeleteInTimeRangeEditionInfo info = new DeleteInTimeRangeEditionInfo(new MCTimeRange(start, data.end - start));
                    final UUID objectUuid = objectId != null ? UUID.fromString(objectId) : null;
                    final IMCObject object = ProjectUtility.findObjectByUniqueId(ActivityInterfaceProvider.getInstance().getProject(), objectUuid);
                    ArrayList list = new ArrayList();
                    final ISubtrackView.Item item = data.item;
                    // Each branch picks the track names the edit touches; a size range also clears
                    // the transform track.
                    if (item == ISubtrackView.Item.Size) {
                        list.add(TrackName.TrackNameTransform);
                        list.add(TrackName.TrackNameSize);
                        if (object instanceof IGraphicPuppet) {
                            final ITrackManager manager = ((IGraphicPuppet) object).getTrackManager();
                            if (manager instanceof ISizeRecordableTrackManager) {
                                final MCITrack track = ((ISizeRecordableTrackManager) manager).getSizeTrack2();
                                // When the size track has a single subtrack, visibility is deleted
                                // too and the range starts one step earlier: offset 120 becomes
                                // 119.
                                if (track != null && track.getSubtracksCount() == 1) {
                                    list.add(TrackName.TrackNameVisibility);
                                    final MCTimeRange timeRange = info.timeRange;
                                    timeRange.setOffset(timeRange.getOffset() - 1);
                                }
                            }
                        }
                    } else if (item == ISubtrackView.Item.Laser) {
                        list.add(TrackName.TrackNameVisibility);
                        list.add(TrackName.TrackNameTransform);
                    } else if (item == ISubtrackView.Item.PuppetInserted) {
                        // Inserted puppets lose data on every track named as a key in their track
                        // manager's settings map; this branch casts the object to IPuppet.
                        final Map map = ((IPuppet) object).getTrackManager().getSettings();
                        list = new ArrayList(map.keySet());
                    } else if (item == ISubtrackView.Item.PuppetRemoved) {
                        list.add(TrackName.TrackNameVisibility);
                    } else {
                        // Other kinds map to one track through TrackName.fromItem.
                        list.add(TrackName.fromItem(item));
                    }
                    // The edit runs as an operation on the current project with the chosen track
                    // names and range.
                    final RecordingEditionOperation operation = new RecordingEditionOperation(object, true);
                    operation.setProject(ActivityInterfaceProvider.getInstance().getProject());
                    operation.setPayload(new RecordingEditionOperation.Payload(list, info));
                    operation.execute();
                }
            }
            dismiss();
        } else if (viewId == R.id.wt) {
            final SubtrackViewMetaData data = subtrackMetaData;
            final IProject project = ActivityInterfaceProvider.getInstance().getProject();
            final SplitEditionInfo info = new SplitEditionInfo((int) ((Project) project).currentSlide.recordingService.getCurrentPosition() + 1);
            final String objectId = data.label;
            final IMCObject object = ProjectUtility.findObjectByUniqueId(project, objectId != null ? UUID.fromString(objectId) : null);
            final ArrayList list = new ArrayList();
            final ISubtrackView.Item item = data.item;
            // Same track choice as delete for size and laser; inserted and removed puppets go
            // through fromItem here.
            if (item == ISubtrackView.Item.Size) {
                list.add(TrackName.TrackNameTransform);
                list.add(TrackName.TrackNameSize);
            } else if (item == ISubtrackView.Item.Laser) {
                list.add(TrackName.TrackNameVisibility);
                list.add(TrackName.TrackNameTransform);
            } else {
                list.add(TrackName.fromItem(item));
            }
            final RecordingEditionOperation operation = new RecordingEditionOperation(object, true);
            operation.setProject(ActivityInterfaceProvider.getInstance().getProject());
            operation.setPayload(new RecordingEditionOperation.Payload(list, info));
            operation.execute();
            dismiss();
        } else if (viewId == R.id.vt) {
            // Deletes a time interval through the shared view model; this dialog passes it no
            // range.
            viewModel.deleteTimeInterval();
            dismiss();
        } else if (viewId == R.id.tt) {
            // Both listeners hear that a selection begins; either one may be absent.
            if (timelineChangedListener != null) {
                timelineChangedListener.beginSelection(true);
            }
            if (selectionListener != null) {
                selectionListener.onSelectionModeChanged(true);
            }
            dismiss();
        } else if (viewId == R.id.ht) {
            // This branch only reports the dismissal to the older listener and closes.
            notifyTimelineDismissed();
            dismiss();
        } else if (viewId == R.id.gt) {
            if (timelineChangedListener != null) {
                timelineChangedListener.editSelection(true);
            }
            notifyTimelineDismissed();
            dismiss();
        } else if (viewId == R.id.jt) {
            // Reports a frame delete with true, unlike the false sent by the selection-mode delete
            // branch above.
            if (timelineChangedListener != null) {
                timelineChangedListener.onDeleteSlideFrames(true);
            }
            notifyTimelineDismissed();
            dismiss();
        } else if (viewId == R.id.zt) {
            // The two export branches differ only in the flag passed (false here, true in the
            // next) and reach both listeners.
            if (timelineChangedListener != null) {
                timelineChangedListener.exportSelection(false);
            }
            if (selectionListener != null) {
                selectionListener.onExportRequested(false);
            }
            notifyTimelineDismissed();
            dismiss();
        } else if (viewId == R.id.yt) {
            if (timelineChangedListener != null) {
                timelineChangedListener.exportSelection(true);
            }
            if (selectionListener != null) {
                selectionListener.onExportRequested(true);
            }
            notifyTimelineDismissed();
            dismiss();
        } else if (viewId == R.id.al) {
            // Steps back one option; the enabled check, kept current by updateNavigationButtons,
            // stops the index from going below 0.
            if (view.isEnabled()) {
                ((View) optionViews.get(currentOptionIndex)).setVisibility(View.GONE);
                ((View) optionViews.get(--currentOptionIndex)).setVisibility(View.VISIBLE);
                updateNavigationButtons();
                refreshAnchor();
            }
        } else if (viewId == R.id.nh) {
            // Steps forward one option; the enabled check stops the index from passing the last
            // entry of optionViews.
            if (view.isEnabled()) {
                ((View) optionViews.get(currentOptionIndex)).setVisibility(View.GONE);
                ((View) optionViews.get(++currentOptionIndex)).setVisibility(View.VISIBLE);
                updateNavigationButtons();
                refreshAnchor();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Wait for the new layout before re-checking the available width
        anchorLayout.postDelayed(() -> enableOverflowNavigation(), 100);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is assigned before super.onCreateView so it is in place when it runs.
        binding = TimelineEditLayoutBinding.inflate(inflater, container, false);
        viewBinding = binding;
        final View dialogLayout = super.onCreateView(inflater, container, savedInstanceState);
        // The binding's root is the options row whose children are measured below.
        optionsLayout = binding.getRoot();

        // measure the widest option text
        ArrayList list = new ArrayList();
        for (int indexInParent = 0; indexInParent < optionsLayout.getChildCount(); indexInParent++) {
            final View childAt = optionsLayout.getChildAt(indexInParent);
            if (childAt instanceof TextView) {
                list.add(childAt);
            }
        }

        textViews = list;

        int maxWidth = 0;
        for (Object obj : list) {
            View view = (View) obj;
            // measure(0, 0) passes unspecified specs, so each text reports its natural width.
            view.measure(0, 0);
            maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
        }

        optionsLayout.requestLayout();
        maxTextViewWidth = maxWidth;

        // The four subtrack options start the list; the show mode below removes from it or adds to
        // it.
        optionViews = new ArrayList();

        View deleteView = binding.timelineEditSubtrackDelete;
        deleteView.setOnClickListener(this);
        optionViews.add(deleteView);

        View splitView = binding.timelineEditSubtrackSplit;
        splitView.setOnClickListener(this);
        optionViews.add(splitView);

        View deleteAllView = binding.timelineEditSubtrackDeleteAllFromNowOn;
        deleteAllView.setOnClickListener(this);
        optionViews.add(deleteAllView);

        View startSelectionView = binding.timelineEditStartSelection;
        startSelectionView.setOnClickListener(this);
        optionViews.add(startSelectionView);

        binding.timelineEditCancelSelection.setOnClickListener(this);
        binding.timelineEditDeleteCompact.setOnClickListener(this);
        binding.timelineExportMp4.setOnClickListener(this);
        binding.timelineExportGif.setOnClickListener(this);
        // The web video link option gets a click handler only on unrestricted devices.
        if (!DeviceUtility.isRestrictedDevice()) {
            binding.timelineCreateWebVideoLink.setOnClickListener(this);
        }

        // Delete mode removes three options and hides the separators between them.
        if (showMode == ShowMode.ShowModeDelete) {
            removeOptionView(R.id.wt);
            removeOptionView(R.id.vt);
            removeOptionView(R.id.tt);
            binding.timelineEditSeparator1.setVisibility(View.GONE);
            binding.timelineEditSeparator2.setVisibility(View.GONE);
            binding.timelineEditSeparator3.setVisibility(View.GONE);
        } else if ((showMode == ShowMode.ShowModeSelectOrDeleteAll)) {
            removeOptionView(R.id.wt);
            removeOptionView(R.id.ut);
            binding.timelineEditSeparator1.setVisibility(View.GONE);
            binding.timelineEditSeparator2.setVisibility(View.GONE);
        } else if (showMode == ShowMode.ShowModeSelection) {
            removeOptionView(R.id.wt);
            removeOptionView(R.id.vt);
            binding.timelineEditSeparator2.setVisibility(View.GONE);
            binding.timelineEditSeparator3.setVisibility(View.GONE);
            removeOptionView(R.id.tt);
            addOptionView(R.id.ht);

            // Either restriction hides the compact delete option and its separator and keeps it
            // out of optionViews.
            boolean isRestricted = ApplicationPreferences.getInstance().isEditingRestricted() | ApplicationPreferences.getInstance().isSharingRestricted();
            int visibility = isRestricted ? View.GONE : View.VISIBLE;
            binding.timelineEditDeleteCompact.setVisibility(visibility);
            binding.timelineEditSeparator1.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                optionViews.add(binding.timelineEditDeleteCompact);
            }

            // Outside collaboration the export options are added; the option for R.id.gt is added
            // only on unrestricted devices.
            if (!collaborationActive) {
                if (!DeviceUtility.isRestrictedDevice()) {
                    addOptionView(R.id.gt);
                    binding.timelineEditSeparator6.setVisibility(View.VISIBLE);
                }
                addOptionView(R.id.zt);
                addOptionView(R.id.yt);
                binding.timelineEditSeparator7.setVisibility(View.VISIBLE);
                binding.timelineEditSeparator8.setVisibility(View.VISIBLE);
            }

            binding.timelineEditSeparator.setVisibility(View.VISIBLE);

            // Touches inside the listener's area are forwarded to it; a tap without movement dismisses the dialog
            anchorLayout.setOnTouchListener(new View.OnTouchListener() {
                private final EditTimelineCustomDialog dialog = EditTimelineCustomDialog.this;
                private boolean touchActive = true;
                private boolean hasMoved = false;
                // x of the last down event, used to tell a tap from a drag.
                private int downX = 0;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int actionIndex = motionEvent.getActionIndex();
                    int x = Math.round(motionEvent.getX(actionIndex));
                    int y = Math.round(motionEvent.getY(actionIndex));
                    // getAction keeps pointer index bits, so secondary-pointer down and up events
                    // match none of the cases below and fall through to the final forward.
                    int action = motionEvent.getAction();
                    boolean isTouchInBounds = dialog.inAreaTouchListener != null && dialog.inAreaTouchListener.getArea().contains(x, y);
                    boolean isActionEnd = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
                    if (!isTouchInBounds && !isActionEnd) {
                        dialog.dismiss();
                        return false;
                    }

                    // Down starts a gesture: it clears the drag flag, stores x and stops the
                    // dialog from reopening by itself, then falls through to the forward at the
                    // end.
                    if (action == MotionEvent.ACTION_DOWN) {
                        hasMoved = false;
                        downX = x;
                        dialog.setReopenEnabled(false);
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // A drag means more than 10 px of horizontal travel from the down point:
                        // down at 200 and a move to 206 is still a tap, a move to 215 is a drag.
                        // Vertical movement is not counted.
                        if (Math.abs(x - downX) > 10) {
                            hasMoved = true;
                        }
                        return dialog.inAreaTouchListener.onInAreaTouch(motionEvent);
                    } else if (isActionEnd) {
                        // A tap without a drag dismisses the dialog; in both cases the event still
                        // goes to the timeline.
                        if (!hasMoved) {
                            dialog.dismiss();
                        }
                        touchActive = false;
                        return dialog.inAreaTouchListener.onInAreaTouch(motionEvent);
                    }

                    // The first event of a new gesture again keeps the dialog from reopening by
                    // itself while the timeline is touched.
                    if (!touchActive) {
                        touchActive = true;
                        dialog.setReopenEnabled(false);
                    }

                    return dialog.inAreaTouchListener.onInAreaTouch(motionEvent);
                }
            });

            // The popup starts hidden in selection mode; when the base layout is null, the
            // container view is hidden instead.
            View view = dialogLayout;
            if (view == null) {
                view = containerView;
            }

            view.setVisibility(View.GONE);
        } else if (showMode == ShowMode.ShowModeOnlyStartSelect) {
            // Three options are removed here, along with the separators between them.
            removeOptionView(R.id.wt);
            removeOptionView(R.id.ut);
            removeOptionView(R.id.vt);
            binding.timelineEditSeparator1.setVisibility(View.GONE);
            binding.timelineEditSeparator2.setVisibility(View.GONE);
            binding.timelineEditSeparator3.setVisibility(View.GONE);
        }

        // Collaboration disables the export buttons in every mode, on top of the options that
        // selection mode leaves out.
        if (collaborationActive) {
            binding.timelineExportMp4.setEnabled(false);
            binding.timelineExportGif.setEnabled(false);
            binding.timelineCreateWebVideoLink.setEnabled(false);
        }

        // Re-checks for overflow after each layout of the row; once paging is on, the check
        // returns early.
        optionsLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> enableOverflowNavigation());

        final EditTimelineViewModel model = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(EditTimelineViewModel.class);
        // canEdit enables or disables only the three subtrack edit options, and busy disables the
        // row's root; both observers skip the update once the binding is cleared.
        model.canEdit.observe(getViewLifecycleOwner(), canEdit -> {
            if (binding != null) {
                binding.timelineEditSubtrackDelete.setEnabled((Boolean) canEdit);
                binding.timelineEditSubtrackSplit.setEnabled((Boolean) canEdit);
                binding.timelineEditSubtrackDeleteAllFromNowOn.setEnabled((Boolean) canEdit);
            }
        });
        model.busy.observe(getViewLifecycleOwner(), busy -> {
            if (binding != null) {
                binding.getRoot().setEnabled(!(Boolean) busy);
            }
        });

        final CollaborationViewModel collaborationViewModel = ViewModelFactory.getInstance().collaborationViewModel;
        // The permission check gets the room id, or null when there is no collaboration view
        // model.
        model.loadEditPermission(collaborationViewModel != null ? collaborationViewModel.getRoomId().getValue() : null);

        refreshAnchor();

        return dialogLayout;
    }

    /**
     * ShowModeAll and ShowModeInvalid match no branch in onCreateView, so with either of them
     * every initial option stays.
     */
    public enum ShowMode {
        ShowModeAll,
        ShowModeDelete,
        ShowModeSelectOrDeleteAll,
        ShowModeOnlyStartSelect,
        ShowModeSelection,
        ShowModeInvalid
    }
}
