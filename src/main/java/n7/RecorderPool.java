package n7;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorders (camera, microphone) the older editor has opened; all are released together when the editor
 * closes its project.
 */
public final class RecorderPool {
    /**
     * A recorder that holds a device until released.
     */
    public interface Recorder {
        void release();
    }

    private static final List<Recorder> recorders = new ArrayList<>();

    private RecorderPool() {
    }

    public static synchronized void add(Recorder recorder) {
        if (!recorders.contains(recorder)) {
            recorders.add(recorder);
        }
    }

    public static synchronized void remove(Recorder recorder) {
        recorders.remove(recorder);
    }

    public static synchronized void releaseAll() {
        for (Recorder recorder : new ArrayList<>(recorders)) {
            recorder.release();
        }
        recorders.clear();
    }
}
