/*
 * Shows a library directory screen with three source cards at the top, then a folders grid and a
 * projects grid, each fed by its own CardAdapter. Content comes from a ContentViewModel that is
 * looked up from the activity on every call. Incoming item lists are split so that FolderItem
 * entries go to folderAdapter and everything else goes to projectAdapter, either replacing or
 * appending. While an enter animation runs, the animating flag makes appendContent and
 * loadMoreIfAtBottom return early; the animation's end handler then reapplies the stored display
 * mode, appends pending items and rechecks paging. Clicks toggle selection when selection mode is
 * on, and otherwise navigate through the host cast to LibraryPageFragment.
 */
package com.evnenor.core.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CircularProgressView;
import com.evnenor.gui.views.AutoSpanRecyclerView;
import com.evnenor.portal.EEDriveLoginUtility;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import a6.CardViewHolder;
import a6.DisplayMode;

import aa.AccountViewModel;

import di.ScrollUtils;

import e1.ElevationUtils;

import e4.SourceType;

import e6.ActiveSourceObserver;
import e6.FocusListener;
import e6.GateObserver;
import e6.HoverListener;
import e6.ItemMenuCallback;
import e6.ItemsObserver;
import e6.LoadingObserver;
import e6.LoginSuccessObserver;
import e6.MenuDismissListener;
import e6.PendingObserver;
import e6.ResultObserver;
import e6.ScrollLayoutListener;
import e6.ScrollListener;
import e6.SelectionModeObserver;
import e6.ShowRunnable;
import e6.SignInObserver;
import e6.SignInRunnable;
import e6.SourceOpenObserver;
import e6.SourcesLayoutListener;
import e6.SourcesObserver;
import e6.TypeObserver;
import e6.VisibleTypesObserver;
import e6.ContentObserver;

import i2.Navigator;

import l4.Paginator;

import m4.FolderItem;
import m4.LibraryItem;
import m4.ProjectItem;

import r6.Preferences;

import d.TooltipHelper;

import u8.ContentViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;

import v.ViewModelLocator;

import v4.LoginViewModel;

import v5.ScreenType;

import w6.ViewUtils;

import x8.ItemMenuDialog;

import z5.CardAdapter;
import z5.ItemClickListener;

public class DirectoryContentFragment extends Fragment {
    public static final int defaultPosition = 0;
    /**
     * Host that the click handlers cast to LibraryPageFragment to open folders and select sources;
     * while it is null, folder taps outside selection mode and every source gate tap do nothing.
     */
    public ContentHost libraryHost;
    public ContentListener listener;
    @BindView(R.id.add_folder_button)
    public ImageView mAddFolderButton;
    @BindView(R.id.grid_list_transform_button)
    public ImageView mChangeDisplayModeButton;
    @BindView(R.id.current_folder_name)
    public TextView mCurrentFolderTextView;
    @BindView(R.id.folders_thumbnails_container)
    public AutoSpanRecyclerView mFoldersRecycler;
    @BindView(R.id.folder_loading_progress_bar)
    public CircularProgressView mProgressBar;
    @BindView(R.id.projects_section_header)
    public TextView mProjectsHeader;
    @BindView(R.id.projects_thumbnails_container)
    public AutoSpanRecyclerView mProjectsRecycler;
    @BindView(R.id.scrollview)
    public ObservableScrollView mScrollView;
    @BindView(R.id.separator)
    public View mSeparatorView;
    @BindView(R.id.sort_content_button)
    public ImageView mSortContentButton;
    @BindView(R.id.sources_section_header)
    public TextView mSourcesHeader;
    /**
     * Source cards keyed by their SourceType and filled by bindSourceCard; onConfigurationChanged
     * walks these values to resize each card, in enum declaration order.
     */
    public final Map<SourceType, View> sourceViews = new EnumMap(SourceType.class);
    /**
     * True from the start of an enter transition until its onAnimationEnd. appendContent and
     * loadMoreIfAtBottom skip their work while it is set, and the end handler runs that work again
     * once it is cleared.
     */
    public volatile boolean animating = false; // Flag for animation
    /**
     * Both adapters are created in onCreateView and stay null before it, so the display-mode,
     * click and content methods must not run before the view exists.
     */
    public CardAdapter projectAdapter = null;
    public CardAdapter folderAdapter = null;
    /**
     * Gives both grids the same mode, so folders and projects never use different layouts; true
     * selects the detailed list and false the detailed grid.
     */
    public final void refreshDisplayMode(boolean listMode)  {
        applyDisplayMode(mProjectsRecycler, projectAdapter, listMode);
        applyDisplayMode(mFoldersRecycler, folderAdapter, listMode);
    }

