/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.evnenor.tools.timelinetool.interfaces;

public interface ITimelineView {

}
