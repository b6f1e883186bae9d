/*
 * Joins the DrawingTimeStats duration timer with IStat sample reporting.
 */
package com.evnenor.gui.puppets.drawing

internal interface IDurationStat: DrawingTimeStats.Companion.IDurationTimer, IStat {
}
