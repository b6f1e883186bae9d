/*
 * Lets the user pick a destination folder for projects and folders, or type a name for a new
 * folder, in one rounded dialog that switches between a move layout and a create layout.
 * showMoveDialog sets the mode, folder list, items, initial folder and folder manager before the
 * view exists. onCreateView then builds the list adapter, loads the folders with a home folder on
 * top and applies the mode. updateMode swaps the button texts, title, name field and button
 * listener, and once the mode is CreateAndExit it is never overwritten. Selection is held by the
 * adapter, and confirmMove moves the items to the first selected folder.
 */
package com.evnenor.gui.dialogs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FoldersSortComparator;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.localprojects.ProjectsThumbnailsAdapter;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.gui.adapters.localprojects.viewHolder.ThumbnailDisplayMode;
import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.ScreenUtility;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MoveToFolderDialog extends RoundedBaseDialog implements ThumbnailClickListener
{

	public enum DialogMode
	{
		/**
		 * Create and CreateAndExit share the create layout; CreateAndExit also makes confirmMove
		 * skip the move and only dismiss.
		 */
		Create, Move, CreateAndExit;
	}

	public DialogMode mode = null;
	public ProjectsThumbnailsAdapter adapter;
	public View listContainer;
	public EditText folderNameEdit;
	/**
	 * Passed unchanged to folderManager.moveToFolder.
	 */
	public List itemsToMove;
	/**
	 * Copy made by setFolderList without main folders; loadFolders and createFolder add to it and
	 * hand it to the adapter.
	 */
	public List folders;
	public FolderObject initialFolder;
	public IFolderManager folderManager;
	public FolderObject homeFolder;
	public RoundedBaseDialogListener moveListener;
	public RoundedBaseDialogListener createFolderListener;

	//----------------------------------------------------------------------------------------------
	// Interface Methods and Implementations
	//----------------------------------------------------------------------------------------------

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		final int viewId = v.getId();
		// super.onClick runs first so the base handles its own views; a click on R.id.l3 then
		// closes the dialog.
		if (viewId == R.id.l3)
		{
			dismiss();
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// For example, a width of 411 dp hides R.id.Jn and 600 dp shows it; exactly 420 counts as
		// narrow.
		boolean narrow = (newConfig.screenWidthDp <= 420);
		rootView.findViewById(R.id.Jn).setVisibility(narrow? View.GONE: View.VISIBLE);
    }

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		listContainer = rootView.findViewById(R.id.s5);
		folderNameEdit = rootView.findViewById(R.id.r5);

		rootView.findViewById(R.id.l3).setOnClickListener(this);

		if (mode == null)
		{
			// A dialog created without a mode behaves as Move.
			mode = DialogMode.Move;
		}

		adapter = new ProjectsThumbnailsAdapter(getContext());
		adapter.setDisplayMode(ThumbnailDisplayMode.LIST, false);
		adapter.setFolderClickListener(this);

		// Needs the adapter created above, since it calls setItems and selectPosition on it.
		loadFolders();

		RecyclerView recyclerView = rootView.findViewById(R.id.w9);
		recyclerView.setAdapter(adapter);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		// Installed in the create layout: the positive callback returns to the move layout, and
		// the negative one first tries to create the typed folder.
		moveListener = new RoundedBaseDialogListener()
		{
			@Override
			public void onPositiveClicked()
			{
				updateMode(DialogMode.Move);
			}

			@Override
			public void onNegativeClicked()
			{
				createFolder();
				updateMode(DialogMode.Move);
			}
		};
		// Installed in the move layout: the positive callback switches to the create layout, and
		// the negative one confirms the move and dismisses.
		createFolderListener = new RoundedBaseDialogListener()
		{
			@Override
			public void onPositiveClicked()
			{
				updateMode(DialogMode.Create);
			}

			@Override
			public void onNegativeClicked()
			{
				confirmMove();
			}
		};

		folderNameEdit.setFilters(new InputFilter[]{ FileNameUtilityKt.createFileNameFilter() });

		// Runs after both listeners exist, because updateMode installs one of them.
		updateMode(mode);

		folderNameEdit.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only key-down counts, so one press acts once and not again on key-up; Enter
				// mirrors the create callback and Escape closes the dialog.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
				{
					createFolder();
					updateMode(DialogMode.Move);
					return true;
				}
				else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ESCAPE))
				{
					dismiss();
					return true;
				}
				return false;
			}
		});
		return rootView;
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.H1;
	}

	@Override
	public int getDialogWidth()
	{
		// Content widths of 840 and above get R.dimen.w0; narrower ones get R.dimen.J.
		if (((int) ScreenUtility.getContentSize(requireActivity()).getWidth()) >= 840)
		{
			return getResources().getDimensionPixelSize(R.dimen.w0);
		}
		return getResources().getDimensionPixelSize(R.dimen.J);
	}

	@Override
	public int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void onThumbnailClick(View holderView, int position)
	{
	}

	@Override
	public boolean onThumbnailLongClick(ViewHolder holder, int position)
	{
		return false;
	}

	@Override
	public void onThumbnailSecondaryClick(View holder, int position)
	{
	}

	/**
	 * Clicking a row selects that folder alone; the other thumbnail callbacks do nothing.
	 */
	@Override
	public void onThumbnailHolderClick(ViewHolder holder, int position)
	{
		selectPosition(position);
	}

	/**
	 * Puts the home folder before any other entry and defers to FoldersSortComparator for every
	 * other pair.
	 */
	public class LocalFoldersSortComparator extends FoldersSortComparator
	{
		@Override
		public int compare(FileObject o1, FileObject o2)
		{
			// home folder should be always on the top
			if (o1.equals(homeFolder))
			{
				return -1;
			}
			else if (o2.equals(homeFolder))
			{
				return 1;
			}
			return super.compare(o1, o2);
		}
	}

	//----------------------------------------------------------------------------------------------
	// Private utility
	//----------------------------------------------------------------------------------------------

	public final void createFolder()
	{
		final String name = folderNameEdit.getText().toString();
		// Blank or whitespace-only names are ignored and nothing changes.
		if (name.isBlank())
		{
			return;
		}
		if (folderManager != null)
		{
			// A null result leaves the list untouched; otherwise the folder is added, the list is
			// re-sorted with home first, and the new folder is selected at its sorted index.
			final FolderObject newFolder = folderManager.getFolderByName(name);
			if (newFolder != null)
			{
				folders.add(newFolder);
				Collections.sort(folders, new LocalFoldersSortComparator());
				adapter.setItems(folders);
				final int index = folders.indexOf(newFolder);
				selectPosition(index);
			}
		}
	}

	public final void loadFolders()
	{
		// The home folder wraps the projects store base directory and takes its display name from
		// resources, then goes in at index 0.
		homeFolder = new FolderObject(EntryPointAccessors.fromApplication(ExplainApplication.instance,
				InjectionEntryPoint.class).getProjectsStoreManager().getBaseDirectory());
		homeFolder.setName(getString(R.string.Ha));
		folders.add(0, homeFolder);

		// Remove the first folder that is inside the store folder
		Iterator iterator = folders.iterator();
		while (iterator.hasNext())
		{
			final FileObject folder = (FileObject) iterator.next();
			if (ProjectRecoveryUtilityKt.isInStoreFolder(folder))
			{
				iterator.remove();
				break;
			}
		}
		adapter.setItems(folders);
		// For example, if initialFolder is not in the list, indexOf gives -1 and the home folder
		// at index 0 is selected.
		int selectIndex = folders.indexOf(initialFolder);
		if (selectIndex == -1)
		{
			selectIndex = 0;
		}
		selectPosition(selectIndex);
	}

	//----------------------------------------------------------------------------------------------
	// Private utility
	//----------------------------------------------------------------------------------------------

	public final void selectPosition(int pos)
	{
		// Clears any earlier selection so only the given position ends up marked.
		adapter.clearSelection(true);
		adapter.updateFolderSelection(pos, false, true);
	}

	/**
	 * Shows the dialog to move projects and folders to a specific folder or creates a new one.
	 *
	 * @param fragmentManager The fragment manager used to show the dialog.
	 * @param itemsToMove The list of selected projects/folders to move.
	 * @param folderList List containing the folders to display.
	 * @param initialFolder Current folder of the items to move. To preselect it.
	 * @param mode One of the values of the Enum, Create, Move or CreateAndExit
     * @param folderManager The manager that will handle the folders and move operations.
	 */
	public static void showMoveDialog(FragmentManager fragmentManager, List itemsToMove, List folderList, FolderObject initialFolder, DialogMode mode, IFolderManager folderManager)
	{
		final MoveToFolderDialog dialog = new MoveToFolderDialog();
		dialog.setStyle(STYLE_NORMAL, R.style.b);
		dialog.setDismissOnOutsideTouch(true);
		// All state is set before show, so onCreateView finds it in place.
		dialog.setMode(mode);
		dialog.setFolderList(folderList);
		dialog.setItemsToMove(itemsToMove);
		dialog.setInitialFolder(initialFolder);
		dialog.setFolderManager(folderManager);
		dialog.show(fragmentManager, null);
	}

	//----------------------------------------------------------------------------------------------
	//                                      Invoked Methods
	//----------------------------------------------------------------------------------------------

	private void confirmMove()
	{
		// In CreateAndExit mode the selection is ignored and the dialog just closes.
		if (mode != DialogMode.CreateAndExit)
		{
			List selected = adapter.getSelectedFiles();
			if (!selected.isEmpty() && folderManager != null)
			{
				// Only the first selected entry is used, and it must be a FolderObject.
				FolderObject selectedFolder = (FolderObject) selected.get(0);
				// Choosing the folder the items already sit in skips the move, but the dialog
				// still dismisses.
				if (!initialFolder.equals(selectedFolder))
				{
					folderManager.moveToFolder(itemsToMove, selectedFolder);
				}
			}
		}
		dismiss();
	}

	//----------------------------------------------------------------------------------------------
	// Getters and Setters
	//----------------------------------------------------------------------------------------------

	public final void setMode(DialogMode mode)
	{
		this.mode = mode;
	}

	public final void setFolderListVisibility(int visibility)
	{
		// Only VISIBLE and GONE are handled, and any other value changes nothing; the list
		// container is collapsed to height 0 rather than hidden.
		final ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
		if (visibility == View.VISIBLE)
		{
			folderNameEdit.setVisibility(View.VISIBLE);
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			listContainer.setLayoutParams(layoutParams);
		}
		else if (visibility == View.GONE)
		{
			folderNameEdit.setVisibility(View.GONE);
			layoutParams.height = 0;
			listContainer.setLayoutParams(layoutParams);
		}
	}

	public final void setItemsToMove(List itemsToMove)
	{
		this.itemsToMove = itemsToMove;
	}

	public final void updateMode(DialogMode mode)
	{
		// Before the view exists only the stored mode changes; onCreateView later applies the
		// layout.
		if (rootView != null)
		{
			if (mode == DialogMode.Create || mode == DialogMode.CreateAndExit)
			{
				setNegativeButtonText(R.string.I1);
				setPositiveButtonText(R.string.m8);
				setPositiveButtonIcon(-1);
				setTitleRes(R.string.fk);
				setFolderListVisibility(View.VISIBLE);
				setButtonListener(moveListener);
				AndroidUtility.showKeyboard(folderNameEdit, this);
				// The name field is cleared on every switch, so typed text does not carry over
				// between layouts.
				folderNameEdit.getText().clear();
			}
			else
			{
				setNegativeButtonText(R.string.p8);
				setPositiveButtonText(R.string.u3);
				setPositiveButtonIcon(R.drawable.a);
				setTitleRes(R.string.l2);
				setFolderListVisibility(View.GONE);
				setButtonListener(createFolderListener);
				AndroidUtility.hideKeyboard(folderNameEdit, this);
				folderNameEdit.getText().clear();
			}
		}

		// For example, starting in CreateAndExit and calling updateMode(Move) shows the move
		// layout, but mode stays CreateAndExit, so confirmMove only dismisses.
		if (this.mode != DialogMode.CreateAndExit)
		{
			this.mode = mode;
		}
	}

	public final void setInitialFolder(FolderObject initialFolder)
	{
		this.initialFolder = initialFolder;
	}

	public final void setFolderManager(IFolderManager manager)
	{
		this.folderManager = manager;
	}

	public final void setFolderList(List folders)
	{
		// Works on a copy, so the caller's list keeps its main folders; every element must be a
		// FolderObject or the cast throws.
		final List copy = new ArrayList(folders);
		// remove main folders
		final Iterator i = copy.iterator();
		while (i.hasNext())
		{
			final FolderObject fileObject = (FolderObject) i.next();
			// Entries that implement IDirectoryLoader.IMainFolder are dropped from the list.
			if (fileObject instanceof IDirectoryLoader.IMainFolder)
			{
				i.remove();
			}
		}
		this.folders = copy;
	}
}
