/*
 * Classifies files and cloud entries into ResourceType values, and maps those types to icons, MIME
 * types and project extensions. The main path is resolveResourceType. Google Apps MIME strings are
 * mapped directly. Otherwise the file's first bytes are checked against fixed signatures, then the
 * string and the content resolver's MIME type are mapped. MP4 candidates are then probed through
 * MediaMetadataRetriever and their ftyp brand, and the name's extension decides last. The helpers
 * keep no mutable state, and every header read uses a freshly opened stream, because reading
 * consumes it.
 */
package com.evnenor.cloudservices

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.evnenor.evnenor.R
import com.evnenor.gui.adapters.exportgrid.FileElement
import com.weltaren.common.ExplainApplication
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.EnumSet
import java.util.Locale

object CloudServiceUtility {

// --- Detect by Magic Bytes (file header inspection) ---

private val cyvenorChars = "Cyvenor:Whiteboard".map { it.toInt() }
private val notSupportedSignature = listOf(0x00, 0x05, 0x16, 0x07)

/**
 * Signatures for detectByMagicBytes, keyed by the type they report. The Pwb entry holds the
 * character codes of the marker string, one Int per character, so a file matches only if it begins
 * with those characters as single bytes. The longest list sets how many bytes are read.
 */
private val signatures: Map<ResourceType, List<Int>> = mapOf(
    ResourceType.Pwb to cyvenorChars,
    ResourceType.NotSupported to notSupportedSignature
)

// Brands
private val M4A = intArrayOf(0x4D, 0x34, 0x41, 0x20) // "M4A "
private val MOV = intArrayOf(0x71, 0x74, 0x20, 0x20) // "qt  "
/**
 * Expected at bytes 4 to 7 of an ISO base media file, right after the 4-byte box size.
 */
private val CONTAINER = intArrayOf(0x66, 0x74, 0x79, 0x70) // "ftyp"

/**
 * Reads eight bytes from the stream's current position. Bytes 4 to 7 must equal the ftyp marker or
 * null is returned, and bytes 8 to 11 are taken as the brand. Nothing seeks, so the stream must
 * start at the file's beginning, which is why resolveResourceType opens a fresh one for this call.
 * Once ftyp matches, any brand other than M4A or qt returns MP4, and so does a truncated brand
 * read full of -1 values.
 */
@JvmStatic fun detectVideoType(inputStream: InputStream): ResourceType? {
    inputStream.skip(4) // Skip box size
    val header = IntArray(4) { inputStream.read() }

    if (!header.contentEquals(CONTAINER)) return null

    val brand = IntArray(4) { inputStream.read() }

    return when {
        brand.contentEquals(M4A) -> ResourceType.M4A
        brand.contentEquals(MOV) -> ResourceType.Mov
        else -> ResourceType.MP4 // fallback
    }
}

/**
 * Takes the icon from getIconResId and overrides it in two dialog cases: project types get j4 when
 * replacing a placeholder, and Zip or NotSupported get w when exporting a project. The result is
 * stored in file.order rather than returned, so the entry is changed in place.
 */
@JvmStatic fun assignIcon(file: CloudServiceDataType, mode: InsertDialogMode) {
    var iconId = getIconResId(file.resourceType)

    if (file.resourceType.isProjectType()) {
        if (mode == InsertDialogMode.ReplacePlaceholder) {
            iconId = R.drawable.j4
        }
    } else if (file.resourceType == ResourceType.Zip || file.resourceType == ResourceType.NotSupported) {
        if (mode == InsertDialogMode.ExportProject) {
            iconId = R.drawable.w
        }
    }
    file.order = iconId
}

/**
 * Returns a new list sorted by dataType.name, ignoring case, and leaves the input untouched.
 * sortedWith is stable, so names that differ only in case, such as "Notes" and "notes", keep their
 * input order.
 */
@JvmStatic fun sortElements(objects: List<FileElement>): List<FileElement> {
    return objects.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.dataType.name })
}

// --- Fix extension naming for file paths ---

