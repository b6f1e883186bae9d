package com.evnenor.utility.zip

/**
 * Common type for packing jobs handled together, such as FilePacker and ZipMergePacker: each
 * writes its entries into an open zip.
 */
interface IFilePacker {
    fun pack(writer: IZipWriter): Result<Unit>
}
