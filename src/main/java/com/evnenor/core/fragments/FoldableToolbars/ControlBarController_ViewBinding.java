/*
 * Binds a control bar controller to its inflated layout. Each view is looked up by id, cast to its
 * expected type and stored in the controller, and the clickable ones also get listener objects
 * built from this binding and the controller. The binding keeps its own reference to every view
 * that got a listener, so unbind can detach the listeners after the controller's fields are
 * cleared. It also reads two dimension resources into the controller's pixel-size fields.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import butterknife.internal.Utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.gui.CustomStatableTextView;

import toolbar.AddSlideClickListener;
import toolbar.ChangeRecTypeClickListener;
import toolbar.ExpandedSorterClickListener;
import toolbar.ForwardClickListener;
import toolbar.MuteMicClickListener;
import toolbar.NextSlideClickListener;
import toolbar.PlayPauseClickListener;
import toolbar.PlayPauseLongClickListener;
import toolbar.PreviousSlideClickListener;
import toolbar.RecordClickListener;
import toolbar.RecordLongClickListener;
import toolbar.RewindClickListener;
import toolbar.ShrankSorterClickListener;
import toolbar.TimelineClickListener;

public class ControlBarController_ViewBinding implements Unbinder {
  /**
   * Controller being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public ControlBarController target;

  /**
   * Views that received listeners, kept here apart from the controller's fields so unbind can
   * still reach them to detach the listeners.
   */
  public View playPauseButton;
  public View forwardButton;
  public View timelineButton;
  public View rewindButton;
  public View recordButton;
  public View recTypeButton;
  public View previousSlideButton;
  public View addSlideButton;
  public View nextSlideButton;
  public View expandedSorterButton;
  public View shrankSorterButton;
  public View muteMicButton;

  public ControlBarController_ViewBinding(final ControlBarController target, View source) {
    this.target = target;

    // Views without listeners are fetched and cast in one typed lookup.
    target.mRootView = Utils.findRequiredViewAsType(source, 2131362189, "field 'mRootView'", ResizeEventRelativeLayout.class);
    target.mPlayerBar = Utils.findRequiredViewAsType(source, 2131362190, "field 'mPlayerBar'", LinearLayout.class);
    target.mSorterBar = Utils.findRequiredViewAsType(source, 2131362191, "field 'mSorterBar'", LinearLayout.class);
    // view is reused for each view that gets a listener: looked up untyped, cast for the
    // controller field, kept in a binding field, then given its listeners.
    View view;
    // The description string is only used in the exception message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, 2131363066, "field 'mPlayPauseButton', method 'onPlayPauseClick', and method 'onPlayPauseLongClick'");
    target.mPlayPauseButton = Utils.castView(view, 2131363066, "field 'mPlayPauseButton'", ImageView.class);
    playPauseButton = view;
    view.setOnClickListener(new PlayPauseClickListener(this, target));
    // Play/pause is one of two views with both a click and a long-click listener, and unbind
    // clears both.
    view.setOnLongClickListener(new PlayPauseLongClickListener(this, target));
    view = Utils.findRequiredView(source, 2131362453, "field 'mForwardButton' and method 'onRecForwardButton'");
    target.mForwardButton = Utils.castView(view, 2131362453, "field 'mForwardButton'", ImageView.class);
    forwardButton = view;
    view.setOnClickListener(new ForwardClickListener(this, target));
    view = Utils.findRequiredView(source, 2131363596, "field 'mTimelineButton' and method 'onTimelineButtonClick'");
    target.mTimelineButton = Utils.castView(view, 2131363596, "field 'mTimelineButton'", FrameLayout.class);
    timelineButton = view;
    view.setOnClickListener(new TimelineClickListener(this, target));
    // The timer text has no listener, so no binding field keeps it.
    target.mTimerTextButton = Utils.findRequiredViewAsType(source, 2131363619, "field 'mTimerTextButton'", TextView.class);
    view = Utils.findRequiredView(source, 2131363294, "field 'mRewindButton' and method 'onRewindButton'");
    target.mRewindButton = Utils.castView(view, 2131363294, "field 'mRewindButton'", ImageView.class);
    rewindButton = view;
    view.setOnClickListener(new RewindClickListener(this, target));
    // Record also takes a long-click listener next to its click listener.
    view = Utils.findRequiredView(source, 2131363199, "field 'mRecordButton', method 'onRecordClick', and method 'onRecordLongClick'");
    target.mRecordButton = Utils.castView(view, 2131363199, "field 'mRecordButton'", ImageView.class);
    recordButton = view;
    view.setOnClickListener(new RecordClickListener(this, target));
    view.setOnLongClickListener(new RecordLongClickListener(this, target));
    view = Utils.findRequiredView(source, 2131363203, "field 'mRecTypeButton' and method 'onChangeRecTypeButtonClick'");
    // The rec type button must be a CustomStatableTextView or the cast throws.
    target.mRecTypeButton = Utils.castView(view, 2131363203, "field 'mRecTypeButton'", CustomStatableTextView.class);
    recTypeButton = view;
    view.setOnClickListener(new ChangeRecTypeClickListener(this, target));
    view = Utils.findRequiredView(source, 2131363134, "field 'mPreviousSlideButton' and method 'onPreviousSlideButton'");
    target.mPreviousSlideButton = Utils.castView(view, 2131363134, "field 'mPreviousSlideButton'", ImageView.class);
    previousSlideButton = view;
    view.setOnClickListener(new PreviousSlideClickListener(this, target));
    // The sorter expand icon is stored without a listener.
    target.mSorterExpandIcon = Utils.findRequiredViewAsType(source, 2131363437, "field 'mSorterExpandIcon'", ImageView.class);
    view = Utils.findRequiredView(source, 2131362955, "field 'mAddSlideButton' and method 'onAddSlideButton'");
    target.mAddSlideButton = Utils.castView(view, 2131362955, "field 'mAddSlideButton'", ImageView.class);
    addSlideButton = view;
    view.setOnClickListener(new AddSlideClickListener(this, target));
    view = Utils.findRequiredView(source, 2131362967, "field 'mNextSlideButton' and method 'onNextSlideButton'");
    target.mNextSlideButton = Utils.castView(view, 2131362967, "field 'mNextSlideButton'", ImageView.class);
    nextSlideButton = view;
    view.setOnClickListener(new NextSlideClickListener(this, target));
    // Both sorter buttons name onSlideSorterButton in their descriptions, but each gets its own
    // listener class.
    view = Utils.findRequiredView(source, 2131362377, "field 'mExpandedSorterButton' and method 'onSlideSorterButton'");
    target.mExpandedSorterButton = Utils.castView(view, 2131362377, "field 'mExpandedSorterButton'", FrameLayout.class);
    expandedSorterButton = view;
    view.setOnClickListener(new ExpandedSorterClickListener(this, target));
    view = Utils.findRequiredView(source, 2131363409, "field 'mShrankSorterButton' and method 'onSlideSorterButton'");
    target.mShrankSorterButton = Utils.castView(view, 2131363409, "field 'mShrankSorterButton'", ImageView.class);
    shrankSorterButton = view;
    view.setOnClickListener(new ShrankSorterClickListener(this, target));
    view = Utils.findRequiredView(source, 2131362814, "field 'mMuteMicButton' and method 'onMuteMicButton'");
    target.mMuteMicButton = Utils.castView(view, 2131362814, "field 'mMuteMicButton'", ImageView.class);
    muteMicButton = view;
    view.setOnClickListener(new MuteMicClickListener(this, target));
    target.mSorterTextView = Utils.findRequiredViewAsType(source, 2131363436, "field 'mSorterTextView'", TextView.class);
    // The three separators are bound as plain View with no cast.
    target.mMuteMicSeparator = Utils.findRequiredView(source, 2131362815, "field 'mMuteMicSeparator'");
    target.mSorterButtonsSeparator = Utils.findRequiredView(source, 2131362947, "field 'mSorterButtonsSeparator'");
    target.mBarsSeparator = Utils.findRequiredView(source, 2131363069, "field 'mBarsSeparator'");
    // Resources come from the source view's context, so the dimensions match that context's
    // configuration.
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize turns each dimension resource into an integer pixel size for the
    // current display density.
    target.mButtonSizePx = res.getDimensionPixelSize(2131165618);
    target.mMarginSizePx = res.getDimensionPixelSize(2131165619);
  }

  @Override
  public void unbind() {
    ControlBarController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Controller fields are cleared first; the binding's own view fields stay set so the listeners
    // can be detached below.
    target.mRootView = null;
    target.mPlayerBar = null;
    target.mSorterBar = null;
    target.mPlayPauseButton = null;
    target.mForwardButton = null;
    target.mTimelineButton = null;
    target.mTimerTextButton = null;
    target.mRewindButton = null;
    target.mRecordButton = null;
    target.mRecTypeButton = null;
    target.mPreviousSlideButton = null;
    target.mSorterExpandIcon = null;
    target.mAddSlideButton = null;
    target.mNextSlideButton = null;
    target.mExpandedSorterButton = null;
    target.mShrankSorterButton = null;
    target.mMuteMicButton = null;
    target.mSorterTextView = null;
    target.mMuteMicSeparator = null;
    target.mSorterButtonsSeparator = null;
    target.mBarsSeparator = null;

    // Each listener is removed from its view, so the views no longer hold listener objects built
    // with this binding and the controller.
    playPauseButton.setOnClickListener(null);
    playPauseButton.setOnLongClickListener(null);
    playPauseButton = null;
    forwardButton.setOnClickListener(null);
    forwardButton = null;
    timelineButton.setOnClickListener(null);
    timelineButton = null;
    rewindButton.setOnClickListener(null);
    rewindButton = null;
    recordButton.setOnClickListener(null);
    // Record's long-click listener is cleared as well, matching the two listeners set in the
    // constructor.
    recordButton.setOnLongClickListener(null);
    recordButton = null;
    recTypeButton.setOnClickListener(null);
    recTypeButton = null;
    previousSlideButton.setOnClickListener(null);
    previousSlideButton = null;
    addSlideButton.setOnClickListener(null);
    addSlideButton = null;
    nextSlideButton.setOnClickListener(null);
    nextSlideButton = null;
    expandedSorterButton.setOnClickListener(null);
    expandedSorterButton = null;
    shrankSorterButton.setOnClickListener(null);
    shrankSorterButton = null;
    muteMicButton.setOnClickListener(null);
    muteMicButton = null;
  }
}
