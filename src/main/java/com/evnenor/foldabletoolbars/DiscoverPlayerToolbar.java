package com.evnenor.foldabletoolbars;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.DiscoverPlayerToolbarBinding;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.workspaces.toolbarsInterfeces.IDiscoverPlayerToolbar;

import java.util.List;

/**
 * Foldable player toolbar that delegates user-facing actions to {@link IDiscoverPlayerToolbar}.
 */
public class DiscoverPlayerToolbar extends FoldableToolbarFragment
        implements SeekBar.OnSeekBarChangeListener {

    // ---------------- UI Icons / Labels / IDs -----------------

    public static final int[] ICON_RES_IDS = {
            R.drawable.C,
            R.drawable.D,
            R.drawable.A,
            R.drawable.z
    };

    /**
     * Index-aligned with ICON_RES_IDS; a positive entry turns that dialog item into a labelled
     * text item.
     */
    public static final int[] LABEL_RES_IDS = {
            R.string.Sd,
            R.string.Ta,
            R.string.g2,
            R.string.I2
    };

    /**
     * Only two items, while ICON_RES_IDS and LABEL_RES_IDS have four, so only their first two
     * entries are used.
     */
    public static final int[] ITEM_IDS = {
            R.id.cl,
            R.id.ph
    };

    /**
     * Tracks which description the first icon shows; it flips after every first-icon click.
     */
    public boolean isLabelToggled = false;

    public String toolbarTitle;
    public String timeText;
    public int maxProgress;
    /**
     * Raw list, passed through unchanged to the seek bar.
     */
    public List dotsPositions;
    /**
     * Last requested progress; setProgress skips a call that repeats this value.
     */
    public int progress;
    public int bufferPercent;
    public DiscoverPlayerToolbarBinding binding;
    public IDiscoverPlayerToolbar toolbarListener;

    /**
     * is used in arrow position calculation
     */
    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM;
    }

    @Override
    public CustomBaseDialogLayout.ArrowSidePosition getArrowSidePosition() {
        return CustomBaseDialogLayout.ArrowSidePosition.END;
    }

    /**
     * there are no items we want to hide
     */
    @Override
    public int[] getHiddenViewIds() {
        return new int[0];
    }

    /**
     * Icon array referenced by {@link FoldableToolbarFragment#getIconResIds()}.
     */
    @Override
    public int[] getIconResIds() {
        return ICON_RES_IDS;
    }

    /**
     * Size of each icon shown in the extension dialog.
     */
    @Override
    public Point getIconSize() {
        int iconSize = getResources().getDimensionPixelSize(R.dimen.P);
        return new Point(iconSize, iconSize);
    }

    /**
     * Array of view IDs for the items shown in the extension dialog.
     */
    @Override
    public int[] getItemIds() {
        return ITEM_IDS;
    }

    /**
     * Labels are displayed in the extension dialog.
     */
    @Override
    public int[] getLabelResIds() {
        return LABEL_RES_IDS;
    }

    /**
     * Inflates the toolbar XML and returns its root view.
     */
    @Override
    public View createToolbarView(LayoutInflater inflater) {
        // Inflated with a null parent because the base class adds the root to its own container.
        binding = DiscoverPlayerToolbarBinding.inflate(inflater, null, false);
        return binding.toolbarContainer;
    }

    /**
     * Handles folded-menu item taps.
     */
    @Override
    public void onToolbarItemClicked(View view) {
        int id = view.getId();
        // Selection follows the listener's isPlaying() after the toggle, not a local flip.
        if (id == R.id.Ij) {
            if (toolbarListener != null) {
                toolbarListener.onPlayerPlay();
                view.setSelected(toolbarListener.isPlaying());
            }
        } else if (id == R.id.ph) {
            if (toolbarListener != null) {
                toolbarListener.onPlayerPause();
            }
        } else if (id == R.id.cl) {
            if (toolbarListener != null) {
                toolbarListener.onPlayerStop();
            }
        } else if (id == R.id.h4) {
            if (toolbarListener != null) {
                toolbarListener.onPlayerShown();
            }

            // Reads the flag before it is inverted below, so the description set here belongs to
            // the state the click produces.
            if (isLabelToggled) {
                binding.firstIcon.setContentDescription(getString(R.string.we));
                TooltipCompat.setTooltip(binding.firstIcon, getString(R.string.we));
            } else {
                binding.firstIcon.setContentDescription(getString(R.string.xe));
                TooltipCompat.setTooltip(binding.firstIcon, getString(R.string.xe));
            }
            isLabelToggled = !isLabelToggled;
        }
    }

    /**
     * @return id of the toggle view
     */
    @Override
    public int getToggleId() {
        return R.id.Xf;
    }


    /**
     * Deselects every selected item except the play item when the toggle opens.
     */
    @Override
    public void onToggleOpened(int toggleId) {
        // The play item keeps its highlight when the dialog opens.
        deselectOthers(R.id.Ij);
    }


    /**
     * No custom layout params for the container.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams(Configuration newConfig) {
        return null;
    }

    /**
     * @param view Root of the toolbar view returned by {@link #createToolbarView(LayoutInflater)}.
     */
    @Override
    public void bindViews(View view) {
        binding.rewindIcon.setOnClickListener(this);
        binding.firstIcon.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.playIcon.setOnClickListener(this);
        binding.shareIcon.setOnClickListener(this);

        // The menu icon only shows or hides leftContainer; it never opens the extension dialog.
        binding.menuIcon.setOnClickListener(this::onToggleExtraClicked);
    }

    @Override
    public int getTintColorRes() {
        return R.color.t;
    }

    /**
     * When seeking started
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * When seeking finished
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public int getTitleBackgroundRes() {
        return R.drawable.B;
    }

    /**
     * @return the color resource ID for the title text color
     */
    @Override
    public int getTitleColorRes() {
        return R.color.K;
    }

    /**
     * @return - animation resource of the extension dialog
     */
    @Override
    public int getEnterAnimRes() {
        return R.anim.W;
    }

    /**
     * @return - animation resource of the extension dialog
     */
    @Override
    public int getExitAnimRes() {
        return R.anim.P;
    }

    /**
     * Called when the progress value changes
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (toolbarListener != null) {
            toolbarListener.onSeekChanged(seekBar, progress, fromUser);
        }

    }

    /**
     * @return the background color for the dialog
     */
    @Override
    public int getDialogBackground() {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    /**
     * Toggles the state of the folded toolbar.
     */
    public final void onToggleExtraClicked(View view) {
        toggleExtraVisibility();
    }

    public final void setSeekProgress(int progress) {
        // Passes false to the two-argument setProgress, so the jump is not animated.
        binding.seekBar.setProgress(progress, false);
    }

    /**
     * Marks the seek bar and the rewind icon as playing or paused.
     */
    public void setPlayingState(boolean isPlaying) {
        binding.seekBar.setSelected(isPlaying);
        binding.rewindIcon.setSelected(isPlaying);
    }

    /**
     * Sets the selected state for the play item and updates its description.
     */
    public void setPlayToggled(boolean playing) {
        if (playing) {
            // While playing, the play id is in the selected set; onStop removes it again.
            addSelectedId(R.id.Ij);
            TooltipCompat.setTooltip(binding.rewindIcon, getString(R.string.r2));
            binding.rewindIcon.setContentDescription(getString(R.string.r2));
        } else {
            removeSelectedId(R.id.Ij);
            binding.rewindIcon.setContentDescription(getString(R.string.t2));
            TooltipCompat.setTooltip(binding.rewindIcon, getString(R.string.t2));
        }
    }

    /**
     * Toggles the container visibility for extra settings between all-visible and all-hidden states.
     */
    public final void toggleExtraVisibility() {
        int visibility = binding.leftContainer.getVisibility();
        if (visibility == View.VISIBLE) {
            binding.leftContainer.setVisibility(View.GONE);
        } else {
            binding.leftContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text showing the current playback time label.
     */

    public void setLabelText(String text) {
        binding.currentTimeText.setText(text);
    }

    /**
     * Registers the listener that receives user interaction callbacks.
     */
    public void setToolbarListener(IDiscoverPlayerToolbar listener) {
        this.toolbarListener = listener;
    }

    /**
     * Sets the dot markers shown on the seek bar.
     */
    public void setDotsPositions(List dotsPositions) {
        this.dotsPositions = dotsPositions;
        binding.seekBar.setDotsPositions(dotsPositions);
    }

    /**
     * Sets the maximum value of the seek bar.
     */
    public void setMaxProgress(int progress) {
        maxProgress = progress;
        binding.seekBar.setMax(maxProgress);
    }

    /**
     * Refreshes the layout and icons when configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setToolbarTitle(toolbarTitle);
        setTimeText(timeText);
        setMaxProgress(maxProgress);
        setDotsPositions(dotsPositions);
        // setProgress returns early when the value is unchanged, which is always the case here, so
        // the new seek bar keeps its default position.
        setProgress(progress);
        setBufferPercent(bufferPercent);
        if (toolbarListener != null) {
            setPlayingState(toolbarListener.isPlaying());
        }

    }

    /**
     * Prepares content description for icons in onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding is inflated before super, and the base class's inflateToolbar then replaces it
        // via createToolbarView; the descriptions below go onto that final binding.
        binding = DiscoverPlayerToolbarBinding.inflate(inflater, container, false);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        applyContentDescriptions();
        return rootView;
    }

    /**
     * Updates the visual progress of the seek bar when the value changed.
     */

    public void setProgress(int progress) {
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        // Posted so the value is applied after the seek bar's pending layout or after setMax.
        binding.seekBar.post(() -> setSeekProgress(progress));
    }

    /**
     * Updates the buffered progress displayed by the seek bar.
     */
    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
        // Scales the percent by the current max; for example, max 200 at 30 percent gives 60. Call
        // it after setMaxProgress, or it uses the old max.
        int secondaryProgress = (binding.seekBar.getMax() * this.bufferPercent) / 100;
        binding.seekBar.setSecondaryProgress(secondaryProgress);
    }

    /**
     * Updates the toolbar title label.
     */

    public void setToolbarTitle(String title) {
        this.toolbarTitle = title;
        // Also updates an open extension dialog's title through the base class.
        setTitle(toolbarTitle);
        binding.titleText.setText(toolbarTitle);
    }

    /**
     * Sets the total time text.
     */

    public void setTimeText(String timeText) {
        this.timeText = timeText;
        binding.totalTimeText.setText(timeText);
    }

    /**
     * Sets content descriptions and tooltips for toolbar views
     */
    public final void applyContentDescriptions() {
        binding.rewindIcon.setContentDescription(getString(R.string.t2));
        binding.firstIcon.setContentDescription(getString(R.string.xe));
        TooltipCompat.setTooltip(binding.rewindIcon, getString(R.string.t2));
        TooltipCompat.setTooltip(binding.menuIcon, getString(R.string.K2));
        TooltipCompat.setTooltip(binding.firstIcon, getString(R.string.xe));
        TooltipCompat.setTooltip(binding.shareIcon, getString(R.string.Sd));
        TooltipCompat.setTooltip(binding.playIcon, getString(R.string.Ta));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the playing highlight, so a stopped fragment never shows play as selected.
        removeSelectedId(R.id.Ij);
    }


}
