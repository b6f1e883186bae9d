/*
 * Builds the home page of the home screen: a group of action buttons, a horizontal list of recent
 * projects, and two lists filled from a cached remote config. View models are fetched through
 * ViewModelProvider scoped to the activity, so their state is shared with other fragments of that
 * activity, and their LiveData is observed with the view lifecycle owner. Remote config and the
 * what's-new check run on plain background threads and hop back with runOnUiThread, so callbacks
 * that touch views first check binding, isAdded or the activity. Layout listeners resize and shift
 * closeImage and switch the button group between a one-row and a two-row arrangement as the width
 * changes.
 */
package com.evnenor.gui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowId;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.deeplinking.DeepLinkCodeObject;
import com.evnenor.deeplinking.ExternalCodeType;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.HomeScreenHomePageLayoutBinding;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.RecentProjectsViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.activities.OnProjectOpenIntentListener;
import com.evnenor.gui.adapters.localprojects.IFolderNavigationAdapter;
import com.evnenor.gui.adapters.localprojects.ProjectsThumbnailsAdapter;
import com.evnenor.gui.adapters.localprojects.ThumbnailClickListener;
import com.evnenor.gui.adapters.localprojects.viewHolder.ThumbnailDisplayMode;
import com.evnenor.gui.adapters.localprojects.viewHolder.ViewHolder;
import com.evnenor.gui.dialogs.ContextMenuDialog;
import com.evnenor.gui.dialogs.HomePageJoinDialog;
import com.evnenor.gui.dialogs.HomePageShareDialog;
import com.evnenor.gui.dialogs.ListCustomDialog;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.gui.views.SpacingItemDecoration;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;
import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.remoteconfig.RemoteConfigAdapter;
import com.evnenor.remoteconfig.RemoteConfigEntry;
import com.evnenor.remoteconfig.RemoteConfigType;
import com.evnenor.remoteconfig.RemoteConfigViewModel;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpGeneralSettings;
import com.evnenor.templates.views.ChooseProjectTemplateDialog;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.whatsnew.WhatsNewDialog;
import com.evnenor.whatsnew.WhatsNewViewModel;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.gui.dialogs.DialogFactory;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.util.Collection;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HomePageFragment extends HomeScreenPageFragment
{
	/**
	 * Set in onCreateView and cleared in onDestroyView, so every listener that can fire after the
	 * view is gone checks it for null first.
	 */
	private HomeScreenHomePageLayoutBinding binding;
	/**
	 * Must be set through setProjectOpenListener before a thumbnail holder is clicked, since the
	 * click handler calls it without a null check.
	 */
	private OnProjectOpenIntentListener projectOpenListener;
	private WhatsNewViewModel whatsNewViewModel;
	private RemoteConfigViewModel remoteConfigViewModel;
	private FreemiumLimitsViewModel freemiumLimitsViewModel;

	/**
	 * Pixel sizes read once in onCreateView; itemWidth and itemSpacing feed the width test in
	 * updateCompactState, topPadding feeds updateLayoutSizes.
	 */
	private int itemWidth;
	private int itemSpacing;
	private int topPadding;
	/**
	 * Null means no banner flag has been applied to the current view yet; updateConstraints only
	 * forces the visibility when a value is known.
	 */
	private Boolean bannerVisible;
	/**
	 * Tracks which constraint arrangement is currently applied, so updateConstraints runs only
	 * when the state actually flips.
	 */
	private boolean isCompact = false;

	/**
	 * Resolved once per fragment instance through the Hilt entry point; the same file is handed to
	 * both the remote config and the what's-new downloads.
	 */
	private final File whatsNewFile = EntryPointAccessors.fromApplication(
		ExplainApplication.instance, InjectionEntryPoint.class)
		.getCacheStoreManager()
		.getTemporaryFile("WhatsNew", true);

	private List<RemoteConfigEntry> learnWithExpertsEntries;
	private List<RemoteConfigEntry> useCaseEntries;

	@Nullable
	@Override
	public View onCreateView(
		@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState
	)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without attaching; the fragment framework attaches the returned root itself.
		binding = HomeScreenHomePageLayoutBinding.inflate(inflater, container, false);

		itemWidth = getResources().getDimensionPixelSize(R.dimen.D0);
		itemSpacing = getResources().getDimensionPixelSize(R.dimen.E0);
		topPadding = getResources().getDimensionPixelSize(R.dimen.e0);

		TooltipCompat.setTooltip(binding.tintedImage, getString(R.string.k2));
		// Touches on separatorBottom are forwarded to tintedImage and always consumed; the null
		// check covers events that arrive after onDestroyView cleared the binding.
		binding.separatorBottom.setOnTouchListener((v, event) -> {
			if (null != binding)
				binding.tintedImage.dispatchTouchEvent(event);
			return true;
		});

		setupClickListeners();
		setupProjectsThumbnails();

		// Each layout pass of the root recomputes the closeImage size and offset, since they
		// depend on the current view width.
		binding.getRoot().addOnLayoutChangeListener(this::onRootLayoutChanged);
		setupScrollListeners();

		((View) binding.mainButtons.getRoot().getParent())
			.addOnLayoutChangeListener(this::onParentLayoutChanged);

		freemiumLimitsViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
			.get(FreemiumLimitsViewModel.class);
		// Each change of the collaboration flag is passed to onBannerFlagChanged, which shows or
		// hides view mb in the button group.
		getViewModel().getCollaborationEnabledLiveData().observe(
			getViewLifecycleOwner(),
			this::onBannerFlagChanged
		);

		// The insets listener is only installed when DeviceContext.isNotPlayStoreTablet() returns
		// false; otherwise cutout margins are never adjusted here.
		if (!DeviceContext.isNotPlayStoreTablet())
			ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyWindowInsets);

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Must run before setupRemoteRecyclers, because that starts loadRemoteConfigAsync, whose
		// background work reads the remoteConfigViewModel field set here.
		initRemoteConfig();
		setupRemoteRecyclers();
		// Likewise initWhatsNew must precede loadWhatsNewAsync, since checkWhatsNewState reads the
		// whatsNewViewModel field.
		initWhatsNew();
		loadWhatsNewAsync();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		binding = null;
		// The next view starts from its layout defaults, so the banner flag must be applied again.
		bannerVisible = null;
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		// Reloads recent projects each time the page is shown again, so changes made on other
		// pages appear.
		if (!hidden)
			provideRecentProjectsViewModel().loadIfLogged(true);
	}

	private void setupClickListeners()
	{
		binding.tintedImage.setOnClickListener(this::onContextMenuClick);
		binding.actionButton.setOnClickListener(this::onLibraryClick);
		binding.mainButtons.firstBtnRow.setOnClickListener(this::onTemplateClick);
		binding.mainButtons.secondBtnRow.setOnClickListener(this::onCreateClick);
		binding.mainButtons.btnFourthRow.setOnClickListener(this::onJoinClick);
		binding.mainButtons.fifthBtnRow.setOnClickListener(this::onShareClick);
	}

	/**
	 * Looks up the activity-scoped instance; repeated calls return the same view model as long as
	 * the activity lives.
	 */
	private RecentProjectsViewModel provideRecentProjectsViewModel()
	{
		return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
			.get(RecentProjectsViewModel.class);
	}

	private HomeScreenViewModel getViewModel()
	{
		return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
			.get(HomeScreenViewModel.class);
	}

	private void setupScrollListeners()
	{
		ScrollView scrollView = binding.scrollView;
		OverScrollDecoratorHelper.setUpOverScroll(scrollView)
			.setOverScrollUpdateListener((decor, state, offset) -> onOverScroll(scrollView, decor, state, offset));

		scrollView.getViewTreeObserver().addOnScrollChangedListener(
			() -> onScrollUpdate(scrollView));

		scrollView.addOnLayoutChangeListener(
			(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
				-> onScrollLayoutChanged(
				scrollView,
				v,
				left,
				top,
				right,
				bottom,
				oldLeft,
				oldTop,
				oldRight,
				oldBottom
			));
	}

	private void onRootLayoutChanged(
		View v,
		int left,
		int top,
		int right,
		int bottom,
		int oldLeft,
		int oldTop,
		int oldRight,
		int oldBottom
	)
	{
		updateLayoutSizes();
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		// Dimensions are read again because the resources can resolve differently for the new
		// configuration; layout params are only reset when a margin really changed, avoiding a
		// needless relayout.
		int newTopMargin = this.getResources().getDimensionPixelSize(R.dimen.f0);
		int newBottomMargin = this.getResources().getDimensionPixelSize(R.dimen.d0);

		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.mainButtons
			.getRoot()
			.getLayoutParams();

		if (lp.topMargin != newTopMargin || lp.bottomMargin != newBottomMargin)
		{
			lp.topMargin = newTopMargin;
			lp.bottomMargin = newBottomMargin;
			binding.mainButtons.getRoot().setLayoutParams(lp);
		}

		updateLayoutSizes();
		super.onConfigurationChanged(newConfig);
	}

	private void updateLayoutSizes()
	{
		// Relies on getView() being non-null; it is called from the root layout listener and from
		// onConfigurationChanged.
		int displayWidth = getView().getWidth();
		// 500 dp converted to pixels; with density 2.0 the threshold is 1000 px, so a 900 px wide
		// view is compact.
		float widthMin = 500 * getResources().getDisplayMetrics().density;

		boolean isCompact = displayWidth < widthMin;

		int tabletTintedImageWidth = -1;
		int mobileTintedImageWidth = Math.round(displayWidth * 3.0f);

		// Height is derived from the width with a 77:26 ratio
		int imgHeight = isCompact
			? Math.round(mobileTintedImageWidth / 77 * 26)
			: displayWidth / 77 * 26;

		// In non-compact mode the width is -1, the MATCH_PARENT value of layout params.
		int imgWidth = isCompact ? mobileTintedImageWidth : tabletTintedImageWidth;

		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.closeImage
			.getLayoutParams();

		// Params are only reassigned on a change, since this runs on every layout pass and
		// setLayoutParams requests another layout.
		if (lp.height != imgHeight || lp.width != imgWidth)
		{
			lp.height = imgHeight;
			lp.width = imgWidth;

			binding.closeImage.setLayoutParams(lp);
		}

		// Compact mode shifts the image left by two thirds of its width (imgWidth 3000 gives
		// -2000); otherwise it moves right by 1.525% of the width (2000 gives 30.5, rounded to
		// 31).
		int translation = isCompact
			? -Math.round(imgWidth - imgWidth / 3.0f)
			: (int) Math.round(displayWidth * 0.01525);

		int padding = isCompact ? (int) (topPadding * 1.3) : topPadding;
		// The sign is flipped so the shift goes toward the start edge in right-to-left layouts.
		if (binding.getRoot().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
		{
			translation *= -1;
		}

		binding.closeImage.setTranslationX(translation);
		binding.closeImage.setPaddingRelative(0, padding, 0, 0);
	}

	private void onContextMenuClick(View v)
	{
		showContextMenu();
	}

	private void onLibraryClick(View v)
	{
		openLibrary();
	}

	private void onJoinClick(View v)
	{
		joinOrLogin();
	}

	private void onCreateClick(View v)
	{
		checkCreateLimit();
	}

	private void onTemplateClick(View v)
	{
		checkTemplateLimit();
	}

	private void onShareClick(View v)
	{
		openShareDialog();
	}


	private void showContextMenu()
	{
		// tintedImage stays selected while the menu is open; the dismiss listener clears the
		// state.
		binding.tintedImage.setSelected(true);
		ContextMenuDialog dialog = new ContextMenuDialog(false);
		dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
		dialog.setAnchorView(binding.tintedImage);
		dialog.setDismissListener(di -> binding.tintedImage.setSelected(false));
		dialog.show(getChildFragmentManager(), null);
	}

	/**
	 * Handles a blog post entry from the remote config view model: it is ignored when the fragment
	 * is not visible or the entry is null, otherwise analytics are sent and the post URL is opened
	 * in BlogPostDialog.
	 */
	private void onBlogPostEntry(RemoteConfigEntry item)
	{
		if (!isVisible() || item == null)
			return;

		trackRemoteConfigAnalytics(item);

		BlogPostDialog.Companion.show(getParentFragmentManager(), item.getPostUrl());
	}

	private void onRemoteConfigEntryChanged(RemoteConfigEntry item)
	{
		if (!isVisible() || item == null)
			return;
		trackUseCaseAnalytics(item);
		String link = item.getProjectCode();
		// A "?download" marker queues an auto-download deep link and is cut off with the rest of
		// the query, so "abc?download" is checked as "abc".
		if (link.contains("?download"))
		{
			var deepLinkCodeObject = new DeepLinkCodeObject(ExternalCodeType.AutoDownload, null);
			getViewModel().setDeepLinkCode(deepLinkCodeObject);
			link = link.substring(0, link.indexOf('?'));
		}

		getViewModel().checkDataResidency(link);
	}

	public void setProjectOpenListener(OnProjectOpenIntentListener projectOpenListener)
	{
		this.projectOpenListener = projectOpenListener;
	}

	private void showJoinDialog()
	{
		HomePageJoinDialog.showJoinDialog(getParentFragmentManager());
	}

	/**
	 * Checks run in order: with no network the offline dialog is shown; a logged-in user gets the
	 * join dialog at once; otherwise login is attempted and showJoinDialog is passed as the
	 * callback after login.
	 */
	private void joinOrLogin()
	{
		if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
			FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
		else if (DiscoverUserManager.isLogged())
			showJoinDialog();
		else
			EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(
				requireActivity(),
				getParentFragmentManager(),
				this::showJoinDialog
			);
	}

	private void showShareDialog()
	{
		HomePageShareDialog.showShareDialog(getParentFragmentManager());
	}

	/**
	 * Same order of checks as joinOrLogin, ending in the share dialog.
	 */
	private void openShareDialog()
	{
		if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
			FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
		else if (DiscoverUserManager.isLogged())
			showShareDialog();
		else
			EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(
				requireActivity(),
				getParentFragmentManager(),
				this::showShareDialog
			);
	}

	/**
	 * Unlike checkTemplateLimit, this requires a network connection first and, on its branch,
	 * opens the collaboration template chooser from the activity.
	 */
	private void checkCreateLimit()
	{
		if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
		{
			FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
			return;
		}

		// The anonymous observer removes itself at its first delivery, so it handles exactly one
		// limit status even though the LiveData lives in the activity-scoped view model and keeps
		// emitting.
		freemiumLimitsViewModel.getLimitStatusEvent().observe(
			getViewLifecycleOwner(),
			new Observer<LimitStatus>() {
				@Override
				public void onChanged(LimitStatus limitStatus)
				{
					freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);
					if (limitStatus != null && !limitStatus.isAllowed())
					{
						openTemplateChooserChecked();
					}
				}
			}
		);
		// The limit check is triggered only after the observer is registered.
		freemiumLimitsViewModel.checkProjectsCountLimit();
	}

	private void checkTemplateLimit()
	{
		// Same one-shot observer pattern as checkCreateLimit, with no network check, leading to
		// the start-new-project chooser.
		freemiumLimitsViewModel.getLimitStatusEvent().observe(
			getViewLifecycleOwner(),
			new Observer<LimitStatus>() {
				@Override
				public void onChanged(LimitStatus limitStatus)
				{
					freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this);
					if (limitStatus != null && !limitStatus.isAllowed())
					{
						openTemplateChooser();
					}
				}
			}
		);
		freemiumLimitsViewModel.checkProjectsCountLimit();
	}

	private void openTemplateChooserChecked()
	{
		showTemplateChooserFromActivity();
	}

	private void openTemplateChooser()
	{
		showTemplateChooser();
	}

	/**
	 * Switches pages through the shared home screen view model rather than navigating directly.
	 */
	private void openLibrary()
	{
		getViewModel().switchPage(HomeScreenPage.Library);
	}

	private void observeRecentProjects()
	{
		// Three streams feed the thumbnails list: full list replacements, single thumbnail
		// updates, and errors passed to showError.
		provideRecentProjectsViewModel()
			.observeProjects()
			.observe(getViewLifecycleOwner(), this::onRecentProjectsLoaded);

		provideRecentProjectsViewModel().getProjectAddedEvent().observe(
			getViewLifecycleOwner(),
			this::onProjectThumbnailUpdated
		);

		provideRecentProjectsViewModel().getErrorEvent().observe(
			getViewLifecycleOwner(),
			this::showError
		);
	}

	private void setupProjectsThumbnails()
	{
		final ProjectsThumbnailsAdapter adapter = new ProjectsThumbnailsAdapter(requireActivity());
		// Thumbnails use the detailed grid mode; the second argument is passed through to the
		// adapter.
		adapter.setDisplayMode(ThumbnailDisplayMode.DETAILED_GRID, true);
		adapter.setItemClickListener(new ThumbnailClickListener()
		{
			@Override
			public void onThumbnailHolderClick(ViewHolder thumbnailViewHolder, int position)
			{
				ProjectObject item = (ProjectObject) adapter.getItem(position);
				// Projects whose source is SourceTypeMyDrive open their details page instead of
				// being opened through projectOpenListener.
				if (item.getSourceType() == SourceType.SourceTypeMyDrive)
				{
					LibraryActionUiPerformer.performAction(LibraryObjectAction.DETAILS, item, requireActivity());
					return;
				}

				projectOpenListener.shouldOpen(item);
			}

			@Override
			public void onThumbnailClick(View thumbnailLayout, int position)
			{
				LibraryActionUiPerformer.performAction(
					LibraryObjectAction.DETAILS,
					adapter.getItem(position),
					requireActivity()
				);
			}

			@Override
			public boolean onThumbnailLongClick(ViewHolder thumbnailViewHolder, int position)
			{
				return false;
			}

			// Shows the project's action menu anchored to the clicked view; the anchor is marked
			// selected while the dialog is shown and cleared on dismiss.
			@Override
			public void onThumbnailSecondaryClick(View anchorView, int position)
			{
				ProjectObject item = (ProjectObject) adapter.getItem(position);
				// Menu entries come from the home screen view model for this project, and the
				// chosen action is run through LibraryActionUiPerformer.
				ListCustomDialog dialog = DialogFactory.createListDialog(
					getViewModel().getProjectMenuActions(item),
					CustomBaseDialogLayout.ArrowPosition.BOTTOM,
					requireContext(),
					actionType -> runAction(item, actionType)
				);

				dialog.setAnchorView(anchorView);
				dialog.setDismissListener(di -> anchorView.setSelected(false));
				dialog.show(getParentFragmentManager(), null);

				anchorView.setSelected(true);
			}

			private void runAction(ProjectObject item, LibraryObjectAction actionType)
			{
				LibraryActionUiPerformer.performAction(
					actionType,
					item,
					requireActivity()
				);
			}
		});

		binding.learnList.setAdapter(adapter);
		binding.learnList.setFocusableInTouchMode(false);

		// Called right after the adapter is set so subtitle, action button and list start hidden
		// while the adapter is still empty.
		updateEmptyState();

		int spacing = getResources().getDimensionPixelSize(R.dimen.g1);
		RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(spacing);

		binding.learnList.addItemDecoration(decoration);

		OverScrollDecoratorHelper.setUpOverScroll(binding.learnList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

		observeRecentProjects();

		// Delete requests are routed to onRecentProjectsChanged and rename requests to
		// onFileSelected.
		getViewModel().getDeleteRequestLiveData().observe(
			getViewLifecycleOwner(),
			this::onRecentProjectsChanged
		);

		getViewModel().getRenameRequestLiveData().observe(
			getViewLifecycleOwner(),
			this::onFileSelected
		);
	}

	/**
	 * A null collection only refreshes the empty state; otherwise the items are added to the
	 * adapter, the list scrolls back to its first position and the home screen view model's
	 * snapshot is cleared.
	 */
	private void onRecentProjectsChanged(@Nullable Collection collection)
	{
		if (collection == null)
		{
			updateEmptyState();
			return;
		}

		IFolderNavigationAdapter navigationAdapter = (IFolderNavigationAdapter) binding.learnList.getAdapter();
		navigationAdapter.addItems(collection);
		binding.learnList.getLayoutManager().scrollToPosition(0);

		getViewModel().clearSnapshot();
		updateEmptyState();
	}

	private void onRecentProjectsLoaded(List items)
	{
		// Running item animations are ended before the whole list is replaced, so they do not play
		// on the previous items.
		RecyclerView.ItemAnimator itemAnimator = binding.learnList.getItemAnimator();
		if (itemAnimator != null)
		{
			itemAnimator.endAnimations();
		}

		IFolderNavigationAdapter navigationAdapter = (IFolderNavigationAdapter) binding.learnList.getAdapter();
		navigationAdapter.setItems(items);

		updateEmptyState();
	}

	private void onProjectThumbnailUpdated(ProjectObject item)
	{
		((ProjectsThumbnailsAdapter) binding.learnList.getAdapter()).updateItem(item);
	}

	/**
	 * Sends one event for each list in which an entry with the same post URL is found, so one
	 * entry can be reported under both lists; the reported index is its position in that list.
	 */
	private void trackRemoteConfigAnalytics(RemoteConfigEntry item)
	{
		int index = indexOfEntryById(learnWithExpertsEntries, item);
		if (index != -1)
		{
			AnalyticsUtility.getInstance().notifyPageRenamed(
				index,
				learnWithExpertsEntries.get(index).getTitle()
			);
		}

		index = indexOfEntryById(useCaseEntries, item);
		if (index != -1)
		{
			AnalyticsUtility.getInstance().notifyPageTitled(
				index,
				useCaseEntries.get(index).getTitle()
			);
		}
	}

	private void trackUseCaseAnalytics(RemoteConfigEntry item)
	{
		// Use-case clicks are matched by project code rather than by post URL.
		int index = indexOfEntryByLink(useCaseEntries, item);
		if (index != -1)
		{
			var entry = useCaseEntries.get(index);
			AnalyticsUtility.getInstance().notifyPageTitled(
				index,
				entry.getTitle()
			);
		}
	}

	/**
	 * Returns the position of the first entry whose project code equals the given entry's, or -1
	 * when none matches or the given code is null; for codes [a, b, b] and b it returns 1.
	 */
	private int indexOfEntryByLink(List<RemoteConfigEntry> entries, RemoteConfigEntry entry)
	{
		int index = -1;
		for (int i = 0; i < entries.size(); ++i)
		{
			if (entry.getProjectCode() != null && entry.getProjectCode().equals(entries.get(i).getProjectCode()))
			{
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Same search as indexOfEntryByLink but matching on getPostUrl().
	 */
	private int indexOfEntryById(List<RemoteConfigEntry> entries, RemoteConfigEntry entry)
	{
		int index = -1;
		for (int i = 0; i < entries.size(); ++i)
		{
			if (entry.getPostUrl() != null && entry.getPostUrl().equals(entries.get(i).getPostUrl()))
			{
				index = i;
				break;
			}
		}

		return index;
	}

	private void setupRemoteRecyclers()
	{
		// The pairing matters: populateRecyclers treats its first list as use cases and its second
		// as learn-with-experts, and loadRemoteConfigAsync passes libraryList first.
		setupRecyclerView(binding.libraryList,
			createRemoteConfigAdapter(RemoteConfigType.UseCases)
		);

		setupRecyclerView(binding.featuredList,
			createRemoteConfigAdapter(RemoteConfigType.LearnWithExperts)
		);

		loadRemoteConfigAsync();
	}

	private void setupRecyclerView(RecyclerView recyclerView, RemoteConfigAdapter adapter)
	{
		OverScrollDecoratorHelper.setUpOverScroll(recyclerView,
			OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL
		);

		int spacing = getResources().getDimensionPixelSize(R.dimen.g);
		recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));

		recyclerView.setAdapter(adapter);
	}

	private RemoteConfigAdapter createRemoteConfigAdapter(RemoteConfigType factoryType)
	{
		// Each adapter receives the drawable currently set on binding.icon plus the shared remote
		// config view model.
		Drawable drawable = binding.icon.getDrawable();
		RemoteConfigViewModel remoteConfigViewModel = new ViewModelProvider(requireActivity(),
			ViewModelFactory.getInstance()
		).get(RemoteConfigViewModel.class);

		return new RemoteConfigAdapter(requireContext(), drawable, factoryType, remoteConfigViewModel);
	}

	private void initRemoteConfig()
	{
		remoteConfigViewModel = new ViewModelProvider(requireActivity(),
			ViewModelFactory.getInstance()
		).get(RemoteConfigViewModel.class);

		remoteConfigViewModel.getBlogPostData().observe(getViewLifecycleOwner(), this::onBlogPostEntry);
		remoteConfigViewModel.getProjectData().observe(getViewLifecycleOwner(), this::onRemoteConfigEntryChanged);
		// A true failure state leads to onHomeScreenReady, and a true loaded event reloads the
		// lists from cache.
		remoteConfigViewModel.getFailureState().observe(getViewLifecycleOwner(), this::onHomeScreenReady);
		remoteConfigViewModel.getLoadedEvent().observe(getViewLifecycleOwner(), this::onRemoteConfigLoaded);
	}

	private void initWhatsNew()
	{
		whatsNewViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
			.get(WhatsNewViewModel.class);

		// The first event triggers a one-time check; the observer removes itself before starting
		// the background thread so later events are ignored.
		whatsNewViewModel.getLiveEvent().observe(
			getViewLifecycleOwner(),
			new Observer<>()
			{
				@Override
				public void onChanged(Boolean aBoolean)
				{
					whatsNewViewModel.getLiveEvent().removeObserver(this);

					new Thread(this::checkInBackground).start();
				}

				private void checkInBackground()
				{
					// shouldShowWhatsNew runs off the main thread; the result is posted back only
					// if the fragment still has an activity.
					if (whatsNewViewModel.shouldShowWhatsNew(false))
					{
						Activity activity = getActivity();
						if (activity != null)
							activity.runOnUiThread(this::runWhenFocused);
					}
				}

				private void runWhenFocused()
				{
					runWhenWindowFocused();
				}
			}
		);
	}

	/**
	 * Package-private so RecentProjectsObserver can trigger a reload. The list references are
	 * captured on the calling thread before the background thread starts.
	 */
	void loadRemoteConfigAsync()
	{
		RecyclerView libraryList = binding.libraryList;
		RecyclerView featuredList = binding.featuredList;
		new Thread(() -> populateRecyclers(libraryList, featuredList)).start();
	}

	private void loadWhatsNewAsync()
	{
		new Thread(this::checkWhatsNewState).start();
	}

	/**
	 * Runs on a background thread: with a valid cache both lists are filled; otherwise a config
	 * download is started, but only while the fragment still has a context.
	 */
	private void populateRecyclers(RecyclerView recyclerView1, RecyclerView recyclerView2)
	{
		if (remoteConfigViewModel.isCacheValid())
		{
			loadUseCases(recyclerView1, (RemoteConfigAdapter) recyclerView1.getAdapter());
			loadLearnWithExperts(recyclerView2, (RemoteConfigAdapter) recyclerView2.getAdapter());
		}
		else if (getContext() != null)
		{
			remoteConfigViewModel.downloadConfig(whatsNewFile);
		}
	}

	private void loadUseCases(RecyclerView recyclerView, RemoteConfigAdapter adapter)
	{
		// The loaded list is kept in a field because analytics lookups and showUseCases read it
		// later; an empty list leaves the views untouched.
		useCaseEntries = remoteConfigViewModel.getCachedConfigs(RemoteConfigType.UseCases);

		Activity activity = getActivity();
		if (!useCaseEntries.isEmpty() && activity != null)
			activity.runOnUiThread(() -> showUseCases(adapter, recyclerView));
	}

	private void loadLearnWithExperts(RecyclerView recyclerView, RemoteConfigAdapter adapter)
	{
		learnWithExpertsEntries = remoteConfigViewModel.getCachedConfigs(RemoteConfigType.LearnWithExperts);

		if (!learnWithExpertsEntries.isEmpty() && getActivity() != null)
			requireActivity().runOnUiThread(() -> showLearnWithExperts(adapter, recyclerView));
	}

	private void runWhenWindowFocused()
	{
		// Posted from a background thread, so the view may already be destroyed.
		if (binding == null)
			return;

		var showWhatsNew = (Runnable) this::showWhatsNewDialog;
		WindowId windowId = binding.getRoot().getWindowId();
		// When the window exists but lacks focus, showing is deferred until focus is gained; with
		// no window id it is shown at once.
		if (windowId != null && !windowId.isFocused())
		{
			windowId.registerFocusObserver(new WindowId.FocusObserver()
			{
				@Override
				public void onFocusGained(WindowId id)
				{
					try
					{
						// The observer is unregistered at its first focus gain; if unregistering
						// throws IllegalStateException the dialog is not shown.
						windowId.unregisterFocusObserver(this);
					}
					catch (IllegalStateException ignore)
					{
						return;
					}

					showWhatsNew.run();
				}

				@Override
				public void onFocusLost(WindowId id) {}
			});
		}
		else
			showWhatsNew.run();
	}

	private void showWhatsNewDialog()
	{
		// FragmentManager throws when a dialog is committed after state is saved, so the dialog is
		// skipped in that case; the flag is marked before showing.
		if (isAdded() && !getParentFragmentManager().isStateSaved())
		{
			whatsNewViewModel.markWhatsNewShown(false);
			WhatsNewDialog.show(getParentFragmentManager());
		}
	}

	private void checkWhatsNewState()
	{
		// The changelog download starts only when the what's-new cache reports itself valid.
		if (whatsNewViewModel.isCacheValid())
			whatsNewViewModel.downloadChangelog(whatsNewFile);
	}

	private void showUseCases(RemoteConfigAdapter adapter, RecyclerView recyclerView)
	{
		// Posted through runOnUiThread, so the fragment may have been detached in between.
		if (!isAdded())
			return;

		adapter.setPosts(useCaseEntries);
		updateRecentVisibility();
		recyclerView.setVisibility(View.VISIBLE);

		// Once the list is filled, view gv is hidden.
		if (getView() != null)
			requireView().findViewById(R.id.gv).setVisibility(View.GONE);
	}

	private void showLearnWithExperts(RemoteConfigAdapter adapter, RecyclerView recyclerView)
	{
		adapter.setPosts(learnWithExpertsEntries);
		updateLearnWithExpertsVisibility();
		recyclerView.setVisibility(View.VISIBLE);

		// Once the list is filled, view m2 is hidden.
		if (getView() != null)
			requireView().findViewById(R.id.m2).setVisibility(View.GONE);
	}

	/**
	 * Ignores null or false. On true, it watches the blank-projects flag with
	 * RecentProjectsObserver, which reloads the remote lists once the flag turns false.
	 */
	private void onHomeScreenReady(@Nullable Boolean item)
	{
		if (item == null || !item || getActivity() == null)
			return;

		LiveData<Boolean> isEmptyLiveData = getViewModel().getBlankProjectsLiveData();
		isEmptyLiveData.observe(
			getViewLifecycleOwner(),
			new RecentProjectsObserver(this, isEmptyLiveData)
		);
	}

	private void onRemoteConfigLoaded(@Nullable Boolean item)
	{
		if (item == null || !item)
			return;

		loadRemoteConfigAsync();
	}

	/**
	 * View fv is shown only when the adapter of list ev has at least one item; a missing adapter
	 * hides it.
	 */
	void updateRecentVisibility()
	{
		if (binding == null)
			return;

		RecyclerView.Adapter adapter = ((RecyclerView) binding.getRoot().findViewById(R.id.ev)).getAdapter();
		boolean visible = adapter != null && adapter.getItemCount() != 0;

		ViewKt.setVisible(binding.getRoot().findViewById(R.id.fv), visible);
	}

	private void updateLearnWithExpertsVisibility()
	{
		if (binding == null)
			return;

		RecyclerView.Adapter adapter = ((RecyclerView) binding.getRoot().findViewById(R.id.x8)).getAdapter();
		boolean visible = adapter != null && adapter.getItemCount() != 0;

		ViewKt.setVisible(binding.getRoot().findViewById(R.id.y8), visible);
	}

	private void updateEmptyState()
	{
		if (null == binding)
			return;

		RecyclerView.Adapter adapter = binding.learnList.getAdapter();
		// A null adapter does not count as empty, so in that case the three views stay visible.
		final boolean isAdapterEmpty = adapter != null && adapter.getItemCount() == 0;

		binding.subtitleText.setVisibility(isAdapterEmpty ? View.GONE : View.VISIBLE);
		binding.actionButton.setVisibility(isAdapterEmpty ? View.GONE : View.VISIBLE);
		binding.learnList.setVisibility(isAdapterEmpty ? View.GONE : View.VISIBLE);
	}

	/**
	 * Rename results replace the matching item in the adapter; a null value is ignored.
	 */
	private void onFileSelected(FileObject item)
	{
		if (null == item)
			return;

		IFolderNavigationAdapter navigationAdapter = (IFolderNavigationAdapter) binding.learnList.getAdapter();
		navigationAdapter.updateItem(item);
	}

	private void onOverScroll(ScrollView scrollView, IOverScrollDecor decor, int state, float offset)
	{
		if (binding == null)
			return;

		final View overlay = binding.overlay;
		final ViewGroup.LayoutParams layoutParams = overlay.getLayoutParams();
		// Example: height 1000 with content ending at 800 leaves a 200 px gap; an offset of 50.7
		// floors to 50, so the overlay becomes 150 px tall. When content is taller the gap is 0
		// and a negative offset grows the overlay, e.g. -30 gives 30.
		final int scrollViewHeight = scrollView.getBottom();
		final int contentHeight = scrollView.getChildAt(0).getBottom();

		final int overlayHeight = Math.max(0, (int) (Math.max(0, scrollViewHeight - contentHeight) - Math.floor(offset)));
		if (layoutParams.height != overlayHeight)
		{
			layoutParams.height = overlayHeight;
			binding.overlay.setLayoutParams(layoutParams);
		}
	}

	private void onScrollUpdate(ScrollView scrollView)
	{
		if (binding == null)
			return;
		// tintedImage stays enabled only while the scroll is above paddingTop minus its height:
		// with 200 padding and a 48 px button it is enabled for scrollY below 152.
		final int padding = binding.closeImage.getPaddingTop();
		final int buttonHeight = binding.tintedImage.getHeight();

		binding.tintedImage.setEnabled(scrollView.getScrollY() < padding - buttonHeight);
	}

	private void onScrollLayoutChanged(
		ScrollView scrollView,
		View v,
		int left,
		int top,
		int right,
		int bottom,
		int oldLeft,
		int oldTop,
		int oldRight,
		int oldBottom
	)
	{
		if (binding == null)
			return;

		final ViewGroup.LayoutParams layoutParams = binding.overlay.getLayoutParams();
		final int scrollViewHeight = scrollView.getBottom();
		final int contentHeight = scrollView.getChildAt(0).getBottom();

		// Same gap as in onOverScroll without an offset, recomputed when the scroll view is laid
		// out again.
		final int overlayHeight = Math.max(0, scrollViewHeight - contentHeight);
		if (layoutParams.height != overlayHeight)
		{
			layoutParams.height = overlayHeight;
			binding.overlay.setLayoutParams(layoutParams);
		}
	}

	private void onParentLayoutChanged(
		View v,
		int left,
		int top,
		int right,
		int bottom,
		int oldLeft,
		int oldTop,
		int oldRight,
		int oldBottom
	)
	{
		int width = right - left;
		int oldWidth = oldRight - oldLeft;
		// Only width changes matter; height-only layout passes are skipped.
		if (width != oldWidth)
			updateCompactState(width);
	}

	private void updateCompactState(int width)
	{
		int itemsCount = binding.mainButtons.getRoot().getChildCount();
		// Total width of all children at their fixed item size with spacing between them: 4 items
		// of 100 px with 10 px spacing need 430 px, so a 400 px width switches to compact.
		int totalWidth = itemWidth * itemsCount + itemSpacing * (itemsCount - 1);

		if (totalWidth > width)
		{
			if (!isCompact)
			{
				isCompact = true;
				updateConstraints();
			}
		}
		else if (isCompact)
		{
			isCompact = false;
			updateConstraints();
		}
	}

	private void updateConstraints()
	{
		// Animates the switch between the two arrangements on the next layout.
		TransitionManager.beginDelayedTransition(binding.mainButtons.getRoot());
		ConstraintSet set = new ConstraintSet();
		// Cloning copies the current constraints of the group; the edges that differ between modes
		// are cleared before reconnecting.
		set.clone(binding.mainButtons.getRoot());

		set.clear(R.id.lb, ConstraintSet.END);
		set.clear(R.id.jb, ConstraintSet.END);
		set.clear(R.id.kb, ConstraintSet.START);
		set.clear(R.id.kb, ConstraintSet.END);
		set.clear(R.id.kb, ConstraintSet.TOP);
		set.clear(R.id.mb, ConstraintSet.TOP);

		// Wide mode puts lb, jb, kb and mb in one row at a quarter width each; compact mode uses
		// two rows at half width, with kb below lb and mb below jb.
		if (!isCompact)
		{
			set.connect(R.id.jb, ConstraintSet.START, R.id.lb, ConstraintSet.END);
			set.connect(R.id.kb, ConstraintSet.START, R.id.jb, ConstraintSet.END);
			set.connect(R.id.kb, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			set.connect(R.id.mb, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			set.constrainPercentWidth(R.id.lb, 0.25f);
			set.constrainPercentWidth(R.id.jb, 0.25f);
			set.constrainPercentWidth(R.id.kb, 0.25f);
			set.constrainPercentWidth(R.id.mb, 0.25f);
		}
		else
		{
			set.connect(R.id.jb, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
			set.connect(R.id.kb, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
			set.connect(R.id.kb, ConstraintSet.TOP, R.id.lb, ConstraintSet.BOTTOM);
			set.connect(R.id.mb, ConstraintSet.TOP, R.id.jb, ConstraintSet.BOTTOM);
			set.constrainPercentWidth(R.id.lb, 0.5f);
			set.constrainPercentWidth(R.id.jb, 0.5f);
			set.constrainPercentWidth(R.id.kb, 0.5f);
			set.constrainPercentWidth(R.id.mb, 0.5f);
		}

		// Reapplies the last known banner flag, so switching arrangements does not change the
		// visibility of mb.
		if (bannerVisible != null)
			set.setVisibility(R.id.mb, bannerVisible ? View.VISIBLE : View.GONE);

		set.applyTo(binding.mainButtons.getRoot());
		updateBannerVisibility();
	}

	private void showTemplateChooserFromActivity()
	{
		ChooseProjectTemplateDialog.showForCollaboration(requireActivity(), null);
		AnalyticsUtility.getInstance().notifyPreviewOpened();
	}

	private void showTemplateChooser()
	{
		ChooseProjectTemplateDialog.showStartNewProject(getParentFragmentManager(), true);
		AnalyticsUtility.getInstance().notifyPreviewOpened();
	}

	private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets)
	{
		final DisplayCutoutCompat cutoutCompat = insets.getDisplayCutout();
		if (binding == null || cutoutCompat == null)
			return insets;

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.arrowImage.getLayoutParams();
		// Only the first bounding rect of the cutout is used.
		Rect cutoutBounds = insets.getDisplayCutout().getBoundingRects().get(0);
		if (cutoutBounds.left == 0 && cutoutBounds.top == 0) // Corner type of cutout
		{
			params.setMarginStart(cutoutBounds.right);
			binding.arrowImage.setLayoutParams(params);
		}

		int defaultMargin = getResources().getDimensionPixelSize(R.dimen.I);
		int tintedImageMargin = defaultMargin;

		FrameLayout.LayoutParams tintedImageParams = (FrameLayout.LayoutParams) binding.tintedImage.getLayoutParams();
		// The safe right inset replaces the default end margin only when it is positive and the
		// cutout touches the top edge.
		if (cutoutCompat.getSafeInsetRight() > 0 && cutoutBounds.top == 0)
			tintedImageMargin = cutoutCompat.getSafeInsetRight();
		tintedImageParams.setMarginEnd(tintedImageMargin);
		binding.tintedImage.setLayoutParams(tintedImageParams);

		return insets;
	}

	private void onBannerFlagChanged(Boolean visible)
	{
		if (binding == null)
			return;
		// Null and unchanged values are skipped, so the constraint set is only rebuilt on a real
		// change.
		if (visible == null || visible.equals(bannerVisible))
			return;

		bannerVisible = visible;

		ConstraintSet set = new ConstraintSet();
		set.clone(binding.mainButtons.getRoot());
		set.setVisibility(R.id.mb, bannerVisible ? View.VISIBLE : View.GONE);
		set.applyTo(binding.mainButtons.getRoot());

		updateBannerVisibility();
	}

	private void updateBannerVisibility()
	{
		AcpGeneralSettings generalSettings = AcpContentProvider.getInstance().getGeneralSettings();
		// When the general settings have discover disabled, three of the rows are hidden; it runs
		// after every constraint change here so those rows stay hidden.
		if (binding != null && generalSettings != null && !generalSettings.getDiscoverEnabled())
		{
			binding.mainButtons.secondBtnRow.setVisibility(View.GONE);
			binding.mainButtons.btnFourthRow.setVisibility(View.GONE);
			binding.mainButtons.fifthBtnRow.setVisibility(View.GONE);
		}
	}
}
