/*
 * Inflates the city binding and hands any pending "City" page from the current back-stack entry to
 * the root's selectCity before returning the root.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentCityBinding

/**
 * The saved cities, a page each; the root FragmentCity does the work on attach.
 */
@AndroidEntryPoint
class City : Hilt_City() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentCityBinding

    /**
     * Runs on every view rebuild; because remove clears the key, only the first rebuild after it
     * is set applies it, and with no entry or no key selectCity is skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCityBinding.inflate(inflater, container, false)
        // FavoriteCity (the city picked) and LocationPrefChangeHandler (0) leave the page to show
        // under "City"; it is taken once.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>("City")?.let {
            binding.root.selectCity(it)
        }
        return binding.root
    }
}
