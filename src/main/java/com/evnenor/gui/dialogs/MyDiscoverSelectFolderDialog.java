/*
 * Lets the user pick a folder from their drive tree in a dialog, or create a new one inside the
 * selected folder, and posts the chosen folder to the activity-scoped HomeScreenViewModel. Loading
 * goes through NestedFoldersViewModel events. loadFolder("root") returns the root folder to
 * onCurrentFolderLoaded, which requests its first page of subfolders (24 per page, newest first).
 * onFoldersLoaded then feeds MyDiscoverFolderAdapter, which holds the visible hierarchy and the
 * selection. A scroll listener requests further pages while currentPage is below pageCount. A
 * separate create mode swaps the list for a name input, and the created folder comes back through
 * onFolderFetched, which selects it at once or after its parent's page loads.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.analytics.ErrorData;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.SortingType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.NestedFoldersViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.adapters.FolderHierarchyWrapper;
import com.evnenor.gui.adapters.MyDiscoverFolderAdapter;
import com.evnenor.portal.webservice.model.DriveFolderObject;
import com.evnenor.portal.webservice.model.FoldersAndPresentationsObject;
import com.evnenor.portal.webservice.model.MyDriveListingHelperKt;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyDiscoverSelectFolderDialog extends RoundedBaseDialog
{
    /**
     * Folder ids passed in through the "DisabledFolderIds" argument and handed to the adapter on
     * every setFolders call.
     */
    public List disabledFolderIds = new ArrayList<>();
    public Button confirmButton;
    public View createFolderView, progressView;
    public EditText nameInput;
    public RecyclerView folderList;

    public NestedFoldersViewModel nestedFoldersViewModel;
    public HomeScreenViewModel homeViewModel;
    public MyDiscoverFolderAdapter folderAdapter;

    /**
     * currentPage is the zero-based index of the last requested page of currentFolder's children.
     * pageCount comes from the folder name event and defaults to 1.
     */
    public int currentPage = 0, pageCount = 1;
    public DialogMode mode = DialogMode.NORMAL;
    /**
     * The folder whose children are being paged. It is null until the root folder arrives or
     * openFolder is called.
     */
    public DriveFolderObject currentFolder = null;
    /**
     * Id of a newly created folder that is selected once the next folder page has been applied.
     */
    public Long pendingFolderId = null;

    public MyDiscoverSelectFolderDialog()
    {

    }

    public enum DialogMode
    {
        NORMAL,
        CREATE_FOLDER
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.N1;
    }

    @Override
    public int getDialogWidth()
    {
        // Screens at least 840 wide (in the units DeviceUtility reports) use the R.dimen.w0 width,
        // and smaller ones use R.dimen.J.
        if ((int) DeviceUtility.getScreenSize(requireActivity()).getWidth() >= 840)
        {
            return getResources().getDimensionPixelSize(R.dimen.w0);
        } else {
            return getResources().getDimensionPixelSize(R.dimen.J);
        }
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }


    //Select root folder by default
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Observers must be registered before loadRootFolders fires its request. They use the view
        // lifecycle owner, so they cannot be bound before the view exists.
        bindViewModels();

        // Scoping to the activity gives this dialog the same HomeScreenViewModel instance the
        // activity uses, which is how confirmSelection's result reaches it.
        homeViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
                .get(HomeScreenViewModel.class);

        setTitleBarVisible(true);
        if (getArguments() != null && getArguments().getSerializable("DisabledFolderIds") != null)
        {
            disabledFolderIds = (List)getArguments().getSerializable("DisabledFolderIds");
        }

        progressView = rootView.findViewById(R.id.ml);
        createFolderView = rootView.findViewById(R.id.s5);
        nameInput = (EditText) rootView.findViewById(R.id.r5);
        confirmButton = (Button) rootView.findViewById(R.id.S6);
        folderList = (RecyclerView) rootView.findViewById(R.id.pe);
        rootView.findViewById(R.id.q5).setOnClickListener(this::onCreateFolderClick);
        rootView.findViewById(R.id.l3).setOnClickListener(this::onCancelOrBackClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        nameInput.setFilters(new InputFilter[]{FileNameUtilityKt.createFileNameFilter()});
        nameInput.setOnEditorActionListener(this::onEditorAction);

        folderAdapter = new MyDiscoverFolderAdapter();
        // The adapter is sized to the same width chosen for the dialog.
        folderAdapter.setContainerWidth(getDialogWidth());
        folderAdapter.setOnFolderExpandListener(this::openFolder);
        folderList.setAdapter(folderAdapter);

        loadRootFolders();

        folderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging stops once the last page index is reached. For example, with pageCount 3
                // pages 1 and 2 are requested, then (2 + 1) < 3 fails.
                if((currentPage + 1) < pageCount) {
                    // Class.cast throws ClassCastException if the list has a layout manager other
                    // than LinearLayoutManager.
                    LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItemCount = layoutManager.getItemCount();
                    // Loads more when the last item is on screen. With 24 items and last visible
                    // position 23, 23 + 1 >= 24 triggers the next page. The item count guard keeps
                    // an empty list from triggering it.
                    boolean loadMore = layoutManager.findLastVisibleItemPosition() + 1 >= totalItemCount;
                    if (totalItemCount > 0 && loadMore) {
                        currentPage++;
                        nestedFoldersViewModel.loadFoldersPage(String.valueOf(currentFolder.getId()), currentPage, SortingType.NEWEST.getSubtitle(), SortingType.NEWEST.getTitle(), Collections.singletonList("FOLDER"), 24);
                    }
                }
            }
        });

        // Puts the views into the normal list state, which needs the views bound above.
        exitCreateFolderMode();
    }

    private void onCreateFolderClick(View v) {
        enterCreateFolderMode();
    }

    private void bindViewModels()
    {
        nestedFoldersViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(NestedFoldersViewModel.class);
        nestedFoldersViewModel.getFolderEvent().observe(getViewLifecycleOwner(), this::onFolderFetched);
        nestedFoldersViewModel.getSelectedFolderEvent().observe(getViewLifecycleOwner(), this::onCurrentFolderLoaded);
        nestedFoldersViewModel.getFolderNameEvent().observe(getViewLifecycleOwner(), this::onPageCountChanged);
        nestedFoldersViewModel.getFoldersEvent().observe(getViewLifecycleOwner(), this::onFoldersLoaded);
        nestedFoldersViewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::showError);
        nestedFoldersViewModel.getLoadingEvent().observe(getViewLifecycleOwner(), this::setProgressVisible);
    }

    public static void showDialog(FragmentManager fragmentManager, List disabledFolderIds)
    {
        MyDiscoverSelectFolderDialog dialog = new MyDiscoverSelectFolderDialog();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so a list type that is not Serializable throws
        // ClassCastException here.
        bundle.putSerializable("DisabledFolderIds", (Serializable) disabledFolderIds);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.show(fragmentManager, null);
    }

    public final void submitNewFolder()
    {
        String folderName = nameInput.getText().toString();
        // Blank names are ignored and no request is sent.
        if(!folderName.isBlank())
        {
            int selectedPosition = folderAdapter.getSelectedPosition();
            Long parentId = null;
            // With no valid selection the parent id stays null. Otherwise the new folder goes
            // under the selected row's folder. The result arrives later in onFolderFetched.
            if (selectedPosition >= 0 && selectedPosition < folderAdapter.getItemCount())
            {
                FolderHierarchyWrapper wrapper = folderAdapter.getVisibleItem(selectedPosition);
                parentId = wrapper.getFolderId();
            }

            nestedFoldersViewModel.createFolder(folderName, parentId);
        }
    }

    public final void onCurrentFolderLoaded(DriveFolderObject folder)
    {
        currentFolder = folder;
        folderAdapter.setRootFolder(currentFolder);
        // currentPage is 0 on the first load, so this requests the first page of the root's
        // children.
        nestedFoldersViewModel.loadFoldersPage(String.valueOf(currentFolder.getId()), currentPage, SortingType.NEWEST.getSubtitle(), SortingType.NEWEST.getTitle(), Collections.singletonList("FOLDER"), 24);
    }

    public final void loadRootFolders()
    {
        nestedFoldersViewModel.loadFolder("root");
    }

    public final void onCancelOrBackClick(View v)
    {
        if (mode == DialogMode.CREATE_FOLDER)
        {
            exitCreateFolderMode();
        }
        else
        {
            dismiss();
        }
    }

    public final void onConfirmClick(View v)
    {
        if (mode == DialogMode.CREATE_FOLDER)
        {
            submitNewFolder();
        }
        else
        {
            confirmSelection();
        }
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean consumed = false;
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            submitNewFolder();
            consumed = true;
        }
        return consumed;
    }

    public final void onPageCountChanged(String countString)
    {
        // A null count means a single page. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        pageCount = countString != null ? Integer.parseInt(countString) : 1;
    }

    public final void showError(ErrorData errorData)
    {
        DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
    }

    public final void setProgressVisible(Boolean isLoading)
    {
        progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public final void onFoldersLoaded(List pairs)
    {
        if(pairs != null)
        {
            FoldersAndPresentationsObject output = MyDriveListingHelperKt.toFoldersAndPresentationsObject(pairs);
            folderAdapter.setFolders(output.getFolders(), currentFolder, disabledFolderIds);
            // At the root (no parent id) the first page auto-selects and expands the first
            // top-level row. Inside a subfolder that folder's row is expanded to show the loaded
            // children.
            if (currentFolder.getParentId() == null) {
                if (currentPage == 0) {
                    selectFirstUnloadedFolder();
                }
            } else {
                folderAdapter.expandFolder(currentFolder.getId());
            }

            // A folder created under an unselected parent is selected here, once, after that
            // parent's page has been applied.
            if (pendingFolderId != null)
            {
                selectFolderById(pendingFolderId);
                pendingFolderId = null;
            }
        }
    }

    public final void openFolder(DriveFolderObject folderObject)
    {
        // The page resets to 0 even when folderObject is null, but then no request is made and
        // currentFolder is left unchanged.
        currentPage = 0;
        if (folderObject != null)
        {
            String folderId = String.valueOf(folderObject.getId());
            nestedFoldersViewModel.loadFoldersPage(folderId, currentPage, SortingType.NEWEST.getSubtitle(), SortingType.NEWEST.getTitle(), Collections.singletonList("FOLDER"), 24);
            currentFolder = folderObject;
        }
    }

    public final void confirmSelection()
    {
        int pos = folderAdapter.getSelectedPosition();
        // Nothing happens when no row is selected. Otherwise the folder is posted to the shared
        // event and the dialog closes.
        if (pos >= 0 && pos < folderAdapter.getItemCount())
        {
            FolderHierarchyWrapper folderHierarchyWrapper = folderAdapter.getVisibleItem(pos);
            homeViewModel.getFolderSelectedEvent().postValue(folderHierarchyWrapper.getFolder());
            dismiss();
        }
    }

    public final void selectFolderById(long id)
    {
        // Linear scan of the visible rows. Only the first match is selected, and an id that is not
        // visible selects nothing.
        for (int i = 0; i < folderAdapter.getItemCount(); i++)
        {
            FolderHierarchyWrapper wrapper = folderAdapter.getVisibleItem(i);
            if (wrapper.getFolderId() == id)
            {
                folderAdapter.selectItem(i);
                break;
            }
        }
    }

    public final void selectFirstUnloadedFolder()
    {
        for (int i = 0; i < folderAdapter.getItemCount(); i++)
        {
            FolderHierarchyWrapper wrapper = folderAdapter.getVisibleItem(i);
            // Rows with a parent folder id are skipped, so only the first top-level row is
            // selected and expanded. The loop ends after that one row.
            if (wrapper.getParentFolderId() != null)
            {
                continue;
            }
            folderAdapter.selectItem(i);
            wrapper.setSelected(true);
            if (folderAdapter.isExpandableAt(i))
            {
                folderAdapter.toggleExpand(i);
            }
            break;
        }
    }

    public final void enterCreateFolderMode()
    {
        // In this mode the confirm button submits a new folder and cancel returns to the list
        // instead of dismissing.
        mode = DialogMode.CREATE_FOLDER;
        createFolderView.setVisibility(View.VISIBLE);
        folderList.setVisibility(View.GONE);
        confirmButton.setText(R.string.I1);
        // The input is cleared on each entry so an earlier name does not carry over.
        nameInput.setText("");
        AndroidUtility.showKeyboard(nameInput);
    }

    public final void exitCreateFolderMode()
    {
        mode = DialogMode.NORMAL;
        createFolderView.setVisibility(View.GONE);
        folderList.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.p8);
        AndroidUtility.hideKeyboard(nameInput);
    }

    public final void onFolderFetched(DriveFolderObject folder)
    {
        // A folder whose parent row is not in the adapter is ignored, and the dialog stays in
        // create mode.
        FolderHierarchyWrapper parent = folderAdapter.findFolder(folder.getParentId());
        if (parent == null)
        {
            return;
        }
        exitCreateFolderMode();
        // With the parent selected, its children are already shown, so the folder is prepended and
        // selected right away. Otherwise the parent is opened and pendingFolderId lets
        // onFoldersLoaded select the folder after the page arrives.
        if (parent.isSelected())
        {
            folderAdapter.prependFolder(folder);
            selectFolderById(folder.getId());
        }
        else
        {
            pendingFolderId = folder.getId();
            openFolder(parent.getFolder());
        }
    }
}