    public final void applyDisplayMode(AutoSpanRecyclerView recyclerView, CardAdapter adapter, boolean listMode)  {
        final DisplayMode targetMode = listMode ? DisplayMode.DETAILED_LIST : DisplayMode.DETAILED_GRID;
        
        // Swap adapter cleanly
        recyclerView.setAdapter(null);
        adapter.setDisplayMode(targetMode, false);
        recyclerView.swapAdapter(adapter, false);

        if(listMode) {
            // List mode stores a fresh LinearLayoutManager in the recycler's own field and
            // installs it; grid mode hands the layout choice to useGridLayout.
            recyclerView.linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(recyclerView.linearLayoutManager);
        } else {
            recyclerView.useGridLayout();
        }
        
        // Update button icon
        mChangeDisplayModeButton.setImageResource(listMode ? R.drawable.grid_view_icon : R.drawable.list_view_icon);
    }

    /**
     * Declares no methods; the code that uses libraryHost casts it to LibraryPageFragment, so any
     * other host type would throw ClassCastException there.
     */
    public interface ContentHost {
    }

    public interface ContentListener {
    }

    /**
     * Fetches more content as the user nears the end of the scroll view. It does nothing while
     * hidden or animating, and otherwise stores the near-bottom result in the view model's
     * atBottom field whether or not a page is requested.
     */
    public final void loadMoreIfAtBottom() {
        if (isHidden() || animating) return;
        // Near bottom means the scrollable distance left below the viewport is under 70% of the
        // viewport height. Example: content 3000 px, viewport 1000 px, scrollY 1400 gives 3000 −
        // 1000 − 1400 = 600, which is below 700, so it counts; at scrollY 1200 the remainder is
        // 800 and nothing loads.
        boolean atBottom = mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() - mScrollView.getScrollY() < mScrollView.getHeight() * 0.7d;
        ContentViewModel viewModel =  getViewModel();
        viewModel.atBottom = atBottom;
        if (atBottom) {
            viewModel.loadNextPage();
            List<LibraryItem> items = viewModel.items.getValue();
            List filtered = viewModel.paginator.getValue().items;
            // After loadNextPage, when the view model's items list has the same length as the
            // paginator's items, the paginator's current page is requested and loaded again.
            if (items.size() == filtered.size()) {
                Paginator paginator = viewModel.paginator;
                paginator.pageRequest(paginator.currentPage).load();
            }
        }
    }

    /**
     * Resolved against the activity, not the fragment, through ViewModelLocator and the
     * ViewModelFactory singleton on every call; requireActivity throws IllegalStateException when
     * the fragment is not attached.
     */
    public final ContentViewModel getViewModel() {
        return (ContentViewModel) ViewModelLocator.of(requireActivity(), ViewModelFactory.getInstance()).get(ContentViewModel.class);
    }

    /**
     * The card's tag holds its SourceType, which onSourceGateClick reads back to learn which
     * source was tapped. If resId is missing from root, findViewById returns null and setTag
     * throws.
     */
    public final void bindSourceCard(int resId, SourceType type, View root, View.OnFocusChangeListener focusChangeListener, View.OnHoverListener hoverListener) {
        View sourceCard = (View) root.findViewById(resId);
        sourceCard.setTag(type);
        sourceCard.setOnFocusChangeListener(focusChangeListener);
        sourceCard.setOnHoverListener(hoverListener);
        this.sourceViews.put(type, sourceCard);
    }

    /**
     * A highlighted card gets twice the default elevation and a 1.1 scale; for example, a 4 px
     * default becomes 8 px. Passing false restores both values exactly, so calls can toggle
     * freely.
     */
    public final void setCardHighlighted(View card, boolean highlighted) {
        float defaultElevation = (float) card.getResources().getDimensionPixelSize(R.dimen.default_view_elevation);
        ElevationUtils.setElevation(card, highlighted ? defaultElevation * 2.0f : defaultElevation);
        float scale = highlighted ? 1.1f : 1.0f;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }

