/*
 * Shows one file or project as a detailed row or tile, with its name, progress, source badge,
 * selection state and thumbnail. The constructor inflates the layout named in a ViewHolderConfig,
 * looks up child views that some layouts lack (so many fields may be null), and sends options and
 * context clicks to a ThumbnailClickListener with the holder's adapter position. rebind updates
 * text, progress and badges for each item, and setSelectedState swaps the source icon or options
 * button for the selection icon. loadThumbnail builds a Coil request from either the item's
 * thumbnail path, which doubles as cache key, or its drawable resource id. Subclasses supply
 * getDetailLayoutId and may override isCheckable.
 */
package com.evnenor.gui.adapters.localprojects.viewHolder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import coil3.ImageLoader;
import coil3.memory.MemoryCache;
import coil3.size.Size;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.files.ThumbnailTransform;
import com.google.android.material.progressindicator.BaseProgressIndicator;

import kotlin.coroutines.Continuation;

import unnamed.DefaultObjectResolver;

abstract class ViewHolderDetailed<T extends FileObject> extends ViewHolder<T>
{
    /**
     * Null when the inflated layout has no view with this id; in checkable layouts it also serves
     * as the thumbnail container.
     */
    public final View checkContainer;
    public final ViewGroup thumbnailContainer;
    public final ImageView thumbnailView;
    public final TextView nameView;
    public final TextView detailText;
    public final BaseProgressIndicator progressIndicator;
    public final View actionButton;
    public final ViewHolderConfig config;

    public final ImageView sharedIcon;
    public final View optionsButton;

    public final ImageView selectionIcon;
    public final View myDriveBadge;
    public final View badgeView;

    /**
     * Set in the constructor by passing the config's integers to getDimensionPixelSize as
     * dimension resource ids; the thumbnail transform uses them to scale padding to the loaded
     * bitmap.
     */
    public final int thumbnailWidthPx;
    public final int thumbnailHeightPx;
    public final int paddingPx;

    /**
     * Stays null when the layout has no thumbnail container, which is why setCheckedState checks
     * it first.
     */
    public View selectedIndicator;

    /**
     * Holds the layout resource, sizes and badge flag for one holder; showBadge sets the source
     * icon's visibility at construction and on each rebind and selection change.
     */
    public static class ViewHolderConfig
    {
        public final int layoutRes;
        public final int paddingPx;
        public final int widthPx;
        public final int heightPx;
        public final boolean showBadge;

        public ViewHolderConfig(int layoutId, int paddingPx, int widthPx, int heightPx, boolean showBadge)
        {
            this.layoutRes = layoutId;
            this.paddingPx = paddingPx;
            this.widthPx = widthPx;
            this.heightPx = heightPx;
            this.showBadge = showBadge;
        }
    }

    public ViewHolderDetailed(LayoutInflater inflater, ViewGroup parent, ThumbnailClickListener onThumbnailClicked, ViewHolderConfig config)
    {
        // The parent is passed only for layout params; false leaves attaching the row to its
        // parent.
        super(inflater.inflate(config.layoutRes, parent, false), onThumbnailClicked);

        this.config = config;

        nameView = itemView.findViewById(R.id.wi);

        checkContainer = itemView.findViewById(R.id.s9);
        View checkMark = itemView.findViewById(R.id.Ol);
        badgeView = itemView.findViewById(R.id.r9);

        // Checkable rows show the check container but hide the check mark itself; other rows start
        // activated.
        if (isCheckable()) {
            if (checkContainer != null) {
                checkContainer.setVisibility(View.VISIBLE);
            }

            if (checkMark != null) {
                checkMark.setVisibility(View.GONE);
            }
        } else {
            itemView.setActivated(true);
        }

        // Rows using the H2 layout always start activated, checkable or not.
        if (config.layoutRes == R.layout.H2) {
            itemView.setActivated(true);
        }

        // A checkable row puts its selection indicator inside the check container; other rows use
        // the wd container.
        thumbnailContainer = itemView.findViewById(isCheckable() ? R.id.s9 : R.id.wd);
        if (thumbnailContainer != null) {
            // Inflated against the container for its layout params, then added explicitly because
            // attachToRoot is false.
            selectedIndicator = inflater.inflate(getDetailLayoutId(), thumbnailContainer, false);
            thumbnailContainer.addView(selectedIndicator);
        }
        thumbnailView = itemView.findViewById(R.id.Aa);

        detailText = itemView.findViewById(R.id.r6);
        progressIndicator = itemView.findViewById(R.id.ml);

        actionButton = itemView.findViewById(R.id.rl);
        if (actionButton != null) {
            actionButton.setOnClickListener(v -> onActionClicked(v));
        }

        sharedIcon = itemView.findViewById(R.id.Xs);

        optionsButton = itemView.findViewById(R.id.W4);
        // No null check here, and rebind and setSelectedState also use optionsButton, so every
        // layout used with this holder needs a W4 view.
        optionsButton.setOnClickListener(v -> onMoreClicked(onThumbnailClicked, v));
        TooltipCompat.setTooltip(optionsButton, optionsButton.getContext().getString(R.string.k2));

        // Context clicks, such as a mouse secondary click, go to onContextClicked, which reports
        // whether the event was handled.
        itemView.setOnContextClickListener(v -> onContextClicked(onThumbnailClicked, v));

        if (sharedIcon != null) {
            // Only the starting state; rebind and setSelectedState set this visibility again.
            sharedIcon.setVisibility(config.showBadge ? View.VISIBLE : View.GONE);
        }

        selectionIcon = itemView.findViewById(R.id.Ys);
        myDriveBadge = itemView.findViewById(R.id.j4);

        thumbnailWidthPx = itemView.getResources().getDimensionPixelSize(getPaddingPx());
        thumbnailHeightPx = itemView.getResources().getDimensionPixelSize(getThumbnailWidthPx());
        paddingPx = itemView.getResources().getDimensionPixelSize(getThumbnailHeightPx());
    }

