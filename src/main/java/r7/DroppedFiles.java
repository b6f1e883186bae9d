/*
 * Collects dropped file paths into one list per kind. add creates a kind's list on first use and
 * appends to it. contains tells whether a kind has at least one entry.
 */
package r7;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The files dropped on the editor, grouped by kind.
 */
public class DroppedFiles {
    /**
     * A kind absent from the map and a kind with an empty list both count as not contained.
     */
    public final Map<Type, List<Entry>> entries = new EnumMap<>(Type.class);

    public void add(Type type, String path) {
        List<Entry> list = entries.get(type);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(type, list);
        }
        // Duplicates are kept, so adding the same path twice gives two entries.
        list.add(new Entry(path));
    }

    public boolean contains(Type type) {
        List<Entry> list = entries.get(type);
        return list != null && !list.isEmpty();
    }

    public enum Type {
        Office, Pdf
    }

    /**
     * One dropped file.
     */
    public static class Entry {
        public final String path;

        public Entry(String path) {
            this.path = path;
        }
    }
}
