/*
 * A small anchored popup whose content wraps in both dimensions, whose arrow is drawn at the
 * bottom, and whose default width comes from a theme attribute. One view in the anchor layout
 * closes the popup when clicked. After wiring that view, onCreateView calls refreshAnchor.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.views.CustomBaseDialogLayout;

public class GoldenPlayDialog extends BaseCustomDialog implements View.OnClickListener
{
    @Override
    public int getContentHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.d1;
    }

    @Override
    public int getContentWidth()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDefaultWidth()
    {
        // Resolved from the current theme, so the default width follows whichever theme is active.
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM;
    }

    @Override
    public void onClick(View v)
    {
        dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // anchorLayout is read only after super.onCreateView has run, so the click target is
        // looked up after that call.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        anchorLayout.findViewById(R.id.ja).setOnClickListener(this);
        refreshAnchor();

        return v;
    }
}