    private void onActionClicked(View view)
    {
        onContextAction();
    }

    @Override
    public final void rebind(T modelObject, ImageLoader imageLoader)
    {
        // A null name leaves the previous text and content description in place, which a recycled
        // row may still hold.
        super.rebind(modelObject, imageLoader);

        String name = modelObject.getName();

        if (name != null){
            itemView.setContentDescription(name);
            nameView.setText(name);
        }

        int progress = modelObject.getProgress();

        // A positive progress shows the indicator and marks the selection indicator selected; for
        // example 40 shows the bar at 40, while 0 or less hides the bar and clears the mark.
        if (progress > 0) {
            setVisibilityIfChanged(View.VISIBLE, progressIndicator);
            setCheckedState(true);
            setProgress(progress, progressIndicator);
        } else {
            setCheckedState(false);
            setVisibilityIfChanged(View.GONE, progressIndicator);
        }

        // Starts from the config flag and can only be turned off below, never on.
        boolean badgeVisible = config.showBadge;

        // Hide the icon on items shared with me, except for the main "Shared with me" folder.
        if (modelObject.getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe) {
            // Shared-with-me items hide the badge unless the item is the main folder itself; all
            // other source types keep config.showBadge.
            if (!(modelObject instanceof IDirectoryLoader.IMainFolder)) {
                // This object is NOT the "Shared With Me" dummy object - it's a real file that is also shared with me.
                badgeVisible = false;
            }
        }

        // Optionally display the proper source icon.
        if (sharedIcon != null) {
            sharedIcon.setVisibility(badgeVisible ? View.VISIBLE : View.GONE);
        } else {
            // Layouts without a source icon show or hide the options button with the badge flag
            // instead.
            optionsButton.setVisibility(badgeVisible ? View.VISIBLE : View.GONE);
        }

        if (myDriveBadge != null) {
            myDriveBadge.setVisibility(modelObject.getSourceType() == SourceType.SourceTypeMyDrive ? View.VISIBLE : View.GONE);
        }

        // H2 rows for projects always show the fixed Y1 drawable, whatever thumbnail the item has.
        if (config.layoutRes == R.layout.H2 && modelObject instanceof ProjectObject) {
            thumbnailView.setImageResource(R.drawable.Y1);
        }
    }

    public final int getThumbnailWidthPx()
    {
        return config.widthPx;
    }

    public final int getThumbnailHeightPx()
    {
        return config.heightPx;
    }

    public final int getPaddingPx()
    {
        return config.paddingPx;
    }

    /**
     * Called from the constructor before subclass fields are initialized, so an override must not
     * read subclass instance state.
     */
    public boolean isCheckable()
    {
        return false;
    }

    /**
     * Also called during construction; the layout it names is inflated into the thumbnail
     * container as the selection indicator.
     */
    public abstract int getDetailLayoutId();

    @Override
    public void setDragging(boolean dragging)
    {
        // The action button shows only while the row is being dragged.
        setVisibilityIfChanged(dragging ? View.VISIBLE : View.GONE, actionButton);
    }

