/*
 * Sorts files picked for import into lists by broad kind and decides which of them go ahead.
 * fromResourceType turns a cloud resource type into a FileType, createFileToImport builds the
 * entry (a PdfFileToImport for PDFs), and addFile or addFiles append it to that type's list in
 * filesByType. pruneForImport then cuts the map down in place to what one import takes, and
 * getAllFiles, getTypes and the counters read whatever is left. Entries are Parcelable, so the
 * selection can travel in an Intent or Bundle.
 */
package com.evnenor.utility;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.cloudservices.ResourceType;
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileTypeMapper
{
    public enum FileType
    {
        Image,
        Video,
        Audio,
        Pdf,
        Office,
        Txt,
        Project,
        Undef
        ;

        /**
         * Returns the same constants in declaration order as values(), in a new array on each
         * call.
         */
        public static FileType[] allTypes() {
            return new FileType[]{Image, Video, Audio, Pdf, Office, Txt, Project, Undef};
        }
    }

    public static @NonNull
    FileToImport createFileToImport(@NonNull FileType fileType, @NonNull String path) {
        switch (fileType) {
            case Pdf:
                // PDF entries start without page data.
                return new PdfFileToImport(path, null);

            default:
                return new FileToImport(fileType, path);
        }
    }

    public static class FileToImport implements Parcelable {
        public @NonNull FileType type;
        public @NonNull String path;

        public String getPath() {
            return path;
        }

        public FileType getType() {
            return type;
        }

        public FileToImport(@NonNull FileType type, @NonNull String path) {
            this.type = type;
            this.path = path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The type goes out as its constant name and CREATOR reads it back with valueOf, so
            // the write order here (type, then path) must match the read order there.
            dest.writeString(type.toString());
            dest.writeString(path);
        }

        @SuppressWarnings("unused")
        public static final Creator<FileToImport> CREATOR =
                new Creator<>() {
                    @Override
                    public FileToImport createFromParcel(Parcel source) {
                        // Java evaluates the arguments left to right, so the first readString is
                        // the type and the second is the path.
                        return new FileToImport(
                                FileType.valueOf(source.readString()),
                                source.readString()
                        );
                    }

                    @Override
                    public FileToImport[] newArray(int size) {
                        return new FileToImport[size];
                    }
                };

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FileToImport)) return false;
            FileToImport object = (FileToImport)other;

            // Entries with the same type and path are equal, and removeFile relies on this through
            // List.remove.
            return (type == object.type) && (Objects.equals(path, object.path) );
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, path);
        }
    }

    public static class PdfFileToImport extends FileToImport {
        public PdfPagesData pagesData;

        public PdfFileToImport(@NonNull String path, @Nullable PdfPagesData pagesData) {
            super(FileType.Pdf, path);
            this.pagesData = pagesData;
        }

        public PdfPagesData getPagesData() {
            return pagesData;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PdfFileToImport)) return false;
            if (!super.equals(other)) return false;
            PdfFileToImport object = (PdfFileToImport) other;

            return Objects.equals(pagesData, object.pagesData);
        }

        public int hashCode() {
            return Objects.hash(super.hashCode(), pagesData);
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeParcelable(pagesData, -1);
        }

        @SuppressWarnings("unused")
        public static final Creator<PdfFileToImport> CREATOR =
                new Creator<>() {
                    @Override
                    public PdfFileToImport createFromParcel(Parcel source) {
                        // Reads the path, then the page data, as this class's writeToParcel writes
                        // them; the constructor supplies the Pdf type.
                        return new PdfFileToImport(
                                source.readString(),
                                source.readParcelable(PdfPagesData.class.getClassLoader())
                        );
                    }

                    @Override
                    public PdfFileToImport[] newArray(int size) {
                        return new PdfFileToImport[size];
                    }
                };
    }

    /**
     * Insertion-ordered, so getTypes and getAllFiles return types in the order each was first
     * added. A key stays present, with a possibly empty list, until removeType or clear drops it.
     */
    public final Map<FileType, List<FileToImport>> filesByType = new LinkedHashMap<>();

    public FileTypeMapper() {
    }

    public FileTypeMapper(@NonNull FileTypeMapper copy) {
        // Copies the entries only: both mappers then hold the same list objects, so adding a file
        // to a type's list through one mapper shows up in the other.
        filesByType.putAll(copy.filesByType);
    }

    public static FileType fromResourceType(@NonNull ResourceType resourceType) {
        switch (resourceType) {
            case Image:
            case BmpImage:
            case GifImage:
            case JpgImage:
            case PngImage:
            case SvgImage:
                return FileType.Image;

            case Video:
            case Mov:
            case MP4:
            case M4V:
                return FileType.Video;

            case Audio:
            case Wav:
            case M4A:
            case MP3:
            case Aac:
                return FileType.Audio;

            // The four Google document resource types are grouped with Pdf.
            case GoogleDocs:
            case GoogleSheets:
            case GoogleSlides:
            case GoogleDrawings:
            case Pdf:
                return FileType.Pdf;

            case Doc:
            case Pps:
            case Ppt:
            case Xls:
            case Odp:
            case Ods:
            case Csv:
            case Docx:
            case Pptx:
            case Xlsx:
            case Odt:
            case Rtf:
            // Plain-text resources count as Office, so this method never yields FileType.Txt.
            case Txt:
                return FileType.Office;

            case Explain:
            case Iwb:
            case Pwb:
            case Flipchart:
                return FileType.Project;
        }

        // Any resource type not listed above falls through to Undef.
        return FileType.Undef;
    }

    public boolean hasType(@NonNull FileType type) {
        // True whenever the type has a list, even an empty one left behind by removeFile.
        return getFilesForType(type) != null;
    }

    public int countNonPdfFiles() {
        int count = 0;

        // Undef files are counted too; only the Pdf list is skipped.
        for (FileType type : filesByType.keySet()) {
            if (type != FileType.Pdf) {
                List<FileToImport> files = filesByType.get(type);
                count += files.size();
            }
        }

        return count;
    }

    public List<FileToImport> getAllFiles() {
        List<FileToImport> files = new ArrayList<>();

        for (List<FileToImport> filesForType : filesByType.values()) {
            files.addAll(filesForType);
        }

        return files;
    }

    public List<FileToImport> getFiles(FileType fileType) {
        return getFilesForType(fileType);
    }

    public ArrayList< FileType > getTypes() {
        // An empty mapper gives null, not an empty list, so callers have to check for it.
        if(!filesByType.isEmpty()) {
            ArrayList<FileType> filesTypes = new ArrayList<>(filesByType.size());
            filesTypes.addAll(filesByType.keySet());

            return filesTypes;
        }
        return null;
    }

    public void addFile(FileToImport fileToImport) {
        List<FileToImport> filesForType = getFilesForType(fileToImport.type);
        if (filesForType != null) {
            filesForType.add(fileToImport);
        }
        else {
            // First file of a type: its list is created here and registered under the entry's
            // type.
            filesForType = new ArrayList<>();
            filesForType.add(fileToImport);
            filesByType.put(fileToImport.type, filesForType);
        }
    }

    public void addFiles(@NonNull FileType type, @NonNull List<FileToImport> files) {
        List<FileToImport> filesForType = getFilesForType(type);
        if(filesForType == null) {
            // The caller's list is stored as is, so later additions to this type go into that same
            // list object.
            filesByType.put(type, files);
        }
        else {
            filesForType.addAll(files);
        }
    }

    public final void appendAll(@NonNull List<FileToImport> allFiles, @Nullable List<FileToImport> files) {
        // A null list on either side is skipped silently, which lets pruneForImport pass getFiles
        // results for absent types.
        if(allFiles == null || files == null) {
            return;
        }

        allFiles.addAll(files);
    }

    public final @Nullable List<FileToImport> getFilesForType(@NonNull FileType type)
    {
        return filesByType.get(type);
    }

    public boolean isEmpty() {
        return filesByType.isEmpty();
    }

    /**
     * True when files were mapped and none of them has a type that can be imported.
     */
    public boolean hasOnlyUnsupportedFiles() {
        return hasType(FileType.Undef) && filesByType.size() == 1;
    }

    public void clear() {
        filesByType.clear();
    }

    public void removeFile(@NonNull FileToImport fileToImport) {
        List<FileToImport> filesList = getFilesForType(fileToImport.type);
        if (filesList != null) {
            // Removes the first entry equal by type and path; the list stays in the map even when
            // it becomes empty.
            filesList.remove(fileToImport);
        }
    }

    public void removeType(@NonNull FileType type) {
        filesByType.remove(type);
    }

    // Prunes the mapper to what will be imported; returns true if more than one file was a candidate
    public boolean pruneForImport(boolean canAddElements) {
        // Candidates are gathered before any pruning, Office, then Pdf, then Project files; their
        // count decides the return value.
        List<FileToImport> filesForImport = new ArrayList<>();
        appendAll(filesForImport, getFiles(FileType.Office));

        List<FileToImport> pdf = getFiles(FileType.Pdf);
        appendAll(filesForImport,  pdf);

        List<FileToImport> project = getFiles(FileType.Project);
        appendAll(filesForImport, project);

        // && binds tighter than ||, so media and text files join the candidates when there is a
        // document and canAddElements is true, or whenever a project file exists. Example: one Pdf
        // and two Images with canAddElements false gives one candidate.
        if( !filesForImport.isEmpty() && canAddElements ||
                (project != null && !project.isEmpty()) ) {
            //other files
            appendAll(filesForImport, getFiles(FileType.Image));
            appendAll(filesForImport, getFiles(FileType.Video));
            appendAll(filesForImport, getFiles(FileType.Audio));
            appendAll(filesForImport, getFiles(FileType.Txt));
        }

        if(project != null && !project.isEmpty()) {
            // Projects are dropped when any other type is mapped; a mapper holding only projects
            // is cut down to its first project file.
            if(filesByType.keySet().size() > 1) {
                removeType(FileType.Project);
            }
            else {
                FileToImport projectFile = project.get(0);
                removeType(FileType.Project);
                addFile(projectFile);
            }
        }

        // A Pdf wins over everything: the map is reduced to the first Pdf entry, whatever else was
        // mapped.
        if(pdf != null && !pdf.isEmpty()) {
            FileToImport pdfFileToImport = pdf.get(0);
            clear();
            addFile(pdfFileToImport);
            removeType(FileType.Office);
        }

        // With no Pdf mapped, the first Office file replaces the whole map in the same way.
        // Example: two Docx and one Image end as just the first Docx.
        List<FileToImport> offceFiles = getFiles(FileType.Office);
        if(offceFiles != null && !offceFiles.isEmpty()) {
            FileToImport officeFile = offceFiles.get(0);
            clear();
            addFile(officeFile);
        }

        // True when more than one candidate was gathered, even though the map may now hold a
        // single file; in the example above with canAddElements true, 2 Docx plus 1 Image gives 3
        // and true.
        return filesForImport.size() > 1;
    }
}
