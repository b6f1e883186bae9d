package com.evnenor.utility

/**
 * Declares no members.
 */
interface ITouchListener
