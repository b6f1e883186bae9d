/*
 * Throws IllegalArgumentException whose text is message then first, second and third; e.g. ("port
 * ", 80, " busy on ", "eth0") gives "port 80 busy on eth0".
 */
package unnamed;

public final class ThreePartArgumentThrower {

    public static void throwIllegalArgumentWithThree(String message, Object first, Object second, Object third) {
        StringBuilder builder = new StringBuilder(message);
        builder = builder.append(first);
        builder = builder.append(second);
        builder = builder.append(third);
        throw new IllegalArgumentException(builder.toString());
    }
}
