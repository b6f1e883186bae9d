/*
 * Holds one page of a folder listing, pairing its items with a next-page token; both are set once
 * in the constructor.
 */
package com.evnenor.sources.googledrive;

import java.util.List;

public class FolderContent {

    public final List items;
    public final String nextPageToken;

    public FolderContent(List items, String nextPageToken) {
        this.items = items;
        this.nextPageToken = nextPageToken;
    }

    public List getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

}
