/*
 * One page of shared-with-me projects together with its paging metadata.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.PresentationObject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedWithMeProjectsChunk
{
    @SerializedName("metaData")
    private SharedWithMePageMetadata mMetadata;

    @SerializedName("items")
    private List<PresentationObject> mProjects;

    public List<PresentationObject> getProjectsList()
    {
        return mProjects;
    }

    /**
     * E.g. page index 2 of 3 pages gives 3 >= 3, true; a page count of 0 also counts as last;
     * missing metadata makes this throw.
     */
    public boolean isItTheLastChunk()
    {
        return (mMetadata.getCurrentPageIndex() + 1) >= mMetadata.getPagesCount();
    }
}
