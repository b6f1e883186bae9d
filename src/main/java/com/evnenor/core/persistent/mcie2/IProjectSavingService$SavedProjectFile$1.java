/*
 * Rebuilds a SavedProjectFile from a Parcel by reading the single path string that writeToParcel
 * wrote; a null or empty string yields a null file, so a null file comes back as null after a
 * round trip.
 */
package com.evnenor.core.persistent.mcie2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

final class IProjectSavingService$SavedProjectFile$1 implements Parcelable.Creator<IProjectSavingService$SavedProjectFile>
{
            @Override
            public IProjectSavingService$SavedProjectFile createFromParcel(Parcel source)
            {
                String f = source.readString();
                File ff = null;
                if (f != null && !f.isEmpty())
                {
                    ff = new File(f);
                }

                return new IProjectSavingService$SavedProjectFile(ff);
            }

            @Override
            public IProjectSavingService$SavedProjectFile[] newArray(int size)
            {
                return new IProjectSavingService$SavedProjectFile[size];
            }
}
