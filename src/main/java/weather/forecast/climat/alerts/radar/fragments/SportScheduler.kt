/*
 * Fragment that inflates the sport-scheduler layout binding and returns its root as the view,
 * receiving the App object through Hilt injection.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerBinding

@AndroidEntryPoint
class SportScheduler : Hilt_SportScheduler() {

    @Inject
    lateinit var app: App
    /**
     * Set only in onCreateView; touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentSportSchedulerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Attach is false because the fragment framework inserts the returned root into the
        // container.
        binding = FragmentSportSchedulerBinding.inflate(inflater, container, false)
        return binding.root
    }
}
