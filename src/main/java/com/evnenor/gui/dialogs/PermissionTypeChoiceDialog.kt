/*
 * Shows a popup choice of share permission (EDIT, WATCH or VIEW) plus an optional close row, and
 * reports the pick to a listener before dismissing itself. The caller configures it through the
 * setters, which must run before onCreateView, because that method reads the default type, the
 * close callback and inviteCheckDisabled only once while building the view. onCreateView inflates
 * the binding, applies the default state and wires the clicks. Unless the check is disabled, it
 * then greys out the WATCH and VIEW targets based on the activity's shared
 * PresentationInviteViewModel.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PermissionTypeChoiceDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.fragments.PresentationInviteViewModel
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.portal.webservice.model.enums.GeneralSharingOption
import com.evnenor.portal.webservice.model.enums.SharePermissionType

class PermissionTypeChoiceDialog : BaseCustomDialog() {

    // Region Variables
    interface OnPermissionTypeChosenListener {
        fun onPermissionTypeChosen(chosenType: SharePermissionType)
    }

    /**
     * Null until setDefaultPermissionType is called; while null, linearLayoutCS keeps the state
     * its layout gives it.
     */
    private var defaultPermissionType : SharePermissionType? = null

    private var permissionTypeChosenListener : OnPermissionTypeChosenListener? = null

    private var closeCallback : Runnable? = null

    private var inviteViewModel : PresentationInviteViewModel? = null

    /**
     * When true, onCreateView skips the view model lookup entirely, so no option is disabled.
     */
    private var inviteCheckDisabled = false

    fun setInviteCheckDisabled(inviteCheckDisabled: Boolean) {
        this.inviteCheckDisabled = inviteCheckDisabled
    }

    override fun getLayoutId(): Int {
        return R.layout.n2
    }

    override fun getContentWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.M0)
    }

    override fun getContentHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)
    }

    override fun getArrowPosition() = CustomBaseDialogLayout.ArrowPosition.RIGHT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView so that getDialogBinding, which casts viewBinding,
        // has this binding for every step below.
        viewBinding = PermissionTypeChoiceDialogBinding.inflate(inflater, null, false)
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        disablePadding()
        setExitAnimationRes(R.anim.M)

        // The close row (webdavLayout) only shows when setCloseCallback ran first; otherwise it is
        // GONE and handleCloseClick can't be reached.
        val closeLayoutVisibility = if (closeCallback == null) View.GONE else View.VISIBLE
        getDialogBinding().webdavLayout.visibility = closeLayoutVisibility


        if (defaultPermissionType != null) {
            getDialogBinding().linearLayoutCS.setDrawableState(defaultPermissionType!!)
        }

        setupClickListeners()

        refreshAnchor()

        // When anyone may already edit, the watch and view options are locked
        if (!inviteCheckDisabled) {
            // With no attached activity the view model isn't fetched and nothing is locked.
            activity?.let { activity ->
                inviteViewModel =
                    ViewModelProvider(activity, ViewModelFactory.getInstance())[PresentationInviteViewModel::class.java]

                // The current value is read once, not observed, so a later change neither locks
                // nor unlocks anything. A pair of (ANYONE, EDIT) disables both targets; (ANYONE,
                // VIEW) or a null value leaves every option live. Android delivers no clicks to
                // disabled views, so the WATCH and VIEW listeners stay silent.
                inviteViewModel?.generalSharing?.value?.let { sharingOption ->
                    if (sharingOption.first == GeneralSharingOption.ANYONE && sharingOption.second == SharePermissionType.EDIT) {
                        getDialogBinding().owncloudLayout.apply {
                            isEnabled = false
                            alpha = 0.5f
                        }

                        getDialogBinding().nextcloudIcon.apply {
                            isEnabled = false
                            alpha = 0.5f
                        }
                    }
                }
            }
        }

        return rootView
    }

    fun getDialogBinding(): PermissionTypeChoiceDialogBinding {
        // The cast fails if viewBinding is null or holds another binding type, so this is only
        // usable after onCreateView has assigned it.
        return viewBinding as PermissionTypeChoiceDialogBinding
    }

    // #Region Private methods
    private fun setupClickListeners() {
        // owncloudIcon maps to EDIT, owncloudLayout to WATCH, nextcloudIcon to VIEW and
        // webdavLayout to closing; the lock in onCreateView relies on this mapping.
        getDialogBinding().owncloudIcon.setOnClickListener(View.OnClickListener { this.handleEditClick(it) })

        getDialogBinding().owncloudLayout.setOnClickListener(View.OnClickListener { this.handleWatchClick(it) })

        getDialogBinding().nextcloudIcon.setOnClickListener(View.OnClickListener { this.handleViewClick(it) })

        getDialogBinding().webdavLayout.setOnClickListener(View.OnClickListener { this.handleCloseClick(it) })
    }

    private fun handleEditClick(view: View) {
        notifyPermissionChosen(SharePermissionType.EDIT)
    }

    private fun handleWatchClick(view: View) {
        notifyPermissionChosen(SharePermissionType.WATCH)
    }

    private fun handleViewClick(view: View) {
        notifyPermissionChosen(SharePermissionType.VIEW)
    }

    private fun notifyPermissionChosen(chosenType: SharePermissionType) {
        // The listener runs before the dismiss animation starts; with no listener set the choice
        // is dropped and the dialog still closes.
        permissionTypeChosenListener?.onPermissionTypeChosen(chosenType)

        dismissAnimated()
    }

    private fun handleCloseClick(view: View) {
        // Runs the caller's callback first and then dismisses, the same order as a permission
        // pick.
        closeCallback?.run()
        dismissAnimated()
    }

    // #Region Getters and setters

    fun setDefaultPermissionType(defaultPermissionType: SharePermissionType) {
        this.defaultPermissionType = defaultPermissionType
    }

    fun setPermissionTypeChosenListener(permissionTypeChosenListener: OnPermissionTypeChosenListener) {
        this.permissionTypeChosenListener = permissionTypeChosenListener
    }

    fun setCloseCallback(closeCallback: Runnable) {
        this.closeCallback = closeCallback
    }
}
