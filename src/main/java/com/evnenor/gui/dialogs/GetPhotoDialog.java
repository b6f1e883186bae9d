/*
 * Lets the user pick an image from one of several sources and uploads it as the user's avatar
 * through UserProfileViewModel. The current browsing fragment is held in listener, and loadFolder
 * replaces it on each navigation step, guided by sourceType. The listener's selected-elements list
 * works as a stack of opened folders, and the positive button pops it like a Back button. An image
 * click, a Drive download or a system photo-picker result all end in startUpload. The view model's
 * avatar-path LiveData closes the dialog, and its error LiveData clears the upload guard.
 */
package com.evnenor.gui.dialogs;

import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activitycontracts.ChangeUserAvatarContract;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.fragments.CloudBaseFragment;
import com.evnenor.gui.fragments.GoogleDrivePhotoFragment;
import com.evnenor.gui.fragments.LocalFileFragment;
import com.evnenor.gui.fragments.LocalPhotoFragment;
import com.evnenor.gui.fragments.SourceFragment;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.userprofile.viewmodel.UserProfileViewModel;
import com.evnenor.utility.NetworkConnectionStatus;
import com.weltaren.common.storage.fileutils.ContentProviderUtilityKt;

import java.io.File;
import java.util.List;
import java.util.Map;

@Deprecated
public class GetPhotoDialog extends RoundedBaseDialog implements SourceFragment.ExportProjectSourceListener, CloudBaseFragment.ExportProjectCloudListener, GoogleDrivePhotoFragment.OnPhotoDownloadedListener, RoundedBaseDialog.RoundedBaseDialogListener
{
    /**
     * Launched with an image-only PickVisualMediaRequest from the SourceTypeLocalInternal root
     * branch of loadFolder; the picked Uri arrives in handleAvatarResult.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> avatarPickerLauncher;

    public GridView gridView;

    /**
     * Decides which branch loadFolder takes; set by onSourceSelected, or forced to
     * SourceTypeLocalExternal when the dialog autostarts.
     */
    public SourceType sourceType;

    /**
     * The active browser; loadFolder replaces it, carries its source map over to the replacement,
     * and its getSelectedElements list holds the folders opened so far.
     */
    public BaseSourceDialogListener listener;

    public ProgressBar progressBar;
    public UserProfileViewModel userProfileViewModel;

    public final boolean sourceFilterEnabled;
    public final boolean multiSelectEnabled;

    /**
     * Read from the "avatar_autostart" argument in onViewCreated; when true, the source chooser is
     * skipped.
     */
    public boolean avatarAutostart;

    public final InsertDialogMode insertMode;

    /**
     * Set just before an upload request and cleared only by onUploadFinished, so startUpload
     * ignores repeat calls while one is pending.
     */
    public boolean uploadInProgress;

    public GetPhotoDialog()
    {
        // The source filter passed to SourceFragment is on only while the stored Google Drive
        // login preference is false.
        sourceFilterEnabled = !ApplicationPreferences.getInstance().getAccountstGoogleDriveLogin();
        multiSelectEnabled = false;
        avatarAutostart = false;

        insertMode = InsertDialogMode.ChangeAvatar;
        uploadInProgress = false;

        // Fragments must register result callbacks before they are created, which is why this is
        // done in the constructor and not in onViewCreated.
        avatarPickerLauncher = registerForActivityResult(new ChangeUserAvatarContract(), this::handleAvatarResult);
    }

    /**
     * A null Uri means the picker returned nothing, so no upload starts.
     */
    private void handleAvatarResult(Uri uri) {
        if (uri != null) {
            startUpload(uri.toString());
        }
    }

    /**
     * Observed with the view's lifecycle so the callbacks stop when the view is destroyed; must
     * run after userProfileViewModel is assigned.
     */
    private void observeViewModel()
    {
        userProfileViewModel.getAvatarPath().observe(getViewLifecycleOwner(), this::onDownloadComplete);
        userProfileViewModel.getErrorData().observe(getViewLifecycleOwner(), this::onUploadFinished);
    }

