/*
 * Converts a FileTypeMapper.FileToImport to and from a four-element structure, using a "_type" tag
 * to tell the PDF subclass apart. Both directions address elements by descriptor index: tag 0,
 * fileType 1, filePath 2 and pagesData 3, so changing the element order in buildDescriptor shifts
 * what each index means. A PdfFileToImport writes its tag, path and page data, and any other value
 * writes its tag, the FileType name and the path. Decoding collects the elements in whatever order
 * the format yields them, then picks the class by the tag.
 */
package com.evnenor.utility

import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FileToImportSerializer : KSerializer<FileTypeMapper.FileToImport> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FileToImport") {
        buildDescriptor(this)
    }

    private fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        with(builder) {
            element<String>("_type")
            // Optional because each kind writes only one of fileType and pagesData.
            element<String>("fileType", isOptional = true)
            element<String>("filePath")
            element<PdfPagesData?>("pagesData", isOptional = true)
        }
    }

    override fun deserialize(decoder: Decoder): FileTypeMapper.FileToImport {
        val dec = decoder.beginStructure(descriptor)
        var type: String? = null
        var input: String? = null
        var pageData: PdfPagesData? = null
        var fileType: String? = null
        loop@ while (true) {
            // The loop ends at DECODE_DONE, and an index outside 0 to 3 throws
            // IllegalStateException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> type = dec.decodeStringElement(descriptor, i)
                1 -> fileType = dec.decodeStringElement(descriptor, i)
                2 -> input = dec.decodeStringElement(descriptor, i)
                3 -> pageData = dec.decodeSerializableElement(descriptor, i, PdfPagesData.serializer())
                else -> error("Unexpected index: $i")
            }
        }

        val path = requireNotNull(input)
        // Only the exact tag "PdfFileToImport" builds the subclass, which then needs page data.
        // Any other tag, or none, takes the plain branch, where fileType must match a FileType
        // constant name such as "Image" or valueOf throws IllegalArgumentException; a missing path
        // or page data throws from requireNotNull.
        val item = if (type == "PdfFileToImport"){
            FileTypeMapper.PdfFileToImport(path, requireNotNull(pageData))
        }
        else{
            FileTypeMapper.FileToImport(FileTypeMapper.FileType.valueOf(requireNotNull(fileType)), path)
        }

        dec.endStructure(descriptor)

        return item
    }

    override fun serialize(encoder: Encoder, value: FileTypeMapper.FileToImport) {
        val composite = encoder.beginStructure(descriptor)
        if (value is FileTypeMapper.PdfFileToImport) {
            composite.encodeStringElement(descriptor, 0, "PdfFileToImport")
            composite.encodeStringElement(descriptor, 2, value.path)
            composite.encodeSerializableElement(descriptor, 3, PdfPagesData.serializer(), value.pagesData)
        } else {
            composite.encodeStringElement(descriptor, 0, "FileToImport")
            composite.encodeStringElement(descriptor, 1, value.type.name)
            composite.encodeStringElement(descriptor, 2, value.path)
        }
        composite.endStructure(descriptor)
    }
}
