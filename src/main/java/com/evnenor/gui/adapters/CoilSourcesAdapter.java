/*
 * Grid adapter that renders either thumbnail source tiles or file tiles, chosen once by the
 * element type passed to the constructor. getView inflates one of two layouts depending on
 * hoverEnabled. For file tiles it loads an image through a shared Coil ImageLoader, shows folder
 * and marker views, and draws progress for elements present in selectedElements. For thumbnail
 * tiles it sets an icon, enables it according to the export type, and labels it. getView also
 * changes selectedElements, since directories are removed from it whenever they are bound.
 */
package com.evnenor.gui.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import coil3.ImageLoader;
import coil3.memory.MemoryCache;

import com.evnenor.cloudservices.projectExporter.ExportType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.adapters.exportgrid.GridElement;
import com.evnenor.gui.adapters.exportgrid.ThumbnailElement;
import com.evnenor.utility.CoilUtility;
import com.evnenor.utility.files.ThumbnailTransform;
import com.google.android.material.progressindicator.BaseProgressIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoilSourcesAdapter<T extends GridElement> extends BaseAdapter {
	/**
	 * Static, so every later adapter reuses the loader built by the first constructor call, with
	 * its 30 MB memory cache.
	 */
	public static ImageLoader imageLoader;

	public enum GridElementType {
		THUMBNAIL, FILE
	}

	public final Context context;
	public final List<T> elements;
	public final List<T> selectedElements;
	public final LinearLayout.LayoutParams itemLayoutParams;
	public final GridElementType elementType;
	public SourcesAndFilesGridListener gridListener;
	public ExportType exportType;
	public boolean hoverEnabled = true;
	/**
	 * -1 means no highlight, so labels keep their layout color. Because -1 is also opaque white as
	 * a color int, white cannot be set as a highlight.
	 */
	public int highlightColor;
	/**
	 * Captured from the first getView call only; later calls keep that parent.
	 */
	public ViewGroup parentView;

	public CoilSourcesAdapter( Context context, GridElementType type ) {
		this.context = context;

		elementType = type;
		int size = context.getResources().getDimensionPixelSize( R.dimen.M1 );
		int itemHeight = context.getResources().getDimensionPixelSize( R.dimen.L1 );
		// Every image view gets the width from M1 and the height from L1.
		itemLayoutParams = new LinearLayout.LayoutParams( size, itemHeight );
		itemLayoutParams.gravity = Gravity.CENTER;

		elements = new ArrayList<>();
		selectedElements = new ArrayList<>();
		highlightColor = -1;

		if( imageLoader == null ) {
			imageLoader = new ImageLoader.Builder( context )
					.memoryCache( new MemoryCache.Builder().maxSizeBytes( 30000000L ).build() )    // 30 MB
					.build();
		}
	}

	public void addElement( T element ) {
		elements.add( element );
	}

	public void addSelectedElement( T element ) {
		selectedElements.add( element );
	}

	public List<T> getElements() {
		return elements;
	}

	public ExportType getExportType() {
		return exportType;
	}

	@Override
	public T getItem( int viewTypePosition ) {
		if( elements != null ) {
			return elements.get( viewTypePosition );
		}
		return null;
	}

	@Override
	public int getCount() {
		int count;
		if( elements != null ) {
			count = elements.size();
		} else {
			count = 0;
		}
		return count;
	}

	@Override
	public long getItemId( int viewTypePosition ) {
		return viewTypePosition;
	}

	@Override
	public int getViewTypeCount() {
		return GridElementType.values().length;
	}

	@Override
	public View getView( final int viewTypePosition, View convertView, ViewGroup parent ) {
		// The layout choice and the visibility of the Jq divider are settled only when a new view
		// is inflated. A recycled view keeps whatever was set for its earlier position.
		if( convertView == null ) {
			if( hoverEnabled ) {
				convertView = View.inflate( context, R.layout.f1, null );
			} else {
				convertView = View.inflate( context, R.layout.v1, null );
				if( viewTypePosition == elements.size() - 1 ) {
					convertView.findViewById( R.id.Jq ).setVisibility( View.GONE );
				} else {
					convertView.findViewById( R.id.Jq ).setVisibility( View.VISIBLE );
				}
			}
		}
		if( parentView == null ) {
			parentView = parent;
		}

		final ImageView imageView = (ImageView) convertView.findViewById( R.id.ya );
		imageView.setLayoutParams( itemLayoutParams );
		imageView.setImportantForAccessibility( View.IMPORTANT_FOR_ACCESSIBILITY_NO );
		TextView t = (TextView) convertView.findViewById( R.id.za );

		if( highlightColor != -1 ) {
			t.setTextColor( highlightColor );
		}
		t.setImportantForAccessibility( View.IMPORTANT_FOR_ACCESSIBILITY_NO );

		if( elementType != GridElementType.THUMBNAIL ) {
			final FileElement element = ( (FileElement) elements.get( viewTypePosition ) );
			imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );

			loadThumbnail( imageView, element );

			// A selected file element notifies the listener on every bind, not only when it is
			// clicked.
			if( gridListener != null && element.selected ) {
				gridListener.onElementClick( element, viewTypePosition );
			}
			final BaseProgressIndicator progress = (BaseProgressIndicator) convertView.findViewById( R.id.Ba );
			// width of progress bar will be the same as width of iv after rendering
			imageView.post( new Runnable() {
				@Override
				public void run() {
					// This runs after layout so that getWidth returns the rendered width; the
					// indicator is 4 px high and pinned to the bottom center.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( imageView.getWidth(), 4 );
					lp.addRule( RelativeLayout.CENTER_HORIZONTAL );
					lp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
					progress.setLayoutParams( lp );
				}
			} );

			String title = element.getDataType().name;
			t.setText( title );
			convertView.setContentDescription( title );
			// Directories show xa, mark ya selected, and hide wa and Ba. They are also removed
			// from selectedElements, so a directory never shows progress.
			if( element.isDirectory() ) {
				convertView.findViewById( R.id.xa ).setVisibility( View.VISIBLE );
				convertView.findViewById( R.id.ya ).setSelected( true );
				convertView.findViewById( R.id.wa ).setVisibility( View.GONE );
				convertView.findViewById( R.id.Ba ).setVisibility( View.GONE );
				selectedElements.remove( element );
			} else {
				if( element.sortOrder != null && element.sortOrder == 100 ) {
					convertView.findViewById( R.id.wa ).setVisibility( View.VISIBLE );
				} else {
					convertView.findViewById( R.id.wa ).setVisibility( View.GONE );
				}
				convertView.findViewById( R.id.xa ).setVisibility( View.GONE );
				convertView.findViewById( R.id.Ba ).setVisibility( View.GONE );
				convertView.findViewById( R.id.ya ).setSelected( false );
			}
			// A file counts as in progress if selectedElements contains it or holds an element
			// that isSameAs it. In that case sortOrder is used as the progress value, with 0 and
			// no animation when it is null.
			boolean isPreviewElement = false;
			for( int x = 0; x < selectedElements.size(); x++ ) {
				FileElement el = (FileElement) selectedElements.get( x );
				if( element.isSameAs( el ) ) {
					isPreviewElement = true;
					break;
				}
			}
			if( !selectedElements.contains( element ) && !isPreviewElement ) {
				convertView.findViewById( R.id.Ba ).setVisibility( View.GONE );
			} else {
				progress.setVisibility( View.VISIBLE );
				if( element.sortOrder == null ) {
					progress.setProgressCompat( 0, false );
				} else {
					progress.setProgressCompat( element.sortOrder, true );
				}
			}

		} else {
			imageView.setScaleType( ImageView.ScaleType.FIT_CENTER );
			ThumbnailElement element = ( (ThumbnailElement) elements.get( viewTypePosition ) );
			// A positive id is used as a drawable resource; otherwise the element's own icon
			// drawable is shown.
			if( element.getId() > 0 ) {
				imageView.setImageResource( element.getId() );
			} else {
				imageView.setImageDrawable( element.getIcon() );
			}
			if( exportType != null ) {
				// A tile whose source type does not support the chosen export type is shown
				// disabled. A null export type leaves the enabled state untouched, including
				// whatever a recycled view had.
				switch( exportType ) {
				case Project:
					imageView.setEnabled( element.getSourceType().isProject() );
					break;
				case Pdf:
					imageView.setEnabled( element.getSourceType().isPdf() );
					break;
				case Image:
					imageView.setEnabled( element.getSourceType().isImage() );
					break;
				case Video:
					imageView.setEnabled( element.getSourceType().isVideo() );
					break;
				default:
					break;
				}
			}

			String description = "";
			if( element.getBadgeCount() > 0 ) {
				description = convertView.getContext().getString( element.getBadgeCount() );
			} else {
				description = element.getLabel();
			}
			t.setText( description );
			convertView.setContentDescription( description );
		}
		if( hoverEnabled ) {
			// The listeners are set again on each bind, replacing those from the view's earlier
			// position.
			convertView.setOnFocusChangeListener( ( view, isFocused ) -> applyFocusEffect( view, isFocused ) );
			convertView.setOnHoverListener( ( view, motionEvent ) -> onItemHover( view, motionEvent ) );
		}
		return convertView;
	}

	public final boolean onItemHover( final View itemView, MotionEvent event ) {
		int action = event.getAction();
		// Only enter and exit change the effect. Moves are ignored, and returning false lets the
		// event continue.
		if( action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_EXIT ) {
			applyFocusEffect( itemView, action == MotionEvent.ACTION_HOVER_ENTER );
		}
		return false;
	}

	public final void applyFocusEffect( final View itemView, boolean isHovered ) {
		// A hovered or focused tile rises by the L dimension and scales to 110%; otherwise it
		// returns to elevation 0 and 100% scale.
		float hoverElevation = itemView.getResources().getDimensionPixelSize( R.dimen.L );
		itemView.setElevation( isHovered ? hoverElevation : 0 );
		float scale = isHovered ? 1.10F : 1.0F;
		itemView.setScaleX( scale );
		itemView.setScaleY( scale );
	}

	public ViewGroup getParentView() {
		return parentView;
	}

	public void removeSelectedElement( T element ) {
		selectedElements.remove( element );
	}

	public void setElements( List<T> elements ) {
		// The new elements are copied into the existing list, so the list returned by getElements
		// stays the same object. Callers refresh the grid themselves.
		this.elements.clear();
		this.elements.addAll( elements );
	}

	public void setExportType( ExportType exportType ) {
		this.exportType = exportType;
	}

	public void loadThumbnail( ImageView imageView, FileElement element ) {
		CoilUtility.RequestBuilder builder = null;
		// There are three cases. An in-memory bitmap becomes the placeholder and no data is
		// loaded. A name starting with http is loaded as a URL, and any other name as a local
		// file. The last two cases, and the case with no name, use the data type's order value as
		// the placeholder.
		if( element.getThumbnail() != null ) {
			builder = CoilUtility.newRequestBuilder( context, imageLoader, null );
			builder.setPlaceholderDrawable( new BitmapDrawable( context.getResources(), element.getThumbnail() ) );
		} else if( element.getName() != null ) {
			if( element.getName().startsWith( "http" ) || element.getName().startsWith( "https" ) ) {
				builder = CoilUtility.newRequestBuilder( context, imageLoader, element.getName() );
			} else {
				builder = CoilUtility.newRequestBuilder( context, imageLoader, new File( element.getName() ) );
			}
			// CloudServiceUtility.assignIcon keeps the icon's drawable id in the order field.
			builder.setPlaceholderResource( element.getDataType().getOrder() );
		} else {
			builder = CoilUtility.newRequestBuilder( context, imageLoader, null );
			builder.setPlaceholderResource( element.getDataType().getOrder() );
		}
		// Every request targets 160x120, is filled, and passes through ThumbnailTransform.
		builder.setSize( 160, 120 )
				.fill()
				.addTransformation( new ThumbnailTransform() )
				.into( imageView );
	}

	public void setHoverEnabled( boolean hoverEnabled ) {
		this.hoverEnabled = hoverEnabled;
	}

	public interface SourcesAndFilesGridListener<T> {
		void onElementClick( T element, int selectedPosition );
	}
}