@JvmStatic fun ensureExtension(filePath: String, resourceType: ResourceType): String {
    // Appends the project extension only when the path does not already end with it. The check is
    // case-sensitive: with Pwb, "lesson.pwb" is returned unchanged but "lesson.PWB" becomes
    // "lesson.PWB.pwb". Non-project types pass through untouched, as does any project type not
    // named in the when.
    return if (resourceType.isProjectType()) {
        when {
            resourceType == ResourceType.Explain && !filePath.endsWith(".explain") -> "$filePath.explain"
            resourceType == ResourceType.Pwb && !filePath.endsWith(".pwb") -> "$filePath.pwb"
            resourceType == ResourceType.Flipchart && !filePath.endsWith(".flipchart") -> "$filePath.flipchart"
            resourceType == ResourceType.Iwb && !filePath.endsWith(".iwb") -> "$filePath.iwb"
            else -> filePath
        }
    } else {
        filePath
    }
}

// --- Type classification ---

@JvmStatic fun isGoogleDocument(type: ResourceType): Boolean {
    // True for exactly the four types that mimeToGoogleType can produce.
    return type == ResourceType.GoogleDocs ||
            type == ResourceType.GoogleSheets ||
            type == ResourceType.GoogleSlides ||
            type == ResourceType.GoogleDrawings
}

/**
 * Tests membership in getDocumentTypes; each call builds a fresh EnumSet, as do the other
 * is-checks below.
 */
@JvmStatic fun isOfficeDocument(type: ResourceType): Boolean {
    return getDocumentTypes().contains(type)
}

/**
 * Covers raster images, SVG, video and audio, including the generic Image, Video and Audio types;
 * PDFs, office documents and project formats do not count as media.
 */
@JvmStatic fun isMedia(type: ResourceType): Boolean {
    return getImageTypes().contains(type) ||
            getSvgTypes().contains(type) ||
            getVideoTypes().contains(type) ||
            getAudioTypes().contains(type)
}

@JvmStatic fun isPdf(type: ResourceType): Boolean {
    return type == ResourceType.Pdf
}

/**
 * The same four types that getProjectExtension, ensureExtension and isProjectFile handle.
 */
@JvmStatic fun isProjectFormat(type: ResourceType): Boolean {
    return type == ResourceType.Explain ||
            type == ResourceType.Pwb ||
            type == ResourceType.Flipchart ||
            type == ResourceType.Iwb
}

@JvmStatic fun isAudio(type: ResourceType): Boolean {
    return getAudioTypes().contains(type)
}

@JvmStatic fun isVideo(type: ResourceType): Boolean {
    return getVideoTypes().contains(type)
}

@JvmStatic fun isImage(type: ResourceType): Boolean {
    return getImageTypes().contains(type)
}

// --- Icon resources ---

@JvmStatic fun getIconResId(type: ResourceType): Int {
    // Types not listed, such as NotSupported or Zip, fall back to j4, the same drawable assignIcon
    // uses for placeholder replacement. Video and Image share w, and MP4 shares O2 with the
    // generic Audio type.
    return when (type) {
        ResourceType.Aac -> R.drawable.x2
        ResourceType.M4A -> R.drawable.K2
        ResourceType.MP3 -> R.drawable.N2
        ResourceType.Wav -> R.drawable.a3
        ResourceType.Csv -> R.drawable.z2
        ResourceType.Doc -> R.drawable.A2
        ResourceType.Docx -> R.drawable.B2
        ResourceType.Odp -> R.drawable.P2
        ResourceType.Ods -> R.drawable.Q2
        ResourceType.Odt -> R.drawable.R2
        ResourceType.Pdf -> R.drawable.S2
        ResourceType.Pps -> R.drawable.U2
        ResourceType.Ppt -> R.drawable.V2
        ResourceType.Pptx -> R.drawable.W2
        ResourceType.Rtf -> R.drawable.X2
        ResourceType.Txt -> R.drawable.Z2
        ResourceType.Xls -> R.drawable.b3
        ResourceType.Xlsx -> R.drawable.c3
        ResourceType.BmpImage -> R.drawable.y2
        ResourceType.GifImage -> R.drawable.G2
        ResourceType.JpgImage -> R.drawable.J2
        ResourceType.PngImage -> R.drawable.T2
        ResourceType.SvgImage -> R.drawable.Y2
        ResourceType.Explain -> R.drawable.C2
        ResourceType.Pwb -> R.drawable.Z1
        ResourceType.Flipchart -> R.drawable.l0
        ResourceType.Iwb -> R.drawable.D1
        ResourceType.Video -> R.drawable.w
        ResourceType.MP4, ResourceType.Audio -> R.drawable.O2
        ResourceType.Mov -> R.drawable.M2
        ResourceType.M4V -> R.drawable.L2
        ResourceType.Folder -> R.drawable.D2
        ResourceType.Image -> R.drawable.w
        ResourceType.GoogleDocs -> R.drawable.E2
        ResourceType.GoogleSheets -> R.drawable.H2
        ResourceType.GoogleSlides -> R.drawable.I2
        ResourceType.GoogleDrawings -> R.drawable.F2
        else -> R.drawable.j4
    }
}

