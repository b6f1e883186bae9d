/*
 * Sorting with this comparator casts both elements to IGraphicPuppet, so every element must be
 * one. The kind is checked on each comparison rather than in the constructor, so a wrong kind
 * fails only when sorting starts.
 */
package comparators;

import com.evnenor.core.puppets.IGraphicPuppet;

import java.util.Comparator;

/**
 * Orders graphic puppets; kind 1 sorts them by their index, lowest first.
 */
public final class PuppetComparator implements Comparator<Object> {
    private final int kind;

    public PuppetComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind != 1) {
            throw new IllegalStateException("no puppet comparison of kind " + kind);
        }
        // Integer.compare cannot overflow the way subtracting the indices could; for example,
        // Integer.MIN_VALUE minus 1 would wrap to a positive result.
        return Integer.compare(((IGraphicPuppet<?>) first).getIndex(), ((IGraphicPuppet<?>) second).getIndex());
    }
}
