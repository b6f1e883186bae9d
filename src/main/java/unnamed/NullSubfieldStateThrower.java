/*
 * Throws IllegalStateException that names a subfield number and the source; e.g. subfield 3 gives
 * "Source subfield 3 is present but null: " followed by source's text.
 */
package unnamed;

public final class NullSubfieldStateThrower {

    public static void throwIllegalStateNullSubfield(Object source, int subfield) {
        StringBuilder builder = new StringBuilder();
        builder = builder.append("Source subfield ");
        builder = builder.append(subfield);
        builder = builder.append(" is present but null: ");
        // A null source throws NullPointerException here, before the IllegalStateException is
        // built.
        builder = builder.append(source.toString());
        throw new IllegalStateException(builder.toString());
    }
}
