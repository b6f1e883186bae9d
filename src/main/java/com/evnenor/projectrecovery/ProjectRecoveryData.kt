/*
 * Stored recovery record: a project directory path and its reopen count.
 */
package com.evnenor.projectrecovery

class ProjectRecoveryData() {

	var path: String = ""
	var trialNumber: Int = 0

	/**
	 * Expects a String under Path and a Long under Count; a missing or other-typed value throws.
	 */
	constructor(map: Map<String, Any>) : this() {
		path = map["Path"] as String
		trialNumber = (map["Count"] as Long).toInt()
	}

	override fun toString(): String {
		return "path $path, trial number $trialNumber"
	}
}
