/*
 * Screen offering four ways to start a project (blank board, template, file and a basics button).
 * Each tap becomes an action on an activity-scoped TemplateCatalogViewModel, which other screens
 * of the same activity also observe. onCreateView inflates the binding, gets the view model and
 * subscribes to its error events. onViewCreated then sets the tooltip, wires the card listeners
 * and records the screen orientation, which the blank path turns into a ProjectOrientation
 * alongside the window's decor size. The blank path starts a collaboration or opens a local
 * project depending on the IsChoosingForCollaboration argument, while the other paths only post
 * one-shot events and log analytics.
 */
package com.evnenor.templates.views;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.AnalyticsLocalProjectCreationType;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.StartProjectFromLayoutBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.fragments.StartCollaborationWithUploadViewModel;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.evnenor.templates.model.NewSlideTemplateData;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.utility.ScreenUtility;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.templates.model.MCTemplate;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;

public class StartProjectFromFragment extends Fragment
{
    /**
     * Set in onCreateView and again on each configuration change, and cleared in onDestroyView, so
     * it may be used only while the view exists.
     */
    public StartProjectFromLayoutBinding binding;
    public TemplateCatalogViewModel templateCatalogViewModel;
    /**
     * Final and initialised to All, so onSaveInstanceState always stores "All".
     */
    public final DisplayOptions displayOption = DisplayOptions.All;
    /**
     * Stays null until readOrientation runs, and keeps its previous value when the configuration
     * reports neither portrait nor landscape.
     */
    public ProjectOrientationType orientationType;

    private void bindClickListeners()
    {
        // Card order does not follow the names: secondCard opens a file and thirdCard a template.
        binding.firstCard.setOnClickListener(this::onBlankClicked);
        binding.thirdCard.setOnClickListener(this::onTemplateClicked);
        binding.secondCard.setOnClickListener(this::onFileClicked);
        binding.imageView.setOnClickListener(this::onBasicsClicked);
    }

