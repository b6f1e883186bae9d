/*
 * Builds the audio plan for the current slide and renders its audio pieces. run turns the slide's
 * soundtrack audio puppets into one time-range model per subtrack, drops duplicate and overlapping
 * ranges, and fills gaps with silent models. It stores the result as the shared SoundMixer's
 * trackModel. For each model it then extracts the audio of every puppet with sound inside the
 * model's range into a temporary m4a through ConcatFramesNativeWrapper. mixFiles combines those
 * extracts with AudioMixerNativeWrapper into a per-model file. The mixer's cancelled flag is
 * polled throughout and ends the run early.
 */
package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.MCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.nativewrappers.AudioMixerNativeWrapper;
import com.evnenor.core.nativewrappers.AudioUtilsNativeWrapper;
import com.evnenor.core.nativewrappers.ConcatFramesNativeWrapper;
import com.evnenor.core.nativewrappers.VideoUtilsNativeWrapper;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCMultimediaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.services.videoexportservice.types.AudioPuppetsTrackModel;
import com.evnenor.core.services.videoexportservice.types.AudioSubtrackModel;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.utility.ComparatorsUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.TracksUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

class SoundMixTask implements Runnable
{
    /**
     * Shared state: run clears its subtrackModels map, stores the built trackModel on it and polls
     * its cancelled flag between steps.
     */
    public final SoundMixer soundMixer;

    public SoundMixTask(SoundMixer soundMixer)
    {
        this.soundMixer = soundMixer;
    }

    public static MCSubtrack sliceSubtrack(MCSubtrack subtrack, int fromIndex, int toIndex, int offset)
    {
        // Copies frames [fromIndex, toIndex) into a new subtrack with the same type, settings and
        // version, starting at offset and lasting one time unit per copied frame. Indexes outside
        // the frame list make subList throw. Example: fromIndex 50, toIndex 100 and offset 100
        // cover [100, 150).
        List frames = new ArrayList<>(subtrack.getFrames().subList(fromIndex, toIndex));
        MCSubtrack subtrackSlice = new MCSubtrack(subtrack.getFrameType(), subtrack.getSettings(),
                subtrack.getVersion(), new MCTimeRange(offset, 0));

        subtrackSlice.setFrames(frames);
        subtrackSlice.getRange().setDuration(frames.size());
        return subtrackSlice;
    }

    public static void mixFiles(AudioSubtrackModel subtrackModel, List<File> list, File outFile)
    {
        boolean mixed;
        // An empty list skips the native mixer entirely, leaving mixedFilePath untouched.
        if (list.size() == 0)
        {
            mixed = false;
        }
        else
        {
            AudioMixerNativeWrapper.configure();
            for (File file : list) {
                String filePath = file.getAbsolutePath();
                // String.replace removes every .m4a in the name, so a.m4a gets the alias a.
                String alias = file.getName().replace(".m4a", "");
                AudioMixerNativeWrapper.addInputFile(filePath, alias);
            }

            AudioMixerNativeWrapper.setOutputFile(outFile.getAbsolutePath());
            mixed = AudioMixerNativeWrapper.mixAudioFiles();
        }
        // mixedFilePath only points at outFile when the native mix reports success, so a failed
        // mix keeps the previous value.
        if (mixed) {
            subtrackModel.mixedFilePath = outFile.getAbsolutePath();
        }
    }

