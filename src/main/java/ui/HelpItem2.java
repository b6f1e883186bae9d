package ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One entry of the help index: the section anchor (key) and the title shown for it.
 */
public class HelpItem2
{
    private static final Pattern LINK_PATTERN = Pattern.compile("<a\\s+href=\"#([^\"]+)\"[^>]*>(.*?)</a>");

    public String key;
    public String title;

    public HelpItem2(String key, String title)
    {
        this.key = key;
        this.title = title;
    }

    /**
     * Reads a link of the form {@code <a href="#key">title</a>}; null when the line holds none.
     */
    public static HelpItem2 parse(String line)
    {
        Matcher matcher = LINK_PATTERN.matcher(line);
        if (!matcher.find())
        {
            return null;
        }
        return new HelpItem2(matcher.group(1), matcher.group(2));
    }
}