    @Override
    public void onAttached()
    {
        super.onAttached();

        // Makes the name and detail text visible again whenever the row is attached.
        nameView.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBind()
    {
        // Clears the activated state on the view returned by requireOrDefault; onUnbind sets it
        // back to true on the same view.
        View view = (View) DefaultObjectResolver.requireOrDefault(thumbnailView, itemView);
        view.setActivated(false);
    }

    public final void onMoreClicked(ThumbnailClickListener onThumbnailClicked, View view)
    {
        // -1 means the holder has no adapter position, as while it is being removed, so the click
        // is ignored.
        int position = getBindingAdapterPosition();
        if (position == -1) {
            return;
        }

        // Without a source icon the options button is reported as the anchor; with one, the click
        // is reported only while the icon is visible.
        if (sharedIcon == null) {
            onThumbnailClicked.onThumbnailClick(optionsButton, position);
        } else if (sharedIcon.getVisibility() == View.VISIBLE) {
            onThumbnailClicked.onThumbnailClick(sharedIcon, position);
        }
    }

    public final boolean onContextClicked(ThumbnailClickListener onThumbnailClicked, View view)
    {

        int position = getBindingAdapterPosition();
        if (position == -1) {
            return false;
        }
        // Returns true only when the secondary click was dispatched, so the event counts as
        // consumed only then.
        if (sharedIcon != null && sharedIcon.getVisibility() == View.VISIBLE) {
            onThumbnailClicked.onThumbnailSecondaryClick(sharedIcon, position);
            return true;
        }
        return false;
    }

    public final void setCheckedState(boolean checked)
    {
        if (selectedIndicator != null) {
            selectedIndicator.setSelected(checked);
        }
    }

    @Override
    public void setSelectedState(boolean selected)
    {
        super.setSelectedState(selected);

        // checkContainer follows the selection only in layouts that also have a thumbnail view.
        if (thumbnailView != null) {
            thumbnailView.setSelected(selected);

            if (checkContainer != null) {
                checkContainer.setSelected(selected);
            }
        }

        // With badges on, selecting hides the source icon (or options button) and shows the
        // selection icon; deselecting does the reverse.
        if (config.showBadge) {
            if (sharedIcon != null) {
                sharedIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
            } else {
                optionsButton.setVisibility(selected ? View.GONE : View.VISIBLE);
            }

            if (selectionIcon != null) {
                selectionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onUnbind()
    {
        View view = (View) DefaultObjectResolver.requireOrDefault(thumbnailView, itemView);
        view.setActivated(true);
    }

    public void loadThumbnail(T modelObject, ImageLoader imageLoader, ImageView thumbnailView)
    {
        CoilUtility.RequestBuilder builder = null;
        // A non-empty path selects the URL request; otherwise a positive resource id selects a
        // drawable request; with neither, the image is cleared.
        String cacheKey = modelObject.getThumbnailPath();

        if (cacheKey != null && !cacheKey.isEmpty()) {
            // Clears the cache entry and resets the flag before building the request, so the new
            // load does not return the old cached image.
            if (modelObject.isThumbnailStale()) {
                CoilUtility.clearCache(imageLoader, cacheKey);
                modelObject.setThumbnailStale(false);
            }

            builder = CoilUtility.newRequestBuilder(itemView.getContext(), imageLoader, cacheKey);

            // A recycled view that already shows an image gets no placeholder, so the old picture
            // is not replaced by the placeholder while the new one loads.
            if (modelObject.getThumbnailResId() > 0 && thumbnailView.getDrawable() == null) // no placeholder if we have an image already
            {
                builder.setPlaceholderResource(modelObject.getThumbnailResId());
            }
        }
        else if (modelObject.getThumbnailResId() > 0) {
            builder = CoilUtility.newRequestBuilder(itemView.getContext(), imageLoader, modelObject.getThumbnailResId());
            builder.setAllowHardware(false);
        }

        if (builder != null) {
            // Every request gets the same sizing, padding transform and software bitmaps; cache
            // keys are added below only for path-based requests.
            builder
                    .setSize(0, thumbnailHeightPx)
                    .setInexact()
                    .addTransformation(new ThumbnailTransform(paddingPx)
                    {
                        @Override
                        public Bitmap transform(Bitmap bitmap, Size size, Continuation<? super Bitmap> continuation)
                        {
                            // scale the padding in px to the size of the loaded bitmap
                            float paddingX = (float) paddingPx / (float) thumbnailWidthPx;
                            float paddingY = (float) paddingPx / (float) thumbnailHeightPx;
                            final int paddingPxX = (int) (paddingX * bitmap.getWidth());
                            final int paddingPxY = (int) (paddingY * bitmap.getHeight());
                            return padBitmap(bitmap, (paddingPxX + paddingPxY) / 2);
                        }
                    })
                    .setAllowHardware(false);

            // The path serves as both the disk and memory cache key, matching the key cleared
            // above when the thumbnail is stale.
            if (cacheKey != null && !cacheKey.isEmpty()) {
                builder
                        .setCacheKey(new MemoryCache.Key(cacheKey))
                        .setMemoryCacheKey(cacheKey);
            }

            builder.into(thumbnailView);
        } else {
            // No assigned image or url/name.
            thumbnailView.setImageDrawable(null);
        }
    }
}
