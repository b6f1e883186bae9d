/*
 * Remote config sections, each paired with the JSON field name that holds its data.
 */
package com.evnenor.remoteconfig

enum class RemoteConfigType(val jsonFieldName: String) {
    FromOurBlog("fromOurBlog"),
    LearnWithExperts("learnWithExperts"),
    UseCases("useCases")
}
