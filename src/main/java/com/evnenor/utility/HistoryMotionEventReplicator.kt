package com.evnenor.utility

/**
 * Declared with no members here.
 */
class HistoryMotionEventReplicator
