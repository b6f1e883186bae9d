/*
 * Hosts a DiscoverPlayerFragment in its own activity and passes player controls from the
 * fragment's toolbar back into that fragment. onCreate reads the presentation id and start time
 * from the launching intent. onCreateView builds the fragment with that id, registers this
 * activity as its toolbar, enters picture-in-picture and starts playback when a player already
 * exists. Every control callback, from either implemented interface, is forwarded to the fragment
 * held in playerFragment.
 */
package com.evnenor.gui.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.DiscoverPlayerFragment;
import com.evnenor.portal.DiscoverPlayer;

import player.PlayerControlsListener;

import com.evnenor.utility.AndroidUtility;
import com.evnenor.workspaces.toolbarsInterfeces.IDiscoverPlayerToolbar;

public class DiscoverPlayerActivity extends FragmentActivity implements PlayerControlsListener, IDiscoverPlayerToolbar {
    public DiscoverPlayerFragment playerFragment;
    public long presentationId;
    public int currentTime;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        // With no intent or no data URI, the method returns before reading extras or setting a
        // layout, so presentationId and currentTime stay at 0.
        if (getIntent() == null || getIntent().getData() == null) {
            return;
        }

        // A missing "presId" extra gives -1, and a missing "CurrentTime" extra gives 0, which
        // later means no seek.
        presentationId = getIntent().getLongExtra("presId", -1);
        currentTime = getIntent().getIntExtra("CurrentTime", 0);

        setContentView(R.layout.standard_empty_frame);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        playerFragment = new DiscoverPlayerFragment();

        Bundle params = new Bundle();

        // The fragment gets the id under the same "presId" key that the intent used.
        params.putLong("presId", presentationId);
        playerFragment.setArguments(params);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace removes any fragment already in R.id.root. commit only schedules the
        // transaction, so the fragment is not yet attached when the next lines run.
        fragmentTransaction.replace(R.id.root, playerFragment);
        fragmentTransaction.commit();

        // manually inject the listener to the media controller
        playerFragment.setToolbar(this);

        // start it out in PictureInPictureMode
        enterPictureInPictureMode();

        // The player is read right after the commit, so playback starts here only if the fragment
        // already holds a player; otherwise nothing plays.
        DiscoverPlayer player = playerFragment.player;
        if (player != null) {
            player.play();

            // Seeking comes after play, and a start time of 0 skips it; with currentTime 42 the
            // player is started and then sent to 42.
            if (currentTime != 0) {
                player.seekTo(currentTime);
            }
        }

        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidUtility.updateMultiWindowState(this);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress and the fromUser flag go to the fragment unchanged; the fragment decides what
        // to seek.
        playerFragment.seekPlayback(progress, fromUser);
    }

    @Override
    public void onPlayerStateChanged() {
        playerFragment.togglePlayPause();
    }

    @Override
    public void onNextSlide() {
        // After the player moves, the slide counter and toolbar progress are refreshed from its
        // new position so the controls match. Nothing happens when there is no player.
        DiscoverPlayerFragment fragment = playerFragment;
        DiscoverPlayer player = fragment.player;
        if (player != null) {
            player.goToNextSlide();
            fragment.updateSlideCounter();
            fragment.toolbar.setProgress(fragment.player.getCurrentProgress());
        }
    }

    @Override
    public void onPreviousSlide() {
        DiscoverPlayerFragment fragment = playerFragment;
        DiscoverPlayer player = fragment.player;
        if (player != null) {
            player.goToPreviousSlide();
            fragment.updateSlideCounter();
            fragment.toolbar.setProgress(fragment.player.getCurrentProgress());
        }
    }

    // The fragment's toolbar reports its controls through IDiscoverPlayerToolbar; each call is
    // passed to the matching control callback above, as MyDrivePlayerFragment maps them.
    @Override
    public void onPlayerStop() {
        onPreviousSlide();
    }

    @Override
    public void onPlayerPlay() {
        onPlayerStateChanged();
    }

    @Override
    public void onPlayerPause() {
        onNextSlide();
    }

    // Showing and hiding the player need nothing from the activity.
    @Override
    public void onPlayerShown() {
    }

    @Override
    public void onPlayerHidden() {
    }

    /**
     * Seek events from the toolbar take the same path as seek bar changes.
     */
    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * Requires onCreateView to have run, since playerFragment is assigned there.
     */
    @Override
    public boolean isPlaying() {
        return playerFragment.isPlaying();
    }
}
