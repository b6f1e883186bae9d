/*
 * Operations for showing a path as tappable segments: set it from a string or list, clear it,
 * choose the separator layout, and listen for taps.
 */
package com.evnenor.gui.views.PathView;

import java.util.List;

public interface IPath {
    void setPathWithSeparator(String path, String separator);

    void clearPath();

    void setOnPathClickedListener(PathView.OnPathClickListener onPathClickListener);

    void setPath(List<String> pathSegments);

    void setSeparatorResourceId(int resId);
}
