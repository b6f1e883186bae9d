/*
 * Six constants with no key field; only name and ordinal identify each.
 */
package com.evnenor.analytics

enum class AnalyticsSettingsType {
	GeneralDisplay,
	GeneralProject,
	GeneralOther,
	ExportVideo,
	ExportGif,
	RecordCamera
}
