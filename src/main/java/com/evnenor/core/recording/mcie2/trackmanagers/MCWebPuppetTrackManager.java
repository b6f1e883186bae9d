/*
 * Keeps three recorded tracks for a web puppet on top of the graphic tracks handled by the base
 * class: a text-delta track for the address, one for the title, and an index track for the scroll
 * or history position. The constructor builds the tracks, gives each an initial frame and wires
 * one recorder and one player to each. Most overrides call the base method first and then forward
 * to those recorders and players. A temporary index track collects frames during mix recording and
 * is merged into the index track in setFrameEnabled. Per-track animation modes live in the shared
 * animationModes map under "ImageIndex", "Address" and "Title".
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.IndexTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.IndexTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TitleTextTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TitleTextTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.UrlTextTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.UrlTextTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.TracksUtility;

import webtrack.TrackValueProvider;
import webtrack.TrackValueSetter;

import java.util.List;
import java.util.Map;

public class MCWebPuppetTrackManager extends MCGraphicTrackManager implements IMCWebPuppetTrackManager
{
    public MCITrack titleTrack = null;
    public MCITrack urlTrack = null;
    public MCITrack indexTrack = null;
    /**
     * Scratch index track, handed only to the index recorder as its second track; setFrameEnabled
     * merges it into indexTrack in mix-recording mode, and several methods empty or truncate it.
     */
    public MCTrack indexTempTrack = null;
    public IndexTrackRecorder indexRecorder = null;
    public IndexTrackPlayer indexPlayer = null;
    public UrlTextTrackRecorder urlRecorder = null;
    public UrlTextTrackPlayer urlPlayer = null;
    public TitleTextTrackRecorder titleRecorder = null;
    public TitleTextTrackPlayer titlePlayer = null;

    public MCWebPuppetTrackManager(IGraphicPuppet puppet)
    {
        super(puppet);
        urlTrack = new MCTrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        titleTrack = new MCTrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        indexTrack = new MCTrack(MCFrameType.MCFrameTypeIndex, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        indexTempTrack = new MCTrack(MCFrameType.MCFrameTypeIndex, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);

        if (urlTrack == null || titleTrack == null || indexTrack == null)
        {
            throw new NullPointerException("urlTrack, titleTrack or indexTrack is null");
        }

        // Each text track gets an empty text with range (0, 0) as its starting state; a fresh
        // frame is built for the title so the two tracks never share one frame instance.
        MCTextDeltaFrame initialTextFrame = new MCTextDeltaFrame(new MCRange(0, 0), "");
        if (urlTrack.getInitialFrame() == null) {
            urlTrack.setInitialFrame(initialTextFrame);
        }

        initialTextFrame = new MCTextDeltaFrame(new MCRange(0, 0), "");
        if (titleTrack.getInitialFrame() == null) {
            titleTrack.setInitialFrame(initialTextFrame);
        }

        // The index track starts at value 1.
        MCIndexFrame initialIndexFrame = new MCIndexFrame(1);
        if (indexTrack.getInitialFrame() == null) {
            indexTrack.setInitialFrame(initialIndexFrame);
        }

        // Only the index recorder receives the temp track; the URL and title recorders get null in
        // that slot, matching what setUrlTrack and setNavigationTrack later assign.
        indexRecorder = new IndexTrackRecorder(indexTrack, indexTempTrack, (IGraphicPuppet)this.puppet, this);
        indexPlayer = new IndexTrackPlayer(indexTrack, (IGraphicPuppet)this.puppet);
        urlRecorder = new UrlTextTrackRecorder(urlTrack, null, (IGraphicPuppet)this.puppet, this);
        urlPlayer = new UrlTextTrackPlayer(urlTrack, (IGraphicPuppet)this.puppet);
        titleRecorder = new TitleTextTrackRecorder(titleTrack, null, (IGraphicPuppet)this.puppet, this);
        titlePlayer = new TitleTextTrackPlayer(titleTrack, (IGraphicPuppet)this.puppet);
    }

    /**
     * Records each track whose mode is active. The URL and title recorders are also started on
     * every call, and the index track then goes through splitAndRecord. The method returns true
     * whatever the base class reports.
     */
    @Override
    public final boolean isTimeRecorded(long time)
    {
        super.isTimeRecorded(time);
        recordIfActive(indexRecorder, "ImageIndex", time);
        recordIfActive(urlRecorder, "Address", time);
        urlRecorder.startRecording(time);
        recordIfActive(titleRecorder, "Title", time);
        titleRecorder.startRecording(time);
        splitAndRecord(indexRecorder, indexTrack, "ImageIndex", time);
        return true;
    }

    @Override
    public final MCITrack getWebTrack()
    {
        return indexTrack;
    }

    /**
     * For each of URL, title and image index whose key is present in properties, compares the
     * puppet's current value with the value the track holds at time and records a frame only when
     * they differ. Example: the index track holds scroll value 3 before time and the puppet
     * reports 5, so the index recorder records at time. The keys are the ones getProperties
     * registers.
     */
    @Override
    public final void onFrameChanged(long time, Map properties)
    {
        super.onFrameChanged(time, properties);

        String url = TextToolUtility.getTrackText(urlTrack, time);
        Object modifier = properties.get(TrackName.TrackNameUrl);
        if (modifier != null)
        {
            if (!((IWebPuppet)puppet).getUrl().equals(url))
            {
                MCGraphicTrackManager.recordAtFrame(time, urlRecorder);
            }
        }

        Object titleModifier = properties.get(TrackName.TrackNameTitle);
        if (titleModifier != null)
        {
            String title = TextToolUtility.getTrackText(titleTrack, time);
            String newTitle = ((IWebPuppet)puppet).getTitle();
            if (!newTitle.equals(title))
            {
                MCGraphicTrackManager.recordAtFrame(time, titleRecorder);
            }
        }
        modifier = properties.get(TrackName.TrackNameImageIndex);
        if (modifier != null)
        {
            // Looks up the last index frame before the given time, which narrows to int.
            MCFrameLocation frameWithOffset = TracksUtility.findFrameLocation(indexTrack, (int)time, FrameBeforeOrAfter.Before);
            int newScroll = ((IWebPuppet)puppet).getScrollPosition();
            if (newScroll != ((MCIndexFrame)frameWithOffset.getFrame()).getValue())
            {
                MCGraphicTrackManager.recordAtFrame(time, indexRecorder);
            }
        }
    }

    @Override
    public final MCITrack getScrollTrack()
    {
        return indexTrack;
    }

    /**
     * Only the field is replaced; indexRecorder and indexPlayer keep the track they were built
     * with, unlike setScrollTrack, which rebinds them.
     */
    @Override
    public final void setWebTrack(MCITrack track)
    {
        indexTrack = track;
    }

    @Override
    public final void setFrameFlag(long time, boolean value)
    {
        applyPlayback(time, value);

        // The index player plays only while its own mode is a playing mode; the URL and title
        // players are updated on every call.
        if (isPlayingMode("ImageIndex"))
        {
            indexPlayer.update(time, value);
        }

        urlPlayer.update(time, value);
        titlePlayer.update(time, value);
    }

    @Override
    public final Map getSettings()
    {
        // Adds the three tracks to the base settings map under their track names.
        Map settings = super.getSettings();
        settings.put(TrackName.TrackNameTitle, titleTrack);
        settings.put(TrackName.TrackNameUrl, urlTrack);
        settings.put(TrackName.TrackNameImageIndex, indexTrack);
        return settings;
    }

    /**
     * Sets the per-track modes and then calls setFrameEnabled at the current position with false,
     * so a pending mix-recording merge runs without emptying the temp track.
     */
    @Override
    public final void setAnimationMode(IAnimationDeviceManager.AnimationModeType mode)
    {
        super.setAnimationMode(mode);

        MCFrameLocation frameWithOffset = TracksUtility.findFrameLocation(indexTrack, ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition(), FrameBeforeOrAfter.Before);

        IAnimationDeviceManager.AnimationModeType scrollMode = mode;

        // While playing during a mix recording, if the frame the index recorder would create now
        // differs from the last recorded index frame, only the scroll track switches to mix
        // recording so the new position is captured while the other tracks keep the given mode.
        if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModePlayingDuringMixRecording)
        {
            MCIndexFrame lastFrame = (MCIndexFrame) frameWithOffset.getFrame();
            MCIndexFrame currentFrame = (MCIndexFrame) indexRecorder.createFrame(null, ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition());
            if (!TracksUtility.isIndexValueEqual(lastFrame, currentFrame))
            {
                scrollMode = IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording;
            }
        }
        animationModes.put("ImageIndex", scrollMode);

        animationModes.put("Address", mode);
        animationModes.put("Title", mode);

        setFrameEnabled(((SlideRecordingService)getSlideRecordingService()).getCurrentPosition(), false);
    }

    /**
     * Rebinds the URL recorder and player to the given track. The urlTrack field itself is left as
     * it was, so getUrlTrack still returns the original.
     */
    @Override
    public final void setUrlTrack(MCITrack track)
    {
        urlRecorder.track = track;
        urlRecorder.mcTrack = null;
        urlPlayer.track = track;
    }

    /**
     * Records the size of the puppet's history list as the index value at the current position.
     * Example: with four history entries, frame value 4 is recorded.
     */
    @Override
    public final void stopLoading()
    {
        long time = ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition();
        int currentBackForwardListItemPosition = ((IWebPuppet)puppet).getHistory().size();

        indexRecorder.frameValue = currentBackForwardListItemPosition;
        indexRecorder.recordAtTime(time);
    }

    /**
     * Rebinds the index recorder and player; the recorder keeps indexTempTrack as its second
     * track.
     */
    @Override
    public final void setScrollTrack(MCITrack track)
    {
        indexRecorder.track = track;
        indexRecorder.mcTrack = indexTempTrack;
        indexPlayer.track = track;
    }

    @Override
    public final void clearFrames()
    {
        super.clearFrames();
        // Each recorder resets its initial frame after the base frames are cleared.
        urlRecorder.resetInitialFrame();
        titleRecorder.resetInitialFrame();
        indexRecorder.resetInitialFrame();
    }

    @Override
    public final boolean isRecording()
    {
        // Each player's flag is consumed only while nothing before it reported activity
        boolean isRecording = super.isRecording();
        // Because the checks stop at the first true result, later players keep their flags for the
        // next call. Example: the index and URL flags are both set, so this call returns true and
        // clears only the index flag; the next call returns true through the URL flag.
        if (!isRecording)
        {
            isRecording = indexPlayer.frameChanged;
            indexPlayer.frameChanged = false;
        }
        if (!isRecording)
        {
            isRecording = urlPlayer.frameChanged;
            urlPlayer.frameChanged = false;
        }
        if (!isRecording)
        {
            isRecording = titlePlayer.frameChanged;
            titlePlayer.frameChanged = false;
        }
        return isRecording;
    }

    @Override
    public final void removeFramesAfter(long time)
    {
        // Removes the base frames after the time, then cuts only the temp index track at the
        // time.
        super.removeFramesAfter(time);
        if (indexTempTrack != null)
        {
            TracksUtility.truncateTrackAt(indexTempTrack, time);
        }
    }

    @Override
    public final void setKeyFrame(long time, boolean value)
    {
        super.setKeyFrame(time, value);
        // Every player seeks to the same time, after the base key frame is set.
        indexPlayer.seek(time, value);
        urlPlayer.seek(time, value);
        titlePlayer.seek(time, value);
    }

    @Override
    public final void setFrameVisible(long time, boolean value)
    {
        super.setFrameVisible(time, value);

        // Starts all three players at time.
        indexPlayer.start(time);
        urlPlayer.start(time);
        titlePlayer.start(time);
    }

    @Override
    public final void setFrameEnabled(long time, boolean value)
    {
        super.setFrameEnabled(time, value);

        // In mix-recording mode, the span of indexTrack from the temp track's first subtrack
        // offset up to time is replaced by copies of the temp subtracks. Example: the first temp
        // subtrack starts at 100 and time is 160, so range (100, 60) is removed and the temp
        // subtracks are inserted in range order.
        if (animationModes.get("ImageIndex") == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording)
        {
            // Works on a copy of the temp track, so the loop below reads a snapshot.
            MCTrack sourceTrack = new MCTrack(indexTempTrack);
            if (sourceTrack.getSubtracksCount() > 0)
            {
                int frameStart = sourceTrack.getSubtrack(0).getRange().getOffset();
                MCRange range = new MCRange(frameStart, (int) (time - frameStart));
                indexTrack.removeRange(range);

                List<MCSubtrack> sourceSubtracks = sourceTrack.getSubtrackList();
                for (MCSubtrack subtrack : sourceSubtracks)
                {
                    indexTrack.addSubtrackWithRangeOrder(new MCSubtrack(subtrack));
                }
                // Moves the temp track's initial frame to the main index track and clears it on
                // the temp track, so it is not applied twice.
                if (sourceTrack.getInitialFrame() != null)
                {
                    indexTrack.setInitialFrame(sourceTrack.getInitialFrame());
                    indexTempTrack.setInitialFrame(null);
                }
            }
        }
        // The temp track is emptied only when value is true; setAnimationMode passes false and so
        // keeps it.
        if (value)
        {
            indexTempTrack.removeAllSubtracks();
        }
    }

    @Override
    public final MCITrack getUrlTrack()
    {
        return urlTrack;
    }

    @Override
    public final void onRangeChanged(MCRange rangeToDelete)
    {
        super.onRangeChanged(rangeToDelete);

        // In insert mode, shifts the index subtracks by the range and adds a frame subtrack from
        // two before the range start to its last position. Example: location 10 and length 5 give
        // a subtrack from 8 to 14. The temp track is emptied in every mode.
        if (isInsertMode("ImageIndex"))
        {
            indexTrack.moveSubtracks(rangeToDelete);
            addFrameSubtrack(indexTrack, rangeToDelete.getLocation() - 2, rangeToDelete.getLocation() + rangeToDelete.getLength() - 1);
            copySubtracks(indexTrack, indexTempTrack);
        }
        indexTempTrack.removeAllSubtracks();
    }

    @Override
    public final void goBack()
    {
        // Records a URL frame at the current position only when the address mode is recording or
        // mix recording and the URL recorder is active.
        IAnimationDeviceManager.AnimationModeType mode = (IAnimationDeviceManager.AnimationModeType) animationModes.get("Address");
        if ((mode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording || mode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording) && urlRecorder != null)
        {
            if(urlRecorder.recording.get())
            {
                urlRecorder.recordAtTime(((SlideRecordingService)getSlideRecordingService()).getCurrentPosition());
            }
        }
    }

    @Override
    public final boolean isPageLoaded(int value)
    {
        //Scroll track
        List<MCSubtrack> subtracks = indexTrack.getSubtrackList();
        // Linear scan of every frame in every subtrack for the given value; the initial frame is
        // not checked, and each frame must be an MCIndexFrame or the cast fails.
        for (MCSubtrack subtrack : subtracks)
        {
            List<MCIFrame> frames = subtrack.getFramesList();
            for (MCIFrame frame : frames)
            {
                if (value == ((MCIndexFrame) frame).getValue())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebinds the title recorder and player; the titleTrack field is left as it was.
     */
    @Override
    public final void setNavigationTrack(MCITrack track)
    {
        titleRecorder.track = track;
        titleRecorder.mcTrack = null;
        titlePlayer.track = track;
    }

    @Override
    public final void reload()
    {
        // Mirrors goBack for the title track under the "Title" mode.
        IAnimationDeviceManager.AnimationModeType mode = (IAnimationDeviceManager.AnimationModeType) animationModes.get("Title");
        if ((mode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording || mode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording) && titleRecorder != null)
        {
            if(titleRecorder.recording.get())
            {
                titleRecorder.recordAtTime(((SlideRecordingService)getSlideRecordingService()).getCurrentPosition());
            }
        }
    }

    @Override
    public final void insertFrame(long time)
    {
        // Cuts the three main tracks at time; the temp index track is not touched here.
        super.insertFrame(time);

        if (indexTrack != null)
        {
            TracksUtility.truncateTrackAt(indexTrack, time);
        }
        if (titleTrack != null)
        {
            TracksUtility.truncateTrackAt(titleTrack, time);
        }
        if (urlTrack != null)
        {
            TracksUtility.truncateTrackAt(urlTrack, time);
        }
    }

    @Override
    public final void deleteFrame(long time)
    {
        super.deleteFrame(time);

        // Only the URL and title recorders are stopped; the index recorder is left running.
        urlRecorder.stop(time);
        titleRecorder.stop(time);
    }

    @Override
    public final void setFrameActive(long time, boolean value)
    {
        super.setFrameActive(time, value);

        // Stops all three players at time.
        indexPlayer.stop(time);
        urlPlayer.stop(time);
        titlePlayer.stop(time);
    }

    @Override
    public final boolean isPaused()
    {
        // Reports true if the base class does or if any of the three tracks holds at least one
        // subtrack.
        boolean result = super.isPaused();
        result |= titleTrack.getSubtracksCount() != 0;
        result |= urlTrack.getSubtracksCount() != 0;
        result |= indexTrack.getSubtracksCount() != 0;

        return result;
    }

    @Override
    public final Map getProperties()
    {
        Map properties = super.getProperties();

        // Each provider and setter pair gets this manager and a distinct index: 0 for the title, 1
        // for the URL and 2 for the image index. The map keys are the ones onFrameChanged looks
        // up.
        TrackModifier titleModifier = new TrackModifier(new TrackValueProvider(this, 0), new TrackValueSetter(this, 0));
        properties.put(TrackName.TrackNameTitle, titleModifier);

        TrackModifier urlModifier = new TrackModifier(new TrackValueProvider(this, 1), new TrackValueSetter(this, 1));
        properties.put(TrackName.TrackNameUrl, urlModifier);

        TrackModifier scrollModifier = new TrackModifier(new TrackValueProvider(this, 2), new TrackValueSetter(this, 2));
        properties.put(TrackName.TrackNameImageIndex, scrollModifier);

        return properties;
    }

    @Override
    public final MCITrack getNavigationTrack()
    {
        // The navigation track is the title track, which is also the track setNavigationTrack
        // rebinds the title recorder and player to.
        return titleTrack;
    }
}
