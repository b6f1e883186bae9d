/*
 * Custom anchored dialog for starting a new project. The user picks one of four templates and a
 * landscape or portrait orientation. Orientation taps only toggle the two selectable views. A
 * template tap reports the template and the currently selected orientation to the listener and
 * then dismisses. The orientation defaults to the device's current one until the user taps an
 * orientation. The base class supplies the layout, anchoring and bounds through the overridden
 * getters. The nested TemplateButton reproduces aspect-ratio measuring on API 17 and below.
 */
package com.evnenor.gui.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;

import com.evnenor.core.ProjectOrientation;
import application.TemplateType;
import com.evnenor.core.utility.OrientationUtils;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.HorizontalAlignment;
import com.evnenor.gui.views.TintableImageView;
import com.evnenor.gui.views.ToolbarPosition;
import templates.TemplateSelectionListener;

public final class NewProjectCustomDialog extends CustomDialogBase implements android.view.View.OnClickListener
{
	private TemplateSelectionListener listener;
	/**
	 * Stays true until the user taps an orientation, so applyDefaultOrientation stops overriding
	 * an explicit choice.
	 */
	private boolean useDefaultOrientation = true;
	
	public final void setListener(TemplateSelectionListener value)
	{
		listener = value;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Background, views and anchors are configured before super.onCreateView builds the view;
		// rootView and anchorView are read only after that call returns.
		setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.homescreen_blend_background));
		setupViews();
		setupAnchors();
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		rootView.findViewById(R.id.homescreen_template1_button).setOnClickListener(this);
		rootView.findViewById(R.id.homescreen_template2_button).setOnClickListener(this);
		rootView.findViewById(R.id.homescreen_template3_button).setOnClickListener(this);
		rootView.findViewById(R.id.homescreen_template4_button).setOnClickListener(this);
		
		rootView.findViewById(R.id.project_orientation_landscape).setOnClickListener(this);
		rootView.findViewById(R.id.project_orientation_portrait).setOnClickListener(this);

		applyDefaultOrientation();

		// In right-to-left layouts the dialog's offset is measured from the right screen edge to
		// the anchor's right edge. For example, a 1080px display with the anchor at x=900 and
		// 100px wide gives 1080-900-100=80. Only the third bound is set; the others receive -1.
		if(getResources().getBoolean(R.bool.is_device_rtl)) {
			int[] anchorPosition = new int[2];
			anchorView.getLocationInWindow(anchorPosition);

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			setDialogBounds(-1, -1, displayMetrics.widthPixels - anchorPosition[0] - anchorView.getWidth(), -1);
		}
		
		return view;
	}

	public void applyDefaultOrientation()
	{
		// Selection is mirrored on both views so that exactly one orientation is marked selected.
		if (useDefaultOrientation) {
			if (OrientationUtils.isLandscape()) {
				rootView.findViewById(R.id.project_orientation_landscape).setSelected(true);
				rootView.findViewById(R.id.project_orientation_portrait).setSelected(false);
			} else {
				rootView.findViewById(R.id.project_orientation_portrait).setSelected(true);
				rootView.findViewById(R.id.project_orientation_landscape).setSelected(false);
			}
		}
	}
	
	@Override
	public final void onClick(View v)
	{
		// Type 1 is the fallback for any click id not matched below.
		TemplateType templateType = TemplateType.eTemplateType1;
		
		switch (v.getId()) {
			case R.id.homescreen_template1_button:
				templateType = TemplateType.eTemplateType1;
				break;
				
			case R.id.homescreen_template2_button:
				templateType = TemplateType.eTemplateType2;
				break;
				
			case R.id.homescreen_template3_button:
				templateType = TemplateType.eTemplateType3;
				break;
				
			case R.id.homescreen_template4_button:
				templateType = TemplateType.eTemplateType4;
				break;
			
			// Orientation taps record an explicit choice and return early, so the dialog stays
			// open and the listener is not called.
			case R.id.project_orientation_landscape:
				useDefaultOrientation = false;
				rootView.findViewById(R.id.project_orientation_landscape).setSelected(true);
				rootView.findViewById(R.id.project_orientation_portrait).setSelected(false);
				return;
			
			case R.id.project_orientation_portrait:
				useDefaultOrientation = false;
				rootView.findViewById(R.id.project_orientation_portrait).setSelected(true);
				rootView.findViewById(R.id.project_orientation_landscape).setSelected(false);
				return;
		}
		
		// The third argument is always null from this dialog. The dialog dismisses even when no
		// listener is set.
		if (listener != null) {
			listener.onTemplateSelected(templateType, getSelectedOrientation(), null);
		}
		
		dismiss();
	}
	
	private ProjectOrientation getSelectedOrientation()
	{
		// The selected state is read rather than the checked state, because onClick and
		// applyDefaultOrientation only ever call setSelected. Landscape is reported only when its
		// view is selected; otherwise portrait is reported.
		return ((RadioButton) rootView.findViewById(R.id.project_orientation_landscape)).isSelected() ?
					ProjectOrientation.ProjectOrientationLandscape : ProjectOrientation.ProjectOrientationPortrait;
	}
	
	/**
	 * These overrides feed the base class fixed styling and placement: anchored at top and start,
	 * full width, wrapped height, no horizontal margin.
	 */
	@Override
	protected final int getBackgroundColor()
	{
		return ContextCompat.getColor(getActivity(), R.color.homescreen_background_color);
	}
	
	@Override
	protected final int getStrokeColor()
	{
		return ContextCompat.getColor(getActivity(), R.color.custom_dialog_default_stroke);
	}
	
	@Override
	protected final ToolbarPosition getVerticalAnchor()
	{
		return ToolbarPosition.TOP;
	}
	
	@Override
	protected final HorizontalAlignment getHorizontalAnchor()
	{
		return HorizontalAlignment.START;
	}
	
	@Override
	protected final int getLayoutRes()
	{
		return R.layout.color_template_layout;
	}
	
	@Override
	protected final int getEnterAnimRes()
	{
		return R.anim.grow_from_topleft_to_bottomright;
	}
	
	@Override
	protected final int getWidthParam() { return ViewGroup.LayoutParams.MATCH_PARENT; }
	
	@Override
	protected final int getHeightParam() { return ViewGroup.LayoutParams.WRAP_CONTENT; }
	
	@Override
	protected final int getMarginX()
	{
		return 0;
	}

	/**
	 * Above API 17 the platform's adjustViewBounds measuring is used. On API 17 and below the flag
	 * stays off, so onMeasure falls through to the default measurement.
	 */
	public static class TemplateButton extends TintableImageView {
	    public TemplateButton(Context context) {
	        super(context);
	        setAdjustViewBounds(Build.VERSION.SDK_INT > 17);
	    }

	    public TemplateButton(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        setAdjustViewBounds(Build.VERSION.SDK_INT > 17);
	    }

	    public TemplateButton(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        setAdjustViewBounds(Build.VERSION.SDK_INT > 17);
	    }

	    /**
	     * The custom branch computes the missing dimension from the drawable's aspect ratio when
	     * exactly one dimension is fixed. If both or neither are exact, the default measurement
	     * runs.
	     */
	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	    {
	        if(Build.VERSION.SDK_INT > 17) {
	            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        }
	        else {
	            Drawable d = getDrawable();

	            if (d == null) {
	                // Without a drawable, use the default measurement.
	                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	                return;
	            }

	            if (getAdjustViewBounds()) {
	                int dwidth = d.getIntrinsicWidth();
	                int dheight = d.getIntrinsicHeight();

	                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
	                int widthSize = MeasureSpec.getSize(widthMeasureSpec);

	                int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
	                int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

	                // Example: exact height 200 with a 300x150 drawable gives width
	                // 200*300/150=400. Under a press-delaying ancestor this is kept as 400x200;
	                // otherwise it is clamped to the offered width.
	                if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
	                    // Width is undefined, calculate width based on the height
	                    int width = heightSize * dwidth / dheight;
	                    if(hasDelayingParent()) {
	                        setMeasuredDimension(width, heightSize);
	                    }
	                    else {
	                        setMeasuredDimension(Math.min(width, widthSize), Math.min(heightSize, heightSize));
	                    }
	                } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
	                    // Height is undefined, calculate height based on the width
	                    int height = widthSize * dheight / dwidth;
	                    if(hasDelayingParent()) {
	                        setMeasuredDimension(widthSize, height);
	                    }
	                    else {
	                        setMeasuredDimension(Math.min(widthSize, widthSize), Math.min(height, heightSize));
	                    }
	                } else {
	                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	                }
	            } else {
	                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	            }
	        }
	    }

	    /**
	     * Walks up through ViewGroup ancestors and returns true at the first one whose
	     * shouldDelayChildPressedState is true, typically a scrolling container. Such ancestors
	     * skip the clamping in onMeasure.
	     */
	    private boolean hasDelayingParent() {
	        boolean result = false;
	        ViewParent parent = getParent();
	        while (parent != null && parent instanceof ViewGroup) {
	            ViewGroup viewGroup = (ViewGroup) parent;
	            if(viewGroup.shouldDelayChildPressedState()) {
	                result = true;
	                break;
	            }
	            parent = parent.getParent();
	        }

	        return result;
	    }
	}
}
