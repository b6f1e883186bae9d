/*
 * Fragment for entering a color as six hex digits through a grid of buttons, since the text field
 * cannot take focus. Once the field holds six digits, applyHexInput parses them and updates the
 * preview swatch and the decimal red, green and blue labels. S6 hands the last parsed color to the
 * listener. A parse failure clears the field, reports the error and shows an error dialog.
 */
package com.evnenor.gui.colorpicker.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.evnenor.R;
import com.evnenor.gui.colorpicker.interfaces.OnCustomColorCreatedListener;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.gui.dialogs.DialogFactory;

public class ColorPickerHexEditor extends Fragment
    implements View.OnClickListener, TextWatcher {

  public TextView m_hexInput;
  public OnCustomColorCreatedListener m_listener;
  public GradientDrawable m_previewDrawable;
  /**
   * Last successfully parsed color; it stays 0 until the first valid entry.
   */
  public int m_color;
  public TextView m_redText;
  public TextView m_greenText;
  public TextView m_blueText;

  @Override
  public void afterTextChanged(Editable s) {
    // Input longer than six hex digits gets trimmed
    if (s.length() > 6) {
      // For any length over six, delete(5, length - 1) keeps the first five characters and the
      // last one, e.g. "ABCDEF1" becomes "ABCDE1", six in total.
      m_hexInput.setText(s.delete(5, s.length() - 1));
    }
    else if (s.length() == 6) {
      String hexColor = s.toString();
      applyHexInput(hexColor);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void notifyColorChanged(int color)
  {
    if (m_listener != null)
      m_listener.onCustomColorCreated(color);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Also fills the channel labels in decimal, e.g. 0xFF3366CC shows 51, 102 and 204.
   */
  public void updateColor(int color)
  {
    m_color = color;
    m_previewDrawable.setColor(m_color);

    m_redText.setText(String.valueOf(Color.red(m_color)));
    m_greenText.setText(String.valueOf(Color.green(m_color)));
    m_blueText.setText(String.valueOf(Color.blue(m_color)));

    m_redText.setTextColor(requireContext().getColor(R.color.Q));
    m_greenText.setTextColor(requireContext().getColor(R.color.P));
    m_blueText.setTextColor(requireContext().getColor(R.color.O));
  }

  public void setListener(OnCustomColorCreatedListener listener)
  {
    m_listener = listener;
  }

  public final void applyHexInput(String color)
  {
    try
    {
      // With the "#" prefix, six digits parse as an opaque RGB color; a non-hex digit throws and
      // lands in the catch.
      m_color = Color.parseColor("#" + color);
      updateColor(m_color);
    }
    catch (NumberFormatException e)
    {
      // Clearing restarts entry, and the empty text triggers no apply in afterTextChanged.
      m_hexInput.setText("");

      ErrorData errorData = new ErrorData(KnownError.InvalidHEXColor, null, color);
      new UserErrorService().reportError(errorData);
      DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.S6)
    {
      notifyColorChanged(m_color);
    }
    else if (view.getId() == R.id.l5)
    {
      // l5 removes the last character; an empty field is left alone.
      if (m_hexInput.getText().length() > 0)
      {
        String text = m_hexInput.getText().toString();
        text = text.substring(0, text.length() - 1);
        m_hexInput.setText(text);
      }
    }
    else if (m_hexInput.getText().length() < 6)
    {
      String text = m_hexInput.getText().toString() + ((Button) view).getText();
      m_hexInput.setText(text);

      if (text.length() == 6)
      {
        applyHexInput(text);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.N, container, false);

    GridLayout buttonsGrid = (GridLayout) root.findViewById(R.id.Sb);
    // Every grid child gets this listener, and the append branch casts each child other than S6
    // and l5 to Button.
    for (int i = 0; i < buttonsGrid.getChildCount(); ++i) {
      buttonsGrid.getChildAt(i).setOnClickListener(this);
    }

    root.findViewById(R.id.S6).setOnClickListener(this);

    m_hexInput = root.findViewById(R.id.Ua);
    // With focus disabled, text only arrives through the button handlers.
    m_hexInput.setFocusable(false);
    m_hexInput.setFocusableInTouchMode(false);
    m_hexInput.addTextChangedListener(this);

    m_previewDrawable = (GradientDrawable) root.findViewById(R.id.G4).getBackground();
    m_previewDrawable.setColor(Color.WHITE);

    m_redText = root.findViewById(R.id.I4);
    m_greenText = root.findViewById(R.id.E4);
    m_blueText = root.findViewById(R.id.C4);

    View clearButton = root.findViewById(R.id.l5);
    TooltipCompat.setTooltip(clearButton, root.getContext().getString(R.string.C1));

    return root;
  }
}
