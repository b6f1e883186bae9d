/*
 * Lets the user browse folders and read text files in a dialog, starting from two roots: the app's
 * data directory and the external storage directory. One shared ArrayAdapter of FileHolder items
 * holds the current listing, and replaceItems swaps its contents in place, so an open list updates
 * itself. showBrowser puts that adapter in a ListView dialog, and each tap goes to navigate. A
 * folder is replaced by its children plus a back entry, a folder that cannot be listed resets to
 * the roots, and a file opens in a scrolling text dialog.
 */
package com.valteTra;

import android.content.Context;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.sources.SourcesFileUtilityToBeDeletedAsap;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Simple browser over the parts of the file system to which the app has access.
 * Directories are listed, files are shown as text.
 */
public class SimpleFileBrowser {
  public final Context context;
  public final File dataDir, externalDir;
  /**
   * Shared by every ListView that showBrowser creates and refilled on each navigation, so it
   * always reflects the most recent navigate or loadRoots call.
   */
  public final ArrayAdapter<FileHolder> adapter;

  public SimpleFileBrowser(Context context) {
    this.context = context;
    dataDir = context.getDataDir();
    externalDir = Environment.getExternalStorageDirectory();
    adapter = new FilesAdapter(context);
    // Fills the adapter before any showBrowser call, so the first dialog already lists both roots.
    loadRoots();
  }

  public final void navigate(FileHolder holder) {
    if (holder == null) return;

    // A path that is not a directory, including one that no longer exists, is treated as a file
    // and opened as text.
    if (holder.isDirectory()) {
      File[] children = holder.listChildren();
      // File.listFiles returns null when the path cannot be listed, for example when access is
      // denied, and the browser then falls back to the roots.
      if (children != null) {
        showFiles(holder, children);
      } else {
        loadRoots();
      }
    } else {
      showFileContents(holder);
    }
  }

  public final void showFiles(FileHolder holder, File[] children) {
    ArrayList<FileHolder> items = new ArrayList<>();
    // The back entry points at this folder's parent, so for /a/b it is /a. A top-level folder has
    // no parent and gets no back entry.
    File parent = holder.getParent();
    if (parent != null) {
      items.add(new FileHolder(parent, true));
    }
    // Children keep the order listFiles gives, unsorted. An empty folder shows only the back
    // entry.
    for (File file : children) {
      items.add(new FileHolder(file));
    }
    replaceItems(items);
  }

  public final void loadRoots() {
    // An anonymous ArrayList subclass whose instance initializer adds the data root first and the
    // external root second.
    ArrayList<FileHolder> roots = new ArrayList<FileHolder>() {
      {
        add(new FileHolder(dataDir));
        add(new FileHolder(externalDir));
      }
    };
    replaceItems(roots);
  }

  public final void showFileContents(FileHolder holder) {
    try {
      // Reads the whole file into one string. On IOException the stack trace is printed and no
      // dialog appears.
      String contents = SourcesFileUtilityToBeDeletedAsap.readFileToString(holder.file.getAbsolutePath());
      TextView contentView = new TextView(context);
      contentView.setText(contents);
      contentView.setVerticalScrollBarEnabled(true);
      // Without the movement method, text longer than the view could not be scrolled.
      contentView.setMovementMethod(new ScrollingMovementMethod());

      new MaterialAlertDialogBuilder(context)
          .setView(contentView)
          .create()
          .show();
    } catch (IOException e) {
      e.printStackTrace();
      //TODO add proper exception handling
    }
  }

  /**
   * Each call builds a new ListView and dialog, but all of them share the one adapter, so
   * navigating in one changes every open copy.
   */
  public void showBrowser() {
    ListView view = new ListView(context);
    view.setAdapter(adapter);
    view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked position indexes the adapter's current items, so the back entry at position
        // 0 navigates to the parent folder.
        navigate(adapter.getItem(position));
      }
    });
    new MaterialAlertDialogBuilder(context)
        .setView(view)
        .create()
        .show();
  }

  public final void replaceItems(ArrayList<FileHolder> items) {
    // Clearing first stops old entries from mixing with the new ones. ArrayAdapter notifies its
    // views after each change by default.
    adapter.clear();
    adapter.addAll(items);
  }

  /**
   * Wraps one File for the list. isBack marks the synthetic parent entry so that its row gets a
   * label instead of a name.
   */
  public static class FileHolder {
    public final File file;
    public boolean isBack;

    public FileHolder(File file) {
      this.file = file;
    }

    public FileHolder(File file, boolean isBack) {
      this(file);
      this.isBack = isBack;
    }

    public File getParent() {
      return file.getParentFile();
    }

    public boolean isDirectory() {
      return file.isDirectory();
    }

    public File[] listChildren() {
      return file.listFiles();
    }
  }

  public static class FilesAdapter extends ArrayAdapter<FileHolder> {
    public final int padding;

    public FilesAdapter(@NonNull Context context) {
      // simple_spinner_item inflates a single TextView, which is the view type bindView checks
      // for.
      super(context, android.R.layout.simple_spinner_item);
      // Converts 10dp to pixels for the current screen; at density 2.0 this gives 20px.
      padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      // The superclass inflates or recycles the row and sets its text from toString, which
      // bindView then overwrites.
      convertView = super.getView(position, convertView, parent);
      bindView(position, convertView);
      return convertView;
    }

    public final void bindView(int position, View view) {
      if (view instanceof TextView) {
        // Horizontal padding is half the vertical padding: 5dp on the left and right, 10dp on the
        // top and bottom.
        view.setPadding(padding / 2, padding, padding / 2, padding);
        FileHolder item = getItem(position);
        // Rows show only the file name, not the full path, so entries with the same name in
        // different folders look alike.
        if (item.isBack) {
          ((TextView) view).setText("<-- Back");
        } else {
          ((TextView) view).setText(item.file.getName());
        }
      }
    }
  }

}
