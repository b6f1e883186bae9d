/*
 * Holds one color choice: fill and stroke colors plus a selected flag.
 */
package com.evnenor.workspaces.data

data class ColorPickerData(
    var fillColor: Int,
    var strokeColor: Int,
    var selected: Boolean
)
