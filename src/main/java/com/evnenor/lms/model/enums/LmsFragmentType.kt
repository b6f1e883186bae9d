package com.evnenor.lms.model.enums

/**
 * The assignment screen shown for an LMS type.
 */
enum class LmsFragmentType {
    ProjectAssignment,
    RecordVideoAssignment
}
