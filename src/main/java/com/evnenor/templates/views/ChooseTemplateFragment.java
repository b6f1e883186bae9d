/*
 * Shows a grid of project templates with a category picker, a search field with a history popup,
 * and actions to open a template, start a collaboration from it, delete it or sync it. Loading
 * starts in loadTemplates, which clears the grid and asks TemplateCatalogViewModel for the
 * templates of the chosen category. Results arrive through callbacks or LiveData observers in
 * showTemplateList, which flattens the categories into one list. That list is handed to the search
 * view model, so it either fills the grid directly or comes back filtered through
 * onTemplatesUpdated. The fields showMode, binding and orientation are shared by most methods, and
 * binding is null outside the view's lifetime, so the callbacks check binding or isAdded before
 * touching views. The connectivity receiver is registered in onResume and unregistered and dropped
 * in onPause.
 */
package com.evnenor.templates.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.os.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.ChooseTemplateLayoutBinding;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.SaveProjectProgressDialog;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.templates.adapters.TemplatesAdapter;
import com.evnenor.templates.adapters.TemplatesCategoryAdapter;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.evnenor.templates.interfaces.IChooseTemplateSearchViewModel;
import com.evnenor.templates.interfaces.IOnTemplateClickedListener;
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling;
import com.evnenor.templates.model.NewSlideTemplateData;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.model.TemplateCategoryItemObject;
import com.evnenor.templates.repository.LocalAndRemoteTemplatesLoader;
import com.evnenor.templates.viewmodels.ChooseTemplateSearchViewModel;
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.utility.ScreenUtility;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.common.featureaccess.DeviceContext;
import com.weltaren.common.featureaccess.Feature;
import com.weltaren.common.featureaccess.FeatureAccess;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.templates.model.MCTemplate;
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * Its fields are public and hold state that lives across lifecycle callbacks; the view models are
 * scoped to the activity, so other fragments of the same activity see the same instances.
 */
public class ChooseTemplateFragment extends Fragment {

    /**
     * Set in onCreateView and set back to null in onDestroyView; asynchronous loads can report
     * after that, which is why many methods check it first.
     */
    public ChooseTemplateLayoutBinding binding;
    /**
     * One adapter serves both the side list (setupRecyclerView) and the popup dialog;
     * showCategoryDialog turns dividers on and installs its own item listener, replacing the one
     * set in setupCategories.
     */
    public TemplatesCategoryAdapter categoryAdapter;
    public TemplateCatalogViewModel templateCatalogViewModel;
    public MyTemplatesViewModel myTemplatesViewModel;
    /**
     * Built lazily by registerConnectivityReceiver and set to null in onPause after unregistering,
     * so onResume builds a fresh one before registering it.
     */
    public BroadcastReceiver connectivityReceiver;
    /**
     * Category id whose templates are shown; it is compared against the acpCategoryId,
     * localCategoryId and hiddenCategoryId constants, and it survives recreation under
     * "CurrentShowModeKey".
     */
    public int showMode = LocalAndRemoteTemplatesLoader.acpCategoryId;
    /**
     * Read from the "CollaborationFolderId" argument; null when the fragment has no arguments. It
     * is passed to both collaboration start paths.
     */
    public Long collaborationFolderId;
    public SearchHistoryView searchHistoryView;
    /**
     * Last known connectivity, starting as true. The receiver reloads only when the value flips:
     * an offline broadcast turns true into false and reloads, and a second offline broadcast does
     * nothing.
     */
    public Boolean isOnline = true;
    /**
     * Updated by updateOrientationFromConfig, which leaves it unchanged for configuration values
     * other than portrait and landscape.
     */
    public ProjectOrientationType orientation = ProjectOrientationType.ProjectOrientationLandscape;

    /**
     * Called from onCreateView and again from onConfigurationChanged. categorySelector is a
     * nullable view-binding field, so the layout in use may lack it.
     */
    private void bindClickListeners() {
        binding.startButton.setOnClickListener(this::onStartButtonClicked);

        binding.alternateStartButton.setOnClickListener(this::onAlternateStartButtonClicked);
        if(binding.categorySelector != null)
            binding.categorySelector.setOnClickListener(this::onCategorySelectorClicked);
    }

