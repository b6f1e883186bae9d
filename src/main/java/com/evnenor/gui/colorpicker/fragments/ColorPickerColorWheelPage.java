/*
 * Fragment that edits one color through an HSV wheel and a brightness seek bar, keeping the state
 * in a ColorSettings object. A wheel pick stores the color, then repaints the preview, the
 * brightness bar gradient and the preview's hex tooltip. A user drag on the bar changes the
 * brightness in the settings and on the wheel. Clicks on S6, Bj and Va are passed to the listener
 * as a new custom color, a confirm or a cancel. The drawables and views are only set in
 * onCreateView, so the wheel and bar callbacks depend on it having run.
 */
package com.evnenor.gui.colorpicker.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.evnenor.evnenor.R;
import com.evnenor.gui.HSVColorWheel;
import com.evnenor.gui.colorpicker.interfaces.OnCustomColorCreatedListener;
import com.evnenor.gui.colorpicker.model.ColorSettings;
import com.evnenor.gui.views.tooltips.TooltipCompat;

public class ColorPickerColorWheelPage extends Fragment
    implements View.OnClickListener, HSVColorWheel.OnColorSelectedListener,
    SeekBar.OnSeekBarChangeListener {

  /**
   * Static, so it is shared by every instance; each gradient update overwrites index 0 and index 1
   * stays black.
   */
  public static final int[] s_gradientColors = new int[] {Color.WHITE, Color.BLACK};

  public View m_previewView;
  public HSVColorWheel m_colorWheel;
  public GradientDrawable m_previewDrawable;
  public GradientDrawable m_brightnessBarDrawable;
  /**
   * Created by setColor or, if still null, in onCreateView with white.
   */
  public ColorSettings m_ColorSettings;
  public ColorPickerListener m_listener;

  @Override
  public void onColorSelected(Integer color) {
    setColor(color);
    m_previewDrawable.setColor(color);
    updateBrightnessGradient();
    updatePreviewColor(color);
  }

  public int getLayoutId()
  {
    return R.layout.K;
  }

  /**
   * A null color is ignored, and this may run before onCreateView so the view opens on this color.
   */
  public void setColor(Integer color)
  {
    if (color != null)
    {
      if (m_ColorSettings == null)
        m_ColorSettings = new ColorSettings();

      m_ColorSettings.setColor(color);
    }
  }

  /**
   * Does nothing until a color has created the settings object.
   */
  public void setBrightness(float value)
  {
    if (m_ColorSettings != null)
      m_ColorSettings.setBrightness(value);
  }

  public void setListener(ColorPickerListener listener)
  {
    m_listener = listener;
  }

  public final void setDescription(final View view, final String text)
  {
    view.setContentDescription(text);
    TooltipCompat.setTooltip(view, text);
  }

  // The brightness bar runs from the fully bright hue down to black
  public final void updateBrightnessGradient()
  {
    float[] hsv = m_ColorSettings.getHsv();
    // The value channel is forced to 1 so the bright end shows the hue at full brightness, e.g. a
    // half-bright red still gives pure red there.
    hsv[2] = 1.f;

    s_gradientColors[0] = Color.HSVToColor(hsv);
    m_brightnessBarDrawable.setColors(s_gradientColors);
  }

  @Override
  public void onClick(View view)
  {
    int viewId = view.getId();
    // S6 sends the settings' current color, which includes the brightness set from the bar.
    if (viewId == R.id.S6)
    {
      if (m_listener != null)
        m_listener.onCustomColorCreated(m_ColorSettings.getColor());
    }
    else if (viewId == R.id.Bj)
    {
        if (m_listener != null)
            m_listener.onConfirm();
    }
    else if (viewId == R.id.Va)
    {
        if (m_listener != null)
            m_listener.onCancel();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(getLayoutId(), container, false);

    root.findViewById(R.id.S6).setOnClickListener(this);
    root.findViewById(R.id.J4).setOnClickListener(this);
    View view = root.findViewById(R.id.Va);
    view.setOnClickListener(this);
    setDescription(view, this.getString(R.string.u1));

    view = root.findViewById(R.id.Bj);
    view.setOnClickListener(this);
    setDescription(view, this.getString(R.string.v1));

    m_previewView = root.findViewById(R.id.G4);
    m_previewDrawable = (GradientDrawable) m_previewView.getBackground();

    m_colorWheel = (HSVColorWheel) root.findViewById(R.id.K4);
    m_colorWheel.setListener(this);

    SeekBar brightnessBar = root.findViewById(R.id.w2);
    brightnessBar.setOnSeekBarChangeListener(this);
    m_brightnessBarDrawable = (GradientDrawable)brightnessBar.getProgressDrawable();

    if (m_ColorSettings == null)
    {
      m_ColorSettings = new ColorSettings();
      m_ColorSettings.setColor(Color.WHITE);
    }

    m_previewDrawable.setColor(m_ColorSettings.getColor());

    m_colorWheel.setColor(m_ColorSettings.getColor());
    m_colorWheel.setBrightness(m_ColorSettings.getBrightness());
    // Brightness is a fraction and the bar counts hundredths, so 0.5 maps to progress 50 after the
    // int cast truncates.
    brightnessBar.setProgress((int) (m_ColorSettings.getBrightness() / 0.01f));

    updateBrightnessGradient();

    updatePreviewColor(m_ColorSettings.getColor());

    return root;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Negative progress is ignored.
    if (progress < 0)
      return;

    // Only user drags count, so the setProgress call in onCreateView does not rewrite the
    // settings.
    if (fromUser)
    {
      float brightness = progress * 0.01f;

      // The bar can never set brightness to zero: progress 0 yields 0.01, the same as progress 1.
      if (brightness == 0.0f)
        brightness = 0.01f;

      m_ColorSettings.setBrightness(brightness);
      m_previewDrawable.setColor(m_ColorSettings.getColor());
      updatePreviewColor(m_ColorSettings.getColor());
      // The wheel gets the same brightness so its display matches the preview.
      m_colorWheel.setBrightness(brightness);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  public final void updatePreviewColor(Integer color)
  {
    if (color != null)
    {
      // The alpha byte is masked off and six uppercase hex digits remain, e.g. 0xFF3366CC gives
      // "#3366CC".
      String hexColor = String.format("#%06X", (0xFFFFFF & color));

      m_previewView.setContentDescription(hexColor);
      TooltipCompat.setTooltip(m_previewView, hexColor);
    }
  }

  /**
   * Adds confirm and cancel to the custom color callback; onClick calls each only when a listener
   * is set.
   */
  public interface ColorPickerListener extends OnCustomColorCreatedListener {
    void onCancel();

    void onConfirm();
  }
}
