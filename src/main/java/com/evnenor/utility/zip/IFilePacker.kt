package com.evnenor.utility.zip

/**
 * Common type for packing jobs handled together, such as FilePacker and ZipMergePacker.
 */
interface IFilePacker
