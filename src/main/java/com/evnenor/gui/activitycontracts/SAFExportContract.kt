/*
 * Builds the create-document intent for an export. For the local-internal source type it sets the
 * picker's starting location to Downloads; otherwise it points at the top of a removable or
 * secondary storage volume. listExternalStorageRoots collects volume roots from the app's external
 * files directories. getStorageRoot drops the emulated internal storage and picks one of the rest.
 * createIntent turns that root's last path segment into an externalstorage document URI.
 */
package com.evnenor.gui.activitycontracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContracts
import com.evnenor.cloudservices.SourceType
import com.evnenor.utility.files.SAFUtility
import com.weltaren.common.ExplainApplication
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

class SAFExportContract(mimeType : String, sourceType : SourceType) :
    ActivityResultContracts.CreateDocument(mimeType) {

    public var mimeType = mimeType
    public var sourceType = sourceType

    fun getStorageRoot(): String {
        val roots = listExternalStorageRoots()

        // Walks backwards so that removeAt(i) cannot shift the indices still to be visited.
        var i = roots.count() - 1
        while (i >= 0) {
            val path = roots[i]

            val internalPath: String = Environment.getExternalStorageDirectory().absolutePath
            try {
                // Drops the emulated internal storage, leaving only external roots
                if (path == "/storage/emulated" || File(path).canonicalPath == File(internalPath).canonicalPath) {
                    roots.removeAt(i)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                roots.removeAt(i) // Filter out non-existing or unwanted paths
            }
            i -= 1
        }

        // Returns the first remaining root, or an empty string when every root was removed.
        return if (roots.isNotEmpty()) roots[0] else "" // Prefer external storage if available
    }


    fun listExternalStorageRoots(): MutableList<String> {
        // A set, so several directories on the same volume collapse to one root.
        val roots = HashSet<String>()

        val rawSecondaryStorage = System.getenv("SECONDARY_STORAGE")
        val externalDirs =
            ExplainApplication.getInstance().getExternalFilesDirs(null)

        for (dir in externalDirs) {
            if (dir != null) {
                // Keeps the part before the first "/Android". For example,
                // /storage/ABCD-1234/Android/data/pkg/files gives /storage/ABCD-1234.
                val rootPath: String = androidPathPattern.split(dir.path)[0]
                val isExternalStorageRemovable = Environment.isExternalStorageRemovable(dir)

                // A removable volume is kept outright, while a non-removable one is kept only if
                // SECONDARY_STORAGE starts with its root.
                if (isExternalStorageRemovable) {
                    roots.add(rootPath)
                } else if (rawSecondaryStorage != null) {
                    if (rawSecondaryStorage.startsWith(rootPath)) {
                        roots.add(rootPath)
                    }
                }
            }
        }
        return ArrayList(roots)
    }

    override fun createIntent(context: Context, input: String): Intent {
        val intent = super.createIntent(context, input)

        intent.addFlags(
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        intent.setType(mimeType)

        if (sourceType == SourceType.SourceTypeLocalInternal) {
            intent?.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse("content://com.android.providers.downloads.documents/root/downloads")
            );
        } else {
            // Takes only the root's last segment, e.g. ABCD-1234 from /storage/ABCD-1234, and
            // appends an encoded colon to form the document ID of that volume's top level.
            var storageUri =
                "content://com.android.externalstorage.documents/document/" + getStorageRoot().substringAfterLast('/') + "%3A"

            intent?.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse(storageUri)
            );
        }

        intent?.putExtra("extra.TITLE_NO_EMPTY", true);

        SAFUtility.configureIntent(intent)
        return intent
    }

    companion object {
        val androidPathPattern = Pattern.compile("/Android")
    }
}
