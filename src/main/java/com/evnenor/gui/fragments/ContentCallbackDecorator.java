package com.evnenor.gui.fragments;

import com.evnenor.sources.interfaces.IContentListCallback;

import java.util.List;

/**
 * Passes content-list results on to the Dropbox page until it is detached; after detach a late
 * listing result reaches no one.
 */
public class ContentCallbackDecorator implements IContentListCallback
{
    public IContentListCallback target;

    public ContentCallbackDecorator(IContentListCallback target)
    {
        this.target = target;
    }

    public void detach()
    {
        target = null;
    }

    @Override
    public void onContentListLoaded(List contentList)
    {
        IContentListCallback callback = target;
        if (callback != null)
        {
            callback.onContentListLoaded(contentList);
        }
    }

    @Override
    public void onContentListFailed()
    {
        IContentListCallback callback = target;
        if (callback != null)
        {
            callback.onContentListFailed();
        }
    }
}
