/*
 * Base class for the profile screens. When the view is created it fetches view models scoped to
 * the hosting activity. It combines the cached user and the cached subscription into a
 * ProfileUpdateData and hands that to the subclass. It also loads a circular avatar into an
 * ImageView's background. A subclass must call initImageLoader before showAvatar, because
 * onDestroyView drops the loader and avatar requests do nothing until the loader is created again.
 */
package com.evnenor.userprofile.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import coil3.Image
import coil3.ImageLoader
import coil3.asDrawable
import coil3.target.Target
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.loadCachedSubscription
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.LicenseViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.userprofile.viewmodel.IUserProfileViewModel
import com.evnenor.userprofile.viewmodel.UserProfileViewModel
import com.evnenor.utility.CoilUtility
import com.evnenor.utility.DeviceUtility

abstract class DriveUserBaseFragment : Fragment() {
    /**
     * Receives the combined data built by loadProfile; subclasses render it into their own views.
     */
    abstract fun onProfileUpdated(data: ProfileUpdateData)

    internal var signinViewModel: EEDriveSigninViewModel? = null
    internal var playStoreSubscriptionViewModel: PlayStoreSubscriptionViewModel? = null
    /**
     * Declared as the interface type but filled with the activity-scoped UserProfileViewModel;
     * stays null if the fragment had no activity when its view was created.
     */
    var userProfileViewModel: IUserProfileViewModel? = null
    internal var licenseViewModel: LicenseViewModel? = null
    private var imageLoader: ImageLoader? = null


    /**
     * Every view model comes from the hosting activity's provider, so all fragments in that
     * activity share the same instances. Nothing is assigned when activity is null. The
     * subscription view model is created only where billing is supported and otherwise stays null.
     */
    private fun initViewModels() {
        activity?.let {
            signinViewModel = ViewModelProvider(requireActivity(),
                    ViewModelFactory.getInstance())
                .get(EEDriveSigninViewModel::class.java)
            userProfileViewModel = ViewModelProvider(requireActivity(),
                    ViewModelFactory.getInstance())
                .get(UserProfileViewModel::class.java)
            licenseViewModel = ViewModelProvider(requireActivity(),
                    ViewModelFactory.getInstance())
                .get(LicenseViewModel::class.java)
            if (DeviceUtility.isBillingSupported()) {
                playStoreSubscriptionViewModel = ViewModelProvider(requireActivity(),
                        ViewModelFactory.getInstance())
                    .get(PlayStoreSubscriptionViewModel::class.java)
            }
        }
    }

    /**
     * Must run before showAvatar, which silently skips its work while the loader is null.
     */
    fun initImageLoader(context: Context) {
        imageLoader = CoilUtility.getImageLoader(context, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the loader turns showAvatar into a no-op from view destruction until the next
        // initImageLoader call.
        imageLoader = null
    }

    /**
     * Overrides have to call through, or the view models are never initialized and stay null.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()
    }

    /**
     * Both values are read synchronously from caches and passed straight to onProfileUpdated on
     * the calling thread, with no loading step in between.
     */
    open fun loadProfile() {
        val user = DiscoverUserManager.getCachedUser()
        val subscription = loadCachedSubscription()
        onProfileUpdated(ProfileUpdateData(user, subscription))
    }

    /**
     * Skips everything when the fragment is detached or has no loader. With a path, a placeholder
     * background is set first, the remote image replaces it on success, and the background is
     * cleared on error. Without a path, the bundled default drawable is loaded instead. In both
     * cases the result goes to the view's background, not its image source.
     */
    fun showAvatar(avatar: ImageView, path: String?) {
        if (isAdded && imageLoader != null) {
            val requestBuilder: CoilUtility.RequestBuilder
            val target: Target

            if(path != null) {
                requestBuilder = CoilUtility.newRequestBuilder(requireContext(), imageLoader!!, path)
                avatar.setBackgroundResource(R.drawable.e)
                target = object  : Target {
                    override fun onSuccess(result: Image) {
                        avatar.setBackground(result.asDrawable(avatar.resources))
                    }
                    override fun onError(error: Image?) {
                        avatar.setBackgroundResource(0)
                    }
                }

            } else {
                requestBuilder = CoilUtility.newRequestBuilder(requireContext(), imageLoader!!,
                        R.drawable.V1)
                avatar.setBackgroundResource(0)
                target = object  : Target {
                    override fun onSuccess(result: Image) {
                        avatar.setBackground(result.asDrawable(avatar.resources))
                    }
                }
            }

            // Shared by both branches, so the remote avatar and the default drawable are both
            // circle-cropped and both fall back to the default drawable when loading fails.
            requestBuilder.circleCrop()
                    .setErrorResource(R.drawable.V1)
                    .setAllowHardware(false)
                    .intoTarget(target)
        }
    }
}
