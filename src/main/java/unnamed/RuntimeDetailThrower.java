package unnamed;

public final class RuntimeDetailThrower {

    /**
     * Throws RuntimeException with message followed by detail; e.g. ("Unexpected value: ", 42)
     * gives "Unexpected value: 42".
     */
    public static void throwRuntimeWithDetail(String message, Object detail) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(detail);
        throw new RuntimeException(builder.toString());
    }
}
