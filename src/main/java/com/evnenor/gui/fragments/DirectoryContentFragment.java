/*
 * Shows the contents of one home-screen directory: source buttons, folders and projects in two
 * separate adapters, a search field, a sort button and a grid/list toggle. Lists come from an
 * activity-scoped view model through LiveData observers registered in observeViewModel. Each list
 * is split into folders and projects before it reaches the adapters. Taps go back either to the
 * view model or to the host's directoryListener, and source buttons first pass through a network
 * check and a login step. Adapter updates are held back while an enter animation runs
 * (isAnimating) and replayed when it ends. The grid/list choice is persisted in
 * ApplicationPreferences and reapplied to both recyclers together.
 */
package com.evnenor.gui.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ProjectsDirectoryFragmentBinding;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.MainHomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.adapters.localprojects.ProjectsThumbnailsAdapter;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.gui.adapters.localprojects.viewHolder.ThumbnailDisplayMode;
import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;
import com.evnenor.gui.dialogs.ListCustomDialog;
import com.evnenor.gui.dialogs.SortingTypeChoiceDialog;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.fragments.projectPage.IDeleter;
import com.evnenor.gui.views.AutoSpanRecyclerView;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpGeneralSettings;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import retrofit2.Call;
import retrofit2.Response;

public class DirectoryContentFragment extends Fragment {

    // Keys for fragment arguments
    private static final String KEY_PAGE_FOLDER = "PageFolderKey";
    /**
     * Two adapters of the same type: folderAdapter is attached to binding.e and projectAdapter to
     * binding.j in onCreateView. Every incoming list is split so that FolderObject items go to the
     * first and everything else to the second.
     */
    public ProjectsThumbnailsAdapter folderAdapter = null;
    public ProjectsThumbnailsAdapter projectAdapter = null;
    /**
     * Supplied by the host through setDirectoryListener. Source and folder taps are silently
     * dropped while it is null, and openFolderSource and openSource call it without a null check.
     */
    public OnChangeCurrentDirectoryListener directoryListener;
    public OnHeaderScrolledOffListener headerScrollListener;
    public ProjectsDirectoryFragmentBinding binding;
    /**
     * Computed once in onCreateView from the fragment argument. It switches the title, hint,
     * source-button and navigation rules between the MyDrive page and the other pages.
     */
    public boolean isMyDrive = false;
    /**
     * Filled by bindSourceView with only the source buttons that were actually bound. Hidden
     * buttons are absent, so loops over it never touch them.
     */
    public final Map<SourceType, View> viewsBySource = new EnumMap<>(SourceType.class);
    /**
     * A single decoration instance shared by both recyclers. applyLayoutMode adds it in list mode
     * and removes it in grid mode.
     */
    public MaterialDividerItemDecoration dividerDecoration;
    /**
     * True from the start of an enter animation until it ends. While it is set,
     * distributeItemsToAdapters and updateBottomReached return early, and onAnimationEnd replays
     * their work. It is volatile because animation callbacks and posted runnables both read it.
     */
    public volatile boolean isAnimating = false;
    /**
     * Items waiting to replace the adapter contents. schedulePendingUpdate posts applyPendingItems
     * only when this is non-null, and applyPendingItems always clears it afterwards.
     */
    public List pendingItems;

    public DirectoryContentFragment() {
    }