// --- Project extensions ---

@JvmStatic fun getProjectExtension(resourceType: ResourceType): String? {
    // Returns the extension with its leading dot, ready to append to a name, or null for any other
    // type.
    return when (resourceType) {
        ResourceType.Explain -> ".explain"
        ResourceType.Pwb -> ".pwb"
        ResourceType.Flipchart -> ".flipchart"
        ResourceType.Iwb -> ".iwb"
        else -> null
    }
}

// --- Stream helpers ---

@JvmStatic fun openInputStream2(context: Context, fileUri: Uri, fileType: String): InputStream? {
    // For file URIs the File is built from the fileType string itself, not from the URI, so the
    // plain path must be passed; that stream is wrapped by Sentry's file instrumentation. Other
    // schemes go through the content resolver. Any exception, such as a missing file or denied
    // permission, becomes null. The caller owns the returned stream and must close it.
    try {
        return if (fileUri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(fileType)
            SentryFileInputStream.Factory.create(FileInputStream(file), file)
        } else {
            context.contentResolver.openInputStream(fileUri)
        }
    } catch (e: Exception) {
        return null
    }
}

// --- MIME type mapping ---

@JvmStatic fun getMimeTypes(resourceType: ResourceType?): Array<String>? {
    // Lists the MIME strings accepted for a type. Each string here maps back to the same type in
    // mimeToResourceType, so the two tables should be edited together. A null or unlisted type
    // returns null, including the generic Audio and Image types and the Google types.
    return when (resourceType) {
        ResourceType.Aac -> arrayOf(
            "audio/3gpp",
            "audio/3gpp2",
            "audio/aac",
            "audio/aacp",
            "audio/x-aac",
            "audio/quicktime"
        )

        // audio/mp4 belongs to M4A here, not to MP4, matching mimeToResourceType.
        ResourceType.M4A -> arrayOf(
            "audio/m4a",
            "audio/mp4",
            "audio/mp4a-latm",
            "audio/mpeg4-generic",
            "audio/x-m4a"
        )

        ResourceType.MP3 -> arrayOf(
            "audio/mp3",
            "audio/mpg",
            "audio/mpeg",
            "audio/mpeg3",
            "audio/x-mp3",
            "audio/x-mpeg3"
        )

        ResourceType.Wav -> arrayOf(
            "audio/vnd.wave",
            "audio/wav",
            "audio/wave",
            "audio/x-pn-wav",
            "audio/x-wav"
        )

        ResourceType.Csv -> arrayOf(
            "application/csv",
            "text/comma-separated-values",
            "text/csv",
            "text/x-csv"
        )

        ResourceType.Doc -> arrayOf(
            "application/msword",
            "application/vnd.ms-word.document.12"
        )

        ResourceType.Docx -> arrayOf("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        ResourceType.Odp -> arrayOf(
            "application/odp",
            "application/vnd.oasis.opendocument.presentation"
        )

        ResourceType.Ods -> arrayOf("application/vnd.oasis.opendocument.spreadsheet")
        ResourceType.Odt -> arrayOf("application/vnd.oasis.opendocument.text")
        ResourceType.Pdf -> arrayOf("application/pdf", "application/x-pdf")
        ResourceType.Pps -> arrayOf("application/vnd.ms-pps")
        ResourceType.Ppt -> arrayOf("application/vnd.ms-powerpoint")
        ResourceType.Pptx -> arrayOf("application/vnd.openxmlformats-officedocument.presentationml.presentation")
        ResourceType.Rtf -> arrayOf(
            "application/rtf",
            "application/x-rtf",
            "text/richtext",
            "text/rtf"
        )

        ResourceType.Txt -> arrayOf("application/text", "text/plain")
        ResourceType.Xls -> arrayOf("application/vnd.ms-excel")
        ResourceType.Xlsx -> arrayOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        ResourceType.BmpImage -> arrayOf("image/bmp", "image/x-bmp", "image/x-ms-bmp")
        ResourceType.GifImage -> arrayOf("image/gif")
        ResourceType.JpgImage -> arrayOf("image/jpeg")
        ResourceType.PngImage -> arrayOf("image/png")
        ResourceType.SvgImage -> arrayOf("image/svg+xml")
        ResourceType.Explain -> arrayOf("application/explain-everything")
        ResourceType.Pwb -> arrayOf("application/pwb")
        ResourceType.Flipchart -> arrayOf("application/flipchart")
        ResourceType.Iwb -> arrayOf("application/iwb")
        // The generic Video type stands for 3GPP and H.263 content.
        ResourceType.Video -> arrayOf("video/3gpp", "video/h263")
        ResourceType.MP4 -> arrayOf(
            "video/h264",
            "video/avc",
            "video/mp4",
            "video/mp4v-es"
        )

        ResourceType.Mov -> arrayOf("video/quicktime")
        ResourceType.M4V -> arrayOf("video/m4v", "video/x-m4v")
        else -> null
    }
}

