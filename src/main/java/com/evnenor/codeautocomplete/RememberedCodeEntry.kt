package com.evnenor.codeautocomplete

// Cached entry for a project or snapshot code.
data class RememberedCodeEntry(val id: Long, val userId: Long, val code: String, val codeType: RememberedCodeType,
                               val name: String, val thumbnailUrl: String?) {
}
