package com.evnenor.portal.model;

/**
 * Paged list wrapper holding an items array plus paging and sort metadata, all of which may be
 * null.
 */
public class ListResponse<T> {

    public MetaData getMetaData() {
        return metaData;
    }

    public MetaData metaData;

    /**
     * A non-static inner class, so each MetaData instance belongs to an enclosing ListResponse.
     */
    public class MetaData {
        public Integer pageSize;
        public Integer listSize;
        public Integer currentPage;
        public Integer pageCount;
        public String sort;
        public String order;
    }

    private T[] items;

    public T[] getItems() {
        return items;
    }
}
