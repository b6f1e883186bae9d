/*
 * Maps a MIME type or a file name to a ResourceType. resolveType lowercases the input once and
 * tries the exact MIME table first. If that gives NotSupported, it matches the end of the string
 * against known extensions, and a string that matches neither table yields NotSupported. Only the
 * MIME table produces the four Google types, which isGoogleDocType groups together.
 */
package com.evnenor.sources.FileElement;

import java.util.Locale;

public class CloudServiceUtility {

	/**
	 * A null input returns NotSupported without reaching either table. For example, "IMAGE/PNG"
	 * becomes "image/png" and hits the MIME table as PngImage, while "Report.PDF" misses the MIME
	 * table but ends with ".pdf" and gives Pdf.
	 */
	public static ResourceType resolveType(String from) {
		if (from == null)
			return ResourceType.NotSupported;

		// Locale.ENGLISH keeps lowercasing independent of the device locale, so letters such as
		// 'I' always map to the ASCII 'i' the tables expect.
		from = from.toLowerCase(Locale.ENGLISH);
		ResourceType fromMime = getTypeFromMimeType(from);
		// The MIME result wins only when it is a real type; otherwise the same lowercased string
		// is tried as a file name.
		if (fromMime != ResourceType.NotSupported)
			return fromMime;
		return getTypeFromExtension(from);
	}

	/**
	 * Returns true only for GoogleDocs, GoogleSheets, GoogleSlides and GoogleDrawings; a null type
	 * throws NullPointerException because equals is called on it.
	 */
	public static boolean isGoogleDocType(ResourceType type) {
		return type.equals(ResourceType.GoogleDocs) || type.equals(ResourceType.GoogleSheets) || type.equals(ResourceType.GoogleSlides) || type.equals(ResourceType.GoogleDrawings);
	}

	/**
	 * Branches are tested top to bottom and the first match wins. The method does not lowercase,
	 * so a direct call with "A.PDF" gives NotSupported, and a null name throws
	 * NullPointerException.
	 */
	public static ResourceType getTypeFromExtension(String from) {
		ResourceType toReturn = ResourceType.NotSupported;

		if (from.endsWith(".folder")) {
			toReturn = ResourceType.Folder;
// IMAGES
		} else if (from.endsWith(".bmp")) {
			toReturn = ResourceType.BmpImage;
		} else if (from.endsWith(".jpg") || from.contains("jpeg")) {
			toReturn = ResourceType.JpgImage;
		} else if (from.endsWith(".png")) {
			toReturn = ResourceType.PngImage;
		} else if (from.endsWith(".gif")) {
			toReturn = ResourceType.GifImage;
		} else if (from.endsWith(".svg")) {
			toReturn = ResourceType.SvgImage;
		} else if (from.endsWith(".image")) {
			// .image names are not resolved to a type
			toReturn = ResourceType.NotSupported;
// DOCUMENTS
		} else if (from.endsWith(".pdf")) {
			toReturn = ResourceType.Pdf;
		} else if (from.endsWith(".3gp")) {
			toReturn = ResourceType.Video;
		} else if (from.endsWith(".mov")) {
			toReturn = ResourceType.Mov;
		} else if (from.endsWith(".m4v")) {
			toReturn = ResourceType.M4V;
		} else if (from.endsWith(".mp4")) {
			toReturn = ResourceType.MP4;
// AUDIO
		} else if (from.endsWith(".mp3")) {
			toReturn = ResourceType.MP3;
		} else if (from.endsWith(".aac")) {
			toReturn = ResourceType.Aac;
		} else if (from.endsWith(".wav")) {
			toReturn = ResourceType.Wav;
		} else if (from.endsWith(".m4a") || from.endsWith(".acc")) {
			toReturn = ResourceType.M4A;
// OTHERS
		} else if (from.endsWith(".xplx")) {
			toReturn = ResourceType.Xplx;
		} else if (from.endsWith(".x-zip")) {
			// Both ".x-zip" and ".xplx" resolve to Xplx; only a plain ".zip" ending gives Zip.
			toReturn = ResourceType.Xplx;
		} else if (from.endsWith(".zip")) {
			toReturn = ResourceType.Zip;
		} else if ((from.endsWith(".explain"))) {
			toReturn = ResourceType.Explain;
		} else if ((from.endsWith(".pwb"))) {
			toReturn = ResourceType.Pwb;
		} else if ((from.endsWith(".flipchart"))) {
			toReturn = ResourceType.Flipchart;
		} else if ((from.endsWith(".iwb"))) {
			toReturn = ResourceType.Iwb;
		} else if ((from.endsWith(".docx"))) {
			toReturn = ResourceType.Docx;
		} else if ((from.endsWith(".doc"))) {
			toReturn = ResourceType.Doc;
		} else if ((from.endsWith(".pps"))) {
			toReturn = ResourceType.Pps;
		} else if ((from.endsWith(".ppt"))) {
			toReturn = ResourceType.Ppt;
		} else if ((from.endsWith(".pptx"))) {
			toReturn = ResourceType.Pptx;
		} else if ((from.endsWith(".csv"))) {
			toReturn = ResourceType.Csv;
		} else if ((from.endsWith(".rtf"))) {
			toReturn = ResourceType.Rtf;
		} else if ((from.endsWith(".txt"))) {
			toReturn = ResourceType.Txt;
		} else if ((from.endsWith(".xls"))) {
			toReturn = ResourceType.Xls;
		} else if ((from.endsWith(".xlsx"))) {
			toReturn = ResourceType.Xlsx;
		} else if (from.endsWith(".odp")) {
			toReturn = ResourceType.Odp;
		} else if (from.endsWith(".ods")) {
			toReturn = ResourceType.Ods;
		} else if (from.endsWith(".odt")) {
			toReturn = ResourceType.Odt;
		}
		// Stays NotSupported when no branch matches, and also for names ending in ".image".
		return toReturn;
	}


