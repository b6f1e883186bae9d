/*
 * A pop-up, anchored by an arrow at the top end, that lists every sorting type from the
 * activity-scoped HomeScreenViewModel. onCreateView inflates one row per type into the Iq
 * container and marks the row equal to the current type as selected. Each row is hooked to
 * onSortingTypeClicked, which applies that type in the view model and closes the dialog with its
 * animation.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.evnenor.cloudservices.dirLoaders.ISortingType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.views.CustomBaseDialogLayout;

import java.util.Arrays;
import java.util.List;

public class SortingTypeChoiceDialog extends BaseCustomDialog
{

    private HomeScreenViewModel getHomeScreenViewModel()
    {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    @Override
    public int getContentHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.z3;
    }

    @Override
    public int getContentWidth()
    {
        return getResources().getDimensionPixelSize(R.dimen.r0);
    }

    @Override
    public int getDefaultWidth()
    {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return CustomBaseDialogLayout.ArrowPosition.TOP;
    }

    @Override
    public CustomBaseDialogLayout.ArrowSidePosition getDefaultArrowSide()
    {
        return CustomBaseDialogLayout.ArrowSidePosition.END;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup sortingTypeList = root.findViewById(R.id.Iq);
        // The collection is copied to an array and wrapped as a list so rows can be visited by
        // position.
        List<ISortingType> sortingTypes = Arrays.asList((ISortingType[]) getHomeScreenViewModel().getSortingTypes().toArray(new ISortingType[0]));
        ISortingType selectedSortingType = getHomeScreenViewModel().getCurrentSortingType();

        for (int i = 0; i < sortingTypes.size(); i++)
        {
            ISortingType sortingType = sortingTypes.get(i);
            // attachToRoot is false because addView below inserts the row.
            View typeView = inflater.inflate(R.layout.y3, sortingTypeList, false);

            // The background depends on position: with three types, rows 0, 1 and 2 get n2, q2 and
            // m2; with a single type the first branch wins and that row gets n2.
            if (i == 0)
            {
                typeView.setBackgroundResource(R.drawable.n2);
            }
            else if (i == sortingTypes.size() - 1)
            {
                typeView.setBackgroundResource(R.drawable.m2);
            }
            else
            {
                typeView.setBackgroundResource(R.drawable.q2);
            }

            TextView typeTextView = typeView.findViewById(R.id.Hq);

            // Uses equals, so if no listed type equals the current one, no row shows as selected.
            if (sortingType.equals(selectedSortingType))
            {
                typeView.setSelected(true);
            }


            root.setContentDescription(getString(sortingType.getIconRes()));
            typeTextView.setText(sortingType.getIconRes());
            // The lambda captures this iteration's sortingType, so each row applies its own type.
            typeView.setOnClickListener(v -> onSortingTypeClicked(sortingType, v));

            sortingTypeList.addView(typeView);
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.q0);
        // Horizontal padding only; top and bottom stay zero.
        setContentPadding(padding, 0, padding, 0);
        return root;
    }

    public final void onSortingTypeClicked(ISortingType type, View view)
    {
        getHomeScreenViewModel().applySortingType(type);
        dismissAnimated();
    }
}
