package com.evnenor.tools.timelinetool;

import android.view.View;
import android.widget.ImageButton;

import com.evnenor.persistentparams.ApplicationPreferences;

/**
 * Click on one of the timeline's lock buttons: the button's selected state flips and is stored as
 * the lock preference it was read from. Index 0: the puppet (graphic) tracks' button; index 1:
 * the sound track's button.
 */
public final class LockButtonClickListener implements View.OnClickListener {
    private final LockButtonsBuilder lockButtons;
    private final int index;

    public LockButtonClickListener(LockButtonsBuilder lockButtons, int index) {
        this.lockButtons = lockButtons;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                ImageButton button = lockButtons.lockButton;
                boolean locked = !button.isSelected();
                button.setSelected(locked);
                ApplicationPreferences.getInstance().setGraphicPuppetTracksAreLocked(locked);
                break;
            }
            case 1: {
                ImageButton button = lockButtons.unlockButton;
                boolean locked = !button.isSelected();
                button.setSelected(locked);
                ApplicationPreferences.getInstance().setSoundTrackIsLocked(locked);
                break;
            }
        }
    }
}
