/*
 * Holds a Drive item's id and URL; equality and hash depend only on the id, so two items with the
 * same id but different URLs are equal.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import androidx.core.util.ObjectsCompat;

class GDriveMetadata {

    public final String id;
    public final String url;

    public GDriveMetadata(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GDriveMetadata && ObjectsCompat.equals(id, ((GDriveMetadata) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
