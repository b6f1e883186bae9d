/*
 * RecyclerView adapter that shows one thumbnail card per project slide, with its number, recorded
 * duration and highlight states. A click's effect depends on the owning dialog's sorter mode:
 * SortWorkspace moves the single activated position and navigates to that slide, while
 * SelectAndExport toggles the slide in the dialog's selection. project must be set before the
 * RecyclerView queries the adapter, and clicks do nothing while dialog is null. Thumbnails load
 * through Coil from per-slide files, and positions in invalidatedPositions get their memory-cache
 * entry evicted on their next bind.
 */
package com.evnenor.gui.slidesorter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;
import coil3.memory.MemoryCache;
import coil3.request.ImageRequest;

import com.evnenor.animationthumbnail.SlideThumbnailFileResolver;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.evnenor.R;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.files.ThumbnailTransform;
import com.evnenor.workspaces.ProjectEditingFeature;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

public class SlideSorterAdapter extends RecyclerView.Adapter<SlideSorterAdapter.ViewHolder> {

    /**
     * Activated slide index; it is null until the first bind, which seeds it from the project's
     * current slide.
     */
    public Integer selectedPosition;
    public IProject project;
    public SorterCustomDialog dialog;
    public final int thumbnailHeight;
    public final int cornerRadius;
    /**
     * Positions whose cached thumbnail is stale. A bind evicts the cache entry and removes the
     * position, so the eviction happens once per invalidation.
     */
    public final HashSet<Integer> invalidatedPositions = new HashSet<>();
    // keeps the selected positions sorted
    public final List selectedPositions = new ArrayList() {
        private void insert(final int index, Object object) {
            super.add(index, object);
        }

        @Override
        public boolean add(Object object) {
            Integer value = (Integer) object;
            // binarySearch returns -(insertionPoint) - 1 when the value is absent, and ~idx
            // recovers the insertion point. For example, adding 5 to [2, 7] returns -2; ~(-2) = 1,
            // giving [2, 5, 7]. A duplicate is inserted at its match's index.
            int idx = Collections.binarySearch(this, value);
            insert(idx < 0 ? ~idx : idx, value);

            return true;
        }
    };

    public SlideSorterAdapter(Context context) {
        thumbnailHeight = context.getResources().getDimensionPixelSize(
                R.dimen.slide_sorter_thumbnail_height);
        cornerRadius = context.getResources().getDimensionPixelSize(
                R.dimen.slide_sorter_item_corner_radius);
    }

    /**
     * Every item is rebound so that each overlay drops its selected state.
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public interface OnSlideClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final View overlay;
        public final TextView slideNumber;
        public final ImageView recIcon;
        public final TextView recTime;
        /**
         * When true, onClick ignores the click entirely.
         */
        public boolean isClickBlocked = false;

