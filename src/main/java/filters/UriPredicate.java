package filters;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.function.Predicate;

/**
 * Uri filters of FileUtility.filterPreferredUris; the index picks the test: 0 matches a project
 * document (the .explain type or name), 1 matches any document Uri, 2 matches a Uri that is no
 * document.
 */
public final class UriPredicate implements Predicate<Uri> {
    private static final String PROJECT_MIME_TYPE = "application/explain-everything";

    private final Context context;
    private final int index;

    public UriPredicate(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public boolean test(Uri uri) {
        boolean isDocument = DocumentsContract.isDocumentUri(context, uri);
        switch (index) {
            case 0:
                if (!isDocument) {
                    return false;
                }
                String path = uri.getPath();
                return PROJECT_MIME_TYPE.equals(context.getContentResolver().getType(uri))
                        || (path != null && path.endsWith(".explain"));
            case 1:
                return isDocument;
            case 2:
                return !isDocument;
            default:
                throw new IllegalArgumentException("Unknown uri filter " + index);
        }
    }
}
