/*
 * Sort orders for Drive listings; each label is the orderBy string, keeping folders first and
 * breaking date ties by name.
 */
package com.evnenor.sources.googledrive;

public enum OrderType {
    NameAscending("folder, name"),
    NameDescending("folder, name desc"),
    Newest("folder, modifiedTime desc, name"),
    Oldest("folder, modifiedTime, name");

    private final String label;

    OrderType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static OrderType[] getAll() {
        return new OrderType[]{NameAscending, NameDescending, Newest, Oldest};
    }
}
