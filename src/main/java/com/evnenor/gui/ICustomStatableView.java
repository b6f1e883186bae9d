package com.evnenor.gui;

/**
 * Marker for views that support custom drawable states.
 */
public interface ICustomStatableView
{
}