    /**
     * The autostart flag goes into the arguments bundle so it survives recreation; the dialog is
     * shown with no tag and returned to the caller.
     */
    public static RoundedBaseDialog showGetPhotoDialog(FragmentManager fragmentManagerParam, boolean useAvatarAutostart)
    {
        GetPhotoDialog dialog = new GetPhotoDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("avatar_autostart", useAvatarAutostart);
        dialog.setArguments(bundle);

        dialog.setStyle(STYLE_NORMAL, R.style.b);
        dialog.show(fragmentManagerParam, null);

        return dialog;
    }

    /**
     * Folders are pushed and opened through loadFolder. Images go back to a Drive browser through
     * showElement, or else straight to upload by path. Other resource types are ignored.
     */
    @Override
    public void onElementClicked(FileElement element, int position, View view)
    {
        if(element.getDataType().resourceType == ResourceType.Folder)
        {
            loadFolder(element,false);
        }
        else if(CloudServiceUtility.isImage(element.getDataType().resourceType))
        {
            if(listener instanceof GoogleDrivePhotoFragment)
            {
                listener.showElement(element, position);
            }
            else
            {
                onPhotoDownloaded(element.getPath());
            }
        }
    }

    /**
     * The int is applied as a View visibility constant; setRefreshing passes VISIBLE or GONE, and
     * the null check covers calls made before onViewCreated.
     */
    @Override
    public void onPositionChanged(int position)
    {
        if (progressBar != null)
        {
            progressBar.setVisibility(position);
        }
    }

    /**
     * A null element makes loadFolder open the chosen source's root.
     */
    @Override
    public void onSourceSelected(SourceType source, ResolveInfo resolveInfo)
    {
        sourceType = source;
        loadFolder(null, false);
    }

    @Override
    public void onNegativeClicked()
    {
        dismiss();
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.b1;
    }

    /**
     * Acts as Back over the selected-elements stack. With [A, B], pos is 0: B is removed and A is
     * reopened with isBack true, so it is not pushed again. With [A], pos is -1: the stack is
     * cleared and the source root reloads. With an empty stack, the dialog returns to the source
     * chooser.
     */
    @Override
    public void onPositiveClicked()
    {
        if (listener.getSelectedElements().isEmpty() == false)
        {
            int pos = listener.getSelectedElements().size() - 2;

            if (pos == -1)
            {
                listener.getSelectedElements().clear();
                loadFolder(null,true);
            }
            else
            {
                FileElement element = (FileElement) listener.getSelectedElements().get(pos);
                listener.getSelectedElements().remove(pos + 1);
                loadFolder(element,true);
            }
        }
        else
        {
            listener.getSelectedElements().clear();
            // Because the new listener is a SourceFragment, the following updateNavigationState
            // hides the positive button.
            listener = (BaseSourceDialogListener) new SourceFragment(this, gridView, this, this.multiSelectEnabled, sourceFilterEnabled, false, insertMode);
            updateNavigationState();
        }
    }

    @Override
    public void onPhotoDownloaded(String path)
    {
        startUpload(path);
    }

