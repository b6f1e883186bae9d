/*
 * Lists the places content comes from and, for each source, which media kinds it supports through
 * four flags. Serialization goes through SourceTypeKSerializer as a plain name string.
 */
package com.evnenor.cloudservices

import kotlinx.serialization.Serializable

@Serializable(with = SourceTypeKSerializer::class)
public enum class SourceType(
    val image: Boolean,
    val video: Boolean,
    val project: Boolean,
    val pdf: Boolean,
) {
    SourceTypeInvalid(true, true, true, true),
    SourceTypeLocalExternal(true, true, true, true),
    SourceTypeLocalInternal(true, true, true, true),
    SourceTypeMyDrive(true, true, true, true),
    SourceTypeMyDriveSharedWithMe(true, true, true, true),
    SourceTypeGoogleDrive(true, true, true, true),
    SourceTypeDropbox(true, true, true, true),
    /**
     * Youtube supports only video, and GoogleClassroom below supports none of the four kinds.
     */
    SourceTypeYoutube(false, true, false, false),
    SourceTypeOther(true, true, true, true),
    SourceTypeGmail(true, true, true, true),
    SourceTypeGoogleClassroom(false, false, false, false),
    SourceTypeSharedWithOrganisation(true, true, true, true);

    /**
     * Only the two local variants count as local; every cloud source, Invalid and Other return
     * false.
     */
    fun isLocal(): Boolean =
        this == SourceTypeLocalInternal || this == SourceTypeLocalExternal

    fun isImage(): Boolean = image
    fun isVideo(): Boolean = video
    fun isProject(): Boolean = project
    fun isPdf(): Boolean = pdf
}
