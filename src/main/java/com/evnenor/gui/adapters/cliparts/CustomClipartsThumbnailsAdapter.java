/*
 * Shows a grid in which the base adapter's items come first and the user's cliparts follow them;
 * any position at or past the base count maps into the cliparts list. Every holder is a
 * CustomClipartViewHolder, and binding casts the fragment to CustomClipartsPageFragment to ask
 * which positions are selected. Holders take the click and long-click listeners when they are
 * created, so those setters must run before the RecyclerView creates its rows. The menu listener
 * is read on each tap instead, and local images are found through the cache store's persistent
 * folder.
 */
package com.evnenor.gui.adapters.cliparts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import coil3.ImageLoader;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.cliparts.ClipartsCategoryPageFragment;
import com.evnenor.gui.fragments.cliparts.CustomClipartsPageFragment;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.portal.webservice.model.AcpUserClipart;
import com.evnenor.utility.CoilUtility;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.Feature;
import com.weltaren.common.featureaccess.FeatureAccess;
import com.weltaren.common.storage.ICacheStoreManager;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomClipartsThumbnailsAdapter
        extends ClipartsThumbnailsAdapter
{
    /**
     * Each holder copies this listener when it is created, so a later change reaches only rows
     * created afterwards.
     */
    public CustomClipartsThumbnailsAdapter.IItemClickListener            clickListener;
    public CustomClipartsThumbnailsAdapter.IItemClickListener            longClickListener;
    /**
     * Read through the outer instance on every menu tap, so changing it takes effect at once for
     * existing rows.
     */
    public CustomClipartsThumbnailsAdapter.IItemClickListener            menuClickListener;
    public final ICacheStoreManager cacheStoreManager;
    /**
     * Never null: the constructor and setCliparts both replace a missing list with an empty one.
     */
    public List<AcpUserClipart>     cliparts;

    public CustomClipartsThumbnailsAdapter(Context context, ClipartsCategoryPageFragment tabFragment) {
        super(context, tabFragment);

        this.cliparts      = new ArrayList<>();
        // Taken from the application through a Hilt entry point, because the constructor receives
        // no injected dependencies.
        this.cacheStoreManager = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getCacheStoreManager();
    }

    @Override
    public int getItemCount() {
        // For example, 2 base items and 5 cliparts give 7 rows.
        return super.getItemCount() + this.cliparts.size();
    }

    @Override
    public void onBindViewHolder(ClipartsThumbnailsAdapter.ClipartViewHolder holder, int position) {
        // For example, with 2 base items, position 3 binds clipart index 1.
        if (isCustomPosition(position)) {
            AcpUserClipart cl = this.getClipart(position);
            CustomClipartsThumbnailsAdapter.CustomClipartViewHolder holder1 = (CustomClipartsThumbnailsAdapter.CustomClipartViewHolder)holder;
            CustomClipartsThumbnailsAdapter.CustomClipartViewHolder.loadImageUrl(holder1, cl.getPngUrl());
            // An unselected thumbnail is made INVISIBLE, not GONE, so the cell keeps its size.
            holder1.setThumbnailVisible(((CustomClipartsPageFragment)this.fragment).isSelected(position));
            // Cliparts never show the menu; base items show it only when the SaveMyClipartInCloud
            // feature is enabled.
            holder1.setMenuVisible(false);
        } else {
            // The base binding runs first, and the selection and menu state are then applied over
            // it.
            super.onBindViewHolder(holder, position);
            boolean selected = ((CustomClipartsPageFragment)this.fragment).isSelected(position);
            // This cast holds because onCreateViewHolder below creates only this holder type.
            CustomClipartsThumbnailsAdapter.CustomClipartViewHolder holder2 = (CustomClipartsThumbnailsAdapter.CustomClipartViewHolder)holder;
            holder2.setThumbnailVisible(selected);
            holder2.setMenuVisible(FeatureAccess.isFeatureEnabled(Feature.SaveMyClipartInCloud));
        }
    }

    public int getHeaderCount() {
        return super.getItemCount();
    }

    public void setCliparts(List<AcpUserClipart> cliparts) {
        // Every row is refreshed, because the count and the mapping of all custom positions may
        // change.
        this.cliparts = cliparts != null ? cliparts : new ArrayList();
        this.notifyDataSetChanged();
    }

    public void setLongClickListener(CustomClipartsThumbnailsAdapter.IItemClickListener listener) {
        this.longClickListener = listener;
    }

    public void setClickListener(CustomClipartsThumbnailsAdapter.IItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setMenuClickListener(CustomClipartsThumbnailsAdapter.IItemClickListener listener) {
        this.menuClickListener = listener;
    }

    @Override
    public ClipartsThumbnailsAdapter.ClipartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so base items and cliparts share one layout and holder class.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.U, parent, false);
        return new CustomClipartsThumbnailsAdapter.CustomClipartViewHolder(contentView, this.longClickListener, this.clickListener);
    }

    // Custom cliparts are listed after the items of the base adapter.
    public AcpUserClipart getClipart(int position) {
        // Only valid for custom positions; a smaller position gives a negative index and the list
        // throws.
        return cliparts.get(position - getHeaderCount());
    }

    public boolean isCustomPosition(int position) {
        return position >= getHeaderCount();
    }

    /**
     * Not static, so it can reach the adapter's context, cacheStoreManager and current
     * menuClickListener.
     */
    public class CustomClipartViewHolder
            extends ClipartsThumbnailsAdapter.ClipartViewHolder
    {
        public final ImageView thumbnail;
        public final View menuButton;

        public CustomClipartViewHolder(View itemView, CustomClipartsThumbnailsAdapter.IItemClickListener longClickListener, CustomClipartsThumbnailsAdapter.IItemClickListener clickListener) {
            super(itemView);

            this.thumbnail = (ImageView)itemView.findViewById(R.id.i6);
            this.menuButton = itemView.findViewById(R.id.Ur);
            // A null listener removes click handling from the thumbnail.
            this.thumbnail.setOnClickListener(clickListener != null ? ((view) -> this.onItemClicked(clickListener, view)) : null);
            this.menuButton.setOnClickListener(this::onMenuClicked);
            // The long press is attached to the inherited imageView, not to the thumbnail that
            // receives taps.
            this.imageView
                    .setOnLongClickListener(longClickListener != null ? ((view) -> this.onItemLongClicked(longClickListener, view)) : null);
            TooltipCompat.setTooltip(this.thumbnail, itemView.getContext().getString(R.string.E3));
        }

        public final void onItemClicked(CustomClipartsThumbnailsAdapter.IItemClickListener listener, View view) {
            // Passes the binding position as it is, which is -1 (NO_POSITION) while the holder has
            // no bound item.
            listener.onItemSelected(this.getBindingAdapterPosition());
        }

        public final boolean onItemLongClicked(CustomClipartsThumbnailsAdapter.IItemClickListener listener, View view) {
            listener.onItemSelected(this.getBindingAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

        private void onMenuClicked(View view) {
            if (menuClickListener != null) {
                menuClickListener.onItemSelected(getBindingAdapterPosition());
            }
        }

        public static void loadImageUrl(CustomClipartsThumbnailsAdapter.CustomClipartViewHolder holder, String pngUrl) {
            holder.loadImage(pngUrl);
        }

        public final void loadImage(String cliparUrl) {
            // Records the URL in the inherited boundUrl field before the request starts.
            boundUrl = cliparUrl;
            ImageLoader imageLoader =
                    CoilUtility.getImageLoader(CustomClipartsThumbnailsAdapter.this.context, false);
            // Requests a 120 by 120 image that is fitted into the view, with hardware bitmaps
            // disallowed.
            CoilUtility
                    .newRequestBuilder(
                            CustomClipartsThumbnailsAdapter.this.context, imageLoader, cliparUrl
                    )
                    .setSize(120, 120)
                    .fit()
                    .setAllowHardware(false)
                    .into(this.imageView);
        }

        public void loadLocalImage(String clipartFile) {
            // The path is the persistent "Cliparts" folder followed by the file name; for example,
            // "star.png" becomes that folder plus File.separator plus "star.png".
            String filePath = cacheStoreManager.getPersistentFilePath("Cliparts");
            String clipartPath = filePath + File.separator + clipartFile;
            File imageFile = new File(clipartPath);
            ImageLoader imageLoader =
                    CoilUtility.getImageLoader(CustomClipartsThumbnailsAdapter.this.context, false);
            CoilUtility
                    .newRequestBuilder(
                            CustomClipartsThumbnailsAdapter.this.context, imageLoader, imageFile
                    )
                    .setSize(120, 120)
                    .fit()
                    .setAllowHardware(false)
                    .into(this.imageView);
        }

        public void setThumbnailVisible(boolean visible) {
            this.thumbnail.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public void setMenuVisible(boolean visible) {
            // GONE removes the button from the layout, unlike the INVISIBLE used for the
            // thumbnail.
            this.menuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


}
