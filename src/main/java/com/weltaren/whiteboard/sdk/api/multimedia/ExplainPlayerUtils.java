/*
 * Turns media playback details into readable text. getReadablePlaybackState maps integer states to
 * labels through the private STATE_ constants. getCodecInfo joins audio and video descriptions,
 * each found by looking a MIME type up in one of the two nested enums. isDeviceCTSCompliant checks
 * Build.MANUFACTURER and Build.DEVICE against two name lists. All methods are static and share no
 * mutable state.
 */
package com.weltaren.whiteboard.sdk.api.multimedia;

import android.os.Build;

public class ExplainPlayerUtils {

    /**
     * Only the values 1 to 4 and -1 are named here; any other integer passed to
     * getReadablePlaybackState falls through to UNKNOWN.
     */
    private static final int STATE_BUFFERING = 2;

    private static final int STATE_ENDED = 4;

    private static final int STATE_IDLE = 1;

    private static final int STATE_READY = 3;

    private static final int STATE_UNKNOWN = -1;

    /**
     * Manufacturers and devices known not to pass the Compatibility Test Suite (CTS).
     */
    private static final String[] NON_CTS_COMPLIANT_MANUFACTURERS = new String[]{};

    private static final String[] NON_CTS_COMPLIANT_DEVICES = new String[]{};

    /**
     * Compares the manufacturer first, then the device code, ignoring case, and returns false on
     * the first match. With both lists empty, as they are here, neither loop body runs and every
     * device gets true.
     */
    public static boolean isDeviceCTSCompliant() {
        for (String manufacturer : NON_CTS_COMPLIANT_MANUFACTURERS) {
            if (Build.MANUFACTURER.equalsIgnoreCase(manufacturer)) {
                return false;
            }
        }
        for (String device : NON_CTS_COMPLIANT_DEVICES) {
            if (Build.DEVICE.equalsIgnoreCase(device)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Because STATE_UNKNOWN shares the default branch, -1 and unmapped values such as 0 or 5 all
     * give "UNKNOWN"; 3 gives "READY".
     */
    public static String getReadablePlaybackState(int playbackState) {
        switch (playbackState) {
            case STATE_BUFFERING:
                return "BUFFERING";
            case STATE_ENDED:
                return "ENDED";
            case STATE_IDLE:
                return "IDLE";
            case STATE_READY:
                return "READY";
            case STATE_UNKNOWN:
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Either argument may be null. For example, ("audio/flac", null) gives "Audio codec:
     * audio/flac (FLAC)" and "Video codec: (unknown)" joined by a newline.
     */
    public static String getCodecInfo(String audioMimeType, String videoMimeType) {
        String audioCodec = getAudioCodecName(audioMimeType);
        String audioCodecInfo = "Audio codec: " + audioCodec;

        String videoCodec = getVideoCodecName(videoMimeType);
        String videoCodecInfo = "Video codec: " + videoCodec;

        return audioCodecInfo + "\n" + videoCodecInfo;
    }

    /**
     * Scans AudioCodecs in declaration order with a case-sensitive equals, so "AUDIO/FLAC" finds
     * nothing and yields "(unknown)". Null is answered before the loop so equals is never called
     * on it.
     */
    private static String getAudioCodecName(String audioMimeType) {
        if (audioMimeType == null)
            return "(unknown)";

        for (AudioCodecs value : AudioCodecs.values()) {
            if (audioMimeType.equals(value.getMimeType())) {
                return value.getMimeType() + " (" + value.getCodecName() + ")";
            }
        }
        return "(unknown)";
    }

    /**
     * Same lookup over VideoCodecs: "video/avc" gives "video/avc (H.264)", while null or an
     * unlisted type gives "(unknown)".
     */
    private static String getVideoCodecName(String videoMimeType) {
        if (videoMimeType == null)
            return "(unknown)";

        for (VideoCodecs value : VideoCodecs.values()) {
            if (videoMimeType.equals(value.getMimeType())) {
                return value.getMimeType() + " (" + value.getCodecName() + ")";
            }
        }
        return "(unknown)";
    }

    /**
     * Each constant pairs a MIME type (first constructor argument) with a display name (second). A
     * new constant is picked up by getVideoCodecName with no other change.
     */
    public enum VideoCodecs {

        VIDEO_H263("video/3gpp", "H.263"),
        VIDEO_H264("video/avc", "H.264"),
        VIDEO_H265("video/hevc", "H.265"),
        VIDEO_MP4("video/mp4", "MP4"),
        VIDEO_MPEG2("video/mpeg2", "MPEG-2"),
        VIDEO_MPEG4("video/mp4v-es", "MPEG-4"),
        VIDEO_RAW("video/raw", "RAW"),
        VIDEO_VC1("video/wvc1", "VC-1"),
        VIDEO_VP8("video/x-vnd.on2.vp8", "VP8"),
        VIDEO_VP9("video/x-vnd.on2.vp9", "VP9"),
        VIDEO_WEBM("video/webm", "WebM");

        private String mCodecName, mMimeType;

        VideoCodecs(String mimeType, String codecName) {
            mMimeType = mimeType;
            mCodecName = codecName;
        }

        public String getCodecName() {
            return mCodecName;
        }

        public String getMimeType() {
            return mMimeType;
        }

    }

    public enum AudioCodecs {

        AUDIO_AAC("audio/mp4a-latm", "AAC"),
        AUDIO_AC3("audio/ac3", "AC3"),
        AUDIO_AMR_NB("audio/3gpp", "AMR-NB"),
        AUDIO_AMR_WB("audio/amr-wb", "AMR-WB"),
        AUDIO_DTS("audio/vnd.dts", "DTS"),
        /**
         * Lookups compare whole strings, so this entry matches only the full value with
         * ";profile=lbr", and plain "audio/vnd.dts.hd" matches AUDIO_DTS_HD instead.
         */
        AUDIO_DTS_EXPRESS("audio/vnd.dts.hd;profile=lbr", "DTS Express"),
        AUDIO_DTS_HD("audio/vnd.dts.hd", "DTS-HD"),
        AUDIO_EAC3("audio/eac3", "E-AC3"),
        AUDIO_FLAC("audio/flac", "FLAC"),
        AUDIO_G711_ALAW("audio/g711-alaw", "G.711 A-Law"),
        AUDIO_G711_MLAW("audio/g711-mlaw", "G.711 \u03BC-Law"),
        AUDIO_MP4("audio/mp4", "MP4"),
        AUDIO_MPEG("audio/mpeg", "MP3"),
        AUDIO_MPEG_L1("audio/mpeg-L1", "MP1"),
        AUDIO_MPEG_L2("audio/mpeg-L2", "MP2"),
        AUDIO_MSGSM("audio/gsm", "GSM-FR"),
        AUDIO_OPUS("audio/opus", "Ogg Opus"),
        AUDIO_QCELP("audio/qcelp", "QCELP"),
        AUDIO_RAW("audio/raw", "RAW"),
        AUDIO_TRUEHD("audio/true-hd", "TrueHD"),
        AUDIO_VORBIS("audio/vorbis", "Ogg Vorbis"),
        AUDIO_WEBM("audio/webm", "WebM");

        private String mCodecName, mMimeType;

        AudioCodecs(String mimeType, String codecName) {
            mMimeType = mimeType;
            mCodecName = codecName;
        }

        public String getCodecName() {
            return mCodecName;
        }

        public String getMimeType() {
            return mMimeType;
        }
    }

}
