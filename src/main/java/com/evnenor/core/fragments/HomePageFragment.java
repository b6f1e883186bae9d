/*
 * Builds the home page of the home screen: the header artwork, the main buttons, a recent-projects
 * grid and two learning-content lists. onCreateView inflates the layout, binds views with
 * ButterKnife, wires the projects adapter's click handling, and installs layout, scroll, focus and
 * hover listeners. It also subscribes to the projects, home and learn view models, most of them
 * scoped to the activity. onViewCreated then registers the learn observers, attaches adapters to
 * the use-cases and experts lists, and starts a background thread to fill them. rootView is shared
 * by most helpers and must be set by onCreateView before any of them runs.
 */
package com.evnenor.core.fragments;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import learn.LearnItem;
import learn.LearnSection;
import learn.LearnSectionAdapter;
import learn.LearnViewModel;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnenor.gui.activities.HomeScreenActivity;
import com.evnenor.evnenor.R;

import tips.TipTracker;

import androidx.core.view.ViewCompat;

import homescreen.DataReadyObserver;
import homescreen.HomeScreenPage;
import homescreen.HomeScreenPageFragment;
import homescreen.HomeStateObserver;
import homescreen.LearnContentLoader;
import homescreen.LearnSectionsObserver;
import homescreen.LearnStatusObserver;
import homescreen.MainButtonHoverListener;
import homescreen.MainButtonsLayoutListener;
import homescreen.MenuDismissListener;
import homescreen.ProjectMenuListener;
import homescreen.ProjectStatusObserver;
import homescreen.ProjectUpdatesObserver;
import homescreen.ProjectsDataObserver;
import homescreen.RootLayoutListener;
import homescreen.ScrollChangedListener;

import androidx.transition.TransitionManager;

import actions.ActionRunner;

import homepage.HomePageViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import library.LibraryItem;
import library.Project;

import decorations.SpacingItemDecoration;

import androidx.constraintlayout.widget.ConstraintSet;

import viewmodels.HomeViewModel;
import viewmodels.ProjectsViewModel;
import viewmodels.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import home.HomeContentBinder;
import home.HomeScreenHost;
import home.ProjectAction;
import home.RecentProjectsLoader;

import utils.ViewUtils;

import dialogs.ProjectContextMenuDialog;

import projects.ItemsAdapter;
import projects.ProjectItemListener;
import projects.ProjectsAdapter;

import sources.SourceType;

import thumbnails.DisplayMode;
import thumbnails.ThumbnailViewHolder;

public class HomePageFragment extends HomeScreenPageFragment {

    /**
     * Set in onCreateView. Every helper that calls findViewById on it depends on that having
     * happened.
     */
    public View rootView;

    /**
     * openItem searches this list by projectUrl and reads its size directly. It must therefore be
     * assigned before an item is opened while the page is visible.
     */
    public List<LearnItem> recentItems;

    public List<LearnItem> displayedItems;

    public HomePageViewModel pageViewModel;

