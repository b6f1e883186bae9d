/*
 * Creates a new MediaRecorder bound to the given Context each time it is called.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class MediaRecorderFactory {
  public static MediaRecorder createMediaRecorder(Context context) {
    return new MediaRecorder(context);
  }
}
