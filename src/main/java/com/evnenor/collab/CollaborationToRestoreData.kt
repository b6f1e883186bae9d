/*
 * Holds a collaboration code and an optional id, with data-class equality and copy.
 */
package com.evnenor.collab

data class CollaborationToRestoreData constructor(val code: String, val id: Long?)
