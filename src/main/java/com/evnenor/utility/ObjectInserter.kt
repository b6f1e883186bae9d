/*
 * Maps a cloud ResourceType onto the coarser FileTypeMapper.FileType categories. toFileType is a
 * JvmStatic entry for Java callers and forwards to mapResourceType. That method groups image
 * formats, PDF and Google documents, video, audio, office formats, project formats and plain text;
 * null or any other type yields Undef.
 */
package com.evnenor.utility

import com.evnenor.cloudservices.ResourceType

class ObjectInserter {

    companion object {
        @JvmStatic
        fun toFileType(resourceType: ResourceType?): FileTypeMapper.FileType {
            return mapResourceType(resourceType)
        }

        fun mapResourceType(file: ResourceType?): FileTypeMapper.FileType {
            // The when runs on a nullable enum, so null matches no listed constant and ends in
            // else.
            return when (file) {
                ResourceType.Image,
                ResourceType.BmpImage,
                ResourceType.GifImage,
                ResourceType.JpgImage,
                ResourceType.PngImage,
                ResourceType.SvgImage -> {
                    FileTypeMapper.FileType.Image
                }
                // Google Docs, Sheets, Slides and Drawings share the Pdf category with PDF files,
                // not the Office one.
                ResourceType.Pdf,
                ResourceType.GoogleDocs,
                ResourceType.GoogleSheets,
                ResourceType.GoogleSlides,
                ResourceType.GoogleDrawings -> {
                    FileTypeMapper.FileType.Pdf
                }
                ResourceType.Mov,
                ResourceType.MP4,
                ResourceType.M4V -> {
                    FileTypeMapper.FileType.Video
                }
                ResourceType.Aac,
                ResourceType.M4A,
                ResourceType.MP3,
                ResourceType.Wav,
                ResourceType.Audio -> {
                    FileTypeMapper.FileType.Audio
                }
                // Word, PowerPoint, spreadsheet, CSV, RTF and OpenDocument formats all map to
                // Office.
                ResourceType.Doc,
                ResourceType.Docx,
                ResourceType.Pps,
                ResourceType.Ppt,
                ResourceType.Pptx,
                ResourceType.Csv,
                ResourceType.Rtf,
                ResourceType.Xls,
                ResourceType.Xlsx,
                ResourceType.Odp,
                ResourceType.Ods,
                ResourceType.Odt -> {
                    FileTypeMapper.FileType.Office
                }
                ResourceType.Explain,
                ResourceType.Pwb,
                ResourceType.Iwb,
                ResourceType.Flipchart -> {
                    FileTypeMapper.FileType.Project
                }
                ResourceType.Txt -> {
                    FileTypeMapper.FileType.Txt
                }
                else -> {
                    // Also reached by any ResourceType constant not listed above, so a constant
                    // left out of every branch maps here.
                    FileTypeMapper.FileType.Undef
                }
            }
        }
    }
}
