package com.evnenor.portal.webservice;

import dm.b;

/**
 * currentPage counts from 0, going by the last page check.
 */
public class SharedWithMePageMetadata
{
    @b("currentPage")
    private int mCurrentPage;
    @b("pagesCount")
    private int mPagesCount;
    @b("pageSize")
    private int mPageSize;
    @b("listSize")
    private int mListSize;
    @b("sort")
    private String mSort;
    @b("order")
    private String mOrder;

    public int getCurrentPageIndex()
    {
        return mCurrentPage;
    }

    public int getPagesCount()
    {
        return mPagesCount;
    }
}