    @Override
    public void setConfirmEnabled(boolean enabled)
    {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * True while attached with a browser set; isContentShown also needs the grid to be visible.
     */
    @Override
    public boolean isActive()
    {
        return isAdded() && listener != null;
    }

    @Override
    public boolean isContentShown()
    {
        return isActive() && gridView != null && gridView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean shouldNotify()
    {
        return isAdded() && gridView != null;
    }

    @Override
    public void setRefreshing(boolean refreshing)
    {
        onPositionChanged(refreshing ? View.VISIBLE : View.GONE);
    }

    /**
     * If there is no grid or no empty view, nothing changes.
     */
    @Override
    public void setEmptyViewVisible(boolean visible)
    {
        View emptyView = gridView != null ? gridView.getEmptyView() : null;
        if (emptyView != null)
        {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only the last element's name becomes the title; a null or empty list leaves the title as it
     * is.
     */
    @Override
    public void onElementsChanged(List<? extends FileElement> elementList)
    {
        if (elementList != null && elementList.size() > 0)
        {
            FileElement lastElement = elementList.get(elementList.size() - 1);

            addPathSegment(lastElement.getDataType().name);
        }
    }

    /**
     * The dialog has no breadcrumb of its own, so the title shows the folder being browsed: each
     * segment added replaces the title, leaving the deepest one shown.
     */
    public final void addPathSegment(String segment)
    {
        setTitle(segment);
    }

    /**
     * Each non-empty segment passes through addPathSegment in turn, so the last one wins: "/a/b/"
     * splits into "", "a", "b" and the title becomes "b". Paths of length 0 or 1, such as "/", are
     * ignored.
     */
    @Override
    public void onPathSelected(String path)
    {
        if (path != null && path.length() > 1)
        {
            String[] splitDirs = path.split("/");
            for (String dir  : splitDirs)
            {
                if (!dir.isEmpty())
                {
                    addPathSegment(dir);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setButtonListener(this);
        setPositiveButtonVisible(true);
        setNegativeButtonVisible(false);
        setNegativeButtonText(R.string.m8);
        setNegativeButtonColor(R.color.X);
        setPositiveButtonText(R.string.u8);
        setPositiveButtonColor(R.color.X);
        setHeaderHeight(R.dimen.k1);
        resetButtonLayout();
        setHorizontalMargin(R.dimen.a);

        // The grid must be found before any browser fragment is built, since each one is handed
        // gridView.
        gridView = (GridView) rootView.findViewById(R.id.b9);
        progressBar = (ProgressBar) rootView.findViewById(R.id.ml);

        // Arguments are absent when the dialog is built without showGetPhotoDialog; the
        // constructor's false then stays.
        if (getArguments() != null) {
            avatarAutostart = requireArguments().getBoolean("avatar_autostart");
        }

        if (avatarAutostart) {
            sourceType = SourceType.SourceTypeLocalExternal;
            listener = (BaseSourceDialogListener) new LocalPhotoFragment(this, null, gridView, this.multiSelectEnabled, insertMode, true);
        } else {
            listener = (BaseSourceDialogListener) new SourceFragment(this, gridView, this, this.multiSelectEnabled, sourceFilterEnabled, false, insertMode);
        }

        // listener is set on both branches above, which updateNavigationState needs.
        updateNavigationState();

        // Scoped to the activity, so the dialog shares this view model instance with the
        // activity's other users.
        userProfileViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(UserProfileViewModel.class);

        observeViewModel();
    }

    /**
     * A null element opens the current source's root. isBack reopens an element already on the
     * stack. A file element that is not a directory leaves the browser unchanged.
     */
    public void loadFolder(FileElement element, boolean isBack)
    {
        boolean reload = false;
        gridView.setVisibility(View.VISIBLE);

        // The old browser's source map is captured before the listener may be replaced, then
        // handed to the new one at the end.
        Map<String, List<FileElement>> data = null;

        if (listener != null)
        {
            data = listener.getSourceMap();
        }

        // When going back the element is already on the stack, so pushing it again would duplicate
        // it.
        if (element != null && !isBack)
        {
            listener.getSelectedElements().add(element);
        }

        switch (sourceType)
        {
            case SourceTypeLocalExternal:
            {
                if (element != null)
                {
                    File file = new File(element.getPath());
                    reload = file.isDirectory();
                }
                else
                {
                    setTitleRes(R.string.U6);
                    listener = (BaseSourceDialogListener) new LocalPhotoFragment(this, null, gridView, true, insertMode, true);
                }

                if (reload)
                {
                    listener = (BaseSourceDialogListener) new LocalPhotoFragment(this, element.getPath(), gridView, true, insertMode, true);
                }

                break;
            }

            case SourceTypeLocalInternal:
            {
                if (element != null)
                {
                    String path = element.getPath();

                    // Content URIs are checked through DocumentFile
                    if (element.getPath().startsWith("content")) {
                        // fromSingleUri may return null; reload then stays false and the browser
                        // is kept.
                        DocumentFile file = DocumentFile.fromSingleUri(requireContext(), Uri.parse(path));
                        if (file != null) {
                            reload = file.isDirectory();
                        }
                    } else {
                        reload = new File(path).isDirectory();
                    }

                    if (reload) {
                        listener = (BaseSourceDialogListener) new LocalFileFragment(this, path, gridView, this.multiSelectEnabled, insertMode, true);
                    }
                } else {
                    // At the root of this source the system photo picker opens instead of a file
                    // list, and listener stays unchanged.
                    PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .setAccentColor(AppThemeUtility.resolveThemeAttr(requireContext(), android.R.attr.colorPrimary))
                            .build();

                    avatarPickerLauncher.launch(pickRequest);
                }

            }
            break;

            case SourceTypeGoogleDrive:
            {
                // Without a network connection the progress bar is not shown and the browser is
                // not replaced.
                if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
                {
                    progressBar.setVisibility(View.VISIBLE);

                    // A folder element opens that Drive folder by path and id; a null or
                    // non-folder element opens the Drive root.
                    if (element != null && element.getDataType().resourceType == ResourceType.Folder)
                    {
                        GoogleDrivePhotoFragment fragment = new GoogleDrivePhotoFragment(this, element.getPath(), gridView, element.getId2(), insertMode);
                        fragment.setPhotoDownloadedListener(this);
                        listener = (BaseSourceDialogListener) fragment;
                    }
                    else
                    {
                        setTitleRes(R.string.U1);
                        GoogleDrivePhotoFragment fragment = new GoogleDrivePhotoFragment(this, gridView, insertMode);
                        fragment.setPhotoDownloadedListener(this);
                        listener = (BaseSourceDialogListener) fragment;
                    }
                }
            }
            break;

            // Any other source type returns before the source map is restored or the buttons are
            // updated.
            default:
                return;
        }

        // The map captured at the start goes onto the new or unchanged browser, so it carries
        // across navigation.
        if (data != null)
        {
            listener.setSourceMap(data);
        }

        updateNavigationState();
    }

    /**
     * Runs after every browser change and reads listener without a null check, so a browser must
     * already be set.
     */
    public final void updateNavigationState()
    {
        // The positive button is shown while browsing a source that has a selection list.
        setPositiveButtonVisible(listener.getSelectedElements() != null && !(listener instanceof SourceFragment));
    }

    @Override
    public int getDialogWidth()
    {
        return getResources().getDimensionPixelSize(R.dimen.J);
    }

    @Override
    public int getDialogHeight()
    {
        return getResources().getDimensionPixelSize(R.dimen.T1);
    }

    /**
     * The emitted value is not read: any avatar-path emission closes the dialog, if it is still
     * added.
     */
    public final void onDownloadComplete(String listener)
    {
        if (isAdded())
        {
            dismiss();
        }
    }

    /**
     * The error payload is not inspected; clearing the flag lets a later startUpload proceed.
     */
    public final void onUploadFinished(@NonNull ErrorData data)
    {
        uploadInProgress = false;
    }

    /**
     * Does nothing when detached or while an upload is pending. A "content" Uri is turned into a
     * file path, and if it cannot be resolved nothing is uploaded and the guard stays clear. A
     * plain path such as "/storage/x.jpg" is sent unchanged.
     */
    public final void startUpload(@NonNull String avatarUrl)
    {
        if (!isAdded() || uploadInProgress) {
            return;
        }

        String uploadPath = avatarUrl;

        if (avatarUrl.startsWith("content")) {
            File file = ContentProviderUtilityKt.resolveFileFromUri(Uri.parse(avatarUrl));
            if (file != null) {
                uploadPath = file.getPath();
            } else {
                uploadPath = null;
            }
        }

        if (uploadPath != null) {
            // Set before the request so that clicks arriving during the upload are dropped.
            uploadInProgress = true;
            userProfileViewModel.updateAvatar2(uploadPath);
        }
    }
}