// --- Resource type detection ---

@JvmStatic fun resolveResourceType(path: String?): ResourceType {
    // Uses the application instance as the context.
    return resolveResourceType(ExplainApplication.getInstance(), path)
}

@JvmStatic fun getResourceType(context: Context = ExplainApplication.getInstance(), path: String?): ResourceType =
    resolveResourceType(context, path)

/** Resolves the type from the name's extension alone, without opening the file. */
@JvmStatic fun resolveResourceTypeByName(name: String): ResourceType =
    detectByExtension(ExplainApplication.getInstance(), name)

/**
 * fileType may be a MIME string, a content URI or a file path, and each step treats it as
 * whichever applies. Steps run in order and the first definite answer is returned. A failure in
 * any probe is swallowed so the next step still runs, and the extension step always yields a type.
 */
@JvmStatic fun resolveResourceType(context: Context, fileType: String?): ResourceType {
    if (fileType == null) return ResourceType.NotSupported

    // Google Docs MIME types
    if (fileType.contains("vnd.google-apps", ignoreCase = true)) {
        // The string is lowercased before matching, so mixed-case Google MIME strings still
        // resolve.
        return mimeToGoogleType(fileType.lowercase(Locale.ENGLISH))
    }

    // Strings starting with "content" are parsed as URIs. Anything else, including a MIME string,
    // becomes a file path, and opening it simply fails in Step 1.
    val uri: Uri = if (fileType.startsWith("content")) {
        Uri.parse(fileType)
    } else {
        Uri.fromFile(File(fileType))
    }

    // Step 1: Detect by magic bytes
    try {
        // Only Pwb or NotSupported can come from the signatures. use closes the stream whether or
        // not one matches, and a null stream skips the step.
        openInputStream2(context, uri, fileType)?.use { stream ->
            detectByMagicBytes(stream)?.let { return it }
        }
    } catch (_: Exception) {
    }

    // Step 2: Detect by MIME type
    var resourceType = mimeToResourceType(fileType.lowercase(Locale.ENGLISH))

    // If the string itself is not a known MIME type, the content resolver is asked instead; its
    // answer is matched without lowercasing.
    if (resourceType == null) {
        val mime = context.contentResolver.getType(uri)
        mime?.let { resourceType = mimeToResourceType(it) }
    }

    // An MP4 guess is refined rather than returned. For a content URI reported as video/mp4,
    // metadata without a has-video key gives Audio; with video present, a qt brand gives Mov. A
    // probe that names no type, or a null metadata MIME failing at the !!, drops to the extension
    // step instead of returning MP4.
    if (resourceType == ResourceType.MP4) {
        try {
            val metaData = MediaMetadataRetriever()
            // File URIs use the context-based data source. Other URIs go through a read-only
            // descriptor, which use closes as soon as setDataSource returns.
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                metaData.setDataSource(context, uri)
            } else {
                context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                    metaData.setDataSource(descriptor.fileDescriptor)
                }
            }

            val mime = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            mimeToResourceType(mime!!)?.let { resType ->
                if (resType != ResourceType.MP4) return resType
                val hasVideo =
                    metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                // A missing has-video key is read as audio-only and reported as the generic Audio
                // type.
                if (hasVideo == null) return ResourceType.Audio

                // Starts as MP4, so if the stream cannot be opened the result stays MP4. If the
                // ftyp marker is absent, detectVideoType sets it to null and the extension
                // decides.
                var videoType: ResourceType? = resType
                try {
                    openInputStream2(context, uri, fileType)?.use { stream ->
                        // Step 3: Detect qt or M4A inside video type file
                        videoType = detectVideoType(stream)
                    }
                } catch (_: Exception) {
                }
                videoType?.let { return it }
            }
        } catch (_: Exception) {
        }
    } else if (resourceType != null) {
        // The !! is needed because resourceType is reassigned inside a lambda, which prevents a
        // smart cast; the null check above guarantees a value.
        return resourceType!!
    }

    // Step 4: Detect by extension
    return detectByExtension(context, fileType)
}

