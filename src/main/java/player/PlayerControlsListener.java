package player;

import android.widget.SeekBar;

/**
 * Callbacks of the Discover player's controls: close, seek, play/pause and slide navigation.
 */
public interface PlayerControlsListener
{
    void onClose();

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onPlayerStateChanged();

    void onNextSlide();

    void onPreviousSlide();
}
