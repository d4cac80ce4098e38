/*
 * Gives the scheduler screen its view by inflating the layout in onCreateView and returning the
 * root; no state or listeners live in the fragment. Hilt sets app during onAttach, ahead of view
 * creation.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentDogSchedulerBinding

/**
 * The dog walk times; the root DogSchedulerContainer and its recyclers do the work on attach.
 */
@AndroidEntryPoint
class DogScheduler : Hilt_DogScheduler() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentDogSchedulerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and first assigned here, so reading it before onCreateView throws.
        binding = FragmentDogSchedulerBinding.inflate(inflater, container, false)
        return binding.root
    }
}