    /**
     * The views were inflated with the dimensions of the old configuration, so every size, margin,
     * column width and spacing is re-read from resources for the new one before the superclass
     * call.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        final Resources resources = getResources();

        binding.i.setText(resources.getString(R.string.R9));

        // resize folders buttons
        final int buttonWidth = resources.getDimensionPixelSize(R.dimen.K1);
        // Only button size is compared below; margins are reset unconditionally further down.
        final int buttonHeight = resources.getDimensionPixelSize(R.dimen.J1);
        for (final View view : viewsBySource.values()) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // Layout params are rewritten only when width or height actually differ, which avoids
            // requesting a relayout for buttons that already have the right size.
            if (!(params.width == buttonWidth && params.height == buttonHeight)) {
                params.width = buttonWidth;
                params.height = buttonHeight;
                view.setLayoutParams(params);
            }
        }

        // reset marginStart in buttons
        final int buttonSpace = resources.getDimensionPixelSize(R.dimen.C0);
        // setMarginStart does nothing when getView() is null. It also expects each id to resolve
        // to a view with MarginLayoutParams.
        setMarginStart(buttonSpace, R.id.wg);
        setMarginStart(buttonSpace, R.id.Ip);
        setMarginStart(buttonSpace, R.id.Jp);
        // The button with id ma gets a margin only on devices where Google Drive is available,
        // matching the case in which bindSourceViews leaves it bound.
        if (DeviceUtility.isGoogleDriveAvailable())
            setMarginStart(buttonSpace, R.id.ma);

        // The folder and project recyclers get separate column widths but the same column spacing.
        final int folderWidth = resources.getDimensionPixelSize(R.dimen.x0);
        binding.e.setColumnWidth(folderWidth);

        final int projectItemWidth = resources.getDimensionPixelSize(R.dimen.y0);
        binding.j.setColumnWidth(projectItemWidth);

        final int columnSpace = resources.getDimensionPixelSize(R.dimen.z0);
        binding.e.setColumnSpacing(columnSpace);
        binding.j.setColumnSpacing(columnSpace);

        super.onConfigurationChanged(newConfig);
    }

    /**
     * A nextAnim of 0 means no animation resource was given, so null is returned and the default
     * transition applies. Exit animations are returned without a listener. Only enter animations
     * set isAnimating and attach the replay logic.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0)
            return null;

        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (!enter)
            return animation;
        isAnimating = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Re-applies the current scroll offset of binding.k at animation start.
                binding.k.setScrollY(binding.k.getScrollY());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag must be cleared first, because distributeItemsToAdapters and
                // updateBottomReached return early while it is true. After that, the deferred work
                // is replayed in order: pending replacement items, display-mode sync, added
                // projects that arrived during the animation, and the bottom-reached check.
                isAnimating = false;
                schedulePendingUpdate();
                syncDisplayModeWithPreferences();
                List<FileObject> pending = getHomeViewModel().getPendingAddedProjects().getValue();
                if (pending != null && !pending.isEmpty())
                    distributeItemsToAdapters(pending);
                updateBottomReached();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of steps matters. isMyDrive and dividerDecoration must exist before
        // bindSourceViews and applyDisplayMode use them. Both adapters must exist before the click
        // listeners and observeViewModel reference them.
        binding = ProjectsDirectoryFragmentBinding.inflate(inflater, container, false);

        isMyDrive = getPageFolder() == HomeScreenPageFolder.MyDrive;
        dividerDecoration = new MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL);
        int dividerHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.A0);
        dividerDecoration.setDividerInsetStart(dividerHorizontalMargin);
        dividerDecoration.setDividerInsetEnd(dividerHorizontalMargin);

        bindSourceViews(binding.getRoot());

        final LinearLayout sourcesLayout = binding.t;
        // After each layout pass, the source buttons are stacked vertically and centred whenever
        // their combined width no longer fits. For example, three visible buttons 200 px wide with
        // 16 px left margins need 648 px; in a 600 px row they switch to vertical with
        // MATCH_PARENT width, while in a 700 px row they stay horizontal, start-aligned, with
        // WRAP_CONTENT.
        sourcesLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int outerWidth = 0;
            for (int i = 0; i < sourcesLayout.getChildCount(); i++) {
                View view = sourcesLayout.getChildAt(i);
                if (view.getVisibility() == View.VISIBLE) {
                    outerWidth += (view.getWidth() + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin);
                }
            }

            // Only VISIBLE children count toward the width, so hidden source buttons never force
            // the vertical layout.
            boolean newVertical = outerWidth > v.getWidth();
            int gravity = newVertical ? Gravity.CENTER_HORIZONTAL : Gravity.START;
            sourcesLayout.setGravity(gravity);

            // Orientation and width are changed through post so that they run after the current
            // layout pass rather than inside this layout-change callback. Each change is skipped
            // when the value already matches, which stops the listener from re-triggering itself
            // endlessly.
            if (sourcesLayout.getOrientation() != (newVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL))
                v.post(() -> sourcesLayout.setOrientation(newVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL));

            int newWidth = newVertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (sourcesLayout.getLayoutParams().width != newWidth)
                v.post(() -> {
                    ViewGroup.LayoutParams params = sourcesLayout.getLayoutParams();
                    params.width = newWidth;
                    sourcesLayout.setLayoutParams(params);
                });
        });

        // Both adapters are created before applyDisplayMode, because applyLayoutMode sets their
        // display mode and reattaches them.
        projectAdapter = new ProjectsThumbnailsAdapter(getActivity());
        folderAdapter = new ProjectsThumbnailsAdapter(getActivity());

        // true means list mode. The same flag picks both the initial layout and the toggle
        // button's tooltip text below.
        boolean isList = ApplicationPreferences.getInstance().getDirContentDisplayMode();
        applyDisplayMode(isList);

        binding.j.setAdapter(projectAdapter);
        binding.j.setNestedScrollingEnabled(false);
        binding.j.setFocusableInTouchMode(false);

        binding.e.setAdapter(folderAdapter);
        binding.e.setNestedScrollingEnabled(false);
        binding.e.setFocusableInTouchMode(false);

        // binding.k gets over-scroll behaviour, and its scroll callbacks feed
        // onScrollPositionChanged.
        OverScrollDecoratorHelper.setUpOverScroll(binding.k);
        binding.k.setListener(this::onScrollChanged);

        // In the project listener, a plain tap on Google Drive items opens the action menu and a
        // tap on any other source opens details. Holder taps and long presses go through
        // openProjectAt, which selects or opens depending on search mode.
        projectAdapter.setItemClickListener(new ThumbnailClickListener() {
            @Override
            public void onThumbnailClick(View view, int position) {
                FileObject item = projectAdapter.getItem(position);
                if (item.getSourceType() == SourceType.SourceTypeGoogleDrive) {
                    showItemActionMenu(item, view);
                } else {
                    LibraryActionUiPerformer.performAction(LibraryObjectAction.DETAILS, item, getActivity());
                }
            }

            @Override
            public void onThumbnailHolderClick(ViewHolder holder, int position) {
                openProjectAt(position);
            }

            @Override
            public void onThumbnailSecondaryClick(View view, int position) {
                FileObject item = projectAdapter.getItem(position);
                showItemActionMenu(item, view);
            }

            @Override
            public boolean onThumbnailLongClick(ViewHolder holder, int position) {
                // A long press turns on the search/selection UI, except when the current folder's
                // source is SourceTypeMyDriveSharedWithMe. The item is then handled exactly as a
                // holder tap.
                if (getHomeViewModel().getCurrentFolder().getSourceType() != SourceType.SourceTypeMyDriveSharedWithMe) {
                    getHomeViewModel().setSearchVisible(true);
                }
                openProjectAt(position);
                return true;
            }
        });

        folderAdapter.setFolderClickListener(new ThumbnailClickListener() {
            @Override
            public void onThumbnailClick(View view, int position) {
                FileObject item = folderAdapter.getItem(position);
                showItemActionMenu(item, view);
            }

            @Override
            public void onThumbnailHolderClick(ViewHolder holder, int position) {
                openFolderAt(position);
            }

            @Override
            public void onThumbnailSecondaryClick(View view, int position) {
                FileObject item = folderAdapter.getItem(position);
                showItemActionMenu(item, view);
            }

            @Override
            public boolean onThumbnailLongClick(ViewHolder holder, int position) {
                final MainHomeScreenViewModel viewModel = getHomeViewModel();
                // Unlike projects, folders also enable search on long press inside a
                // shared-with-me folder, even when the current source is
                // SourceTypeMyDriveSharedWithMe.
                if (viewModel.getCurrentFolder().getSourceType() != SourceType.SourceTypeMyDriveSharedWithMe || viewModel.isInSharedWithMeFolder()) {
                    viewModel.setSearchVisible(true);
                }
                openFolderAt(position);
                return true;
            }
        });

        // Observers are registered against the view lifecycle, so each new view created by
        // onCreateView registers them again.
        observeViewModel();

        binding.k.addOnLayoutChangeListener(this::onListLayoutChanged);

        TooltipCompat.setTooltip(binding.r, getString(R.string.bg));
        // The tooltip text follows the layout that is currently shown; toggleDisplayMode later
        // updates both the tooltip and the content description together.
        int imageResId = isList ? R.string.E8 : R.string.F8;
        TooltipCompat.setTooltip(binding.g, getString(imageResId));
        binding.g.setContentDescription(getString(imageResId));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Methods reached from posts, network callbacks or observers check binding for null,
        // because it is cleared here while the fragment instance can still live on.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the search is reset in a post, after the view has been
        // made visible.
        if (!hidden)
            getView().post(this::resetSearch);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        setupSearch();
        // The Recovery page navigates straight to the folder returned by getProjectsFolderPath.
        // The MyDrive page opens its source after a post on binding.h, and openMyDrive re-checks
        // isAdded because of that delay.
        if (getPageFolder() == HomeScreenPageFolder.Recovery)
            getHomeViewModel().navigateToFolder(new FolderObject<>(new File(ProjectRecoveryUtilityKt.getProjectsFolderPath())));
        else if (getPageFolder() == HomeScreenPageFolder.MyDrive)
            binding.h.post(this::openMyDrive);
    }

    public final void onScrollChanged(ObservableScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrollPositionChanged(scrollY);
    }

    /**
     * Rebuilds the view model's project list from what the adapters currently hold, with folders
     * first and then projects. Clearing the text afterwards fires afterTextChanged with an empty
     * string, which hides the keyboard and refreshes the current folder.
     */
    public final void resetSearch() {
        List<FileObject> list = new ArrayList<>(folderAdapter.getItemCollection());
        list.addAll(projectAdapter.getItemCollection());
        getHomeViewModel().replaceProjects(list);
        binding.l.setText("");
    }

