/*
 * Extracts 3GPP timed-text (tx3g) subtitles from an MP4-family file and returns them as a WebVTT
 * subtitle configuration. read walks the top-level boxes with short DataSource requests until it
 * finds moov, loads that payload into memory, parses each trak into a Track, and picks a text or
 * sbtl track with a tx3g sample entry that is not used for chapters. The track's run-length sample
 * tables are expanded into per-sample offsets, sizes and times. A result is produced only when
 * some subtitle chunk is stored more than half a second behind the video or audio around it in the
 * file. Samples are then fetched in merged byte ranges, decoded, and written as cues into a base64
 * data URI, with failures inside read ending in null.
 */
package com.weltaren.whiteboard.sdk.api.multimedia;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Mp4SubtitleSource {

    /**
     * Id set on the produced subtitle configuration; isIndependentTrackId matches it either bare
     * or as the part after a colon.
     */
    static final String TRACK_ID = "independent-mp4-tx3g";

    private static final String TAG = "Mp4SubtitleSource";
    /**
     * Prefix of the URI that carries the whole WebVTT document inline as base64 with no line
     * wraps.
     */
    private static final String WEBVTT_DATA_URI_PREFIX = "data:text/vtt;base64,";
    /**
     * Lower-case extensions accepted by supportsUri; a URI with no usable extension is accepted as
     * well.
     */
    private static final Set<String> MP4_FAMILY_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "m4a", "mov", "3gp", "3g2"));

    /**
     * Compared against the length returned when a DataSource opens, and passed as a request length
     * to mean "read to the end".
     */
    private static final long LENGTH_UNSET = -1;
    /**
     * Marks a track duration that is missing or stored as all ones; buildSubtitle then gives the
     * last cue a fixed length instead.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    // Upper bound for the moov payload that is read into memory.
    private static final int MAX_MOOV_SIZE = 64 * 1024 * 1024;
    /**
     * Caps how many top-level boxes readMoov probes, each with its own open and close, before it
     * gives up.
     */
    private static final int MAX_TOP_LEVEL_BOXES = 256;
    /**
     * readSamples merges samples into one request only while the combined span stays within 4 MiB
     * and each gap between them is at most 64 KiB.
     */
    private static final int MAX_RANGE_SIZE = 4 * 1024 * 1024;
    private static final int MAX_RANGE_GAP = 64 * 1024;
    /**
     * A subtitle chunk whose start time trails the latest media chunk stored before it by more
     * than this many microseconds makes the file count as poorly interleaved.
     */
    private static final long MAX_INTERLEAVE_LAG_US = 500_000;
    /**
     * Per-sample and whole-track limits checked before any subtitle bytes are allocated or read.
     */
    private static final int MAX_SAMPLE_SIZE = 1024 * 1024;
    private static final int MAX_TOTAL_TEXT_BYTES = 4 * 1024 * 1024;
    private static final long DEFAULT_FINAL_CUE_DURATION_US = 2_000_000;
    // A cue that follows a gap and lasts much longer than the typical duration of
    // the cues after it has its start moved closer to its end.
    private static final long MAX_WORD_CUE_DURATION_US = 1_000_000;
    /**
     * Only cues longer than 0.75 s are trimmed, and only when longer than three times the median
     * of the next three cue durations.
     */
    private static final long MIN_OVERLONG_CUE_DURATION_US = 750_000;
    private static final int OVERLONG_CUE_DURATION_FACTOR = 3;
    private static final int FOLLOWING_CUE_COUNT = 3;

    /**
     * Four-character codes packed big-endian into ints so they compare directly with readInt
     * results taken from box headers.
     */
    private static final int TYPE_MOOV = boxType("moov");
    private static final int TYPE_MVHD = boxType("mvhd");
    private static final int TYPE_MVEX = boxType("mvex");
    private static final int TYPE_TRAK = boxType("trak");
    private static final int TYPE_TKHD = boxType("tkhd");
    private static final int TYPE_TREF = boxType("tref");
    private static final int TYPE_CHAP = boxType("chap");
    private static final int TYPE_EDTS = boxType("edts");
    private static final int TYPE_ELST = boxType("elst");
    private static final int TYPE_MDIA = boxType("mdia");
    private static final int TYPE_MDHD = boxType("mdhd");
    private static final int TYPE_HDLR = boxType("hdlr");
    private static final int TYPE_MINF = boxType("minf");
    private static final int TYPE_STBL = boxType("stbl");
    private static final int TYPE_STSD = boxType("stsd");
    private static final int TYPE_STTS = boxType("stts");
    private static final int TYPE_STSC = boxType("stsc");
    private static final int TYPE_STSZ = boxType("stsz");
    private static final int TYPE_STCO = boxType("stco");
    private static final int TYPE_CO64 = boxType("co64");
    private static final int TYPE_VIDE = boxType("vide");
    private static final int TYPE_SOUN = boxType("soun");
    private static final int TYPE_TEXT = boxType("text");
    private static final int TYPE_SBTL = boxType("sbtl");
    private static final int TYPE_TX3G = boxType("tx3g");

    private Mp4SubtitleSource() {
    }

    /**
     * Accepts file, content, http and https URIs and those with no scheme, then filters by
     * extension; a last segment of clip.MOV passes because the extension is lower-cased, while
     * clip.mkv fails.
     */
    public static boolean supportsUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null
                && !ContentResolver.SCHEME_FILE.equals(scheme)
                && !ContentResolver.SCHEME_CONTENT.equals(scheme)
                && !isHttpScheme(scheme)) {
            return false;
        }
        String extension = getExtension(uri);
        return extension == null || MP4_FAMILY_EXTENSIONS.contains(extension);
    }

    /**
     * Yields null, not an exception, when the URI is unsupported, no moov is found, no usable tx3g
     * track exists, the file is interleaved closely enough, or reading fails.
     */
    public static MediaItem.SubtitleConfiguration read(DataSource.Factory factory, Uri uri) {
        if (!supportsUri(uri)) {
            return null;
        }
        try {
            byte[] moov = readMoov(factory, uri);
            if (moov == null) {
                return null;
            }
            List<Track> tracks = parseTracks(moov);
            Track subtitle = findSubtitleTrack(tracks);
            if (subtitle == null) {
                return null;
            }
            // The subtitle table is built with per-sample data because its chunk times drive the
            // interleave check and its offsets, sizes and times drive the reads and cue timing.
            SampleTable metadata = buildSampleTable(subtitle, true);
            // A file whose subtitle chunks keep pace with its media yields null here.
            if (metadata == null || !isPoorlyInterleaved(subtitle, metadata, tracks)) {
                return null;
            }
            byte[][] text = readSamples(factory, uri, metadata);
            if (text == null) {
                return null;
            }
            return buildSubtitle(subtitle, metadata, text);
        } catch (IOException | RuntimeException e) {
            // An interrupted thread ends in a silent null so that cancellation is not logged as a
            // failure.
            if (!Thread.currentThread().isInterrupted()) {
                SentryLogcatAdapter.w(TAG, "Could not read MP4 subtitles", e);
            }
            return null;
        }
    }

    /**
     * Matches the bare id and any id ending in a colon followed by it, e.g.
     * "0:independent-mp4-tx3g".
     */
    public static boolean isIndependentTrackId(String id) {
        return id != null && (TRACK_ID.equals(id) || id.endsWith(":" + TRACK_ID));
    }

    /**
     * Walks top-level boxes by reading only each box header, opening a fresh DataSource for each,
     * and returns just the moov payload. The first open asks for the rest of the file, so the
     * length it returns, which may itself be unset, becomes the file size that bounds later header
     * reads and resolves size-0 boxes.
     */
    private static byte[] readMoov(DataSource.Factory factory, Uri uri) throws IOException {
        long offset = 0;
        long fileSize = LENGTH_UNSET;
        byte[] header = new byte[16];
        // Stops after MAX_TOP_LEVEL_BOXES probes, or once fewer than 8 bytes remain when the file
        // size is known.
        for (int boxCount = 0;
                boxCount < MAX_TOP_LEVEL_BOXES
                        && (fileSize == LENGTH_UNSET || offset + 8 <= fileSize);
                boxCount++) {
            if (Thread.currentThread().isInterrupted()) {
                return null;
            }
            DataSource source = factory.createDataSource();
            int headerLength;
            try {
                // Later requests ask for 16 bytes, enough for a 64-bit size header, clipped to
                // what remains; e.g. 10 bytes left gives a 10-byte request.
                long requestedLength = offset == 0
                        ? LENGTH_UNSET
                        : fileSize == LENGTH_UNSET ? 16 : Math.min(16, fileSize - offset);
                long openedLength = source.open(new DataSpec.Builder()
                        .setUri(uri)
                        .setPosition(offset)
                        .setLength(requestedLength)
                        .build());
                if (offset == 0) {
                    fileSize = openedLength;
                }
                headerLength = readUpTo(source, header, header.length);
            } finally {
                source.close();
            }

            // Fewer than 8 bytes cannot hold a size and a type, so the walk ends.
            if (headerLength < 8) {
                return null;
            }
            long size = readUInt32(header, 0);
            int type = readInt(header, 4);
            int headerSize = 8;
            // A size field of 1 means the real size is the 64-bit value after the type; 0 means
            // the box runs to the end of the file, which needs a known file size.
            if (size == 1) {
                if (headerLength < 16) {
                    return null;
                }
                size = readLong(header, 8);
                headerSize = 16;
            } else if (size == 0) {
                if (fileSize == LENGTH_UNSET) {
                    return null;
                }
                size = fileSize - offset;
            }
            // Rejecting a size below its own header keeps each step advancing the offset by at
            // least 8 bytes.
            if (size < headerSize) {
                return null;
            }

            if (type == TYPE_MOOV) {
                long payloadSize = size - headerSize;
                // An empty payload or one over 64 MiB is refused before any buffer is allocated.
                if (payloadSize <= 0 || payloadSize > MAX_MOOV_SIZE) {
                    return null;
                }
                return readRange(factory, uri, offset + headerSize, (int) payloadSize);
            }

            // Boxes other than moov, such as mdat, are skipped by size without reading their
            // bodies.
            offset += size;
        }
        return null;
    }

    /**
     * An mvex box marks a fragmented file, and such files yield an empty track list.
     */
    private static List<Track> parseTracks(byte[] moov) {
        List<Track> tracks = new ArrayList<>();
        // A {start, end} pair spanning the whole moov payload; every box range in this class uses
        // this form, with the box header excluded.
        int[] rootChildren = {0, moov.length};
        if (findBox(moov, rootChildren, TYPE_MVEX) != null) {
            return tracks;
        }
        int[] mvhd = findBox(moov, rootChildren, TYPE_MVHD);
        if (mvhd == null || !hasVersionedPayload(moov, mvhd, 16, 24)) {
            return tracks;
        }
        // The mvhd timescale follows version/flags and the creation and modification times: offset
        // 12 in version 0, or 20 in version 1 where those times are 64-bit.
        long movieTimescale = readUInt32(moov, mvhd[0] + (moov[mvhd[0]] == 1 ? 20 : 12));
        // Tracks that fail parseTrack are dropped, so positions in the result need not match trak
        // order.
        for (int[] trak : findBoxes(moov, rootChildren, TYPE_TRAK)) {
            Track track = parseTrack(moov, trak, movieTimescale);
            if (track != null) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Nested boxes are resolved with findBox, which passes null through, so a missing mdia or minf
     * turns every deeper lookup to null and the single check below rejects the track. The
     * payload-size checks guard the fixed-offset reads that follow.
     */
    private static Track parseTrack(byte[] data, int[] trak, long movieTimescale) {
        int[] tkhd = findBox(data, trak, TYPE_TKHD);
        int[] mdia = findBox(data, trak, TYPE_MDIA);
        int[] mdhd = findBox(data, mdia, TYPE_MDHD);
        int[] hdlr = findBox(data, mdia, TYPE_HDLR);
        int[] stbl = findBox(data, findBox(data, mdia, TYPE_MINF), TYPE_STBL);
        int[] stsd = findBox(data, stbl, TYPE_STSD);
        int[] stts = findBox(data, stbl, TYPE_STTS);
        int[] stsc = findBox(data, stbl, TYPE_STSC);
        int[] stsz = findBox(data, stbl, TYPE_STSZ);
        int[] stco = findBox(data, stbl, TYPE_STCO);
        int[] co64 = findBox(data, stbl, TYPE_CO64);
        if (tkhd == null || mdhd == null || hdlr == null || stsd == null || stts == null
                || stsc == null || stsz == null || (stco == null && co64 == null)
                || !hasVersionedPayload(data, tkhd, 16, 24) || !hasVersionedPayload(data, mdhd, 22, 34)
                || !hasPayload(hdlr, 12) || !hasPayload(stsd, 8) || !hasPayload(stsz, 12)) {
            return null;
        }

        Track track = new Track();
        // The track id follows version/flags and the two times, using the same 12 or 20 offset as
        // mvhd.
        track.id = readInt(data, tkhd[0] + (data[tkhd[0]] == 1 ? 20 : 12));
        boolean version1 = data[mdhd[0]] == 1;
        // In version 1 the times are 64-bit, so the timescale sits at 20 and the 8-byte duration
        // at 24; in version 0 they sit at 12 and 16 with 4 bytes each.
        track.timescale = readUInt32(data, mdhd[0] + (version1 ? 20 : 12));
        // toUs divides by the timescale, so zero is rejected here.
        if (track.timescale <= 0) {
            return null;
        }
        long mediaDuration = version1 ? readLong(data, mdhd[0] + 24) : readUInt32(data, mdhd[0] + 16);
        // A negative 64-bit duration or a 32-bit all-ones duration is treated as unknown.
        track.duration = mediaDuration < 0 || !version1 && mediaDuration == 0xffff_ffffL
                ? TIME_UNSET : mediaDuration;
        // The packed language code follows the duration: offset 20 in version 0, 32 in version 1.
        track.language = readLanguage(data, mdhd[0] + (version1 ? 32 : 20));
        // The handler type follows the 4-byte version/flags and the 4-byte pre_defined field.
        track.handler = readInt(data, hdlr[0] + 8);
        // stsd holds an entry count at 4, then the first entry's size at 8 and its type at 12;
        // with no entries the type stays 0, which never matches tx3g.
        track.sampleEntryType = readUInt32(data, stsd[0] + 4) > 0 && hasPayload(stsd, 16)
                ? readInt(data, stsd[0] + 12) : 0;
        track.editOffsetUs = readEditOffsetUs(data, findBox(data, findBox(data, trak, TYPE_EDTS), TYPE_ELST), movieTimescale, track.timescale);

        int[] tref = findBox(data, trak, TYPE_TREF);
        if (tref != null) {
            // Each chap reference lists 32-bit track ids; collecting them lets findSubtitleTrack
            // skip text tracks that serve as chapter titles.
            for (int[] chap : findBoxes(data, tref, TYPE_CHAP)) {
                for (int position = chap[0]; position + 4 <= chap[1]; position += 4) {
                    track.chapterTrackIds.add(readInt(data, position));
                }
            }
        }

        // readEntryCount returns -1 when the declared count would run past its box, which keeps
        // the loops below inside it; stsc needs at least one entry because buildSampleTable reads
        // entry zero.
        int sttsEntries = readEntryCount(data, stts[0] + 4, 8, stts[1]);
        int stscEntries = readEntryCount(data, stsc[0] + 4, 12, stsc[1]);
        int chunkEntries = stco != null
                ? readEntryCount(data, stco[0] + 4, 4, stco[1])
                : readEntryCount(data, co64[0] + 4, 8, co64[1]);
        if (sttsEntries < 0 || stscEntries <= 0 || chunkEntries < 0) {
            return null;
        }
        track.sttsCounts = new long[sttsEntries];
        track.sttsDeltas = new long[sttsEntries];
        for (int i = 0; i < sttsEntries; i++) {
            int position = stts[0] + 8 + i * 8;
            track.sttsCounts[i] = readUInt32(data, position);
            track.sttsDeltas[i] = readUInt32(data, position + 4);
        }

        track.stscFirstChunks = new int[stscEntries];
        track.stscSamplesPerChunk = new int[stscEntries];
        for (int i = 0; i < stscEntries; i++) {
            int position = stsc[0] + 8 + i * 12;
            // First-chunk numbers stay 1-based as stored; buildSampleTable subtracts one when
            // comparing them with chunk indexes.
            track.stscFirstChunks[i] = readInt(data, position);
            track.stscSamplesPerChunk[i] = readInt(data, position + 4);
        }

        track.chunkOffsets = new long[chunkEntries];
        for (int i = 0; i < chunkEntries; i++) {
            track.chunkOffsets[i] = stco != null
                    ? readUInt32(data, stco[0] + 8 + i * 4)
                    : readLong(data, co64[0] + 8 + i * 8);
        }

        // A nonzero constant size means only the count follows; zero means a table of 32-bit
        // sizes, one per sample, follows the count.
        track.constantSampleSize = readInt(data, stsz[0] + 4);
        if (track.constantSampleSize == 0) {
            int sizeCount = readEntryCount(data, stsz[0] + 8, 4, stsz[1]);
            if (sizeCount < 0) {
                return null;
            }
            track.sampleCount = sizeCount;
            track.sampleSizes = new int[sizeCount];
            for (int i = 0; i < sizeCount; i++) {
                track.sampleSizes[i] = readInt(data, stsz[0] + 12 + i * 4);
            }
        } else {
            long constantSampleCount = readUInt32(data, stsz[0] + 8);
            // Counts above Integer.MAX_VALUE cannot size the arrays built later, so the track is
            // rejected.
            if (constantSampleCount > Integer.MAX_VALUE) {
                return null;
            }
            track.sampleCount = (int) constantSampleCount;
        }
        return track;
    }

    /**
     * Turns the edit list into a microsecond shift added to every sample time. Empty edits, with
     * media time -1, add their movie-timescale durations as leading delay, and the first non-empty
     * edit subtracts its media start and ends the scan. Example: movie timescale 1000, an empty
     * edit of 2000, then an edit at media time 500 with media timescale 1000 gives 2,000,000 -
     * 500,000 = 1,500,000 µs.
     */
    private static long readEditOffsetUs(byte[] data, int[] elst, long movieTimescale, long mediaTimescale) {
        if (elst == null || movieTimescale <= 0 || !hasPayload(elst, 8)) {
            return 0;
        }
        boolean version1 = data[elst[0]] == 1;
        int entrySize = version1 ? 20 : 12;
        long entryCount = readUInt32(data, elst[0] + 4);
        long trackTime = 0;
        int position = elst[0] + 8;
        // Stops at the declared count or at the end of the box, whichever comes first.
        for (long i = 0; i < entryCount && position + entrySize <= elst[1]; i++, position += entrySize) {
            long segmentDuration = version1 ? readLong(data, position) : readUInt32(data, position);
            int mediaTimePosition = position + (version1 ? 8 : 4);
            // The version 0 media time is read signed so that a stored all-ones value equals -1.
            long mediaTime = version1 ? readLong(data, mediaTimePosition) : readInt(data, mediaTimePosition);
            if (mediaTime != -1) {
                return trackTime - toUs(mediaTime, mediaTimescale);
            }
            trackTime += toUs(segmentDuration, movieTimescale);
        }
        return trackTime;
    }

    /**
     * Returns the first track, in trak order, with a text or sbtl handler and a tx3g sample entry
     * that no track lists as a chapter track; other text formats are passed over.
     */
    private static Track findSubtitleTrack(List<Track> tracks) {
        Set<Integer> chapterTrackIds = new HashSet<>();
        for (Track track : tracks) {
            chapterTrackIds.addAll(track.chapterTrackIds);
        }
        for (Track track : tracks) {
            if ((track.handler == TYPE_TEXT || track.handler == TYPE_SBTL)
                    && track.sampleEntryType == TYPE_TX3G
                    && !chapterTrackIds.contains(track.id)) {
                return track;
            }
        }
        return null;
    }

    /**
     * For each subtitle chunk, finds in every video and audio track the last chunk stored at or
     * before it in the file and takes the latest start time among them. If that time runs more
     * than 0.5 s past the subtitle chunk's own start, the subtitle is stored after media that
     * plays later, e.g. a subtitle chunk at 10 s behind a video chunk starting at 12 s gives true.
     * With no video or audio tracks this returns false.
     */
    private static boolean isPoorlyInterleaved(Track subtitle, SampleTable subtitleTable, List<Track> tracks) {
        List<Track> mediaTracks = new ArrayList<>();
        List<SampleTable> mediaTables = new ArrayList<>();
        for (Track track : tracks) {
            if (track.handler != TYPE_VIDE && track.handler != TYPE_SOUN) {
                continue;
            }
            SampleTable table = buildSampleTable(track, false);
            // Ascending offsets are required because lastIndexAtOrBefore binary-searches them.
            if (table == null || !isAscending(track.chunkOffsets)) {
                // A media track whose chunk layout cannot be compared counts as poorly interleaved.
                return true;
            }
            mediaTracks.add(track);
            mediaTables.add(table);
        }

        for (int subtitleChunk = 0; subtitleChunk < subtitle.chunkOffsets.length; subtitleChunk++) {
            long offset = subtitle.chunkOffsets[subtitleChunk];
            long latestStartUs = Long.MIN_VALUE;
            for (int mediaIndex = 0; mediaIndex < mediaTracks.size(); mediaIndex++) {
                Track mediaTrack = mediaTracks.get(mediaIndex);
                // A media chunk at the same offset counts as before; -1 means all of that track's
                // chunks lie later in the file.
                int chunk = lastIndexAtOrBefore(mediaTrack.chunkOffsets, offset);
                if (chunk >= 0) {
                    latestStartUs = Math.max(latestStartUs, mediaTables.get(mediaIndex).chunkTimesUs[chunk]);
                }
            }
            if (latestStartUs != Long.MIN_VALUE
                    && latestStartUs - subtitleTable.chunkTimesUs[subtitleChunk] > MAX_INTERLEAVE_LAG_US) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a miss Arrays.binarySearch returns minus the insertion point minus one, so -result - 2 is
     * the index just before it; e.g. offsets {100, 200, 300} and target 250 give -3, then 1.
     */
    private static int lastIndexAtOrBefore(long[] offsets, long target) {
        int result = Arrays.binarySearch(offsets, target);
        return result >= 0 ? result : -result - 2;
    }

    /**
     * Expands the run-length tables: stsc gives samples per chunk, stsz the sizes, stts the
     * durations, and offsets advance by each sample's size inside its chunk. Chunk start times are
     * always filled; per-sample offsets, sizes and times only with copySizes, and then a table
     * covering fewer than sampleCount samples yields null. The opening guard rejects constant
     * sizes outside 0 to 1 MiB or a total over 4 MiB before allocating, with the long cast keeping
     * the product from overflowing.
     */
    private static SampleTable buildSampleTable(Track track, boolean copySizes) {
        if (copySizes && track.sampleSizes == null
                && (track.constantSampleSize < 0
                        || track.constantSampleSize > MAX_SAMPLE_SIZE
                        || (long) track.sampleCount * track.constantSampleSize > MAX_TOTAL_TEXT_BYTES)) {
            return null;
        }
        long timeUs = 0;
        int sttsIndex = 0;
        long remainingSamples = track.sttsCounts.length > 0 ? track.sttsCounts[0] : 0;
        int sampleIndex = 0;
        int stscIndex = 0;
        long[] chunkTimesUs = new long[track.chunkOffsets.length];
        long[] offsets = copySizes ? new long[track.sampleCount] : null;
        int[] sizes = copySizes ? new int[track.sampleCount] : null;
        long[] sampleTimesUs = copySizes ? new long[track.sampleCount] : null;

        for (int chunkIndex = 0; chunkIndex < chunkTimesUs.length; chunkIndex++) {
            // Advances to the stsc entry whose 1-based first chunk covers this 0-based index; e.g.
            // first chunks 1 and 5 use entry 0 for chunks 0 to 3 and entry 1 from chunk 4.
            while (stscIndex + 1 < track.stscFirstChunks.length
                    && track.stscFirstChunks[stscIndex + 1] - 1 <= chunkIndex) {
                stscIndex++;
            }
            // A chunk's time is the decode time of its first sample, without the edit offset.
            chunkTimesUs[chunkIndex] = toUs(timeUs, track.timescale);
            long offset = track.chunkOffsets[chunkIndex];
            int samplesInChunk = track.stscSamplesPerChunk[stscIndex];
            for (int chunkSample = 0; chunkSample < samplesInChunk && sampleIndex < track.sampleCount; chunkSample++) {
                int size = track.sampleSizes != null ? track.sampleSizes[sampleIndex] : track.constantSampleSize;
                if (copySizes) {
                    offsets[sampleIndex] = offset;
                    sizes[sampleIndex] = size;
                    // Sample times include the edit offset, unlike chunk times.
                    sampleTimesUs[sampleIndex] = toUs(timeUs, track.timescale) + track.editOffsetUs;
                }
                offset += size;
                sampleIndex++;
                // Skips stts entries with a zero count; once the entries run out, time stops
                // advancing and any trailing samples share the last time.
                while (remainingSamples == 0 && sttsIndex + 1 < track.sttsCounts.length) {
                    sttsIndex++;
                    remainingSamples = track.sttsCounts[sttsIndex];
                }
                // The delta is added after the sample is recorded, so each sample starts at the
                // sum of the deltas before it.
                if (remainingSamples > 0) {
                    timeUs += track.sttsDeltas[sttsIndex];
                    remainingSamples--;
                }
            }
        }
        return copySizes && sampleIndex < track.sampleCount
                ? null
                : new SampleTable(chunkTimesUs, offsets, sizes, sampleTimesUs);
    }

    /**
     * Checks every size and the total against the limits, then groups neighbouring samples into
     * shared reads. A group grows while the next sample starts at or after the group start, lies
     * within 64 KiB of the group end and keeps the span within 4 MiB; e.g. samples at 1000 (size
     * 50) and 1100 (size 40) share one 140-byte read from 1000.
     */
    private static byte[][] readSamples(DataSource.Factory factory, Uri uri, SampleTable table) throws IOException {
        int count = table.sizes.length;
        long totalSize = 0;
        for (int size : table.sizes) {
            if (size < 0 || size > MAX_SAMPLE_SIZE) {
                return null;
            }
            totalSize += size;
        }
        if (totalSize > MAX_TOTAL_TEXT_BYTES) {
            return null;
        }

        byte[][] samples = new byte[count][];
        int start = 0;
        while (start < count) {
            if (Thread.currentThread().isInterrupted()) {
                return null;
            }
            long rangeStart = table.offsets[start];
            long rangeEnd = rangeStart + table.sizes[start];
            int end = start + 1;
            while (end < count) {
                long sampleStart = table.offsets[end];
                long sampleEnd = sampleStart + table.sizes[end];
                if (sampleStart < rangeStart
                        || sampleStart - rangeEnd > MAX_RANGE_GAP
                        || Math.max(rangeEnd, sampleEnd) - rangeStart > MAX_RANGE_SIZE) {
                    break;
                }
                rangeEnd = Math.max(rangeEnd, sampleEnd);
                end++;
            }

            // A group made only of zero-size samples needs no request and gets empty arrays.
            byte[] range = rangeEnd > rangeStart
                    ? readRange(factory, uri, rangeStart, (int) (rangeEnd - rangeStart))
                    : new byte[0];
            for (int i = start; i < end; i++) {
                // Each sample is sliced from the group buffer by its distance from the group
                // start, which lies at or before every member's offset.
                int rangeOffset = (int) (table.offsets[i] - rangeStart);
                samples[i] = Arrays.copyOfRange(range, rangeOffset, rangeOffset + table.sizes[i]);
            }
            start = end;
        }
        return samples;
    }

    /**
     * Each sample with text becomes a cue that ends where the next sample starts, even when that
     * sample has no text, so an empty sample ends the cue before it. The last cue ends at the
     * track end when that is known and later, otherwise 2 s after its start. No cues gives null.
     */
    private static MediaItem.SubtitleConfiguration buildSubtitle(Track track, SampleTable metadata, byte[][] samples) {
        // Track end in presentation time is the edit offset plus the media duration; e.g. duration
        // 90000 at timescale 1000 and offset 0 gives 90,000,000 µs.
        long trackEndUs = track.duration == TIME_UNSET
                ? TIME_UNSET : track.editOffsetUs + toUs(track.duration, track.timescale);
        List<SubtitleSample> subtitles = new ArrayList<>(samples.length);
        for (int i = 0; i < samples.length; i++) {
            // metadata.timesUs lines up with samples by index because both come from the same
            // sample table.
            subtitles.add(new SubtitleSample(metadata.timesUs[i], readText(samples[i])));
        }

        StringBuilder builder = new StringBuilder("WEBVTT\n\n");
        int cueCount = 0;
        for (int i = 0; i < subtitles.size(); i++) {
            SubtitleSample sample = subtitles.get(i);
            if (sample.text == null) {
                continue;
            }
            long endUs;
            if (i + 1 < subtitles.size()) {
                endUs = subtitles.get(i + 1).timeUs;
            } else if (trackEndUs == TIME_UNSET || trackEndUs <= sample.timeUs) {
                endUs = sample.timeUs + DEFAULT_FINAL_CUE_DURATION_US;
            } else {
                endUs = trackEndUs;
            }
            // Drops cues of zero or negative length, as when two samples share a time, and cues
            // that end at or before zero.
            if (endUs > sample.timeUs && endUs > 0) {
                long startUs = adjustOverlongCueStartUs(subtitles, i, endUs);
                appendCue(builder, startUs, endUs, sample.text);
                cueCount++;
            }
        }
        if (cueCount == 0) {
            return null;
        }

        // Base64 without wrapping keeps the data URI free of line breaks.
        byte[] vtt = builder.toString().getBytes(StandardCharsets.UTF_8);
        Uri subtitleUri = Uri.parse(WEBVTT_DATA_URI_PREFIX
                + Base64.encodeToString(vtt, Base64.NO_WRAP));
        // The language is null when the track's code is invalid or "und".
        return new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                .setMimeType("text/vtt")
                .setLanguage(track.language)
                .setId(TRACK_ID)
                .build();
    }

    /**
     * Keeps the start unless the cue follows a gap (it is first, or the previous sample has no
     * text), lasts over 0.75 s, and at least four more samples follow. The median of the next
     * three cue durations is then the typical length; if it is at most 1 s and this cue is over
     * three times as long, the start moves to endUs minus that median. Example: a cue from 0 to 4
     * s followed by cues of 0.3, 0.4 and 0.5 s gives a median of 0.4 s, so it starts at 3.6 s.
     */
    private static long adjustOverlongCueStartUs(List<SubtitleSample> subtitles, int index, long endUs) {
        SubtitleSample sample = subtitles.get(index);
        long cueDurationUs = endUs - sample.timeUs;
        if ((index > 0 && subtitles.get(index - 1).text != null)
                || cueDurationUs <= MIN_OVERLONG_CUE_DURATION_US
                || index + FOLLOWING_CUE_COUNT + 1 >= subtitles.size()) {
            return sample.timeUs;
        }

        long[] followingDurationsUs = new long[FOLLOWING_CUE_COUNT];
        for (int i = 0; i < followingDurationsUs.length; i++) {
            // Following cue k runs from sample index+k+1 to index+k+2; an empty or zero-length one
            // cancels the adjustment.
            int followingIndex = index + i;
            SubtitleSample following = subtitles.get(followingIndex + 1);
            long nextStartUs = subtitles.get(followingIndex + 2).timeUs;
            long durationUs = nextStartUs - following.timeUs;
            if (following.text == null || durationUs <= 0) {
                return sample.timeUs;
            }
            followingDurationsUs[i] = durationUs;
        }
        Arrays.sort(followingDurationsUs);
        long typicalDurationUs = followingDurationsUs[followingDurationsUs.length / 2];
        if (typicalDurationUs > MAX_WORD_CUE_DURATION_US
                || cueDurationUs <= OVERLONG_CUE_DURATION_FACTOR * typicalDurationUs) {
            return sample.timeUs;
        }
        long adjustedStartUs = endUs - typicalDurationUs;
        return Math.max(sample.timeUs, adjustedStartUs);
    }

    /**
     * Escapes &, < and > so WebVTT reads them as text rather than tags or entities; & is replaced
     * first so the entities added afterwards are not escaped again.
     */
    private static void appendCue(StringBuilder builder, long startUs, long endUs, String text) {
        builder.append(timecode(startUs)).append(" --> ").append(timecode(endUs)).append('\n');
        builder.append(text
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;"))
                .append("\n\n");
    }

    /**
     * Formats microseconds as HH:MM:SS.mmm, dropping sub-millisecond parts and clamping negatives
     * to zero; e.g. 3,723,456,789 µs gives 01:02:03.456.
     */
    private static String timecode(long timeUs) {
        long remainder = Math.max(0, timeUs / 1_000);
        long hours = remainder / 3_600_000;
        remainder %= 3_600_000;
        long minutes = remainder / 60_000;
        remainder %= 60_000;
        long seconds = remainder / 1_000;
        remainder %= 1_000;
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%02d:%02d:%02d.%03d",
                hours, minutes, seconds, remainder);
    }

    /**
     * Returns the first direct child of the given type as a {payloadStart, end} pair, or null when
     * the parent is null or has none; passing null through lets lookups be chained.
     */
    private static int[] findBox(byte[] data, int[] parent, int wantedType) {
        if (parent == null) {
            return null;
        }
        List<int[]> boxes = findBoxes(data, parent, wantedType);
        return boxes.isEmpty() ? null : boxes.get(0);
    }

    /**
     * Scans only direct children of parent; deeper boxes are reached by calling again on a
     * returned range. The scan stops at a header that does not fit, a size below its header, or a
     * box running past the parent end, so children after such a box are not seen.
     */
    private static List<int[]> findBoxes(byte[] data, int[] parent, int wantedType) {
        List<int[]> result = new ArrayList<>();
        for (int offset = parent[0]; offset + 8 <= parent[1]; ) {
            long size = readUInt32(data, offset);
            int type = readInt(data, offset + 4);
            int headerSize = 8;
            if (size == 1) {
                if (offset + 16 > parent[1]) {
                    break;
                }
                size = readLong(data, offset + 8);
                headerSize = 16;
            } else if (size == 0) {
                // Size 0 extends the box to the end of its parent.
                size = parent[1] - offset;
            }
            if (size < headerSize || size > parent[1] - offset) {
                break;
            }
            if (type == wantedType) {
                // size was checked not to exceed parent[1] - offset, so offset + size stays within
                // the parent end.
                result.add(new int[] {offset + headerSize, (int) (offset + size)});
            }
            offset += size;
        }
        return result;
    }

    /**
     * Reads the version byte only after confirming the 4-byte version/flags field exists, then
     * requires the larger payload when the version is 1.
     */
    private static boolean hasVersionedPayload(byte[] data, int[] range, int version0Size, int version1Size) {
        return hasPayload(range, 4) && hasPayload(range, data[range[0]] == 1 ? version1Size : version0Size);
    }

    private static boolean hasPayload(int[] range, int size) {
        return range[1] - range[0] >= size;
    }

    /**
     * Masks to an unsigned value so sizes and counts of 2^31 or more stay positive.
     */
    private static long readUInt32(byte[] data, int offset) {
        return readInt(data, offset) & 0xffff_ffffL;
    }

    private static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 24)
                | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8)
                | (data[offset + 3] & 0xff);
    }

    private static long readLong(byte[] data, int offset) {
        return (readUInt32(data, offset) << 32) | readUInt32(data, offset + 4);
    }

    /**
     * Returns the count stored at countOffset only if that many entries of entrySize bytes, right
     * after it, end at or before end, else -1; long arithmetic keeps a huge count from
     * overflowing. E.g. a count of 3 with 8-byte entries at offset 100 needs end of at least 128.
     */
    private static int readEntryCount(byte[] data, int countOffset, int entrySize, int end) {
        if (countOffset + 4 > end) {
            return -1;
        }
        long count = readUInt32(data, countOffset);
        return countOffset + 4 + count * entrySize <= end ? (int) count : -1;
    }

    /**
     * Decodes three 5-bit letters, each offset by 0x60, from the low 15 bits; e.g. 0x15C7 gives
     * "eng". Letters outside a to z, or the code "und", give null.
     */
    private static String readLanguage(byte[] data, int offset) {
        int code = ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
        char[] chars = new char[3];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ((code >> (10 - i * 5) & 0x1f) + 0x60);
            if (chars[i] < 'a' || chars[i] > 'z') {
                return null;
            }
        }
        String language = new String(chars);
        return "und".equals(language) ? null : language;
    }

    /**
     * Opens a request bounded to size and throws EOFException when fewer bytes arrive, so callers
     * never get a partly filled buffer.
     */
    private static byte[] readRange(DataSource.Factory factory, Uri uri, long offset, int size) throws IOException {
        DataSource source = factory.createDataSource();
        try {
            source.open(new DataSpec.Builder().setUri(uri).setPosition(offset).setLength(size).build());
            byte[] data = new byte[size];
            if (readUpTo(source, data, data.length) < data.length) {
                throw new EOFException();
            }
            return data;
        } finally {
            source.close();
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked; a short total comes back only at
     * end of input.
     */
    private static int readUpTo(DataSource source, byte[] target, int length) throws IOException {
        int totalRead = 0;
        while (totalRead < length) {
            int read = source.read(target, totalRead, length - totalRead);
            // -1 marks the end of the input.
            if (read == -1) {
                break;
            }
            totalRead += read;
        }
        return totalRead;
    }

    /**
     * A tx3g sample starts with a 16-bit big-endian text length followed by the text; bytes after
     * the text are ignored. A leading FE FF or FF FE selects UTF-16 big- or little-endian and is
     * skipped, otherwise UTF-8 is used; a zero or oversized length gives null.
     */
    private static String readText(byte[] sample) {
        if (sample.length < 2) {
            return null;
        }
        int textLength = ((sample[0] & 0xff) << 8) | (sample[1] & 0xff);
        if (textLength == 0 || textLength > sample.length - 2) {
            return null;
        }
        String text;
        // textLength of at least 2 also means bytes 2 and 3 exist, since the text fits inside the
        // sample after the length field.
        if (textLength >= 2 && (sample[2] & 0xff) == 0xfe && (sample[3] & 0xff) == 0xff) {
            text = new String(sample, 4, textLength - 2, StandardCharsets.UTF_16BE);
        } else if (textLength >= 2 && (sample[2] & 0xff) == 0xff && (sample[3] & 0xff) == 0xfe) {
            text = new String(sample, 4, textLength - 2, StandardCharsets.UTF_16LE);
        } else {
            text = new String(sample, 2, textLength, StandardCharsets.UTF_8);
        }
        // Normalises line endings to \n, collapses blank lines because an empty line would end a
        // WebVTT cue early, and trims.
        text = text.replace("\r\n", "\n").replace('\r', '\n').replaceAll("\n\\s*\n", "\n").trim();
        return text.isEmpty() ? null : text;
    }

    private static boolean isAscending(long[] values) {
        for (int i = 1; i < values.length; i++) {
            if (values[i] < values[i - 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits into whole units and a remainder to keep the multiplication by a million small; e.g.
     * 90,001 at timescale 90,000 gives 1,000,000 + 11 = 1,000,011.
     */
    private static long toUs(long timeUnits, long timescale) {
        return (timeUnits / timescale) * 1_000_000L
                + (timeUnits % timescale) * 1_000_000L / timescale;
    }

    /**
     * Uses only the last path segment, so a query string plays no part; no dot or a trailing dot
     * gives null.
     */
    private static String getExtension(Uri uri) {
        String path = uri.getLastPathSegment();
        if (path == null) {
            return null;
        }
        int separator = path.lastIndexOf('.');
        return separator < 0 || separator == path.length() - 1
                ? null : path.substring(separator + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean isHttpScheme(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme);
    }

    private static int boxType(String fourCc) {
        return readInt(fourCc.getBytes(StandardCharsets.US_ASCII), 0);
    }

    /**
     * One parsed trak: its identity and timing plus the raw sample-table columns that
     * buildSampleTable expands; sampleSizes stays null when the track uses a constant sample size.
     */
    private static final class Track {
        final List<Integer> chapterTrackIds = new ArrayList<>();
        int id;
        long timescale;
        long duration;
        /**
         * Microsecond shift from readEditOffsetUs, added to each sample time.
         */
        long editOffsetUs;
        String language;
        int handler;
        int sampleEntryType;
        long[] sttsCounts;
        long[] sttsDeltas;
        int[] stscFirstChunks;
        int[] stscSamplesPerChunk;
        long[] chunkOffsets;
        /**
         * Nonzero when all samples share this size; zero when sampleSizes holds a size for each.
         */
        int constantSampleSize;
        int[] sampleSizes;
        int sampleCount;
    }

    /**
     * chunkTimesUs is indexed by chunk; offsets, sizes and timesUs are indexed by sample and are
     * null when built without copySizes.
     */
    private static final class SampleTable {
        final long[] chunkTimesUs;
        final long[] offsets;
        final int[] sizes;
        final long[] timesUs;

        SampleTable(long[] chunkTimesUs, long[] offsets, int[] sizes, long[] timesUs) {
            this.chunkTimesUs = chunkTimesUs;
            this.offsets = offsets;
            this.sizes = sizes;
            this.timesUs = timesUs;
        }
    }

    /**
     * text is null for a sample with no usable text; such a sample still ends the cue before it.
     */
    private static final class SubtitleSample {
        final long timeUs;
        final String text;

        SubtitleSample(long timeUs, String text) {
            this.timeUs = timeUs;
            this.text = text;
        }
    }
}
