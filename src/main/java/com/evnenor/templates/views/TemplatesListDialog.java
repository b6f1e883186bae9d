/*
 * Popup dialog built on BaseCustomDialog that lists template categories in a vertical
 * RecyclerView, with size, layout and arrow side supplied to the base class through overrides. The
 * adapter may be given before or after the view exists: setAdapter stores it and attaches it only
 * when the RecyclerView is present, and onCreateView attaches whatever was stored.
 */
package com.evnenor.templates.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout.ArrowPosition;
import com.evnenor.templates.adapters.TemplatesCategoryAdapter;

// Displays templates list
public class TemplatesListDialog extends BaseCustomDialog{

    /**
     * Kept in a field so it survives view recreation and is attached again in onCreateView; may be
     * null if never set.
     */
    public TemplatesCategoryAdapter adapter;
    public ArrowPosition arrowPosition = ArrowPosition.LEFT;
    /**
     * Null until onCreateView runs, which is why setAdapter checks it.
     */
    public RecyclerView recyclerView;

    @Override
    public int getContentHeight()
    {
        return getResources().getDimensionPixelSize(R.dimen.k2);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.t3;
    }

    @Override
    public int getContentWidth()
    {
        return getResources().getDimensionPixelSize(R.dimen.n2);
    }

    @Override
    public int getDefaultWidth()
    {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Nullable
    @Override
    public ArrowPosition getArrowPosition()
    {
        return arrowPosition;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Called before the base class builds the content view.
        disablePadding();

        ViewGroup contentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = contentView.findViewById(R.id.pe);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        // Attaches the stored adapter, possibly null, to the newly created RecyclerView.
        setAdapter(adapter);
        refreshAnchor();

        return contentView;
    }

    public void setAdapter(TemplatesCategoryAdapter adapter) {
        this.adapter = adapter;
        // Before onCreateView only the field changes; the adapter is attached later.
        if(recyclerView != null)
        {
            recyclerView.setAdapter(this.adapter);
        }
    }

    public void setArrowPosition(ArrowPosition arrowPosition) {
        // Only stores the value; nothing here refreshes an already shown dialog.
        this.arrowPosition = arrowPosition;
    }
}
