/*
 * Pairs audio and video MIME type strings with short readable codec labels, held as two enums
 * whose constants carry both values as fields. Callers read a label from a constant, or list every
 * constant in declaration order through each enum's getAllCodecs.
 */
package com.evnenor.explainplayer;

@Deprecated
public class ExplainPlayerUtils
{
    /**
     * A zero-length array has no slots to change, so this single instance can be handed out
     * wherever an empty String array is needed.
     */
    public static final String[] emptyStrings = {};
    /**
     * Same content as emptyStrings but a distinct object, so an identity comparison between the
     * two is false.
     */
    public static final String[] emptyStringsAlt = {};

    public enum AudioCodecs {
        AUDIO_AAC("audio/mp4a-latm", "AAC"),
        AUDIO_AC3("audio/ac3", "AC3"),
        AUDIO_AMR_NB("audio/3gpp", "AMR-NB"),
        AUDIO_AMR_WB("audio/amr-wb", "AMR-WB"),
        AUDIO_DTS("audio/vnd.dts", "DTS"),
        /**
         * Matching on the full string keeps this key apart from the plain DTS-HD type below,
         * because only the profile parameter differs.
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
        
        public String mimeType;
        public String displayName;
                    
        AudioCodecs(String mimeType, String displayName) {
            this.mimeType = mimeType;
            this.displayName = displayName;
        }
        
        public static AudioCodecs[] getAllCodecs()
        {
            // Builds a new array on each call, listing all 22 constants in declaration order, so a
            // caller may change it without affecting later calls; a newly added constant appears
            // here only if it is also listed.
            return new AudioCodecs[] {
                AUDIO_AAC, AUDIO_AC3, AUDIO_AMR_NB, AUDIO_AMR_WB, AUDIO_DTS, AUDIO_DTS_EXPRESS,
                AUDIO_DTS_HD, AUDIO_EAC3, AUDIO_FLAC, AUDIO_G711_ALAW, AUDIO_G711_MLAW, AUDIO_MP4, AUDIO_MPEG,
                AUDIO_MPEG_L1, AUDIO_MPEG_L2, AUDIO_MSGSM, AUDIO_OPUS, AUDIO_QCELP, AUDIO_RAW, AUDIO_TRUEHD,
                AUDIO_VORBIS, AUDIO_WEBM
            };
        }
    }
    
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

        public String mimeType;
        public String displayName;

        VideoCodecs(String mimeType, String displayName) {
            this.mimeType = mimeType;
            this.displayName = displayName;
        }

        public static VideoCodecs[] getAllCodecs()
        {
            // Lists all 11 video constants in declaration order in a new array per call, under the
            // same rule as the audio list.
            return new VideoCodecs[] {
                VIDEO_H263, VIDEO_H264, VIDEO_H265, VIDEO_MP4, VIDEO_MPEG2, VIDEO_MPEG4,
                VIDEO_RAW, VIDEO_VC1, VIDEO_VP8, VIDEO_VP9, VIDEO_WEBM
            };
        }
    }
}
