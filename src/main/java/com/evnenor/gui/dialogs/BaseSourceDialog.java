/*
 * Runs a dialog where the user picks a content source (internal or external storage, Google Drive,
 * Dropbox, YouTube, or another source given by a ResolveInfo), browses it and imports files from
 * it. One BaseSourceDialogListener at a time is active in sourceListener. openSource cancels that
 * listener, checks the network for remote sources, records the folder in the breadcrumb history
 * and installs a new listener for the current sourceType. onLoadingStarted returns to the cached
 * root SourceFragment. The grid, path, header and progress views are bound once in
 * onActivityCreated and shared by every listener, and files picked through the two activity-result
 * launchers arrive in onImportResult and then importUris.
 */
package com.evnenor.gui.dialogs;

import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.SourcesViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activitycontracts.SAFImportContract;
import com.evnenor.gui.activitycontracts.SAFImportFallbackContract;
import com.evnenor.gui.adapters.exportgrid.FileElement;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.fragments.CloudBaseFragment;
import com.evnenor.gui.fragments.DropboxFragment;
import com.evnenor.gui.fragments.GoogleDriveFragment;
import com.evnenor.gui.fragments.LocalFileFragment;
import com.evnenor.gui.fragments.SourceFragment;
import com.evnenor.gui.views.PathView.IPath;
import com.evnenor.gui.views.PathView.PathView;
import com.evnenor.importfiles.ISafImportFilesViewModel;
import com.evnenor.importfiles.SafImportFilesViewModel;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.google.android.material.textfield.TextInputLayout;
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper;
import com.evnenor.gui.dialogs.DialogFactory;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

public abstract class BaseSourceDialog extends RoundedBaseDialog implements SourceFragment.ExportProjectSourceListener, CloudBaseFragment.ExportProjectCloudListener, PathView.OnPathClickListener {
    /**
     * Read from the "ResourceFilter" argument in onCreateView and handed to each new listener
     * through applyResourceFilter at the end of openSource; stays null when the dialog has no
     * arguments.
     */
    public EnumSet resourceFilter;
    public SourceFragment sourceFragment;
    /**
     * The active source view. It is replaced on each navigation step, cancelled in openSource
     * before it is replaced, and set to null on dismiss, so most callers null-check it.
     */
    public BaseSourceDialogListener sourceListener;
    /**
     * True only with the four-argument constructor; onActivityCreated then opens initialElement at
     * once and hides the R1 header, and onCreateView skips the entry animation.
     */
    public boolean openDirectly;
    public FileElement initialElement;
    public ResolveInfo initialResolveInfo;
    /**
     * Set by resetToRootSource and cleared by whichever branch of openSource, showDropboxFragment
     * or showGoogleDriveFragment reads it, so that the source opens at its root instead of at its
     * default start.
     */
    public boolean resetRequested;
    public boolean sourceFragmentExtraFlag;
    public GridView gridView;
    public View sourceHeaderView;
    public ImageView sourceIconView;
    public IPath pathView;
    public String sourceTitle;
    public String headerTitle;
    public SourceType sourceType;
    public RelativeLayout headerLayout;
    public View progressView;
    /**
     * Starts true, becomes false in setConfirmEnabled and true again in onLoadingStarted.
     */
    public boolean atRoot;
    /**
     * True once a source browser has been shown; isActive depends on it.
     */
    public boolean sourceOpened;
    public InsertDialogMode insertDialogMode;
    /**
     * Passed unchanged to every SourceFragment created by this dialog.
     */
    public final boolean sourceFragmentFlag;
    public ActivityResultLauncher safImportLauncher;
    public ActivityResultLauncher safFallbackLauncher;
    public ISafImportFilesViewModel safImportViewModel;
    public TextInputLayout searchLayout;
    public EditText searchEditText;

    /**
     * The launchers are registered in the constructor because registerForActivityResult must be
     * called before the fragment is created.
     */
    public BaseSourceDialog(boolean sourceFragmentFlag, InsertDialogMode insertDialogMode) {
        this.atRoot = true;
        this.sourceOpened = false;
        this.openDirectly = false;
        this.sourceFragmentExtraFlag = false;
        this.resetRequested = false;
        this.sourceFragmentFlag = sourceFragmentFlag;
        this.insertDialogMode = insertDialogMode;
        registerLaunchers();
    }

