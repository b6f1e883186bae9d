/*
 * Rebuilds LocalSyncObject instances from a Parcel by reading back the single absolute path that
 * writeToParcel wrote.
 */
package com.evnenor.core.cloudservices.projectSync.syncObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

final class LocalSyncObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        String absolutePath = source.readString();
        return new LocalSyncObject(new File(absolutePath));
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Entries start as null, as in any new Java object array.
        return new LocalSyncObject[size];
    }
}
