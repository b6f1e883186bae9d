/*
 * Lets the user pick one of four web media sources and hands the choice to an activity-scoped view
 * model. Each button goes through a parental gate, then a network check and an analytics event,
 * and finally posts the type to the searching LiveData. The same fragment observes searching and
 * either shows a warning dialog or posts the type straight to importCompleted. Because the view
 * model is shared with the activity, other fragments can read both values.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsInsertMediaType
import com.evnenor.analytics.AnalyticsInsertObjectSubType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ChooseWebMediaSearchBinding
import com.evnenor.externalmediasearch.ExternalMediaType
import com.evnenor.externalmediasearch.ExternalMediaViewModel
import com.evnenor.externalmediasearch.ExternalMediaWarningDialog
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.utility.NetworkConnectionStatus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebMediaSearchChoiceFragment : Hilt_WebMediaSearchChoiceFragment() {

    /**
     * Scoped to the activity, so values posted here outlive this fragment and are shared with the
     * activity's other fragments.
     */
    private val viewModel: ExternalMediaViewModel by activityViewModels()

    lateinit var binding: ChooseWebMediaSearchBinding

    /**
     * Valid only after onCreateView has assigned binding.
     */
    private val headerBinding get() = binding.header

    private fun onBackClick(v: View) {
        dialogController.returnToObjectChoice()
    }

    private fun onGoogleSearchClick(v: View) {
        checkParentalGateAndSelect(ExternalMediaType.GoogleCustomSearch)
    }

    private fun onYoutubeClick(v: View) {
        checkParentalGateAndSelect(ExternalMediaType.Youtube)
    }

    private fun onUnsplashClick(v: View) {
        checkParentalGateAndSelect(ExternalMediaType.Unsplash)
    }

    private fun onKlipyClick(v: View) {
        checkParentalGateAndSelect(ExternalMediaType.Klipy)
    }

    /**
     * Only onSolved leads to selection; cancelling the puzzle leaves the fragment unchanged.
     */
    private fun checkParentalGateAndSelect(mediaType: ExternalMediaType) {
        ParentalGatePuzzleDialog.showIfNeeded(parentFragmentManager, object : ParentalGatePuzzleDialog.OnPuzzleSolvedListener {

            override fun onSolved() {
                selectMediaType(mediaType)
            }

            override fun onCanceled() {
            }
        })
    }

    private fun selectMediaType(mediaType: ExternalMediaType) {
        // When offline, the dialog goes on the activity's fragment manager, and the method returns
        // before any analytics or posting.
        if (!NetworkConnectionStatus.isConnectedToNetwork()) {
            FeatureNoInternetConnectionDialog.show(requireActivity().supportFragmentManager)
            return
        }

        // All four sources are logged as ImageFromWeb and differ only by subtype. Any other type
        // is reported as a debug exception but is still posted below.
        when (mediaType) {
            ExternalMediaType.GoogleCustomSearch -> AnalyticsUtility.getInstance()
                .notifyMediaInserted(AnalyticsInsertMediaType.ImageFromWeb,
                    AnalyticsInsertObjectSubType.GoogleImageSearch)

            ExternalMediaType.Unsplash -> AnalyticsUtility.getInstance().notifyMediaInserted(AnalyticsInsertMediaType.ImageFromWeb,
                AnalyticsInsertObjectSubType.Unsplash)

            ExternalMediaType.Youtube -> AnalyticsUtility.getInstance().notifyMediaInserted(AnalyticsInsertMediaType.ImageFromWeb,
                AnalyticsInsertObjectSubType.YoutubeSearch)

            ExternalMediaType.Klipy -> AnalyticsUtility.getInstance().notifyMediaInserted(AnalyticsInsertMediaType.ImageFromWeb,
                AnalyticsInsertObjectSubType.Klipy)

            else -> DebugExceptionsUtility.reportExceptionIf(true,
                IllegalArgumentException(mediaType.toString()), "")
        }
        // postValue delivers on the main thread later, and the observer set up in
        // observeMediaTypeSelection then reacts.
        viewModel.searching.postValue(mediaType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChooseWebMediaSearchBinding.inflate(inflater, container, false)
        headerBinding.title.setText(R.string.tc)
        headerBinding.backButton.setOnClickListener(this::onBackClick)
        // INVISIBLE hides the close button but keeps its space in the header layout.
        headerBinding.closeButton.visibility = View.INVISIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.googleSearchButton.setOnClickListener(this::onGoogleSearchClick)
        binding.youtubeButton.setOnClickListener(this::onYoutubeClick)
        binding.unsplashButton.setOnClickListener(this::onUnsplashClick)
        binding.klipyButton.setOnClickListener(this::onKlipyClick)

        // Tied to viewLifecycleOwner, and LiveData replays its latest value, so a recreated view
        // gets the last searching type and handles it again.
        observeMediaTypeSelection()
    }

    private fun observeMediaTypeSelection() {
        viewModel.searching.observe(viewLifecycleOwner) {
            handleMediaTypeChosen(it)
        }
    }

    private fun handleMediaTypeChosen(type: ExternalMediaType?) {
        // A null value means no source has been chosen, so nothing happens.
        if (type == null) return
        val preferences = ApplicationPreferences.getInstance()
        // The warning is skipped only when it was turned off for the current user
        val shouldShowWarning = preferences.showExternalMediaSearchDialog[DiscoverUserManager.getUserId().toString()] != false
        if (shouldShowWarning) {
            ExternalMediaWarningDialog.show(parentFragmentManager, type)
        } else {
            // With the warning off, the type goes straight to importCompleted, as though the
            // warning had been accepted.
            viewModel.importCompleted.postValue(type)
        }
    }
}
