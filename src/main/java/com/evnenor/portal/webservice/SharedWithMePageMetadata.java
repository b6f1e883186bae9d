/*
 * Gson model of paging data for the shared-with-me list, of which only the current page and page
 * count are read.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class SharedWithMePageMetadata
{
    @SerializedName("currentPage")
    private int mCurrentPage;
    @SerializedName("pagesCount")
    private int mPagesCount;
    @SerializedName("pageSize")
    private int mPageSize;
    @SerializedName("listSize")
    private int mListSize;
    @SerializedName("sort")
    private String mSort;
    @SerializedName("order")
    private String mOrder;

    /**
     * Treated as zero-based by isItTheLastChunk, which adds one before comparing with the page
     * count.
     */
    public int getCurrentPageIndex()
    {
        return mCurrentPage;
    }

    public int getPagesCount()
    {
        return mPagesCount;
    }
}
