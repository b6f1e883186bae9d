/*
 * Feeds a clipart view pager. Page 0 shows custom cliparts and page n (n ≥ 1) shows provider
 * category n − 1. It tracks the page the pager marks as primary, so that custom-item updates and
 * selection clearing reach the live custom page. It hands the selection holder and page parent to
 * each new fragment. getItemPosition always answers POSITION_NONE, so every notifyDataSetChanged
 * rebuilds all pages.
 */
package com.evnenor.gui.adapters.cliparts;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.cliparts.ClipartsCategoryPageFragment;
import com.evnenor.gui.fragments.cliparts.CustomClipartsPageFragment;
import com.evnenor.gui.fragments.cliparts.IClipartPageParent;
import com.evnenor.gui.fragments.cliparts.IClipartsProvider;
import com.evnenor.gui.fragments.cliparts.IClipartsSelectionHolder;
import com.weltaren.common.ExplainApplication;

import java.util.List;

public class ClipartsCategoryFragmentAdapter extends FragmentStatePagerAdapter
{
    public final IClipartsProvider provider;
    /**
     * Cached category count. refreshCount compares it with the provider and notifies only when it
     * has changed.
     */
    public int categoryCount;
    public IClipartPageParent pageParent;
    public ClipartsCategoryPageFragment currentFragment;
    public IClipartsSelectionHolder selectionHolder;
    /**
     * Passed to bindClipartList when the custom page is created.
     */
    public List customCliparts;
    public int currentPosition;
    /**
     * Passed to setClipartList and applied again whenever the custom page becomes primary.
     */
    public List customItems;
    
    public ClipartsCategoryFragmentAdapter(@NonNull FragmentManager fm, IClipartsProvider provider)
    {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.provider = provider;
        categoryCount = provider.getCategoryCount();
    }
    
    public void refreshCount() {
        int newCategoryCount = provider.getCategoryCount();
        if ( categoryCount != newCategoryCount ) {
            categoryCount = newCategoryCount;
            notifyDataSetChanged();
        }
    }

    /**
     * Stored for pages created later, and applied at once if the primary page is the custom one.
     */
    public void setCustomItems(List customItems) {
        this.customItems = customItems;
        if ( currentFragment instanceof CustomClipartsPageFragment ) {
            ( ( CustomClipartsPageFragment ) currentFragment ).setClipartList(customItems);
        }
    }
    
    public void setPageParent(IClipartPageParent pageParent)
    {
        this.pageParent = pageParent;
    }
    
    public void setSelectionHolder(IClipartsSelectionHolder selectionHolder)
    {
        this.selectionHolder = selectionHolder;
    }
    
    public void setCustomCliparts(List customCliparts)
    {
        this.customCliparts = customCliparts;
    }

    @Override
    public int getCount()
    {
        // first item is for custom cliparts
        int count = categoryCount + 1;
        // without any category two pages are still reported
        if ( count == 1 ) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as changed makes the pager drop and recreate them, so a new category
        // count or list is reflected.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Every page from getItem is a ClipartsCategoryPageFragment, and the custom page is a
        // subclass, as the assignment in getItem shows.
        ClipartsCategoryPageFragment fragment = (ClipartsCategoryPageFragment) object;
        currentFragment = fragment;
        currentPosition = position;
        // Applying customItems again covers a custom page the pager restored from saved state
        // without calling getItem.
        if( fragment instanceof CustomClipartsPageFragment && customItems != null) {
            ( ( CustomClipartsPageFragment ) fragment ).setClipartList(customItems);
        }
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        ClipartsCategoryPageFragment fragment;
        if ( position == 0 ) {
            CustomClipartsPageFragment customFragment = new CustomClipartsPageFragment();
            // -1 stands in the category-index slot because this page belongs to no provider
            // category.
            customFragment.bindClipartList( customCliparts, -1 );
            customFragment.setTitle( ExplainApplication.getInstance().getResources().getString( R.string.nc ) );
            if ( customItems != null ) {
                customFragment.setClipartList( customItems );
            }
            fragment = customFragment;
        }
        else {
            // Page positions are shifted by one because page 0 holds the custom cliparts.
            int categoryIndex = position - 1;
            fragment = new ClipartsCategoryPageFragment();
            fragment.bindClipartList( provider.getCliparts( categoryIndex ), categoryIndex );
            fragment.setTitle( provider.getCategoryName( categoryIndex ) );
        }
        
        // The listeners are copied into the fragment at creation, so pages built after
        // clearListeners receive null.
        fragment.setSelectionHolder(selectionHolder);
        fragment.setPageParent(pageParent);
        return fragment;
    }
    
    public void clearListeners() {
        pageParent = null;
        if ( currentFragment != null ) {
            currentFragment = null;
        }
        selectionHolder = null;
    }

    public void refreshCustomPage() {
        if ( currentFragment instanceof CustomClipartsPageFragment ) {
            ( (CustomClipartsPageFragment) currentFragment ).clearSelection();
        }
    }

    public ClipartsCategoryPageFragment getCurrentFragment()
    {
        return currentFragment;
    }

    public int getCurrentPosition()
    {
        return currentPosition;
    }
}
