/*
 * Plays recorded text-delta tracks back onto a puppet's text. applyAt rebuilds the whole text for
 * a time from TextToolUtility.getTrackText instead of replaying deltas. Frame-by-frame playback
 * through the inherited advanceTo asks isFrameChanged and then calls applyFrame, which splices one
 * delta's text into the puppet's current text. All puppet access goes through getText and setText,
 * so subclasses can point playback at another string property.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import android.text.SpannableStringBuilder;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextRecordablePuppet;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.TracksUtility;

public class TextTrackPlayer extends TrackPlayer implements ITrackPlayer
{
    /**
     * @param track  Track to process
     * @param puppet Puppet to process on
     */
    public TextTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    /**
     * A null old frame, as after seek, start or stop clears the cache, always counts as a change;
     * a null current frame never does.
     */
    @Override
    public final boolean isFrameChanged(MCIFrame oldFrame, MCIFrame currentFrame)
    {
        return oldFrame == null ||
                (currentFrame != null && !TracksUtility.isTextDeltaEqual((MCTextDeltaFrame)oldFrame, (MCTextDeltaFrame)currentFrame));
    }

    @Override
    public final void applyAt(long time, boolean isPlaying)
    {
        // Reading the full text at the time lets a seek land anywhere without needing earlier
        // frames applied.
        String trackText = TextToolUtility.getTrackText(track, time);

        if (trackText != null)
        {
            setText(trackText);
        }
        else
        {
            // With no text for this time the puppet is left unchanged and the exception is logged,
            // not thrown.
            Exception e = createMissingTrackException();
            e.getMessage();
            CrashlyticsUtility.logException(e);
        }
    }

    @Override
    public final void applyFrame(MCIFrame frame)
    {
        // A null frame applies nothing and leaves frameChanged untouched.
        if (frame == null)
        {
            return;
        }
        MCTextDeltaFrame astFrame = (MCTextDeltaFrame)frame;
        SpannableStringBuilder textToApply = new SpannableStringBuilder(getText());
        int loc = astFrame.getRange().getLocation();
        int frameApplyLength = astFrame.getRange().getLength();
        final String frameApplyText = astFrame.getText();

        // Without this reset a zero-length delta at 0 would duplicate text: for current "abc" and
        // frame (0, 0, "abc") the result is "abc" rather than "abcabc".
        if (loc == 0 && frameApplyText.equals(textToApply.toString()))
        {
            textToApply = new SpannableStringBuilder();
        }

        // The replaced length is clamped to the text: for text "ab" and range length 5 only 2
        // characters are replaced.
        int textLengthDifference = frameApplyLength - textToApply.length();
        if (textLengthDifference > 0)
        {
            frameApplyLength = textToApply.length();
        }

        int textReplaceEnd = loc + frameApplyLength;
        // A location past the end skips the splice, e.g. text "ab", location 3, end 5; the text is
        // still written back unchanged.
        if (textReplaceEnd <= textToApply.length())
        {
            textToApply.replace(loc, textReplaceEnd, frameApplyText, 0, frameApplyText.length());
        }
        setText(textToApply.toString());
        frameChanged = true;
    }

    /**
     * Returns the text of the contained puppet
     */
    public String getText()
    {
        // Throws ClassCastException if the puppet does not implement ITextRecordablePuppet.
        return ((ITextRecordablePuppet)puppet).getText();
    }

    /**
     * @return Exception about missing text track
     */
    public Exception createMissingTrackException()
    {
        return new Exception("Text track is null.");
    }

    /**
     * Sets the text of the contained puppet
     */
    public void setText(String text)
    {
        ((ITextRecordablePuppet)puppet).setText(text);
    }
}
