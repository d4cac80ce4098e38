/*
 * A start screen whose single button moves on to the nav_first destination, through the nav
 * controller that the main activity exposes in session data.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentHelloBinding

@AndroidEntryPoint
class Hello : Hilt_Hello() {

    @Inject
    lateinit var app: App

    private var binding: FragmentHelloBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHelloBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart, so the listener is replaced, not added, each time the fragment starts;
        // binding is already set because onCreateView runs first.
        binding!!.fragmentHelloNext.setOnClickListener {
            // If the activity or its nav controller is null, the click does nothing.
            app.sessionData.mainActivity?.navController?.let {
                it.navigate(R.id.nav_first)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
