/*
 * Carries a saved project's File across an Android Parcel by writing its absolute path as a single
 * string. A null file is written as an empty path, and createFromParcel turns a null or empty path
 * back into a null file, so the null case survives the round trip.
 */
package com.evnenor.projectsave;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class SavedProjectFile implements Parcelable {

    /**
     * Parcel reads must mirror writeToParcel, which writes exactly one string.
     */
    public static final Creator<SavedProjectFile> CREATOR = new Creator<SavedProjectFile>() {
        @Override
        public SavedProjectFile createFromParcel(Parcel parcel) {
            String projectFilePath = parcel.readString();

            File projectFile = null;
            if (projectFilePath != null && !projectFilePath.isEmpty()) {
                projectFile = new File(projectFilePath);
            }
            return new SavedProjectFile(projectFile);
        }

        @Override
        public SavedProjectFile[] newArray(int size) {
            return new SavedProjectFile[size];
        }
    };

    /**
     * May be null; a null file is written as an empty path.
     */
    public final File file;

    public SavedProjectFile(File file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        String filePath = "";
        if (file != null) {
            filePath = file.getAbsolutePath();
        }
        dest.writeString(filePath);
    }
}
