/*
 * Screen for choosing display units and the app theme, with every value read from and written to
 * app.sessionData.mainPreferences.prefUnits. Each value label opens a dialog listing a
 * string-array resource; picking an entry writes that entry to prefUnits and calls updateContent
 * to redraw all labels from the preferences. Temperature, wind, pressure, distance and fallout
 * keep the chosen text itself, while the theme keeps only the chosen index, which updateContent
 * turns back into text through the same array. Listeners are set in onStart, after onCreateView
 * has created the binding.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.databinding.FragmentUnitSettingsBinding

@AndroidEntryPoint
class UnitSettings : Hilt_UnitSettings() {

    @Inject
    lateinit var app: App
    lateinit var binding: FragmentUnitSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUnitSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every start, so labels are refreshed and listeners reassigned whenever the screen
     * becomes visible again; assigning a listener replaces the previous one.
     */
    override fun onStart() {
        super.onStart()
        // Filling labels before any click ensures they show the stored preferences instead of the
        // layout defaults.
        updateContent()
        binding.zSettingCardCityUnitsTemperatureCurrentValue.setOnClickListener {
            // The dialog lists exactly this array, so index i in the click callback selects
            // list[i]; picking the third entry stores list[2] as the temperature text.
            val list = resources.getStringArray(R.array.units_temperature)
            AlertDialog.Builder(context)
                .setAdapter(object : ArrayAdapter<String?>(requireContext(), android.R.layout.simple_dropdown_item_1line, list) {}) { _, i ->
                    app.sessionData.mainPreferences.prefUnits.temperature = list[i]
                    // Redrawing right after the write makes the label show the new choice without
                    // waiting for the next start.
                    updateContent()
                }.show()
        }

        binding.zSettingCardCityUnitsWindSpeedCurrentValue.setOnClickListener {
            // Same flow as temperature, but the chosen string goes into the wind field.
            val list = resources.getStringArray(R.array.units_wind_speed)
            AlertDialog.Builder(context)
                .setAdapter(object : ArrayAdapter<String?>(requireContext(), android.R.layout.simple_dropdown_item_1line, list) {}) { _, i ->
                    app.sessionData.mainPreferences.prefUnits.wind = list[i]
                    updateContent()
                }.show()
        }

        binding.zSettingCardCityUnitsPressureCurrentValue.setOnClickListener {
            // Same flow, writing the chosen string into the pressure field.
            val list = resources.getStringArray(R.array.units_pressure)
            AlertDialog.Builder(context)
                .setAdapter(object : ArrayAdapter<String?>(requireContext(), android.R.layout.simple_dropdown_item_1line, list) {}) { _, i ->
                    app.sessionData.mainPreferences.prefUnits.pressure = list[i]
                    updateContent()
                }.show()
        }

        binding.zSettingCardCityUnitsDistanceCurrentValue.setOnClickListener {
            // Same flow, writing the chosen string into the distance field.
            val list = resources.getStringArray(R.array.units_distance)
            AlertDialog.Builder(context)
                .setAdapter(object : ArrayAdapter<String?>(requireContext(), android.R.layout.simple_dropdown_item_1line, list) {}) { _, i ->
                    app.sessionData.mainPreferences.prefUnits.distance = list[i]
                    updateContent()
                }.show()
        }

        binding.zSettingCardCityUnitsFalloutCurrentValue.setOnClickListener {
            // Same flow, writing the chosen string into the fallout field.
            val list = resources.getStringArray(R.array.units_fallout)
            AlertDialog.Builder(context)
                .setAdapter(object : ArrayAdapter<String?>(requireContext(), android.R.layout.simple_dropdown_item_1line, list) {}) { _, i ->
                    app.sessionData.mainPreferences.prefUnits.fallout = list[i]
                    updateContent()
                }.show()
        }

        binding.zSettingCardCityUnitsThemeValue.setOnClickListener {
            // Unlike the other dialogs, the theme choice stores the position, not the text.
            val list = resources.getStringArray(R.array.units_theme)
            AlertDialog.Builder(context)
                .setAdapter(object : ArrayAdapter<String?>(requireContext(), android.R.layout.simple_dropdown_item_1line, list) {}) { _, i ->
                    app.sessionData.mainPreferences.prefUnits.themeInt = i
                    // MainStatic.setTheme is called with the app after the index is stored, so it
                    // sees the new value.
                    MainStatic.setTheme(app)
                    updateContent()
                }.show()
        }
    }

    /**
     * Copies each stored unit string into its label and looks up the theme label by index in
     * units_theme.
     */
    private fun updateContent() {
        binding.zSettingCardCityUnitsTemperatureCurrentValue.text = app.sessionData.mainPreferences.prefUnits.temperature
        binding.zSettingCardCityUnitsWindSpeedCurrentValue.text = app.sessionData.mainPreferences.prefUnits.wind
        binding.zSettingCardCityUnitsPressureCurrentValue.text = app.sessionData.mainPreferences.prefUnits.pressure
        binding.zSettingCardCityUnitsDistanceCurrentValue.text = app.sessionData.mainPreferences.prefUnits.distance
        binding.zSettingCardCityUnitsFalloutCurrentValue.text = app.sessionData.mainPreferences.prefUnits.fallout
        // themeInt must be a valid index into units_theme; any other value makes the array access
        // throw.
        binding.zSettingCardCityUnitsThemeValue.text = app.applicationContext.resources.getStringArray(R.array.units_theme)[app.sessionData.mainPreferences.prefUnits.themeInt]
    }
}
