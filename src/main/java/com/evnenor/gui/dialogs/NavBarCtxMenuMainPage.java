/*
 * Builds the main page of the navigation-bar context menu: a license banner area, a profile
 * preview, and menu items that open dialogs, start a login, advance a video tip or move to the
 * About page. The view lifecycle drives the work. onCreateView inflates the binding, registers
 * license and purchase observers, starts a license check and sets up the profile section.
 * onViewCreated then loads the cached user once and may refresh it from the server. User changes
 * from the cache, the network or the observers all end in updateLicenseUi, which picks the banner
 * from the Bytebot state, the supervisor relation and the license status.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel;
import com.evnenor.cloudservices.billing.SubscriptionDialogUtility;
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.cloudservices.licenseserver.LicenseStatus;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.NavbarContextMenuMainPageBinding;
import com.evnenor.gui.ViewModels.LicenseViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.dialogs.nointernetconnection.HelpCenterNoInternetConnectionDialog;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveLoginUtility;
import com.evnenor.portal.webservice.api.UsersClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.preferences.AppPreferencesDialog;
import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.userprofile.fragments.DriveUserProfilePreviewFragment;
import com.evnenor.utility.DeviceUtility;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.videotips.VideoTipViewModel;
import com.evnenor.whatsnew.WhatsNewDialog;
import com.weltaren.common.featureaccess.Feature;
import com.weltaren.common.featureaccess.FeatureTier;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.featureaccess.PlatformState;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Response;

@AndroidEntryPoint
public class NavBarCtxMenuMainPage extends Hilt_NavBarCtxMenuMainPage<ContextMenuDialog.ContextMenuDialogPage> implements View.OnClickListener, IDismissable
{
	@Inject
	public IProjectEditor projectEditor;
	/**
	 * Last known user. It is null until loaded from the cache or the server, and while it is null
	 * updateLicenseUi changes nothing past the Bytebot checks.
	 */
	public UserObject user;
	/**
	 * Read from the "IsAnimationScreen" argument in onCreate and decides whether item6 is shown.
	 */
	public boolean animationScreen;
	@Inject
	public IFeatureAccessProvider featureAccessProvider;
	/**
	 * Set in onCreateView and cleared in onDestroyView, so any method that can run outside the
	 * view's lifetime must check it for null.
	 */
	public NavbarContextMenuMainPageBinding binding;
	/**
	 * Guards initProfileOnce. It is not reset in onDestroyView, so the cached-user load and fetch
	 * happen at most once per fragment instance, even when the view is recreated.
	 */
	public boolean profileLoaded = false;
	public VideoTipViewModel videoTipViewModel;
	/**
	 * The child preview last committed into the profile container, or null; it is cleared together
	 * with the view.
	 */
	public DriveUserProfilePreviewFragment profileFragment;

	public NavBarCtxMenuMainPage()
	{

	}

	/**
	 * The flag goes into the arguments bundle rather than a field because the framework recreates
	 * fragments through the no-argument constructor and restores only their arguments; onCreate
	 * reads it back.
	 */
	public NavBarCtxMenuMainPage(boolean isAnimationScreen)
	{
		final Bundle bundle = new Bundle();

		bundle.putBoolean("IsAnimationScreen", isAnimationScreen);

		setArguments(bundle);
	}

	/**
	 * Scoped to the activity, so this page shares license state with other fragments of the same
	 * activity; each call builds a new provider but gets the same instance back.
	 */
	private LicenseViewModel getLicenseViewModel()
	{
		return new ViewModelProvider(requireActivity(),
				ViewModelFactory.getInstance()).get(LicenseViewModel.class);
	}

	public final PlayStoreSubscriptionViewModel getPlayStoreSubscriptionViewModel()
	{
		return new ViewModelProvider(requireActivity(),
				ViewModelFactory.getInstance()).get(PlayStoreSubscriptionViewModel.class);
	}

	/**
	 * The meaning is inverted: true hides the title text and footer, false shows them. With a null
	 * binding nothing happens.
	 */
	public final void setButtonsVisible(boolean isLicenseTextVisible)
	{
		if (binding != null)
		{
			binding.titleText.setVisibility(isLicenseTextVisible ? View.GONE : View.VISIBLE);
			binding.footerFrame.setVisibility(isLicenseTextVisible ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Makes title and footer visible again before updateLicenseUi decides which banner, if any,
	 * applies; the success flag is not read.
	 */
	public final void onLicenseChanged(Boolean isSuccess)
	{
		setButtonsVisible(false);
		updateLicenseUi();
	}

	/**
	 * Does the same reset and recompute as onLicenseChanged, triggered by the retry event; the
	 * status argument is not read.
	 */
	public final void onBytebotStatusChanged(BytebotLicenseStatus status)
	{
		setButtonsVisible(false);
		updateLicenseUi();
	}

	/**
	 * The purchase-token string is ignored, and the user is always read again from the cache.
	 */
	public final void onCachedUserChanged(String data)
	{
		setUserAndRefresh(DiscoverUserManager.getCachedUser());
	}

	public final void setUserAndRefresh(UserObject userObject)
	{
		user = userObject;
		updateLicenseUi();
	}

	/**
	 * Ignores a null user and calls made while detached. After caching the user it rebuilds the
	 * profile section: the old preview is removed first, then updateProfileSection commits a fresh
	 * one if the feature allows it.
	 */
	public final void applyUser(UserObject userObject)
	{
		if (userObject == null || !isAdded()) return;
		user = userObject;
		DiscoverUserManager.cacheUserIfLoggedInOrDeviceRegistered(user);
		updateLicenseUi();
		removeProfileFragment();
		updateProfileVisibility();
	}

	/**
	 * Hides the first button, the profile bar, before updateProfileSection decides whether the
	 * preview fragment takes its place.
	 */
	public final void updateProfileVisibility()
	{
		if (!isAdded()) return;
		setProfileBarVisible(false);
		updateProfileSection();
	}

	public final void bindClickListeners()
	{
		binding.item7.setOnClickListener(this);
		binding.item5.setOnClickListener(this);
		binding.item3.setOnClickListener(this);
		binding.item4.setOnClickListener(this);
		binding.firstButton.setOnClickListener(this);
		binding.item6.setOnClickListener(this);
		binding.item1.setOnClickListener(this);
		binding.secondButton.setOnClickListener(this);
	}

	/**
	 * Skipped once state is saved, because committing a transaction after onSaveInstanceState
	 * throws. The field is not cleared here.
	 */
	public final void removeProfileFragment()
	{
		if (profileFragment != null && isAdded() && !isStateSaved())
		{
			getChildFragmentManager().beginTransaction().remove(profileFragment).commit();
		}
	}

	public final void setProfileBarVisible(boolean status)
	{
		if (binding != null)
		{
			binding.firstButton.setVisibility(status ? View.VISIBLE : View.GONE);
		}
	}

	public final void showBytebotTrialBanner()
	{
		if (binding != null)
		{
			binding.titleText.setVisibility(View.VISIBLE);
			binding.titleText.setText(getResources().getString(R.string.V9));
			binding.footerFrame.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires the binding, since it shows the divider directly. replace swaps any earlier preview
	 * out of the container. The preview is basic unless ShowProfileDetails is enabled.
	 */
	public final void showProfileFragment()
	{
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		final boolean isBasic = !featureAccessProvider.isFeatureEnabled(Feature.ShowProfileDetails);
		profileFragment = DriveUserProfilePreviewFragment.createInstance(isBasic);
		transaction.replace(R.id.He, profileFragment);
		binding.divider.setVisibility(View.VISIBLE);
		try
		{
			transaction.commit();
		} catch (Exception e)
		{
		}
	}

	public final void showFreemiumBanner()
	{
		if (binding != null)
		{
			binding.titleText.setVisibility(View.VISIBLE);
			binding.titleText.setText(getResources().getString(R.string.c8));
			binding.footerFrame.setVisibility(View.VISIBLE);
		}
	}

	public final void showBytebotBanner()
	{
		if (binding != null)
		{
			binding.titleText.setVisibility(View.VISIBLE);
			binding.titleText.setText(getResources().getString(R.string.Z));
			binding.footerFrame.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With ShowProfileBasicInformation enabled, the preview is shown and the profile-bar button
	 * hidden. Otherwise only the preview is removed, and the button keeps its current visibility.
	 */
	public final void updateProfileSection()
	{
		if (featureAccessProvider.isFeatureEnabled(Feature.ShowProfileBasicInformation))
		{
			showProfileFragment();
			setProfileBarVisible(false);
		} else
		{
			removeProfileFragment();
		}
	}

	public final void showExpiredBanner()
	{
		if (binding != null)
		{
			binding.titleText.setVisibility(View.VISIBLE);
			binding.titleText.setText(getResources().getString(R.string.yg));
			binding.footerFrame.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks run in priority order: an inactive Bytebot license wins over an enabled Bytebot, and
	 * both win over anything based on the user. With no user, nothing changes. A supervised user,
	 * whose id differs from the supervisor id, gets title and footer hidden. Otherwise the license
	 * status picks the banner. For example, SubscriptionExpired shows the expired text with the
	 * footer, while Subscription and Unknown hide both.
	 */
	public final void updateLicenseUi()
	{
		if (BytebotUtility.INSTANCE.isInactiveLicense())
		{
			showBytebotTrialBanner();
		} else if (BytebotUtility.isBytebotEnabled())
		{
			showBytebotBanner();
		} else if (user != null)
		{
			if (user.getSupervisor() != null && user.getUserIdOrId() != user.getSupervisorId())
			{
				setButtonsVisible(true);
			} else if (isAdded())
			{
				final LicenseStatus status = DiscoverLicenseUtility.getLicenseStatus();

				switch (status)
				{
					case Freemium:
						showFreemiumBanner();
						break;
					case GracePeriod:
						// Grace period hides title and footer directly, the same result as the
						// Subscription case.
						if (binding != null)
						{
							binding.titleText.setVisibility(View.GONE);
							binding.footerFrame.setVisibility(View.GONE);
						}
						break;
					case Subscription:
					case Unknown:
						setButtonsVisible(true);
						break;
					case SubscriptionExpired:
						showExpiredBanner();
						break;
				}

			}
		}
	}

	@Override
	public void dismiss()
	{
		dismissable.dismiss();
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.Ug)
		{
			if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
			{
				FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
				return;
			}
			if (this.getActivity() != null)
				WhatsNewDialog.show(requireActivity().getSupportFragmentManager());

			dismissable.dismiss();
			return;
		}

		if (view.getId() == R.id.Rg)
		{
			AppPreferencesDialog.showAppPreferences(requireActivity().getSupportFragmentManager());
			dismissable.dismiss();
			return;
		}
		if (view.getId() == R.id.Yp)
		{
			if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
			{
				FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
				return;
			}

			if (this.getActivity() != null)
				EEDriveLoginUtility.Companion.loginAutomaticallyOrShowDialog(this.getActivity(), this.getActivity().getSupportFragmentManager(), null);

			dismissable.dismiss();
			return;
		}
		if (view.getId() == R.id.Lg)
		{
			if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
			{
				HelpCenterNoInternetConnectionDialog.show(getParentFragmentManager());
				return;
			}

			BlogPostDialog.Companion.show(requireActivity().getSupportFragmentManager(), "https://support.example/hc/en-us");

			dismissable.dismiss();
			return;
		}
		if (view.getId() == R.id.Sg)
		{
			// Clears the active editor tool before the next tip. videoTipViewModel is assigned in
			// onViewCreated, so this click relies on the view having been created.
			projectEditor.setTool(ProjectEditionTool.None);
			videoTipViewModel.nextTip();
			dismissable.dismiss();
			return;
		}
		if (view.getId() == R.id.Mg)
		{
			if (!NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
			{
				FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
				return;
			}

			BlogPostDialog.Companion.show(requireActivity().getSupportFragmentManager(), "https://help.example/hc/en-us/articles/9209348147474");

			dismissable.dismiss();
			return;
		}
		if (view.getId() == R.id.Jg)
		{
			pageSwappable.swapPage(ContextMenuDialog.ContextMenuDialogPage.ABOUT, true, false);
			return;
		}
		if (view.getId() == R.id.Pu)
		{
			SubscriptionDialogUtility.INSTANCE.showAdvancedSubscriptionDialog(requireActivity());
			dismissable.dismiss();
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			animationScreen = getArguments().getBoolean("IsAnimationScreen", false);
		}

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = NavbarContextMenuMainPageBinding.inflate(inflater, container, false);

		bindClickListeners();

		binding.item6.setVisibility(animationScreen ? View.VISIBLE : View.GONE);
		getLicenseViewModel().getSuccessEvent().observe(getViewLifecycleOwner(), this::onLicenseChanged);
		getLicenseViewModel().getRetryEvent().observe(getViewLifecycleOwner(), this::onBytebotStatusChanged);
		if (DeviceContext.isPlayStoreTablet())
		{
			getPlayStoreSubscriptionViewModel().getPurchaseTokens().observe(getViewLifecycleOwner(), this::onCachedUserChanged);
		}
		getLicenseViewModel().checkLicense();
	
		updateProfileSection();
		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		binding = null;
		profileFragment = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		// Only the Basic tier skips profile loading; any other tier runs initProfileOnce.
		if (((PlatformState) featureAccessProvider.getPlatformState().getValue()).getTier() != FeatureTier.Basic) {
			initProfileOnce();
		}
		videoTipViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(VideoTipViewModel.class);
	}

	/**
	 * A registered device returns early without fetching. When online, the user is requested and
	 * applied on success; applyUser ignores a null body. On failure the error is reported and
	 * shown, and if no user is known yet the profile-bar button is shown and the preview removed.
	 * When offline, the cached user read beforehand is applied instead, and an empty cache changes
	 * nothing.
	 */
	public final void fetchUser()
	{
		if (DiscoverUserManager.isDeviceRegistered())
			return;

		final UserObject cachedUserObject = DiscoverUserManager.getCachedUser();
		if (NetworkConnectionStatus.INSTANCE.isConnectedToNetwork())
		{
			final UsersClient client = new UsersClient();
			client.getUser(new ErrorFriendlyRestCallback<UserObject>()
			{
				public void onSuccess(Call<UserObject> call, Response<UserObject> response)
				{
					if (isAdded())
						applyUser(response.body());
				}

				@Override
				public void onFail(int errorCode, String errorMessage)
				{
					if (!isAdded())
						return;

					final ErrorData errorData = new ErrorData(null, null, null, errorMessage);

					(new UserErrorService()).reportError(errorData);
					DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);

					if (user == null)
					{
						setProfileBarVisible(true);
						removeProfileFragment();
					}
				}
			});
		} else
		{
			applyUser(cachedUserObject);
		}
	}

	/**
	 * Runs once per instance because of profileLoaded. The server fetch follows only when a cached
	 * user exists. Without one, the page relies on updateLicenseUi alone, which then leaves the
	 * banner unchanged unless a Bytebot case applies.
	 */
	public void initProfileOnce()
	{
		if (profileLoaded || !isAdded()) return;
		profileLoaded = true;
		loadCachedUser();
		if (user != null)
			fetchUser();
		updateLicenseUi();
	}

	/**
	 * Profile visibility is refreshed only when a cached user exists; an empty cache just leaves
	 * user null.
	 */
	public final void loadCachedUser()
	{
		user = DiscoverUserManager.getCachedUser();
		if (user != null)
		{
			updateProfileVisibility();
		}
	}
}
