package d4;

import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.utility.FileInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tips that are tracked; whoever shows an error tells each of them, and the editor tells them
 * what the user does.
 */
public final class TipTracker
{
    private TipTracker()
    {
    }

    /**
     * Safe to walk while a tip registers or leaves.
     */
    public static final List<TipEntry> listeners = new CopyOnWriteArrayList<>();

    public static void onTrigger(TipTrigger trigger)
    {
        for (TipEntry entry : listeners)
        {
            entry.onTrigger(trigger);
        }
    }

    public static void onFilesImported(Map<String, FileInfo> files)
    {
        for (TipEntry entry : listeners)
        {
            entry.onFilesImported(files);
        }
    }

    public static void onInviteShown()
    {
        for (TipEntry entry : listeners)
        {
            entry.onInviteShown();
        }
    }

    public static void onRecordingStarted(MCCRecordingMode mode, boolean withAudio)
    {
        for (TipEntry entry : listeners)
        {
            entry.onRecordingStarted(mode, withAudio);
        }
    }
}