	/**
	 * The switch compares whole strings exactly and case-sensitively, and a null input throws
	 * NullPointerException. A value with parameters, such as "text/plain; charset=utf-8", matches
	 * no case and gives NotSupported; resolveType then tries it as a file name, and since it ends
	 * in "utf-8" that also gives NotSupported.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	public static ResourceType getTypeFromMimeType(String from) {
		ResourceType toReturn = ResourceType.NotSupported;

		switch (from) {
// IMAGES
			case "image/bmp":
			case "image/x-bmp":
			case "image/x-ms-bmp":
				toReturn = ResourceType.BmpImage;
				break;
			case "image/jpeg":
				toReturn = ResourceType.JpgImage;
				break;
			case "image/png":
				toReturn = ResourceType.PngImage;
				break;
			case "image/gif":
				toReturn = ResourceType.GifImage;
				break;
			case "image/svg+xml":
				toReturn = ResourceType.SvgImage;
				break;
// DOCUMENTS
			case "application/pdf":
			case "application/x-pdf":
				toReturn = ResourceType.Pdf;
				break;
			case "video/h263":
			case "video/3gpp":
				toReturn = ResourceType.Video;
				break;
			case "video/quicktime":
				toReturn = ResourceType.Mov;
				break;
			case "video/x-m4v":
			case "video/m4v":
				toReturn = ResourceType.M4V;
				break;
			case "video/h264":
			case "video/mp4":
			case "video/mp4v-es":
				toReturn = ResourceType.MP4;
				break;
// AUDIO
			case "audio/x-mp3":
			case "audio/mp3":
			case "audio/x-mpeg3":
			case "audio/mpeg3":
			case "audio/mpg":
			case "audio/mpeg":
				toReturn = ResourceType.MP3;
				break;
			case "audio/x-aac":
			case "audio/aac":
			case "audio/aacp":
			// 3GPP and QuickTime audio types are counted as Aac here, while "video/3gpp" maps to
			// Video.
			case "audio/3gpp":
			case "audio/3gpp2":
			case "audio/quicktime":
				toReturn = ResourceType.Aac;
				break;
			case "audio/mp4a-latm":
			case "audio/m4a":
			case "audio/x-m4a":
			case "audio/mpeg4-generic":
			case "audio/mp4":
				toReturn = ResourceType.M4A;
				break;
			case "audio/wav":
			case "audio/wave":
			case "audio/x-wav":
			case "audio/x-pn-wav":
			case "audio/vnd.wave":
				toReturn = ResourceType.Wav;
				break;
// OTHERS
			case "text/comma-separated-values":
			case "text/csv":
			case "text/x-csv":
			case "application/csv":
				toReturn = ResourceType.Csv;
				break;
			// Google Sheets, Docs, Slides and Drawings come only from their Google MIME types,
			// because no extension leads to them.
			case  "application/vnd.google-apps.spreadsheet":
				toReturn = ResourceType.GoogleSheets;
				break;
			case "text/rtf":
			case "text/richtext":
			case "application/rtf":
			case "application/x-rtf":
				toReturn = ResourceType.Rtf;
				break;
			case "text/plain":
			case "application/text":
				toReturn = ResourceType.Txt;
				break;
			case "application/explain-everything":
				toReturn = ResourceType.Explain;
				break;
			case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
				toReturn = ResourceType.Docx;
				break;
			case "application/msword":
				toReturn = ResourceType.Doc;
				break;
			case "application/vnd.ms-word.document.12":
				toReturn = ResourceType.Docx;
				break;
			case "application/vnd.google-apps.document":
				toReturn = ResourceType.GoogleDocs;
				break;
			case "application/vnd.ms-pps":
				toReturn = ResourceType.Pps;
				break;
			case "application/vnd.ms-powerpoint":
				toReturn = ResourceType.Ppt;
				break;
			case "application/vnd.google-apps.presentation":
				toReturn = ResourceType.GoogleSlides;
				break;
			case "application/vnd.google-apps.drawing":
				toReturn = ResourceType.GoogleDrawings;
				break;
			case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
				toReturn = ResourceType.Pptx;
				break;
			case "application/vnd.ms-excel":
				toReturn = ResourceType.Xls;
				break;
			case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
				toReturn = ResourceType.Xlsx;
				break;
			case "application/vnd.oasis.opendocument.text":
				toReturn = ResourceType.Odt;
				break;
			case "application/vnd.oasis.opendocument.spreadsheet":
				toReturn = ResourceType.Ods;
				break;
			case "application/vnd.oasis.opendocument.presentation":
				toReturn = ResourceType.Odp;
				break;
		}
		return toReturn;
	}
}
