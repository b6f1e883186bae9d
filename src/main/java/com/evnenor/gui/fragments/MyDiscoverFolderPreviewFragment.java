/*
 * Hosts a pager over MyDiscoverFolderPagerAdapter with a details tab and a second tab, plus an
 * underline that slides and stretches under the chosen tab. For a shared folder owned by someone
 * other than the current user, view Vr is made invisible and the second tab gets no tag or
 * listener. Each tab click runs selectTab, which animates the underline and moves the pager.
 */
package com.evnenor.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.MyDiscoverFolderPagerAdapter;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DriveFolderObject;

public class MyDiscoverFolderPreviewFragment extends Fragment implements View.OnClickListener
{
    public ViewPager pager;
    public DriveFolderObject folder;
    public View rootView;
    public Button selectedTab;

    public MyDiscoverFolderPreviewFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.J1, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Button detailsTab = rootView.findViewById(R.id.ag);
        // Each tab's tag is its pager page index, and selectTab reads it back as an int.
        detailsTab.setTag(0);
        detailsTab.setOnClickListener(this);

        // The folder's owner is dereferenced without a null check here, so a shared folder is
        // expected to carry an owner.
        if (folder != null && folder.isShared() && folder.getOwner().getUserIdOrId() != DiscoverUserManager.getUserId()) {
            rootView.findViewById(R.id.Vr).setVisibility(View.INVISIBLE);
        } else {
            Button peersTab = rootView.findViewById(R.id.gg);
            peersTab.setTag(1);
            peersTab.setOnClickListener(this);
        }

        // selectedTab is set before selectTab runs, so the first call also moves the pager to page
        // 0.
        selectedTab = detailsTab;

        pager = rootView.findViewById(R.id.Ov);
        pager.setAdapter(new MyDiscoverFolderPagerAdapter(getChildFragmentManager(), folder));

        selectTab(selectedTab);
    }

    public void setFolder(DriveFolderObject folder)
    {
        this.folder = folder;
    }

    @Override
    public void onClick(View v)
    {
        selectTab((Button)v);
    }

    public final void selectTab(Button tabView)
    {
        View selectLine = rootView.findViewById(R.id.v3);

        // For example, a tab at left 200 and a line at left 0 give dx 200, so the line slides
        // right by 200 pixels.
        int dx = tabView.getLeft() - selectLine.getLeft();

        // Before layout the measured width is 0, so scaling is skipped to avoid dividing by zero.
        // A 300-pixel tab over a 150-pixel line scales by 2.
        if (selectLine.getMeasuredWidth() > 0)
        {
            float scaleX = (float) tabView.getMeasuredWidth() / (float) selectLine.getMeasuredWidth();
            selectLine.animate().scaleX(scaleX);
        }

        selectLine.animate().translationX(dx).withLayer();

        // The pager changes page only when a tab was already selected.
        if (selectedTab != null)
        {
            selectedTab.setSelected(false);
            pager.setCurrentItem((int)tabView.getTag());
        }

        tabView.setSelected(true);

        selectedTab = tabView;
    }
}
