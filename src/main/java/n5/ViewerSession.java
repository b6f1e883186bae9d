package n5;

import h6.SeekListener;

/**
 * A session this device only watches: it never leads, and the editor's seek callbacks follow the session's
 * playback.
 */
public class ViewerSession extends Session {
    public ViewerSession() {
        super(false, false);
    }

    public void setPlaybackCallbacks(SeekListener seekCallbacks) {
        this.seekCallbacks = seekCallbacks;
    }
}
