/*
 * Shows a view whose root is built once from the fragment arguments and then reused, resumed with
 * setContentContinue on every later view creation.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.databinding.FragmentFirstBinding

@AndroidEntryPoint
class First : Hilt_First() {
    @Inject
    lateinit var app: App

    /**
     * Nothing in this class resets this to null, so after the first inflation every later
     * onCreateView takes the reuse branch.
     */
    private var binding: FragmentFirstBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is kept and reused when the fragment comes back
        if (binding == null) {
            binding = FragmentFirstBinding.inflate(inflater, container, false)
            // The fragment arguments reach the root only here, on first creation.
            binding!!.root.setContent(arguments)
        } else {
            // Later arguments are not passed again.
            binding!!.root.setContentContinue()
        }
        return binding!!.root
    }
}
