/*
 * Waiting screen with a cancel button whose action depends on a mode passed in the arguments. On
 * click, the mode name is read from the arguments and either the host activity is finished or
 * navigation jumps to the cities destination.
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
import weather.forecast.climat.alerts.radar.databinding.FragmentWaitBinding

@AndroidEntryPoint
class Wait : Hilt_Wait() {
    @Inject
    lateinit var app: App

    private lateinit var binding: FragmentWaitBinding

    /**
     * The name of each constant is the string expected in the arguments under the key "Modes".
     */
    enum class Modes {
        OnClickButtonCancelGoToExitApp, OnClickButtonCancelGoToFragmentCity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWaitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        binding.fragmentWaitCancel.setOnClickListener {
            // Missing arguments or a missing key fall back to the city mode; a string matching no
            // constant makes valueOf throw IllegalArgumentException.
            val mode = Modes.valueOf(arguments?.getString(Modes::class.java.simpleName) ?: Modes.OnClickButtonCancelGoToFragmentCity.toString())
            when (mode) {
                // Finishing the activity closes the whole host screen, not just this fragment.
                Modes.OnClickButtonCancelGoToExitApp -> requireActivity().finish()
                // A global action, so it can be taken from this fragment wherever it sits in the
                // navigation graph.
                Modes.OnClickButtonCancelGoToFragmentCity -> findNavController().navigate(R.id.action_global_nav_cities)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
