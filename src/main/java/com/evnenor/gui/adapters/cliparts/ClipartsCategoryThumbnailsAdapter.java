/*
 * Drives a row of category thumbnails that act as tabs for the clipart pager. Position 0 stands
 * for custom cliparts and position n for provider category n − 1. The item count and page
 * scrolling come from the attached ClipartsFragment, so attachFragment must come before any layout
 * or click, and owner must stay non-null while the list can bind. A click moves the check mark and
 * scrolls the owner to the same index, keeping tabs and pages matched by position.
 */
package com.evnenor.gui.adapters.cliparts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.cliparts.ClipartsFragment;
import com.evnenor.gui.fragments.cliparts.IClipartsProvider;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.utility.CoilUtility;

public class ClipartsCategoryThumbnailsAdapter extends RecyclerView.Adapter<ClipartsCategoryThumbnailsAdapter.ViewHolder>
{
    public final IClipartsProvider provider;
    public ClipartsFragment owner;
    /**
     * Starts at 0, so the custom tab is checked before any click.
     */
    public int selectedIndex = 0;
    
    public ClipartsCategoryThumbnailsAdapter( IClipartsProvider provider )
    {
        this.provider = provider;
    }
    
    /**
     * The old row is notified before the index is overwritten, so both the old and the new row
     * rebind and the check moves.
     */
    public void selectIndex( int index )
    {
        notifyItemChanged( selectedIndex );
        
        selectedIndex = index;
        
        notifyItemChanged( selectedIndex );
        
        // Tab index and pager page are the same number, so no conversion is needed.
        owner.scrollToPage( index );
    }
    
    public void detachFragment()
    {
        owner = null;
    }
    
    public void attachFragment( ClipartsFragment fragment )
    {
        owner = fragment;
    }
    
    @NonNull
    @Override
    public ClipartsCategoryThumbnailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.y, parent, false );
        return new ViewHolder( view );
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Thumbnail and check share the selected state. An unselected row hides the check with
        // INVISIBLE, so its space is kept.
        if ( position == selectedIndex ) {
            holder.thumbnailView.setSelected( true );
            holder.checkView.setSelected( true );
            holder.checkView.setVisibility( View.VISIBLE );
        }
        else {
            holder.thumbnailView.setSelected( false );
            holder.checkView.setSelected( false );
            holder.checkView.setVisibility( View.INVISIBLE );
        }
        // The custom tab uses a fixed label and a drawable, which is passed as the request data in
        // place of a URL.
        if ( position == 0 ) {
            
            String content_description = holder.itemView.getResources().getString( R.string.J1 );
            
            holder.itemView.setContentDescription( content_description );
            TooltipCompat.setTooltip( holder.itemView, content_description );

            final int placeholderResource = R.drawable.u;
            // The same false value chooses the loader without disk cache and turns off hardware
            // bitmaps.
            final boolean useDiskCache = false;
            
            ImageLoader imageLoader = CoilUtility.getImageLoader( holder.itemView.getContext(), useDiskCache  );
            CoilUtility.newRequestBuilder( holder.itemView.getContext(), imageLoader, placeholderResource )
                .setAllowHardware( useDiskCache )
                .into( holder.thumbnailView );
            return;
        }
      
        // When the owner has no clipart, every category tab shows this drawable, with no name or
        // tooltip.
        if( owner.hasNoClipart() ) {
            
            final int placeholderResource = R.drawable.i;
            final boolean useDiskCache = false;
            
            ImageLoader imageLoader = CoilUtility.getImageLoader( holder.itemView.getContext(), useDiskCache );
            CoilUtility.newRequestBuilder( holder.itemView.getContext(), imageLoader, placeholderResource )
                .setAllowHardware( useDiskCache )
                .into( holder.thumbnailView );
            return;
        }
        
        // Category tabs sit one position after their provider index. An empty name sets no
        // description or tooltip.
        String content_description = provider.getCategoryName( position - 1 );
        
        if( !content_description.isEmpty() ) {
            holder.itemView.setContentDescription( content_description );
            TooltipCompat.setTooltip( holder.itemView, content_description );
        }

        String iconPath = provider.getCategoryIcon(position-1);

        // Without an icon path no request is made. With one, drawable i shows until the icon
        // loads.
        if (iconPath!=null && !iconPath.isEmpty()){
            final int placeholderResource = R.drawable.i;
            final boolean useDiskCache = false;

            ImageLoader imageLoader = CoilUtility.getImageLoader( holder.itemView.getContext(), useDiskCache );
            CoilUtility.newRequestBuilder( holder.itemView.getContext(), imageLoader, iconPath)
                    .setPlaceholderResource( placeholderResource )
                    .setAllowHardware( useDiskCache )
                    .into( holder.thumbnailView );
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ClipartsCategoryThumbnailsAdapter.ViewHolder holder) {
        super.onViewAttachedToWindow( holder );
        // The holder is its own click listener. It is set on attach and cleared on detach, so
        // off-screen rows keep no listener.
        holder.itemView.setOnClickListener( holder );
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ClipartsCategoryThumbnailsAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow( holder );
        holder.itemView.setOnClickListener( null );
    }
    
    @Override
    public int getItemCount()
    {
        // The count comes from the owner, so it can only be read while a fragment is attached.
        return owner.getPageCount();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        public ImageView thumbnailView;
        public ImageView checkView;
        
        public ViewHolder(View itemView) {
            super(itemView);
            
            thumbnailView =  itemView.findViewById( R.id.y3 );
            checkView = itemView.findViewById( R.id.bt );
        }
        
        @Override
        public void onClick( View v )
        {
            // The binding position goes directly to selectIndex, which also scrolls the pager.
            int position = getBindingAdapterPosition();
            
            selectIndex( position );
        }
    }
}
