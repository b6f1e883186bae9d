/*
 * Final class with no members, so it holds no constants or behavior.
 */
package com.evnenor.core.interfaces;

public final class SlideActivityMessageID
{
}
