/*
 * Marker interface with no members to implement.
 */
package com.evnenor.tools.texttool.interfaces

interface IAddNewStickyNoteListener
