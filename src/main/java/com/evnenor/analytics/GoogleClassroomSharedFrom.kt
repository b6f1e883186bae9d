package com.evnenor.analytics

/**
 *	Represents the contexts when Google Classroom Shared event tracked
 */
enum class GoogleClassroomSharedFrom(val value: String) {
	ProjectDetails("projectDetails"),
	WebVideoLink("WebVideoLink")
}
