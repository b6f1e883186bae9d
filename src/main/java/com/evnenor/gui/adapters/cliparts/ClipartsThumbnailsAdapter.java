/*
 * Shows clipart thumbnails from a list of URLs. Each one loads through a composite cache that
 * sends SVG files and other images to different loaders. Each holder remembers the last URL it was
 * bound to and ignores results for any other URL, because a recycled holder can still get a late
 * callback. Clicks are reported by adapter position through IItemClickListener. If built while
 * offline, the adapter switches its cache name to "Cliparts" and schedules a full refresh.
 */
package com.evnenor.gui.adapters.cliparts;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.cliparts.ClipartsCategoryPageFragment;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.utility.imagecaching.CoilCachingUtility;
import com.evnenor.utility.imagecaching.CoilRequestConfiguration;
import com.evnenor.utility.imagecaching.CompositeImageCachingUtility;
import com.evnenor.utility.imagecaching.FakeSvgCachingUtility;
import com.evnenor.utility.imagecaching.ImageBitmapConfiguration;
import com.evnenor.utility.imagecaching.ImageBitmapResult;
import com.evnenor.utility.imagecaching.ImageCachingUtility;

import java.util.ArrayList;
import java.util.List;

public class ClipartsThumbnailsAdapter extends RecyclerView.Adapter<ClipartsThumbnailsAdapter.ClipartViewHolder> {
    
    /**
     * Shown once when a holder is created, before any thumbnail arrives.
     */
    public static final int placeholderResId = R.mipmap.a;
    public final ImageCachingUtility cachingUtility;
    /**
     * Edge length in pixels of the square each thumbnail is requested at.
     */
    public final int thumbnailSize;
    public IItemClickListener itemClickListener;
    public List<String> clipartUrls = new ArrayList<>(0);
    public Context context;
    public ClipartsCategoryPageFragment fragment;
    /**
     * Chooses the cache name given to loadAsync: "Cliparts" when true, "Default" otherwise.
     */
    public boolean customCategory;

    public interface IItemClickListener {
        void onItemSelected(int index);
    }

    public class ClipartViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        /**
         * The URL of the most recent bind. Callbacks for any other URL are dropped.
         */
        String boundUrl;

        public ClipartViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.Z3);
            imageView.setImageResource(placeholderResId);
        }

        public void bind(String url){
            loadThumbnail( url );
        }

        public void loadThumbnail(String url) {
            // Set before the request, so a later bind to a new URL makes this request's result
            // stale.
            boundUrl = url;
            // A null or empty URL makes no request and leaves the image view as it was.
            if ( url!=null && !url.isEmpty() ) {

                // The substring keeps the last slash, for example ".../set/star.svg" gives
                // "/star.svg". It is used only to work out the resource type.
                final String fileName = url.substring( url.lastIndexOf( '/' ) );
                final ResourceType iconResourceType = CloudServiceUtility.resolveResourceType( itemView.getContext(), fileName );

                // SVG files get a plain ImageBitmapConfiguration sized thumbnailSize ×
                // thumbnailSize. Everything else becomes a CoilRequestConfiguration with the same
                // size.
                final ImageBitmapConfiguration config = ResourceType.SvgImage.equals( iconResourceType) ?
                        new ImageBitmapConfiguration( url, new Point( thumbnailSize, thumbnailSize ) ) :
                        new CoilRequestConfiguration( url, thumbnailSize, true );
                
                cachingUtility.loadAsync(new ImageCachingUtility.ImageArrivalListener() {
                    @Override
                    public void onLoadStarted() {
                        
                    }
                    
                    @Override
                    public void onImageArrived(ImageCachingUtility.ICacheResult cacheResult) {
                        // For example, a holder bound to URL a and then rebound to URL b ignores
                        // the result for a when it arrives.
                        if ( !url.equals( boundUrl ) ) {
                            return;
                        }
                        // The result is cast to ImageBitmapResult to take its bitmap.
                        imageView.setImageBitmap(((ImageBitmapResult)cacheResult).getBitmap());
                    }
                    
                    @Override
                    public void onLoadFailed(boolean networkFail) {
                    
                    }
                }, config, customCategory ? "Cliparts": "Default");
            }
        }
    }

    public final void onItemClick( ClipartViewHolder holder, View view ) {
        // A listener must be set before the first click. The index reported is the holder's
        // position at click time.
        itemClickListener.onItemSelected(holder.getBindingAdapterPosition());
    }

    public ClipartsThumbnailsAdapter( Context context, ClipartsCategoryPageFragment fragment) {

        this.customCategory = false;

        this.context = context;

        this.fragment = fragment;

        // Registrations are keyed by configuration class. Coil requests go to the shared Coil
        // cache, and ImageBitmapConfiguration to FakeSvgCachingUtility.
        CompositeImageCachingUtility compositeImageCachingUtility = new CompositeImageCachingUtility();
        compositeImageCachingUtility.registerUtility( CoilRequestConfiguration.class, CoilCachingUtility.getSharedInstance() );
        compositeImageCachingUtility.registerUtility( ImageBitmapConfiguration.class, FakeSvgCachingUtility.getInstance() );
        cachingUtility = compositeImageCachingUtility;
        
        // The size is read once, so every holder requests the same size.
        thumbnailSize = this.context.getResources().getDimensionPixelSize( R.dimen.r );

        // Runs in the constructor, so the cache name is settled before the first bind.
        handleOffline();
        
    }
    
    /**
     * Drops the references to context, fragment, listener and URL list. After this the adapter
     * must not be bound again, since getItemCount reads clipartUrls.
     */
    public void release() {
        context = null;
        
        if ( fragment != null ) {
            fragment = null;
        }
        
        itemClickListener = null;
        clipartUrls = null;
    }

    public final void handleOffline() {
        boolean isConnected =   NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
        if ( !isConnected ) {
            customCategory = true;
            // Posting to the main looper runs the refresh after the constructor returns, and on
            // the UI thread whichever thread built the adapter.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(this::notifyDataSetChanged);
        }
    }

    @Override
    public ClipartsThumbnailsAdapter.ClipartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClipartsThumbnailsAdapter.ClipartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.x, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ClipartsThumbnailsAdapter.ClipartViewHolder holder) {
        super.onViewAttachedToWindow( holder );
        // The click listener is added on attach and removed on detach, so off-screen holders hold
        // no callback.
        holder.imageView.setOnClickListener( v -> onItemClick( holder, v ) );
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ClipartsThumbnailsAdapter.ClipartViewHolder holder) {
        super.onViewDetachedFromWindow( holder );
        holder.imageView.setOnClickListener( null );
    }

    @Override
    public void onBindViewHolder(@NonNull ClipartsThumbnailsAdapter.ClipartViewHolder holder, int position) {
        holder.bind(clipartUrls.get(position));
    }

    @Override
    public int getItemCount() {
        return clipartUrls.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same URL at a new index gets a new id.
        return position;
    }

    public void setItemClickListener(IItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference without notifying. The caller has to trigger the refresh.
     */
    public void setItems(List<String> items){
        this.clipartUrls = items;
    }

}
