/*
 * Lays out and drives a two-part recording toolbar inside one root view: a player bar (record,
 * play/pause, seek, timeline, recording type, mute) and a sorter bar (slide navigation, add slide,
 * sorter buttons). Each layout change of the root reruns layoutButtons, which checks the root
 * width against a button-by-button budget and grows or collapses buttons with resize animations;
 * positionPlayerBar then places the player bar relative to where the sorter bar is translated.
 * Playback, recording, slide and time events change button selection and enabled state through
 * mViewEnabler, and time events post their view work to mHandler on the main looper. The
 * constructor binds the views and so must run first, and applySettings sets mButtonSizePx, which
 * every width computation here uses.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.CustomStatableTextView;
import com.evnenor.gui.animations.IResizeAnimation;
import com.evnenor.gui.animations.ResizeAnimation2D;
import com.evnenor.gui.animations.TranslateXAnimation;
import com.evnenor.workspaces.ButtonsDisablingService;
import com.evnenor.workspaces.ProjectEditingFeature;

import java.util.List;

import controls.ControlBarCallbacks;

import com.evnenor.gui.dialogs.GoldenPlayDialog;
import dialogs.RecTypeDialog;
import h6.RecordingStateListener;

import com.evnenor.core.interfaces.IPlayStateListener;
import com.evnenor.core.interfaces.IRecordStateListener;
import events.PlaybackListener;
import events.ProjectListener;
import events.RecordingListener;

import com.evnenor.persistentparams.ApplicationPreferences;

import androidx.fragment.app.FragmentManager;

import com.evnenor.core.recording.enums.MCCRecordingMode;

import screens.MainScreenController;

import timeline.SlidesListener;
import com.evnenor.core.OnRecordingTimeChangedListener;

import toolbars.BaseToolbarController;
import toolbars.ControlBarHost;
import toolbars.ControlBarSettings;
import toolbars.HidePlaybackControlsRunnable;
import toolbars.MuteMicCollapseListener;
import toolbars.PlayerBarLayoutListener;
import toolbars.PlayerBarShiftListener;
import toolbars.SeekButtonsUpdateRunnable;
import toolbars.ShowPlaybackControlsRunnable;
import toolbars.SorterBarLayoutListener;
import toolbars.SorterCallbacks;
import toolbars.SorterCollapseListener;
import toolbars.SorterController;
import toolbars.SorterExpandListener;
import toolbars.TimerTextRunnable;
import toolbars.ToolbarConfig;
import toolbars.TranslationAnimationListener;

import tooltips.RecTypeTooltipOffset;
import tooltips.TimelineTooltipOffset;
import tooltips.TooltipAnchorOwner;

import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.ViewUtility;

public class ControlBarController extends BaseToolbarController<ControlBarSettings> implements TooltipAnchorOwner, PlaybackListener, ProjectListener, OnRecordingTimeChangedListener, RecTypeDialog.RecTypeListener, SlidesListener, View.OnLayoutChangeListener, RecordingListener,
        IPlayStateListener, IRecordStateListener
{
    /**
     * Receives every button click; the click handlers call it with no null check, so it must be
     * set before any button can be clicked.
     */
    public ControlBarCallbacks callbacks;
    /**
     * Optional: onLayoutChange skips it when null and otherwise casts it to SorterController, so
     * any non-null value must be of that type.
     */
    public SorterCallbacks sorterCallbacks;
    /**
     * Told of recording start and stop by setRecording, only when non-null.
     */
    public RecordingStateListener stateListener;

    //Butter Knife
    public ImageView mAddSlideButton;
    public View mBarsSeparator;
    /**
     * Two button widths wide when shown; it is swapped with mShrankSorterButton, which is one
     * width wide.
     */
    public FrameLayout mExpandedSorterButton;
    public ImageView mForwardButton;
    public ImageView mMuteMicButton;
    public View mMuteMicSeparator;
    public ImageView mNextSlideButton;
    public ImageView mPlayPauseButton;
    /**
     * Moved horizontally by translationX; while a TranslateXAnimation runs on it, isBarsCollapsed
     * reports true.
     */
    public LinearLayout mPlayerBar;
    public ImageView mPreviousSlideButton;
    public CustomStatableTextView mRecTypeButton;
    public ImageView mRecordButton;
    public ImageView mRewindButton;
    /**
     * Its width is the budget that layoutButtons measures, and its layout changes call
     * onLayoutChange.
     */
    public ResizeEventRelativeLayout mRootView;
    public ImageView mShrankSorterButton;
    /**
     * Its translationX is 0 when it sits at the left edge; isSorterBarShifted reads that value as
     * shifted.
     */
    public LinearLayout mSorterBar;
    public View mSorterButtonsSeparator;
    public ImageView mSorterExpandIcon;
    public TextView mSorterTextView;
    public FrameLayout mTimelineButton;
    public TextView mTimerTextButton;
    //Butter Knife

    private static final int ICON_ANIMATION_DURATION_MILLIS = 350;
    /**
     * Duration of the timeline resize that onLayoutChange starts while the bars are collapsed.
     */
    private static final int RELAYOUT_ANIMATION_DURATION_MILLIS = 350;
    /**
     * Duration of the sorter bar slide that setSorterPosition starts when asked to animate.
     */
    private static final int SORTER_DURATION_MILLIS = 400;

    /**
     * Set only in applySettings; it stays 0 until then, so every width derived from it is 0 as
     * well.
     */
    public int mButtonSizePx;
    /**
     * Used as the gap between the bars and as spare room in the width budget of layoutButtons.
     */
    public int mMarginSizePx;

    /**
     * False once layoutButtons finds the width too small for the slide buttons; while false,
     * updateSlideButtons will not expand them.
     */
    public boolean buttonsFit;
    /**
     * Latest slide count from onSlidesChanged; layoutButtons reapplies it when the width grows
     * enough.
     */
    public int mSlideCount;

    /**
     * Bound to the main looper, so runnables posted from onTimeChanged and showTimeLabel run on
     * the main thread's queue.
     */
    public final Handler mHandler;
    /**
     * Used to show the recording-type and play dialogs.
     */
    public final FragmentManager getFragmentManager;
    /**
     * positionPlayerBar casts this to MainScreenController to read its content width, so it must
     * be of that type.
     */
    public final ControlBarHost mHost;

    public ControlBarController(Context context, ViewGroup parent, LayoutInflater inflater, FragmentManager fm, ControlBarHost sh)
    {
        buttonsFit = true;
        mSlideCount = 0;

        // Inflates into parent and binds views from parent; the bound fields are null until bind
        // returns, so every later step depends on this order.
        inflater.inflate(2131492954, parent);
        ButterKnife.bind(this, parent);

        mHandler = new Handler(context.getMainLooper());
        getFragmentManager = fm;
        mHost = sh;

        // From here on, each layout change of the root reruns the button budget.
        mRootView.addOnLayoutChangeListener(this);

        // The mute button's selected state mirrors the stored preference from the start;
        // onMuteMicButton keeps the two in sync later.
        boolean isMicMuted = ApplicationPreferences.getInstance().getMicrophoneIsMuted();
        mMuteMicButton.setSelected(isMicMuted);

        mPlayerBar.addOnLayoutChangeListener(new PlayerBarLayoutListener(this));
        mSorterBar.addOnLayoutChangeListener(new SorterBarLayoutListener(this));

        // Starts unshifted without animation; the bars are usually not measured yet, so the target
        // becomes max(0 - 0, 1) = 1, which keeps isSorterBarShifted false.
        setSorterPosition(false, false);

        // Converts dp to px; at density 2.0 the offsets become 120, -102 and -16, and both tooltip
        // anchors receive the same values.
        float scale = context.getResources().getDisplayMetrics().density;
        int offsetRight = (int) (60 * scale);
        int offsetLeft = (int) (-51 * scale);
        int downsetRight = (int) (-8 * scale);
        mTimelineButton.addOnLayoutChangeListener(new TimelineTooltipOffset(offsetLeft, downsetRight, offsetRight, downsetRight));
        mRecTypeButton.addOnLayoutChangeListener(new RecTypeTooltipOffset(offsetLeft, downsetRight, offsetRight, downsetRight));
    }

    /**
     * Static accessor passing through to the instance check.
     */
    public static boolean isSorterBarShifted(ControlBarController controller)
    {
        return controller.isSorterBarShifted();
    }

    public static RecordingStateListener getStateListener(ControlBarController controller)
    {
        return controller.stateListener;
    }

    @Override
    public View getView()
    {
        return mRootView;
    }

    /**
     * True when both bars lack a background or the player bar is in mid translation;
     * applyBarBackgrounds brings about the first case and setPlayerBarVisible(true) the second.
     */
    public final boolean isBarsCollapsed()
    {
        return areBarsBackgroundless() || isPlayerBarAnimating();
    }

    /**
     * Budgets the root width in button units and trims in a fixed order: slide buttons, then seek
     * buttons, add slide, mute and play/pause; each of the last three steps may instead start the
     * player-bar shift. It ends by placing the player bar.
     */
    public final void layoutButtons()
    {
        int width = mRootView.getWidth();

        // Budget for the full set of buttons, thirteen button widths.
        final int allButtonsWidthPx = 13 * mButtonSizePx;
        double rezultSumPx = (double) mButtonSizePx;
        rezultSumPx /= 1.5;
        final int heightSumPx = 2 * mButtonSizePx;
        // Works out to (int)(button / 1.5) + margin; for button 48 and margin 8: 96 - (96 - 32) +
        // 8 = 40.
        final int addButtonWidthPx = heightSumPx - (heightSumPx - (int) rezultSumPx) + mMarginSizePx;

        int rightSideTakesPx = allButtonsWidthPx;
        // In the collapsed state the add-slide width is already taken out of the budget.
        if(isBarsCollapsed())
        {
            rightSideTakesPx -= addButtonWidthPx;
        }

        // Hiding the slide buttons removes previous, next and the two-wide expanded sorter and
        // adds the one-wide shrank sorter, which frees 3 button widths.
        if (width < rightSideTakesPx + mMarginSizePx)
        {
            rightSideTakesPx -= 3 * mButtonSizePx;
            if (isSorterButtonVisible())
            {
                hideSlideButtons();
            }
            buttonsFit = false;
        }else
        {
            buttonsFit = true;
            updateSlideButtons(mSlideCount);
        }

        // The second cut drops the forward and rewind buttons, two widths.
        if (width < rightSideTakesPx + mMarginSizePx)
        {
            rightSideTakesPx -= 2 * mButtonSizePx;
            animateViewCollapse(mForwardButton, null);
            animateViewCollapse(mRewindButton, null);
            mPlayPauseButton.setBackgroundResource(isBarsCollapsed() && isSorterBarShifted()? 2131231573 : 2131231444);
        }
        else
        {
            // Seek buttons grow back only when the timeline shows and the settings do not hide
            // seek.
            if (isTimelineVisible() && !mSettings.isSeekHidden())
            {
                animateViewWidth(mForwardButton, mButtonSizePx, null);
                animateViewWidth(mRewindButton, mButtonSizePx, null);
            }
            mPlayPauseButton.setBackgroundResource(2131231573);
        }

        // While the timeline is hidden, 3 button widths are not counted against the root width.
        if (!isTimelineVisible())
        {
            rightSideTakesPx -= 3 * mButtonSizePx;
        }

        // Still too wide: if the overflow is less than the add-slide width, the player-bar shift
        // starts instead of a button collapse. Example: width 500, budget 530, add width 40: 540 >
        // 530, so the shift starts and the budget drops to 490.
        if (rightSideTakesPx - width > 0)
        {
            if(!isBarsCollapsed() && width + addButtonWidthPx > rightSideTakesPx)
            {
                // Starting the shift puts a TranslateXAnimation on the player bar, so
                // isBarsCollapsed is true for the later steps and they collapse buttons instead.
                setPlayerBarVisible(true);
                rightSideTakesPx -= addButtonWidthPx;
            }
            else {
                animateViewCollapse(mAddSlideButton, null);
                mShrankSorterButton.setBackgroundResource(isBarsCollapsed() ? 2131231796 : 2131231873);
                rightSideTakesPx -= mButtonSizePx;
            }
        }
        else if (!mSettings.isAddSlideHidden())
        {
            animateViewWidth(mAddSlideButton, mButtonSizePx, null);
            mShrankSorterButton.setBackgroundResource(isBarsCollapsed() ? 2131231788 : 2131231790);
        }
        else
        {
            // A hidden add-slide button takes no room, so it is removed from the budget.
            rightSideTakesPx -= mButtonSizePx;
        }

        // Same choice as the add-slide step, applied to the mute button.
        if (rightSideTakesPx - width > 0)
        {
            if(!isBarsCollapsed() && width + addButtonWidthPx > rightSideTakesPx)
            {
                setPlayerBarVisible(true);
                rightSideTakesPx -= addButtonWidthPx;
            }
            else {
                // The listener runs when the mute button has finished collapsing.
                animateViewCollapse(mMuteMicButton, new MuteMicCollapseListener(this));
                rightSideTakesPx -= mButtonSizePx;
            }

        }
        else if (!mSettings.isMuteMicHidden())
        {
            animateViewWidth(mMuteMicButton, mButtonSizePx, null);
            mMuteMicSeparator.setVisibility(isTimelineVisible() ? View.VISIBLE : View.GONE);
        }
        else
        {
            rightSideTakesPx -= mButtonSizePx;
        }

        // Play/pause only counts while the timeline shows; this is the last button that can be
        // trimmed.
        if (isTimelineVisible())
        {
            if (rightSideTakesPx - width > 0)
            {
                if (!isBarsCollapsed() && width + addButtonWidthPx > rightSideTakesPx)
                {
                    setPlayerBarVisible(true);
                    rightSideTakesPx -= addButtonWidthPx;
                }
                else
                {
                    animateViewCollapse(mPlayPauseButton, null);
                    rightSideTakesPx -= mButtonSizePx;
                }
            }
            else
            {
                animateViewWidth(mPlayPauseButton, mButtonSizePx, null);
            }
        }

        // Once collapsed, more than the add-slide width of spare room reverts the bars with
        // setPlayerBarVisible(false).
        if (isBarsCollapsed() && width - rightSideTakesPx > addButtonWidthPx)
        {
            setPlayerBarVisible(false);
        }

        positionPlayerBar();
    }

    /**
     * Room left for the sorter panel: the root width minus both bars, the margin and the current
     * gap between the bars. Example: root 1000, player 400, sorter 300, margin 8 gives 292;
     * unshifted with the sorter at x 750 and the player ending at 700, the gap is 50, so 242.
     * Returns 0 when both bars lack a background.
     */
    public int computeSorterGap()
    {
        if (areBarsBackgroundless())
        {
            return 0;
        }

        int rootViewWidth = mRootView.getWidth();
        int playerBarWidth = mPlayerBar.getWidth();
        int sorterBarWidth = mSorterBar.getWidth();
        int result = rootViewWidth - (playerBarWidth + sorterBarWidth) - mMarginSizePx;

        // The sorter on the left means the gap runs from the sorter's right edge to the player
        // bar; otherwise it runs from the player bar's right edge to the sorter.
        if (isSorterBarShifted())
        {
            result -= (int)(mPlayerBar.getX() - (mSorterBar.getX() + mSorterBar.getWidth()));
        }
        else {
            result -= (int)(mSorterBar.getX() - (mPlayerBar.getX() + mPlayerBar.getWidth()));
        }
        return result;
    }

    public final boolean isPlayerBarAnimating() {
        return mPlayerBar.getAnimation() instanceof TranslateXAnimation;
    }

    public final boolean isTimelineVisible() {
        return ViewUtility.isViewVisible(mTimelineButton);
    }

    public final boolean isSorterButtonVisible() {
        return ViewUtility.isViewVisible(mExpandedSorterButton);
    }

    /**
     * Shifted means translationX 0 (left edge). At rest at 0 it counts as shifted unless an
     * animation is heading elsewhere; any animation heading to 0 counts as shifted already.
     * Example: translation 0 with an animation to 300 is not shifted.
     */
    public final boolean isSorterBarShifted()
    {
        boolean translationXAnimatingOffScreen = (mSorterBar.getAnimation() instanceof TranslateXAnimation) && ((TranslateXAnimation) mSorterBar.getAnimation()).toX == 0f;
        boolean translationXAnimatingBackOnScreen = (mSorterBar.getAnimation() instanceof TranslateXAnimation) && ((TranslateXAnimation) mSorterBar.getAnimation()).toX != 0f;
        return mSorterBar.getTranslationX() == 0f && !translationXAnimatingBackOnScreen || translationXAnimatingOffScreen;
    }
    /**
     * Centers the player bar in the host window while keeping it clear of the sorter bar
     */
    public void positionPlayerBar()
    {
        // When collapsed or not yet measured, the bar is pinned right after the sorter (shifted)
        // or at 0; a running animation is left alone so the two don't conflict.
        if (isBarsCollapsed() || mRootView.getWidth() + mRootView.getHeight() <= 0)
        {
            if (!isPlayerBarAnimating())
            {
                mPlayerBar.setTranslationX(
                        isSorterBarShifted() ? computeChildrenWidth(mSorterBar) : 0);
            }
            return;
        }

        // Centers against the host content view, not the root, by moving half the root's left
        // offset and half its right offset. Example: root 800 at window x 200, content 1000,
        // player 200: 300 - 100 + 0 = 200, so the player's center lands at window x 500.
        int xOffsetFromCenter = mRootView.getWidth() / 2 - mPlayerBar.getWidth() / 2;
        int[] loc = new int[2];
        mRootView.getLocationInWindow(loc);
        int xOffsetFromEdge = loc[0];
        int tff1Width = (((MainScreenController) mHost).mContentView).getWidth();

        //distance from the control bar to the right edge of the host view
        int bsRightDistance = tff1Width - (xOffsetFromEdge + mRootView.getWidth());

        int centeredXPosition = xOffsetFromCenter - xOffsetFromEdge / 2 + bsRightDistance / 2;

        // No margin while animating, so the target matches the pinned position computed in the
        // collapsed branch.
        int gap = isPlayerBarAnimating()? 0 : mMarginSizePx;
        int maxAllowedRight;
        // With the sorter on the left, the player bar must start past the sorter's width and the
        // gap; if it would reach under a right-hand sorter, it is put just left of it.
        if (isSorterBarShifted())
        {
            maxAllowedRight = Math.max(centeredXPosition, gap + mSorterBar.getWidth());
        }
        else if (centeredXPosition + mPlayerBar.getWidth() > mRootView.getWidth() - mSorterBar.getWidth() - gap)
        {
            maxAllowedRight = (int)mSorterBar.getX() - mPlayerBar.getWidth() - gap;
        }
        else
        {
            maxAllowedRight = centeredXPosition;
        }
        // Clamped so the right edge stays inside the root's right bound less the gap, and never
        // below 0.
        maxAllowedRight = Math.max(Math.min(maxAllowedRight, mRootView.getRight() - mPlayerBar.getWidth() - gap), 0);

        // While animating, the running animation's end point is retargeted so it finishes at the
        // new position.
        if (isPlayerBarAnimating())
        {
            ((TranslateXAnimation)mPlayerBar.getAnimation()).toX = maxAllowedRight;
        }
        else
        {
            mPlayerBar.setTranslationX(maxAllowedRight);
        }
    }

    /**
     * Reads the stored mode each time; Mix selects one label, every other mode the other.
     */
    public void updateRecTypeButton()
    {
        MCCRecordingMode mRecType = ApplicationPreferences.getInstance().getRecordingMode();

        mRecTypeButton.setDrawableState(mRecType);
        mRecTypeButton.setText(mRecType == MCCRecordingMode.Mix ? 2131821581 : 2131821582);
    }

    /**
     * Swaps the expanded slide controls for the one-wide shrank sorter button;
     * SorterCollapseListener runs when that button finishes growing.
     */
    public final void hideSlideButtons()
    {
        animateViewCollapse(mPreviousSlideButton, null);
        animateViewCollapse(mNextSlideButton, null);
        animateViewCollapse(mExpandedSorterButton, null);
        animateViewWidth(mShrankSorterButton, mButtonSizePx, new SorterCollapseListener(this));
        mSorterButtonsSeparator.setVisibility(View.GONE);
        mAddSlideButton.setBackgroundResource(2131231796);
    }

    /**
     * The button stays selected while the dialog is open; dismissing it clears that state and
     * reloads the label from preferences.
     */
    public void onChangeRecTypeButtonClick(View v)
    {
        v.setSelected(true);
        RecTypeDialog dialog = new RecTypeDialog();
        dialog.anchorPoint = null;
        dialog.anchorView = v;
        dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.enterAnimationRes = 2130772006;
        dialog.mRecTypeListener = this;
        dialog.dismissListener = dialogInterface -> {
            v.setSelected(false);
            updateRecTypeButton();
        };
        dialog.show(getFragmentManager, null);
    }

    /**
     * Registered only on the root; it reruns the budget and then resizes the timeline and the
     * sorter panel to the new width.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        layoutButtons();

        // In the collapsed state the timeline takes whatever the buttons leave: 3 fixed widths
        // plus each visible play/pause, mute and add-slide button. Example: root 600, button 48,
        // all three visible: 600 - 6 * 48 = 312.
        if (isTimelineVisible() && isBarsCollapsed())
        {
            int barSizeDp = 3 + (ViewUtility.isViewVisible(mPlayPauseButton) ? 1 : 0) + (ViewUtility.isViewVisible(mMuteMicButton) ? 1 : 0)
                    + (ViewUtility.isViewVisible(mAddSlideButton) ? 1 : 0);
            final int timelineMinWidth = mRootView.getWidth() - barSizeDp * mButtonSizePx;

            Animation timelineAnimation = new ResizeAnimation2D(mTimelineButton, mTimelineButton.getWidth(), timelineMinWidth, mTimelineButton.getLayoutParams().height, mButtonSizePx, RELAYOUT_ANIMATION_DURATION_MILLIS);

            // Compared with the running animation through equals, so an equal one is not restarted
            // on every layout pass.
            if (!timelineAnimation.equals(mTimelineButton.getAnimation()))
            {
                mTimelineButton.startAnimation(timelineAnimation);
            }
        }

        // The sorter panel is refreshed only while visible, and it is shown expanded only if it
        // fits the gap from computeSorterGap.
        if (sorterCallbacks != null)
        {
            final SorterController sorterController = (SorterController)sorterCallbacks;
            int sorterWidth = computeSorterGap();
            if (sorterController.mViewHolder.mPanel.getVisibility() == View.VISIBLE) {
                sorterController.updatePanel();
            }

            if (sorterController.fitsInto(sorterWidth)) {
                sorterController.showExpanded();
            }
            else {
                sorterController.showCollapsed();
            }
        }
    }

    /**
     * Opens the dialog only for a widget that reports it can; it returns true either way, so the
     * long click is always consumed.
     */
    public boolean onPlayPauseLongClick(CustomStatableImageView widget)
    {
        if (widget.isDialogable())
        {
            GoldenPlayDialog dialog = new GoldenPlayDialog();
            dialog.anchorPoint = null;
            dialog.anchorView = widget;
            dialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
            dialog.enterAnimationRes = 2130772006;
            dialog.show(getFragmentManager, null);
        }
        return true;
    }

    public void onRecordClick()
    {
        callbacks.onRecordButtonClicked();
    }

    /**
     * The callback's result decides whether the long click is consumed.
     */
    public boolean onRecordLongClick()
    {
        return callbacks.onRecordButtonLongClicked();
    }

    public void onPlayPauseClick()
    {
        callbacks.onPlayPauseButtonClicked();
    }

    public void onRewindButton()
    {
        callbacks.onRewindButtonClicked();
    }

    public void onRecForwardButton()
    {
        callbacks.onForwardButtonClicked();
    }

    public void onTimelineButtonClick()
    {
        callbacks.onTimelineButtonClicked();
    }

    public void onPreviousSlideButton()
    {
        callbacks.onPreviousSlideButtonClicked();
    }

    public void onNextSlideButton()
    {
        callbacks.onNextSlideButtonClicked();
    }

    public void onAddSlideButton()
    {
        callbacks.onAddSlideButtonClicked();
    }

    public void onSlideSorterButton()
    {
        callbacks.onSlideSorterButtonClicked();
    }

    /**
     * Toggles the microphone; the button shows the muted state, as set in the constructor.
     */
    public void onMuteMicButton()
    {
        // Flips the stored value and then reads it back, so the button shows what was actually
        // stored.
        ApplicationPreferences.getInstance().setMicrophoneIsMuted(!ApplicationPreferences.getInstance().getMicrophoneIsMuted());
        mMuteMicButton.setSelected(ApplicationPreferences.getInstance().getMicrophoneIsMuted());
    }

    /**
     * Sets the listener notified when the recording state changes
     */
    public static RecordingStateListener setStateListener(ControlBarController controller, RecordingStateListener listener)
    {
        // Returns the listener it was given so the call can be used inline.
        controller.stateListener = listener;
        return listener;
    }

    /**
     * Collapses the playback set that showControls expands and sets the mute and player
     * backgrounds for the timeline-hidden state; requestLayout makes the layout listeners run
     * again.
     */
    public static void resetButtonsState(ControlBarController controller)
    {
        controller.animateViewCollapse(controller.mRewindButton, null);
        controller.animateViewCollapse(controller.mPlayPauseButton, null);
        controller.animateViewCollapse(controller.mForwardButton, null);
        controller.animateViewCollapse(controller.mRecTypeButton, null);
        controller.animateViewCollapse(controller.mTimelineButton, null);
        controller.mMuteMicButton.setBackgroundResource(2131231518);
        controller.mMuteMicSeparator.setVisibility(View.GONE);

        if(!controller.isBarsCollapsed())
        {
            controller.mPlayerBar.setBackgroundResource(2131230841);
            controller.mPlayerBar.requestLayout();
        }
    }

    /**
     * Clears both bar backgrounds, which makes areBarsBackgroundless and isBarsCollapsed true; the
     * root takes over the background and the separator is shown.
     */
    public static void applyBarBackgrounds(ControlBarController controller)
    {
        controller.mSorterBar.setBackgroundResource(0);
        controller.mPlayerBar.setBackgroundResource(0);
        controller.mRootView.setBackgroundResource(2131231879);
        controller.mMuteMicButton.setBackgroundResource(2131231677);
        if (!controller.isSorterBarShifted())
        {
            controller.mShrankSorterButton.setBackgroundResource(2131231677);
        }
        controller.mBarsSeparator.setVisibility(View.VISIBLE);
    }

    public final boolean areBarsBackgroundless()
    {
        return mSorterBar.getBackground() == null && mPlayerBar.getBackground() == null;
    }

    /**
     * The project's play state: the bar shows playback until it stops.
     */
    @Override
    public void onPlayStateChanged(IPlayStateListener.PlayingState state)
    {
        // Every state other than Stop, pause included, counts as playing.
        onPlaybackStateChanged(state != IPlayStateListener.PlayingState.Stop);
    }

    @Override
    public void onRecordStateChanged(boolean started)
    {
        setRecording(started);
    }

    /**
     * While playing, record and seek go disabled through mViewEnabler, the same service
     * updateFeatures uses for persistent disables.
     */
    @Override
    public void onPlaybackStateChanged(boolean b)
    {
        mViewEnabler.requestEnabled(mRecordButton, !b);
        mPlayPauseButton.setSelected(b);
        mPlayPauseButton.setActivated(b);
        mViewEnabler.requestEnabled(mRewindButton, !b);
        mViewEnabler.requestEnabled(mForwardButton, !b);
    }

    /**
     * Shifted puts the sorter at translation 0 (left); otherwise it is right-aligned, e.g. root
     * 800 and sorter 300 give 500, and never below 1 so it cannot read as shifted. It animates
     * only once the sorter has a width.
     */
    public void setSorterPosition(boolean shifted, boolean animated)
    {
        int barWidth = mRootView.getWidth();
        int to = shifted ? 0 : barWidth - mSorterBar.getWidth();
        if (!shifted)
        {
            to = Math.max(to, 1);
        }

        if (animated && mSorterBar.getWidth() > 0)
        {
            Animation shiftAnimation = new TranslateXAnimation(mSorterBar, mSorterBar.getTranslationX(), to);
            shiftAnimation.setDuration(SORTER_DURATION_MILLIS);
            mSorterBar.startAnimation(shiftAnimation);
        }
        else
        {
            mSorterBar.setTranslationX(to);
        }

        // Uses the animation's end point when one runs, so the separator goes straight to where
        // the sorter will stop, at its right edge when shifted and its left edge otherwise.
        View sorterBar = mSorterBar;
        float sorterBarX = (sorterBar.getAnimation() instanceof TranslateXAnimation) ?
                ((TranslateXAnimation)sorterBar.getAnimation()).toX :
                sorterBar.getTranslationX();

        mBarsSeparator.setTranslationX(isSorterBarShifted() ? sorterBarX + mSorterBar.getWidth() : sorterBarX);
    }

    /**
     * Acts only while the timeline is hidden; it grows the playback set (timeline two widths),
     * then reruns the budget for the wider bar.
     */
    public static void showControls(ControlBarController controller)
    {
        if(!controller.isTimelineVisible())
        {
            controller.animateViewWidth(controller.mPlayPauseButton, controller.mButtonSizePx, null);
            controller.animateViewWidth(controller.mTimelineButton, 2 * controller.mButtonSizePx, null);
            controller.animateViewWidth(controller.mRecTypeButton, controller.mButtonSizePx, null);
            if(!controller.mSettings.isSeekHidden())
            {
                controller.animateViewWidth(controller.mForwardButton, controller.mButtonSizePx, null);
                controller.animateViewWidth(controller.mRewindButton, controller.mButtonSizePx, null);
            }

            if(!controller.isBarsCollapsed())
            {
                controller.mPlayerBar.setBackgroundResource(2131231878);
            }

            controller.mMuteMicButton.setBackgroundResource(2131231796);
            controller.mMuteMicSeparator.setVisibility(View.VISIBLE);
            controller.layoutButtons();
        }
    }

    @Override
    public void applySettings(ControlBarSettings areas)
    {
        // The base call runs first because the code below reads mSettings as ToolbarConfig.
        super.applySettings(areas);

        if (mTimelineButton.getAnimation() == null ||  mTimelineButton.getAnimation().hasEnded())
        {
            if(isTimelineVisible())
            {
                // Keeps the timeline's width in button units. Example: 96 wide with an old size of
                // 48 is a ratio of 2; a new size of 64 gives 128. The ratio needs the old
                // mButtonSizePx, so this must come before it is reassigned below.
                double buttonScaleFactor = mTimelineButton.getWidth();
                buttonScaleFactor /= (double) mButtonSizePx;
                buttonScaleFactor = ((ToolbarConfig) mSettings).buttonSize * buttonScaleFactor;
                ViewUtility.animateSize(
                        mTimelineButton, (int) Math.round(buttonScaleFactor),
                        ((ToolbarConfig) mSettings).buttonSize, 300);
            }
            else
            {
                ViewUtility.setViewHeight(mTimelineButton, ((ToolbarConfig) mSettings).buttonSize);
            }
        }

        updateRecTypeButton();

        mButtonSizePx = ((ToolbarConfig)mSettings).buttonSize;

        // With seek hidden, forward and rewind go GONE and the play/pause background depends on
        // the sorter side.
        if (!areas.isSeekHidden())
        {
            if(isTimelineVisible())
            {
                mForwardButton.setVisibility(View.VISIBLE);
                mRewindButton.setVisibility(View.VISIBLE);
                mPlayPauseButton.setBackgroundResource(2131231573);
            }
        }
        else
        {
            mForwardButton.setVisibility(View.GONE);
            mRewindButton.setVisibility(View.GONE);
            mPlayPauseButton.setBackgroundResource(isSorterBarShifted() ? 2131231573 : 2131231444);
        }
        mMuteMicButton.setVisibility(areas.isMuteMicHidden() ? View.GONE : View.VISIBLE);
        mMuteMicSeparator.setVisibility(!areas.isMuteMicHidden() && isTimelineVisible() ? View.VISIBLE : View.GONE);

        // Sorter-side views animate to the new height only when visible; hidden ones get the
        // height directly so they show at the right size later.
        ViewUtility.animateHeight(mSorterBar, mButtonSizePx, 300);

        if(ViewUtility.isViewVisible(mExpandedSorterButton))
        {
            ViewUtility.animateSize(mExpandedSorterButton, 2 * mButtonSizePx, mButtonSizePx, 300);
        }
        else
        {
            ViewUtility.setViewHeight(mExpandedSorterButton, mButtonSizePx);
        }

        if(ViewUtility.isViewVisible(mShrankSorterButton))
        {
            ViewUtility.animateSize(mShrankSorterButton, mButtonSizePx, mButtonSizePx, 300);
        }
        else
        {
            ViewUtility.setViewHeight(mShrankSorterButton, mButtonSizePx);
        }

        if(ViewUtility.isViewVisible(mBarsSeparator))
        {
            ViewUtility.animateHeight(mBarsSeparator, mButtonSizePx, 300);
        }
        else
        {
            ViewUtility.setViewHeight(mBarsSeparator, mButtonSizePx);
        }

        setViewHeight(mRewindButton, mButtonSizePx, 300);
        setViewHeight(mRecordButton, mButtonSizePx, 300);
        setViewHeight(mRecTypeButton, mButtonSizePx, 300);
        setViewHeight(mPlayPauseButton, mButtonSizePx, 300);
        setViewHeight(mForwardButton, mButtonSizePx, 300);
        setViewHeight(mMuteMicButton, mButtonSizePx, 300);
        setViewHeight(mPreviousSlideButton, mButtonSizePx, 300);
        // A hidden add-slide button is sized to height 0.
        setViewHeight(mAddSlideButton, areas.isAddSlideHidden() ? 0 : mButtonSizePx, 300);
        setViewHeight(mNextSlideButton, mButtonSizePx, 300);
    }

    /**
     * Recording also selects and presses play/pause, and disables seek, slide navigation,
     * recording type and timeline until it stops.
     */
    @Override
    public void setRecording(boolean b)
    {
        mRecordButton.setSelected(b);
        mPlayPauseButton.setSelected(b);
        mPlayPauseButton.setPressed(b);
        ButtonsDisablingService animator = mViewEnabler;
        animator.requestEnabled(mRewindButton, !b);
        mViewEnabler.requestEnabled(mForwardButton, !b);
        mViewEnabler.requestEnabled(mNextSlideButton, !b);
        mViewEnabler.requestEnabled(mPreviousSlideButton, !b);
        mViewEnabler.requestEnabled(mRecTypeButton, !b);
        mViewEnabler.requestEnabled(mTimelineButton, !b);

        if (stateListener != null)
        {
            stateListener.onRecordingStateChanged(b);
        }
    }

    /**
     * More than one slide expands the navigation, only when it is not shown yet and buttonsFit is
     * true; 0 or 1 slide hides it.
     */
    public final void updateSlideButtons(int slidesCount)
    {
        if (slidesCount > 1)
        {
            if(!isSorterButtonVisible() && buttonsFit)
            {
                animateViewWidth(mPreviousSlideButton, mButtonSizePx, null);
                animateViewWidth(mNextSlideButton, mButtonSizePx, null);
                animateViewWidth(mExpandedSorterButton, 2 * mButtonSizePx, null);
                animateViewCollapse(mShrankSorterButton, new SorterExpandListener(this));
                mSorterButtonsSeparator.setVisibility(View.VISIBLE);
                mAddSlideButton.setBackgroundResource(2131231677);
            }
        }
        else if (isSorterButtonVisible()) {
            hideSlideButtons();
        }
    }

    public void setSlideCounter(int currentSlideIndex, int totalSlides) {
        // Shows the index from 1: index 2 of 5 reads "3 / 5".
        String text = (currentSlideIndex + 1) + " / " + totalSlides;
        mSorterTextView.setText(text);
        updateSlideNavigation(currentSlideIndex, totalSlides);
    }

    public final void updateSlideNavigation(int currentSlideIndex, int totalSlides) {
        // Next is disabled on the last slide and previous on the first.
        mViewEnabler.requestEnabled(mNextSlideButton, currentSlideIndex + 1 != totalSlides);
        mViewEnabler.requestEnabled(mPreviousSlideButton, currentSlideIndex != 0);
    }

    /**
     * true: gives the two bars opposite backgrounds by sorter side and slides the player bar next
     * to the sorter or to 0. false: shrinks the timeline to two widths, stops the slide and puts
     * the backgrounds back on the bars.
     */
    public final void setPlayerBarVisible(boolean visible)
    {
        if (visible)
        {
            if(!isPlayerBarAnimating())
            {
                boolean isSorterShifted = isSorterBarShifted();

                mPlayerBar.setBackgroundResource(
                        isSorterShifted ?
                                2131231874 :
                                2131231875);
                mSorterBar.setBackgroundResource(
                        isSorterShifted ?
                                2131231875 :
                                2131231874);

                // When shifted, the target is the sorter's right edge as computeChildrenWidth
                // counts it, including animating children.
                int to = isSorterBarShifted() ? computeChildrenWidth(mSorterBar) : 0;
                TranslateXAnimation animation = new TranslateXAnimation(mPlayerBar, mPlayerBar.getTranslationX(), to);
                animation.finishListener = new PlayerBarShiftListener(this);
                if (animation.finishListener != null)
                {
                    animation.setAnimationListener(new TranslationAnimationListener(animation));
                }
                else
                {
                    animation.setAnimationListener(null);
                }
                animation.setDuration(350);
                mPlayerBar.startAnimation(animation);
            }
        }
        else
        {
            if (isTimelineVisible())
            {
                Animation timelineAnimation = new ResizeAnimation2D(mTimelineButton, mTimelineButton.getWidth(), 2 * mButtonSizePx, mTimelineButton.getLayoutParams().height, mButtonSizePx, ICON_ANIMATION_DURATION_MILLIS);
                mTimelineButton.startAnimation(timelineAnimation);
            }
            // Clearing the animation makes isPlayerBarAnimating false at once.
            mPlayerBar.clearAnimation();
            mSorterBar.setBackgroundResource(2131231879);
            mPlayerBar.setBackgroundResource(isTimelineVisible() ? 2131231878 : 2131230841);
            mRootView.setBackgroundResource(0);
            mMuteMicButton.setBackgroundResource(isTimelineVisible() ? 2131231796 : 2131231518);
            mShrankSorterButton.setBackgroundResource(2131231790);
            mBarsSeparator.setVisibility(View.GONE);
        }
    }

    public final void setViewHeight(View view, int targetHeight, int animationDuration)
    {
        // A view set to VISIBLE is only animated when ViewUtility also reports it as visible. A view
        // that is not VISIBLE gets its height set directly, so it shows at the right size when it
        // appears.
        if (view.getVisibility() == View.VISIBLE)
        {
            if (ViewUtility.isViewVisible(view))
            {
                ViewUtility.animateSize(view, targetHeight, targetHeight, animationDuration);
            }
        }
        else
        {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = targetHeight;
            view.setLayoutParams(lp);
        }
    }

    public final void animateViewWidth(View v, int toWidth, IResizeAnimation.OnResizeAnimationFinish callback)
    {
        // Height comes from the layout params; the view is made VISIBLE before it grows, so a
        // hidden view can expand.
        ResizeAnimation2D animation = new ResizeAnimation2D(v, v.getWidth(), toWidth, v.getLayoutParams().height, mButtonSizePx, ICON_ANIMATION_DURATION_MILLIS);
        animation.setOnFinish(callback);

        if (!animation.equals(v.getAnimation()))
        {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(animation);
        }
    }

    public final void animateViewCollapse(View v, IResizeAnimation.OnResizeAnimationFinish callback)
    {
        // Only visible views collapse; the view's visibility is not changed here.
        if (ViewUtility.isViewVisible(v))
        {
            ResizeAnimation2D animation = new ResizeAnimation2D(v, v.getWidth(), 0, v.getHeight(), mButtonSizePx, ICON_ANIMATION_DURATION_MILLIS);
            animation.setOnFinish(callback);
            if (!animation.equals(v.getAnimation()))
            {
                v.startAnimation(animation);
            }
        }
    }

    public static void updateButtonsForTime(final ControlBarController controller, final MCTime mcTime)
    {
        // Runs only while neither record nor play/pause is selected, since setRecording and
        // onPlaybackStateChanged set seek state in those modes. Forward is disabled at the last
        // frame and rewind at time 0.
        if(!controller.mRecordButton.isSelected() && !controller.mPlayPauseButton.isSelected())
        {
            MCTimeRange timeRange = mcTime.getTimeRange();
            long currentTime = mcTime.getCurrentTime();
            boolean isMax = currentTime == timeRange.getLastFrameLocation();
            controller.mViewEnabler.requestEnabled(controller.mForwardButton, !isMax);

            boolean isMin = currentTime == 0;
            controller.mViewEnabler.requestEnabled(controller.mRewindButton, !isMin);
        }
    }

    @Override
    public void onSlidesChanged(final int where, final int centerIndex, final MCTime mcTime, final int slidesCount)
    {
        // The count is stored first so later layout passes can reapply it; the counter text and
        // navigation state come from centerIndex.
        mSlideCount = slidesCount;
        updateSlideButtons(mSlideCount);
        updateSlideNavigation(centerIndex, slidesCount);
        setSlideCounter(centerIndex, slidesCount);
        onTimeChanged(mcTime);
        setSlideCounter(centerIndex, slidesCount);
    }

    public void onRecTypeChanged(MCCRecordingMode type)
    {
        // Only Mix and Overwrite reach callbacks; the label is refreshed for any mode.
        if (type == MCCRecordingMode.Mix)
        {
            callbacks.onMixRecTypeSelected();
        }
        else if (type == MCCRecordingMode.Overwrite)
        {
            callbacks.onOverwriteRecTypeSelected();
        }
        updateRecTypeButton();
    }

    public void showTimeLabel(int timeMs)
    {
        // Formatted at call time and posted, so the label itself is set on the main thread.
        final String timeStr = TimeUtility.formatTimeWithoutHours(timeMs);
        mHandler.post(new TimerTextRunnable(this, timeStr));
    }

    public void onTimeChanged(final MCTime mcTime)
    {
        long duration = mcTime.getTimeRange().getDuration();
        // A duration above 1 counts as content: the playback controls are posted to show; at 1 or
        // less they are posted to hide.
        if (duration > 1)
        {
            if(!isTimelineVisible())
            {
                mHandler.post(new ShowPlaybackControlsRunnable(this));
            }
        }
        else
        {
            if(isTimelineVisible())
            {
                mHandler.post(new HidePlaybackControlsRunnable(this));
            }
        }

        final long currentTime = mcTime.getCurrentTime();
        mHandler.post(new SeekButtonsUpdateRunnable(this, mcTime));
        showTimeLabel((int)currentTime);

        // Reads the duration again when the runnable runs, so the empty-timeline callback uses the
        // value at that later time.
        mHandler.post(() -> {
            long duration1 = mcTime.getTimeRange().getDuration();
            if (duration1 <= 1)
            {
                callbacks.onEmptyTimeline();
            }
        });
    }

    /**
     * Starts from the root's left, so the result is the right edge in the parent's coordinates.
     * Children with a resize animation count by the size it reports, other visible ones by width.
     * Example: left 0 and children 48 and 96 give 144.
     */
    public final int computeChildrenWidth(ViewGroup root)
    {
        int result = root.getLeft();
        for (int i = 0; i < root.getChildCount(); i++)
        {
            View child = root.getChildAt(i);
            Animation animation = child.getAnimation();
            if (animation instanceof IResizeAnimation)
            {
                result += ((IResizeAnimation)animation).getSize();
            }
            else if (child.getVisibility() == View.VISIBLE)
            {
                result += child.getWidth();
            }
        }
        return result;
    }

    /**
     * Applies the session's disabled features to the bar: each button of a disabled feature stays disabled until
     * its feature is enabled again. While another participant records or plays (busy), recording here is held off.
     */
    public void updateFeatures(boolean busy, List<ProjectEditingFeature> disabledFeatures)
    {
        // Every known feature is reapplied, so one dropped from the list has its buttons enabled
        // again; ids not found under the root are skipped.
        for (ProjectEditingFeature feature : ProjectEditingFeature.allFeatures)
        {
            boolean disabled = disabledFeatures.contains(feature);
            for (Integer id : feature.getIds())
            {
                View view = mRootView.findViewById(id);
                if (view != null)
                {
                    mViewEnabler.setPersistentlyDisabled(view, disabled);
                }
            }
        }
        // Busy only ever adds a disable of record; when not busy, record keeps whatever the loop
        // above set.
        if (busy)
        {
            mViewEnabler.setPersistentlyDisabled(mRecordButton, true);
        }
    }
}
