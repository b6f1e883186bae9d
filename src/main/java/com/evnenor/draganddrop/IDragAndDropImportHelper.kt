/*
 * Marker interface with no members, implemented by the drag-and-drop import helper.
 */
package com.evnenor.draganddrop

interface IDragAndDropImportHelper
