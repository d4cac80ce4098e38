/*
 * Supplies only the view for this screen: onCreateView inflates the layout and returns its root,
 * and the fragment adds no behaviour of its own. The app field is filled in onAttach, before the
 * view exists.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentDogConditionsBinding

/**
 * The dog walk conditions; the root DogConditionsContainer binds them on attach and stores them on
 * detach.
 */
@AndroidEntryPoint
class DogConditions : Hilt_DogConditions() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentDogConditionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentDogConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
