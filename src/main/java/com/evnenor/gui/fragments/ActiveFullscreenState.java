/*
 * Empty implementation of FullscreenStateDescriptor, adding no state or behavior.
 */
package com.evnenor.gui.fragments;

public class ActiveFullscreenState implements FullscreenStateDescriptor
{

}
