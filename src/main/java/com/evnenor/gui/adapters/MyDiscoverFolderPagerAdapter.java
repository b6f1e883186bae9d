/*
 * Supplies the two pages of a folder view pager. Page 0 is a details fragment and page 1 is a
 * shared-with fragment, and both get the folder given at construction. Only the page on screen is
 * resumed.
 */
package com.evnenor.gui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnenor.gui.fragments.MyDiscoverFolderDetailsFragment;
import com.evnenor.gui.fragments.MyDiscoverFolderSharedWithFragment;
import com.evnenor.portal.webservice.model.DriveFolderObject;

import unnamed.CrashTrigger;

public class MyDiscoverFolderPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Read each time getItem creates a page, so replacing it affects only fragments created
     * afterwards.
     */
    public DriveFolderObject folder;
    
    public MyDiscoverFolderPagerAdapter(@NonNull FragmentManager fm, DriveFolderObject folder)
    {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.folder = folder;
    }

    @Override
    public Fragment getItem(int position)
    {
        // FragmentStatePagerAdapter calls getItem only when it has no saved fragment for the
        // position, so each call builds a fresh fragment.
        if (position == 0) {
            MyDiscoverFolderDetailsFragment fragment = new MyDiscoverFolderDetailsFragment();
            fragment.setFolder(folder);
            return fragment;
        } else if (position == 1) {
            MyDiscoverFolderSharedWithFragment fragment = new MyDiscoverFolderSharedWithFragment();
            fragment.setFolder(folder);
            return fragment;
        } else {
            // Any other position is reported and yields null. getCount returning 2 keeps the pager
            // at positions 0 and 1.
            CrashTrigger.report("There is no fragment for this position");
        }
        return null;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

}
