/*
 * A text frame that keeps its string together with its UTF-8 bytes plus a trailing zero byte, and
 * a deprecated range. mByteArrayLength counts the bytes without the terminator. The map form
 * carries only the text under "t"; reading it back rebuilds the bytes and sets the range to (0,
 * number of characters).
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MCTextDeltaFrame implements MCIFrame {
    private static final String JSON_FRAME_TEXT_KEY = "t";
    @Deprecated
    private MCRange mRange = new MCRange(0,0);
    private String mText = "";
    /**
     * The defaults, one zero byte and a length of 0, match the empty default text.
     */
    private byte[] mByteArray = new byte[]{0x00};
    private int mByteArrayLength = 0;

    public MCTextDeltaFrame() {}

    public MCTextDeltaFrame(MCRange range, String text){
        // If either argument is null the frame keeps its empty defaults.
        if (range!=null && text!=null) {
            mRange = new MCRange(range);
            setTextWithByteText(text);
        }
    }

    public MCTextDeltaFrame(MCIFrame src) {
        // The source must be an MCTextDeltaFrame or the cast throws; the range is copied and the
        // bytes are rebuilt from the text.
        this(((MCTextDeltaFrame)src).getRange(),((MCTextDeltaFrame)src).getText());
    }

    public MCTextDeltaFrame(int offset, int len, byte[] inData) {
        super();
        mRange = new MCRange(offset, len);
        // An empty array keeps the defaults. A non-empty one that already ends in zero is stored
        // by reference, not copied.
        if (inData.length > 0)
        {
            try
            {
                mByteArray = inData;
                mByteArrayLength = inData.length;

                // For {0x48, 0x69, 0x00} the length drops to 2; for {0x48, 0x69} the two bytes are
                // copied into a 3-byte array, and the new array's final byte is zero.
                if (inData[inData.length - 1] == 0x0)
                {
                    // the source data already contains zero termination- will remove it
                    --mByteArrayLength;
                }
                else
                {
                    // the source data does not contain zero termination, will add it
                    byte[] temp = new byte[1 + mByteArrayLength];
                    System.arraycopy(inData, 0, temp, 0, mByteArrayLength);
                    mByteArray = temp;
                }

                // Only the first mByteArrayLength bytes are decoded, so the terminator never
                // appears in the text.
                mText = new String(inData, 0,mByteArrayLength, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void deserializeFromMap(Map<Object,Object> inMap)
    {
        setTextWithByteText((String)inMap.get(JSON_FRAME_TEXT_KEY));
        // The range length counts UTF-16 characters, not UTF-8 bytes.
        mRange = new MCRange(0, mText.length());
    }

    public int getByteArrayLength(){
        return mByteArrayLength;
    }

    public Map<Object,Object> getMap(boolean inFull)
    {
        Map<Object,Object> map = new HashMap<>();

        map.put(JSON_FRAME_TEXT_KEY,mText);

        return map;
    }

    @Deprecated
    public MCRange getRange()
    {
        return mRange;
    }

    @Deprecated
    public int getRangeLength()
    {
        return mRange.getLength();
    }

    @Deprecated
    public int getRangeLocation()
    {
        return mRange.getLocation();
    }

    public String getText()
    {
        return mText;
    }

    @Deprecated
    public void setRange(MCRange range)
    {
        mRange = range;
    }

    /**
     * Changes only the string; the byte array and its length are left as they were.
     */
    public void setText( String inTextString)
    {
        mText = inTextString;
    }

    /**
     * For an empty string the byte fields are not touched and keep their previous values.
     */
    public void setTextWithByteText( String inTextString)
    {
        mText =  new String(inTextString);
        int len;

        byte[] byteInput = null;

        try {
            // UTF-8 is a charset every Java runtime must support, so the catch is not reached in
            // practice.
            byteInput = mText.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        if (byteInput.length > 0)
        {
            // One extra byte holds the zero terminator; a new Java array is zero-filled, so it
            // needs no explicit write.
            len = byteInput.length + 1;
            mByteArray = new byte[len];
            mByteArrayLength = byteInput.length;
            System.arraycopy(byteInput, 0, mByteArray,0, byteInput.length);
        }
    }

    @Override
    public String toString(){
        return mRange.toString()+", "+mText;
    }
}
