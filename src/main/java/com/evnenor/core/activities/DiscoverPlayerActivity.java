/*
 * Hosts a PlayerFragment for one presentation in picture-in-picture mode and passes this
 * activity's control callbacks on to it. onCreate reads the presentation id and start time from
 * the intent, installs the fragment, and makes itself the controls listener. It then enters
 * picture-in-picture, starts playback, and seeks when a start time was given.
 */
package com.evnenor.core.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import analytics.ScreenTracker;

import com.evnenor.evnenor.R;
import com.evnenor.portal.DiscoverPlayer;

import playback.PlayerControlsListener;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import screens.PlayerFragment;

public class DiscoverPlayerActivity extends FragmentActivity implements PlayerControlsListener {
    /**
     * Read from the "presId" extra, -1 when absent, and handed to the fragment under the same key.
     */
    public long presentationId;
    public PlayerFragment player;
    /**
     * Start position from the "CurrentTime" extra. 0 means start at the beginning, so no seek is
     * made.
     */
    public int currentTime;

    @Override
    public void onPlayPause() {
        this.player.togglePlayback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The nested check comes down to a non-null intent that carries a data URI. Without one,
        // no layout or player is set up.
        if (getIntent() != null && (getIntent() == null || getIntent().getData() != null)) {
            this.presentationId = getIntent().getLongExtra("presId", -1L);
            this.currentTime = getIntent().getIntExtra("CurrentTime", 0);
            setContentView(R.layout.standard_empty_frame);
            this.player = new PlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("presId", this.presentationId);
            this.player.setArguments(bundle);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.root, this.player);
            transaction.commit();
            getSupportFragmentManager().F();
            this.player.controls.listener = this;
            enterPictureInPictureMode();
            this.player.discoverPlayer.play();
            if (this.currentTime != 0) {
                this.player.discoverPlayer.seekTo(this.currentTime);
            }
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen on every resume, not only on first creation.
        ScreenTracker.trackScreen(this);
    }

    @Override
    public void onPreviousSlide() {
        PlayerFragment player = this.player;
        DiscoverPlayer discoverPlayer = player.discoverPlayer;
        if (discoverPlayer != null) {
            discoverPlayer.goToPreviousSlide();
            player.updateSlideInfo();
            player.controls.setProgress(player.discoverPlayer.getCurrentProgress());
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onSeek(SeekBar seekBar, int progress, boolean fromUser) {
        // The SeekBar itself is not passed on; only the progress and whether the user moved it
        // are.
        this.player.onProgressChanged(progress, fromUser);
    }

    @Override
    public void onNextSlide() {
        PlayerFragment player = this.player;
        DiscoverPlayer discoverPlayer = player.discoverPlayer;
        if (discoverPlayer != null) {
            discoverPlayer.goToNextSlide();
            player.updateSlideInfo();
            player.controls.setProgress(player.discoverPlayer.getCurrentProgress());
        }
    }
}
