/*
 * Callback that reports either a loaded content list or a failure with no detail.
 */
package com.evnenor.sources.interfaces;

import java.util.List;

public interface IContentListCallback {

    void onContentListLoaded(List contentList);

    void onContentListFailed();
}
