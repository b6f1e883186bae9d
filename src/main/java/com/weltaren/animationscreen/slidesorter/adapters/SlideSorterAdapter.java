/*
 * Fills RecyclerView rows for a slide sorter with page numbers, recording durations and
 * thumbnails, reading slide data from the ISlides store on every bind. A thumbnail is looked up
 * first in the Coil memory cache by slide id, and on a miss it is requested from the listener's
 * provideBitmap. Either way it is drawn through a Coil request sized and rounded from dimension
 * resources. The adapter also keeps a sorted list of selected positions and a nullable current
 * index that is reloaded from the store after being cleared. It uses notify calls so that affected
 * rows redraw their selected and activated states.
 */
package com.weltaren.animationscreen.slidesorter.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil3.BitmapImage;
import coil3.Image;
import coil3.ImageLoader;
import coil3.memory.MemoryCache;

import com.evnenor.evnenor.R;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.TimeUtility;
import com.evnenor.utility.files.ThumbnailTransform;
import com.weltaren.common.featureaccess.Feature;
import com.weltaren.common.featureaccess.FeatureAccess;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import com.weltaren.whiteboard.sdk.api.slides.Slide;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlideSorterAdapter extends RecyclerView.Adapter<SlideSorterAdapter.ViewHolder> {
    /**
     * Callbacks to the host. onSlideClicked receives the row's binding position. provideBitmap is
     * consulted only when the memory cache has no bitmap for the slide, and a null result means no
     * thumbnail request is made for that row.
     */
    public interface SlideInteractionListener {
        void onSlideClicked(int position);
        Bitmap provideBitmap(String slideId);
    }

    public ISlides slides;
    /**
     * Created from the first bound row's context, then reused for every later lookup and load.
     */
    public ImageLoader imageLoader = null;

    public SlideInteractionListener listener;
    /**
     * Null means the active slide has to be re-read from the store on the next bind. setSlides and
     * setCurrentIndex assign it, and clearCurrentIndex and moveItem reset it.
     */
    public Integer currentIndex;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View selectionView;
        public ImageView thumbnail;
        public TextView numberLabel;
        public TextView durationLabel;
        public ImageView recordingIcon;

        /**
         * While true, taps on this row are ignored.
         */
        public boolean highlighted = false;

        public ViewHolder(final View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.uq);
            selectionView = itemView.findViewById(R.id.vq);
            numberLabel = itemView.findViewById(R.id.oq);
            durationLabel = itemView.findViewById(R.id.Cm);
            recordingIcon = itemView.findViewById(R.id.Am);

            itemView.setOnClickListener(this);
        }

        /**
         * Activated marks the current slide and selected marks membership in the multi-selection,
         * so a row can show both at once.
         */
        public void setActivatedState(final boolean isActive) {
            selectionView.setActivated(isActive);
        }

        public void setSelectedState(final boolean selected) {
            selectionView.setSelected(selected);
        }

        /**
         * A highlighted row grows by its left margin on each side. For example, a 100 px wide row
         * with a 10 px margin scales to 1 + 2*10/100 = 1.2. Otherwise the scale goes back to 1.
         * The layout params must be RecyclerView.LayoutParams for the cast to succeed.
         */
        public final void animateScale(final boolean isHighlighted) {
            float scale = 1f;
            if (isHighlighted) {
                final ViewGroup.LayoutParams params = itemView.getLayoutParams();
                scale += 2f * ((RecyclerView.LayoutParams) params).leftMargin / itemView.getWidth();
            }

            itemView.animate().scaleX(scale).scaleY(scale).start();
        }

        public void highlight() {
            highlighted = true;
            animateScale(highlighted);
        }

        public void unhighlight() {
            highlighted = false;
            animateScale(highlighted);
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition can be RecyclerView.NO_POSITION while a row is being
            // removed, and that value is passed on unchanged.
            if (!highlighted && getListener(SlideSorterAdapter.this) != null) {
                getListener(SlideSorterAdapter.this).onSlideClicked(getBindingAdapterPosition());
            }
        }
    }

    /**
     * Raw list of Integer positions. Its add inserts at the binary-search point, so the list stays
     * ascending: adding 3 to [1, 5] gives [1, 3, 5].
     */
    public final List selectedPositions = new ArrayList<Integer>() {
        @Override
        public boolean add(Integer element) {
            // keeps the list sorted
            final int index = Collections.binarySearch(this, element);
            // binarySearch returns -(insertion point) - 1 when the value is absent, and ~index
            // turns that back into the insertion point. Searching 3 in [1, 5] gives -2, and ~(-2)
            // is 1.
            super.add(index < 0 ? ~index : index, element);
            return true;
        }
    };

    /**
     * Pixel sizes are read once from dimension resources. The size is passed to setSize for every
     * thumbnail, and the radius goes to ThumbnailTransform.
     */
    public final int thumbnailSize;
    public final int thumbnailRadius;

    public static SlideInteractionListener getListener(SlideSorterAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.x3, parent, false);
        return new ViewHolder(view);
    }

    public SlideSorterAdapter(final Context context) {
        final Resources resources = context.getResources();
        thumbnailSize = resources.getDimensionPixelSize(R.dimen.B1);
        thumbnailRadius = resources.getDimensionPixelSize(R.dimen.A1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If no slides are set, the row is left exactly as it was.
        final ISlides slidesModule = this.slides;
        if (slidesModule != null) {
            // Page numbers are one-based, so position 0 shows "1".
            final String pageNumber = String.valueOf(position + 1);
            holder.numberLabel.setText(pageNumber);
            final ISlides.State state = slidesModule.getStore().getValue();
            final List<Slide> allSlides = state.getAll();
            Slide slide = null;
            // A position outside the store's list leaves slide null, so the row logs and returns
            // before any other view is touched.
            if (position >= 0 && position < allSlides.size()) {
                slide = allSlides.get(position);
            }

            if (slide == null) {
                SentryLogcatAdapter.d("SlideThumbnailFileGenerator", "Slide at position " + position + " is null.");
                return;
            }

            // Recording
            if (slide.getHasRecording() && FeatureAccess.isFeatureEnabled(Feature.Recording)) {
                String duration = TimeUtility.formatTimeCompact((long) slide.getRecordingDuration());
                holder.durationLabel.setText(duration);
                holder.recordingIcon.setVisibility(View.VISIBLE);
            } else {
                // Rows are recycled, so without this a slide with no recording could keep another
                // slide's duration and icon.
                clearRecordingInfo(holder);
            }

            // Slide index
            if (currentIndex == null) {
                // After a reset, the first bind reloads the index from the store, and later binds
                // reuse that value.
                currentIndex = slidesModule.getStore().getValue().getCurrentIndex();
            }

            // currentIndex is non-null here and is unboxed, so this compares numbers rather than
            // references.
            holder.setActivatedState(currentIndex == position);

            // position is boxed to an Integer, so contains matches the stored Integers by value.
            holder.setSelectedState(selectedPositions.contains(position));

            if (imageLoader == null) {
                // Created once, on the first bind, using the row's context.
                imageLoader = CoilUtility.getImageLoader(holder.itemView.getContext(), false);
            }

            // Only on a cache miss is the listener asked for a bitmap, so listener must be set
            // before binding a slide whose thumbnail is not cached.
            Bitmap bitmap = findCachedBitmap(slide.getId());
            if (bitmap != null) {
                showThumbnail(holder, bitmap, slide.getId());
            } else {
                bitmap = listener.provideBitmap(slide.getId());
                if (bitmap != null) {
                    showThumbnail(holder, bitmap, slide.getId());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Requires setSlides to have run. The count comes from the store's count, while binding
        // indexes into the store's list of all slides.
        final ISlides.State state = slides.getStore().getValue();
        return state.getCount();
    }

    public final void clearRecordingInfo(@NonNull ViewHolder holder) {
        holder.durationLabel.setText("");
        holder.recordingIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Scans every memory-cache key and compares its string to the slide id. It returns the bitmap
     * of the first match whose image is a BitmapImage, or null if the cache is absent, nothing
     * matches or no match holds a bitmap. imageLoader must already be set, which onBindViewHolder
     * ensures before calling it.
     */
    public final Bitmap findCachedBitmap(String slideId) {
        MemoryCache memoryCache = imageLoader.getMemoryCache();
        Bitmap bitmap = null;

        if (memoryCache != null) {
            for (Object key : memoryCache.getKeys()) {
                if (slideId.equals(((MemoryCache.Key) key).getKey())) {
                    MemoryCache.Value snapshot = memoryCache.get((MemoryCache.Key) key);

                    if (snapshot != null) {
                        Image image = snapshot.getImage();

                        if (image instanceof BitmapImage) {
                            bitmap = ((BitmapImage) image).getBitmap();
                            break;
                        }
                    }
                }
            }
        }

        return bitmap;
    }

    public final void showThumbnail(@NonNull ViewHolder holder, Bitmap bitmap, String slideId) {
        // The slide id serves as both the cache key and the memory-cache key. That is the same
        // string findCachedBitmap matches on and cancelThumbnailLoad passes to clearCache.
        CoilUtility.newRequestBuilder(
                        holder.itemView.getContext(), imageLoader, bitmap)
                .setSize(0, thumbnailSize)
                .setInexact()
                .addTransformation(new ThumbnailTransform(thumbnailRadius))
                .setPlaceholderDrawable(null)
                .setCacheKey(new MemoryCache.Key(slideId))
                .setMemoryCacheKey(slideId)
                .into(holder.thumbnail);
    }

    /**
     * Adds the position in sorted order if it is absent and removes it if it is present, then
     * redraws only that row so its selected state updates.
     */
    public void toggleSelection(final int position) {
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(Integer.valueOf(position));
        } else {
            // boxed so that remove(Object) is called instead of remove(int index)
            selectedPositions.remove(Integer.valueOf(position));
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the adapter's selection.
     */
    public List getSelectedPositions() { return selectedPositions; }

    public void clearSelection() {
        selectedPositions.clear();
        // Every row is redrawn because any number of them may have been selected.
        notifyDataSetChanged();
    }

    /**
     * Moving 5 to 2 refreshes positions 2 through 5, which is four rows. Selected rows are
     * notified before the list is cleared so that they rebind unselected.
     */
    public void moveItem(final int from, final int to) {
        //unhighlight previously selected items
        for (final Integer position : (List<Integer>) selectedPositions) {
            notifyItemChanged(position);
        }
        selectedPositions.clear();

        //move list items
        final int first = Math.min(from, to);
        final int last = Math.max(from, to);
        notifyItemRangeChanged(first, last - first + 1);

        //unhighlight previously active items
        if (currentIndex != null) {
            // The old active row is redrawn. Because the index is then nulled, the rebind reads
            // the new current index from the store.
            notifyItemChanged(currentIndex);
        }
        clearCurrentIndex();
    }

    public void setListener(SlideInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds happen in a later layout pass, so both the old and the new row see the updated
     * currentIndex when they redraw. If index equals the current one, the same row is notified
     * twice.
     */
    public void setCurrentIndex(int index) {
        //refresh newly active item
        notifyItemChanged(index);

        //unhighlight previously active items
        if (currentIndex != null) {
            notifyItemChanged(currentIndex);
        }
        currentIndex = index;
    }

    public void clearCurrentIndex() {
        // clearing current index so that it is updated in view binding onBindViewHolder method.
        currentIndex = null;
    }

    public void cancelThumbnailLoad(String slideId) {
        // Does nothing while no row has been bound yet, which leaves imageLoader null, or when the
        // id is null.
        if (slideId != null && imageLoader != null) {
            CoilUtility.clearCache(imageLoader, slideId);
        }
    }

    public void highlightHolder(RecyclerView.ViewHolder holder) {
        // Holders of any other type are ignored. A highlighted row stays enlarged and ignores
        // clicks until unhighlightHolder is called.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).highlight();
        }
    }

    public void unhighlightHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).unhighlight();
        }
    }

    public void setSlides(ISlides slides) {
        this.slides = slides;
        // The current index is taken from the new store at once, and every row is redrawn. slides
        // must not be null.
        this.currentIndex = slides.getStore().getValue().getCurrentIndex();
        notifyDataSetChanged();
    }
}