    @Override
    public final void run()
    {
        SoundMixer mixer = this.soundMixer;
        // Cleared before rebuilding; nothing else in run writes to this map.
        mixer.subtrackModels.clear();
        List audioPuppetList = ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).soundtrack.getMCAudioPuppetList();
        ArrayList audioPuppets = new ArrayList<>(audioPuppetList);
        PuppetsUtility.sortAudioPuppets(audioPuppets);
        ArrayList subtrackModels = new ArrayList<>();
        for (IAudioPuppet puppet : (ArrayList<IAudioPuppet>) audioPuppets)
        {
            MCITrack track = ((IAudioPuppetTrackManager) puppet.getTrackManager()).getCurrentTrack();
            MCObject thumbnailAsset = puppet.getThumbnailAsset();
            if (thumbnailAsset == null) continue;
            String canonicalUniqueID = thumbnailAsset.getCanonicalUniqueID();
            String mediaPath = puppet.getAudioPath();
            for (int i = 0; i < track.getSubtracksCount(); i++)
            {
                MCSubtrack subtrack = track.getSubtrack(i);
                AudioSubtrackModel subtrackModel;
                // The duration is measured again for every subtrack of the puppet. Media without a
                // positive duration gives models carrying only the range, with no puppet, id or
                // path.
                if (AudioUtilsNativeWrapper.getAudioDuration(mediaPath) > 0)
                {
                    subtrackModel = AudioPuppetsMixerModelFactory.createSubtrackModel(puppet, canonicalUniqueID, mediaPath, subtrack.getRange());
                }
                else
                {
                    subtrackModel = AudioPuppetsMixerModelFactory.createSubtrackModel(null, null, null, subtrack.getRange());
                }
                subtrackModels.add(subtrackModel);
                if (subtrackModel.filePath != null)
                {
                    // The leading silence comes from the first frame's media time in seconds, e.g.
                    // 1.25 s gives 1250 ms; only models with a file path get it.
                    subtrackModel.startTimeMs = (int) (((MCMultimediaFrame) subtrack.getFrame(0)).getCurrentTime() * 1000.0f);
                }
            }
        }
        Comparator comparator = ComparatorsUtility.getEqualTimeRangeComparator();
        // Models whose time ranges compare equal collapse into one; TreeSet keeps the first one
        // added, which is the earlier puppet in the sorted order.
        TreeSet uniqueModels = new TreeSet<>(comparator);
        uniqueModels.addAll(subtrackModels);
        ArrayList sortedModels = new ArrayList<>(uniqueModels);
        PuppetsUtility.sortPuppets(sortedModels);

        // Audio puppet subtracks starting before the previous one ends are taken out of the mix
        ArrayList overlappingModels = new ArrayList<>();
        if (sortedModels.size() > 0)
        {
            AudioSubtrackModel previousModel = null;
            for (AudioSubtrackModel subtrackModel : (ArrayList<AudioSubtrackModel>) sortedModels)
            {
                // A model without a puppet, or one starting at or after the reference model's last
                // frame location, is kept and becomes the new reference. Any other model is
                // dropped with its paths cleared. Dropped models never become the reference, so
                // each later model is compared against the last kept one.
                if (subtrackModel.puppet == null || previousModel == null
                        || subtrackModel.timeRange.getOffset() >= previousModel.timeRange.getLastFrameLocation())
                {
                    previousModel = subtrackModel;
                    continue;
                }
                overlappingModels.add(subtrackModel);
                subtrackModel.filePath = null;
                subtrackModel.mixedFilePath = null;
            }
            sortedModels.removeAll(overlappingModels);
        }

