/*
 * Declares an empty class; the annotation suppresses unused warnings.
 */
package com.evnenor.tools.cutouttool;

@SuppressWarnings(value = "unused")
public class CutOutUtils
{
}
