/*
 * Page that shows the color under the pipette: each hover stores the color, paints the preview
 * swatch and sets its hex tooltip, description and help pointer, and a click on Aj sends the
 * stored color to the listener. The preview view is only found in onCreateView, so hovers depend
 * on it having run.
 */
package com.evnenor.gui.colorpicker.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnenor.evnenor.R;
import com.evnenor.gui.colorpicker.interfaces.OnCustomColorCreatedListener;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.weltaren.animationscreen.tools.pipettetool.IOnColorHoverListener;

public class ColorPickerPipettePage extends Fragment implements View.OnClickListener, IOnColorHoverListener {

	public OnCustomColorCreatedListener m_listener;
	public View m_previewView;
	/**
	 * Last hovered color; it stays 0 until the first hover.
	 */
	public int m_currentColor;

	@Override
	public void onColorHover(int color)
	{
		m_currentColor = color;
		((GradientDrawable)m_previewView.getBackground()).setColor(color);
		updatePreview(color);
	}

	public void setListener(OnCustomColorCreatedListener listener)
	{
		m_listener = listener;
	}

	public final void updatePreview(int color)
	{
		final View view = m_previewView;
		// The system help pointer is set again on every hover.
		view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_HELP));

		// Alpha is masked off, so 0xFF3366CC becomes "#3366CC".
		String text = String.format("#%06X", (0xFFFFFF & color));
		m_previewView.setContentDescription(text);

		TooltipCompat.setTooltip(m_previewView, text);
	}

	@Override
	public void onClick(View view)
	{
		// Sends the last hovered color, not whatever is under the pipette at click time.
		if (m_listener != null)
		{
			m_listener.onCustomColorCreated(m_currentColor);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
													 Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.P, container, false);
		m_previewView = root.findViewById(R.id.H4);

		root.findViewById(R.id.Aj).setOnClickListener(this);
		return root;
	}
}
