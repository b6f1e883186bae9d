/*
 * Holds one static, mutable list of ViewRootData entries; ViewRootData declares no members.
 */
package com.evnenor.gui;

import java.util.ArrayList;
import java.util.List;

public final class ScreenShotUtility
{
    public static final List<ViewRootData> capturedViews = new ArrayList<>();

    public static class ViewRootData
    {
    }
}
