/*
 * Callbacks a player toolbar sends to its host for stop, play, pause, show, hide and seek-bar
 * changes, plus a query asking whether playback is running.
 */
package com.evnenor.workspaces.toolbarsInterfeces;

import android.widget.SeekBar;

public interface IDiscoverPlayerToolbar 
{
    public void onPlayerStop();
    
    public void onPlayerPlay();
    
    public void onPlayerPause();
    
    public void onPlayerShown();
    
    public void onPlayerHidden();
    
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser);
    
    public boolean isPlaying();
}
