/*
 * A fragment toolbar for a player. It gives the base toolbar fragment its resource ids for
 * buttons, titles, icons, colors, placement and animations, and routes button clicks and seek bar
 * changes to an optional DiscoverPlayerListener. It caches title, label, progress, secondary
 * progress, max progress and dot positions in fields. On a configuration change it removes the
 * current layout, calls applyConfiguration with the new configuration, rebinds the views and
 * reapplies those cached values. onCreateView builds the container and the first layout; the
 * setters look views up in rootView, so they need a built layout.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnenor.gui.DiscoverPlayerSeekBarWidget;
import com.evnenor.gui.views.CustomBaseDialogLayout;

import java.util.List;

import toolbar.BaseToolbarFragment;

import player.DiscoverPlayerListener;

public class DiscoverPlayerToolbar extends BaseToolbarFragment implements SeekBar.OnSeekBarChangeListener {
  /**
   * Five icon ids against four title ids; the base fragment reads them through getIconIds and
   * getTitleIds.
   */
  public static final int[] iconIds = {
      2131231092,
      2131231095,
      2131231082,
      2131231070,
      2131231067,
  };

  public static final int[] titleIds = {
      2131821494,
      2131821237,
      2131820837,
      2131820863,
  };

  /**
   * These two ids are the ones onButtonClick routes to onPreviousSlideClick and onNextSlideClick.
   */
  public static final int[] buttonIds = {
      2131363133,
      2131362966,
  };

  /**
   * Cached values that onConfigurationChanged reapplies to the freshly built views.
   */
  public int progress;
  public int secondaryProgress;
  public String title;
  public List<Integer> dotsPositions;
  public int maxProgress;
  public DiscoverPlayerListener listener;
  public LinearLayout mSlidesLayout;
  public String label;

  @Override
  public int getTextColorResId() {
    return 2131099786;
  }

  @Override
  public int getDividerColorResId() {
    return 2131099812;
  }

  @Override
  public int getAccentColorResId() {
    return 2131099952;
  }

  @Override
  public int[] getButtonIds() {
    return buttonIds;
  }

  @Override
  public int[] getTitleIds() {
    return titleIds;
  }

  @Override
  public int[] getIconIds() {
    return iconIds;
  }

  @Override
  public int[] getHiddenButtonIds() {
    // No buttons are hidden; each call returns a new empty array.
    return new int[0];
  }

  @Override
  public CustomBaseDialogLayout.Alignment getAlignment() {
    return CustomBaseDialogLayout.Alignment.END;
  }

  @Override
  public CustomBaseDialogLayout.Placement getPlacement() {
    return CustomBaseDialogLayout.Placement.BOTTOM;
  }

  @Override
  public int getBackgroundResId() {
    return 2131231087;
  }

  @Override
  public int getEnterAnimResId() {
    return 2130772017;
  }

  @Override
  public int getExitAnimResId() {
    return 2130772011;
  }

  @Override
  public int getMuteMicButtonId() {
    return 2131362814;
  }

  /**
   * The slides button shows or hides the row of slides.
   */
  public void onSlidesClick() {
    // Toggles between VISIBLE and GONE, so an INVISIBLE row also becomes VISIBLE.
    mSlidesLayout.setVisibility(mSlidesLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onButtonClick(View view) {
    // Ids not listed do nothing, and every case does nothing while listener is null.
    switch (view.getId()) {
      case 2131363066: {
        if (listener != null) {
          listener.onPlayPauseClick();
        }
        break;
      }
      case 2131363133: {
        if (listener != null) {
          listener.onPreviousSlideClick();
        }
        break;
      }
      case 2131362966: {
        if (listener != null) {
          listener.onNextSlideClick();
        }
        break;
      }
      case 2131362090: {
        if (listener != null) {
          listener.onBackClick();
        }
        break;
      }
    }
  }

  public void setToolbarTitle(String title) {
    // The title goes into the base field toolbarTitle and into this.title, which is reapplied
    // after a configuration change.
    toolbarTitle = this.title = title;

    // The title target is updated only while it is visible.
    if (titleTarget != null && titleTarget.isVisible()) {
      titleTarget.setToolbarTitle(toolbarTitle);
    }

    TextView titleTextView = (TextView) rootView.findViewById(2131363433);
    // The layout in use may lack the title view, hence the null check.
    if (titleTextView != null) {
      titleTextView.setText(this.title);
    }
  }

  public void setButtonsEnabled(boolean enabled) {
    // These are the seek bar and the play/pause view, enabled or disabled together; either lookup
    // failing would throw a NullPointerException.
    rootView.findViewById(2131363067).setEnabled(enabled);
    rootView.findViewById(2131363066).setEnabled(enabled);
  }

  public void setPlayPauseSelected(boolean selected) {
    Integer id = 2131363066;
    if (selected) {
      // The id is added only once; a repeat call finds it present and skips, so refreshButtons
      // runs only on a change.
      if (!selectedButtonIds.contains(id)) {
        selectedButtonIds.add(id);
        View button = rootView.findViewById(id);
        if (button != null) {
          button.setSelected(true);
        }
        refreshButtons();
      }
    } else {
      deselectButton(2131363066);
    }
  }

  public void setSecondaryProgress(int secondaryProgress) {
    SeekBar seekBar = (SeekBar) rootView.findViewById(2131363067);
    this.secondaryProgress = secondaryProgress;
    // secondaryProgress is a percentage of the bar's max: with max 200 and 30, the bar gets 200 *
    // 30 / 100 = 60, with the integer division rounding down.
    seekBar.setSecondaryProgress(seekBar.getMax() * this.secondaryProgress / 100);
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
    // Sets the Fragment flag that the framework checks for a super call, because this override
    // does not call super.
    mCalled = true;

    // The old layout is detached before applyConfiguration, and the views are then rebound against
    // the container.
    mContainer.removeView(rootView);
    applyConfiguration(config);
    ButterKnife.bind(this, mContainer);

    // Restore layout
    View muteMicButton = rootView.findViewById(2131362814);
    // selectedButtonIds outlives the layout swap, so it is the source for restoring the selected
    // state in the new views.
    for (int id : selectedButtonIds) {
      View button = rootView.findViewById(id);
      if (button == null) {
        // A selected id missing from the new layout marks the mute mic button as selected
        if (muteMicButton != null) {
          muteMicButton.setSelected(true);
        }
      } else {
        button.setSelected(true);
      }
    }
    rebuildLayout();

    setToolbarTitle(title);
    this.label = label;
    ((TextView) rootView.findViewById(2131362809)).setText(label);
    int maxProgress = this.maxProgress;
    SeekBar seekBar = (SeekBar) rootView.findViewById(2131363067);
    this.maxProgress = maxProgress;
    // Max is set before setProgress and setSecondaryProgress, so progress is not clamped to the
    // new bar's default max, and the secondary value is scaled by the right max.
    seekBar.setMax(this.maxProgress);
    List<Integer> positions = dotsPositions;
    DiscoverPlayerSeekBarWidget widget = (DiscoverPlayerSeekBarWidget) rootView.findViewById(2131363067);
    this.dotsPositions = positions;
    widget.setDotsPositions(this.dotsPositions);
    setProgress(this.progress);
    setSecondaryProgress(this.secondaryProgress);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The FrameLayout container lasts across configuration changes; only rootView inside it is
    // swapped.
    mContainer = new FrameLayout(getActivity());
    // The inflater is stored on the fragment before applyConfiguration runs.
    this.inflater = inflater;
    applyConfiguration(getResources().getConfiguration());
    ButterKnife.bind(this, mContainer);
    return mContainer;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Seek bar changes, whether from the user or set in code, go to the listener when one is set.
    if (listener != null) {
      listener.onProgressChanged(seekBar, progress, fromUser);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStop() {
    mCalled = true;
    // Stopping drops the play/pause selection through the base deselectButton.
    deselectButton(2131363066);
  }

  public void setProgress(int progress) {
    SeekBar seekBar = (SeekBar) rootView.findViewById(2131363067);
    // Cached so onConfigurationChanged can restore the position.
    this.progress = progress;
    seekBar.setProgress(this.progress);
  }
}
