package unnamed;

public final class RuntimeCauseThrower2 {

    /**
     * Throws RuntimeException whose text is message then first, second and third, and whose cause
     * is the given Throwable.
     */
    public static void throwRuntimeWithCause(String message, Object first, Object second, Object third, Throwable cause) {
        StringBuilder p = new StringBuilder(message);
        p = p.append(first);
        p = p.append(second);
        p = p.append(third);
        throw new RuntimeException(p.toString(), cause);
    }
}
