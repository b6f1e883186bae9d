package unnamed;

/**
 * A parameter type that only tells constructor overloads apart; callers pass null.
 */
public final class FunctorTagMetadata {
    private FunctorTagMetadata() {}
}
