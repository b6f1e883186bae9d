/*
 * Connects HomeScreenActivity's view fields and click handlers to the views inside a given root
 * view, and undoes this in unbind. The constructor looks up each required view by id and assigns
 * it to an activity field, casting where a field has a narrower type. Clickable views get a
 * listener whose override calls the matching activity method, and each is also kept in a field
 * here so unbind can detach it. unbind must be called at most once per binding: it clears the
 * target first, and a second call throws.
 */
package com.evnenor.gui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ConstraintLayoutCS;

import java.util.Arrays;

public class HomeScreenActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    public HomeScreenActivity target;

    /**
     * Holds a view that has a click listener, so unbind can remove it. The activity's own field is
     * nulled first, so this reference is the one unbind uses.
     */
    public View maintenanceBarContainerView;

    /**
     * The four navigation views and the two maintenance bar controls are held only here because
     * their listeners must be detached in unbind.
     */
    public View homeButtonView;

    public View libraryButtonView;

    public View learnButtonView;

    public View searchButtonView;

    public View maintenanceBarCloseView;

    public View maintenanceBarInfoView;

    public HomeScreenActivity_ViewBinding(final HomeScreenActivity homeScreenActivity, View view) {
        this.target = homeScreenActivity;
        // The description string names the target field so that a missing view can be reported.
        homeScreenActivity.mNavBarContainer = (ConstraintLayoutCS) Utils.b(Utils.findRequiredView(view, R.id.home_navigation_bar, "field 'mNavBarContainer'"), R.id.home_navigation_bar, "field 'mNavBarContainer'", ConstraintLayoutCS.class);
        homeScreenActivity.mNoInternetBarView = Utils.findRequiredView(view, R.id.no_connection_info_bar, "field 'mNoInternetBarView'");
        homeScreenActivity.mMaintenanceBarTextView = (TextView) Utils.b(Utils.findRequiredView(view, R.id.maintenance_bar_text_view, "field 'mMaintenanceBarTextView'"), R.id.maintenance_bar_text_view, "field 'mMaintenanceBarTextView'", TextView.class);
        // One view is both a field and a click target, so its description names the field and the
        // method.
        View containerView = Utils.findRequiredView(view, R.id.maintenance_bar_container, "field 'mMaintenanceBarContainer' and method 'onMaintenanceBarContainer'");
        homeScreenActivity.mMaintenanceBarContainer = containerView;
        this.maintenanceBarContainerView = containerView;
        // Each listener's a override only forwards to the activity handler, so all click logic
        // stays in HomeScreenActivity.
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a(View view2) {
                homeScreenActivity.onMaintenanceBarContainer();
            }
        });
        homeScreenActivity.mPageContainer = (ViewGroup) Utils.b(Utils.findRequiredView(view, R.id.activity_main_fragment, "field 'mPageContainer'"), R.id.activity_main_fragment, "field 'mPageContainer'", ViewGroup.class);
        homeScreenActivity.mSplashScreen = Utils.findRequiredView(view, R.id.splash_screen, "field 'mSplashScreen'");
        View homeButton = Utils.findRequiredView(view, R.id.home_button, "method 'onHomePageButtonClick'");
        this.homeButtonView = homeButton;
        homeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a(View view2) {
                homeScreenActivity.onHomePageButtonClick();
            }
        });
        View libraryButton = Utils.findRequiredView(view, R.id.library_button, "method 'onLibraryPageButtonClick'");
        this.libraryButtonView = libraryButton;
        libraryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a(View view2) {
                homeScreenActivity.onLibraryPageButtonClick();
            }
        });
        View learnButton = Utils.findRequiredView(view, R.id.learn_button, "method 'onLearnPageButtonClick'");
        this.learnButtonView = learnButton;
        learnButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a(View view2) {
                homeScreenActivity.onLearnPageButtonClick();
            }
        });
        // The search button id comes from the radaee viewlib R class, not the app's R.
        View searchButton = Utils.findRequiredView(view, com.radaee.viewlib.R.id.search_button, "method 'onSearchPageButtonClick'");
        this.searchButtonView = searchButton;
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a(View view2) {
                homeScreenActivity.onSearchPageButtonClick();
            }
        });
        View closeView = Utils.findRequiredView(view, R.id.maintenance_bar_close_view, "method 'onCloseMaintenanceBar'");
        this.maintenanceBarCloseView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a(View view2) {
                homeScreenActivity.onCloseMaintenanceBar();
            }
        });
        View infoView = Utils.findRequiredView(view, R.id.maintenance_bar_info, "method 'onMaintenanceBarInfo'");
        this.maintenanceBarInfoView = infoView;
        infoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a(View view2) {
                homeScreenActivity.onMaintenanceBarInfo();
            }
        });
        // Only home, library and search are collected, in that order; the learn button has a click
        // handler but is not one of the navigation buttons.
        View[] navigationButtons = new View[3];
        navigationButtons[0] = Utils.findRequiredView(view, R.id.home_button, "field 'mNavigationButtons'");
        navigationButtons[1] = Utils.findRequiredView(view, R.id.library_button, "field 'mNavigationButtons'");
        navigationButtons[2] = Utils.findRequiredView(view, com.radaee.viewlib.R.id.search_button, "field 'mNavigationButtons'");
        // keep only the views that were found
        int count = 0;
        // Non-null views are shifted to the front; if the library view were null, search would
        // move to index 1 and count would end at 2.
        for (int index = 0; index < 3; index++) {
            View button = navigationButtons[index];
            if (button != null) {
                navigationButtons[count] = button;
                count++;
            }
        }
        // The array is copied only when fewer than three views were found, so the list holds
        // exactly count entries.
        View[] foundButtons = count != 3 ? Arrays.copyOf(navigationButtons, count) : navigationButtons;
        homeScreenActivity.mNavigationButtons = Utils.listFilteringNull(foundButtons);
    }

    @Override
    public void unbind() {
        HomeScreenActivity homeScreenActivity = this.target;
        // A second call finds target already null and fails instead of clearing again.
        if (homeScreenActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a later call hits the check above.
        this.target = null;
        homeScreenActivity.mNavBarContainer = null;
        homeScreenActivity.mNoInternetBarView = null;
        homeScreenActivity.mMaintenanceBarTextView = null;
        homeScreenActivity.mMaintenanceBarContainer = null;
        homeScreenActivity.mPageContainer = null;
        homeScreenActivity.mSplashScreen = null;
        homeScreenActivity.mNavigationButtons = null;
        // Each listener is removed before its reference is dropped, so the view no longer calls
        // into the activity.
        this.maintenanceBarContainerView.setOnClickListener(null);
        this.maintenanceBarContainerView = null;
        this.homeButtonView.setOnClickListener(null);
        this.homeButtonView = null;
        this.libraryButtonView.setOnClickListener(null);
        this.libraryButtonView = null;
        this.learnButtonView.setOnClickListener(null);
        this.learnButtonView = null;
        this.searchButtonView.setOnClickListener(null);
        this.searchButtonView = null;
        this.maintenanceBarCloseView.setOnClickListener(null);
        this.maintenanceBarCloseView = null;
        this.maintenanceBarInfoView.setOnClickListener(null);
        this.maintenanceBarInfoView = null;
    }
}
