/*
 * Shows a compact profile summary that, unless created with clicks disabled, opens the full
 * profile dialog when tapped. The image loader is created on attach and the views are bound in
 * onCreateView. On view creation the fragment sets up clicks and then loads the cached profile
 * through the base class, which calls back into onProfileUpdated. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.evnenor.userprofile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DriveProfilePreviewLayoutBinding
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.userprofile.enums.ProfileScreenType
import com.evnenor.userprofile.model.ProfileUpdateData
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DriveUserProfilePreviewFragment : Hilt_DriveUserProfilePreviewFragment(){

    companion object {
        @JvmStatic
        fun createInstance(disableClick: Boolean): DriveUserProfilePreviewFragment {
            val fragment = DriveUserProfilePreviewFragment()
            val args = Bundle()
            args.putBoolean("DisableClicks", disableClick)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    internal lateinit var featureAccessProvider: IFeatureAccessProvider

    /**
     * Non-null only between onCreateView and onDestroyView; the non-null assertions below rely on
     * the view being alive.
     */
    private var binding: DriveProfilePreviewLayoutBinding? = null

    /**
     * The loader has to exist before onViewCreated calls loadProfile, which can reach showAvatar.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initImageLoader(context)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DriveProfilePreviewLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * The base onViewCreated runs first, so the view models exist before the click handler and the
     * profile load use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        loadProfile()
    }

    /**
     * With clicks disabled, the row is made inert, the first image is hidden and no listener is
     * attached.
     */
    private fun setupClickListeners() {
        val disableClicks = arguments?.getBoolean("DisableClicks", false) ?: false
        if(disableClicks){
            binding!!.contentLayout.isClickable = false
            binding!!.contentLayout.isFocusable = false
            binding!!.firstImage.visibility = View.GONE
            return
        }

        // Registered devices open the Device screen and all others open Main, in both cases with
        // sign-out enabled.
        binding!!.contentLayout.setOnClickListener { v: View? ->
            val isRegistered = DiscoverUserManager.isDeviceRegistered()
            val profile =
                if (isRegistered) ProfileScreenType.Device else ProfileScreenType.Main
            activity?.let{
                DriveUserProfileDialog.show(it.supportFragmentManager, true, profile)
            }

            // After opening the dialog it sets the notification value to true; nothing happens if
            // the view model or its notification holder is null.
            if (userProfileViewModel != null) {
                val data = userProfileViewModel!!.notification
                data?.value = true
            }
        }
    }

    /**
     * Nothing is updated when the user is null.
     */
    override fun onProfileUpdated(data: ProfileUpdateData) {
        val user = data.user
        if (user != null) {
            // A registered device shows a fixed title and no avatar
            val registerObject = DiscoverRegisterDeviceService.loadRegisterObject()
            val title = user.name

            if (registerObject != null) {
                binding!!.titleView.text = getString(R.string.Ti)
                binding!!.secondImage.visibility = View.GONE
            } else {
                binding!!.titleView.text = title
                val avatarView = binding!!.secondImage
                showAvatar(avatarView, user.avatar)
            }
        }
    }

}
