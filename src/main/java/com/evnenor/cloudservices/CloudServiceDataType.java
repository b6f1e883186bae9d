/*
 * Plain data holder for one cloud or local resource entry, whose isSameAs compares every field
 * except order.
 */
package com.evnenor.cloudservices;

import android.graphics.Bitmap;

public class CloudServiceDataType {
	public String name;
	public boolean isLocal = false;
	public boolean isShared = false;
    public int version = 0;

    public Bitmap thumbnail;

    public int order = 0;
	public ResourceType resourceType = ResourceType.NotSupported;

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

    /**
     * Two names match when both are null or both are equal. The thumbnail is compared by
     * reference, so two distinct Bitmap objects count as different even if they look alike. A null
     * other throws.
     */
    public boolean isSameAs (CloudServiceDataType other) {
        return !((name != null && other.name != null && !name.equals(other.name)) ||
                (name == null && other.name != null) || (name != null && other.name == null) ||
                isLocal != other.isLocal || isShared != other.isShared ||
                thumbnail != other.thumbnail || version != other.version ||
                resourceType != other.resourceType);
    }
}