    /**
     * Moves every FolderItem from itemsList into foldersList, keeping the order in both. Removal
     * goes through the iterator, which avoids ConcurrentModificationException, but it still
     * mutates itemsList, so callers pass a copy.
     */
    public final void splitFolders(List<LibraryItem> itemsList, List<LibraryItem> foldersList) {
        Iterator<LibraryItem> iterator = itemsList.iterator();
        while (iterator.hasNext()) {
            LibraryItem item = iterator.next();
            if (item instanceof FolderItem) {
                foldersList.add(item);
                iterator.remove();
            }
        }
    }

    public final void appendContent(List<LibraryItem> items) {
        // Returns on null input, while hidden, or during an enter animation; in that last case the
        // animation's end handler appends the pending items later.
        if (isHidden() || items == null || animating) return;
        
        List<LibraryItem> itemsList = new ArrayList<>(items);
        List<LibraryItem> foldersList = new ArrayList<>();
        
        splitFolders(itemsList, foldersList);
        
        // An empty half is not passed to its adapter, so a page with only projects leaves the
        // folders grid untouched.
        if (!foldersList.isEmpty()) {
            folderAdapter.addItems(foldersList);
        }
        if (!itemsList.isEmpty()) {
            projectAdapter.addItems(itemsList);
        }
        
        // Any pendingItems value is added in place to the current items list and then cleared to
        // null, so the same pending batch is merged only once.
        ContentViewModel viewModel = getViewModel();
        List<LibraryItem> pending = viewModel.pendingItems.getValue();
        if (pending != null) {
            viewModel.items.getValue().addAll(pending);
            viewModel.pendingItems.setValue(null);
        }
    }

    /**
     * In selection mode, a tap selects the project and sends the selected project ids plus the
     * selected folder items to the view model. Otherwise a MyDrive project opens the details
     * screen, and any other project is opened only when canOpenSource allows it.
     */
    public final void onProjectClicked(int position) {
        // The selection-mode value is unboxed directly, so it must hold a non-null Boolean.
        if (((Boolean) getViewModel().getSelectionMode().getValue()).booleanValue()) {
            this.projectAdapter.setSelected(position, true, true);
            getViewModel().updateSelection(this.projectAdapter.getSelectedIds(), this.folderAdapter.getSelectedItems());
            return;
        }
        ProjectItem project = (ProjectItem) this.projectAdapter.items.get(position);
        if (project.getSourceType() == SourceType.SourceTypeMyDrive) {
            Navigator.openDetails(ScreenType.DETAILS, project, getActivity());
        } else if (getViewModel().canOpenSource(project)) {
            // Each such tap adds a new pair of observers on the open result and open error, owned
            // by this fragment; the error observer also receives the success observer.
            SourceOpenObserver openObserver = new SourceOpenObserver(this, project, position);
            ContentViewModel viewModel = getViewModel();
            viewModel.openSourceResult.observe(this, openObserver);
            viewModel.openSourceError.observe(this, new ResultObserver(this, project, position, openObserver));
        }
    }

    /**
     * Unlike appendContent, this ignores the animating flag, and an empty list leaves both grids
     * unchanged rather than clearing them.
     */
    public final void replaceContent(List<LibraryItem> items) {
        if (isHidden()) return;
        if (!items.isEmpty()) {
            List<LibraryItem> itemsList = new ArrayList<>(items);
            List<LibraryItem> foldersList = new ArrayList<>();
            splitFolders(itemsList, foldersList);
            folderAdapter.replaceItems(foldersList);
            projectAdapter.replaceItems(itemsList);
        }
    }

