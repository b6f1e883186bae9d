/*
 * Shows a folder tree as a flat, indented RecyclerView list with expand, collapse and single-row
 * selection. Every wrapper lives in allFolders. rebuildVisible groups them by parent id, refreshes
 * each wrapper's flags, and walks each root depth-first, descending only into folders marked true
 * in expandedState, to fill visibleFolders, which every adapter position indexes. selectedPosition
 * is an index into visibleFolders, so any rebuild that shifts rows must find it again from a
 * folder id, as toggleExpand and prependFolder do. When the wrapper's visible flag is set and its
 * selected flag is not, a request to expand a collapsed folder goes to OnFolderExpandListener when
 * one is registered.
 */
package com.evnenor.gui.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.portal.webservice.model.DriveFolderObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDiscoverFolderAdapter extends RecyclerView.Adapter<MyDiscoverFolderAdapter.ViewHolder>
{

    /**
     * Index into visibleFolders of the highlighted row, or -1 when nothing is highlighted.
     */
    public int selectedPosition = -1;
    /**
     * Width in pixels that bind divides by 25 to size one indent step. At 0 the step falls back to
     * the minimum dimension.
     */
    public int containerWidth = 0;

    /**
     * Flat list of every known folder. Children are grouped and visited in the order they appear
     * here.
     */
    public final List<FolderHierarchyWrapper> allFolders = new ArrayList<>();
    public final List<FolderHierarchyWrapper> visibleFolders = new ArrayList<>();
    /**
     * Expansion keyed by folder id. A missing id counts as collapsed.
     */
    public final Map<Long, Boolean> expandedState = new HashMap<>();
    /**
     * Maps a collapsed folder's id to the id of the row that was selected inside it, so
     * re-expanding can put the selection back.
     */
    public final Map<Long, Long> savedParents = new HashMap<>();
    /**
     * Ids whose wrappers get their expanded flag set in updateWrapperFlags. bind dims those rows
     * and selectItem refuses them.
     */
    public List<Long> selectedIds = new ArrayList<>();

    public interface OnFolderExpandListener {
        void onFolderExpand(DriveFolderObject folder);
    }

    public OnFolderExpandListener expandListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView expandIcon;
        public final View selectArea;
        public final View indentView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per holder and reused across every rebind.
            titleView = itemView.findViewById(R.id.v9);
            expandIcon = itemView.findViewById(R.id.q9);
            indentView = itemView.findViewById(R.id.t9);
            selectArea = itemView.findViewById(R.id.xd);
            selectArea.setOnClickListener(this::onSelectClick);
            expandIcon.setOnClickListener(this::onToggleClick);
        }

        private void onSelectClick(View v) {
            // NO_POSITION is returned while the row is being removed or rebuilt, and that click is
            // ignored.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                selectItem(position);
            }
        }

        public final void onToggleClick(View v) {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                toggleExpand(position);
            }
        }

        public void bind(@NonNull FolderHierarchyWrapper wrapper) {
            titleView.setText(wrapper.getFolderName());

            Resources resources = itemView.getResources();
            int minIndent = resources.getDimensionPixelSize(R.dimen.k0);
            int maxIndent = resources.getDimensionPixelSize(R.dimen.j0);
            // Indent step is containerWidth / 25 clamped between the two dimensions. For example,
            // if k0 were 24 px and j0 32 px, a width of 1000 gives 40, clamped to 32, and a
            // level-2 row gets a 64 px spacer.
            int calculatedIndent = containerWidth / 25;
            int itemIndentSize = Math.min(Math.max(minIndent, calculatedIndent), maxIndent);

            ViewGroup.LayoutParams params = indentView.getLayoutParams();
            params.width = wrapper.getLevel() * itemIndentSize;
            indentView.setLayoutParams(params);

            // The wrapper's visible flag decides whether the expand icon shows. updateWrapperFlags
            // sets it from whether the folder has children.
            boolean hasChildren = wrapper.isVisible();
            boolean isExpanded = Boolean.TRUE.equals(expandedState.get(wrapper.getFolderId()));

            if (hasChildren) {
                expandIcon.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(isExpanded ? R.drawable.b : R.drawable.c);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so titles at the same level
                // stay aligned.
                expandIcon.setVisibility(View.INVISIBLE);
            }

            // Rows whose expanded flag is set are drawn at half opacity, with both click targets
            // disabled.
            setActionsEnabled(!wrapper.isExpanded());
            itemView.setSelected(getBindingAdapterPosition() == selectedPosition);
        }

        public final void setActionsEnabled(boolean enabled) {
            selectArea.setEnabled(enabled);
            expandIcon.setEnabled(enabled);
            itemView.setAlpha(enabled ? 1.0f : 0.5f);
        }
        
        public void setItemSelected(boolean selected) {
            itemView.setSelected(selected);
        }
    }

    public void setContainerWidth(int width) {
        this.containerWidth = width;
    }

    public void setFolders(@Nullable List<DriveFolderObject> folders, @Nullable DriveFolderObject currentFolder, @Nullable List<Long> selectedIds) {
        // With no current folder or no id list the call changes nothing, not even allFolders.
        if (currentFolder == null || selectedIds == null) return;
        
        this.selectedIds = selectedIds;

        // New wrappers are appended, not swapped in, so earlier contents of allFolders stay unless
        // setRootFolder cleared them.
        if (folders != null) {
            for (DriveFolderObject dto : folders) {
                allFolders.add(new FolderHierarchyWrapper(dto));
            }
        }

        // The current folder gets its selected flag only when it has a parent.
        if (currentFolder.getParentId() != null) {
            markCurrent(currentFolder.getId());
        }

        rebuildVisible();
    }
    
    /**
     * Resets the tree to the single given folder but does not rebuild visibleFolders or notify. A
     * later rebuildVisible is needed to show it.
     */
    public void setRootFolder(@NonNull DriveFolderObject rootFolder) {
        allFolders.clear();
        allFolders.add(new FolderHierarchyWrapper(rootFolder));
    }

    public final void rebuildVisible() {
        visibleFolders.clear();
        
        // One pass builds a parent-id to children map, so the depth-first walk below does not
        // rescan allFolders at each level.
        final Map<Long, List<FolderHierarchyWrapper>> childrenMap = new HashMap<>();
        for (FolderHierarchyWrapper folder : allFolders) {
            Long parentId = folder.getParentFolderId();
            if (parentId != null) {
                childrenMap.computeIfAbsent(parentId, k -> new ArrayList<>()).add(folder);
            }
        }
        
        allFolders.forEach(folder -> updateWrapperFlags(childrenMap, folder));
        
        // Folders with a null parent id are the roots, each starting at level 0.
        allFolders.stream()
            .filter(folder -> folder.getParentFolderId() == null)
            .forEach(root -> addRootBranch(childrenMap, root));
        
        // A full refresh is needed because any number of rows can appear, vanish or change level.
        notifyDataSetChanged();
    }

    public final void updateWrapperFlags(Map<Long, List<FolderHierarchyWrapper>> map, FolderHierarchyWrapper folder) {
        // Only the wrapper with the selected flag has its visible flag recomputed: true exactly
        // when some folder lists it as parent.
        if (folder.isSelected()) {
            boolean isInMap = map.containsKey(folder.getFolderId());
            folder.setVisible(isInMap);
        }
        // Every wrapper's expanded flag is reset here, so a change to selectedIds shows up on the
        // next rebuild.
        folder.setExpanded(selectedIds.contains(folder.getFolderId()));
    }
    
    public final void addRootBranch(Map<Long, List<FolderHierarchyWrapper>> map, FolderHierarchyWrapper root) {
        addVisible(root, map, 0);
    }

    /**
     * Depth-first: a folder is added before its children, so with root R expanded and child A
     * expanded the order is R(0), A(1), A's children(2), then R's later children(1).
     */
    public final void addVisible(FolderHierarchyWrapper folder, Map<Long, List<FolderHierarchyWrapper>> childrenMap, int level) {
        folder.setLevel(level);
        visibleFolders.add(folder);

        Boolean expanded = expandedState.get(folder.getFolderId());
        if (Boolean.TRUE.equals(expanded)) {
            List<FolderHierarchyWrapper> children = childrenMap.get(folder.getFolderId());
            if (children != null) {
                for (FolderHierarchyWrapper child : children) {
                    addVisible(child, childrenMap, level + 1);
                }
            }
        }
    }

    public void markCurrent(@NonNull Long id) {
        for (FolderHierarchyWrapper f : allFolders) {
            // Only the first matching wrapper is flagged. Any other wrapper keeps its current
            // flag.
            if (f.getFolderId() == id) {
                f.setSelected(true);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(visibleFolders.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull java.util.List<Object> payloads) {
        // A "selection_change" payload comes from selectItem. Only the highlight is refreshed, and
        // savedParents is cleared, so a selection remembered by toggleExpand is dropped once
        // another row is picked.
        if (!payloads.isEmpty() && payloads.contains("selection_change")) {
            savedParents.clear();
            holder.setItemSelected(position == selectedPosition);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return visibleFolders.size();
    }

    @Override
    public long getItemId(int position) {
        // The folder id serves as the row's item id.
        FolderHierarchyWrapper folder = visibleFolders.get(position);
        return folder.getFolderId();
    }

    public void toggleExpand(int position) {
        FolderHierarchyWrapper folder = visibleFolders.get(position);
        Long id = folder.getFolderId();

        // A missing entry in expandedState counts as collapsed.
        boolean isExpanded = Boolean.TRUE.equals(expandedState.get(id));
        // When the wrapper is collapsed, has its visible flag set and lacks the selected flag, the
        // listener takes over and nothing changes locally. Without a listener the folder is
        // expanded here.
        if (!isExpanded && folder.isVisible() && !folder.isSelected()) {
            if (expandListener != null) {
                expandListener.onFolderExpand(folder.getFolder());
                return;
            }
        }

        // Captured before the rebuild because selectedPosition stops matching rows once they
        // shift.
        Long previousSelectedId = null;
        if (selectedPosition >= 0 && selectedPosition < visibleFolders.size()) {
            previousSelectedId = visibleFolders.get(selectedPosition).getFolderId();
        }
        
        // True when collapsing a folder whose descendant is selected, or when re-expanding the
        // selected folder that has a remembered descendant. For example, rows [R, A, A1, B] with
        // A1 selected: collapsing A stores A→A1 and selects A at index 1. Rows become [R, A, B].
        // Expanding A again restores A1 at index 2.
        final boolean isSelectedInThisSubtree = previousSelectedId != null && 
                ((isExpanded && isDescendantOf(previousSelectedId, id)) || 
                (previousSelectedId.equals(id) && !isExpanded && savedParents.containsKey(id)));

        // Collapsing over the selection moves it onto the collapsed folder and remembers the old one
        if (isSelectedInThisSubtree && isExpanded) {
            savedParents.put(id, previousSelectedId);
            // The collapsed folder keeps its index because its children come after it.
            selectedPosition = position;
        }

        expandedState.put(id, !isExpanded);
        rebuildVisible();

        if (!isExpanded && isSelectedInThisSubtree) {
            Long targetParentId = savedParents.get(id);
            if (targetParentId != null) {
                selectedPosition = indexOfVisible(targetParentId);
            }
        } else if (!isSelectedInThisSubtree && selectedPosition >= 0) {
            selectedPosition = indexOfVisible(previousSelectedId);
        }

        notifyDataSetChanged();
    }

    /**
     * Walks upward through parent ids by recursion. Returns true as soon as an ancestor equals
     * parentId, and false when a root or an unknown id ends the chain.
     */
    public final boolean isDescendantOf(Long childId, Long parentId) {
        for (FolderHierarchyWrapper f : allFolders) {
            if (f.getFolderId() == childId) {
                Long fParent = f.getParentFolderId();
                if (fParent != null && fParent.equals(parentId)) {
                    return true;
                }
                if (fParent != null) {
                    return isDescendantOf(fParent, parentId);
                }
            }
        }
        return false;
    }


    /**
     * Linear search over the rendered rows. Returns -1 for folders hidden under a collapsed
     * ancestor.
     */
    public final int indexOfVisible(Long id) {
        for (int i = 0; i < visibleFolders.size(); i++) {
            FolderHierarchyWrapper f = visibleFolders.get(i);
            if (f.getFolderId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void expandFolder(Long targetFolderId) {
        // Only a folder that is already on screen can be expanded this way.
        int parentIndex = indexOfVisible(targetFolderId);
        if (parentIndex >= 0) {
            expandedState.put(targetFolderId, true);
            rebuildVisible();
            notifyDataSetChanged();
        }
    }

    /**
     * Reads the same flag bind uses to show the expand icon.
     */
    public boolean isExpandableAt(int position) {
        return visibleFolders.get(position).isVisible();
    }

    @NonNull
    public FolderHierarchyWrapper getVisibleItem(int position) {
        return visibleFolders.get(position);
    }

    public void setOnFolderExpandListener(@NonNull OnFolderExpandListener listener) {
        this.expandListener = listener;
    }

    @Nullable
    public FolderHierarchyWrapper findFolder(Long folderId) {
        for (FolderHierarchyWrapper folder : allFolders) {
            if (folder.getFolderId() == folderId) {
                return folder;
            }
        }
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectItem(int position) {
        // Rows whose expanded flag is set cannot be selected. An out-of-range position skips this
        // check, so selectItem(-1) clears the highlight.
        if (position >= 0 && position < visibleFolders.size()) {
            FolderHierarchyWrapper folder = visibleFolders.get(position);
            if (folder.isExpanded()) {
                return;
            }
        }

        if (selectedPosition != position) {
            int previousSelectedPosition = selectedPosition;
            selectedPosition = position;

            if (previousSelectedPosition >= 0 && previousSelectedPosition < visibleFolders.size()) {
                // The payload makes onBindViewHolder refresh only the highlight on the old and new
                // rows instead of doing a full bind.
                notifyItemChanged(previousSelectedPosition, "selection_change");
            }

            if (selectedPosition >= 0 && selectedPosition < visibleFolders.size()) {
                notifyItemChanged(selectedPosition, "selection_change");
            }

        }
    }

    public void prependFolder(@NonNull DriveFolderObject newFolder)
    {
        // Selection is saved by id because inserting a folder and rebuilding can move the selected
        // row.
        Long previouslySelectedId = null;
        if (selectedPosition >= 0 && selectedPosition < visibleFolders.size()) {
            previouslySelectedId = visibleFolders.get(selectedPosition).getFolderId();
        }
        
        if (!allFolders.isEmpty()) {
            // Placing the folder first in allFolders makes it the first child under its parent.
            // Nothing is inserted while allFolders is empty.
            allFolders.add(0, new FolderHierarchyWrapper(newFolder));
        }

        // The parent is forced open so the new folder is visible after the rebuild.
        expandedState.put(newFolder.getParentId(), true);
        rebuildVisible();

        selectedPosition = -1;
        if (previouslySelectedId != null) {
            selectedPosition = indexOfVisible(previouslySelectedId);
        }

        notifyDataSetChanged();
    }
}
