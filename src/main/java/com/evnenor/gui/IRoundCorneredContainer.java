package com.evnenor.gui;

/***
 * Marker interface for round cornered containers.
 */
public interface IRoundCorneredContainer
{
}
