package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentSportSchedulerItemBinding

@AndroidEntryPoint
class SportSchedulerItem : Hilt_SportSchedulerItem() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentSportSchedulerItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSportSchedulerItemBinding.inflate(inflater, container, false)
        // Falls back to -1 both when the fragment has no arguments and when the "javaClass" key is
        // absent, so an Int is always passed.
        binding.root.indexItem = arguments?.getInt("javaClass", -1) ?: -1
        return binding.root
    }
}
