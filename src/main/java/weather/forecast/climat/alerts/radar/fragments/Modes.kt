/*
 * Inflates the modes layout, and each time the fragment starts it sets the shared app state to
 * RequestPermissionNotification, leaving the follow-up to observers of mutableAppState.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainActivity
import weather.forecast.climat.alerts.radar.databinding.FragmentModesBinding
import javax.inject.Inject

@AndroidEntryPoint
class Modes : Hilt_Modes() {
    @Inject
    lateinit var app: App
    private var _binding: FragmentModesBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentModesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after a return from the background, so the request state is set again
        // each time.
        app.sessionData.mutableAppState.value = MainActivity.AppState.RequestPermissionNotification
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
