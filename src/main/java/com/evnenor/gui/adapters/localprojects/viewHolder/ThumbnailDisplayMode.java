/*
 * The three layouts the factory builds holders for, chosen per mode.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

public enum ThumbnailDisplayMode
{
    LIST,
    DETAILED_LIST,
    DETAILED_GRID
}