    private void readOrientation()
    {
        int orientation = requireActivity().getResources().getConfiguration().orientation;
        if (orientation   == Configuration.ORIENTATION_PORTRAIT)
        {
            orientationType = ProjectOrientationType.ProjectOrientationPortrait;
        }
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            orientationType = ProjectOrientationType.ProjectOrientationLandscape;
        }
    }

    /**
     * Any value other than portrait gives Landscape, including null when readOrientation never
     * assigned the field.
     */
    private ProjectOrientation getProjectOrientation()
    {
        if (orientationType == ProjectOrientationType.ProjectOrientationPortrait)
        {
            return ProjectOrientation.Portrait;
        }
        else
        {
            return ProjectOrientation.Landscape;
        }
    }

    private Size getDecorSize()
    {
        // The decor view measures 0x0 before its first layout, so the size is meaningful only
        // after the window is laid out.
        View decorView = requireActivity().getWindow().getDecorView();
        return new Size(decorView.getWidth(), decorView.getHeight());
    }

    private void onBlankClicked(View view)
    {
        createBlankProject();
    }

    private void onTemplateClicked(View view)
    {
        createProjectFromTemplate();
    }

    private void onFileClicked(View view)
    {
        createProjectFromFile();
    }

    private void onBasicsClicked(View view)
    {
        requestBasics();
    }

    private void observeErrors()
    {
        // Bound to the view lifecycle, so observation stops with the view; a new view subscribes
        // again only through onCreateView.
        templateCatalogViewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::showError);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Removes the current children and inflates the new layout into the same root, so the new
        // binding's views sit inside the old root view.
        ViewGroup root = (ViewGroup) requireView();
        root.removeAllViews();
        binding = StartProjectFromLayoutBinding.inflate(LayoutInflater.from(requireContext()), root, true);
        // Re-runs onViewCreated with no saved state so the tooltip, listeners and orientation
        // apply to the new views; without it the new cards would have no click handlers.
        onViewCreated(root, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Not attached here because the fragment manager adds the returned root itself.
        binding = StartProjectFromLayoutBinding.inflate(inflater, container, false);

        // Activity scope means this instance is shared with other fragments of the activity, and
        // they receive the events posted here.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance());
        templateCatalogViewModel = provider.get(TemplateCatalogViewModel.class);

        observeErrors();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the view references so the destroyed hierarchy is not kept alive while the
        // fragment object remains.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("CurrentShowModeKey", displayOption.toString());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        TooltipCompat.setTooltip(binding.imageView, getString(R.string.o8));
        bindClickListeners();
        readOrientation();
    }

    public final void showError(final ErrorData data)
    {
        // isAdded avoids calling getParentFragmentManager on a detached fragment; null data shows
        // nothing.
        if (isAdded() && data != null)
        {
            DialogFactory.showErrorDialog(getParentFragmentManager(), data);
        }
    }

    public void createBlankProject()
    {
        final MCTemplate boardTemplate = DefaultBackgroundUtilityKt.createDefaultTemplate(getResources());
        final ProjectTemplate onboardingTemplate = TemplatesUtility.createBoardTemplate(getResources());

        // Defaults to false, so a fragment created without this argument takes the local path.
        if (requireArguments().getBoolean("IsChoosingForCollaboration", false))
        {
            if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
            {
                // Returning here also skips the limit-reached event and the analytics call below.
                FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
                return;
            }

            templateCatalogViewModel.setCurrentTemplateData(new NewSlideTemplateData(onboardingTemplate, boardTemplate, getProjectOrientation(), getDecorSize()));

            // Declared as PresentationInviteViewModel but obtained as
            // StartCollaborationWithUploadViewModel in activity scope, so it is the instance the
            // activity's other screens share.
            PresentationInviteViewModel presentationInviteViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(StartCollaborationWithUploadViewModel.class);
            // The folder id is null when the argument is absent, since
            // BundleCompat.getSerializable returns null for a missing key.
            presentationInviteViewModel.startWithTemplate(ScreenUtility.getContentSize(requireActivity()), null, BundleCompat.getSerializable(requireArguments(), "CollaborationFolderId", Long.class), boardTemplate);
        }
        else
        {
            templateCatalogViewModel.setCurrentTemplateData(new NewSlideTemplateData(onboardingTemplate, boardTemplate, getProjectOrientation(), getDecorSize()));
            // Orientation and decor size are computed again here from the same inputs as the line
            // above.
            templateCatalogViewModel.openProject(true, onboardingTemplate, boardTemplate, getProjectOrientation(), getDecorSize());
        }

        // Posted on both completed paths; postValue delivers later on the main thread, and several
        // posts before delivery collapse into the last value.
        templateCatalogViewModel.getLimitReachedEvent().postValue(true);

        AnalyticsUtility.getInstance().notifyLocalProjectCreated(AnalyticsLocalProjectCreationType.Blank);
    }

    public void requestBasics()
    {
        // The basics button posts the same limit-reached event as a blank project, but logs no
        // analytics.
        templateCatalogViewModel.getLimitReachedEvent().postValue(true);
    }

    public void createProjectFromFile()
    {
        // Only signals dismissal; the actual file selection is left to observers of this event.
        templateCatalogViewModel.getDismissEvent().postValue(true);

        AnalyticsUtility.getInstance().notifyLocalProjectCreated(AnalyticsLocalProjectCreationType.File);
    }

    public void createProjectFromTemplate()
    {
        // Only signals observers to show templates; no template is chosen here.
        templateCatalogViewModel.getTemplatesRefreshed().postValue(true);

        AnalyticsUtility.getInstance().notifyLocalProjectCreated(AnalyticsLocalProjectCreationType.Template);
    }

    public enum DisplayOptions
    {
        All,
        Basics,
        Unknown,
        MyTemplates;

        @NonNull
        public static DisplayOptions[] getAllOptions()
        {
            return new DisplayOptions[] {
                    All,
                    Basics,
                    Unknown,
                    MyTemplates
            };
        }
    }
}
