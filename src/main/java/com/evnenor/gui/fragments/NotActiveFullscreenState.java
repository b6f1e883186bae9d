package com.evnenor.gui.fragments;

/**
 * Indicates not active fullscreen.
 */

public class NotActiveFullscreenState implements FullscreenStateDescriptor
{

}