    /**
     * Called from asynchronous callbacks that can run after onDestroyView, hence the binding
     * check.
     */
    private void setLoadingVisible(boolean value)
    {
        if (binding != null)
        {
            binding.loadingBackground.setVisibility(value ? View.VISIBLE : View.GONE);
            binding.loadingIndicator.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Needs binding, because the history view is built around the root and the search field.
     * setupSearchListeners runs afterwards because every listener it installs calls into
     * searchHistoryView.
     */
    private void initSearch (){
        searchHistoryView = new SearchHistoryView(
                requireContext(),
                binding.getRoot(),
                binding.searchEditText,
                getSearchViewModel()
        );

        setupSearchListeners();
    }

    /**
     * Empties the grid before a new load so templates of the previous category do not stay mixed
     * with the new ones.
     */
    private void refreshAdapter(){
        TemplatesAdapter adapter = getTemplatesAdapter();
        if (adapter != null) {
            adapter.clearTemplates();
        }
    }

    // ==================== Настройка Broadcast Receiver ====================
    private void registerConnectivityReceiver() {
        // Both onCreate and onResume call this, and the check stops a second instance when
        // onCreate already built one.
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Connectivity is read from NetworkConnectionStatus rather than from the
                    // broadcast's extras.
                    boolean isNowOnline = NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
                    if (isOnline != isNowOnline) {
                        isOnline = isNowOnline;
                        // Reloads the acpCategoryId category whatever showMode is, and passes true
                        // as the first argument, which loadTemplates forwards as clearCache;
                        // showMode itself is not changed.
                        loadTemplates(true, isOnline, LocalAndRemoteTemplatesLoader.acpCategoryId);
                    }
                }
            };
        }
    }

    /**
     * A false value does nothing here, and nothing is shown while the fragment is detached.
     */
    private void showSaveProgressDialog(Boolean show) {
        if (show && isAdded()) {
            SaveProjectProgressDialog.show(requireActivity().getSupportFragmentManager(), true, R.string.Og);
        }
    }

    private void onStartButtonClicked(View v) {
        onStartButtonAction();
    }

    private void onAlternateStartButtonClicked(View v) {
        requestCatalogShow();
    }

    private void onCategorySelectorClicked(View v) {
        onCategoryButtonClicked();
    }

    /**
     * Reacts to the keyboard's search action or to an Enter key event. The trimmed query goes into
     * history only when it is non-empty, but the search runs even for an empty one: "  abc " is
     * stored and searched as "abc", while "   " is searched as "" without being stored. Returning
     * true consumes the action.
     */
    public final boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            String query = v.getText().toString().trim();
            if (!query.isEmpty()) {
                searchHistoryView.submitQuery(query);
            }

            getSearchViewModel().search(query);
            AndroidUtility.hideKeyboard(v);
            searchHistoryView.setPopupVisible(false);

            return true;
        }

        return false;
    }

    /**
     * Handed to filterHistory as a Kotlin callback, which is why it returns Unit. It hides the
     * placeholder and reloads the current showMode with clearCache false.
     */
    public final Unit restoreAfterSearchClear ()
    {
        setPlaceholderVisible(false);
        loadTemplates(false, NetworkConnectionStatus.INSTANCE.isConnectedToNetwork(), showMode);
        return null;
    }

    /**
     * The history popup follows focus; on gaining focus the history is filtered by whatever text
     * the field already holds.
     */
    public final void onSearchFocusChanged(View v, boolean hasFocus){
        searchHistoryView.setPopupVisible(hasFocus);

        if (hasFocus){
            searchHistoryView.filterHistory(Objects.requireNonNull(binding.searchEditText.getText()).toString(),
                    this::restoreAfterSearchClear
            );
        }
    }

    /**
     * selectCategoryItem returns true in every case, so the dialog is dismissed after each pick.
     */
    public final boolean onCategorySelectedInDialog (TemplatesListDialog dialog, TemplatesCategoryAdapter.Item i){

        boolean selected = selectCategoryItem(i);
        if (selected) {
            dialog.dismissAnimated();
        }

        return selected;
    }

    /**
     * Results go straight to showTemplateList through the method reference.
     */
    public final void loadCatalogTemplates (boolean isDarkMode)
    {

        templateCatalogViewModel.fetchTemplates(isDarkMode, this::showTemplateList);

    }

    /**
     * showMode is set before loading, so loadTemplates and a later markSelectedCategory both see
     * the new id; the title is updated only in layouts that have categoryTitle.
     */
    public final boolean selectCategoryItem (TemplatesCategoryAdapter.Item item)
    {
        showMode = item.id;

        if (binding.categoryTitle != null)
            binding.categoryTitle.setText(item.label);

        loadTemplates(false, NetworkConnectionStatus.INSTANCE.isConnectedToNetwork(), showMode);

        return true;
    }

    /**
     * Errors are wrapped as ErrorData with KnownError.ErrorLoadingTemplates and pushed into the
     * view model's error event, which observeViewModels routes to showError.
     */
    public final void loadTemplatesFromAssets (boolean isDarkMode)
    {
        templateCatalogViewModel.loadTemplatesFromAssets(requireContext().getAssets(), isDarkMode,
                new IOnTemplatesProviderListenerWithErrorHandling() {
                    @Override
                    public void onTemplatesLoaded(List list) {
                        showTemplateList(list);
                    }

                    @Override
                    public void onTemplatesError(int errorCode, String errorMessage) {
                        String messageToLog = "loadTemplatesFromAssets, Code: " + errorCode + ", message: " + errorMessage;
                        ErrorData errorData = new ErrorData(KnownError.ErrorLoadingTemplates,null, null,"", messageToLog);
                        templateCatalogViewModel.getErrorEvent().setValue(errorData);
                    }
                }
        );
    }
    /**
     * Only asks the view model for its loading state; the loading event reaches onLoadingChanged,
     * which hides the overlay whatever value arrives.
     */
    public final void onStartButtonAction()
    {
        templateCatalogViewModel.showLoadingState();
    }

    /**
     * Signals through the view model's limit event with true; what reacts to it is outside this
     * fragment.
     */
    public final void requestCatalogShow()
    {
        templateCatalogViewModel.getLimitReachedEvent().setValue(true);
    }

    public final void onCategoryButtonClicked ()
    {
        showCategoryDialog();
    }


    /**
     * Two paths watch for touches outside the history popup: a transparent overlay added on top of
     * the root, and a listener on the activity's decor view. The root's own touch listener is
     * cleared first.
     */
    public final void setupTouchOverlay() {
        binding.getRoot().setOnTouchListener(null);
        addOverlayView(createTouchOverlayView());
        installTouchDismissListener();
    }

    /**
     * The first argument reaches loadTemplatesForMode as clearCache. The grid is cleared before
     * the load starts, so results are never appended to the previous category's list.
     */
    public final void loadTemplates(boolean isFromCatalog,boolean isOnline, int mode)
    {
        if (binding == null)
            return;

        refreshAdapter();
        loadTemplatesForMode(mode, isFromCatalog, isOnline);
    }

    /**
     * Returns early when the layout has no selector, since the dialog's arrow is anchored to it.
     */
    public final void showCategoryDialog ()
    {
        if (binding.categorySelector == null)
            return;

        categoryAdapter.setShowDividers(true);

        TemplatesListDialog dialog = new TemplatesListDialog();
        dialog.setArrowPosition(CustomBaseDialogLayout.ArrowPosition.TOP);
        categoryAdapter.setOnItemClickListener((item)-> onCategorySelectedInDialog(dialog, item));
        dialog.setAdapter(categoryAdapter);
        dialog.setArrowSize(AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o));

        // The anchor is the bottom-center of the selector in window coordinates: a selector at
        // (100, 40) that is 200 wide and 48 high gives (200, 88).
        int[] loc = new int[2];
        binding.categorySelector.getLocationInWindow(loc);
        int centerX = loc[0] + binding.categorySelector.getWidth() / 2;
        int bottomY = loc[1] + binding.categorySelector.getHeight();
        dialog.setAnchorPosition(centerX, bottomY);
        dialog.show(getParentFragmentManager(), null);
    }

    /**
     * The anonymous listener also holds the helper methods its callbacks use; they work on this
     * fragment's fields and the two view models.
     */
    public final TemplatesAdapter createTemplatesAdapter() {
        TemplatesAdapter adapter = new TemplatesAdapter(getContext());

        adapter.setOnTemplateClickedListener(new IOnTemplateClickedListener() {
            @Override
            public void onTemplateClicked(int position) {
                // Deletion runs as a one-shot confirmation. The observer is added before the flag
                // is armed, because LiveData hands an already stored value to a new active
                // observer at once, and that stale value must not delete anything. The next value
                // to arrive calls onDeleteConfirmed once and disarms the flag.
                ProjectTemplate projectTemplate = getTemplatesAdapter().getTemplate(position);
                boolean[] deleteArmed = {false};
                templateCatalogViewModel.getCategoryEvent().observe(getViewLifecycleOwner(), (c)-> {
                    if (deleteArmed[0]) {
                        deleteArmed[0] = false;
                        onDeleteConfirmed(projectTemplate, c);
                    }
                });
                deleteArmed[0] = true;

                DeleteMyTemplateItemDialog.showDialog(getParentFragmentManager());
            }

            @Override
            public void onTemplateLongClicked(int position) {
                // A template whose sync is blocked only gets the R.string.Qg toast; any other
                // template is synced by myTemplatesViewModel.
                ProjectTemplate projectTemplate = getTemplatesAdapter().getTemplate(position);
                if (projectTemplate.isSyncBlocked()) {
                    Toast.makeText(requireContext(), R.string.Qg, Toast.LENGTH_LONG).show();
                } else {
                    myTemplatesViewModel.syncTemplate(projectTemplate);
                }
            }

            @Override
            public void onTemplateInfoClicked(int position) {
                // -1 is treated as no valid position and ends in the R.string.Sg error dialog.
                if(position != -1)
                {
                    ProjectTemplate projectTemplate = getTemplatesAdapter().getTemplate(position);
                    // Analytics are sent before branching, so every opening path is counted once.
                    TemplatesUtility.sendTemplateAnalytics(projectTemplate, requireArguments().getBoolean("IsStartNewProject"), orientation);
                    setLoadingVisible(true);

                    // requireArguments throws when the fragment has no arguments, so this path
                    // needs them; the collaboration flag defaults to false.
                    boolean isStartNewProject = requireArguments().getBoolean("IsStartNewProject");
                    boolean isChoosingForCollaboration = requireArguments().getBoolean("IsChoosingForCollaboration", false);

                    // NON COLLABORATION
                    if (!isChoosingForCollaboration) {
                        // Outside collaboration the project opens directly, and the next category
                        // event hides the loading overlay shown above.
                        templateCatalogViewModel.getCategoryEvent().observe(getViewLifecycleOwner(), (success) -> {
                            onUploadCancelled(success);
                        });
                        MCTemplate mcTemplate = null;
                        // An MCTemplate is built only when the template has a default project
                        // type; otherwise null is passed on.
                        if (projectTemplate.getDefaultProjectType() != null) {
                            mcTemplate = DefaultBackgroundUtilityKt.createTemplate(projectTemplate.getDefaultProjectType());
                        }
                        templateCatalogViewModel.openProject(isStartNewProject, projectTemplate, mcTemplate, getProjectOrientation(), getWindowSize());
                        // The same template, background, orientation and window size are stored as
                        // the current template data for later slide creation.
                        templateCatalogViewModel.setCurrentTemplateData(new NewSlideTemplateData(projectTemplate, mcTemplate, getProjectOrientation(), getWindowSize()));
                        return;
                    }

                    // Collaboration needs the network; without it the no-connection dialog is
                    // shown and nothing starts.
                    if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork()) {
                        FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
                        return;
                    }

                    // The activity-scoped StartCollaborationWithUploadViewModel is used through
                    // its PresentationInviteViewModel type.
                    PresentationInviteViewModel presentationViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(StartCollaborationWithUploadViewModel.class);
                    // COLLABORATION
                    // if we choose this template then we will first import it into the project and then start collaboration
                    if (projectTemplate.getId() == null && !projectTemplate.isDefault() && !projectTemplate.isEmpty()) {
                        boolean[] importArmed = {false};
                        templateCatalogViewModel.getImportFinished().observe(getViewLifecycleOwner(), (success) -> {
                            if (importArmed[0]) {
                                importArmed[0] = false;
                                onCollaborationUploadConfirmed(projectTemplate, presentationViewModel, success);
                            }
                        });
                        importArmed[0] = true;
                        templateCatalogViewModel.openTemplateProject(projectTemplate);
                        return;
                    }

                    // Templates that have an id, or are default or empty, start collaboration
                    // straight away with the content size, template id, folder id, background and
                    // name.
                    MCTemplate mcTemplate = null;
                    if (projectTemplate.getDefaultProjectType() != null) {
                        mcTemplate = DefaultBackgroundUtilityKt.createTemplate(projectTemplate.getDefaultProjectType());
                    }
                    presentationViewModel.startWithListener(ScreenUtility.getContentSize(requireActivity()), projectTemplate.getId(), collaborationFolderId, mcTemplate, projectTemplate.getName());
                    templateCatalogViewModel.setCurrentTemplateData(new NewSlideTemplateData(projectTemplate, mcTemplate, getProjectOrientation(), getWindowSize()));
                }
                else
                {
                    ErrorData errorData = new ErrorData(null,null, null, getString(R.string.Sg));
                    showError(errorData);
                }
            }

            // Reached from the delete callback, which can run after the fragment is detached,
            // hence the isAdded guard. After removal, an empty list in the hidden category starts
            // the intro video.
            public final void onTemplateRemoved (ProjectTemplate template)
            {
                if (!isAdded())
                    return;

                getTemplatesAdapter().removeTemplate(template);
                playVideoIfEmpty(getTemplatesAdapter().getTemplates());
            }

            // Deletes only when the dialog reported true; the grid is updated once the view model
            // calls back.
            public final void onDeleteConfirmed (ProjectTemplate template, Boolean confirmed){
                if (confirmed) {
                    myTemplatesViewModel.deleteTemplate(template, () -> onTemplateRemoved(template));
                }
            }

            // Boolean.TRUE.equals treats null the same as false, and either one just hides the
            // overlay. On success, the file at the template's local cache path is uploaded into
            // collaborationFolderId.
            public final void onCollaborationUploadConfirmed ( ProjectTemplate template, PresentationInviteViewModel presentationViewModel, Boolean success) {
                if (!Boolean.TRUE.equals(success)) {
                    setLoadingVisible(false);
                    return;
                }
                MCTemplate mcTemplate = null;
                if (template.getDefaultProjectType() != null) {
                    mcTemplate = DefaultBackgroundUtilityKt.createTemplate(template.getDefaultProjectType());
                }

                File importedFile = new File(template.getLocalCachePath());
                presentationViewModel.startUpload(new ProjectObject<>(importedFile), collaborationFolderId);

                templateCatalogViewModel.setCurrentTemplateData(new NewSlideTemplateData(template, mcTemplate, getProjectOrientation(), getWindowSize()));
                setLoadingVisible(false);

            }

            // Hides the overlay whatever the value is.
            public final void onUploadCancelled(Boolean confirmed) {
                setLoadingVisible(false);
            }
        });
        return adapter;
    }

    /**
     * Keeps the layout's default buttons only for presentation use without the any-templates
     * action; in every other case the start button is hidden and the alternate one shown.
     */
    public final void updateButtonVisibility(boolean forPresentation, boolean showAnyTemplatesAction) {
        if (forPresentation && !showAnyTemplatesAction) {
            return;
        }

        binding.startButton.setVisibility(View.GONE);
        binding.alternateStartButton.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the configuration orientation onto the project orientation type that
     * getProjectOrientation later translates.
     */
    public final void updateOrientationFromConfig() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.orientation = ProjectOrientationType.ProjectOrientationPortrait;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.orientation = ProjectOrientationType.ProjectOrientationLandscape;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views, adapters and view models are set up first, because the observers and loads below
        // use all three.
        binding = ChooseTemplateLayoutBinding.inflate(inflater, container, false);
        categoryAdapter = new TemplatesCategoryAdapter(R.layout.K3);

        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance());
        templateCatalogViewModel = viewModelProvider.get(TemplateCatalogViewModel.class);

        myTemplatesViewModel = new ViewModelProvider(requireActivity()).get(MyTemplatesViewModel.class);
        // A finished sync reloads the templates, a size-limit event shows the load-error toast,
        // and loading events only ever show the save progress dialog.
        myTemplatesViewModel.getSyncCompletedEvent().observe(getViewLifecycleOwner(), (c) -> {
            onMyTemplatesChanged(c);
        });
        myTemplatesViewModel.getSizeLimitEvent().observe(getViewLifecycleOwner(), (pT) -> {
            onTemplateLoadError(pT);
        });
        myTemplatesViewModel.getErrorEvent().observe(getViewLifecycleOwner(), (e) -> {
            showError(e);
        });
        myTemplatesViewModel.getLoadingEvent().observe(getViewLifecycleOwner(), (pT) -> {
            showSaveProgressDialog(pT);
        });

        int columnWidth = getResources().getDimensionPixelSize(R.dimen.l2);

        binding.templatesGrid.setColumnWidth(columnWidth);
        TemplatesAdapter adapter = createTemplatesAdapter();
        binding.templatesGrid.setAdapter(adapter);

        // Without saved state the -1 sentinel falls back to acpCategoryId; with saved state the
        // stored id is kept unless it was -1.
        showMode = savedInstanceState != null ? savedInstanceState.getInt("CurrentShowModeKey") : -1;
        showMode = showMode == -1 ?  LocalAndRemoteTemplatesLoader.acpCategoryId: showMode;

        collaborationFolderId = getArguments() != null ? BundleCompat.getSerializable(getArguments(), "CollaborationFolderId", Long.class) : null;
        // forPresentation is true with no arguments or with either flag set. With
        // IsStartNewProject true and StartWithTemplates false the buttons stay as laid out; with
        // all flags false, showAnyTemplatesAction is true and the buttons swap.
        boolean forPresentation = (getArguments() == null) || getArguments().getBoolean("IsChoosingForCollaboration") || getArguments().getBoolean("IsStartNewProject");
        boolean showAnyTemplatesAction = !forPresentation || (getArguments() != null && getArguments().getBoolean("StartWithTemplates"));
        updateButtonVisibility(forPresentation, showAnyTemplatesAction);
        updateOrientationFromConfig();

        TooltipCompat.setTooltip(binding.startButton, getString(R.string.l8));
        TooltipCompat.setTooltip(binding.alternateStartButton, getString(R.string.o8));

        // Categories are set up before the list gets the adapter, and observers before the first
        // load, so that the first results are delivered.
        setupCategories();
        setupRecyclerView();
        observeViewModels();

        // The first load uses acpCategoryId even when showMode was restored to another id;
        // onCategoriesChanged reloads showMode once the categories arrive.
        loadTemplates(true, NetworkConnectionStatus.INSTANCE.isConnectedToNetwork(), LocalAndRemoteTemplatesLoader.acpCategoryId);

        bindClickListeners();

        // Search results are observed before initSearch; setupTouchOverlay comes last because both
        // touch paths read searchHistoryView.
        observeSearchResults();
        initSearch();
        setupTouchOverlay();

        return binding.getRoot();
    }

    /**
     * Errors open the error dialog, loading changes hide the overlay, category lists rebuild the
     * picker and grid, and a single category item replaces the grid content.
     */
    private void observeViewModels()
    {
        templateCatalogViewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::showError);
        templateCatalogViewModel.getLoadingEvent().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        templateCatalogViewModel.getTemplatesEvent().observe(getViewLifecycleOwner(), this::onCategoriesChanged);

        templateCatalogViewModel.getCategoryItemEvent().observe(getViewLifecycleOwner(), this::onCatalogItemChanged);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read again so templates opened afterwards use the new one.
        updateOrientationFromConfig();
        bindClickListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerConnectivityReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is rebuilt here because onPause sets it to null; registration and
        // unregistration come in onResume/onPause pairs.
        registerConnectivityReceiver();
        requireActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        // contentLayout is nullable, so the layout in use may lack it.
        if (binding.contentLayout != null) {
            binding.contentLayout.setMinimumHeight(getResources().
                    getDimensionPixelSize(R.dimen.j2));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and destroying the history view first, then clearing the decor
        // view's listener, leaves the activity's window with no callback into this fragment once
        // binding is null.
        binding.templatesGrid.setAdapter(null);
        if (searchHistoryView != null) {
            searchHistoryView.destroy();
            searchHistoryView = null;
        }
        if (getActivity() != null)
            getActivity().getWindow().getDecorView().setOnTouchListener(null);
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        requireActivity().unregisterReceiver(connectivityReceiver);
        connectivityReceiver = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CurrentShowModeKey", showMode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On the matching devices the start button is moved clear of a display cutout each time it
        // is laid out.
        if (!DeviceContext.isNotPlayStoreTablet()) {
            binding.startButton.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(v);
                if (insets != null && insets.getDisplayCutout() != null) {
                    List<Rect> list = insets.getDisplayCutout().getBoundingRects();
                    // The first bounding rect is taken to be the cutout that can overlap the
                    // button.
                    Rect captureArea = list.get(0);
                    Rect visibleCaptureArea = new Rect();
                    v.getGlobalVisibleRect(visibleCaptureArea);

                    int margin = v.getResources().getDimensionPixelSize(R.dimen.R1);
                    ViewGroup.MarginLayoutParams paramsF = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    // The button's visible rect is shifted back by any margin added earlier, so
                    // the overlap test always uses the base margin position. With base margin 16
                    // and current margin 46, shift is 30, and in left-to-right layouts the rect
                    // moves 30 to the left.
                    int shift = paramsF.getMarginStart() - margin;
                    visibleCaptureArea.offset(v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? shift : -shift, 0);
                    int marginStartF = margin;
                    // Rect.intersect replaces captureArea with the overlap, so the height added is
                    // the overlap's height: an overlap 30 high turns a margin of 16 into 46.
                    if (captureArea.intersect(visibleCaptureArea)) {
                        marginStartF += captureArea.height();
                    }
                    // Layout params are set only on a change, because setting them triggers
                    // another layout pass and this listener again.
                    if (paramsF.getMarginStart() != marginStartF) {
                        paramsF.setMarginStart(marginStartF);
                        v.setLayoutParams(paramsF);
                    }
                }
            });
        }

        setPlaceholderVisible(false);
    }

    /**
     * The grid becomes INVISIBLE rather than GONE, so it keeps its space while the no-results view
     * shows.
     */
    public final void setPlaceholderVisible(boolean visible) {
        if (binding == null) return;

        binding.noResultsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.templatesGrid.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Fed by the size-limit event. It shows the R.string.Qg toast and redraws the grid.
     */
    public final void onTemplateLoadError (ProjectTemplate projectTemplate)
    {
        if (isAdded()) {
            Toast.makeText(requireContext(), R.string.Qg, Toast.LENGTH_LONG).show();
            getTemplatesAdapter().notifyDataSetChanged();
        }
    }


    /**
     * The overlay sits on top of the root and sees each ACTION_DOWN first. It closes the popup
     * when the touch lands outside it, then dispatches normally; since it is not clickable, the
     * touch still reaches the views below.
     */
    public final View createTouchOverlayView() {
        return new View(requireContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (searchHistoryView.isPopupVisible()) {
                        dispatchOutsideTouch(ev.getRawX(), ev.getRawY());
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
    }
    /**
     * Only valid while binding is set; onDestroyView detaches the adapter, so this can return
     * null.
     */
    public final TemplatesAdapter getTemplatesAdapter() {
        return (TemplatesAdapter) binding.templatesGrid.getAdapter();
    }

    /**
     * Scoped to the activity, so every call returns the same view model while the activity lives.
     */
    public final IChooseTemplateSearchViewModel getSearchViewModel(){
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                .get(ChooseTemplateSearchViewModel.class);
    }

    public final ProjectOrientation getProjectOrientation() {
        if (orientation == ProjectOrientationType.ProjectOrientationPortrait) {
            return ProjectOrientation.Portrait;
        }
        return ProjectOrientation.Landscape;
    }

    /**
     * Uses the decor view's current pixel size, which is zero before the window is first laid out.
     */
    public final Size getWindowSize() {
        View window = this.requireActivity().getWindow().getDecorView();

        return new Size(window.getWidth(), window.getHeight());
    }

    /**
     * Closes the popup and keyboard only for touches outside the popup, so taps inside the history
     * list still reach it.
     */
    public final void dispatchOutsideTouch (float rawX, float rawY) {
        if (searchHistoryView.isTouchOutsidePopup(rawX, rawY)) {
            searchHistoryView.setPopupVisible(false);
            searchHistoryView.hideKeyboard();
        }
    }

    /**
     * Starts the intro video only for an empty list in the hidden category, and posts it to the UI
     * thread because callers can be on other threads.
     */
    public final void playVideoIfEmpty(List<ProjectTemplate> list)
    {
        if (isAdded() && list.isEmpty() && showMode == LocalAndRemoteTemplatesLoader.hiddenCategoryId) {
            requireActivity().runOnUiThread(()->playIntroVideo(list));
        }
    }

    /**
     * The video comes from the app's own raw resources and loops. The toolbar state is set from
     * the list, which is empty when called from playVideoIfEmpty.
     */
    public final void playIntroVideo(List<ProjectTemplate> list)
    {
        if (binding != null) {
            setToolbarState(list.isEmpty() ? View.VISIBLE : View.GONE);
            Uri video = Uri.parse("rawresource://" + requireActivity().getPackageName() + "/" + R.raw.c);
            binding.introVideoView.setVideoURI(video.toString());
            binding.introVideoView.setLooping(true);
            binding.introVideoView.start();
        }
    }


    /**
     * The fixed entries are the acpCategoryId and localCategoryId categories, plus
     * hiddenCategoryId when SaveAsTemplate is enabled. Categories the view model already holds are
     * applied at once, so a recreated view is not empty.
     */
    public final void setupCategories() {
        categoryAdapter.setOnItemClickListener(this::selectCategoryItem);
        categoryAdapter.setShowDividers(false);
        List<TemplatesCategoryAdapter.Item> list = new ArrayList<>();

        list.add(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.acpCategoryId, getString(R.string.y1)));
        list.add(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.localCategoryId, getString(R.string.P1)));
        if (FeatureAccess.isFeatureEnabled(Feature.SaveAsTemplate)) {
            list.add(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.hiddenCategoryId, getString(R.string.Ug)));
        }

        LiveData<List<TemplateCategoryItemObject>> liveData = templateCatalogViewModel.getTemplatesEvent();
        if(liveData != null && liveData.getValue() != null)
            applyCategories(liveData.getValue());
        categoryAdapter.setItems(list);
    }

    /**
     * A null list is ignored; otherwise the same list rebuilds the picker and fills the grid.
     */
    public final void applyCategories (List<TemplateCategoryItemObject> list)
    {
        if(list != null) {
            buildCategoryItems(list);
            showTemplateList(list);
        }
    }

    public final void setupRecyclerView() {
        if (binding.categoryList != null) {
            binding.categoryList.setLayoutManager(new LinearLayoutManager(binding.categoryList.getContext(), RecyclerView.VERTICAL, false));
            binding.categoryList.setAdapter(categoryAdapter);
        }
    }

    /**
     * The empty-state view and the grid always get opposite visibility. When the layout has
     * toolbarContent, its right edge is reconnected to R.id.ps or R.id.qs through a cloned
     * ConstraintSet.
     */
    public final void setToolbarState(int visibility)
    {
        if (binding == null)
            return;

        binding.emptyStateView.setVisibility(visibility);
        binding.templatesGrid.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
        if(binding.toolbarContent != null) {
            ConstraintLayout layout = binding.contentLayout;

            ConstraintSet cs = new ConstraintSet();
            cs.clone(layout);
            int id = visibility == View.GONE ? R.id.ps : R.id.qs;
            cs.connect(binding.toolbarContent.getId(), ConstraintSet.RIGHT, id, ConstraintSet.LEFT);
            cs.applyTo(layout);
        }
    }
    /**
     * Cleared again in onDestroyView, since the decor view outlives this fragment's view.
     */
    public final void installTouchDismissListener() {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setOnTouchListener(this::onTouchOutside);
        }
    }

    public final void setSearchEditorListener(){
        binding.searchEditText.setOnEditorActionListener(this::onSearchEditorAction);
    }
    public final void setSearchFocusListener(){
        binding.searchEditText.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    /**
     * A single empty hidden category switches to the empty state and intro video instead of
     * filling the grid. Otherwise all categories' templates are joined in order and submitted on
     * the UI thread.
     */
    public final void showTemplateList(List<TemplateCategoryItemObject> list) {
        if (!isAdded())
            return;

        List<ProjectTemplate> allTemplates = new ArrayList<>();

        if (list.size() == 1 && list.get(0).getId() == LocalAndRemoteTemplatesLoader.hiddenCategoryId && list.get(0).getTemplates().isEmpty()) {
            playVideoIfEmpty(allTemplates);
            setToolbarState(View.VISIBLE);
            return;
        }

        for (TemplateCategoryItemObject templates : list) {
            allTemplates.addAll(templates.getTemplates());
        }
        requireActivity().runOnUiThread(() -> submitTemplatesToAdapter(allTemplates));
    }

    /**
     * The overlay fills the root and is added last, so it draws and receives touches above the
     * other children; it stays non-clickable and non-focusable so it never takes input.
     */
    public final void addOverlayView(View overlayView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        ViewGroup rootView = binding.getRoot();
        overlayView.setLayoutParams(params);
        overlayView.setClickable(false);
        overlayView.setFocusable(false);
        rootView.addView(overlayView);
    }


    /**
     * Each text change filters the history popup; onSearchCleared is the callback filterHistory
     * receives, and it restores the current category's full list.
     */
    public final void addSearchTextWatcher(){
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                searchHistoryView.filterHistory(query, this::onSearchCleared);
            }

            public final Unit onSearchCleared () {
                setPlaceholderVisible(false);
                loadTemplates(false, NetworkConnectionStatus.INSTANCE.isConnectedToNetwork(), showMode);
                return null;
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }
    public final void observeSearchResults(){
        getSearchViewModel().getEvents().observe(getViewLifecycleOwner(), this::onTemplatesUpdated);
    }

    /**
     * Sets the flag on every item whose id equals showMode and clears none.
     */
    public final void markSelectedCategory(List<TemplatesCategoryAdapter.Item> list) {
        for (TemplatesCategoryAdapter.Item item : list) {
            if (item.id == showMode) {
                item.selected = true;
            }
        }
    }
    public final void setupSearchListeners(){
        setSearchEditorListener();
        setSearchFocusListener();
        addSearchTextWatcher();
    }

    /**
     * Search results replace the grid content. The placeholder shows only for a non-empty query
     * with no results outside the hidden category: "abc" with no matches in acpCategoryId shows
     * it, while an empty query never does.
     */
    public final void onTemplatesUpdated(List<ProjectTemplate> projectsList){
        if(getTemplatesAdapter() == null)
            return;

        getTemplatesAdapter().clearTemplates();
        boolean isQueryEmpty = Objects.requireNonNull(binding.searchEditText.getText()).toString().trim().isEmpty();
        if (isQueryEmpty) {
           setPlaceholderVisible(false);
        } else {
            setPlaceholderVisible(projectsList.isEmpty() && showMode != LocalAndRemoteTemplatesLoader.hiddenCategoryId);
        }
        getTemplatesAdapter().addTemplates(projectsList);
        playVideoIfEmpty(projectsList);
    }

    /**
     * The full list is stored in the search view model first, so a later search filters the latest
     * templates. With a query in the field the search is re-run and its results arrive through
     * onTemplatesUpdated; otherwise the list goes straight into the grid.
     */
    public final void submitTemplatesToAdapter(List<ProjectTemplate> allTemplates) {
        getSearchViewModel().showResults(allTemplates);

        // With no binding there is no grid to fill, so nothing more is done.
        if (binding == null) {
            return;
        }
        String query = Objects.requireNonNull(binding.searchEditText.getText()).toString().trim();

        if (!query.isEmpty()) {
            getSearchViewModel().search(query);
        } else {
            getTemplatesAdapter().addTemplates(allTemplates);
        }
    }

    /**
     * After a sync completes, the saveable templates are fetched again and replace the grid.
     * Errors take the same error-event route as loadTemplatesFromAssets.
     */
    public final void onMyTemplatesChanged(Unit c)
    {
        if(isAdded())
        {
            templateCatalogViewModel.fetchTemplatesForSave(new IOnTemplatesProviderListenerWithErrorHandling() {
                @Override
                public void onTemplatesLoaded(List list) {
                    if (binding == null) return;
                    getTemplatesAdapter().clearTemplates();
                    showTemplateList(list);
                }

                @Override
                public void onTemplatesError(int errorCode, String errorMessage) {
                    String messageToLog = "requestMyTemplates, Code: " + errorCode + ", message: " + errorMessage;
                    ErrorData errorData = new ErrorData(KnownError.ErrorLoadingTemplates,null, null,"", messageToLog);
                    templateCatalogViewModel.getErrorEvent().setValue(errorData);
                }
            });
        }
    }

    /**
     * A single category item is wrapped in a list so that it takes the same path, and
     * hidden-category handling, as full loads.
     */
    public final void onCatalogItemChanged(TemplateCategoryItemObject c) {
        showTemplateList(Collections.singletonList(c));
    }

    /**
     * Hides the overlay for any value it receives.
     */
    public final void onLoadingChanged(Boolean loading) {
        if (isAdded()) {
            setLoadingVisible(false);
        }
    }

    /**
     * Hides the overlay even when no error data came with the event; a dialog is shown only for
     * non-null data.
     */
    public final void showError (ErrorData d)
    {
        if (isAdded()) {
            setLoadingVisible(false);

            if (d != null) {
                DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), d);
            }
        }
    }

    /**
     * Categories rebuild the picker and the grid. When showMode is not acpCategoryId, the chosen
     * category is loaded again so its templates replace the combined list.
     */
    public final void onCategoriesChanged(List<TemplateCategoryItemObject> list) {
        applyCategories(list);

        if (showMode != LocalAndRemoteTemplatesLoader.acpCategoryId) {
            loadTemplates(false, NetworkConnectionStatus.INSTANCE.isConnectedToNetwork(), showMode);
        }
    }

    /**
     * Returns false so the decor view's normal touch handling still runs.
     */
    public final boolean onTouchOutside (View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN && searchHistoryView.isPopupVisible()) {
            dispatchOutsideTouch(event.getRawX(), event.getRawY());
        }
        return false;
    }

    /**
     * Dark mode is read from the night bits of uiMode. The localCategoryId branch runs both the
     * catalog fetch and the assets load, and each result passes through showTemplateList; the
     * other two branches send clearCache and online to the view model.
     */
    public final void loadTemplatesForMode (int mode, boolean clearCache, boolean online)
    {
        if (binding == null) return;

        boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (mode == LocalAndRemoteTemplatesLoader.acpCategoryId) {
            templateCatalogViewModel.loadAllTemplates(requireContext().getAssets(), isDarkMode, clearCache, online);
            setToolbarState(View.GONE);
        }
        else if (mode == LocalAndRemoteTemplatesLoader.localCategoryId) {
            loadCatalogTemplates(isDarkMode);
            loadTemplatesFromAssets(isDarkMode);
            setToolbarState(View.GONE);
        }
        else {
            setToolbarState(View.GONE);
            templateCatalogViewModel.loadTemplateCategory(mode, requireContext().getAssets(), isDarkMode, clearCache, online);
        }
    }

    /**
     * Rebuilt from the fixed entries plus every category not marked hidden, in list order, with
     * the entry matching showMode marked selected.
     */
    public final void buildCategoryItems(List<TemplateCategoryItemObject> is) {
        if (categoryAdapter != null) {
            List<TemplatesCategoryAdapter.Item> list = new ArrayList<>();

            list.add(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.acpCategoryId, getString(R.string.y1)));
            list.add(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.localCategoryId, getString(R.string.P1)));
            if (FeatureAccess.isFeatureEnabled(Feature.SaveAsTemplate)) {
                list.add(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.hiddenCategoryId, getString(R.string.Ug)));
            }

            for (TemplateCategoryItemObject c : is) {
                if(c.getIsHidden())
                    continue;
                list.add(new TemplatesCategoryAdapter.Item(c.getId(), c.getName()));
            }
            markSelectedCategory(list);
            categoryAdapter.setItems(list);
        }
    }
}
