package unnamed;

public final class SuffixIndexThrower {

    /**
     * Throws IndexOutOfBoundsException from message, first, separator, second and a closing ").";
     * e.g. ("index ", 5, " (size ", 3) gives "index 5 (size 3).".
     */
    public static void throwIndexOutOfBoundsWithSuffix(String message, int first, Object separator, int second) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(separator);
        builder = builder.append(second);
        builder = builder.append(").");
        throw new IndexOutOfBoundsException(builder.toString());
    }
}
