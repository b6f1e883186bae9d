package com.evnenor.workspaces.toolbarsInterfeces;

import android.widget.SeekBar;

public interface IDiscoverPlayerToolbar 
{
    public void play();
    
    public void pause();
    
    public void rewind();
    
    public void stop();
    
    /**
     * fromUser separates drags by the user from progress set in code.
     */
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser);
    
    public boolean isPlaying();
}
