/*
 * Fragment whose only work is inflating the sport-conditions layout binding and returning its root
 * as the fragment's view, with the App object supplied by Hilt injection.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentSportConditionsBinding

@AndroidEntryPoint
class SportConditions : Hilt_SportConditions() {
    @Inject
    lateinit var app: App
    /**
     * Lateinit, so any access before onCreateView runs throws instead of returning null.
     */
    private lateinit var binding: FragmentSportConditionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attach leaves adding the root to the container to the fragment
        // framework.
        binding = FragmentSportConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
