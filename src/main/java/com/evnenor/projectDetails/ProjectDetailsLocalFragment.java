/*
 * Shows details of a project stored on the device, using the shared details screen with the owner
 * section hidden and the details section expanded. The invite dialog and library actions both go
 * through runIfWithinLimit. That method attaches a one-shot observer to the freemium limit status
 * and then asks for a project count check. The status that arrives decides whether the deferred
 * action runs. Opening a project hands it to the home screen view model, and actions are enabled
 * as soon as the view exists.
 */
package com.evnenor.projectDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;

public class ProjectDetailsLocalFragment extends ProjectDetailsFragment<ProjectDetailsLocalViewModel>
{
	@NonNull
	@Override
	public ProjectDetailsLocalViewModel createViewModel()
	{
		return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ProjectDetailsLocalViewModel.class);
	}

	/**
	 * Defers the base dialog until a limit status arrives; the base version is reached only
	 * through refreshAfterLimitCheck.
	 */
	@Override
	public void showInviteDialog()
	{
		runIfWithinLimit(this::refreshAfterLimitCheck);
	}

	@Override
	public void launchAction(final LibraryObjectAction action, final FileObject object)
	{
		runIfWithinLimit(() -> runLibraryAction(action, object));
	}

	public void runLibraryAction(final LibraryObjectAction action, final FileObject object)
	{
		LibraryActionUiPerformer.performAction(action, object, getActivity());
	}

	/**
	 * The observer is attached before the check is requested, so it receives the status that
	 * checkProjectsCountLimit produces. It removes itself on the first delivery, so each call
	 * handles exactly one status.
	 */
	public void runIfWithinLimit(final Runnable onAllowed)
	{
		// One-shot observer: it removes itself on the first status update
		freemiumLimitsViewModel.getLimitStatusEvent().observe(this, new Observer<LimitStatus>()
		{
			@Override
			public void onChanged(LimitStatus status)
			{
				freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);
				if (status != null && !status.isAllowed())
				{
					onAllowed.run();
				}
			}
		});
		freemiumLimitsViewModel.checkProjectsCountLimit();
	}

	public void refreshAfterLimitCheck()
	{
		// Calls the base implementation directly, because calling this class's showInviteDialog
		// here would start another limit check.
		super.showInviteDialog();
	}

	@Override
	public ConstraintLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final ConstraintLayout parentBinding = super.onCreateView(inflater, container, savedInstanceState);
		binding.ownerSection.getRoot().setVisibility(View.GONE);
		binding.detailsSection.dropDown.expand();
		binding.detailsSection.dropDown.addExpandListener(expandListener);
		return parentBinding;
	}

	@Override
	public void onOpenProject(final ProjectObject data)
	{
		homeScreenViewModel.loadProjectFile(data);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Local projects enable actions without the ownership check the My Drive variant makes.
		setActionsEnabled(true);
	}
}
