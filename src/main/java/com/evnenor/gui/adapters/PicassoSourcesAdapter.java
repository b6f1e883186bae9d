/*
 * Turns a list of grid elements into grid cells or list rows for an AdapterView, loading file
 * previews through one Picasso instance that every adapter shares. getView reuses or inflates a
 * row, then fills it along one of two paths chosen by elementType. File elements get a
 * Picasso-loaded image, download and exists markers, and a progress bar. Thumbnail elements get a
 * resource or drawable icon that is enabled only when its source type fits exportType. Callers
 * supply data with setElements and mark items in progress by adding them to pendingElements, and
 * membership in that list decides which rows show progress.
 */
package com.evnenor.gui.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.adapters.exportgrid.GridElement;
import com.evnenor.gui.adapters.exportgrid.ThumbnailElement;
import com.evnenor.utility.files.ThumbnailTransform;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import focus.ElementFocusListener;
import hover.ElementHoverListener;

public class PicassoSourcesAdapter<T extends GridElement>  extends BaseAdapter {
    public final Context context;

    public final ArrayList<T> elements;
    /**
     * Raw list of file elements whose rows show a progress bar. getView matches it against each
     * element both by equals and by isSameAs, and removes an element once it is a directory.
     */
    public final ArrayList pendingElements;



    public final int textColor;

    /**
     * Static, so the first adapter constructed builds it with its own context and every later
     * adapter reuses it.
     */
    public static Picasso picasso;
    public boolean gridMode = true;
    public final GridElementType elementType;

    public final LinearLayout.LayoutParams iconLayoutParams;
    /**
     * Captured from the first getView call and not replaced afterwards.
     */
    public ViewGroup parentView;
    public ExportType exportType;

