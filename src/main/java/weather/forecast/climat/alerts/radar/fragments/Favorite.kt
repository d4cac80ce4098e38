/*
 * Inflates the saved-cities screen and wires its one button to open the search destination; the
 * rest of the screen comes from the layout. The app field is injected on attach.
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
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentFavoriteBinding

/**
 * The saved cities: FavoriteCity lists them (pick, swipe to delete); the button adds one through
 * Search.
 */
@AndroidEntryPoint
class Favorite : Hilt_Favorite() {
    @Inject
    lateinit var app: App
    private lateinit var binding: FragmentFavoriteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        binding.zFragmentFavoriteButton.setOnClickListener {
            // Uses the NavController of the hosting graph, which throws IllegalStateException if
            // this fragment is not inside a NavHostFragment; nav_search must be a destination in
            // that graph.
            findNavController().navigate(R.id.nav_search)
        }
        return binding.root
    }
}
