/*
 * Binds HomeScreenActivity's fields to views under a root view. The home, library, learn and
 * search buttons each get a debounced listener that selects the matching HomePage on the
 * activity's home view model. The constructor fills the activity's fields and keeps the four
 * buttons. a() clears the fields and removes the listeners, and a second call throws.
 */
package com.evnenor.core.activities;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ConstraintLayoutCS;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import screens.HomePage;

public class HomeScreenActivity_ViewBinding implements Unbinder {
    /**
     * The button fields are kept only so a() can remove their click listeners.
     */
    public View homeButton;
    /**
     * Set to null by a(); a null target is how a repeated a() is detected.
     */
    public HomeScreenActivity target;

    public View libraryButton;

    public View learnButton;

    public View searchButton;

    public HomeScreenActivity_ViewBinding(final HomeScreenActivity homeScreenActivity, View view) {
        this.target = homeScreenActivity;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field in that error.
        homeScreenActivity.mNavBarContainer = Utils.castView(Utils.findRequiredView(view, R.id.home_navigation_bar, "field 'mNavBarContainer'"), R.id.home_navigation_bar, "field 'mNavBarContainer'", ConstraintLayoutCS.class);
        homeScreenActivity.mNoInternetBarView = Utils.findRequiredView(view, R.id.no_connection_info_bar, "field 'mNoInternetBarView'");
        homeScreenActivity.mPageContainer = Utils.castView(Utils.findRequiredView(view, R.id.activity_main_fragment, "field 'mPageContainer'"), R.id.activity_main_fragment, "field 'mPageContainer'", ViewGroup.class);
        homeScreenActivity.mSplashScreen = Utils.findRequiredView(view, R.id.splash_screen, "field 'mSplashScreen'");
        // The description names an activity method, but the listener calls
        // getHomeViewModel().selectPage directly.
        View homeView = Utils.findRequiredView(view, R.id.home_button, "method 'onHomePageButtonClick'");
        this.homeButton = homeView;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeScreenActivity.getHomeViewModel().selectPage(HomePage.HOME);
            }
        });
        View libraryView = Utils.findRequiredView(view, R.id.library_button, "method 'onLibraryPageButtonClick'");
        this.libraryButton = libraryView;
        libraryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeScreenActivity.getHomeViewModel().selectPage(HomePage.LIBRARY);
            }
        });
        View learnView = Utils.findRequiredView(view, R.id.learn_button, "method 'onLearnPageButtonClick'");
        this.learnButton = learnView;
        learnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeScreenActivity.getHomeViewModel().selectPage(HomePage.LEARN);
            }
        });
        // The search button's id comes from the com.radaee.viewlib resource class, unlike the
        // other buttons.
        View searchView = Utils.findRequiredView(view, com.radaee.viewlib.R.id.search_button, "method 'onSearchPageButtonClick'");
        this.searchButton = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeScreenActivity.getHomeViewModel().selectPage(HomePage.SEARCH);
            }
        });
        // The list holds only the home, library and search buttons; the learn button is bound for
        // clicks but left out.
        homeScreenActivity.mNavigationButtons = Utils.listFilteringNull(new View[]{Utils.findRequiredView(view, R.id.home_button, "field 'mNavigationButtons'"), Utils.findRequiredView(view, R.id.library_button, "field 'mNavigationButtons'"), Utils.findRequiredView(view, com.radaee.viewlib.R.id.search_button, "field 'mNavigationButtons'")});
    }

    @Override // butterknife.Unbinder
    public void a() {
        HomeScreenActivity homeScreenActivity = this.target;
        if (homeScreenActivity != null) {
            this.target = null;
            homeScreenActivity.mNavBarContainer = null;
            homeScreenActivity.mNoInternetBarView = null;
            homeScreenActivity.mPageContainer = null;
            homeScreenActivity.mSplashScreen = null;
            // Each listener captures the activity, so it is removed before the view reference is
            // dropped.
            this.homeButton.setOnClickListener(null);
            this.homeButton = null;
            this.libraryButton.setOnClickListener(null);
            this.libraryButton = null;
            this.learnButton.setOnClickListener(null);
            this.learnButton = null;
            this.searchButton.setOnClickListener(null);
            this.searchButton = null;
            return;
        }
        // Reached when target is already null, which means a() ran before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
