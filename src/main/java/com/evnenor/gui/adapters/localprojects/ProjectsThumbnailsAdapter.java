/*
 * RecyclerView adapter that shows projects, folders and files from mItems and tracks selection as
 * two lists of adapter positions, one for projects and one for folders. Content enters in three
 * ways: setItems replaces the list through a DiffUtil diff, addItems puts new entries at the
 * front, and appendItems adds them at the end. truncateItems cuts the list's tail. getItemViewType
 * chooses a numeric view type, and onCreateViewHolder uses it to pick a factory method and the
 * matching click listener. Thumbnails load through a private Coil ImageLoader, whose cache entry
 * for an item is cleared whenever that item is refreshed.
 */
package com.evnenor.gui.adapters.localprojects;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;
import coil3.memory.MemoryCache;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.draganddrop.adapters.IDragAndDropAdapter;
import com.evnenor.gui.adapters.AdapterContextClickHelper;
import com.evnenor.gui.adapters.localprojects.viewHolder.FileObjectsViewHolderFactory;
import com.evnenor.gui.adapters.localprojects.viewHolder.ThumbnailDisplayMode;
import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;
import com.evnenor.utility.CoilUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public class ProjectsThumbnailsAdapter extends RecyclerView.Adapter<ViewHolder> implements IDragAndDropAdapter, IFolderNavigationAdapter
{
    /**
     * Rows in display order. Every position stored in the two selection lists indexes into this
     * list.
     */
    protected List<FileObject> mItems;
    /**
     * Adapter positions of selected projects. updateProjectSelection and selectItems add to it.
     */
    protected List<Integer> mSelectedProjects = new ArrayList<>();
    /**
     * Adapter positions of selected folders. getSelectedFolders casts the item at each of these
     * positions to FolderObject.
     */
    protected List<Integer> mSelectedFileOrFolders = new ArrayList<>();

    private AdapterContextClickHelper.IOnClickListener mContextMenuClickListener;

    private final FileObjectsViewHolderFactory mViewHolderFactory;

    private boolean mIsMultiSelectEnabled = false;
    private boolean mSelectionMode = false;

    private ThumbnailClickListener mProjectClickListener;
    private ThumbnailClickListener mFolderClickListener;
    private ThumbnailClickListener mFileClickListener;
    private ThumbnailClickListener mMainFolderClickListener;

    private boolean mHighligtSelected;
    private final List<FileObject> mMarkedItems = new ArrayList<>();

    private final ImageLoader mImageLoader;

    /**
     * Sent with selection-only notifications so that the payload overload of onBindViewHolder
     * refreshes the selection state.
     */
    private static final String SELECTION_CHANGED_PAYLOAD = "selection_change";

    public ProjectsThumbnailsAdapter(Context context)
    {
        mItems = new ArrayList<>();
        // Do not allow multi selection at start
        mSelectionMode = false;
        mViewHolderFactory = new FileObjectsViewHolderFactory();
        // The adapter has its own loader, with a 30,000,000-byte memory cache. addItems and
        // updateItem evict an item's entry by its path so that its thumbnail is fetched again.
        mImageLoader = CoilUtility.createImageLoaderBuilder(context)
                .memoryCache(new MemoryCache.Builder()
                        .maxSizeBytes(30 * 1000 * 1000L /* 30 MB*/)
                        .build())
                .build();
        // Stable ids come from getItemId, which returns each item's hashCode.
        setHasStableIds(true);
    }

    public boolean isAllSelected()
    {
        // Compares counts only. For example, 5 items with 3 selected folders and 2 selected
        // projects gives true.
        return mItems.size() == (mSelectedFileOrFolders.size() + mSelectedProjects.size());
    }

    public void clearSelection(boolean fireNotification)
    {
        // The positions are copied before both lists are cleared, so the rows that were selected
        // can still be notified afterwards.
        List<Integer> all = new ArrayList<>();
        all.addAll(mSelectedFileOrFolders);
        all.addAll(mSelectedProjects);
        mSelectedProjects.clear();
        mSelectedFileOrFolders.clear();
        if (fireNotification)
        {
            notifyItemsChanged(all, SELECTION_CHANGED_PAYLOAD);
        }
    }

    /**
     * Sets selection mode if it was changed and clears current selection when it is turned off
     *
     * @param on                new selection mode, true - items can be selected
     * @param fireNotifications if true and selection change occurs then notify change through notifyItemsChanged
     */
    public void setSelectionMode(boolean on, boolean fireNotifications)
    {
        // Acts only on a real change. Turning the mode on keeps the existing selection, and only
        // turning it off clears it.
        if (on != mSelectionMode)
        {
            mSelectionMode = on;
            if (!on)
            {
                clearSelection(fireNotifications);
            }
        }
    }

    public Collection<? extends FileObject> getItemCollection()
    {
        return mItems;
    }

    public FileObject getItem(int position)
    {
        return mItems.get(position);
    }

    public ThumbnailDisplayMode getDisplayMode()
    {
        return mViewHolderFactory.getDisplayMode();
    }

    /**
     * Linear search by equals. Returns -1 when the item is absent.
     */
    private int indexOfItem(FileObject item)
    {
        for (int i = 0; i < mItems.size(); i++)
        {
            if (mItems.get(i).equals(item))
            {
                return i;
            }
        }
        return -1;
    }

    public List<FolderObject> getSelectedFolders()
    {
        List<FolderObject> result = new ArrayList<>();
        for (Integer selectedFolderIndex : mSelectedFileOrFolders)
        {
            result.add((FolderObject) mItems.get(selectedFolderIndex));
        }
        return result;
    }

    public List<FileObject> getSelectedFiles()
    {
        List<FileObject> result = new ArrayList<>();
        for (Integer selectedFolderIndex : mSelectedFileOrFolders)
        {
            result.add(mItems.get(selectedFolderIndex));
        }
        return result;
    }

    public List<ProjectObject> getSelectedProjects()
    {
        List<ProjectObject> result = new ArrayList<>();
        for (Integer selectedProjectIndex : mSelectedProjects)
        {
            result.add((ProjectObject) mItems.get(selectedProjectIndex));
        }
        return result;
    }

    private boolean isFolder(FileObject item)
    {
        return item instanceof FolderObject;
    }

    private boolean isProject(FileObject item)
    {
        return item instanceof ProjectObject;
    }

    @Override
    public void addItems(Collection<? extends FileObject> items)
    {
        if (items == null)
        {
            return;
        }
        for (FileObject item : items)
        {
            // An item that equals an existing row refreshes that row instead of being inserted a
            // second time.
            int index = indexOfItem(item);
            if (index >= 0)
            {
                // Already in the list - clear its cached thumbnail and refresh it
                CoilUtility.clearCache(mImageLoader, mItems.get(index).getPath());
                notifyItemChanged(index);
            } else
            {
                // Item didn't exist in the list - add it to the front
                mItems.add(0, item);
                // Each new item is inserted at position 0, so a batch of [A, B] ends up as [B, A]
                // at the front.
                notifyItemInserted(0);
            }
        }
    }

    @Override
    public void updateItem(FileObject item)
    {
        int index = indexOfItem(item);
        if (index >= 0)
        {
            mItems.set(index, item);
            CoilUtility.clearCache(mImageLoader, mItems.get(index).getPath());
            notifyItemChanged(index);
        }
    }

    private void notifyItemsChanged(List<Integer> indexes, Object payload)
    {
        for (Integer index : indexes)
        {
            notifyItemChanged(index, payload);
        }
    }

    public void appendItems(List<FileObject> items)
    {
        final int startPos = getItemCount();
        // The LinkedHashSet keeps the current order and drops incoming items equal to ones already
        // present. For example, [A, B] plus [B, C] gives [A, B, C], with startPos 2 and one
        // inserted row.
        Collection<FileObject> mergedItems = new LinkedHashSet<>(mItems);
        mergedItems.addAll(items);
        mItems.clear();
        mItems.addAll(mergedItems);
        // items already present are not appended again
        notifyItemRangeInserted(startPos, mItems.size() - startPos);
    }

    @Override
    public void setItems(Collection<? extends FileObject> items)
    {
        if (items != null)
        {
            // Duplicates by equals are removed and first-seen order is kept before diffing.
            final List<? extends FileObject> newList = new ArrayList<>(new LinkedHashSet<>(items));
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback()
            {

                @Override
                public int getOldListSize()
                {
                    return mItems.size();
                }

                @Override
                public int getNewListSize()
                {
                    return newList.size();
                }

                // same name and path
                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
                {
                    FileObject oldItem = mItems.get(oldItemPosition);
                    FileObject newItem = newList.get(newItemPosition);
                    // Identity means the same name and path. areContentsTheSame then uses full
                    // equals to decide whether a matched row needs rebinding.
                    return Objects.equals(oldItem.getName(), newItem.getName())
                            && Objects.equals(oldItem.getPath(), newItem.getPath());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
                {
                    FileObject oldItem = mItems.get(oldItemPosition);
                    FileObject newItem = newList.get(newItemPosition);

                    return oldItem.equals(newItem);
                }
            });

            // The list is swapped before dispatch, so any rebind that follows the dispatched
            // notifications reads the new items.
            mItems = (List<FileObject>) newList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final FileObject item = mItems.get(position);
        holder.rebind(item, mImageLoader);
        // The drag highlight shows only when highlighting is on and the item is among the marked
        // items.
        holder.setDragging(mHighligtSelected && mMarkedItems.contains(item));
        // With multi-select on, a full bind marks the row from the project positions. Otherwise
        // the row is shown unselected.
        if (mIsMultiSelectEnabled)
        {
            holder.setSelected(mSelectedProjects.contains(position));
        } else
        {
            holder.setSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, List<Object> payloads)
    {
        onBindViewHolder(viewHolder, position);
        final FileObject item = mItems.get(position);
        // A selection payload adds a bindSelection pass after the full bind. With multi-select on,
        // it uses the folder positions; otherwise it uses either list.
        if (!payloads.isEmpty() && payloads.contains(SELECTION_CHANGED_PAYLOAD))
        {
            if (mIsMultiSelectEnabled)
            {
                viewHolder.bindSelection(item, mSelectedFileOrFolders.contains(position));
            } else
            {
                final boolean isSelected = mSelectedProjects.contains(position) || mSelectedFileOrFolders.contains(position);
                viewHolder.bindSelection(item, isSelected);
            }
        }
    }

    @Override
    public void refresh()
    {
        // Resetting only turns multi-select off. The items and selection lists are left unchanged.
        setMultiSelectEnabled(false);
    }

    // view types: 0 - project, 10 - folder, 13 - main folder, 3 - other file
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewHolder viewHolder = null;

        // The type codes come from getItemViewType. Any other code leaves viewHolder null, and
        // that null is returned.
        if (viewType == 0)
        {
            viewHolder = mViewHolderFactory.createProjectViewHolder(parent, mProjectClickListener);
        } else if (viewType == 10)
        {
            viewHolder = mViewHolderFactory.createFolderViewHolder(parent, mFolderClickListener);
        } else if (viewType == 3)
        {
            viewHolder = mViewHolderFactory.createFileViewHolder(parent, mFileClickListener);
        } else if (viewType == 13)
        {
            // Main-folder rows get both the folder listener and the main-folder listener.
            viewHolder = mViewHolderFactory.createFileViewHolderWithListener(parent, mFolderClickListener, mMainFolderClickListener);
        }

        if (null != viewHolder)
        {
            // Every created holder gets the same context-menu listener.
            viewHolder.setContextClickListener(mContextMenuClickListener);
        }

        return viewHolder;
    }

    public void refreshItem(FileObject updatedFile)
    {
        final int index = indexOfItem(updatedFile);
        notifyItemChanged(index);
    }

    public void truncateItems(int fromIndex)
    {
        // A negative start is clamped to 0. For example, 10 items with fromIndex 7 removes 3 rows,
        // reported as the range (7, 3).
        fromIndex = Math.max(fromIndex, 0);
        final int itemsSize = getItemCount();
        final int removeItemsCount = itemsSize - fromIndex;
        // Check if anything needs to be removed
        if (itemsSize > fromIndex)
        {
            // Selection positions at or past fromIndex are dropped along with the items.
            removePositionsFrom(mSelectedProjects, fromIndex);
            removePositionsFrom(mSelectedFileOrFolders, fromIndex);
            // Clearing the subList removes the tail from mItems in place.
            mItems.subList(fromIndex, mItems.size()).clear();
            notifyItemRangeRemoved(fromIndex, removeItemsCount);
        }
    }

    private static void removePositionsFrom(List<Integer> positions, int fromIndex)
    {
        // The loop runs backwards so that removing an entry does not shift the entries not yet
        // checked. For example, [2, 5, 7] with fromIndex 5 becomes [2].
        for (int i = positions.size() - 1; i >= 0; i--)
        {
            if (positions.get(i) >= fromIndex)
            {
                positions.remove(i);
            }
        }
    }

    public void selectAll()
    {
        for (int i = 0; i < mItems.size(); i++)
        {
            // Because allowUnselect is false, rows that are already selected stay selected, and
            // only newly selected rows are notified.
            updateSelection(i, false, true);
        }
    }

    public void updateSelection(int position, boolean allowUnselect, boolean fireNotifications)
    {
        // Items that are neither folders nor projects are ignored, so plain files never enter a
        // selection list.
        FileObject item = this.getItem(position);
        if (isFolder(item))
        {
            updateFolderSelection(position, allowUnselect, fireNotifications);
        } else if (isProject(item))
        {
            updateProjectSelection(position, allowUnselect, fireNotifications);
        }
    }

    protected void updateProjectSelection(int position, boolean allowUnselect, boolean fireNotifications)
    {
        // Adds the position if it is absent. If it is present, it is removed only when
        // allowUnselect is true, so the same call toggles the row or only selects it.
        if (!mSelectedProjects.contains(position))
        {
            mSelectedProjects.add(position);
            if (fireNotifications)
            {
                notifyItemChanged(position, SELECTION_CHANGED_PAYLOAD);
            }
        } else
        {
            if (allowUnselect)
            {
                // The cast selects List.remove(Object), so the value is removed rather than the
                // element at that index.
                mSelectedProjects.remove((Integer) position);
                if (fireNotifications)
                {
                    notifyItemChanged(position, SELECTION_CHANGED_PAYLOAD);
                }
            }
        }
    }

    public void updateFolderSelection(int position, boolean allowUnselect, boolean fireNotifications)
    {
        if (!mSelectedFileOrFolders.contains(position))
        {
            mSelectedFileOrFolders.add(position);
            if (fireNotifications)
            {
                notifyItemChanged(position, SELECTION_CHANGED_PAYLOAD);
            }
        } else
        {
            if (allowUnselect)
            {
                mSelectedFileOrFolders.remove((Integer) position);
                if (fireNotifications)
                {
                    notifyItemChanged(position, SELECTION_CHANGED_PAYLOAD);
                }
            }
        }
    }

    public void selectItems(List<FileObject> fileObjectsToSelect)
    {
        for (FileObject item : fileObjectsToSelect)
        {
            // Positions are looked up by equals. Items not in the list are skipped, and each
            // matched row is notified with the selection payload.
            if (mItems.contains(item))
            {
                final int indexOfItem = mItems.indexOf(item);
                if (item instanceof FolderObject)
                {
                    mSelectedFileOrFolders.add(indexOfItem);
                } else if (item instanceof ProjectObject)
                {
                    mSelectedProjects.add(indexOfItem);
                }
                notifyItemChanged(indexOfItem, SELECTION_CHANGED_PAYLOAD);
            }
        }
    }

    public void setFolderClickListener(ThumbnailClickListener folderClickListener)
    {
        mFolderClickListener = folderClickListener;
    }

    public void setDisplayMode(ThumbnailDisplayMode displayMode, boolean fireNotification)
    {
        // Setting the current mode again does nothing. The holders are rebound only when the mode
        // changes and fireNotification is true.
        if (getDisplayMode() != displayMode)
        {
            mViewHolderFactory.setDisplayMode(displayMode);
            if (fireNotification)
            {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the item's hashCode, so equal items keep the same id across list updates.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position)
    {
        final FileObject item = mItems.get(position);

        // The project check runs first, so an item matching both checks gets the project type 0.
        // Folders that also implement IDirectoryLoader.IMainFolder get 13, other folders 10, and
        // everything else 3.
        if (isProject(item))
        {
            return 0;
        } else if (isFolder(item))
        {
            // Differentiate between main folders and sub folders
            if (item instanceof IDirectoryLoader.IMainFolder)
            {
                return 13;
            } else
            {
                return 10;
            }

        } else
        {
            return 3;
        }
    }

    public void setItemClickListener(ThumbnailClickListener projectClickListener)
    {
        mProjectClickListener = projectClickListener;
    }

    private void setMultiSelectEnabled(boolean enabled)
    {
        if (mIsMultiSelectEnabled != enabled)
        {
            mIsMultiSelectEnabled = enabled;
        }
    }

    public void setThumbnailLabelsVisible(boolean visible)
    {
        // The visibility flag goes to the factory's setSelectable. All rows are rebound only when
        // there is at least one item.
        mViewHolderFactory.setSelectable(visible);
        if (!mItems.isEmpty())
        {
            notifyDataSetChanged();
        }
    }
}
