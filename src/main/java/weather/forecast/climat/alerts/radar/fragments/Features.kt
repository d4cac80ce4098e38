/*
 * A settings screen of seven rows, each pairing a feature's visibility with a checkbox bound both
 * ways to one boolean in app.sessionData.mainPreferences. onCreateView inflates the binding,
 * onViewCreated wires all rows from it, and onDestroyView drops it. A row whose
 * MainStatic.Features flag is false is hidden, but its checkbox is still loaded and wired.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.databinding.FragmentFeaturesBinding

@AndroidEntryPoint
class Features : Hilt_Features() {
    @Inject
    lateinit var app: App

    /**
     * Holds the views only between onCreateView and onDestroyView, so a destroyed view tree is not
     * kept alive while the fragment instance lives on.
     */
    private var binding: FragmentFeaturesBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentFeaturesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If this include is null in the inflated layout, the whole row is skipped, including its
        // preference wiring.
        binding?.fragmentMainSettingInclude1ForecastByHour?.let {
            // Only visibility changes here; the checkbox below is still initialised and listened
            // to, so the stored value stays linked even when the feature is turned off.
            if (!MainStatic.Features.Hourly.enable) {
                it.root.visibility = View.GONE
            }
            it.fragmentMainSettingInclude1CheckBox?.let {
                // The saved value is applied before the listener is attached, so restoring it does
                // not fire the listener and write the same value back.
                it.isChecked = app.sessionData.mainPreferences.checkBoxHourly
                // Every toggle writes straight into the preferences object at once; nothing waits
                // for a confirm step.
                it.setOnCheckedChangeListener { button, isChecked ->
                    app.sessionData.mainPreferences.checkBoxHourly = isChecked
                }
            }
        }
        // Same pattern as the hourly row, bound to checkBoxDaily and gated by the Daily flag.
        binding?.fragmentMainSettingInclude2ForecastByDays?.let {
            if (!MainStatic.Features.Daily.enable) {
                it.root.visibility = View.GONE
            }
            it.fragmentMainSettingInclude2CheckBox?.let {
                it.isChecked = app.sessionData.mainPreferences.checkBoxDaily
                it.setOnCheckedChangeListener { button, isChecked ->
                    app.sessionData.mainPreferences.checkBoxDaily = isChecked
                }
            }
        }
        // Same pattern, bound to checkBoxRadar.
        binding?.fragmentMainSettingInclude3ForecastRadar?.let {
            if (!MainStatic.Features.Radar.enable) {
                it.root.visibility = View.GONE
            }
            it.fragmentMainSettingInclude3CheckBox?.let {
                it.isChecked = app.sessionData.mainPreferences.checkBoxRadar
                it.setOnCheckedChangeListener { button, isChecked ->
                    app.sessionData.mainPreferences.checkBoxRadar = isChecked
                }
            }
        }
        // Same pattern, with the WindPressureHumidity flag gating the row and
        // checkBoxWindPressureHumidity holding the choice.
        binding?.fragmentMainSettingInclude4ForecastWing?.let {
            if (!MainStatic.Features.WindPressureHumidity.enable) {
                it.root.visibility = View.GONE
            }
            it.fragmentMainSettingInclude4CheckBox?.let {
                it.isChecked = app.sessionData.mainPreferences.checkBoxWindPressureHumidity
                it.setOnCheckedChangeListener { button, isChecked ->
                    app.sessionData.mainPreferences.checkBoxWindPressureHumidity = isChecked
                }
            }
        }
        // Same pattern, with the CloudVisibleUVIndex flag and checkBoxCloudVisibleUVIndex.
        binding?.fragmentMainSettingInclude5ForecastCloudiness?.let {
            if (!MainStatic.Features.CloudVisibleUVIndex.enable) {
                it.root.visibility = View.GONE
            }
            it.fragmentMainSettingInclude5CheckBox?.let {
                it.isChecked = app.sessionData.mainPreferences.checkBoxCloudVisibleUVIndex
                it.setOnCheckedChangeListener { button, isChecked ->
                    app.sessionData.mainPreferences.checkBoxCloudVisibleUVIndex = isChecked
                }
            }
        }
        // Same pattern, with the SunsetSunrise flag and checkBoxSunsetSunrise.
        binding?.fragmentMainSettingInclude6ForecastSunriseTime?.let {
            if (!MainStatic.Features.SunsetSunrise.enable) {
                it.root.visibility = View.GONE
            }
            it.fragmentMainSettingInclude6CheckBox?.let {
                it.isChecked = app.sessionData.mainPreferences.checkBoxSunsetSunrise
                it.setOnCheckedChangeListener { button, isChecked ->
                    app.sessionData.mainPreferences.checkBoxSunsetSunrise = isChecked
                }
            }
        }
        // Same pattern, with the PhaseMoon flag and checkBoxPhaseMoon.
        binding?.fragmentMainSettingInclude7ForecastPhaseMoon?.let {
            if (!MainStatic.Features.PhaseMoon.enable) {
                it.root.visibility = View.GONE
            }
            it.fragmentMainSettingInclude7CheckBox?.let {
                it.isChecked = app.sessionData.mainPreferences.checkBoxPhaseMoon
                it.setOnCheckedChangeListener { button, isChecked ->
                    app.sessionData.mainPreferences.checkBoxPhaseMoon = isChecked
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; any binding access after this point sees null and the safe calls
        // above do nothing.
        binding = null
    }
}
