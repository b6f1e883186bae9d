/*
 * Runs the home screen's search page: a typed query goes to the activity-scoped
 * HomeScreenViewModel, and results come back through LiveData into two thumbnail adapters, one for
 * local and one for cloud items, each shown as a short section. Each "see all" button hides the
 * search panel and puts that same adapter on a single full-list RecyclerView. Tapping an item
 * opens it: drive projects go to the view model, and other projects load while their progress is
 * observed. The secondary control opens an action menu. The binding exists only between
 * onCreateView and onDestroyView, and the result handlers check it for null.
 */
package com.evnenor.gui.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.HomeScreenSearchPageLayoutBinding;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.adapters.localprojects.ProjectsThumbnailsAdapter;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.gui.adapters.localprojects.viewHolder.ThumbnailDisplayMode;
import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;
import com.evnenor.gui.dialogs.ListCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.SpacingItemDecoration;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SearchPageFragment extends HomeScreenPageFragment implements TextView.OnEditorActionListener
{
    /**
     * Set in onCreateView and cleared in onDestroyView; only showLocalResults and showCloudResults
     * check it for null, and every other method assumes the view exists.
     */
    public HomeScreenSearchPageLayoutBinding binding;
    /**
     * Backs both the local section and, after showLocalTab, the full results list;
     * updateProjectItem also redraws rows of this adapter to show download progress.
     */
    public ProjectsThumbnailsAdapter localAdapter;
    public ProjectsThumbnailsAdapter cloudAdapter;
    /**
     * Pixel spacing between result tiles, read from a dimension resource; setupRecyclerView uses
     * it, so it must be set first.
     */
    public int itemSpacing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = HomeScreenSearchPageLayoutBinding.inflate(inflater, container, false);
        // Must come before the setupRecyclerView calls below, which pass itemSpacing to
        // SpacingItemDecoration; if it were later, both grids would get zero spacing.
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.search_results_spacing);

        binding.searchEditText.setOnEditorActionListener(this);
        binding.searchButton.setOnClickListener(this::onSearchButtonClick);
        binding.localSeeAllButton.setOnClickListener(this::onLocalTabClick);
        binding.cloudSeeAllButton.setOnClickListener(this::onCloudTabClick);

        localAdapter = new ProjectsThumbnailsAdapter(getActivity());
        cloudAdapter = new ProjectsThumbnailsAdapter(getActivity());

        // Both grids get the same display mode and click wiring, but each listener reads items
        // from its own adapter, so a position always indexes the list that was tapped.
        setupRecyclerView(binding.localRecyclerView, localAdapter);
        setupRecyclerView(binding.cloudRecyclerView, cloudAdapter);

        // Runs after both adapters exist, because the result and delete observers write straight
        // into them.
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // Dropped before super so the fragment does not keep the destroyed view tree through the
        // binding.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // The text is read before the action check, so an empty query with Go or Enter still hides
        // the keyboard but starts no search.
        String text = binding.searchEditText.getText().toString();

        // Accepts either the soft keyboard's Go action or a hardware Enter key; event is null for
        // pure IME actions, so it is checked before reading the key code.
        if (actionId == EditorInfo.IME_ACTION_GO ||
                event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            AndroidUtility.hideKeyboard(binding.searchEditText);
            if (!text.isEmpty())
            {
                performSearch(text);
            }
        }

        // Returning false reports the action as not consumed, so the TextView's default handling
        // still runs after the search starts.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // When the page is shown again, the keyboard returns only if the search panel is up; if a
        // "see all" list is showing, it stays hidden.
        if (!hidden)
        {
            if (binding.searchContainer.getVisibility() == View.VISIBLE)
            {
                focusSearchField();
                AndroidUtility.showKeyboard(binding.searchEditText);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.searchEditText.setOnEditorActionListener(this);
        // Gives the field focus and opens the keyboard on first display; the focus listener below
        // then keeps the keyboard in step with focus.
        focusSearchField();
        AndroidUtility.showKeyboard(binding.searchEditText);

        binding.searchEditText.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (hasFocus)
            {
                v.requestFocus();
                AndroidUtility.showKeyboard(v);
            }
            else
            {
                AndroidUtility.hideKeyboard(v);
            }
        });
    }

    public final void focusSearchField()
    {
        binding.searchEditText.requestFocus();
    }

    public final void setupRecyclerView(RecyclerView recyclerView, ProjectsThumbnailsAdapter adapter)
    {
        adapter.setDisplayMode(ThumbnailDisplayMode.DETAILED_GRID, true);
        // The anonymous listener captures the adapter parameter, which is how the local and cloud
        // grids each resolve taps against their own items.
        adapter.setItemClickListener(new ThumbnailClickListener()
        {
            @Override
            public void onThumbnailClick(View v, int position)
            {
                FileObject action_project = adapter.getItem(position);

                // A tap on the thumbnail image opens the item's details; only a tap on the whole
                // holder opens a project.
                LibraryActionUiPerformer.performAction(LibraryObjectAction.DETAILS, action_project, getActivity());
            }

            @Override
            public void onThumbnailHolderClick(ViewHolder view, int position)
            {
                // Only ProjectObject items are opened. A holder click on any other item, such as
                // a folder, does nothing here.
                FileObject item = adapter.getItem(position);

                if (item instanceof ProjectObject)
                {
                    handleProjectClick((ProjectObject) item, position);
                }
            }

            @Override
            public void onThumbnailSecondaryClick(View v, int position)
            {
                FileObject action_project = adapter.getItem(position);

                // The secondary control opens the action menu anchored to the tapped view.
                showFileMenu(action_project, v);
            }

            @Override
            public boolean onThumbnailLongClick(ViewHolder viewHolder, int position)
            {
                // Not consumed, so a long press has no effect of its own here.
                return false;
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(itemSpacing));
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 1);
    }

    private void showFileMenu(FileObject item, View view)
    {
        // The view model decides which actions apply to this item; the chosen one comes back
        // through the lambda below with the same item.
        List<LibraryObjectAction> menuItems = getViewModel().getProjectActions(item);
        // Folders get the popup arrow at the bottom and every other item gets it on the left.
        CustomBaseDialogLayout.ArrowPosition arrow = item instanceof FolderObject ? CustomBaseDialogLayout.ArrowPosition.BOTTOM : CustomBaseDialogLayout.ArrowPosition.LEFT;

        ListCustomDialog popupWindow = DialogFactory.createListDialog(menuItems, arrow, requireContext(),
                (action) -> performAction(item, action));

        popupWindow.setAnchorView(view);
        // The anchor view stays selected while the popup is open; the dismiss listener clears it,
        // so the highlight lasts exactly as long as the menu.
        popupWindow.setDismissListener(dialog -> view.setSelected(false));
        popupWindow.show(getParentFragmentManager(), null);
        view.setSelected(true);
    }

    private void onSearchButtonClick(View v)
    {
        showSearchPanel();
    }

    private void onLocalTabClick(View v)
    {
        showLocalTab();
    }

    private void onCloudTabClick(View v)
    {
        showCloudTab();
    }

    private HomeScreenViewModel getViewModel()
    {
        // A new provider is built on each call, but it is scoped to the activity, so the same
        // HomeScreenViewModel instance comes back each time and is shared with anything else that
        // asks the same activity.
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    public final void performAction(FileObject file, LibraryObjectAction action)
    {
        LibraryActionUiPerformer.performAction(action, file, getActivity());
    }

    /**
     * Null error events are ignored, so only real ErrorData reaches the base class handler.
     */
    public final void showError(ErrorData errorData)
    {
        if (errorData != null)
        {
            super.showError(errorData);
        }
    }

    /**
     * Maps two loading states onto known errors and posts them to the view model. UnknownError
     * carries an empty extra message, NoInternetConnection carries this class's name, and any
     * other state posts nothing.
     */
    private void showLoadingError(LoadingState loadingState)
    {
        if (loadingState != null)
        {
            KnownError knownError = null;
            String additionalMessage = "";

            if (loadingState == LoadingState.UnknownError)
            {
                knownError = KnownError.UnknownError;
            }
            else
            {
                if (loadingState == LoadingState.NoInternetConnection)
                {
                    knownError = KnownError.NoInternetConnection;
                    additionalMessage = "SearchPageFragment";
                }
            }

            if (knownError != null)
            {
                getViewModel().postJoinError(new ErrorData(knownError, additionalMessage));
            }
        }
    }

    private void waitForProjectLoad(ProjectObject projectObject, int position)
    {
        // Observers are attached only when loadProjectFile returns true; otherwise nothing is
        // observed and the item gets no progress updates.
        if (getViewModel().loadProjectFile(projectObject))
        {
            // Follows the download progress until loading leaves the in-progress state, then detaches both observers
            final Observer<Integer> progressObserver = progress -> updateProjectItem(projectObject, position, progress);
            // An anonymous class rather than a lambda, so that removeObserver(this) below refers
            // to this observer itself.
            final Observer<LoadingState> stateObserver = new Observer<LoadingState>()
            {
                @Override
                public void onChanged(LoadingState state)
                {
                    if (state != null)
                    {
                        switch (state)
                        {
                            // Returning here keeps both observers attached until a final state
                            // arrives; a null state is ignored in the same way.
                            case InProgress:
                                return;

                            case NoInternetConnection:
                            case UnknownError:
                                SearchPageFragment.this.showLoadingError(state);
                                break;

                            default:
                                break;
                        }

                        // Reached for every non-null state except InProgress, including success.
                        // The item's stored progress goes back to zero before both observers are
                        // removed.
                        projectObject.setDownloadProgress(0);
                        getViewModel().getDownloadProgressLiveData().removeObserver(progressObserver);
                        getViewModel().getDownloadStateLiveData().removeObserver(this);
                    }
                }
            };

            // Both observers use the fragment, not its view, as lifecycle owner, so they remain
            // registered while the view is destroyed and recreated.
            getViewModel().getDownloadProgressLiveData().observe(this, progressObserver);
            getViewModel().getDownloadStateLiveData().observe(this, stateObserver);
        }
    }

    /**
     * Null progress values are skipped. Otherwise the value is stored on the project and that row
     * of the local grid is redrawn.
     */
    public final void updateProjectItem(ProjectObject projectObject, int position, Integer progress)
    {
        if (progress != null)
        {
            projectObject.setDownloadProgress(progress);
            localAdapter.notifyItemChanged(position);
        }
    }

    private void observeViewModel()
    {
        // Errors are observed first; then the view model is told that search is active before the
        // result streams are observed.
        getViewModel().getErrorEvent().observe(getViewLifecycleOwner(), this::showError);
        getViewModel().refreshIfLogged();
        getViewModel().setSearchActive(true);
        getViewModel().getSearchResultsLiveData().observe(getViewLifecycleOwner(), this::showLocalResults);
        // The value is cast through a raw List so it can be passed as List<FileObject>.
        getViewModel().getMyDriveSearchResultsLiveData().observe(getViewLifecycleOwner(), projects -> showCloudResults((List) projects));
        // Items posted on the delete-request stream are put back into the grids by
        // distributeProjects.
        getViewModel().getDeleteRequestLiveData().observe(getViewLifecycleOwner(), this::distributeProjects);
    }

    public final void showSearchPanel()
    {
        setSearchPanelVisible(true);
    }

    /**
     * Ignores null lists and calls that arrive with no view. With 0 results, the see-all button
     * and list are GONE and the empty view shows. With 3 results, the list and see-all show and
     * the empty view is GONE.
     */
    public final void showCloudResults(List<FileObject> projects)
    {
        if (projects != null && binding != null)
        {
            boolean projectsIsEmpty = projects.isEmpty();

            binding.cloudRecyclerView.setVisibility(View.VISIBLE);
            binding.cloudSection.setVisibility(View.VISIBLE);
            binding.cloudSeeAllButton.setVisibility(projectsIsEmpty ? View.GONE : View.VISIBLE);
            binding.cloudRecyclerView.setVisibility(projectsIsEmpty ? View.GONE : View.VISIBLE);
            binding.cloudEmptyView.setVisibility(projectsIsEmpty ? View.VISIBLE : View.GONE);
            // An empty result gives the adapter a new empty list; otherwise the adapter receives
            // the given list instance.
            cloudAdapter.setItems(projectsIsEmpty ? new ArrayList<>(0) : projects);
        }
    }

    /**
     * Same rules as showCloudResults, applied to the local section.
     */
    public final void showLocalResults(List<FileObject> projects)
    {
        if (projects != null && binding != null)
        {
            boolean projectsIsEmpty = projects.isEmpty();

            binding.localSection.setVisibility(View.VISIBLE);
            binding.localSeeAllButton.setVisibility(projectsIsEmpty ? View.GONE : View.VISIBLE);
            binding.localRecyclerView.setVisibility(projectsIsEmpty ? View.GONE : View.VISIBLE);
            binding.localEmptyView.setVisibility(projectsIsEmpty ? View.VISIBLE : View.GONE);
            localAdapter.setItems(projectsIsEmpty ? new ArrayList<>(0) : projects);
        }
    }

    /**
     * Each project goes to the local or cloud adapter by its source type's isLocal flag, added as
     * a one-item list. Then the view model's snapshot is cleared. A null collection returns before
     * that clear, while an empty one still clears it.
     */
    private void distributeProjects(Collection<FileObject> projects)
    {
        if (projects == null)
        {
            return;
        }

        List<FileObject> items;

        for (FileObject project : projects)
        {
            if (project.getSourceType().isLocal())
            {
                items = new ArrayList<>();
                items.add(project);
                localAdapter.addItems(items);
            }
            else
            {
                items = new ArrayList<>();
                items.add(project);
                cloudAdapter.addItems(items);
            }
        }

        getViewModel().clearSnapshot();
    }

    public final void handleProjectClick(ProjectObject project, int position)
    {
        // Items with the drive source type are assumed to be MyDriveProjectObject, and the cast
        // fails for any other class; all other projects load through waitForProjectLoad.
        if (project.getSourceType() == SourceType.SourceTypeMyDrive)
        {
            getViewModel().openCloudProject((MyDriveProjectObject) project);
        }
        else
        {
            waitForProjectLoad(project, position);
        }
    }

    public final void showCloudTab()
    {
        // The keyboard is hidden only if the field had focus, then the search panel gives way to
        // the full list, which reuses cloudAdapter, so both views show the same items.
        if (binding.searchEditText.isFocused())
        {
            AndroidUtility.hideKeyboard(binding.searchEditText);
        }

        setSearchPanelVisible(false);
        binding.allResultsRecyclerView.setAdapter(cloudAdapter);
        binding.allResultsTitle.setText(R.string.search_cloud_results_title);
    }

    public final void showLocalTab()
    {
        if (binding.searchEditText.isFocused())
        {
            AndroidUtility.hideKeyboard(binding.searchEditText);
        }

        setSearchPanelVisible(false);
        // Attaches the same local adapter already used by the local section, so both RecyclerViews
        // share one item list.
        binding.allResultsRecyclerView.setAdapter(localAdapter);
        binding.allResultsTitle.setText(R.string.search_local_results_title);
    }

    public final void performSearch(String text)
    {
        // Only sets the query; results come back through the LiveData observers registered in
        // observeViewModel.
        getViewModel().setSearchQuery(text);
    }

    public final void setViewsVisibility(boolean visible, View... views)
    {
        for (View v : views)
        {
            // Uses GONE rather than INVISIBLE, so hidden views also give up their layout space.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setSearchPanelVisible(boolean visible)
    {
        // The three search views and the all-results container are always set to opposite states,
        // so exactly one of the two panels shows.
        setViewsVisibility(visible, binding.searchContainer, binding.searchHeader, binding.searchResultsContainer);
        setViewsVisibility(!visible, binding.allResultsContainer);
    }
}
