package com.evnenor.lms.model.enums

/**
 * The kind of assignment an LMS deep link opens; stored in parcels by name.
 */
enum class LmsType {
    ProjectActivity,
    RecordVideo
}
