/*
 * Shows the user's own cliparts in a thumbnail grid and lets the user select one and delete it. A
 * long press selects a position, a plain click deletes whatever is currently selected, and the
 * menu click passes a position to the selection holder. Account cliparts are handed to the holder
 * for deletion. Other cliparts lose their file from the persistent "Cliparts" directory and are
 * then removed through the holder. The empty view is hidden once a non-empty list arrives, and
 * shown again when a local deletion leaves the list empty.
 */
package com.evnenor.gui.fragments.cliparts;

import android.view.View;

import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.cliparts.ClipartsThumbnailsAdapter;
import com.evnenor.gui.adapters.cliparts.CustomClipartsThumbnailsAdapter;
import com.evnenor.portal.webservice.model.AcpUserClipart;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.ICacheStoreManager;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.List;

public class CustomClipartsPageFragment extends ClipartsCategoryPageFragment {

  /**
   * Holds -1 when nothing is selected; isSelected compares against it, so no valid position
   * matches while nothing is selected.
   */
  public int selectedPosition = -1;

  public final ICacheStoreManager cacheStoreManager;

  public CustomClipartsPageFragment() {
    super();
    // Fetched through the application-level Hilt entry point during construction, so
    // ExplainApplication.instance must already be set when the fragment is created.
    ICacheStoreManager instance = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getCacheStoreManager();
    cacheStoreManager = instance;
  }

  public boolean isSelected(int position) {
    return selectedPosition == position;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.V;
  }

  @Override
  public ClipartsThumbnailsAdapter createThumbnailsAdapter() {
    CustomClipartsPageFragment page = this;
    CustomClipartsThumbnailsAdapter adapter = new CustomClipartsThumbnailsAdapter(getActivity(), page);
    // Long press selects, plain click deletes the current selection, and the menu action previews
    // through the holder.
    adapter.setLongClickListener(position -> onItemSelected(position));
    adapter.setClickListener(position -> onDeleteRequested(position));
    adapter.setMenuClickListener(position -> onClipartPreviewed(position));

    return adapter;
  }

  public final void onItemSelected(int position) {
    setSelectedPosition(position);
  }

  public final void setSelectedPosition(int position) {
    selectedPosition = position;
    // Redraws every thumbnail so the adapter can ask isSelected again and move the highlight.
    thumbnailsAdapter.notifyDataSetChanged();
  }

  @Override
  public void bindClipartList(List clipartList, int thumbnailSideSize) {
    super.bindClipartList(clipartList, thumbnailSideSize);

    // Only ever hides the empty view here. It needs the inflated root view and a non-empty list,
    // and it never shows the view for an empty list.
    if (rootView == null || this.clipartList == null || this.clipartList.isEmpty())
      return;

    setEmptyViewVisible(false);
  }

  public final void onDeleteRequested(int position) {
    // The clicked position is ignored. With selectedPosition 2, a click on item 5 still deletes
    // item 2.
    if (selectedPosition == -1) {
      return;
    }
    deleteSelectedClipart();
  }

  public final void onClipartPreviewed(int position) {
    selectionHolder.onClipartSelected(position);
  }

  public void clearSelection() {
    setSelectedPosition(-1);
  }

  public final void deleteSelectedClipart() {
    // Cliparts stored in the user's account are removed by the holder; local ones are deleted from disk
    if (thumbnailsAdapter instanceof CustomClipartsThumbnailsAdapter && ((CustomClipartsThumbnailsAdapter) thumbnailsAdapter).isCustomPosition(selectedPosition)) {
      CustomClipartsThumbnailsAdapter customAdapter = (CustomClipartsThumbnailsAdapter) thumbnailsAdapter;
      AcpUserClipart clipart = customAdapter.getClipart(selectedPosition);
      selectionHolder.deleteClipart(clipart);
      setSelectedPosition(-1);
      return;
    }

    // Runs before selection is reset, because deleteClipartFile reads the file name at
    // selectedPosition.
    deleteClipartFile();
    selectionHolder.removeClipart(position, selectedPosition);
    setSelectedPosition(-1);

    // Shows the empty view once no entries remain after the removal.
    if (clipartList.isEmpty()) {
      setEmptyViewVisible(true);
    }
  }

  public final void deleteClipartFile() {
    // The path is the persistent "Cliparts" directory, a separator, then the list entry's string
    // form; the boolean that delete returns is not checked.
    String dirPath = cacheStoreManager.getPersistentFilePath("Cliparts");
    String filePath = dirPath + File.separator + clipartList.get(selectedPosition);
    new File(filePath).delete();
  }

  public void setClipartList(List userCliparts) {
    if (thumbnailsAdapter instanceof CustomClipartsThumbnailsAdapter) {
      ((CustomClipartsThumbnailsAdapter) thumbnailsAdapter).setCliparts(userCliparts);
    }
    // As in bindClipartList, an empty or null list leaves the empty view unchanged.
    if (rootView != null && userCliparts != null && !userCliparts.isEmpty()) {
      setEmptyViewVisible(false);
    }
  }

  public final void setEmptyViewVisible(boolean visible) {
    // Needs a non-null rootView. INVISIBLE keeps the view's layout space.
    View loadingErrorScreen = rootView.findViewById(R.id.eb);
    loadingErrorScreen.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }
}