    /**
     * When the requested source is not yet enabled, every source is enabled before the folder is
     * opened. Google Drive is the exception and never triggers that switch.
     */
    public final void navigateToSourceWithLogin(SourceType type) {
        if (!getHomeViewModel().getEnabledSourcesLiveData().getValue().contains(type)
                && type != SourceType.SourceTypeGoogleDrive) {
            getHomeViewModel().setAllSourcesEnabled(true);
        }
        getHomeViewModel().openSourceFolder(type);
    }

    public final void openFolderSource(SourceType type) {
        directoryListener.onSourceSelected(type);
    }

    /**
     * Same enabling rule as navigateToSourceWithLogin, but navigation goes through
     * directoryListener instead of the view model.
     */
    public final void openSource(SourceType type) {
        if (type != SourceType.SourceTypeGoogleDrive) {
            getHomeViewModel().setAllSourcesEnabled(true);
        }
        directoryListener.onSourceSelected(type);
    }

    /**
     * Runs from a post in onViewCreated and may therefore arrive after the fragment is detached;
     * the isAdded check stops it from reaching the activity-scoped view model in that case.
     */
    public final void openMyDrive() {
        if (!isAdded()) {
            return;
        }
        if (!getHomeViewModel().getEnabledSourcesLiveData().getValue().contains(SourceType.SourceTypeMyDrive)) {
            getHomeViewModel().setAllSourcesEnabled(true);
        }
        getHomeViewModel().openSourceFolder(SourceType.SourceTypeMyDrive);
    }

    /**
     * Uses addItemsToAdapters, which replaces adapter contents rather than appending. pendingItems
     * is cleared even when it was already null.
     */
    public final void applyPendingItems() {
        if (pendingItems != null) {
            addItemsToAdapters(pendingItems);
        }
        pendingItems = null;
    }

