/*
 * Maps one local file to the operation wrapper that adds it to a given slide, choosing the wrapper
 * by the file's category and validating the file first. Images are validated against the drive
 * resource type, while video and audio are validated by probing the file itself. Any throwable,
 * including one raised while building a wrapper, comes back as a failed Result rather than
 * propagating.
 */
package com.evnenor.projectcreate

import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.evnenor.core.interfaces.ISlide
import com.evnenor.tools.operationwrappers.AddGraphicAudioObjectOperationWrapper
import com.evnenor.tools.operationwrappers.AddImageFileObjectOperationWrapper
import com.evnenor.tools.operationwrappers.AddVideoObjectOperationWrapper
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.MediaUtility
import java.io.File

object FileSlidesBuilder {

    fun createSlideFromFile(type: FileTypeMapper.FileType, filePath: String, driveObjectResourceType: ResourceType?, workingSlide: ISlide) : Result<Any> {

        return try {

            Result.success(when (type) {
                FileTypeMapper.FileType.Image -> {

                    // A null or non-image resource type fails here even when the category is
                    // Image. Both static and vector image types are accepted.
                    if (driveObjectResourceType in (CloudServiceUtility.getImageTypes() + CloudServiceUtility.getVectorImageTypes())) {
                        AddImageFileObjectOperationWrapper(null, workingSlide, File(filePath), null)
                    } else {
                        throw IProjectFromFilesCreator.FileFormatUnsupportedException("resource type: $driveObjectResourceType")
                    }
                }
                FileTypeMapper.FileType.Video -> {

                    // Video and audio are checked by their content on disk, so a bad file is
                    // reported as corrupted rather than unsupported.
                    if (MediaUtility.isValidFileOfType(filePath, FileTypeMapper.FileType.Video)) {
                        AddVideoObjectOperationWrapper(null, workingSlide, filePath)
                    } else {
                        throw IProjectFromFilesCreator.FileCorruptedException("name: ${File(filePath).name}")
                    }
                }
                FileTypeMapper.FileType.Audio -> {

                    if(MediaUtility.isValidFileOfType(filePath, FileTypeMapper.FileType.Audio)) {
                        AddGraphicAudioObjectOperationWrapper(null, workingSlide, filePath)
                    } else {
                        throw IProjectFromFilesCreator.FileCorruptedException("name: ${File(filePath).name}")
                    }
                }
                else -> {
                    throw IProjectFromFilesCreator.FileFormatUnsupportedException("type: $type")
                }
            })

        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

}