    /**
     * Lets the Dropbox parental-gate callback in openSource reach showDropboxFragment.
     */
    public static void showDropboxFor(BaseSourceDialog baseSourceDialog, FileElement fileElement) {
        baseSourceDialog.showDropboxFragment(fileElement);
    }

    /**
     * Needs a non-empty list, which onImportResult guarantees. In CreateProject mode every URI
     * becomes a FileElement added to a LocalFileFragment, videos are capped by the remaining
     * slots, and one toast reports any skipped video. In other modes only the first URI is opened,
     * unless it is a video and no video capacity is left, in which case the dialog returns to the
     * source list and shows an error.
     */
    public final void importUris(List list) {
        boolean videoSkipped = false;
        if (this.insertDialogMode == InsertDialogMode.CreateProject) {
            int videoLimit = ImportObjectsHelper.getVideoLimit();
            int addedVideos = 0;
            // Reuses an existing LocalFileFragment so the files join the one already shown;
            // otherwise a new one is created with no starting path.
            if (!(this.sourceListener instanceof LocalFileFragment)) {
                this.sourceListener = new LocalFileFragment(this, null, this.gridView, false, this.insertDialogMode, false);
            }
            for (int index = 0; index < list.size(); index++) {
                FileElement findFileElement = this.safImportViewModel.findFileElement((Uri) list.get(index));
                // Example: with a limit of 3 and 1 video already placed, the remaining slots are 3
                // - 1 = 2, so the first two videos in the list are added and any later video sets
                // videoSkipped.
                if (CloudServiceUtility.isVideo(findFileElement.getDataType().resourceType)) {
                    // Videos beyond the remaining slots are skipped
                    if (addedVideos >= ImportObjectsHelper.getVideoLimit() - ImportObjectsHelper.Companion.getVideoObjectsCount()) {
                        videoSkipped = true;
                        continue;
                    }
                    addedVideos++;
                }
                ((LocalFileFragment) this.sourceListener).onFileAdded(findFileElement);
            }
            if (videoSkipped) {
                // Both the plural form and its count argument use the video limit, not the number
                // of videos skipped.
                String quantityString = getResources().getQuantityString(R.plurals.v, videoLimit, Integer.valueOf(videoLimit));
                Toast.makeText(requireContext(), quantityString, Toast.LENGTH_LONG).show();
            }
            // The listener is told the batch is done once, after all files have been added.
            this.sourceListener.onImportFinished();
            return;
        }
        // The video check here resolves the type from the URI string instead of from the
        // FileElement.
        Uri uri = (Uri) list.get(0);
        if (CloudServiceUtility.isVideo(CloudServiceUtility.resolveResourceTypeByName(uri.toString())) && !ImportObjectsHelper.hasVideoCapacity()) {
            // Returns the dialog to the source list before the error dialog is shown.
            onLoadingStarted();
            ErrorData errorData = new ErrorData(KnownError.TooManyVideoPuppetsPerSlide, null, Integer.toString(ImportObjectsHelper.getVideoLimit()));
            DialogFactory.showErrorDialog(getActivity().getSupportFragmentManager(), errorData);
            return;
        }
        this.sourceListener = new LocalFileFragment(this, null, this.gridView, false, this.insertDialogMode, false);
        this.sourceListener.showElement(this.safImportViewModel.findFileElement(uri), -1);
    }

