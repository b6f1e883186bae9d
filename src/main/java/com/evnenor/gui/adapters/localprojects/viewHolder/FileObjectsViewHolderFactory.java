/*
 * Builds the RecyclerView holders for file, folder and project items according to the current
 * display mode, along with the layout configs they are built with. Callers set displayMode and
 * selectable first; both are read at each create call, so a change affects only holders made
 * afterwards. Each create method picks a holder class and config by mode. For a mode it does not
 * handle, it calls CrashTrigger.crash with a message and returns null if that call returns. File
 * holders exist only for DETAILED_GRID, while folder and project holders cover all three modes.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;

import unnamed.CrashTrigger;

public class FileObjectsViewHolderFactory
{
    /**
     * Starts as DETAILED_GRID, the only mode that every create method accepts.
     */
    public ThumbnailDisplayMode displayMode = ThumbnailDisplayMode.DETAILED_GRID;
    /**
     * Copied into each config built below, so it must be set before holders are created.
     */
    public boolean selectable = true;

    public ViewHolder createFileViewHolder(ViewGroup group, ThumbnailClickListener clickListener)
    {
        if (displayMode == ThumbnailDisplayMode.DETAILED_GRID)
        {
            return new FileViewHolderGrid<>(LayoutInflater.from(group.getContext()),
                            group,
                            clickListener,
                            createFileConfig());
        }
        CrashTrigger.crash("Wrong view holder mode");
        return null;
    }

    /**
     * Same grid holder as createFileViewHolder, plus the background drawable R.drawable.P1 and a
     * second listener that ViewHolder.onContextAction calls.
     */
    public ViewHolder createFileViewHolderWithListener(ViewGroup group, ThumbnailClickListener clickListener, ThumbnailClickListener actionListener)
    {
        if (displayMode == ThumbnailDisplayMode.DETAILED_GRID)
        {
            FileViewHolderGrid viewHolder = new FileViewHolderGrid<>(LayoutInflater.from(group.getContext()),
                            group,
                            clickListener,
                            createFileConfig());
            // FileViewHolderGrid keeps only positive ids and applies the kept one on every
            // bindData.
            viewHolder.setBackgroundResId(R.drawable.P1);
            viewHolder.setActionListener(actionListener);
            return viewHolder;
        } else
        {
            CrashTrigger.crash("Wrong view holder mode");
            return null;
        }
    }

    /**
     * LIST uses the plain list holder, which takes no config. DETAILED_GRID and DETAILED_LIST
     * share FolderViewHolderGrid and differ only in the config; DETAILED_LIST gets layout H2 with
     * detail layout L3.
     */
    public ViewHolder createFolderViewHolder(ViewGroup group, ThumbnailClickListener clickListener) {
        ThumbnailDisplayMode displayMode = this.displayMode;
        if (displayMode == ThumbnailDisplayMode.DETAILED_GRID)
        {
            return new FolderViewHolderGrid(LayoutInflater.from(group.getContext()),
                            group,
                            clickListener,
                            createFolderConfig());
        } else if (displayMode == ThumbnailDisplayMode.LIST)
        {
            return new FolderViewHolderList(LayoutInflater.from(group.getContext()),
                            group,
                            clickListener);
        } else if (displayMode == ThumbnailDisplayMode.DETAILED_LIST)
        {
            return new FolderViewHolderGrid(LayoutInflater.from(group.getContext()),
                            group,
                            clickListener,
                            createDetailedFolderConfig());
        }
        CrashTrigger.crash("Wrong view holder mode");
        return null;
    }

    /**
     * DETAILED_GRID reuses the file config, DETAILED_LIST uses the project config, and LIST uses
     * the list holder, which takes no config.
     */
    public ViewHolder createProjectViewHolder(ViewGroup group, ThumbnailClickListener clickListener)
    {
        ThumbnailDisplayMode displayMode = this.displayMode;
        if (displayMode == ThumbnailDisplayMode.DETAILED_GRID)
        {
            return new ProjectViewHolder(LayoutInflater.from(group.getContext()),
                                          group,
                                          clickListener,
                                          createFileConfig());
        } else if (displayMode == ThumbnailDisplayMode.DETAILED_LIST)
        {
            return new ProjectViewHolder(LayoutInflater.from(group.getContext()),
                                                     group,
                                                     clickListener,
                                                     createProjectConfig());
        } else if (displayMode == ThumbnailDisplayMode.LIST)
        {
            return new ProjectViewHolderList(LayoutInflater.from(group.getContext()),
                                             group,
                                             clickListener);
        }
        CrashTrigger.crash("Wrong view holder mode");
        return null;
    }

    /**
     * Shared by grid file holders and DETAILED_GRID project holders; selectable is read now, not
     * when the holder binds.
     */
    public final ViewHolderDetailed.ViewHolderConfig createFileConfig()
    {
        return new ViewHolderDetailed.ViewHolderConfig(R.layout.d2, R.dimen.e1, R.dimen.d1, R.dimen.R1, selectable);
    }

    public final ViewHolderDetailed.ViewHolderConfig createProjectConfig()
    {
        return new ViewHolderDetailed.ViewHolderConfig(R.layout.H2, R.dimen.N, R.dimen.M, R.dimen.R1, selectable);
    }

    public final FolderViewHolderGrid.FolderViewHolderConfig createFolderConfig()
    {
        // The -1 is the detail layout id that FolderViewHolderGrid.getDetailLayoutId returns for
        // grid folders. Layout c2 also turns on the card-check branch of bindSelection.
        return new FolderViewHolderGrid.FolderViewHolderConfig(R.layout.c2, -1, selectable);
    }

    public final FolderViewHolderGrid.FolderViewHolderConfig createDetailedFolderConfig()
    {
        // Uses the same item layout H2 as createProjectConfig, so detailed folders and projects
        // share a row layout; L3 becomes the detail layout.
        return new FolderViewHolderGrid.FolderViewHolderConfig(R.layout.H2, R.layout.L3, selectable);
    }

    public ThumbnailDisplayMode getDisplayMode()
    {
        return displayMode;
    }

    public void setDisplayMode(ThumbnailDisplayMode displayMode)
    {
        this.displayMode = displayMode;
    }

    public void setSelectable(boolean selectable)
    {
        this.selectable = selectable;
    }
}