    public PicassoSourcesAdapter(Context context, GridElementType elementType) {

        this.context = context;
        this.elementType = elementType;

        iconLayoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.sources_icon_width),
                                                        context.getResources().getDimensionPixelSize(R.dimen.sources_icon_height));
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        this.elements = new ArrayList<>();
        this.pendingElements = new ArrayList();
        this.textColor = 0xFFFFFFFF;

        if (picasso == null) {

            Picasso.Builder builder = new Picasso.Builder(context);

            // Picasso's LruCache takes its limit in bytes, so decoded images are kept in memory up
            // to 30,000,000 bytes.
            builder.memoryCache(new LruCache(30000000));
            picasso = builder.build();
        }
    }

    public final void setElements(List<T> elements) {

        // The final list is refilled in place. Nothing notifies observers, so a visible
        // AdapterView redraws only after notifyDataSetChanged. A null argument throws from addAll
        // after the old contents have already been cleared.
        this.elements.clear();
        this.elements.addAll(elements);
    }

    @Override
    public final int getCount() {

        return this.elements == null ? 0 : this.elements.size();
    }

    @Override
    public final Object getItem(int position) {

        return this.elements == null ? null : this.elements.get(position);
    }

    @Override
    public final long getItemId(int position) {

        // Ids are plain positions, so they are not stable when setElements reorders or replaces
        // the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<T> elements = this.elements;
        View view;

        if (convertView == null) {

            // A view is inflated only when there is none to recycle, and the layout used follows
            // gridMode at that moment.
            view = View.inflate(this.context,  gridMode ? R.layout.grid_file_element :
                                                R.layout.list_file_element, null);
            // In list mode the separator under the last row is hidden, and this visibility is set
            // only when the row is first inflated.
            if(!gridMode) {
                if(position == elements.size()-1) {
                    view.findViewById(R.id.source_element_separator).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.source_element_separator).setVisibility(View.VISIBLE);
                }
            }
        } else
            view = convertView;


        if (parentView == null) parentView = parent;

        ImageView ivIcon = view.findViewById(R.id.grid_file_img);
        // Every bind resets the icon to one shared size read from dimens, centred in its slot.
        ivIcon.setLayoutParams(this.iconLayoutParams);
        ivIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        TextView tvText = view.findViewById(R.id.grid_file_tv);
        if (this.textColor != -1)
            tvText.setTextColor(this.textColor);

        tvText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        if (this.elementType != GridElementType.THUMBNAIL) {

            // Any elementType other than THUMBNAIL assumes each element is a FileElement, so any
            // other subclass throws ClassCastException here.
            FileElement element = ((FileElement)(elements.get(position)));
            ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RequestCreator r;
            // Sources are tried in this order: an in-memory thumbnail bitmap, then name as a URL
            // or file path, then nothing. The last two use element.dataType.order as the
            // placeholder resource.
            if(element.thumbnail != null) {
                // Request without a source, only the placeholder is shown
                r = picasso.load((File) null);
                r.placeholder(new BitmapDrawable(this.context.getResources(), element.thumbnail));
            } else if (element.name != null) {
                // Names that start with http or https load as URLs, and any other name is treated
                // as a local file path.
                if(element.name.startsWith("http") || element.name.startsWith("https")) {
                    r = picasso.load(element.name);
                } else
                    r = picasso.load(new File(element.name));

                r.placeholder(element.dataType.order);

            } else {
                r = picasso.load((File) null);
                r.placeholder(element.dataType.order);
            }

            // Every file preview is scaled and cropped to 160 by 120 pixels before
            // ThumbnailTransform runs, then delivered into the icon.
            r.resize(160,120)
                    .centerCrop()
                    .transform(new ThumbnailTransform())
                    .into(ivIcon);



            BaseProgressIndicator progress = view.findViewById(R.id.grid_item_progress);
            // Posted so the sizer runs after the icon has been laid out and its width is known.
            ivIcon.post(new ProgressIndicatorSizer(ivIcon, progress));

            // The label comes from dataType.name and not element.name, so every row of the same
            // data type shows the same text.
            String filename = element.dataType.name;

            tvText.setText(filename);
            view.setContentDescription(filename);

            // Directory elements show the downloaded marker, are drawn as selected and leave the
            // pending list. Other elements clear the downloaded marker and the selected state.
            if(element.directory) {
                view.findViewById(R.id.grid_downloaded).setVisibility(View.VISIBLE);
                view.findViewById(R.id.grid_file_img).setSelected(true);
                view.findViewById(R.id.grid_already_exists).setVisibility(View.GONE);
                view.findViewById(R.id.grid_item_progress).setVisibility(View.GONE);
                pendingElements.remove(element);
            } else {

                // sortOrder also drives the progress value below, and only the exact value 100
                // shows the already-exists marker.
                if(element.sortOrder != null && element.sortOrder == 100)
                {
                    view.findViewById(R.id.grid_already_exists).setVisibility(View.VISIBLE);
                }
                else {
                    view.findViewById(R.id.grid_already_exists).setVisibility(View.GONE);
                }
                view.findViewById(R.id.grid_downloaded).setVisibility(View.GONE);
                view.findViewById(R.id.grid_item_progress).setVisibility(View.GONE);
                view.findViewById(R.id.grid_file_img).setSelected(false);
            }

            boolean isContains = false;
            // Finds pending entries that are different objects but isSameAs this element, which
            // contains alone would miss unless equals agrees.
            for (int i = 0; i < pendingElements.size(); i++) {
                if(element.isSameAs((FileElement)pendingElements.get(i))) {
                    isContains = true;
                    break;
                }
            }

            if(pendingElements.contains(element) || isContains ) {
                progress.setVisibility(View.VISIBLE);
                // With no sortOrder the bar resets to 0 without animation. Otherwise it animates
                // to sortOrder, so a sortOrder of 40 moves the bar to 40.
                if (element.sortOrder == null) {
                    progress.setProgressCompat(0, false);
                } else {
                    progress.setProgressCompat(element.sortOrder, true);
                }
            }
            else {
                view.findViewById(R.id.grid_item_progress).setVisibility(View.GONE);
            }
        } else {
            ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ThumbnailElement thumbElement = (ThumbnailElement)(elements.get(position));

            // A positive id is a drawable resource and wins over the icon. Likewise a positive badge
            // count is a string resource and wins over the label below.
            if(thumbElement.id > 0)
                ivIcon.setImageResource(thumbElement.id);
            else
                ivIcon.setImageDrawable(thumbElement.icon);

            // With no exportType the icon's enabled state is left unchanged, so a recycled view
            // keeps the state of the element it showed before.
            if(this.exportType != null) {
                switch (this.exportType) {
                    case Image:
                        ivIcon.setEnabled(thumbElement.sourceType.isImage());
                        break;
                    case Pdf:
                        ivIcon.setEnabled(thumbElement.sourceType.isPdf());
                        break;
                    case Video:
                        ivIcon.setEnabled(thumbElement.sourceType.isVideo());
                        break;
                    case Project:
                        ivIcon.setEnabled(thumbElement.sourceType.isProject());
                        break;
                }
            }

            String filename = thumbElement.badgeCount > 0 ? view.getContext().getString(thumbElement.badgeCount) : thumbElement.label;

            tvText.setText(filename);

            view.setContentDescription(filename);
        }

        // Focus and hover listeners are set only in grid mode, and a list-mode view gets none
        // here.
        if(gridMode) {
            view.setOnFocusChangeListener(new ElementFocusListener(this, 1));
            view.setOnHoverListener(new ElementHoverListener(this, 0));
        }

        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // Reports one view type per GridElementType constant, which makes two.
        return GridElementType.values().length;
    }

    public enum GridElementType{
        THUMBNAIL,FILE
    }

    /**
     * A focused view rises to the default elevation and grows to 110 percent, and an unfocused
     * view returns to zero elevation and normal scale.
     */
    public static void applySelectedState(View view, boolean focused){
        float elevation     = view.getResources().getDimensionPixelSize(R.dimen.default_view_elevation);
        float selectedScale = 1.1f;
        float normalScale   = 1.0f;

        view.setElevation(focused ? elevation : 0);
        view.setScaleX(focused ? selectedScale : normalScale);
        view.setScaleY(focused ? selectedScale : normalScale);
    }

    public interface SourcesAndFilesGridListener<T> {

    }
}