        public ViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.slide_thumbnail);
            this.overlay = view.findViewById(R.id.slide_thumbnail_overlay);
            this.slideNumber = view.findViewById(R.id.slide_number);
            this.recTime = view.findViewById(R.id.rec_time);
            this.recIcon = view.findViewById(R.id.rec_icon);
            view.setOnClickListener(this);
        }

        /**
         * The card is scaled so its enlarged width spans both side margins, assuming equal left
         * and right margins and a laid-out item. For example, a 10px left margin and a 200px width
         * give 1 + 20/200 = 1.1. Unhighlighting animates back to 1.
         */
        public final void setHighlighted(boolean highlighted) {
            float scale = 1f;
            if (highlighted) {
                ViewGroup.LayoutParams lp = this.itemView.getLayoutParams();
                float horizontalMargin =  ((RecyclerView.LayoutParams) lp).leftMargin * 2.f;
                scale = 1 + (horizontalMargin / this.itemView.getWidth());
            }
            this.itemView.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .start();
        }

        @Override
        public void onClick(View view) {
            if (!isClickBlocked && (dialog != null)) {
                int position = getBindingAdapterPosition();
                // While recording, clicks are ignored if the dialog disables sorter configuration
                // based on recording.
                if (dialog.isRecording && dialog.disabledFeatures
                        .contains(ProjectEditingFeature.SorterConfigurationBasedOnRecording)) {
                    return;
                }
                if (dialog.sorterMode == null) {
                    return;
                }
                // In SortWorkspace, both the clicked item and the previously activated item are
                // rebound so only one overlay stays activated, and then the slide navigator jumps
                // to the clicked slide.
                switch(dialog.sorterMode) {
                    case SortWorkspace: {
                        SlideSorterAdapter slideSorterAdapter = dialog.slideAdapter;
                        if (slideSorterAdapter != null) {
                            slideSorterAdapter.notifyItemChanged(position);
                            slideSorterAdapter.notifyItemChanged(
                                    slideSorterAdapter.selectedPosition);
                            slideSorterAdapter.selectedPosition = position;
                        }
                        ActivityInterfaceProvider.getInstance().getActivityServices().getSlideNavigator()
                                .goToSlide(position, true, true, null);
                        break;
                    }
                    case SelectAndExport: {
                        dialog.toggleSlideSelection(position);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public SlideSorterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slidesorter_slide_item_layout, parent, false);
        return new SlideSorterAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // project is read directly, so it must be assigned before the adapter is attached.
        return project.getSlideCount();
    }

    @Override
    public void onBindViewHolder(SlideSorterAdapter.ViewHolder holder, int
            position) {
        SlideSorterAdapter.ViewHolder vh = (SlideSorterAdapter.ViewHolder) holder;

        InfoSlide slide = project.getInfoSlide(position);
        // With a null slide, the holder keeps whatever it displayed before.
        if (slide == null) {
            return;
        }

        String slideNumber = String.valueOf(position + 1);
        vh.slideNumber.setText(slideNumber);

        long slideDuration = slide.getDuration2();
        // A stored duration of 1 is treated like 0, meaning no recording, so for either value the
        // time is blanked and the icon hidden.
        slideDuration = (slideDuration == 1L) ? 0 : slideDuration;

        final ImageView recIcon = vh.recIcon;
        final TextView recTime = vh.recTime;
        // Cyvenor devices never show recording time.
        if ((slideDuration == 0) || DeviceUtility.isCyvenorDevice()) {
            recTime.setText("");
            recIcon.setVisibility(View.INVISIBLE);
        }
        else {
            recTime.setText(TimeUtility.formatDuration(slideDuration));
            recIcon.setVisibility(View.VISIBLE);
        }

        // Seeded lazily on the first bind so the project's current slide starts out activated.
        if (selectedPosition == null) {
            selectedPosition = project.getCurrentSlideIndex();
        }

        // Comparing an Integer with an int unboxes selectedPosition, so the comparison is by
        // value.
        boolean isActivated = selectedPosition == position;
        View overlay = vh.overlay;
        overlay.setActivated(isActivated);
        overlay.setSelected(selectedPositions.contains(position));

        // attach image view target
        ImageView imageView = vh.thumbnail;
        File thumbnailFile = new SlideThumbnailFileResolver()
                .getThumbnailFile(project.getSlide2(position).getUniqueID());
        // Slides with no thumbnail file skip loading, so the view is cleared instead.
        if (thumbnailFile.exists()) {
            String path = Uri.fromFile(thumbnailFile).toString();
            ImageLoader imageLoader = CoilUtility.getImageLoader(vh.itemView.getContext(), false);
            // Eviction uses the same file URI string that the request below sets as its
            // memory-cache key, so the next load reads the file again.
            if (invalidatedPositions.contains(position)) {
                thumbnailFile.toString();
                CoilUtility.removeFromMemoryCache(imageLoader, path);
                invalidatedPositions.remove(position);
            }
            thumbnailFile.toString();
            CoilUtility.RequestBuilder imageRequest = CoilUtility
                    .createRequest(vh.itemView.getContext(), imageLoader, thumbnailFile);
            // The request targets thumbnailHeight and rounds corners with cornerRadius; both
            // values come from dimension resources read in the constructor.
            imageRequest.size(0, thumbnailHeight);
            imageRequest.applyDefaults();
            imageRequest.transform(new ThumbnailTransform(cornerRadius));
            imageRequest.placeholder(null);
            // cache the thumbnail under its file URI
            MemoryCache.Key cacheKey = new MemoryCache.Key(path);
            ImageRequest.Builder requestBuilder = imageRequest.builder;
            // The key's extras map is copied along with the key.
            requestBuilder.memoryCacheKey(cacheKey);
            // The disk cache uses the same URI string, so both caches share one key per thumbnail
            // file.
            requestBuilder.diskCacheKey(path);
            imageRequest.into(imageView);
        }
        else {
            // Clearing also removes an image left over from the recycled holder's previous slide.
            imageView.setImageDrawable(null);
        }
    }
}