/**
 * Matches exact Google Apps MIME strings; any other Google Apps subtype defaults to GoogleDocs.
 */
@JvmStatic fun mimeToGoogleType(mime: String): ResourceType {
    return when (mime) {
        "application/vnd.google-apps.document" -> ResourceType.GoogleDocs
        "application/vnd.google-apps.spreadsheet" -> ResourceType.GoogleSheets
        "application/vnd.google-apps.presentation" -> ResourceType.GoogleSlides
        "application/vnd.google-apps.drawing" -> ResourceType.GoogleDrawings
        else -> ResourceType.GoogleDocs
    }
}

/**
 * An exact, case-sensitive match that returns null for anything unlisted. Parameters are not
 * stripped, so "text/plain; charset=utf-8" returns null while "text/plain" gives Txt.
 */
@JvmStatic fun mimeToResourceType(mime: String): ResourceType? {
    return when (mime) {
        "text/comma-separated-values" -> ResourceType.Csv
        "audio/mpeg4-generic" -> ResourceType.M4A
        "audio/x-pn-wav" -> ResourceType.Wav
        "application/vnd.oasis.opendocument.text" -> ResourceType.Odt
        "video/3gpp" -> ResourceType.Video
        "video/h263" -> ResourceType.Video
        "video/h264" -> ResourceType.MP4
        "image/jpeg" -> ResourceType.JpgImage
        "application/x-pdf" -> ResourceType.Pdf
        "application/x-rtf" -> ResourceType.Rtf
        "application/csv" -> ResourceType.Csv
        "application/iwb" -> ResourceType.Iwb
        "application/odp" -> ResourceType.Odp
        "application/pdf" -> ResourceType.Pdf
        "application/pwb" -> ResourceType.Pwb
        "application/rtf" -> ResourceType.Rtf
        "application/explain-everything" -> ResourceType.Explain
        "audio/x-mpeg3" -> ResourceType.MP3
        "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> ResourceType.Pptx
        "application/vnd.ms-powerpoint" -> ResourceType.Ppt
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> ResourceType.Docx
        "text/csv" -> ResourceType.Csv
        "text/rtf" -> ResourceType.Rtf
        "image/bmp" -> ResourceType.BmpImage
        "image/gif" -> ResourceType.GifImage
        "image/png" -> ResourceType.PngImage
        "audio/3gpp2" -> ResourceType.Aac
        "audio/mpeg3" -> ResourceType.MP3
        "audio/x-aac" -> ResourceType.Aac
        "audio/x-m4a" -> ResourceType.M4A
        "audio/x-mp3" -> ResourceType.MP3
        "audio/x-wav" -> ResourceType.Wav
        "application/vnd.ms-word.document.12" -> ResourceType.Doc
        "application/vnd.ms-excel" -> ResourceType.Xls
        "image/svg+xml" -> ResourceType.SvgImage
        "video/quicktime" -> ResourceType.Mov
        "audio/mp4a-latm" -> ResourceType.M4A
        "application/text" -> ResourceType.Txt
        "video/x-m4v" -> ResourceType.M4V
        "audio/aac" -> ResourceType.Aac
        "audio/m4a" -> ResourceType.M4A
        "audio/mp3" -> ResourceType.MP3
        "audio/mp4" -> ResourceType.M4A
        "audio/mpg" -> ResourceType.MP3
        "audio/wav" -> ResourceType.Wav
        "application/flipchart" -> ResourceType.Flipchart
        "audio/vnd.wave" -> ResourceType.Wav
        "text/plain" -> ResourceType.Txt
        "text/x-csv" -> ResourceType.Csv
        "application/msword" -> ResourceType.Doc
        "image/x-bmp" -> ResourceType.BmpImage
        "video/mp4v-es" -> ResourceType.MP4
        "video/avc" -> ResourceType.MP4
        "video/m4v" -> ResourceType.M4V
        "video/mp4" -> ResourceType.MP4
        "audio/quicktime" -> ResourceType.Aac
        "application/vnd.oasis.opendocument.presentation" -> ResourceType.Odp
        "audio/3gpp" -> ResourceType.Aac
        "audio/aacp" -> ResourceType.Aac
        "audio/mpeg" -> ResourceType.MP3
        "audio/wave" -> ResourceType.Wav
        "image/x-ms-bmp" -> ResourceType.BmpImage
        "application/vnd.oasis.opendocument.spreadsheet" -> ResourceType.Ods
        "application/vnd.ms-pps" -> ResourceType.Pps
        "text/richtext" -> ResourceType.Rtf
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> ResourceType.Xlsx
        else -> null
    }
}

