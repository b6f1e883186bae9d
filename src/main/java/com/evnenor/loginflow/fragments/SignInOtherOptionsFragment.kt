/*
 * Shows the sign-in flow screen that offers alternative login types. Tapping a type turns on
 * progress and asks the activity-scoped DkTube view model to log in. Observers registered on that
 * same model react to its login state and result. Back sets the flow step to MAIN.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import ca.LoginObserver
import com.evnenor.evnenor.R
import com.evnenor.loginflow.model.StepType
import com.evnenor.portal.webservice.model.enums.LoginType
import k5.DkTubeLoginCallback
import k5.DkTubeViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import n8.ActivityObserver
import r4.ProgressToggler
import r5.OtherOptionsViewModel
import com.google.android.material.transition.MaterialSharedAxis

class SignInOtherOptionsFragment : SignInAndUpBaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.sign_in_and_up_other_options_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return slide along the X axis in opposite directions.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    /**
     * This is assigned in onViewCreated, and reading it earlier throws.
     */
    lateinit var otherOptionsViewModel: OtherOptionsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        activity?.let {
            val sdkViewModel = ViewModelProvider(it, ViewModelFactory.getInstance())
                .get(DkTubeViewModel::class.java) as DkTubeLoginCallback

            sdkViewModel.loginState().observe(viewLifecycleOwner, LoginObserver(sdkViewModel, this, 0))
            sdkViewModel.loginResult().observe(viewLifecycleOwner, ActivityObserver(it, 12))
        }

        otherOptionsViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(OtherOptionsViewModel::class.java)
    }

    @OnClick
    fun onBorneTubeLogin() {
        loginWithType(LoginType.BTB)
    }

    @OnClick
    fun onSkoletubeStudieTubeLogin() {
        loginWithType(LoginType.SDK)
    }

    fun loginWithType(type: LoginType) {
        // Progress is turned on before the login request is sent.
        ProgressToggler.turnOnProgress()
        // This is the same activity-scoped instance that onViewCreated observes, so its state and
        // result reach those observers.
        activity?.let {
            (ViewModelProvider(it, ViewModelFactory.getInstance())
                .get(DkTubeViewModel::class.java) as DkTubeLoginCallback).login(type)
        }
    }

    @OnClick
    fun onBack() {
        // The step is set before the flow data is handed on, so the flow returns to the main screen.
        flowData?.also { it.currentStep = StepType.MAIN }
        // With null flowData, no step is set and null is handed on.
        setFlowData(flowData)
    }
}
