/*
 * Binds the library page fragment's views from an inflated layout. It checks that the folder pages
 * container exists, stores the context menu button on the fragment and gives the button a
 * debounced click handler. A click marks the button selected and opens a full-screen
 * ContextMenuDialog anchored to the button. The dialog shares the fragment's view model factory
 * and reports back through a LibraryContextMenuListener built on the fragment. The a() method
 * undoes the binding; a second call throws.
 */
package com.evnenor.core.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import contextmenu.ContextMenuDialog;

import fragmentsupport.LibraryContextMenuListener;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LibraryPageFragment_ViewBinding implements Unbinder {
  public LibraryPageFragment target;

  public View contextMenuButtonView;

  public LibraryPageFragment_ViewBinding(final LibraryPageFragment target, View source) {
    this.target = target;

    View view;
    // Looked up only so that a layout lacking the container, or holding another view type under
    // that id, fails at bind time.
    Utils.castView(Utils.findRequiredView(source, R.id.dir_fragment_container, "field 'mFolderPagesContainer'"), R.id.dir_fragment_container, "field 'mFolderPagesContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ee_context_menu_button, "field 'mContextMenuButton' and method 'onContextMenuButtonClick'");
    target.mContextMenuButton = Utils.castView(view, R.id.ee_context_menu_button, "field 'mContextMenuButton'", ImageView.class);
    // Kept so that a() can detach the click listener later.
    contextMenuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ImageView anchor = Utils.castParam(view, "doClick", 0, "onContextMenuButtonClick", 0, ImageView.class);

        target.mContextMenuButton.setSelected(true);

        ContextMenuDialog contextMenu = new ContextMenuDialog();
        contextMenu.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
        contextMenu.viewModelFactory = target.viewModelFactory;
        contextMenu.menuTarget = null;
        contextMenu.anchorView = anchor;
        contextMenu.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
        contextMenu.dismissAnimation = R.anim.fade_out_click;
        contextMenu.listener = new LibraryContextMenuListener(target);
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than the activity; no tag is given.
        contextMenu.show(target.getChildFragmentManager(), null);
      }
    });
  }

  @Override
  public void a() {
    LibraryPageFragment target = this.target;
    // Clearing target first makes any repeated call fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContextMenuButton = null;

    contextMenuButtonView.setOnClickListener(null);
    contextMenuButtonView = null;
  }
}