    /**
     * Does nothing before the view is created. The margin is start-relative, so it lands on the
     * right in right-to-left layouts.
     */
    public final void setViewStartMargin(int margin, int id) {
        if (getView() != null) {
            View view = getView().findViewById(id);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginParams.setMarginStart(margin);
            view.setLayoutParams(marginParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reloads the header text and the card, column and spacing sizes from the current
        // resources, so size-qualified values apply without recreating the view.
        Resources resources = getResources();
        this.mProjectsHeader.setText(resources.getString(R.string.library_page_local_projects_header));
        int cardWidth = resources.getDimensionPixelSize(R.dimen.source_gate_card_view_width);
        int cardHeight = resources.getDimensionPixelSize(R.dimen.source_gate_card_view_height);
        for (View card : this.sourceViews.values()) {
            // changed becomes false only when a card's width or height differs from the new
            // dimensions, and only those cards get new layout params.
            boolean changed = true;
            ViewGroup.LayoutParams params = card.getLayoutParams();
            if (params.width != cardWidth || params.height != cardHeight) {
                changed = false;
            }
            if (!changed) {
                params.width = cardWidth;
                params.height = cardHeight;
                card.setLayoutParams(params);
            }
        }
        int outerSpacing = resources.getDimensionPixelSize(R.dimen.locations_section_indent);
        setViewStartMargin(outerSpacing, R.id.my_drive_card);
        setViewStartMargin(outerSpacing, R.id.shared_with_me_card);
        setViewStartMargin(outerSpacing, R.id.google_drive_card);
        // Both grids share one column width and one column spacing.
        int columnWidth = resources.getDimensionPixelSize(R.dimen.library_item_column_width);
        this.mFoldersRecycler.setColumnWidth(columnWidth);
        this.mProjectsRecycler.setColumnWidth(columnWidth);
        int spacing = resources.getDimensionPixelSize(R.dimen.library_items_spacing);
        this.mFoldersRecycler.setColumnSpacing(spacing);
        this.mProjectsRecycler.setColumnSpacing(spacing);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int animRes) {
        // An animRes of 0 means no animation resource was supplied; returning null leaves the
        // animating flag untouched.
        if (animRes == 0) return null;
        Animation anim = AnimationUtils.loadAnimation(getActivity(), animRes);
        // Only enter animations set the flag and get a listener; exit animations are returned as
        // loaded.
        if (enter) {
            animating = true;
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    mScrollView.setScrollY(mScrollView.getScrollY());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    DirectoryContentFragment fragment = DirectoryContentFragment.this;
                    fragment.animating = false;
                    // The grids are rebuilt only when the stored preference differs from the mode
                    // projectAdapter currently shows.
                    boolean listMode = Preferences.getInstance().getSharedPreferences().getBoolean("DirContentDisplayMode", false);
                    boolean usesList = DisplayMode.DETAILED_LIST == fragment.projectAdapter.displayConfig.mode;
                    if (listMode != usesList) {
                        DirectoryContentFragment.this.refreshDisplayMode(listMode);
                    }
                    // Ensure all pending items are appended after animation
                    List<LibraryItem> pending = getViewModel().pendingItems.getValue();
                    // This runs after animating was cleared above, since appendContent would
                    // return early otherwise.
                    if (pending != null && !pending.isEmpty()) {
                        appendContent(pending);
                    }
                    // Check again whether more pages are needed
                    DirectoryContentFragment.this.loadMoreIfAtBottom();
                }
            });
        }
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.projects_directory_fragment, container, false);
        ButterKnife.a(this, root);
        
        FocusListener focusChangeListener = new FocusListener(this);
        HoverListener hoverListener = new HoverListener(this);
        
        // Each card is tagged with its SourceType, and all three share one focus listener and one
        // hover listener.
        bindSourceCard(R.id.my_drive_card, SourceType.SourceTypeMyDrive, root, focusChangeListener, hoverListener);
        bindSourceCard(R.id.shared_with_me_card, SourceType.SourceTypeMyDriveSharedWithMe, root, focusChangeListener, hoverListener);
        bindSourceCard(R.id.google_drive_card, SourceType.SourceTypeGoogleDrive, root, focusChangeListener, hoverListener);

        LinearLayout sourcesContainer = (LinearLayout) root.findViewById(R.id.sources_views_container);
        sourcesContainer.addOnLayoutChangeListener(new SourcesLayoutListener(sourcesContainer));
        
        // Both adapters must exist before refreshDisplayMode, which uses both of them.
        projectAdapter = new CardAdapter(getActivity());
        folderAdapter = new CardAdapter(getActivity());
        
        // Key DirContentDisplayMode defaults to false, so without a stored value the grids start
        // in grid mode.
        boolean listMode = Preferences.getInstance().getSharedPreferences().getBoolean("DirContentDisplayMode", false);
        refreshDisplayMode(listMode);
        
        mProjectsRecycler.setAdapter(projectAdapter);
        // With nested scrolling off, the outer scroll view moves both grids as one page, which is
        // the geometry loadMoreIfAtBottom measures.
        mProjectsRecycler.setNestedScrollingEnabled(false);
        mProjectsRecycler.setFocusableInTouchMode(false);
        
        mFoldersRecycler.setAdapter(folderAdapter);
        mFoldersRecycler.setNestedScrollingEnabled(false);
        mFoldersRecycler.setFocusableInTouchMode(false);
        
        ScrollUtils.init(mScrollView);
        mScrollView.setListener(new ScrollListener(this));
        
        // Details opens the item menu for Google Drive projects and the details screen for all
        // others. A long press turns selection mode on and then handles the press as a tap, so the
        // pressed card becomes selected.
        projectAdapter.itemListener = new ItemClickListener() {
            @Override
            public void onItemClick(CardViewHolder holder, int position) {
                onProjectClicked(position);
            }

            @Override
            public void onItemDetailsClick(View v, int position) {
                LibraryItem item = (LibraryItem) projectAdapter.items.get(position);
                if (item.getSourceType() == SourceType.SourceTypeGoogleDrive) {
                    DirectoryContentFragment.showItemMenu(DirectoryContentFragment.this, item, v);
                } else {
                    Navigator.openDetails(ScreenType.DETAILS, item, getActivity());
                }
            }

            @Override
            public void onItemMenuClick(View v, int position) {
                DirectoryContentFragment.showItemMenu(DirectoryContentFragment.this, (LibraryItem) projectAdapter.items.get(position), v);
            }

            @Override
            public boolean onItemLongClick(CardViewHolder holder, int position) {
                getViewModel().setSelectionMode(true);
                onProjectClicked(position);
                return true;
            }
        };
        
        // Folder cards send taps to handleFolderClick and show the item menu for both details and
        // menu clicks.
        folderAdapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(CardViewHolder holder, int position) {
                DirectoryContentFragment.handleFolderClick(DirectoryContentFragment.this, position);
            }

            @Override
            public void onItemDetailsClick(View v, int position) {
                DirectoryContentFragment.showItemMenu(DirectoryContentFragment.this, (LibraryItem) folderAdapter.items.get(position), v);
            }

            @Override
            public void onItemMenuClick(View v, int position) {
                DirectoryContentFragment.showItemMenu(DirectoryContentFragment.this, (LibraryItem) folderAdapter.items.get(position), v);
            }

            @Override
            public boolean onItemLongClick(CardViewHolder holder, int position) {
                getViewModel().setSelectionMode(true);
                DirectoryContentFragment.handleFolderClick(DirectoryContentFragment.this, position);
                return true;
            }
        };
        
        // The cache is cleared only when sourceList exists, and items is reset to an empty list
        // before any observer is attached.
        if (getViewModel().sourceList != null) {
            getViewModel().clearCache();
        }
        getViewModel().setItems(new ArrayList(0));
        // Every observer below uses this fragment as its owner.
        getViewModel().folders.observe(this, new ContentObserver(this));
        if (getViewModel().sourceList != null) {
            getViewModel().sourceList.observe(this, new TypeObserver(this));
        }
        getViewModel().getSelectionMode().observe(this, new SelectionModeObserver(this));
        getViewModel().loading.observe(this, new LoadingObserver(this));
        getViewModel().pendingItems.observe(this, new PendingObserver(this));
        getViewModel().gateState.observe(this, new GateObserver(this));
        getViewModel().activeSource.observe(this, new ActiveSourceObserver(this));
        getViewModel().projects.observe(this, new SourcesObserver(this));
        getViewModel().items.observe(this, new ItemsObserver(this));
        
        ContentViewModel viewModel = getViewModel();
        // A pending sync is applied here and again on each source gate tap.
        if (viewModel.hasPendingSync()) {
            viewModel.applyPendingSync();
        }
        viewModel.visibleSourceTypes.observe(this, new VisibleTypesObserver(this));
        
        mScrollView.addOnLayoutChangeListener(new ScrollLayoutListener(this));
        
        TooltipHelper.setTooltip(mAddFolderButton, getString(R.string.create_new_folder));
        TooltipHelper.setTooltip(mSortContentButton, getString(R.string.sort_by));
        
        // The tooltip and content description follow the mode read when the view was created.
        int displayTooltipResId = listMode ? R.string.home_screen_show_as_list_tooltip : R.string.home_screen_show_as_grid_tooltip;
        TooltipHelper.setTooltip(mChangeDisplayModeButton, getString(displayTooltipResId));
        mChangeDisplayModeButton.setContentDescription(getString(displayTooltipResId));
        
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // ShowRunnable is posted to the root view's queue rather than run inside this callback;
        // getView() must be non-null when the fragment is shown.
        if (!hidden) {
            getView().post(new ShowRunnable(this));
        }
    }

    /**
     * Same pattern as onProjectClicked: in selection mode the folder is selected and the combined
     * selection is sent to the view model; otherwise, when a host exists, the folder opens as a
     * directory.
     */
    public static void handleFolderClick(DirectoryContentFragment fragment, int position) {
        if (((Boolean) fragment.getViewModel().getSelectionMode().getValue()).booleanValue()) {
            fragment.folderAdapter.setSelected(position, true, true);
            fragment.getViewModel().updateSelection(fragment.projectAdapter.getSelectedIds(), fragment.folderAdapter.getSelectedItems());
        } else if (fragment.libraryHost != null) {
            FolderItem folder = (FolderItem) fragment.folderAdapter.items.get(position);
            ((LibraryPageFragment) fragment.libraryHost).openDirectory(folder);
        }
    }

    public static void showItemMenu(DirectoryContentFragment fragment, LibraryItem item, View v) {
        boolean isFolder = item instanceof FolderItem;
        // Menu options come from the view model for this item, and the folder flag lets
        // createItemMenu tell folders from projects.
        ItemMenuDialog dialog = ViewUtils.createItemMenu(fragment.getViewModel().getItemMenuOptions(item), isFolder, fragment.getContext(), new ItemMenuCallback(fragment, item));
        dialog.listener = null;
        dialog.anchor = v;
        dialog.setStyle(0, R.style.DialogFullScreen);
        dialog.dismissListener = new MenuDismissListener(v);
        // The anchor view is marked selected only after show is called; MenuDismissListener holds
        // the same view.
        dialog.show(fragment.requireFragmentManager(), null);
        v.setSelected(true);
    }

    /**
     * Reads the SourceType set on the tapped card by bindSourceCard. Sources already in
     * visibleSourceTypes are selected directly on the host; the others start a sign-in flow
     * instead.
     */
    @OnClick
    public void onSourceGateClick(View view) {
        if (this.libraryHost == null) return;
        
        SourceType sourceType = (SourceType) view.getTag();
        ContentViewModel viewModel = getViewModel();
        if (viewModel.hasPendingSync()) {
            viewModel.applyPendingSync();
        }
        
        // visibleSourceTypes.getValue() is dereferenced directly, so it needs a value before any
        // card is tapped.
        if (viewModel.visibleSourceTypes.getValue().contains(sourceType)) {
            ((LibraryPageFragment) this.libraryHost).onSourceTypeSelected(sourceType);
            return;
        }
        
        LibraryPageFragment libraryPage = (LibraryPageFragment) this.libraryHost;
        switch (sourceType) {
            case SourceTypeMyDrive:
            case SourceTypeMyDriveSharedWithMe:
                // Nothing happens unless the library page is added. After login starts, the
                // earlier login-state and account-result observers are removed before new ones are
                // attached, so repeated taps do not stack duplicate observers.
                if (libraryPage.isAdded()) {
                    EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(libraryPage.getActivity(), libraryPage.getFragmentManager(), null);
                    LoginViewModel loginModel = (LoginViewModel) ViewModelLocator.of(libraryPage.getActivity(), ViewModelFactory.getInstance()).get(LoginViewModel.class);
                    loginModel.loginState.removeObservers(libraryPage);
                    loginModel.loginState.observe(libraryPage, new LoginSuccessObserver(libraryPage, sourceType, loginModel));
                    AccountViewModel accountModel = (AccountViewModel) ViewModelLocator.of(libraryPage.getActivity(), ViewModelFactory.getInstance()).get(AccountViewModel.class);
                    accountModel.result.removeObservers(libraryPage);
                    accountModel.result.observe(libraryPage, new SignInObserver(libraryPage, sourceType, accountModel));
                    return;
                }
                return;
            case SourceTypeGoogleDrive:
                // The observer is attached before startSignIn is called, so it is already
                // registered when the sign-in state changes.
                libraryPage.directoryViewModel.signInState.observe(libraryPage, new SignInRunnable(libraryPage));
                libraryPage.directoryViewModel.startSignIn();
                return;
            // Any other source type is ignored.
            default:
                return;
        }
    }
}
