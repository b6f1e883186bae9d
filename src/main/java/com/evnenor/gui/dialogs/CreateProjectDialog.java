/*
 * Lets the user browse sources to start a new project, using BaseSourceDialog in CreateProject
 * mode. Tapping a folder opens it with the progress view shown, and other taps go to the current
 * sourceListener. Each time a source opens or an import result arrives, the project-creation
 * listener is passed to the active sourceListener and the negative button is hidden. YouTube and
 * other external sources are turned off by empty overrides.
 */
package com.evnenor.gui.dialogs;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.fragments.LocalFileFragment;
import com.evnenor.gui.fragments.projectPage.OnCreateProjectListener;

import java.util.List;

public class CreateProjectDialog extends BaseSourceDialog implements RoundedBaseDialog.RoundedBaseDialogListener
{
	public OnCreateProjectListener createProjectListener;

	@SuppressWarnings("unused")
	public CreateProjectDialog()
	{
		super(false, InsertDialogMode.CreateProject);
	}

	/**
	 * The initial element and resolve info go to the base constructor and are also set through the
	 * setters; showDialog then assigns the source type a second time.
	 */
	public CreateProjectDialog(FileElement initialElement, ResolveInfo info, SourceType initialSourceType)
	{
		super(false, InsertDialogMode.CreateProject, initialElement, info);
		setInitialElement(initialElement);
		setInitialResolveInfo(info);
		setSourceType(initialSourceType);
	}

	public static void showDialog(final FragmentManager fm, @NonNull SourceType initialSourceType,
			FileElement initialElement, ResolveInfo info,
			OnCreateProjectListener createProjectListener)
	{
		CreateProjectDialog dialog = new CreateProjectDialog(initialElement, info, initialSourceType);
		dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
		dialog.setCreateProjectListener(createProjectListener);
		dialog.sourceType = initialSourceType;
		dialog.show(fm, null);
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.T;
	}

	@Override
	public void onElementClicked(FileElement element, int position, View v)
	{
		// Folders are browsed inside this dialog; any other element is handed to the source
		// listener along with its grid position.
		if (element.getDataType().resourceType == ResourceType.Folder)
		{
			this.progressView.setVisibility(View.VISIBLE);
			openSource(element, false, null, null);
		}
		else
		{
			sourceListener.showElement(element, position);
		}
	}

	@Override
	public void onPositiveClicked()
	{
		animateDismiss();
	}

	@Override
	public void onNegativeClicked()
	{
		if (sourceListener != null)
		{
			sourceListener.onImportFinished();
		}
	}

	public final void notifyListener()
	{
		// rootView is null until the view exists, so the button is hidden only once there is a
		// view to change.
		if (rootView != null)
		{
			setNegativeButtonVisible(false);
		}
		if (sourceListener != null)
		{
			sourceListener.setCreateProjectListener(createProjectListener);
		}
	}

	public void setCreateProjectListener(OnCreateProjectListener createProjectListener)
	{
		this.createProjectListener = createProjectListener;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setTitleRes(R.string.Xb);
		setTitleTextSize(R.dimen.V0);
		setNegativeButtonText(R.string.p8);
		setButtonListener(this);
	}

	@Override
	public void openSource(FileElement currentFolder, boolean openFolderClick, ResolveInfo info, Runnable onComplete)
	{
		super.openSource(currentFolder, openFolderClick, info, onComplete);
		notifyListener();
	}

	@Override
	public void onImportResult(List result)
	{
		// A new LocalFileFragment over the same grid replaces the previous source listener and
		// receives the project-creation listener before the base handles the result.
		sourceListener = new LocalFileFragment(this, null, gridView, false, insertDialogMode, false);
		notifyListener();
		super.onImportResult(result);
	}

	@Override
	public int getDialogWidth()
	{
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT and -1 (below) is MATCH_PARENT, so the width
		// wraps its content and the height fills the parent.
		return -2;
	}

	@Override
	public int getDialogHeight()
	{
		return -1;
	}

	@Override
	public void showYoutubeSource()
	{
		//Not supported
	}

	@Override
	public void openOtherSource(ResolveInfo info)
	{
		//Not supported
	}
}
