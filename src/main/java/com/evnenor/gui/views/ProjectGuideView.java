/*
 * Draws coloured outlines for guide rectangles supplied by a ZoomViewModel, and dims the area
 * around the guide whose key matches the view model's unique id. bindViewModel subscribes three
 * observers. New overlay items make the view visible, trim it to the selected guide and add the
 * items; a zoom button change trims to the selected guide; a true reset clears every guide. onDraw
 * reads the map that these observers fill. onDetachedFromWindow empties the map and removes the
 * observers.
 */
package com.evnenor.gui.views;

import viewmodel.ViewModelLookup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import observer.LiveValue;

import com.evnenor.gui.ViewModels.ZoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import guide.Guide.GuideItem;

public class ProjectGuideView extends View
{
	/**
	 * Scratch rectangle that is reused for each of the four shadow bands, so drawing them
	 * allocates no rectangle.
	 */
	public RectF guideRect;
	public Paint strokePaint;
	public Paint shadowPaint;
	
	/**
	 * Keyed by GuideItem.key, so an incoming item with an existing key replaces the stored one.
	 */
	public Map<String, GuideItem> guides;
	public ZoomViewModel zoomViewModel;
	public LiveValue<List<GuideItem>> guidesObserver;
	public LiveValue<Boolean> zoomObserver;
	public LiveValue<Boolean> resetObserver;
	
	public ProjectGuideView( Context context ) {
		super( context );
		guides = new HashMap<>();
		initPaints();
	}

