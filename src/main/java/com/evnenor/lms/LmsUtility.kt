/*
 * Maps an LmsType to its fragment type. RecordVideo gives RecordVideoAssignment; ProjectActivity
 * and every other type give ProjectAssignment.
 */
package com.evnenor.lms

import com.evnenor.lms.model.enums.LmsFragmentType
import com.evnenor.lms.model.enums.LmsType

fun LmsType.toFragmentType(): LmsFragmentType =
        when (this)
        {
            LmsType.ProjectActivity -> LmsFragmentType.ProjectAssignment
            LmsType.RecordVideo -> LmsFragmentType.RecordVideoAssignment
            else -> LmsFragmentType.ProjectAssignment
        }