    /**
     * Null-checked because it can be called before bindViews has set progressView.
     */
    public void setProgressVisibility(int visibility) {
        View view = this.progressView;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Cloud sources report their progress view's visibility here.
     */
    @Override
    public void onPositionChanged(int visibility) {
        setProgressVisibility(visibility);
    }

    /**
     * The fallback contract yields a single Uri, which onFallbackResult wraps in a list so that
     * both launchers end in onImportResult.
     */
    public final void registerLaunchers() {
        this.safImportLauncher = registerForActivityResult(new SAFImportContract(this.insertDialogMode), this::onImportResult);
        this.safFallbackLauncher = registerForActivityResult(new SAFImportFallbackContract(this.insertDialogMode), uri -> onFallbackResult(uri));
    }

    /**
     * A null Uri becomes an empty list, and onImportResult turns an empty list into a return to
     * the source list.
     */
    public final void onFallbackResult(Uri uri) {
        onImportResult(uri == null ? Collections.emptyList() : Collections.singletonList(uri));
    }

    /**
     * Pushes a folder onto the breadcrumb history. When clearPath is true the history is being rebuilt
     * from a path click, so nothing is added.
     */
    public void addToHistory(FileElement fileElement, boolean clearPath) {
        if (fileElement == null || clearPath) {
            return;
        }
        // The history is the list returned by the current listener's getSelectedElements;
        // onPathClicked trims and reads this same list.
        BaseSourceDialogListener baseSourceDialogListener = this.sourceListener;
        if (baseSourceDialogListener != null) {
            baseSourceDialogListener.getSelectedElements().add(fileElement);
        }
    }

    @Override
    public void applyFixedWidth() {
        super.applyFixedWidth();
        // In the fixed-width layout the R1 text view shows headerTitle; the equality check skips
        // setting text that is already shown.
        TextView textView = (TextView) this.contentView.findViewById(R.id.R1);
        if (textView.getText().toString().equals(this.headerTitle)) {
            return;
        }
        textView.setText(this.headerTitle);
    }

    /**
     * Runs when the SourcesViewModel finished event fires; the value is not used, and the dialog
     * resets to the root of the current source.
     */
    public final void onSourcesFinished(Boolean finished) {
        resetToRootSource();
    }

    @Override
    public void applyFullWidth() {
        super.applyFullWidth();
        // The full-width layout blanks the R1 header text, again skipping the set when it is
        // already empty.
        TextView textView = (TextView) this.contentView.findViewById(R.id.R1);
        if (textView.getText().toString().equals("")) {
            return;
        }
        textView.setText("");
    }

    /**
     * Picks one of three starting points. A folder element opens at its path, and a pending reset
     * opens at the empty path and clears the flag. Otherwise the fragment's own constructor picks
     * the start, which is also where a non-folder element ends up.
     */
    public final void showDropboxFragment(FileElement fileElement) {
        showSourceBrowser();
        setTitleFromResource(R.string.M1);
        this.sourceIconView.setImageResource(R.drawable.r1);
        if (fileElement != null && fileElement.getDataType().resourceType == ResourceType.Folder) {
            this.sourceListener = new DropboxFragment(this, fileElement.getPath(), this.gridView, this.insertDialogMode);
            return;
        }
        if (this.resetRequested) {
            this.resetRequested = false;
            this.sourceListener = new DropboxFragment(this, "", this.gridView, this.insertDialogMode);
            return;
        }
        this.sourceListener = new DropboxFragment(this, this.gridView, this.insertDialogMode);
    }

    public final boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The search is submitted only when the text is non-empty. Returning false lets the
        // default editor handling continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The query comes from searchEditText, not from the TextView passed in.
            Editable text = this.searchEditText.getText();
            Objects.requireNonNull(text);
            String query = text.toString();
            if (!query.isEmpty()) {
                this.sourceListener.onSearchSubmitted(query);
                AndroidUtility.hideKeyboard(this.searchEditText);
            }
        }
        return false;
    }

    /**
     * Launches the main picker first. If launching it throws, the fallback contract is launched,
     * and if that also throws, an ImportExportFileError dialog is shown. Results from either
     * launcher arrive in onImportResult.
     */
    public final void launchSafImport() {
        try {
            this.safImportLauncher.launch(new String[0]);
        } catch (Exception unused) {
            try {
                this.safFallbackLauncher.launch("");
            } catch (Exception unused2) {
                DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), new ErrorData(KnownError.ImportExportFileError, null, null, "", "BaseSourceDialog launchSAFIntent"));
            }
        }
    }

    /**
     * Called when setup in onActivityCreated throws a NullPointerException, which happens when a
     * looked-up view is absent from the layout.
     */
    public final void logMissingId() {
        SentryLogcatAdapter.e("BaseSourceDialog", "Missing id");
    }

    /**
     * Called once the parental gate is solved for SourceTypeOther, with the ResolveInfo that was
     * given to openSource.
     */
    public abstract void openOtherSource(ResolveInfo resolveInfo);

    @Override
    public void onPathSelected(String path) {
        // Prefixes the source title, so path "a/b" under title T is shown as "T/a/b".
        String fullPath = this.sourceTitle + "/" + path;
        this.pathView.setPathWithSeparator(fullPath, "/");
    }

    /**
     * Marking the source opened makes isActive true for as long as the dialog stays added.
     */
    public final void showSourceBrowser() {
        this.progressView.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.VISIBLE);
        this.sourceHeaderView.setVisibility(View.VISIBLE);
        this.sourceOpened = true;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Lets the active listener end its work, then drops the reference so later callbacks see
        // null.
        BaseSourceDialogListener baseSourceDialogListener = this.sourceListener;
        if (baseSourceDialogListener != null) {
            baseSourceDialogListener.onDismiss();
            this.sourceListener = null;
        }
    }

    @Override
    public void onPathClicked(int index) {
        // Index 0 is the source title and resets to the root; any other index i maps to history
        // entry i - 1.
        if (index == 0) {
            resetToRootSource();
            return;
        }
        FileElement fileElement = (FileElement) this.sourceListener.getSelectedElements().get(index - 1);
        // Entries after the clicked one are removed. The element is then reopened with clearPath
        // true, so addToHistory does not push it again. Example: with history [A, B, C], clicking
        // index 2 keeps [A, B] and reopens B.
        if (this.sourceListener.getSelectedElements().size() > index) {
            BaseSourceDialogListener baseSourceDialogListener = this.sourceListener;
            baseSourceDialogListener.getSelectedElements().subList(index, baseSourceDialogListener.getSelectedElements().size()).clear();
        }
        openSource(fileElement, true, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the active listener, if there is one.
        BaseSourceDialogListener baseSourceDialogListener = this.sourceListener;
        if (baseSourceDialogListener != null) {
            baseSourceDialogListener.onSourceResumed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setCancelable(true);
        // Registered here because the observer uses the view lifecycle owner, which exists only
        // once the view has been created.
        observeSources();
    }

    @Override
    public void onLoadingStarted() {
        // Returns the dialog to its root state: the history is cleared, the old listener is
        // dismissed, the flags are reset, the path and extra header views are cleared, the header
        // and progress are hidden, and the cached SourceFragment is reinstated with its adapter
        // restored. Does nothing when the dialog is not added.
        if (isAdded()) {
            BaseSourceDialogListener baseSourceDialogListener = this.sourceListener;
            if (baseSourceDialogListener != null && baseSourceDialogListener.getSelectedElements() != null) {
                this.sourceListener.getSelectedElements().clear();
            }
            BaseSourceDialogListener baseSourceDialogListener2 = this.sourceListener;
            if (baseSourceDialogListener2 != null) {
                baseSourceDialogListener2.onDismiss();
            }
            this.atRoot = true;
            this.sourceOpened = false;
            setCancelable(true);
            this.pathView.clearPath();
            this.gridView.setVisibility(View.VISIBLE);
            this.sourceHeaderView.setVisibility(View.GONE);
            this.progressView.setVisibility(View.GONE);
            clearHeaderViews();
            // The SourceFragment is reused and only built here if none exists yet, as after a
            // direct open, where onActivityCreated never creates one.
            if (this.sourceFragment == null) {
                this.sourceFragment = new SourceFragment(this, this.gridView, this, this.sourceFragmentFlag, false, this.sourceFragmentExtraFlag, this.insertDialogMode);
            }
            SourceFragment sourceFragment = this.sourceFragment;
            this.sourceListener = sourceFragment;
            sourceFragment.restoreAdapter();
        }
    }

    public void resetToRootSource() {
        // The flag is set before the history is cleared so that openSource, given a null element,
        // opens the current source at its root. For SourceTypeLocalInternal this opens a
        // LocalFileFragment instead of launching the picker.
        this.resetRequested = true;
        BaseSourceDialogListener baseSourceDialogListener = this.sourceListener;
        if (baseSourceDialogListener != null && baseSourceDialogListener.getSelectedElements() != null) {
            this.sourceListener.getSelectedElements().clear();
        }
        openSource(null, true, null, null);
    }

    public void clearHeaderViews() {
        ViewGroup viewGroup = this.headerLayout;
        if (viewGroup != null) {
            // Removes every child after the first three
            for (int i = viewGroup.getChildCount() - 1; i > 2; i--) {
                this.headerLayout.removeViewAt(i);
            }
        }
    }

    public final void updateSearchVisibility() {
        if (this.searchLayout != null && this.searchEditText != null) {
            BaseSourceDialogListener baseSourceDialogListener;
            // Search is shown only for Google Drive and only when the listener allows it.
            if (this.sourceType == SourceType.SourceTypeGoogleDrive && (baseSourceDialogListener = this.sourceListener) != null && baseSourceDialogListener.isSearchEnabled(this)) {
                this.searchLayout.setVisibility(View.VISIBLE);
            } else {
                this.searchLayout.setVisibility(View.GONE);
            }
            // Clearing the text fires the watcher from setupSearch, which calls onSearchCleared on
            // the current listener.
            this.searchEditText.setText("");
        }
    }

    public void animateDismiss() {
        // The dialog is dismissed only when the exit animation on O1 ends, so it stays visible
        // while the animation plays.
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.d);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                BaseSourceDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        this.rootView.findViewById(R.id.O1).startAnimation(loadAnimation);
    }

    public void bindViews() {
        // Must run before any code touches gridView, pathView, headerLayout or progressView;
        // onActivityCreated calls it first. Breadcrumb clicks are routed to onPathClicked.
        this.gridView = (GridView) this.contentView.findViewById(R.id.U1);
        this.sourceHeaderView = this.contentView.findViewById(R.id.V1);
        this.sourceIconView = (ImageView) this.contentView.findViewById(R.id.X1);
        IPath iPath = (IPath) this.contentView.findViewById(R.id.S1);
        this.pathView = iPath;
        iPath.setOnPathClickedListener(this);
        this.pathView.setSeparatorResourceId(R.layout.B3);
        this.headerLayout = (RelativeLayout) this.contentView.findViewById(R.id.T1);
        this.progressView = this.contentView.findViewById(R.id.W1);
    }

    /**
     * Hook that receives the new SourceFragment in onActivityCreated when the dialog does not open
     * directly; it does nothing here.
     */
    public void onSourceFragmentReady(SourceFragment sourceFragment) {
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; this one
     * defaults to CreateProject mode with the flag off.
     */
    public BaseSourceDialog() {
        this.atRoot = true;
        this.sourceOpened = false;
        this.openDirectly = false;
        this.sourceFragmentExtraFlag = false;
        this.resetRequested = false;
        this.sourceFragmentFlag = false;
        this.insertDialogMode = InsertDialogMode.CreateProject;
        registerLaunchers();
    }

    public final void setTitleFromResource(int titleResId) {
        String title;
        // getString needs an attached fragment, so when the dialog is not added the previous title
        // is kept.
        if (isAdded()) {
            title = getString(titleResId);
        } else {
            title = this.sourceTitle;
        }
        this.sourceTitle = title;
    }

    /**
     * Sets openDirectly so that onActivityCreated skips the source list and calls openSource with
     * this element and ResolveInfo; sourceOpened keeps its default of false.
     */
    public BaseSourceDialog(boolean sourceFragmentFlag, InsertDialogMode insertDialogMode, FileElement fileElement, ResolveInfo resolveInfo) {
        this.atRoot = true;
        this.resetRequested = false;
        this.sourceFragmentExtraFlag = false;
        this.sourceFragmentFlag = sourceFragmentFlag;
        this.insertDialogMode = insertDialogMode;
        this.initialElement = fileElement;
        this.initialResolveInfo = resolveInfo;
        this.openDirectly = true;
        registerLaunchers();
    }

    public final void setupSearch() {
        // If either search view is missing from rootView, no listeners are attached, and
        // updateSearchVisibility later does nothing.
        this.searchLayout = (TextInputLayout) this.rootView.findViewById(R.id.io);
        EditText editText = (EditText) this.rootView.findViewById(R.id.bo);
        this.searchEditText = editText;
        if (this.searchLayout != null && editText != null) {
            editText.setOnEditorActionListener(this::onSearchAction);
            this.searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();
                    // An emptied field, whether the user cleared it or updateSearchVisibility did,
                    // notifies the listener and hides the keyboard.
                    if (BaseSourceDialog.this.sourceListener != null && text.isEmpty()) {
                        BaseSourceDialog.this.sourceListener.onSearchCleared();
                        AndroidUtility.hideKeyboard(BaseSourceDialog.this.searchEditText);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
            // The keyboard is shown on focus gain and hidden on focus loss.
            this.searchEditText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    view.requestFocus();
                    AndroidUtility.showKeyboard(view);
                    return;
                }
                AndroidUtility.hideKeyboard(view);
            });
        }
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Any call marks the dialog as no longer at root. Once a view exists, the dialog also
        // becomes non-cancelable and the progress view is hidden; onLoadingStarted undoes both.
        this.atRoot = false;
        if (this.rootView != null) {
            setCancelable(false);
            this.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * A cloud source is active while the dialog is added and its browser is open.
     */
    @Override
    public boolean isActive() {
        return isAdded() && this.sourceOpened;
    }

    @Override
    public boolean isContentShown() {
        // True only while the source is active and the grid exists and is visible.
        return isActive() && this.gridView != null && this.gridView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean shouldNotify() {
        // Callbacks are wanted whenever the dialog is added and the grid is bound, even before a
        // source is opened.
        return isAdded() && this.gridView != null;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setProgressVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Uses the grid's empty view; nothing happens if the grid or its empty view is missing.
        View emptyView = this.gridView != null ? this.gridView.getEmptyView() : null;
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setInitialElement(FileElement fileElement) {
        this.initialElement = fileElement;
    }

    public void setInitialResolveInfo(ResolveInfo resolveInfo) {
        this.initialResolveInfo = resolveInfo;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void onElementsChanged(List list) {
        // Rebuilds the breadcrumb with the source title first and then one name per element. For
        // example, title T with elements a and b gives [T, a, b], which matches onPathClicked
        // mapping index i to element i - 1.
        List pathParts = new ArrayList<>();
        pathParts.add(this.sourceTitle);
        for (FileElement fileElement : (List<FileElement>) list) {
            pathParts.add(fileElement.getDataType().name);
        }
        this.pathView.setPath(pathParts);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // On a direct open, the R1 header is hidden and openSource runs with clearPath false; its
        // runnable dismisses the dialog when the network is missing or the parental gate is
        // cancelled. This path relies on setSourceType having been called, since openSource
        // switches on sourceType. Otherwise a new SourceFragment becomes the listener, and the
        // source header stays hidden until a source is picked.
        boolean openDirectly = this.openDirectly;
        View view = this.contentView;
        try {
            bindViews();
            if (openDirectly) {
                view.findViewById(R.id.R1).setVisibility(View.GONE);
                openSource(this.initialElement, false, this.initialResolveInfo, new Runnable() {
                    @Override
                    public void run() {
                        BaseSourceDialog.this.dismiss();
                    }
                });
            } else {
                view.findViewById(R.id.R1).setOnClickListener(this);
                SourceFragment sourceFragment = new SourceFragment(this, this.gridView, this, this.sourceFragmentFlag, false, this.sourceFragmentExtraFlag, this.insertDialogMode);
                this.sourceFragment = sourceFragment;
                this.sourceListener = sourceFragment;
                onSourceFragmentReady(sourceFragment);
                this.sourceHeaderView.setVisibility(View.GONE);
            }
            this.sourceIconView.setOnClickListener(this);
        } catch (NullPointerException unused) {
            logMissingId();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The source icon resets to the root of the current source, while the R1 header returns to
        // the source list.
        if (id == R.id.X1) {
            resetToRootSource();
        } else if (id == R.id.R1) {
            onLoadingStarted();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Arguments are read before super.onCreateView so that resourceFilter is set before any
        // source opens.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.resourceFilter = (EnumSet) BundleCompat.getSerializable(arguments, "ResourceFilter", Serializable.class);
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        Animation loadAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.c);
        if (!this.openDirectly) {
            this.rootView.findViewById(R.id.O1).startAnimation(loadAnimation);
        }
        // Scoped to the activity, so the same instance outlives this dialog and serves importUris.
        this.safImportViewModel = (ISafImportFilesViewModel) new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SafImportFilesViewModel.class);
        this.headerTitle = getString(R.string.cc);
        setupSearch();
        return onCreateView;
    }

    /**
     * Opens a source or a folder within it. When clearPath is true the path view is cleared first. The
     * previous listener is cancelled before anything else. Network sources show the no-connection
     * dialog when offline, and then run the runnable.
     */
    public void openSource(FileElement fileElement, boolean clearPath, ResolveInfo resolveInfo, final Runnable runnable) {
        if (clearPath) {
            this.pathView.clearPath();
        }
        clearHeaderViews();
        BaseSourceDialogListener baseSourceDialogListener = this.sourceListener;
        if (baseSourceDialogListener != null) {
            baseSourceDialogListener.onCancel();
        }
        // Stops here when detached, after the old listener has already been cancelled.
        if (getContext() == null) {
            return;
        }
        SourceType currentType = this.sourceType;
        // Only these three types need a network; local and other sources skip the check.
        boolean needsNetwork = currentType == SourceType.SourceTypeDropbox || currentType == SourceType.SourceTypeGoogleDrive || currentType == SourceType.SourceTypeYoutube;
        NetworkConnectionStatus networkConnectionStatus = NetworkConnectionStatus.INSTANCE;
        if (needsNetwork && !networkConnectionStatus.isConnectedToNetwork()) {
            FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
            this.progressView.setVisibility(View.GONE);
            setCancelable(true);
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // The history is updated only after the network check passes.
        addToHistory(fileElement, clearPath);
        switch (this.sourceType) {
            // For internal storage, a directory element opens a new LocalFileFragment, while a
            // non-directory element leaves the current listener in place. A reset opens the root,
            // and a null element without a reset launches the picker instead of a browser.
            case SourceTypeLocalInternal:
                if (fileElement != null) {
                    File file = new File(fileElement.getPath());
                    if (file.isDirectory()) {
                        this.sourceListener = new LocalFileFragment(this, fileElement.getPath(), this.gridView, false, this.insertDialogMode, true);
                    }
                } else if (this.resetRequested) {
                    this.resetRequested = false;
                    this.sourceListener = new LocalFileFragment(this, null, this.gridView, false, this.insertDialogMode, true);
                } else {
                    launchSafImport();
                }
                break;
            case SourceTypeLocalExternal:
                // External storage shows the browser first; a null element without a reset uses
                // the fragment's own default start.
                showSourceBrowser();
                setTitleFromResource(R.string.U6);
                this.sourceIconView.setImageResource(R.drawable.k0);
                if (fileElement != null) {
                    File file2 = new File(fileElement.getPath());
                    if (file2.isDirectory()) {
                        this.sourceListener = new LocalFileFragment(this, fileElement.getPath(), this.gridView, true, this.insertDialogMode, true);
                    }
                } else if (this.resetRequested) {
                    this.resetRequested = false;
                    this.sourceListener = new LocalFileFragment(this, null, this.gridView, true, this.insertDialogMode, true);
                } else {
                    this.sourceListener = new LocalFileFragment(this, this.gridView, true, this.insertDialogMode);
                }
                break;
            case SourceTypeGoogleDrive:
                // Remote and other sources open only when ParentalGatePuzzleDialog reports
                // onSolved, and cancelling runs the runnable.
                ParentalGatePuzzleDialog.showIfNeeded(getParentFragmentManager(), new ParentalGatePuzzleDialog.OnPuzzleSolvedListener() {
                    @Override
                    public void onCanceled() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onSolved() {
                        BaseSourceDialog.this.showGoogleDriveFragment(fileElement);
                    }
                });
                break;
            case SourceTypeDropbox:
                ParentalGatePuzzleDialog.showIfNeeded(getParentFragmentManager(), new ParentalGatePuzzleDialog.OnPuzzleSolvedListener() {
                    @Override
                    public void onCanceled() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onSolved() {
                        BaseSourceDialog.showDropboxFor(BaseSourceDialog.this, fileElement);
                    }
                });
                break;
            case SourceTypeYoutube:
                ParentalGatePuzzleDialog.showIfNeeded(getParentFragmentManager(), new ParentalGatePuzzleDialog.OnPuzzleSolvedListener() {
                    @Override
                    public void onCanceled() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onSolved() {
                        // YouTube is set up inline: the progress and grid are shown, the source is
                        // marked opened, and setConfirmEnabled is called before the subclass shows
                        // the source.
                        BaseSourceDialog.this.progressView.setVisibility(View.VISIBLE);
                        BaseSourceDialog.this.gridView.setVisibility(View.VISIBLE);
                        BaseSourceDialog.this.sourceOpened = true;
                        BaseSourceDialog.this.setConfirmEnabled(false);
                        BaseSourceDialog.this.showYoutubeSource();
                    }
                });
                break;
            case SourceTypeOther:
                ParentalGatePuzzleDialog.showIfNeeded(getParentFragmentManager(), new ParentalGatePuzzleDialog.OnPuzzleSolvedListener() {
                    @Override
                    public void onCanceled() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onSolved() {
                        BaseSourceDialog.this.openOtherSource(resolveInfo);
                    }
                });
                break;
            default:
                break;
        }
        // Applies the filter to whichever listener is current at this point.
        BaseSourceDialogListener baseSourceDialogListener2 = this.sourceListener;
        if (baseSourceDialogListener2 != null) {
            baseSourceDialogListener2.applyResourceFilter(this.resourceFilter);
        }
        updateSearchVisibility();
    }

    public void showGoogleDriveFragment(FileElement fileElement) {
        // Uses the same three starting points as showDropboxFragment; a folder also passes its
        // getId2 value, and isResumed() goes to every constructor.
        showSourceBrowser();
        setTitleFromResource(R.string.U1);
        this.sourceIconView.setImageResource(R.drawable.m0);
        if (fileElement != null && fileElement.getDataType().resourceType == ResourceType.Folder) {
            this.sourceListener = new GoogleDriveFragment(this, fileElement.getPath(), this.gridView, fileElement.getId2(), this.insertDialogMode, isResumed());
        } else if (this.resetRequested) {
            this.resetRequested = false;
            this.sourceListener = new GoogleDriveFragment(this, null, this.gridView, null, this.insertDialogMode, isResumed());
        } else {
            this.sourceListener = new GoogleDriveFragment(this, this.gridView, this.insertDialogMode, isResumed());
        }
    }

    public abstract void showYoutubeSource();

    public void observeSources() {
        // Observed with the view lifecycle owner, so events stop arriving once the view is
        // destroyed.
        new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SourcesViewModel.class).getFinishedEvent().observe(getViewLifecycleOwner(), finished -> onSourcesFinished(finished));
    }

    @Override
    public void onSourceSelected(SourceType sourceType, ResolveInfo resolveInfo) {
        // Called from the source list; the null element opens the source at its start and adds
        // nothing to the history.
        this.sourceType = sourceType;
        openSource(null, false, resolveInfo, null);
    }

    public void onImportResult(List list) {
        // An empty result returns to the source list, and any non-empty list is imported.
        if (list.size() > 0) {
            importUris(list);
            return;
        }
        onLoadingStarted();
    }
}
