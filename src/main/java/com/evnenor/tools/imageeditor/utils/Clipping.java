/*
 * Declares a class in the image editor utilities with no members.
 */
package com.evnenor.tools.imageeditor.utils;

public class Clipping
{

}
