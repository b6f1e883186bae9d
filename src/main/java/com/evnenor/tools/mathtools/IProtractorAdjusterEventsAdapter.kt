/*
 * A marker interface with no members, implemented by ProtractorAdjusterEventsAdapter.
 */
package com.evnenor.tools.mathtools

interface IProtractorAdjusterEventsAdapter {
}