	public ProjectGuideView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		guides = new HashMap<>();
		initPaints();
	}
	
	public final void initPaints() {
		guideRect = new RectF();
		
		strokePaint = new Paint();
		strokePaint.setAntiAlias( true );
		strokePaint.setDither( true );
		strokePaint.setColor( 0xFFFF0000 );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeJoin( Paint.Join.ROUND );
		strokePaint.setStrokeCap( Paint.Cap.ROUND );
		strokePaint.setStrokeWidth( 3 );
		
		shadowPaint = new Paint();
		shadowPaint.setAntiAlias( true );
		shadowPaint.setDither( true );
		shadowPaint.setColor( 0xFF000000 );
		shadowPaint.setAlpha( 40 );
	}
	
	/**
	 * The context must be a FragmentActivity because of the casts. The observers are kept in
	 * fields so that onDetachedFromWindow can remove the same instances. onDraw dereferences
	 * zoomViewModel, so this must run before the first draw.
	 */
	public void bindViewModel() {
		zoomViewModel = ViewModelLookup.get((FragmentActivity) getContext(), ZoomViewModel.class);
		
		guidesObserver = guideItems -> {
			if (getVisibility() != VISIBLE) {
				setVisibility(VISIBLE);
			}
			
			// Trimming happens before the new batch is added, so the batch joins the surviving
			// selected guide and every other earlier guide is dropped.
			keepSelectedGuide();
			for (GuideItem guideItem : guideItems) {
				guides.put(guideItem.key, guideItem);
			}
			
			invalidate();
		};
		zoomViewModel.getOverlayItems().observe((FragmentActivity) getContext(), guidesObserver);
		
		zoomObserver = isZoomed -> {
			// only the guide of the zoomed object is kept
			keepSelectedGuide();
			
			invalidate();
		};
		zoomViewModel.getZoomButtonState().observe((FragmentActivity) getContext(), zoomObserver);
		
		// A false reset value changes nothing.
		resetObserver = aBoolean -> {
			if (aBoolean) {
				guides.clear();
				invalidate();
			}
		};
		zoomViewModel.getResetState().observe((FragmentActivity) getContext(), resetObserver);
	}
	
	/**
	 * The selected item is looked up before the clear. If no key matches the unique id, the map
	 * ends up empty.
	 */
	public final void keepSelectedGuide() {
		GuideItem selectedGuide = guides.get(zoomViewModel.getUniqueId());
		guides.clear();
		if (selectedGuide != null) {
			guides.put(selectedGuide.key, selectedGuide);
		}
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		
		guides.clear();
		// This guard covers a view that is detached without bindViewModel ever having run.
		if (zoomViewModel != null) {
			zoomViewModel.getOverlayItems().removeObserver(guidesObserver);
			zoomViewModel.getZoomButtonState().removeObserver(zoomObserver);
			zoomViewModel.getResetState().removeObserver(resetObserver);
		}
	}
	
	@Override
	public void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );
		
		int w = getWidth();
		int h = getHeight();
		
		// Clamping writes into each GuideItem's own rect, so the stored items stay clamped and the
		// shadow code below reads the clamped values.
		for(GuideItem guideItem: guides.values()) {
			
			RectF lRect = guideItem.rect;
			
			float tmpW = (float) getWidth();
			float tmpH = (float) getHeight();
		
			// clamp the guide rect to the view bounds
			lRect.left = lRect.left > 0 ? lRect.left : 0;
			lRect.left = lRect.left > tmpW ? tmpW : lRect.left;
			
			lRect.top = lRect.top > 0 ? lRect.top : 0;
			lRect.top = lRect.top > tmpH ? tmpH : lRect.top;
			
			lRect.right = lRect.right > 0 ? lRect.right : 0;
			lRect.right = lRect.right > tmpW ? tmpW : lRect.right;
			
			lRect.bottom = lRect.bottom > 0 ? lRect.bottom : 0;
			lRect.bottom = lRect.bottom > tmpH ? tmpH : lRect.bottom;
		
			// An edge line is drawn only when that edge is not on the view border. In a 1080-wide
			// view, a left edge of -30 is clamped to 0 and skipped, and a right edge of 1200 is
			// clamped to 1080 and skipped.
			List<Path> allLines = new ArrayList<>();
		
			if( lRect.left != 0 ) {
				Path line = new Path();
				line.moveTo( lRect.left,  lRect.top );
				line.lineTo( lRect.left,  lRect.bottom );
				line.close();
				allLines.add(line);
			}
		
			if( lRect.right != w ) {
				Path line2 = new Path();
				line2.moveTo( lRect.right, lRect.top );
				line2.lineTo( lRect.right, lRect.bottom );
				line2.close();
				allLines.add(line2);
			}
		
			if( lRect.top != 0 ) {
				Path line3 = new Path();
				line3.moveTo( lRect.left,  lRect.top );
				line3.lineTo( lRect.right, lRect.top );
				line3.close();
				allLines.add(line3);
			}
		
			if( lRect.bottom != h ) {
				Path line4 = new Path();
			
				line4.moveTo( lRect.left,  lRect.bottom );
				line4.lineTo( lRect.right, lRect.bottom );
				line4.close();
				allLines.add(line4);
			}
			
			int color = guideItem.color;
			// Every line of the item uses that item's colour, set on the shared stroke paint.
			for( int i = 0; i < allLines.size(); ++i ) {
				strokePaint.setColor( color );
				canvas.drawPath( allLines.get( i ), strokePaint );
			}
		}
		
		// The shadow covers four bands: a full-height band left of the selected rect, a
		// full-height band right of it, and bands above and below it limited to its width. A band
		// with no area is skipped, so a rect whose left is 0 gets no left band.
		GuideItem itemForZoomedObject = guides.get(zoomViewModel.getUniqueId());
		if (itemForZoomedObject != null
				&& itemForZoomedObject.rect != null
				&& canvas != null) {
			guideRect.left 		= 0;
			guideRect.top 		= 0;
			guideRect.right 	= itemForZoomedObject.rect.left;
			guideRect.bottom 	= (float) h;
			
			if( guideRect.width() > 0 && guideRect.height() > 0 ) {
				canvas.drawRect( guideRect, shadowPaint );
			}
			
			guideRect.left 		= itemForZoomedObject.rect.right;
			guideRect.top 		= 0;
			guideRect.right 	= (float) w;
			guideRect.bottom 	= (float) h;
			
			if( guideRect.width() > 0 && guideRect.height() > 0 ) {
				canvas.drawRect( guideRect, shadowPaint );
			}
			
			guideRect.left 		= itemForZoomedObject.rect.left;
			guideRect.top 		= 0;
			guideRect.right 	= itemForZoomedObject.rect.right;
			guideRect.bottom 	= itemForZoomedObject.rect.top;
			
			if( guideRect.width() > 0 && guideRect.height() > 0 ) {
				canvas.drawRect( guideRect, shadowPaint );
			}
			
			guideRect.left 		= itemForZoomedObject.rect.left;
			guideRect.top 		= itemForZoomedObject.rect.bottom;
			guideRect.right 	= itemForZoomedObject.rect.right;
			guideRect.bottom 	= (float) h;
			
			if( guideRect.width() > 0 && guideRect.height() > 0 ) {
				canvas.drawRect( guideRect, shadowPaint );
			}
		}
	}
	
	/**
	 * Returning false lets every touch pass through to the views beneath.
	 */
	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		return false;
	}
}
