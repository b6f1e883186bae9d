/*
 * Grid and detailed-list holder for projects that adds a recording duration, a date line and a
 * display copy of itself. bindData sizes the thumbnail and loads it through the parent class, then
 * fills in the duration and date. It also stores the project and image loader so that inflate can
 * rebuild the same content in a fresh holder later. The activated flag on the duration view
 * records whether a duration is shown, and onAttached reads it back.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import coil3.ImageLoader;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.draganddrop.adapters.IDragAndDropViewHolder;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.utility.TimeUtility;

import java.util.Date;

class ProjectViewHolder extends FileViewHolderGrid<ProjectObject>
{
    public final TextView durationView;
    public final View durationContainer;
    public ProjectObject currentProject;
    public ImageLoader imageLoader;

    public ProjectViewHolder(LayoutInflater layoutInflater, ViewGroup parent, ThumbnailClickListener clickListener, ViewHolderConfig config)
    {
        super(layoutInflater, parent, clickListener, config);
        durationView = itemView.findViewById(R.id.xi);
        durationContainer = itemView.findViewById(R.id.yi);
    }

    @Override
    public void onAttached()
    {
       // super.onAttached replays the stored selection through setSelectedState, which here also
       // selects the name and date text. The container is re-shown only when the last bind
       // activated the duration view; it is never hidden here.
       super.onAttached();
       durationView.setVisibility(View.VISIBLE);
       if (durationContainer != null && durationView.isActivated()) {
           durationContainer.setVisibility(View.VISIBLE);
       }
    }

    @Override
    public void bindData(ProjectObject object, ImageLoader imageLoader)
    {
        // The size is set before super.bindData starts the thumbnail load, using the width and
        // height the parent class holds.
        ViewGroup.LayoutParams layoutParams = thumbnailView.getLayoutParams();
        layoutParams.width = thumbnailWidthPx;
        layoutParams.height = thumbnailHeightPx;
        thumbnailView.setLayoutParams(layoutParams);

        super.bindData(object, imageLoader);
        currentProject = object;
        this.imageLoader = imageLoader;

        long videoDurationMillis = object.getRectimemillis();
        // The duration is shown only for recordings of at least one second
        boolean hasContent = videoDurationMillis >= 1000;
        if (hasContent)
        {
            // Whole seconds, truncated: 65400 ms passes 65, and 1999 ms passes 1.
            durationView.setText(TimeUtility.formatTimeCompact((int)(videoDurationMillis / 1000)));
            if(durationContainer!= null)
                durationContainer.setVisibility(View.VISIBLE);
        } else
        {
            durationView.setText("");
            if(durationContainer!= null){
                durationContainer.setVisibility(View.GONE);
            }
        }
        durationView.setActivated(hasContent);

        Date date = object.getTimestamp();
        if (date != null) {
            detailText.setText(TimeUtility.formatDate(date));
        } else {
            detailText.setText("");
        }

    }
    
    @Override
    public void setSelectedState(boolean selected)
    {
        super.setSelectedState(selected);
        if (nameView != null)
        {
            nameView.setSelected(selected);
        }
        if (detailText != null)
        {
            detailText.setSelected(selected);
        }
    }

    @Override
    public IDragAndDropViewHolder inflate(LayoutInflater inflater, ViewGroup parent)
    {
        // Needs bindData to have run first, since currentProject and imageLoader come from it. The
        // copy gets a null click listener, and the listeners the ViewHolder constructor installed
        // are removed, so it only displays.
        ProjectViewHolder viewHolder = new ProjectViewHolder(inflater, parent, null, config);
        viewHolder.durationView.setText(durationView.getText());
        viewHolder.detailText.setText(detailText.getText());
        viewHolder.nameView.setText(nameView.getText());
        loadThumbnail(currentProject, imageLoader, viewHolder.thumbnailView);
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.itemView.setOnLongClickListener(null);
        return viewHolder;
    }

    @Override
    public int getDetailLayoutId()
    {
        return R.layout.e2;
    }
}