        // Silent models fill the gaps between subtracks and up to the end of the slide
        ArrayList silentModels = new ArrayList<>();
        // coveredEnd holds the furthest end seen so far, so a model nested inside a longer one
        // adds no gap. Example in sorted order: [0, 100), [20, 50), [150, 200) yield one silent
        // range [100, 150).
        int coveredEnd = 0;
        for (AudioSubtrackModel subtrackModel : (ArrayList<AudioSubtrackModel>) sortedModels)
        {
            int offset = subtrackModel.timeRange.getOffset();
            if (coveredEnd != offset && coveredEnd < offset)
            {
                silentModels.add(AudioPuppetsMixerModelFactory.createSubtrackModel(null, null, null,
                        new MCTimeRange(coveredEnd, offset - coveredEnd)));
            }
            MCTimeRange range = subtrackModel.timeRange;
            if (range.getDuration() + offset > coveredEnd)
            {
                coveredEnd = range.getDuration() + offset;
            }
        }
        if (sortedModels.size() > 0)
        {
            // The tail silence runs from coveredEnd to the slide end, e.g. coveredEnd 300 on a
            // 400-frame slide adds [300, 400).
            AudioSubtrackModel lastModel = (AudioSubtrackModel) sortedModels.get(sortedModels.size() - 1);
            int offset = lastModel.timeRange.getOffset();
            int lastModelEnd = lastModel.timeRange.getDuration() + offset;
            int slideDuration = ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).getTime().getTimeRange().getDuration();
            if (lastModelEnd < slideDuration)
            {
                silentModels.add(AudioPuppetsMixerModelFactory.createSubtrackModel(null, null, null,
                        new MCTimeRange(coveredEnd, slideDuration - coveredEnd)));
            }
        } else if (sortedModels.size() == 0) {
            // With no models at all, one silent model spans the whole slide, unless the slide has
            // zero duration.
            int slideDuration = ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).getTime().getTimeRange().getDuration();
            if (slideDuration > 0)
            {
                silentModels.add(AudioPuppetsMixerModelFactory.createSubtrackModel(null, null, null,
                        new MCTimeRange(0, slideDuration)));
            }
        }
        sortedModels.addAll(silentModels);
        // Re-sorting places the silent models among the kept ones in the stored list.
        PuppetsUtility.sortPuppets(sortedModels);
        AudioPuppetsTrackModel audioPuppetsTrackModel = new AudioPuppetsTrackModel();
        audioPuppetsTrackModel.subtracks = sortedModels;
        audioPuppetsTrackModel.overlappingModels = overlappingModels;
        mixer.trackModel = audioPuppetsTrackModel;

        ArrayList graphicPuppets = new ArrayList<>();
        List videoPuppets = PuppetsUtility.getSlidePuppetsOfClass(IVideoPuppet.class);
        ArrayList mediaPuppets = new ArrayList<>(videoPuppets);
        List graphicAudioPuppets = PuppetsUtility.getSlidePuppetsOfClass(IGraphicAudioPuppet.class);
        mediaPuppets.addAll(new ArrayList(graphicAudioPuppets));
        // Video puppets and graphic audio puppets are both handled as IGraphicPuppet here;
        // graphicPuppets ends up as their concatenation.
        for (IGraphicPuppet puppet : (ArrayList<IGraphicPuppet>) mediaPuppets)
        {
            graphicPuppets.add(puppet);
        }
        // Audio puppets dropped as overlapping are added as sources. Their sound is then extracted
        // within each model's range and mixed in, instead of standing as a model of their own.
        ArrayList puppetsWithAudio = new ArrayList<>(graphicPuppets);
        for (AudioSubtrackModel subtrackModel : (ArrayList<AudioSubtrackModel>) mixer.trackModel.overlappingModels)
        {
            IAudioPuppet audioPuppet = subtrackModel.puppet;
            if (audioPuppet != null)
            {
                puppetsWithAudio.add(audioPuppet);
            }
        }

        for (AudioSubtrackModel subtrackModel : (ArrayList<AudioSubtrackModel>) mixer.trackModel.subtracks)
        {
            if (mixer.cancelled)
            {
                break;
            }
            ArrayList<File> extractedFiles = new ArrayList<>();
            // filesToMix starts as the extraction list and is swapped for an empty list on cancel;
            // the return below runs before anything is added to that immutable list.
            List<File> filesToMix = extractedFiles;
            for (IPuppet puppet : (ArrayList<IPuppet>) puppetsWithAudio)
            {
                if (mixer.cancelled)
                {
                    filesToMix = Collections.emptyList();
                    break;
                }
                String mediaPath = puppet.getName2();
                File file;
                // Puppets whose getName2 is null, or whose media has no audio stream, yield no
                // file.
                if (mediaPath != null && VideoUtilsNativeWrapper.hasAudio(mediaPath))
                {
                    // Extracts the puppet's audio within the model's time range into a temporary file
                    file = ProjectStorageHandler.getTemporaryFile(puppet.getCanonicalUniqueID() + ".m4a");
                    ConcatFramesNativeWrapper.registerAllCodecs();
                    ConcatFramesNativeWrapper.openInput(mediaPath);
                    // The file name depends only on the puppet, so each model rewrites the same
                    // file; the previous model has already mixed it by then.
                    ConcatFramesNativeWrapper.openOutput(file.getAbsolutePath());
                    MCITrack track = puppet.getTrackManager().getCurrentTrack();
                    boolean appended;
                    // The puppet's subtracks are clipped to the model's range [rangeStart,
                    // rangeEnd), with frame i treated as offset + i. With range [100, 200), a
                    // subtrack [150, 250) keeps frames 0..50 at offset 150. A subtrack [50, 150)
                    // keeps frames 50..100 at offset 100, and [0, 300) keeps frames 100..200 at
                    // offset 100. Subtracks entirely outside the range are skipped.
                    if (track != null && track.getSubtracksCount() > 0)
                    {
                        MCTimeRange range = subtrackModel.timeRange;
                        int rangeStart = range.getOffset();
                        int rangeEnd = range.getDuration() + range.getOffset();
                        ArrayList<MCSubtrack> clippedSubtracks = new ArrayList<>();
                        for (MCSubtrack subtrack : track.getSubtrackList())
                        {
                            int subtrackStart = subtrack.getRange().getOffset();
                            int subtrackEnd = subtrack.getRange().getDuration() + subtrack.getRange().getOffset();
                            if (subtrackStart >= rangeStart && subtrackStart < rangeEnd)
                            {
                                if (subtrackEnd < rangeEnd)
                                {
                                    clippedSubtracks.add(subtrack);
                                }
                                else
                                {
                                    clippedSubtracks.add(sliceSubtrack(subtrack, 0, rangeEnd - subtrackStart, subtrackStart));
                                }
                            }
                            else if (subtrackEnd > rangeStart && subtrackEnd <= rangeEnd)
                            {
                                clippedSubtracks.add(sliceSubtrack(subtrack, rangeStart - subtrackStart,
                                        subtrack.getFrames().size(), rangeStart));
                            }
                            else if (subtrackStart < rangeStart && subtrackEnd > rangeEnd)
                            {
                                int fromIndex = rangeStart - subtrackStart;
                                clippedSubtracks.add(sliceSubtrack(subtrack, fromIndex, range.getDuration() + fromIndex, rangeStart));
                            }
                        }
                        Iterator<MCSubtrack> iterator = clippedSubtracks.iterator();
                        appended = false;
                        int lastEnd = 0;
                        MCSubtrack previousSubtrack = null;
                        MCTimeRange modelRange = subtrackModel.timeRange;
                        while (iterator.hasNext())
                        {
                            MCSubtrack currentSubtrack = iterator.next();
                            // Subtracks whose first frame is in the seeking state contribute no
                            // audio and don't become previousSubtrack.
                            if (currentSubtrack != null && currentSubtrack.getFrame(0) != null
                                    && ((MCMultimediaFrame) currentSubtrack.getFrame(0)).getState()
                                    != MultimediaState.MultimediaStateSeeking)
                            {
                                if (currentSubtrack.getRange().getOffset() < modelRange.getOffset())
                                {
                                    previousSubtrack = currentSubtrack;
                                    continue;
                                }
                                lastEnd = currentSubtrack.getRange().getOffset() + currentSubtrack.getRange().getDuration();
                                // A subtrack ending past the model's end stops the loop. lastEnd
                                // keeps that larger value, so the trailing padding below comes out
                                // non-positive and is skipped.
                                if (lastEnd > modelRange.getOffset() + modelRange.getDuration() || mixer.cancelled)
                                {
                                    break;
                                }
                                int silenceMs;
                                // The leading silence is the gap after the previous subtrack,
                                // clamped at 0. For the first subtrack it is the model's
                                // startTimeMs, or, if that is 0, the gap from the model's start.
                                // Example: a model at 100, a first clip at 130 and startTimeMs 0
                                // give framesToMillis(30).
                                if (previousSubtrack != null)
                                {
                                    int gap = currentSubtrack.getRange().getOffset()
                                            - (previousSubtrack.getRange().getDuration() + previousSubtrack.getRange().getOffset());
                                    if (gap < 0)
                                    {
                                        gap = 0;
                                    }
                                    silenceMs = TimeUtility.framesToMillis(gap);
                                }
                                else
                                {
                                    silenceMs = subtrackModel.startTimeMs;
                                    if (silenceMs == 0)
                                    {
                                        int gap = currentSubtrack.getRange().getOffset() - modelRange.getOffset();
                                        if (gap < 0)
                                        {
                                            gap = 0;
                                        }
                                        silenceMs = TimeUtility.framesToMillis(gap);
                                    }
                                }
                                if (silenceMs > 0)
                                {
                                    ConcatFramesNativeWrapper.addEmptyFrames(silenceMs);
                                }
                                MCMultimediaFrame firstFrame = (MCMultimediaFrame) currentSubtrack.getFrame(0);
                                // Length of the clip in media time, e.g. first and last frames at
                                // 2.0 s and 3.5 s give 1500 ms. The input is only seeked, and
                                // audio only appended, when this is positive.
                                int durationMs = (int) ((((MCMultimediaFrame) currentSubtrack.getLastFrame()).getCurrentTime()
                                        - firstFrame.getCurrentTime()) * 1000.0f);
                                if (durationMs > 0)
                                {
                                    ConcatFramesNativeWrapper.seekInput((int) (firstFrame.getCurrentTime() * 1000.0f));
                                }
                                ConcatFramesNativeWrapper.AppendStatus appendStatus = ConcatFramesNativeWrapper.AppendStatus.Continue;
                                float volume = 1.0f;
                                appended = appended || durationMs > 0;
                                // Audio is appended in chunks until the native side stops
                                // returning Continue. The first chunk uses volume 1.0. After each
                                // chunk, the input position is converted to a frame index shifted
                                // by the subtrack's offset. The volume frame before that index on
                                // the puppet's active track sets the volume for the next chunk.
                                while (appendStatus == ConcatFramesNativeWrapper.AppendStatus.Continue && durationMs > 0)
                                {
                                    if (volume < 0.0f && volume > 1.0f)
                                    {
                                        volume = 1.0f;
                                    }
                                    appendStatus = ConcatFramesNativeWrapper.appendFrames(volume, durationMs);
                                    int inputPositionMs = ConcatFramesNativeWrapper.getInputDurationMs();
                                    int frameIndex = TimeUtility.secondsToFrames(inputPositionMs / 1000.0f)
                                            + currentSubtrack.getRange().getOffset();
                                    MCFrameLocation location = TracksUtility.findFrameLocation(puppet.getTrackManager().getActiveTrack(),
                                            frameIndex, MCTrackManager.FrameBeforeOrAfter.Before);
                                    if (location.getFrame() != null)
                                    {
                                        volume = ((MCFloatFrame) location.getFrame()).getValue();
                                    }
                                    appended = true;
                                    if (mixer.cancelled)
                                    {
                                        break;
                                    }
                                }
                                previousSubtrack = currentSubtrack;
                            }
                        }
                        if (appended)
                        {
                            // Pads silence from the last clip end to the model end, so the extract
                            // ends where the model does.
                            int silenceMs = TimeUtility.framesToMillis(modelRange.getDuration() + modelRange.getOffset() - lastEnd);
                            if (silenceMs > 0)
                            {
                                ConcatFramesNativeWrapper.addEmptyFrames(silenceMs);
                            }
                        }
                    }
                    else
                    {
                        appended = false;
                    }
                    // The native output is finalized and cleaned up whenever it was opened, even
                    // when nothing was appended; the unused file is then deleted.
                    ConcatFramesNativeWrapper.finalizeFile();
                    ConcatFramesNativeWrapper.cleanUpAppend();
                    if (!appended && file.exists())
                    {
                        file.delete();
                        file = null;
                    }
                }
                else
                {
                    file = null;
                }
                // Cancelling mid-extraction drops the files gathered for this model from mixing.
                if (mixer.cancelled)
                {
                    filesToMix = Collections.emptyList();
                    break;
                }
                if (file != null)
                {
                    extractedFiles.add(file);
                }
            }
            if (mixer.cancelled)
            {
                // A cancel ends run without processing the remaining models; trackModel stays set.
                return;
            }
            String mixedFilePath = subtrackModel.mixedFilePath;
            File audioFile;
            if (mixedFilePath != null)
            {
                audioFile = new File(mixedFilePath);
            }
            else
            {
                audioFile = null;
            }
            // The model's existing mixedFilePath file, if present, joins the extracts as one more
            // input.
            if (audioFile != null && audioFile.exists())
            {
                filesToMix.add(audioFile);
            }
            // Each model writes its own output, named by subtrackId, and a successful mix records
            // it as the model's mixedFilePath.
            String absolutePath = ProjectStorageHandler.getTemporaryFile(subtrackModel.subtrackId + "_mixed.m4a").getAbsolutePath();
            File outFile = new File(absolutePath);
            // Models without a filePath are mixed only when there is something to mix. Models with
            // one are mixed when there are inputs, which include the model's own file added above.
            // They are also mixed when that file's sampling rate is known and not 44100, e.g.
            // 48000.
            if (subtrackModel.filePath == null)
            {
                if (filesToMix.size() > 0)
                {
                    mixFiles(subtrackModel, filesToMix, outFile);
                }
            }
            else
            {
                boolean hasFiles = filesToMix.size() > 0;
                int samplingRate = AudioUtilsNativeWrapper.getAudioSamplingRate(audioFile.toString());
                if ((samplingRate != 0 && samplingRate != 44100) || hasFiles)
                {
                    mixFiles(subtrackModel, filesToMix, outFile);
                }
            }
        }
    }
}
