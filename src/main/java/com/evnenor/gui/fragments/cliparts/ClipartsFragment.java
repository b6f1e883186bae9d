/*
 * Runs the clipart insertion panel: a ViewPager of clipart pages and a horizontal strip of
 * category thumbnails, where pager page 0 is the custom page and page p shows category p - 1.
 * insertAgent loads category data when refresh is called with this fragment, and the results
 * arrive in onLoaded or onEmpty. A pick travels from onPageChanged to insertSelectedClipart, which
 * downloads a user clipart, imports a local clipboard file or loads an image, and every path ends
 * in importClipartFile. A connectivity receiver is registered in onResume and removed in onPause,
 * and the last page is kept in ApplicationPreferences.
 */
package com.evnenor.gui.fragments.cliparts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.evnenor.R;
import com.evnenor.gui.adapters.cliparts.ClipartsCategoryFragmentAdapter;
import com.evnenor.gui.adapters.cliparts.ClipartsCategoryThumbnailsAdapter;
import com.evnenor.gui.adapters.cliparts.CustomClipartsThumbnailsAdapter;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.fragments.InsertObjectFragment;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.AcpUserClipart;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.utility.imagecaching.FileResult;
import com.evnenor.utility.imagecaching.ImageBitmapResult;
import com.evnenor.utility.imagecaching.ImageCachingUtility;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.insertobjects.viewmodel.IImportObjectsViewModel;
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import com.weltaren.whiteboard.sdk.api.importer.FileToImport;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.settings.ISettings;
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType;
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClipartsFragment extends InsertObjectFragment implements IClipartsRefreshListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, IClipartPageParent, IClipartsSelectionHolder
{
    /**
     * These are fetched from the application's Hilt entry point when the fragment object is
     * constructed, not injected into fields.
     */
    public final IWhiteboardSdk whiteboardSdk = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getWhiteboardSdk();
    public final IProjectMetadata projectMetadata = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getProjectMetadata();
    public final ICacheStoreManager cacheStoreManager = EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint.class).getCacheStoreManager();

    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public ClipartsCategoryFragmentAdapter pagerAdapter;
    public ClipartsCategoryThumbnailsAdapter thumbnailsAdapter;
    public CircularProgressIndicator progressIndicator;
    public ClipartInsertPuppetAgent insertAgent;
    public final UserErrorService errorService = new UserErrorService();
    public BroadcastReceiver connectivityReceiver;
    /**
     * Starts true, so a broadcast while still online changes nothing; only a real change toggles
     * offline mode.
     */
    public Boolean connectedState = true;

    public IImportObjectsViewModel importViewModel;
    public MyClipartsViewModel myClipartsViewModel;

    /**
     * Passes a target size of a third of the project size with the DecreaseToProjectSize fit type;
     * a 1920 by 1080 project gives 640 by 360.
     */
    public void importClipartFile(final String path)
    {
        Size projectSize = projectMetadata.getStore().getValue().getSize();
        Size scaledSize = new Size(projectSize.getWidth() / 3.0, projectSize.getHeight() / 3.0);

        FileToImport fileToImport = new FileToImport(
                IFile.Companion.from(path),
                false,
                ImportFitType.DecreaseToProjectSize,
                null,
                null,
                scaledSize,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                new ArrayList<>(),
                null,
                null,
                null
        );
        importViewModel.finishInsertFiles(Collections.singletonList(fileToImport));
    }

    /**
     * Only creates the receiver; onResume registers it right after. On a change it sets the
     * agent's offline flag and reloads with this fragment as listener.
     */
    public final void registerConnectivityReceiver()
    {
        if (connectivityReceiver == null)
        {
            connectivityReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    boolean connected = NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
                    if (connectedState != connected)
                    {
                        connectedState = connected;
                        insertAgent.setOffline(!connectedState);
                        insertAgent.refresh(ClipartsFragment.this);
                    }
                }
            };
        }
    }

    /**
     * Finds the file by the clipboard name at index, so it must run while that name is still in
     * the agent's list.
     */
    public final void deleteClipartFile(final int index)
    {
        final String cliparts_path = cacheStoreManager.getPersistentFilePath("Cliparts");
        final String clipartFileName = insertAgent.getClipboardFileNames().get(index);
        final File clipartFile = new File(cliparts_path + File.separator + clipartFileName);
        clipartFile.delete();
    }

    /**
     * Category -1 stands for the custom page, as insertSelectedClipart and removeClipart treat it.
     */
    public static class SelectedClipartData
    {
        public int categoryIndex;
        public int clipartIndex;

        public SelectedClipartData(int categoryIndex, int clipartIndex)
        {
            this.categoryIndex = categoryIndex;
            this.clipartIndex = clipartIndex;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj instanceof SelectedClipartData)
            {
                SelectedClipartData data = (SelectedClipartData) obj;
                return data.categoryIndex == categoryIndex && data.clipartIndex == clipartIndex;
            }

            return false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * Skipped when detached. The error type depends on connectivity at the time of the call, and
     * reportError then picks the dialog.
     */
    public final void showClipartError()
    {
        if (isAdded())
        {
            KnownError type;
            if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
            {
                type = KnownError.ClipartConnectionError;
            } else
            {
                type = KnownError.ClipartUnexpectedError;
            }

            ErrorData error = new ErrorData(type);
            reportError(error);
        }
    }

    /**
     * The file is named by the clipart id. Hiding the panel shows the spinner; the downloaded path
     * comes back through the file path observer, which imports it and shows the panel.
     */
    public final void downloadUserClipart(final AcpUserClipart clipart)
    {
        String destinationPath = cacheStoreManager.getTemporaryFilePath("Cliparts") + "/acp_clipart_" + clipart.getId() + ".ee-custom-clipboard-type";
        File destinationFile = new File(destinationPath);
        setPanelVisibility(View.INVISIBLE);
        myClipartsViewModel.downloadAndInsertAcpClipart(clipart, destinationFile);
    }

    /**
     * Uses the same position in the agent's PNG and clipboard name lists to build both persistent
     * paths for the sync.
     */
    @Override
    public void onClipartSelected(int position)
    {
        String cliparts_path = cacheStoreManager.getPersistentFilePath("Cliparts");
        String pngFileName = insertAgent.getPngFileNames().get(position);
        String pngClipboard = insertAgent.getClipboardFileNames().get(position);
        File pngFile = new File(cliparts_path + File.separator + pngFileName);
        File pngClipboardFile = new File(cliparts_path + File.separator + pngClipboard);


        myClipartsViewModel.syncLocalClipart(pngFile, pngClipboardFile, position);
    }


    /**
     * onEmpty calls this as a second try after a load outside offline mode came back empty.
     */
    public final void startLoading()
    {
        insertAgent.setOffline(true);
        getView().findViewById(R.id.a3).setVisibility(View.VISIBLE);
        insertAgent.refresh(this);
    }

    @Override
    public void onPageSelected(int index)
    {
        if (index == 0)
        {
            pagerAdapter.refreshCustomPage();
        }

        thumbnailsAdapter.selectIndex(index);

        savePageIndex();
    }

    /**
     * Returns null unless the current page is a custom page whose adapter is the custom thumbnails
     * adapter.
     */
    public final CustomClipartsThumbnailsAdapter getCustomThumbnailsAdapter()
    {
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() instanceof CustomClipartsPageFragment)
        {
            ClipartsCategoryPageFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment.getThumbnailsAdapter() instanceof CustomClipartsThumbnailsAdapter)
            {
                return (CustomClipartsThumbnailsAdapter) fragment.getThumbnailsAdapter();
            }
        }
        return null;
    }

    public int getPageCount()
    {
        return pagerAdapter.getCount();
    }

    @Override
    public void deleteClipart(AcpUserClipart imagePath)
    {
        myClipartsViewModel.deleteAcpClipart(imagePath);
    }

    /**
     * updatePanelHeight subtracts this width from the available height.
     */
    public final int getPanelWidth()
    {
        ISettings.State settings = whiteboardSdk.getSettings().getStore().getValue();
        if (settings.getUserWorkspace() == UserWorkspace.Simple)
        {
            return getResources().getDimensionPixelSize(R.dimen.y1);
        }
        return getResources().getDimensionPixelSize(R.dimen.D1);
    }

    /**
     * A bitmap has to be written to a file first, on a background thread; a file result is
     * imported at once. Other result types are ignored.
     */
    public final void handleImageResult(ImageCachingUtility.ICacheResult result)
    {
        if (result instanceof ImageBitmapResult)
        {
            ImageBitmapResult imageBitmapResult = (ImageBitmapResult) result;
            Bitmap bitmap = imageBitmapResult.getBitmap();
            saveBitmapInBackground(bitmap);
            return;
        }

        if (result instanceof FileResult)
        {
            FileResult fileResult = (FileResult) result;
            importClipartFile(fileResult.getFile().getPath());
        }
    }

    public void showPanel()
    {
        setPanelVisibility(View.VISIBLE);
    }

    public final void hideEmptyView()
    {
        getView().findViewById(R.id.we).setVisibility(View.GONE);
    }

    /**
     * The PNG name goes first, deleteClipartFile still finds the clipboard name at the same index,
     * and only then is that name removed.
     */
    @Override
    public void removeClipart(int category, int index)
    {
        //only remove if custom category
        if (category == -1)
        {
            insertAgent.getPngFileNames().remove(index);
            deleteClipartFile(index);
            insertAgent.getClipboardFileNames().remove(index);
        }
    }

    /**
     * This fragment is both page parent and selection holder, so page callbacks come back here.
     */
    public final void setupPagerAdapter()
    {
        pagerAdapter = new ClipartsCategoryFragmentAdapter(getChildFragmentManager(), insertAgent);
        pagerAdapter.setPageParent(this);
        pagerAdapter.setSelectionHolder(this);
        pagerAdapter.setCustomItems(insertAgent.getPngFileNames());
        viewPager.setAdapter(pagerAdapter);
    }

    public void setupViews(View view)
    {
        viewPager = view.findViewById(R.id.d4);
        viewPager.addOnPageChangeListener(this);

        progressIndicator = view.findViewById(R.id.ve);

        setupPagerAdapter();

        thumbnailsAdapter = new ClipartsCategoryThumbnailsAdapter(insertAgent);
        thumbnailsAdapter.attachFragment(this);

        recyclerView = view.findViewById(R.id.w3);

        recyclerView.setAdapter(thumbnailsAdapter);

        // Needs the layout to give the RecyclerView a LinearLayoutManager, or the cast fails.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Hidden until onLoaded shows it.
        recyclerView.setVisibility(View.INVISIBLE);

        // With data already present, online restores the saved page and offline opens page 0.
        if (insertAgent.getHasCliparts())
        {
            if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
            {
                restorePageIndex();
            } else
            {
                scrollToPage(0);
            }
        }

        view.findViewById(R.id.tc).setVisibility(View.INVISIBLE);

        View doneButton = view.findViewById(R.id.D1);
        doneButton.setOnClickListener(this);

        TooltipCompat.setTooltip(doneButton, getString(R.string.l8));
    }

    public boolean hasNoClipart()
    {
        return insertAgent.isOffline();
    }

    public final void importClipart(String path)
    {
        importClipartFile(path);
    }

    /**
     * Runs on the thread from saveBitmapInBackground; the file is named by the current
     * milliseconds, and the import is posted back to the main thread.
     */
    public final void saveBitmapClipart(Bitmap bitmap)
    {
        String tempPath = cacheStoreManager.getTemporaryFilePath("Cliparts") + "/clipart_" + System.currentTimeMillis() + ".png";

        BitmapUtility.saveToFile(bitmap, tempPath);
        new Handler(Looper.getMainLooper()).post(() -> importClipart(tempPath));
    }

    /**
     * Does nothing once onDetach has cleared pagerAdapter.
     */
    public final void updateCategoryList(List<AcpUserClipart> cliparts)
    {
        if (pagerAdapter != null)
        {
            pagerAdapter.setCustomCliparts(cliparts);
        }
    }

    public final void showErrorData(ErrorData errorData)
    {
        setPanelVisibility(View.VISIBLE);
        reportError(errorData);
    }

    public final void onClipartImported(String filePath)
    {
        importClipartFile(filePath);
        showPanel();
    }

    /**
     * intValue selects List.remove(int), which removes by index; passing the Integer would call
     * remove(Object) and search for an equal element.
     */
    public final void onClipartRemoved(Integer clipartIndex)
    {
        insertAgent.getPngFileNames().remove(clipartIndex.intValue());
        insertAgent.getClipboardFileNames().remove(clipartIndex.intValue());
        pagerAdapter.setCustomItems(insertAgent.getPngFileNames());
    }

    public final void closePanel()
    {
        getDialogController().dismiss();
    }

    /**
     * Bound to the view lifecycle, so the observers stop with the view.
     */
    public final void observeViewModels()
    {
        myClipartsViewModel.getCliparts().observe(getViewLifecycleOwner(), this::updateCategoryList);
        myClipartsViewModel.getError().observe(getViewLifecycleOwner(), this::showErrorData);
        myClipartsViewModel.getFilePath().observe(getViewLifecycleOwner(), this::onClipartImported);
        myClipartsViewModel.getClipartIndex().observe(getViewLifecycleOwner(), this::onClipartRemoved);
    }

    /**
     * closePanel is posted, so the dismiss runs after the current call returns.
     */
    public final void showNoClipartsAvailable()
    {
        ErrorData clipartErrorData = new ErrorData(KnownError.NoClipartAvailable);
        reportError(clipartErrorData);
        new Handler(Looper.getMainLooper()).post(this::closePanel);
    }

    /**
     * An empty result outside offline mode retries in offline mode; an empty result while already
     * offline refreshes the pager, reports that no cliparts exist and closes the panel.
     */
    @Override
    public void onEmpty()
    {
        if(!isAdded())
        {
            return;
        }

        if (!hasNoClipart())
        {
            startLoading();
        } else
        {
            pagerAdapter.notifyDataSetChanged();
            showNoClipartsAvailable();
        }
    }

    /**
     * Custom entries the adapter marks as user cliparts are downloaded, other custom entries are
     * imported from their clipboard file, and category cliparts are loaded by the agent. A load
     * failure shows the panel again and reports an error.
     */
    public void insertSelectedClipart(SelectedClipartData data)
    {
        int categoryIndex = data.categoryIndex;

        if (categoryIndex == -1)
        {
            CustomClipartsThumbnailsAdapter adapter = getCustomThumbnailsAdapter();
            if (adapter != null && adapter.isCustomPosition(data.clipartIndex))
            {
                downloadUserClipart(adapter.getClipart(data.clipartIndex));
                return;
            }
            importClipart(insertAgent.getClipboardFilePath(data.clipartIndex));
            showPanel();
            return;
        }

        insertAgent.loadClipartImage(categoryIndex, data.clipartIndex, true, new ImageCachingUtility.ImageArrivalListener()
        {
            @Override
            public void onImageArrived(ImageCachingUtility.ICacheResult cacheResult)
            {
                handleImageResult(cacheResult);
                showPanel();
            }

            @Override
            public void onLoadStarted()
            {
            }

            @Override
            public void onLoadFailed(boolean b)
            {
                setPanelVisibility(View.VISIBLE);
                showClipartError();
            }
        });
    }

    /**
     * Ignored when detached. Refreshes both adapters, reveals the strip, binds the current
     * category page and then restores the saved page.
     */
    @Override
    public void onLoaded()
    {
        if(!isAdded())
        {
            return;
        }

        pagerAdapter.notifyDataSetChanged();
        thumbnailsAdapter.notifyDataSetChanged();

        hideEmptyView();

        recyclerView.setVisibility(View.VISIBLE);
        updateCurrentPage();
        restorePageIndex();
    }



    /**
     * When offline nothing is requested; a connectivity change later triggers the reload.
     */
    public final void requestClipartsIfOnline()
    {
        if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
        {
            insertAgent.refresh(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

     /**
      * Only the done button is registered, and it saves the page before dismissing.
      */
     @Override
     public void onClick(View view)
     {
        savePageIndex();
        getDialogController().dismiss();
     }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The content size can change with the configuration, so the height is computed again.
        this.updatePanelHeight(null);
        super.onConfigurationChanged(newConfig);
    }

    public final void savePageIndex()
    {
        int currentQuickPage = viewPager.getCurrentItem();

        // save last used page index
        ApplicationPreferences.getInstance().setLastClipPage(currentQuickPage);
    }

    /**
     * The spinner always takes the other state: showing the pager hides it, and INVISIBLE or GONE
     * shows it.
     */
    public final void setPanelVisibility(int visibility)
    {
        if (viewPager != null)
        {
            viewPager.setVisibility(visibility);
        }
        if (progressIndicator != null)
        {
            progressIndicator.setVisibility((visibility == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Height is the smaller of the default and what is left of the content height. Example: 1000
     * px content, 200 px panel width, 2 * 16 px padding and 48 px give 720; a 600 px default then
     * wins.
     */
    public final void updatePanelHeight(View view)
    {
        if(view == null)
        {
            view = getView();
        }

        int maxPanelHeight = (int) ScreenUtility.getContentSize(requireActivity()).getHeight();
        int panelWidth = getPanelWidth();
        int viewPadding = getResources().getDimensionPixelSize(R.dimen.H1) * 2;

        maxPanelHeight -= panelWidth;
        maxPanelHeight -= viewPadding;
        maxPanelHeight -= (getResources().getDimensionPixelSize(R.dimen.C));

        int defaultPanelHeight = getResources().getDimensionPixelSize(R.dimen.p);

        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        if (maxPanelHeight < defaultPanelHeight)
        {
            viewLayoutParams.height = maxPanelHeight;
        } else
        {
            viewLayoutParams.height = defaultPanelHeight;
        }
        view.setLayoutParams(viewLayoutParams);
    }

    /**
     * Every error is logged. Connection and no-clipart errors open the no-internet dialog in the
     * parent fragment manager, all others an error dialog in the activity's.
     */
    public final void reportError(ErrorData errorData)
    {
        errorService.reportError(errorData);
        KnownError type = errorData.getKnownError();
        if((KnownError.ClipartConnectionError.equals(type)) || KnownError.NoClipartAvailable.equals(type))
        {
            FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
        }
        else
        {
            DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
        }
    }

    @Override
    public void onPageChanged(int position)
    {
        // Subtracting 1 turns the pager index into a category index, so page 0 becomes -1, the
        // custom category.
        ClipartsFragment.SelectedClipartData selectedClipartData = new ClipartsFragment.SelectedClipartData(pagerAdapter.getCurrentPosition() - 1, position);
        setPanelVisibility(View.INVISIBLE);
        insertSelectedClipart(selectedClipartData);
    }

    /**
     * Keeps pager and strip on the same index.
     */
    public void scrollToPage(int index)
    {
        viewPager.setCurrentItem(index, true);
        recyclerView.scrollToPosition(index);
    }

    /**
     * A negative stored value becomes page 1 when there are no custom cliparts, else page 0. The
     * strip is scrolled two positions before the page: page 5 scrolls it to 3.
     */
    public final void restorePageIndex()
    {
        int lastUsedPage = ApplicationPreferences.getInstance().getLastClipPage();

        if(lastUsedPage < 0)
        {
            lastUsedPage = insertAgent.getPngFileNames().isEmpty() ? 1 : 0;
        }

        // set latest used insert clip index
        viewPager.setCurrentItem(lastUsedPage);

        if(lastUsedPage > 0)
        {
            recyclerView.scrollToPosition(lastUsedPage - 2);
        }
    }

    /**
     * Page 3 binds category 2 and its title; page 0, the custom page, is left alone.
     */
    public final void updateCurrentPage()
    {
        int currentPage = viewPager.getCurrentItem();

        // skip the custom cliparts page
        if (currentPage != 0)
        {
            int clipsIndex = currentPage - 1;
            ClipartsCategoryPageFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null)
            {
                fragment.bindClipartList(insertAgent.getCliparts(clipsIndex), clipsIndex);
                fragment.setTitle(insertAgent.getCategoryIcon(clipsIndex));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The agent and view models must exist before setupViews reads them; the view models are
        // scoped to the activity, so they are shared with its other fragments.
        View root = inflater.inflate(R.layout.z, container,false);

        insertAgent = new ClipartInsertPuppetAgent();
        insertAgent.setOfflineCache(getResources().getString(R.string.mc), "");

        importViewModel =
                new ViewModelProvider(requireActivity()).get(ImportObjectsViewModel.class);

        myClipartsViewModel =
                new ViewModelProvider(requireActivity()).get(MyClipartsViewModel.class);

        setupViews(root);
        updatePanelHeight(root);

        return root;
    }

    /**
     * The first request is posted to run after this method returns. User cliparts are observed and
     * loaded only when DeviceContext.isAp9() is false and a user is logged in.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        view.post(this::requestClipartsIfOnline);

        if (!DeviceContext.isAp9() && DiscoverUserManager.isLogged())
        {
            observeViewModels();
            myClipartsViewModel.loadAcpCliparts();
        }
    }

    public void saveBitmapInBackground(Bitmap bitmap)
    {
        Thread saveBitmapThread = new Thread(() -> saveBitmapClipart(bitmap));

        saveBitmapThread.start();
    }

    /**
     * Drops the listeners, adapters, layout manager and cached view holders so the views give up
     * their references.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();

        if (viewPager != null)
        {
            viewPager.removeOnPageChangeListener(this);
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if(pagerAdapter != null)
        {
            pagerAdapter.clearListeners();
            pagerAdapter = null;
        }

        if(thumbnailsAdapter != null)
        {
            thumbnailsAdapter.detachFragment();
            thumbnailsAdapter = null;
        }

        if(recyclerView != null)
        {
            recyclerView.setLayoutManager(null);
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }

    }

    /**
     * The receiver is also forgotten, so onResume builds a new one.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        requireActivity().unregisterReceiver(connectivityReceiver);
        connectivityReceiver = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        registerConnectivityReceiver();
        requireActivity().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
