package com.talsarex.compass.interfaces

/**
 * Marker interface with no members.
 */
interface ICompassToolbar {}
