/*
 * Warning dialog shown before external media is used; only its buttons dismiss it. The media type
 * comes from arguments and survives recreation through saved state. The body shows linked HTML for
 * two account types of the cached user, otherwise plain text. Confirm records the current user in
 * the show-dialog preference and posts the media type to importCompleted on the activity-scoped
 * view model. Decline records the user in both preference maps and posts true to previewLoading.
 * The icon only dismisses.
 */
package com.evnenor.externalmediasearch

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ExternalMediaWarningDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.AccountType
import java.util.HashMap
import java.util.Objects
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class ExternalMediaWarningDialog : RoundedBaseDialog() {

    private lateinit var externalMediaType: ExternalMediaType

    override fun getContentLayoutId() = R.layout.B0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            ExternalMediaWarningDialogLayoutBinding.inflate(inflater, container, false)
        // The binding is handed to the base dialog before its onCreateView runs.
        setBinding(binding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the media type across recreation under the same key used for the arguments.
        outState.putSerializable(EXTERNAL_MEDIA_TYPE, externalMediaType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolution order: saved state, then the arguments bundle, then Unknown, so
        // externalMediaType is always set after this block.
        var value: ExternalMediaType? = null

        if (savedInstanceState != null) {
            value = BundleCompat.getSerializable(savedInstanceState, EXTERNAL_MEDIA_TYPE, ExternalMediaType::class.java)
        }
        if (value == null) {
            value = arguments?.let {
                BundleCompat.getSerializable(it, EXTERNAL_MEDIA_TYPE, ExternalMediaType::class.java)
            }
            if (value == null) {
                value = ExternalMediaType.Unknown
            }
        }
        externalMediaType = value

        // Back press cannot cancel the dialog; the user must pick a button.
        isCancelable = false
        setTitleBarVisible(true)
        val user = DiscoverUserManager.getCachedUser()
        // A null cached user or any other account type gets the plain text without links.
        val hasLink = user != null && (user.accountType == AccountType.PEAA ||
                user.accountType == AccountType.PBAA)

        binding2.root.isFocusable = false

        if (hasLink) {
            val howTo =
                Html.fromHtml(getString(R.string.M6), 0)
            binding2.bodyText.text = howTo
            // BetterLinkMovementMethod makes the links in the HTML string clickable.
            binding2.bodyText.movementMethod = BetterLinkMovementMethod.getInstance()
        } else {
            binding2.bodyText.setText(R.string.N6)
        }

        // The secondary button confirms and the primary button declines.
        binding2.iconImage.setOnClickListener { onCancelClicked(this) }
        binding2.secondaryButton.setOnClickListener { onConfirmClicked(this) }
        binding2.primaryButton.setOnClickListener { onDeclineClicked(this) }
    }

    private fun onDeclineClicked(dialog: ExternalMediaWarningDialog) {
        // The preference map is copied before the current user is added, so the stored map is
        // replaced rather than changed in place.
        val allowMap = HashMap(ApplicationPreferences.getInstance().externalMediaSearchAllowMap)
        ApplicationPreferences.getInstance()
            .setExternalMediaSearchAllowMap(dialog.addCurrentUserTo(allowMap))
        val updatedMap =
            dialog.addCurrentUserTo(ApplicationPreferences.getInstance().showExternalMediaSearchDialog)
        ApplicationPreferences.getInstance().setShowExternalMediaSearchDialog(updatedMap)

        // The view model is fetched with the activity as owner, so observers in that activity
        // receive the value. postValue delivers it asynchronously on the main thread.
        ViewModelProvider(Objects.requireNonNull(dialog.requireActivity()),
            Objects.requireNonNull(ViewModelFactory.getInstance())
        )[ExternalMediaViewModel::class.java].previewLoading.postValue(true)
        dialog.dismiss()
    }

    private fun onConfirmClicked(dialog: ExternalMediaWarningDialog) {
        val updatedMap =
            dialog.addCurrentUserTo(ApplicationPreferences.getInstance().showExternalMediaSearchDialog)
        ApplicationPreferences.getInstance().setShowExternalMediaSearchDialog(updatedMap)

        ViewModelProvider(
            Objects.requireNonNull(dialog.requireActivity()),
            Objects.requireNonNull(ViewModelFactory.getInstance())
        )[ExternalMediaViewModel::class.java]
            .importCompleted
            .postValue(dialog.externalMediaType)
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: ExternalMediaWarningDialog) {
        dialog.dismiss()
    }

    /**
     * Returns a new map with the user id's string form mapped to false, overwriting any earlier
     * entry for that user; the input map is left unchanged.
     */
    fun addCurrentUserTo(map: Map<String, Boolean>): Map<String, Boolean> {
        val newMap: MutableMap<String, Boolean> = HashMap(map)
        val userId = DiscoverUserManager.getUserId()
        newMap[userId.toString()] = false
        return newMap
    }

    /**
     * Assumes the base binding is the one set in onCreateView; the cast fails if called before
     * then.
     */
    val binding2: ExternalMediaWarningDialogLayoutBinding
        get() = binding as ExternalMediaWarningDialogLayoutBinding

    /**
     * Width is a fixed dimension; height wraps the content.
     */
    override fun getDialogWidth() = resources.getDimensionPixelSize(R.dimen.J)

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    companion object {

        private fun applyCancelable(dialog: ExternalMediaWarningDialog, value: Boolean) {
            dialog.setDismissOnOutsideTouch(value)
        }

        /**
         * Builds the dialog with the media type in its arguments, applies the dialog style,
         * enables dismissal on outside touch, and shows it without a tag.
         */
        fun show(fragmentManager: FragmentManager, mediaType: ExternalMediaType) {
            val searchLoginDialog = ExternalMediaWarningDialog()
            val args = Bundle()
            args.putSerializable(EXTERNAL_MEDIA_TYPE, mediaType)
            searchLoginDialog.arguments = args
            searchLoginDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            applyCancelable(searchLoginDialog, true)
            searchLoginDialog.show(fragmentManager, null)
        }

        /**
         * Shared key for the arguments bundle and saved instance state.
         */
        private const val EXTERNAL_MEDIA_TYPE = "MediaType"
    }
}
