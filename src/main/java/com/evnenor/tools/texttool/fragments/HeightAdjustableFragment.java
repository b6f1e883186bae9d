/*
 * Base for the text tool pages: caps a page's height at maxHeight once its view exists, and keeps
 * that cap across recreation through saved instance state under "MaxHeight".
 */
package com.evnenor.tools.texttool.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnenor.evnenor.R;

public class HeightAdjustableFragment extends Fragment
{
    /**
     * In pixels; any value of 0 or below means no cap.
     */
    public int maxHeight = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Restored here because subclasses call this before inflating, so onViewCreated already
        // sees the saved cap.
        if (savedInstanceState != null)
        {
            maxHeight = savedInstanceState.getInt("MaxHeight");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState)
    {
        outState.putInt("MaxHeight", maxHeight);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        int height = getActivity().getResources().getDimensionPixelOffset(R.dimen.text_formatting_popup_height);

        // limit the view to maxHeight when the default popup height is larger
        if (height > maxHeight && maxHeight > 0)
        {
            // With a popup height of 600 px and maxHeight 400, the view gets 400; with maxHeight
            // 800 or -1, the layout height is left unchanged.
            view.getLayoutParams().height = maxHeight;
            // Needed because assigning to the LayoutParams field alone does not trigger a new
            // measure pass.
            view.requestLayout();
        }
    }
}
