/*
 * Shows a review prompt dialog as soon as the view exists; this is the screen Init opens on its
 * review step. Both dialog actions close it and pop this screen, and the review button first calls
 * MainStatic.sendReviewToPlayMarket.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.DialogReviewAppBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentReviewAppBinding
import javax.inject.Inject

@AndroidEntryPoint
class ReviewApp : Hilt_ReviewApp() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentReviewAppBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentReviewAppBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local dialog binding hides the fragment's binding field inside this method.
        val binding = DialogReviewAppBinding.inflate(layoutInflater)
        // The dialog cannot be cancelled, so only its two controls close it.
        val dialog = AlertDialog.Builder(context, R.style.RoundedCornersDialog)
            .setView(binding.root)
            .setCancelable(false)
            .show()
        // The dialog goes with the view, so a recreated view shows only its own.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
        binding.dialogReviewAppButton.setOnClickListener {
            dialog.dismiss()
            MainStatic.sendReviewToPlayMarket(activity)
            // The back stack is popped only while the fragment is resumed; a click handled after
            // the fragment has paused leaves the navigation untouched.
            if (isResumed) {
                findNavController().popBackStack()
            }
        }
        binding.dialogReviewAppTextClose.setOnClickListener {
            dialog.dismiss()
            if (isResumed) {
                findNavController().popBackStack()
            }
        }
    }

}
