package serialization;

/**
 * Listener of a timeline puppet analysis (index 5): holds the timeline controller that the
 * analysis thread posts its result to.
 */
public final class ProjectSerializer {
    public final Object target;
    private final int index;

    public ProjectSerializer(Object target, int index) {
        this.target = target;
        this.index = index;
    }
}