/**
 * Reads as many bytes as the longest signature, here the 21 characters of the Cyvenor marker.
 * Bytes past end of stream come back as -1 and simply match nothing.
 */
@JvmStatic fun detectByMagicBytes(inputStream: InputStream): ResourceType? {
    // The header is read once and shared by all signatures; a 4-value signature compares only the
    // first four values. The read consumes the stream, which is why resolveResourceType reopens it
    // before detectVideoType.
    val headerSize = signatures.values.maxOf { it.size }
    val header = IntArray(headerSize) { inputStream.read() }.toList()

    // A signature matches only when it equals the first bytes of the header, in order. Entries are
    // tried in the map's insertion order, so Pwb is tested before NotSupported.
    signatures.forEach { (type, signature) ->
        if (header.take(signature.size) == signature) return type
    }
    return null
}

/**
 * Each of these getters returns a new mutable EnumSet, so callers may change the result without
 * affecting later calls. This set is the union of the graphic and external audio sets below.
 */
@JvmStatic fun getAudioTypes(): EnumSet<ResourceType> = EnumSet.of(
    ResourceType.Aac,
    ResourceType.M4A,
    ResourceType.MP3,
    ResourceType.Wav,
    ResourceType.Audio
)

/**
 * Audio in one of the named formats, placed on the slide as a graphic audio object.
 */
@JvmStatic fun getGraphicAudioTypes(): EnumSet<ResourceType> = EnumSet.of(
    ResourceType.Aac,
    ResourceType.M4A,
    ResourceType.MP3,
    ResourceType.Wav
)

/**
 * Audio the metadata probe could only name as generic Audio, handed on as an audio event instead of
 * being placed on the slide.
 */
@JvmStatic fun getExternalAudioTypes(): EnumSet<ResourceType> = EnumSet.of(
    ResourceType.Audio
)

/**
 * Office and plain-text formats tested by isOfficeDocument; PDF stays separate and is checked by
 * isPdf.
 */
