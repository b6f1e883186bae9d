package d4;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.utility.FileInfo;

import java.util.Map;

/**
 * A tip that follows what the user runs into; it hears of each error that is shown and of what
 * the user does in the editor.
 */
public interface TipEntry
{
    void onError(ErrorData errorData);

    void onTrigger(TipTrigger trigger);

    void onFilesImported(Map<String, FileInfo> files);

    void onInviteShown();

    void onRecordingStarted(MCCRecordingMode mode, boolean withAudio);

    void onRecordingStopped();
}
