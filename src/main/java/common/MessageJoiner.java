package common;

/**
 * Joins two parts of a name, such as a font family and its style suffix, in the given order.
 */
public final class MessageJoiner
{
    private MessageJoiner()
    {
    }

    public static String concat(String first, String second)
    {
        return first + second;
    }
}