@JvmStatic fun getDocumentTypes(): EnumSet<ResourceType> = EnumSet.of(
    ResourceType.Docx,
    ResourceType.Doc,
    ResourceType.Pps,
    ResourceType.Ppt,
    ResourceType.Pptx,
    ResourceType.Odp,
    ResourceType.Ods,
    ResourceType.Odt,
    ResourceType.Csv,
    ResourceType.Rtf,
    ResourceType.Txt,
    ResourceType.Xls,
    ResourceType.Xlsx
)

/**
 * Raster images only; SVG lives in getSvgTypes, and isMedia checks both sets.
 */
@JvmStatic fun getImageTypes(): EnumSet<ResourceType> = EnumSet.of(
    ResourceType.Image,
    ResourceType.BmpImage,
    ResourceType.GifImage,
    ResourceType.JpgImage,
    ResourceType.PngImage
)

@JvmStatic fun getSvgTypes(): EnumSet<ResourceType> = EnumSet.of(
    ResourceType.SvgImage,
)

/**
 * Returns the same members as getSvgTypes, as a new set from that call.
 */
@JvmStatic fun getVectorImageTypes(): EnumSet<ResourceType> = getSvgTypes()

@JvmStatic fun getVideoTypes(): EnumSet<ResourceType> = EnumSet.of(
    ResourceType.MP4,
    ResourceType.M4V,
    ResourceType.Video,
    ResourceType.Mov
)

/**
 * For content URIs the DocumentFile display name supplies the extension; if it is null or empty,
 * the raw string is used instead, so the URI's own last dot segment decides. The extension is the
 * lowercased text after the last dot, and no dot gives an empty string and NotSupported. For
 * example, "Lesson.PWB" gives "pwb" and Pwb, while "archive.zip" gives NotSupported because zip is
 * not listed.
 */
@JvmStatic fun detectByExtension(context: Context, fileType: String): ResourceType {
    var filePath = if (fileType.startsWith("content")) {
        // Content URI: resolve the name through DocumentFile
        val folder = DocumentFile.fromSingleUri(
            context,
            Uri.parse(fileType)
        )
        folder?.name ?: ""
    } else {
        fileType
    }

    if (filePath.isEmpty()) filePath = fileType

    // Get the extension from the file path
    val ext = filePath.lowercase(Locale.ROOT).substringAfterLast('.', "")

    return when (ext) {
        "explain" -> ResourceType.Explain
        "folder" -> ResourceType.Folder
        "3gp" -> ResourceType.Video
        "aac" -> ResourceType.Aac
        "acc" -> ResourceType.M4A
        "bmp" -> ResourceType.BmpImage
        "csv" -> ResourceType.Csv
        "doc" -> ResourceType.Doc
        "gif" -> ResourceType.GifImage
        "iwb" -> ResourceType.Iwb
        "jpg" -> ResourceType.JpgImage
        "m4a" -> ResourceType.M4A
        "m4v" -> ResourceType.M4V
        "mp3" -> ResourceType.MP3
        "mp4" -> ResourceType.MP4
        "mov" -> ResourceType.Mov
        "odp" -> ResourceType.Odp
        "ods" -> ResourceType.Ods
        "odt" -> ResourceType.Odt
        "pdf" -> ResourceType.Pdf
        "png" -> ResourceType.PngImage
        "pps" -> ResourceType.Pps
        "ppt" -> ResourceType.Ppt
        "pwb" -> ResourceType.Pwb
        "rtf" -> ResourceType.Rtf
        "svg" -> ResourceType.SvgImage
        "txt" -> ResourceType.Txt
        "wav" -> ResourceType.Wav
        "xls" -> ResourceType.Xls
        "docx" -> ResourceType.Docx
        "jpeg" -> ResourceType.JpgImage
        "pptx" -> ResourceType.Pptx
        "xlsx" -> ResourceType.Xlsx
        "flipchart" -> ResourceType.Flipchart
        else -> ResourceType.NotSupported
    }
}

/**
 * A case-sensitive suffix test for the four project extensions: "board.IWB" returns false, unlike
 * detectByExtension, which lowercases first.
 */
@JvmStatic fun isProjectFile(filePath: String): Boolean {
    return filePath.endsWith(".explain") || filePath.endsWith(".pwb")
            || filePath.endsWith(".iwb") || filePath.endsWith(".flipchart")
}
}
