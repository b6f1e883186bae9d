package com.evnenor.cloudservices

import kotlin.jvm.JvmStatic

@Suppress("unused")
enum class ResourceType {
    /**
     * Entry names double as the lookup keys for fromExtension, so renaming one changes which
     * strings match.
     */
    NotSupported, File, Folder,

    Pdf, Video, MP4, M4V, Mov, Zip, Xplx,
    BmpImage, JpgImage, PngImage, GifImage, SvgImage, Image,

    Explain, Pwb, Flipchart, Iwb,

    Aac, M4A, MP3, Wav, Audio,

    Docx, Doc, Pps, Ppt, Pptx, Csv, Rtf, Txt, Xls, Xlsx, Ods, Odt, Odp,

    GoogleDocs, GoogleSheets, GoogleSlides, GoogleDrawings;

    fun isProjectType(): Boolean = PROJECT_RESOURCE_TYPES.contains(this)

    companion object {
        @JvmStatic
        fun fromExtension(fileExtension: String): ResourceType? {
            // Extremely simple O(n) search. Will just work and avoid
            // unnecessary clutter.
            return ResourceType.findByExtension(fileExtension)
        }

        /**
         * Global collection of project based resource types.
         */
        @JvmField
        val PROJECT_RESOURCE_TYPES = listOf(Explain, Pwb, Flipchart, Iwb)

        /**
         * Global collection of project based resource types which have to be converted.
         */
        @JvmField
        val NEEDS_CONVERSION_PROJECT_RESOURCE_TYPES = listOf(Pwb, Iwb)

        /**
         * Matches the constant name case-insensitively, so "png" finds nothing while "pngimage"
         * returns PngImage; unknown names return null.
         */
        internal fun findByExtension(extension: String): ResourceType? {
            return ResourceType.entries.firstOrNull { it.name.equals(extension, ignoreCase = true) }
        }
    }
}
