/*
 * One pager page reads its index from the "VideoIndex" argument, defaulting to 0, and shows the
 * matching title and animation. When the animation ends it asks the activity-scoped
 * TryItNowViewModel for storage permission, which the dialog observes to move to the next page.
 * The animation is paused and resumed with the fragment and cancelled when its view is destroyed.
 */
package com.evnenor.valueproposition

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ValuePropositionPageBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel

class ValuePropositionPageFragment : Fragment() {

    /**
     * These arrays run in parallel, both indexed by the page index; an index outside 0 to 2
     * throws.
     */
    companion object {
        val animationResIds = arrayOf(
            R.raw.j,
            R.raw.l,
            R.raw.k
        )
        val titleResIds = arrayOf(
            R.string.Xi,
            R.string.Zi,
            R.string.Yi
        )
    }

    private lateinit var tryItNowViewModel: TryItNowViewModel

    private var _binding: ValuePropositionPageBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!


    /**
     * The safe call makes this a no-op when the adapter calls it on a page whose view does not
     * exist.
     */
    fun cancelAnimation() {
        _binding?.animationView?.cancelAnimation()
    }

    private fun getVideoIndex(): Int {
        // Missing arguments or a missing key both give index 0.
        return if (arguments != null && requireArguments().containsKey("VideoIndex")) {
            requireArguments().getInt("VideoIndex")
        } else {
            0
        }
    }

    private fun setupAnimation() {
        val index = getVideoIndex()
        binding.titleText.setText(titleResIds[index])
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Each completed animation triggers a storage-permission request, which in turn
            // advances the dialog's pager.
            override fun onAnimationEnd(animation: Animator) {
                tryItNowViewModel.requestStoragePermission()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // The listener is attached before the animation is set.
        binding.animationView.setAnimation(animationResIds[index])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = ValuePropositionPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding?.animationView?.cancelAnimation()
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.animationView.pauseAnimation()
    }
    override fun onResume() {
        super.onResume()
        binding.animationView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupAnimation, since the animation listener uses it. It is
        // scoped to the activity, so the dialog receives the requests.
        tryItNowViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).
            get(TryItNowViewModel::class.java)
        setupAnimation()
    }
}
