/*
 * Popup dialog showing a vertical RecyclerView list, with an arrow whose position callers can set.
 * The adapter may be given before or after the view exists. It is stored, attached in onCreateView
 * once the RecyclerView is found, and attached directly by any later call.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.views.CustomBaseDialogLayout;

/**
 * Dialog presenting a simple list.
 */
public class ListCustomDialog extends BaseCustomDialog {

    /**
     * Stored even while there is no view and applied in onCreateView. If it is null, the list
     * stays empty.
     */
    public RecyclerView.Adapter adapter;

    public RecyclerView recyclerView;

    /**
     * Defaults to LEFT; setArrowPosition changes what getArrowPosition reports to the base class.
     */
    public CustomBaseDialogLayout.ArrowPosition arrowPosition = CustomBaseDialogLayout.ArrowPosition.LEFT;

    @Override
    public int getLayoutId() {
        return R.layout.t3;
    }

    @Override
    public int getDefaultWidth() {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public int getContentWidth() {
        return this.getResources().getDimensionPixelSize(R.dimen.n2);
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
        return arrowPosition;
    }

    @Override
    public CustomBaseDialogLayout.ArrowSidePosition getDefaultArrowSide() {
        return CustomBaseDialogLayout.ArrowSidePosition.END;
    }

    public void setArrowPosition(CustomBaseDialogLayout.ArrowPosition arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        disablePadding();
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = root.findViewById(R.id.pe);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Re-applies the stored adapter now that the RecyclerView exists, covering setAdapter
        // calls made before the view was created.
        setAdapter(adapter);

        refreshAnchor();

        return root;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Before onCreateView there is no RecyclerView, so the adapter is only kept here and
        // attached later.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }
}
