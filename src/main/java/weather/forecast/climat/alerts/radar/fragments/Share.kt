/*
 * On each view creation, launches a chooser for a plain-text send intent that carries the app's
 * store page link and the share subject string. The chooser is launched through the main
 * activity's requestForResultPopBackStack launcher, and nothing launches when the main activity or
 * that launcher is null.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentShareBinding
import javax.inject.Inject

@AndroidEntryPoint
class Share : Hilt_Share() {
    @Inject
    lateinit var app: App

    private lateinit var binding: FragmentShareBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the main activity and its launcher must be non-null; otherwise the screen only
        // shows its layout.
        app.sessionData.mainActivity?.let { mainActivity ->
            mainActivity.requestForResultPopBackStack?.let {
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=weather.forecast.climat.alerts.radar")
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.z_fragment_share_text))
                i.type = "text/plain"
                // The chooser title is empty. Since this runs in onViewCreated, a recreated view
                // launches the chooser again.
                it.launch(Intent.createChooser(i, ""))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
