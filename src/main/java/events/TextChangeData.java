package events;

import com.evnenor.operations.TypeOperation;

/**
 * One step of a typing session on a plain-text puppet: the whole text, sent as both the plain
 * and the rich text of the type operation, with the font it was typed in.
 */
public class TextChangeData extends TypeOperation.Payload
{
    public int fontSize;
    public int color;
    public String fontName;

    public TextChangeData(String text)
    {
        super(text, text, false, null);
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }
}
