/*
 * Parcelable holder for one File, which may be null, stored in a Parcel as its absolute path;
 * CREATOR reads it back into a new instance.
 */
package com.evnenor.core.persistent.mcie2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class IProjectSavingService$SavedProjectFile implements Parcelable
    {
        private File f;

        public IProjectSavingService$SavedProjectFile(File f)
        {
            this.f = f;
        }

        public final File getFile()
        {
            return f;
        }

        public static final Parcelable.Creator<IProjectSavingService$SavedProjectFile> CREATOR = new IProjectSavingService$SavedProjectFile$1();

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // A null file is written as an empty string, which the creator turns back into null; a
            // relative File such as new File("p") comes back holding its absolute path.
            dest.writeString(f != null ? f.getAbsolutePath() : "");
        }
    }
