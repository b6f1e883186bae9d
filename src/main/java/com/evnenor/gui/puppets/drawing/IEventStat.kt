/*
 * Joins the DrawingTimeStats event timer with IStat sample reporting.
 */
package com.evnenor.gui.puppets.drawing

internal interface IEventStat: DrawingTimeStats.Companion.IEventTimer, IStat {
}