    /**
     * Scoped to the activity, so every call during the same activity returns the same
     * HomeViewModel instance shared with the activity's other fragments.
     */
    private HomeViewModel getHomeViewModel() {
        final HomeViewModel homeViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeViewModel.class);
        return homeViewModel;
    }

    public LearnViewModel learnViewModel;

    @BindView(R.id.background_overlay)
    public View mBackgroundOverlay;

    @BindView(R.id.main_buttons_layout)
    public ConstraintLayout mMainButtonsContainer;

    @BindDimen
    public int mStdHeaderTopPadding;

    @BindDimen
    public int mMainButtonWidth;

    @BindDimen
    public int mMainButtonSpacingWide;

    @BindDimen
    public int mThumbnailsSpacing;

    @BindView(R.id.fancy_header_view)
    public ImageView mFancyHeaderView;

    @BindView(R.id.recent_projects_recycler_view)
    public RecyclerView mRecentProjectsView;

    @BindView(R.id.ee_context_menu_button)
    public ImageView mContextMenuButton;

    @BindView(R.id.ee_logo)
    public View mLogoView;

    /**
     * The layout resource is inflated only to clone its constraints. The delayed transition is
     * started before applyTo, so the container animates from its current constraints to the new
     * ones.
     */
    public final void applyMainButtonsLayout(int newLayout) {
        TransitionManager.beginDelayedTransition(mMainButtonsContainer, null);
        final ConstraintLayout newConstraints = (ConstraintLayout) LayoutInflater.from(requireContext()).inflate(newLayout, null);
        ConstraintSet set = new ConstraintSet();
        set.clone(newConstraints);

        // A null shareButtonVisible leaves the share button's visibility exactly as the cloned
        // layout defines it.
        if (shareButtonVisible != null) {
            set.setVisibility(R.id.home_page_share_button, shareButtonVisible ? View.VISIBLE : View.GONE);
        }

        set.applyTo(mMainButtonsContainer);
    }

    /**
     * Three states: null keeps the layout's own visibility, true shows the share button, and false
     * removes it with GONE.
     */
    public Boolean shareButtonVisible;

    public static HomeViewModel homeViewModelOf(HomePageFragment fragment) {
        return fragment.getHomeViewModel();
    }

    public HomeScreenHost hostActivity;

    public final void loadRecyclerViewsAsync() {
        final RecyclerView useCasesView = rootView.findViewById(R.id.use_cases_container);
        final RecyclerView expertsView = rootView.findViewById(R.id.experts_container);

        // The learning content is loaded on a new plain thread. The loader receives this fragment
        // and both lists.
        new Thread(new LearnContentLoader(this, useCasesView, expertsView)).start();
    }

    /**
     * A linear search that returns the first index whose url equals item.url. If item.url is null
     * it returns -1 without matching anything. For example, if the url matches entries 2 and 5,
     * the result is 2.
     */
    public final int indexOfItem(List<LearnItem> where, LearnItem item) {
        for (int i=0; i<where.size(); ++i) {
            final String url = item.url;
            if ((url != null) && url.equals(where.get(i).url)) {
                return i;
            }
        }

        return -1;
    }

    public HomeContentBinder contentBinder;

    public final ProjectsViewModel getProjectsViewModel() {
        final ProjectsViewModel projectsViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ProjectsViewModel.class);
        return projectsViewModel;
    }

    public final void updateRecentProjectsVisibility() {

        // The section is hidden only when an adapter is attached and reports zero items. With no
        // adapter at all, the title, button, separator and list stay visible.
        final boolean noRecentProjects = ((mRecentProjectsView.getAdapter() != null) && (mRecentProjectsView.getAdapter().getItemCount() == 0));
        rootView.findViewById(R.id.recent_projects_title).setVisibility(noRecentProjects ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.see_all_projects_button).setVisibility(noRecentProjects ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.recent_use_cases_separator).setVisibility(noRecentProjects ? View.GONE : View.VISIBLE);
        mRecentProjectsView.setVisibility(noRecentProjects ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing unless the fragment is visible and the item is non-null. The recentItems lookup
     * only feeds TipTracker with the matched index and name. A missing match skips tracking but
     * still imports the project.
     */
    public void openItem(LearnItem item) {
        if (isVisible() && (item != null)) {
            int recentItemIndex = -1;
            for (int i = 0; i < recentItems.size(); ++i) {
                final String itemUrl = item.projectUrl;
                if ((itemUrl != null) && itemUrl.equals(recentItems.get(i).projectUrl)) {
                    recentItemIndex = i;
                    break;
                }
            }

            if (recentItemIndex != -1) {
                TipTracker.trackItemOpened(recentItemIndex, recentItems.get(recentItemIndex).name);
            }

            String projectUrl = item.projectUrl;

            // Strip the download parameter from the url
            if ((projectUrl != null) && projectUrl.contains("?download")) {
                getHomeViewModel().downloadRequested = true;

                final int idx = projectUrl.indexOf('?');
                projectUrl = projectUrl.substring(0, idx);
            }
            getHomeViewModel().projectImporter.importProject(projectUrl, getHomeViewModel());
        }
    }

    /**
     * Ignores null, false, and values that arrive while the fragment has no activity. Each true
     * value attaches a new DataReadyObserver to projectsLoaded, and that observer receives the
     * LiveData itself.
     */
    public void onDataReadyChanged(Boolean isDataReady) {
        if (isDataReady != null && isDataReady && getActivity() != null) {
            LiveData ld = getHomeViewModel().projectsLoaded;
            ld.observe(this, new DataReadyObserver(this, ld));
        }
    }

    /**
     * A focused view gets 1.5 times the default elevation and a 1.1 scale, and losing focus
     * restores both. For example, a 4 px default elevation becomes 6 px while focused.
     */
    public final void applyFocusElevation(View v, boolean hasFocus) {
        float defaultElevation = getResources().getDimensionPixelSize(R.dimen.default_view_elevation);
        ViewCompat.setElevation(v, hasFocus ? defaultElevation * 1.5F : defaultElevation);

        float scale = hasFocus ? 1.1F : 1.0F;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    public boolean suppressUpdate = false;

    /**
     * Widths under 500 dp count as small. For example, with density 2 and a 900 px root, the
     * header is 2700 px wide and 2700/77*26 = 35*26 = 910 px tall, since integer division
     * truncates first. A 1200 px root gives width -1 (MATCH_PARENT) and height 15*26 = 390.
     * Requires getView() to be non-null.
     */
    public final void updateFancyHeaderLayout() {
        int rootViewWidth = getView().getWidth();
        boolean smallLayout = rootViewWidth < getResources().getDisplayMetrics().density * 500.0F;

        // Estimate the fancy header size, keeping its height-to-width ratio.
        int fancyHeaderEstimatedWidth = smallLayout ? Math.round(rootViewWidth * 3.0F) : -1;

        int fancyHeaderEstimatedHeight = smallLayout ? Math.round(fancyHeaderEstimatedWidth / 77 * 26) : rootViewWidth / 77 * 26;

        // Set the estimated height and width right at the beginning.
        ViewGroup.MarginLayoutParams fancyHeaderLayoutParams = (ViewGroup.MarginLayoutParams) mFancyHeaderView.getLayoutParams();
        // Layout params are reassigned only when a size changed, because setLayoutParams requests
        // a new layout each time.
        if ((fancyHeaderLayoutParams.height != fancyHeaderEstimatedHeight) ||
            (fancyHeaderLayoutParams.width != fancyHeaderEstimatedWidth)) {
            fancyHeaderLayoutParams.height = fancyHeaderEstimatedHeight;
            fancyHeaderLayoutParams.width = fancyHeaderEstimatedWidth;
            mFancyHeaderView.setLayoutParams(fancyHeaderLayoutParams);
        }

        // Set horizontal and padding offsets.
        int marginX = smallLayout ? -Math.round(fancyHeaderEstimatedWidth - fancyHeaderEstimatedWidth / 3.0F) : (int) Math.round(rootViewWidth * 0.01525);
        // The top padding is 1.3 times the standard value, cast to int, so 23 px becomes 29.
        int marginY = smallLayout ? (int) (mStdHeaderTopPadding * 1.3) /* 30% increase */ : mStdHeaderTopPadding;
        if (rootView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            marginX = -1 * marginX;
        }

        mFancyHeaderView.setTranslationX(marginX);
        mFancyHeaderView.setPaddingRelative(0, marginY, 0, 0);
    }

    public final LearnSectionAdapter createSectionAdapter(LearnSection sectionType) {
        // The placeholder drawable is taken from a view in the inflated layout, so rootView must
        // already exist.
        ImageView ph = rootView.findViewById(R.id.drawable_provider);

        Drawable placeholder = ph.getDrawable();

        return new LearnSectionAdapter(requireContext(), placeholder, sectionType);
    }

    public final void setupSectionRecycler(RecyclerView sectionRecycler, LearnSectionAdapter sectionAdapter) {
        di.u_2.H1(sectionRecycler, RecyclerView.VERTICAL);

        int decorationSpacing = getResources().getDimensionPixelSize(R.dimen.blog_post_entries_spacing);
        // addItemDecoration adds another decoration on each call, so each list is meant to be set
        // up only once.
        sectionRecycler.addItemDecoration(new SpacingItemDecoration(decorationSpacing));

        sectionRecycler.setAdapter(sectionAdapter);
    }

    public final void updateUseCasesVisibility() {
        final RecyclerView.Adapter adapter = ((RecyclerView)rootView.findViewById(R.id.use_cases_container)).getAdapter();
        // Unlike the recent-projects check, a missing adapter counts as empty here. The use-cases
        // layout is passed to j.D0 with true only when the adapter has at least one item.
        boolean isContentEmpty = (adapter == null) || (adapter.getItemCount() == 0);

        j.D0(rootView.findViewById(R.id.use_cases_layout), !isContentEmpty);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Dimensions are re-read from resources for the new configuration, and each view's params
        // are reassigned only when the value actually differs.
        int logoWidth = getResources().getDimensionPixelSize(R.dimen.home_page_ee_logo_width);

        ViewGroup.LayoutParams lp = mLogoView.getLayoutParams();
        if (lp.width != logoWidth) {
            lp.width = logoWidth;
            mLogoView.setLayoutParams(lp);
        }

        int mainButtonContainerTopMargin = getResources().getDimensionPixelSize(R.dimen.fancy_header_top_margin);
        int mainButtonContainerBottomMargin = getResources().getDimensionPixelSize(R.dimen.fancy_header_bottom_margin);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mMainButtonsContainer.getLayoutParams();
        if ((mlp.topMargin != mainButtonContainerTopMargin) || (mlp.bottomMargin != mainButtonContainerBottomMargin)) {
            mlp.topMargin = mainButtonContainerTopMargin;
            mlp.bottomMargin = mainButtonContainerBottomMargin;
            mMainButtonsContainer.setLayoutParams(mlp);
        }

        // The header is recomputed before super is called. It uses getView().getWidth(), so the
        // width is the one from the current layout pass.
        updateFancyHeaderLayout();

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.home_screen_home_page_layout, container, false);
        // Binding must happen right after inflation, because every line below uses the bound
        // fields.
        ButterKnife.bind(this, rootView);

        d.b.a(mContextMenuButton, getString(R.string.common_message_more_options));

        final ProjectsAdapter adapter = new ProjectsAdapter(requireActivity());
        // Recent projects always use the detailed grid mode.
        adapter.setDisplayMode(DisplayMode.DETAILED_GRID, true);
        adapter.listener = new ProjectItemListener() {
            @Override
            public void onDetailsClick(View v, int position) {
                final LibraryItem item = (LibraryItem) adapter.items.get(position);
                ActionRunner.run(ProjectAction.DETAILS, item, requireActivity());
            }

            @Override
            public void onItemClick(ThumbnailViewHolder vh, int position) {
                // My Drive projects open the details action instead of the project. Other projects
                // go through the host's opener, which requires hostActivity to be a
                // HomeScreenActivity.
                final Project item = (Project) adapter.items.get(position);

                if (item.getSourceType() == SourceType.SourceTypeMyDrive) {
                    ActionRunner.run(ProjectAction.DETAILS, item, requireActivity());
                } else {
                    ((HomeScreenActivity) hostActivity).getProjectOpener().openProject(item);
                }
            }

            @Override
            public boolean onItemLongClick(ThumbnailViewHolder vh, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }

            @Override
            public void onMoreClick(View v, int position) {
                final Project project = (Project) adapter.items.get(position);

                // The menu options come from the activity-scoped HomeViewModel. The tapped view
                // stays selected while the menu is shown, and MenuDismissListener receives that
                // same view.
                ProjectContextMenuDialog projectContextMenuDialog = ViewUtils.createProjectMenu(HomePageFragment.this.homeViewModelOf(HomePageFragment.this).getMenuOptions(), true, requireContext(), new ProjectMenuListener(this, project));

                projectContextMenuDialog.anchorRect = null;
                projectContextMenuDialog.anchorView = v;
                projectContextMenuDialog.setStyle(0, R.style.DialogFullScreen);
                projectContextMenuDialog.dismissListener = new MenuDismissListener(v);
                projectContextMenuDialog.show(HomePageFragment.this.requireFragmentManager(), null);

                v.setSelected(true);
            }
        };

        mRecentProjectsView.setAdapter(adapter);
        mRecentProjectsView.setFocusableInTouchMode(false);

        //
        // Updates the Recent Projects visibility depending if there are projects or not
        //
        updateRecentProjectsVisibility();

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(mThumbnailsSpacing);
        mRecentProjectsView.addItemDecoration(itemDecoration);

        di.u_2.H1(mRecentProjectsView, RecyclerView.VERTICAL);

        rootView.addOnLayoutChangeListener(new RootLayoutListener(this));

        final ScrollView scrollView = rootView.findViewById(R.id.main_scrollview);
        qo.b pageScroller = di.u_2.G1(scrollView);

        // Keep the background overlay below the content while scrolling past its edges
        ((qo.f) pageScroller).n = new qo.c() {
            @Override
            public void a(qo.b behavior, int state, float top) {
                ViewGroup.LayoutParams lp = mBackgroundOverlay.getLayoutParams();
                final int childHeight = scrollView.getChildAt(0).getBottom();
                final int scrollViewHeight = scrollView.getBottom();

                final int targetOverlaySize = Math.max(0, (int) (Math.max(0, scrollViewHeight - childHeight) - Math.floor(top)));
                if (lp.height != targetOverlaySize) {
                    lp.height = targetOverlaySize;
                    mBackgroundOverlay.setLayoutParams(lp);
                }
            }
        };

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this, scrollView));

        // Uses the same sizing as the scroll callback but without the top offset, so the overlay
        // is corrected after each layout pass.
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewGroup.LayoutParams lp = mBackgroundOverlay.getLayoutParams();
                final int childHeight = scrollView.getChildAt(0).getBottom();
                final int scrollViewHeight = scrollView.getBottom();

                final int targetOverlaySize = Math.max(0, (scrollViewHeight - childHeight));
                if (lp.height != targetOverlaySize) {
                    lp.height = targetOverlaySize;
                    mBackgroundOverlay.setLayoutParams(lp);
                }
            }

        });
        ((View) mMainButtonsContainer.getParent()).addOnLayoutChangeListener(new MainButtonsLayoutListener(this));

        // Attach the recent projects loader and publish the projects it already holds
        ProjectsViewModel projectsViewModel = getProjectsViewModel();
        RecentProjectsLoader recentProjectsLoader = projectsViewModel.recentProjectsLoader;
        // The loader holds the view model only weakly. When projects are already loaded, the
        // pending task is cleared and at most the first ten are published. For example, 14
        // projects publish subList(0, 10), which is a view over the loader's list.
        recentProjectsLoader.viewModelRef = new WeakReference<>(projectsViewModel);
        List<Project> loadedProjects = recentProjectsLoader.projects;
        if (loadedProjects != null) {
            recentProjectsLoader.pendingTask = null;
            // At most ten recent projects are shown
            recentProjectsLoader.publish(loadedProjects.size() > 10 ? recentProjectsLoader.projects.subList(0, 10) : loadedProjects);
        }

        projectsViewModel.projectsData.observe(this, new ProjectsDataObserver(this));

        getProjectsViewModel().updatesData.observe(this, new ProjectUpdatesObserver(this));

        getProjectsViewModel().statusData.observe(this, new ProjectStatusObserver(this));

        // A null emission only refreshes visibility. Otherwise the adapter gets the new items, the
        // layout manager's O0 is called with 0, and the view model is told the projects were shown
        // before visibility is refreshed.
        getHomeViewModel().recentProjects.observe(this, rsis -> {
            if (rsis == null) {
                updateRecentProjectsVisibility();
            } else {
                ((ItemsAdapter)mRecentProjectsView.getAdapter()).setItems(rsis);
                mRecentProjectsView.getLayoutManager().O0(0);
                getHomeViewModel().onRecentProjectsShown();
                updateRecentProjectsVisibility();
            }
        });

        View.OnFocusChangeListener buttonFocusListener = this::applyFocusElevation;
        View.OnHoverListener hoverListener = new MainButtonHoverListener(this);

        // Only direct children of the container get the shared focus and hover listeners. Nested
        // views do not.
        for (int i = 0; i < mMainButtonsContainer.getChildCount(); i++) {
            mMainButtonsContainer.getChildAt(i).setOnFocusChangeListener(buttonFocusListener);
            mMainButtonsContainer.getChildAt(i).setOnHoverListener(hoverListener);
        }

        // Unlike the other view models here, the page view model is scoped to this fragment.
        pageViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(HomePageViewModel.class);

        new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeViewModel.class).homeState.observe(this, new HomeStateObserver(this));

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reset / reload recent projects
        if (!hidden) {
            getProjectsViewModel().reloadRecentProjects(true);
        }
    }

    @OnClick
    public void onSeeAllProjectsClick() {
        // Switches the home screen to the LIBRARY page through the shared HomeViewModel.
        getHomeViewModel().showPage(HomeScreenPage.LIBRARY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        learnViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(LearnViewModel.class);
        // These observers use the fragment as lifecycle owner, and openItem and onDataReadyChanged
        // are attached as method references.
        learnViewModel.sectionsData.observe(this, new LearnSectionsObserver(this));
        learnViewModel.itemToOpen.observe(this, this::openItem);
        learnViewModel.dataReady.observe(this, this::onDataReadyChanged);
        learnViewModel.statusData.observe(this, new LearnStatusObserver(this));

        LearnSectionAdapter useCasesAdapter = createSectionAdapter(LearnSection.UseCases);
        RecyclerView useCasesRecycler = rootView.findViewById(R.id.use_cases_container);
        setupSectionRecycler(useCasesRecycler, useCasesAdapter);

        LearnSectionAdapter expertsAdapter = createSectionAdapter(LearnSection.LearnWithExperts);
        RecyclerView expertsRecycler = rootView.findViewById(R.id.experts_container);
        setupSectionRecycler(expertsRecycler, expertsAdapter);

        // Started last, so the loader thread receives lists that already have their adapters and
        // decorations.
        loadRecyclerViewsAsync();
    }
}
