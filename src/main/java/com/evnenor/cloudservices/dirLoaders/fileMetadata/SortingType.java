/*
 * Lists the four sort orders, each with a string resource, a sort field and a direction. The
 * ISortingType getters map onto these fields as declared: title returns the direction, subtitle
 * the field, icon the resource id, and order the ordinal.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.evnenor.cloudservices.dirLoaders.ISortingType;
import com.evnenor.evnenor.R;

public enum SortingType implements ISortingType {

    NEWEST(R.string.eg, "created", "desc"),
    OLDEST(R.string.fg, "created", "asc"),
    NAME_A_TO_Z(R.string.cg, "name", "asc"),
    NAME_Z_TO_A(R.string.dg, "name", "desc");

    public final int titleResId;
    public final String sortField;
    public final String sortOrder;

    SortingType(int titleResId, String sortField, String sortOrder) {
        this.titleResId = titleResId;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public static SortingType[] getAllValues() {
        return new SortingType[]{NEWEST, OLDEST, NAME_A_TO_Z, NAME_Z_TO_A};
    }

    public static SortingType fromInterface(ISortingType sorting) {
        // Looks up by ordinal, so the argument's getOrder must be in 0..3; for example, order 2
        // gives NAME_A_TO_Z.
        return values()[sorting.getOrder()];
    }

    @Override
    public String getTitle() {
        return sortOrder;
    }

    @Override
    public String getSubtitle() {
        return sortField;
    }

    @Override
    public int getIconRes() {
        return titleResId;
    }

    @Override
    public int getOrder() {
        return ordinal();
    }
}