    /**
     * Null progress values are ignored. Any other value is stored on the item and the row at the
     * given position is redrawn.
     */
    public final void updateDownloadProgress(ProjectObject item, int position, Integer progress) {
        if (progress != null) {
            item.setDownloadProgress(progress);
            projectAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Only when loadProjectFile returns true are the progress and state observers attached. Both
     * are bound to the fragment's own lifecycle, not the view's, and both are removed as soon as
     * any state other than InProgress arrives. The position is captured once, so the redraw
     * targets the row index the item had when it was tapped.
     */
    public final void observeProjectLoading(final ProjectObject item, final int position) {
        if (getHomeViewModel().loadProjectFile(item)) {
            final Observer<Integer> observer = progress -> updateDownloadProgress(item, position, progress);
            final MainHomeScreenViewModel viewModel = getHomeViewModel();
            viewModel.getDownloadProgressLiveData().observe(this, observer);
            viewModel.getDownloadStateLiveData().observe(this, new Observer<LoadingState>() {
                @Override
                public void onChanged(@Nullable LoadingState state) {
                    SentryLogcatAdapter.e("Nora", "loadingState " + (state != null ? state : "null"));
                    // InProgress returns early so that the observers stay attached. The three
                    // error states are reported through showLoadingError. Every other state, and a
                    // null one, falls through to the cleanup without reporting.
                    if (state != null) {
                        switch (state) {
                            case InProgress:
                                return;
                            case NoInternetConnection:
                            case UnknownError:
                            case NoFreeSpaceOnDevice:
                                showLoadingError(state);
                                break;
                            default:
                                break;
                        }
                    }
                    // The progress is reset to 0 and the row redrawn before both observers are
                    // detached. removeObserver(this) refers to the anonymous state observer
                    // itself.
                    item.setDownloadProgress(0);
                    projectAdapter.notifyItemChanged(position);
                    getHomeViewModel().getDownloadProgressLiveData().removeObserver(observer);
                    getHomeViewModel().getDownloadStateLiveData().removeObserver(this);
                }
            });
        }
    }

    /**
     * The header counts as scrolled off once the scroll passes 60% of the height of binding.b. For
     * example, with a height of 100 px, a scrollY of 61 reports true and 60 reports false. The
     * bottom-reached check runs on every scroll, even without a header listener.
     */
    public final void onScrollPositionChanged(int scrollY) {
        if (headerScrollListener != null && binding != null) {
            final boolean scrolledOff = scrollY > binding.b.getHeight() * 0.6;
            headerScrollListener.onHeaderScrolledOff(scrolledOff);
        }
        updateBottomReached();
    }

    /**
     * Fixed titles take priority over the folder name, checked in order: the MyDrive page at its
     * root or in a shared-with-me location, then the shared-with-me root, then a shared-with-me
     * folder, then a shared-with-organisation source. The passed title is used only when none of
     * these match.
     */
    public final void updateTitle(String title) {
        FileObject currentFolder = getHomeViewModel().getCurrentFolder();

        if (isMyDrive
                && (getHomeViewModel().isCurrentFolderRoot() || getHomeViewModel().isInSharedWithMeRoot() || getHomeViewModel().isInSharedWithMeFolder())) {
            binding.b.setText(R.string.u2);
        } else if (getHomeViewModel().isInSharedWithMeRoot()) {
            binding.b.setText(R.string.S9);
        } else if (getHomeViewModel().isInSharedWithMeFolder()) {
            binding.b.setText(R.string.T9);
        } else if (currentFolder.getSourceType() == SourceType.SourceTypeSharedWithOrganisation) {
            binding.b.setText(R.string.U9);
        } else {
            binding.b.setText(title);
        }
    }

    /**
     * An empty search field counts as cancelling the search: afterTextChanged hides the keyboard
     * and reloads the current folder without a query. A non-empty query is applied only on the
     * search action, in onSearchAction.
     */
    public final void setupSearch() {
        binding.l.setOnEditorActionListener(this::onSearchAction);
        binding.l.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    AndroidUtility.hideKeyboard(binding.l);
                    getHomeViewModel().refreshCurrentFolder();
                }
            }
        });
        // The keyboard follows the focus of binding.l: it is shown when the field gains focus and
        // hidden when it loses it.
        binding.l.setOnFocusChangeListener((editText, isFocused) -> {
            if (isFocused) {
                editText.requestFocus();
                AndroidUtility.showKeyboard(editText);
            } else {
                AndroidUtility.hideKeyboard(editText);
            }
        });
    }

    /**
     * Either the IME search action or an Enter key event submits; a null event is allowed for IME
     * actions. Empty queries do nothing. Returning false leaves the event unconsumed, so the
     * editor's default handling still runs.
     */
    public final boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String query = binding.l.getText().toString();
            if (!query.isEmpty()) {
                AndroidUtility.hideKeyboard(binding.l);
                getHomeViewModel().refreshFolderWithSearch(query);
            }
        }
        return false;
    }

    /**
     * Mutates both lists: every FolderObject is moved from fileList into folderList, keeping
     * order, and non-folders stay in fileList. Going through the iterator's remove avoids a
     * ConcurrentModificationException during the loop. Callers pass a copy when the source list
     * must stay intact.
     */
    public final void splitFolders(List<FileObject> fileList, List<FileObject> folderList) {
        Iterator<FileObject> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            FileObject item = iterator.next();
            if (item instanceof FolderObject) {
                folderList.add(item);
                iterator.remove();
            }
        }
    }

    /**
     * Appends rather than replaces, which suits added projects arriving in increments. It returns
     * early while the fragment is hidden or the enter animation runs; onAnimationEnd later
     * re-reads getPendingAddedProjects so that those additions are not lost. The view model's
     * selection is restored after each append.
     */
    public final void distributeItemsToAdapters(List<FileObject> items) {
        if (isHidden() || items == null || isAnimating) {
            return;
        }
        List<FileObject> projectsList = new ArrayList<>(items);
        List<FileObject> foldersList = new ArrayList<>();
        splitFolders(projectsList, foldersList);
        if (!foldersList.isEmpty())
            folderAdapter.appendItems(foldersList);
        if (!projectsList.isEmpty())
            projectAdapter.appendItems(projectsList);
        getHomeViewModel().restoreSelection();
    }

    public final void performItemAction(LibraryObjectAction action, FileObject item) {
        LibraryActionUiPerformer.performAction(action, item, requireActivity());
    }

    /**
     * Requires a host listener and a network connection; without a connection it shows a dialog
     * and stops. The SourceType comes from the tag that bindSourceView stored on the button.
     */
    public final void onSourceClicked(View view) {
        if (directoryListener == null) {
            return;
        }
        if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork()) {
            FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
            return;
        }
        final SourceType sourceType = (SourceType) view.getTag();
        // Every branch goes through runWhenLoggedIn. On MyDrive, navigation runs through the view
        // model. Elsewhere an already enabled source goes directly to the listener, and a disabled
        // one is enabled first by openSource.
        if (isMyDrive) {
            runWhenLoggedIn(() -> navigateToSourceWithLogin(sourceType));
        } else {
            if (getHomeViewModel().getEnabledSourcesLiveData().getValue().contains(sourceType)) {
                runWhenLoggedIn(() -> openFolderSource(sourceType));
            } else {
                runWhenLoggedIn(() -> openSource(sourceType));
            }
        }
    }

    /**
     * When content becomes visible, the shared-with-organisation button's visibility is left to
     * the asynchronous query in loadSharedWithOrganisation instead of being set directly. When
     * content is hidden, every bound source button, including that one, is hidden.
     */
    public final void setContentVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        binding.s.setVisibility(visibility);
        binding.o.setVisibility(visibility);
        binding.i.setVisibility(visibility);
        for (Map.Entry<SourceType, View> entry : viewsBySource.entrySet()) {
            if (entry.getKey() == SourceType.SourceTypeSharedWithOrganisation && visibility == View.VISIBLE) {
                loadSharedWithOrganisation(entry.getValue());
            } else {
                entry.getValue().setVisibility(visibility);
            }
        }
    }

    /**
     * On MyDrive the personal section also stays visible in the shared-with-me root and folders;
     * on other pages it is visible only at the current folder's root.
     */
    public final boolean isPersonalContentVisible() {
        if (isMyDrive) {
            return getHomeViewModel().isCurrentFolderRoot()
                    || getHomeViewModel().isInSharedWithMeRoot()
                    || getHomeViewModel().isInSharedWithMeFolder();
        } else {
            return getHomeViewModel().isCurrentFolderRoot();
        }
    }

    /**
     * Unboxes the LiveData value, so the value must already have been set.
     */
    public final boolean isSearching() {
        return getHomeViewModel().getSearchVisibleLiveData().getValue();
    }

    public void setDirectoryListener(OnChangeCurrentDirectoryListener listener) {
        directoryListener = listener;
    }

    public void setHeaderScrolledOffListener(OnHeaderScrolledOffListener listener) {
        headerScrollListener = listener;
    }

    /**
     * A logged-in user runs the action at once. Otherwise the action is passed as the completion
     * callback of the automatic login or the login dialog.
     */
    public final void runWhenLoggedIn(Runnable action) {
        if (DiscoverUserManager.isLogged()) {
            action.run();
        } else {
            EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(
                    getActivity(),
                    getParentFragmentManager(),
                    action::run
                                                                        );
        }
    }

    /**
     * Applies only on the MyDrive page with a live binding. It hides the button with id ma and
     * binding.s, then sets the text of binding.i by location; when none of the three locations
     * match, the text is left unchanged.
     */
    public final void updateMyDriveHint() {
        if (isMyDrive && binding != null) {
            View hintText = binding.getRoot().findViewById(R.id.ma);
            if (hintText != null) {
                hintText.setVisibility(View.GONE);
            }
            binding.s.setVisibility(View.GONE);
            if (getHomeViewModel().isInSharedWithMeRoot()) {
                binding.i.setText(R.string.S9);
            } else if (getHomeViewModel().isInSharedWithMeFolder()) {
                binding.i.setText(R.string.T9);
            } else if (getHomeViewModel().isCurrentFolderRoot()) {
                binding.i.setText(R.string.R9);
            }
        }
    }

    public final void setSortButtonVisible(boolean visible) {
        binding.r.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * These click handlers are attached in onViewCreated, after bindSourceViews has already tagged
     * and wired the source buttons.
     */
    private void bindClickListeners() {
        binding.f.setOnClickListener(this::onSourceClicked);

        binding.p.setOnClickListener(this::onSourceClicked);

        binding.q.setOnClickListener(this::onSourceClicked);

        binding.h.setOnClickListener(this::onSourceClicked);

        binding.r.setOnClickListener(this::showSortingDialog);

        binding.g.setOnClickListener(this::onToggleViewClicked);

    }

    /**
     * Replaces the contents of both adapters. An empty list returns early, so it never clears the
     * adapters. A copy is split, leaving the caller's list unchanged.
     */
    public final void addItemsToAdapters(List<FileObject> items) {
        if (isHidden() || items.isEmpty()) {
            return;
        }
        List<FileObject> projectsList = new ArrayList<>(items);
        List<FileObject> foldersList = new ArrayList<>();
        splitFolders(projectsList, foldersList);
        folderAdapter.setItems(foldersList);
        projectAdapter.setItems(projectsList);
    }

    /**
     * The order of binding decides the order of entries in viewsBySource. On MyDrive the Google
     * Drive button with id ma is always hidden; elsewhere it is bound only when Google Drive is
     * available on the device.
     */
    public final void bindSourceViews(View view) {
        bindSourceView(R.id.wg, SourceType.SourceTypeMyDrive, view);

        bindSourceView(R.id.Ip, SourceType.SourceTypeMyDriveSharedWithMe, view);

        if (isMyDrive) {
            view.findViewById(R.id.ma).setVisibility(View.GONE);
        } else {
            if (DeviceUtility.isGoogleDriveAvailable()) {
                bindSourceView(R.id.ma, SourceType.SourceTypeGoogleDrive, view);
            } else {
                view.findViewById(R.id.ma).setVisibility(View.GONE);
            }
        }

        bindSourceView(R.id.Jp, SourceType.SourceTypeSharedWithOrganisation, view);
    }

    /**
     * The buttons with ids wg, Ip and Jp depend on the Discover setting from AcpContentProvider:
     * when the settings are missing or the setting is off, they are hidden and never registered.
     * Any other id is always tagged, wired and registered.
     */
    public final void bindSourceView(int resId, SourceType type, View view) {
        AcpGeneralSettings settings = AcpContentProvider.getInstance().getGeneralSettings();
        boolean driveEnabled = settings != null && settings.getDiscoverEnabled();
        if (driveEnabled || (resId != R.id.wg && resId != R.id.Ip && resId != R.id.Jp)) {
            final View sourceView = view.findViewById(resId);
            sourceView.setTag(type);
            // onSourceClicked reads the source from the clicked view's tag
            sourceView.setOnClickListener(this::onSourceClicked);
            viewsBySource.put(type, sourceView);
            return;
        }
        setChildVisibility(view, resId, View.GONE);
    }

    public final void loadSharedWithOrganisation(View sourceView) {
        // A registered device skips the query entirely, leaving the button's visibility as it was.
        if (DiscoverUserManager.isDeviceRegistered())
            return;

        PresentationsClient presentationsClient = new PresentationsClient();
        presentationsClient.getSharedWithOrganisationProjects(
                0,
                new ErrorFriendlyRestCallback<List<PresentationObject>>() {
                    public final void applyVisibility(View view, int visibility) {
                        if (isAdded())
                            setChildVisibility(view, R.id.Jp, visibility);
                    }

                    public final void postVisibility(View view, int visibility) {
                        // The callback may arrive off the main thread, so the visibility change is
                        // posted to the main looper. applyVisibility then checks isAdded, because
                        // the fragment may have left by then.
                        new Handler(Looper.getMainLooper()).post(() -> applyVisibility(view, visibility));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        postVisibility(sourceView, View.GONE);
                    }

                    @Override
                    public void onSuccess(Call<List<PresentationObject>> call, Response<List<PresentationObject>> response) {
                        // The button is shown only when the first page (argument 0) holds at least
                        // one presentation; an empty body and any failure both hide it.
                        postVisibility(sourceView, response.body().isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }
                                                       );
    }

    /**
     * Missing views are ignored, so ids that are absent from the given layout are harmless.
     */
    public final void setChildVisibility(View parent, @IdRes int id, int visibility) {
        final View sourceView = parent.findViewById(id);
        if (sourceView != null)
            sourceView.setVisibility(visibility);
    }

    /**
     * Replaces only the start margin and keeps the other layout params. Nothing happens when the
     * fragment has no view yet.
     */
    public final void setMarginStart(int margin, int viewId) {
        if (getView() != null) {
            View myView = getView().findViewById(viewId);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) myView.getLayoutParams();
            layoutParams.setMarginStart(margin);
            myView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Treats the end as reached when less than 70% of a viewport remains below. For example, with
     * content 3000 px high, a viewport of 1000 px and a scrollY of 1400, the remaining 600 px is
     * below 700, so setSelectionMode(true) is sent. The first child of binding.k must exist.
     */
    public final void updateBottomReached() {
        if (!isHidden() && !isAnimating && binding != null) {
            boolean bottomReached = binding.k.getChildAt(0).getHeight()
                    - binding.k.getHeight()
                    - binding.k.getScrollY() < binding.k.getHeight() * 0.7;
            getHomeViewModel().setSelectionMode(bottomReached);
        }
    }

    /**
     * Layout changes of binding.k can change its content height, so the bottom check is repeated
     * after each layout.
     */
    public final void onListLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!isHidden() && binding != null) {
            updateBottomReached();
        }
    }

    /**
     * The anchor view is marked selected while the menu is open, and the dismiss listener clears
     * the mark. The actions offered come from the view model for this specific item.
     */
    public final void showItemActionMenu(FileObject item, View view) {
        final ListCustomDialog dialog = DialogFactory.createListDialog(
                getHomeViewModel().getProjectActions(item),
                CustomBaseDialogLayout.ArrowPosition.TOP,
                requireContext(),
                actionType -> {
                    performItemAction(actionType, item);
                });
        dialog.setAnchorView(view);
        dialog.setDismissListener(dialogInterface -> {
            view.setSelected(false);
        });
        dialog.show(getParentFragmentManager(), null);
        view.setSelected(true);
    }


    /**
     * Scoped to the activity, so every call, and every fragment in the same activity, reaches the
     * same view model instance.
     */
    private HomeScreenViewModel getHomeViewModel() {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    /**
     * In search (selection) mode a tap selects the project, pushes both selections to the view
     * model and posts whether both adapters are now fully selected. Outside that mode, MyDrive
     * projects open details and projects from other sources start a download through
     * observeProjectLoading. The item at the position must be a ProjectObject.
     */
    public final void openProjectAt(int position) {
        if (isSearching()) {
            projectAdapter.updateSelection(position, true, true);
            getHomeViewModel().selectObjects(projectAdapter.getSelectedProjects(), folderAdapter.getSelectedFolders());
            getHomeViewModel().getErrorEvent2().postValue(projectAdapter.isAllSelected() && folderAdapter.isAllSelected());
        } else {
            ProjectObject item = (ProjectObject) projectAdapter.getItem(position);
            if (item.getSourceType() == SourceType.SourceTypeMyDrive) {
                LibraryActionUiPerformer.performAction(LibraryObjectAction.DETAILS, item, getActivity());
            } else {
                observeProjectLoading(item, position);
            }
        }
    }

    /**
     * Mirrors openProjectAt for folders. Outside selection mode the folder is handed to
     * directoryListener, and nothing happens when no listener is set.
     */
    public final void openFolderAt(int position) {
        if (isSearching()) {
            folderAdapter.updateSelection(position, true, true);
            getHomeViewModel().selectObjects(projectAdapter.getSelectedProjects(), folderAdapter.getSelectedFolders());
            getHomeViewModel().getErrorEvent2().postValue(projectAdapter.isAllSelected() && folderAdapter.isAllSelected());
        } else {
            if (directoryListener != null) {
                FolderObject item = (FolderObject) folderAdapter.getItem(position);
                directoryListener.onDirectoryChanged(item);
            }
        }
    }

    /**
     * The argument must hold the exact name of a HomeScreenPageFolder constant, because valueOf
     * throws IllegalArgumentException for any other string. Missing arguments or a missing key
     * yield None.
     */
    public final HomeScreenPageFolder getPageFolder() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_PAGE_FOLDER)) {
            return HomeScreenPageFolder.valueOf(args.getString(KEY_PAGE_FOLDER));
        }
        return HomeScreenPageFolder.None;
    }

    /**
     * Acts as a select-all toggle: if either adapter still has unselected items, everything is
     * selected; only when both are fully selected is everything cleared. The resulting flag is
     * posted before the selections are sent to the view model.
     */
    private void updateSelectionState() {
        if (isHidden()) {
            return;
        }

        boolean canSelect = !folderAdapter.isAllSelected() || !projectAdapter.isAllSelected();
        if (canSelect) {
            folderAdapter.selectAll();
            projectAdapter.selectAll();
        } else {
            folderAdapter.clearSelection(true);
            projectAdapter.clearSelection(true);
        }

        getHomeViewModel().getErrorEvent2().postValue(canSelect);
        getHomeViewModel().selectObjects(projectAdapter.getSelectedProjects(), folderAdapter.getSelectedFolders());

    }

    /**
     * Any non-null emission flips the selection, whatever its value.
     */
    public final void onCanSelectChanged(Boolean can) {
        if (can != null)
            updateSelectionState();
    }

    /**
     * Refreshes the whole header state whenever the current folder changes. The sort button
     * appears only when the folder can be edited and the search field is empty. The indicator in
     * binding.d uses INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public final void onLoadingStateChanged(LoadingState state) {
        if (!isAdded() || binding == null) {
            return;
        }
        String query = binding.l.getText().toString();
        setContentVisible(isPersonalContentVisible());
        updateMyDriveHint();
        setSortButtonVisible(getHomeViewModel().canEditFolder() && query.isEmpty());
        updateSourceViews();
        String folderTitle = getHomeViewModel().getCurrentFolder().getName();
        updateTitle(folderTitle);
        if (state == LoadingState.InProgress)
            binding.d.setVisibility(View.VISIBLE);
        else
            binding.d.setVisibility(View.INVISIBLE);
    }

    /**
     * binding.m is shown only for Google Drive with a matching drive search. binding.c is hidden
     * when a drive search matches and the current folder is either Google Drive or the root.
     */
    private void updateSourceViews() {
        SourceType type = getHomeViewModel().getCurrentFolder().getSourceType();
        boolean isForceVisible = type == SourceType.SourceTypeGoogleDrive
                && getHomeViewModel().matchesDriveSearch();
        binding.m.setVisibility(isForceVisible ? View.VISIBLE : View.GONE);
        boolean isGone = (type == SourceType.SourceTypeGoogleDrive
                || getHomeViewModel().isCurrentFolderRoot())
                && getHomeViewModel().matchesDriveSearch();
        binding.c.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * The cast assumes the emitted collection is a mutable List, since its folders are removed in
     * place. What remains is handed to the project adapter, and the view model's snapshot is
     * cleared afterwards.
     */
    public final void onItemsChanged(Collection<FileObject> sortedItems) {
        if (!isHidden() && sortedItems != null) {
            List<FileObject> foldersList = new ArrayList<>();
            splitFolders((List<FileObject>) sortedItems, foldersList);

            folderAdapter.addItems(foldersList);
            projectAdapter.addItems(sortedItems);
            getHomeViewModel().clearSnapshot();
        }
    }

    /**
     * Only when Google Drive is among the enabled sources are its localized search text and
     * new-folder name pushed to the view model.
     */
    public final void updateGoogleDriveLabels(Collection<SourceType> sortedItems) {
        if (sortedItems != null && sortedItems.contains(SourceType.SourceTypeGoogleDrive)) {
            getHomeViewModel().setDriveSearchText(getString(R.string.V1));
            getHomeViewModel().setDriveNewFolderName(getString(R.string.W1));
        }
    }

    /**
     * The count is applied to the folders first and the remainder to the projects. For example,
     * with 3 folders and a count of 5, the folder adapter is truncated to 5 and the project
     * adapter to 2. The folder count is read before truncation.
     */
    public final void onCountChanged(Integer count) {
        if (!isHidden() && count != null) {
            final int foldersCount = folderAdapter.getItemCount();
            folderAdapter.truncateItems(count);
            count -= foldersCount;
            projectAdapter.truncateItems(count);
            getHomeViewModel().clearPendingRemoval();
        }
    }

    /**
     * Any state other than IN_PROGRESS, whether finished or failed, clears the selection in both
     * adapters.
     */
    public final void onDeletionStateChanged(IDeleter.DeletionState deletionState) {
        if (deletionState != IDeleter.DeletionState.IN_PROGRESS) {
            projectAdapter.clearSelection(true);
            folderAdapter.clearSelection(true);
        }
    }

    /**
     * Applying the items is posted to the view queue, not run inline. requireView() throws if the
     * fragment has no view at that moment.
     */
    public final void schedulePendingUpdate() {
        if (pendingItems != null) {
            requireView().post(this::applyPendingItems);
        }
    }

    /**
     * Search mode turns selection on in both adapters and disables every bound source button, so
     * no source can be opened while items are being selected.
     */
    public final void setInteractionEnabled(boolean searchMode) {
        folderAdapter.setSelectionMode(searchMode, true);
        projectAdapter.setSelectionMode(searchMode, true);
        for (View view : viewsBySource.values()) {
            view.setEnabled(!searchMode);
        }
    }

    /**
     * The view model's project list is reset to empty before observers attach, so the first
     * projects emission starts from an empty list and never replays the previous view's items.
     */
    private void observeViewModel() {
        if (getHomeViewModel().getDeleteRequestLiveData() != null) {
            getHomeViewModel().clearSnapshot();
        }
        final HomeScreenViewModel viewModel = getHomeViewModel();

        viewModel.replaceProjects(new ArrayList<>(0));

        viewModel.getDeletionStateEvent().observe(getViewLifecycleOwner(), this::onDeletionStateChanged);

        viewModel.getDeleteRequestLiveData().observe(getViewLifecycleOwner(), this::onItemsChanged);

        viewModel.getNoInternetEvent().observe(getViewLifecycleOwner(), this::onCanSelectChanged);

        viewModel.getSearchVisibleLiveData().observe(getViewLifecycleOwner(), this::setInteractionEnabled);

        viewModel.getPendingRemovedCount().observe(getViewLifecycleOwner(), this::onCountChanged);

        viewModel.getPendingAddedProjects().observe(getViewLifecycleOwner(), this::distributeItemsToAdapters);

        viewModel.getCurrentFolderLiveData().observe(getViewLifecycleOwner(), this::onLoadingStateChanged);

        viewModel.getSelectedProjectsLiveData().observe(getViewLifecycleOwner(), this::resetAdapters);

        viewModel.getSelectionModeLiveData().observe(getViewLifecycleOwner(), this::moveFocusToNext);

        viewModel.getProjectsLiveData().observe(getViewLifecycleOwner(), this::addItemsToAdapters);

        viewModel.getEnabledSourcesLiveData().observe(getViewLifecycleOwner(), this::updateGoogleDriveLabels);
    }

    /**
     * Handles a selection signal for the focused item, which may come from keyboard or remote
     * focus. The item is selected, the search UI is turned on if it was off, and focus moves to
     * the next visible child, wrapping around; for example, with 4 children the child at index 3
     * passes focus to index 0. Projects are checked before folders, and only the first focused
     * child is handled.
     */
    public final void moveFocusToNext(Boolean canSelectItems) {
        if (!canSelectItems || binding == null) {
            return;
        }
        int i, count = binding.j.getChildCount();
        for (i = 0; i < count; i++) {
            View child = binding.j.getChildAt(i);
            if (child.isFocused()) {
                child.clearFocus();
                int position = binding.j.getChildViewHolder(child).getBindingAdapterPosition();
                projectAdapter.updateSelection(position, true, true);
                if (!getHomeViewModel().getSearchVisibleLiveData().getValue()) {
                    getHomeViewModel().setSearchVisible(true);
                }
                getHomeViewModel().selectObjects(projectAdapter.getSelectedProjects(), folderAdapter.getSelectedFolders());

                int nextIndex = (i + 1) % count;
                binding.j.getChildAt(nextIndex).requestFocus();
                return;
            }
        }
        count = binding.e.getChildCount();
        for (i = 0; i < count; i++) {
            View child = binding.e.getChildAt(i);
            if (child.isFocused()) {
                child.clearFocus();
                int position = binding.e.getChildViewHolder(child).getBindingAdapterPosition();
                folderAdapter.updateSelection(position, true, true);
                if (!getHomeViewModel().getSearchVisibleLiveData().getValue()) {
                    getHomeViewModel().setSearchVisible(true);
                }
                getHomeViewModel().selectObjects(projectAdapter.getSelectedProjects(), folderAdapter.getSelectedFolders());

                int nextIndex = (i + 1) % count;
                binding.e.getChildAt(nextIndex).requestFocus();
                return;
            }
        }
    }

    /**
     * Both selections are always cleared first, so a null or empty list leaves nothing selected.
     * Each adapter then selects its own matching items from the shared list.
     */
    public final void resetAdapters(List<FileObject> list) {
        projectAdapter.clearSelection(true);
        folderAdapter.clearSelection(true);

        if (list == null || list.isEmpty()) {
            return;
        }
        folderAdapter.selectItems(list);
        projectAdapter.selectItems(list);
    }

    /**
     * Changes the layout only when the saved preference differs from the mode the project adapter
     * currently uses; this avoids a needless adapter swap after the enter animation.
     */
    public final void syncDisplayModeWithPreferences() {
        boolean wantList = ApplicationPreferences.getInstance().getDirContentDisplayMode();
        boolean isList = projectAdapter.getDisplayMode() == ThumbnailDisplayMode.DETAILED_LIST;
        if (wantList != isList) {
            applyDisplayMode(wantList);
        }
    }

    public final void applyDisplayMode(boolean isList) {
        if (binding == null) {
            return;
        }
        applyLayoutMode(binding.j, projectAdapter, isList);
        applyLayoutMode(binding.e, folderAdapter, isList);
    }

    /**
     * Detaching the adapter and then swapping it back makes the recycler rebuild its views for the
     * new display mode. The divider is used only in list mode. The toggle icon is set on each
     * call, so it ends up matching the last recycler handled.
     */
    public final void applyLayoutMode(AutoSpanRecyclerView recycler, ProjectsThumbnailsAdapter adapter, boolean isList) {
        ThumbnailDisplayMode mode = isList ? ThumbnailDisplayMode.DETAILED_LIST : ThumbnailDisplayMode.DETAILED_GRID;

        recycler.setAdapter(null);
        adapter.setDisplayMode(mode, false);
        recycler.swapAdapter(adapter, false);
        if (isList) {
            recycler.addItemDecoration(dividerDecoration);
            recycler.setLinearLayout();
        } else {
            recycler.removeItemDecoration(dividerDecoration);
            recycler.setGridLayout();
        }

        binding.g.setImageResource(isList ? R.drawable.W : R.drawable.O1);
    }

    private void onToggleViewClicked(View view) {
        toggleDisplayMode();
    }

    /**
     * The next mode is the opposite of the project adapter's current one: grid becomes list, and
     * anything else becomes grid. The choice is saved before it is applied, so
     * syncDisplayModeWithPreferences later agrees with it.
     */
    public final void toggleDisplayMode() {
        boolean isList = projectAdapter.getDisplayMode() == ThumbnailDisplayMode.DETAILED_GRID;
        ApplicationPreferences.getInstance().setDirContentDisplayMode(isList);
        applyDisplayMode(isList);
        int imageResId = isList ? R.string.E8 : R.string.F8;
        TooltipCompat.setTooltip(binding.g, getString(imageResId));
        binding.g.setContentDescription(getString(imageResId));
    }

    /**
     * Only anchors and shows the dialog; the sort choice itself is handled by
     * SortingTypeChoiceDialog.
     */
    public final void showSortingDialog(View anchorView) {
        SortingTypeChoiceDialog sortingDialog = new SortingTypeChoiceDialog();
        sortingDialog.setAnchorView(anchorView);
        sortingDialog.show(getParentFragmentManager(), null);
    }

    /**
     * Only UnknownError, NoInternetConnection and NoFreeSpaceOnDevice are mapped to a KnownError.
     * Every other state, and null, returns without posting anything.
     */
    public final void showLoadingError(LoadingState state) {
        if (state == null) {
            return;
        }

        KnownError errorType = null;
        String additionalData = "";

        if (state == LoadingState.UnknownError) {
            errorType = KnownError.UnknownError;
        } else if (state == LoadingState.NoInternetConnection) {
            errorType = KnownError.NoInternetConnection;
            additionalData = "AppPrefsAccountsFragment";
        } else if (state == LoadingState.NoFreeSpaceOnDevice) {
            errorType = KnownError.NotEnoughFreeSpace;
            additionalData = "Error downloading file or other.";
        }

        if (errorType != null) {
            ErrorData errorData = new ErrorData(errorType, null, null, "", additionalData);
            getHomeViewModel().postJoinError(errorData);
        }
    }

    /**
     * Implemented by the host to perform navigation. Implementations that do not override
     * onSourceSelected leave source-button taps without any effect.
     */
    public interface OnChangeCurrentDirectoryListener {
        void onDirectoryChanged(FolderObject newDirectory);

        default void onSourceSelected(SourceType sourceType) {

        }
    }

    /**
     * Receives the result of the 60% header threshold on every scroll change, not only when the
     * result changes.
     */
    public interface OnHeaderScrolledOffListener {
        void onHeaderScrolledOff(boolean scrolledOff);
    }
}
