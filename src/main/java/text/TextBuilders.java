package text;

/**
 * Starts a string builder holding the given text.
 */
public final class TextBuilders
{
    private TextBuilders()
    {
    }

    public static StringBuilder newBuilder(String start)
    {
        return new StringBuilder(start);
    }
}
