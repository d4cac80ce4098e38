/*
 * Binds the fragment_unit_settings layout, whose root is a NestedScrollView, to six TextView
 * labels whose names cover distance, fallout, pressure, temperature, theme and wind speed. A
 * binding is created through inflate, which delegates to bind, or by calling bind directly on an
 * inflated root. bind checks all six ids in order and throws on the first absent one, so a
 * constructed binding holds only non-null views.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class FragmentUnitSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Plain TextView references; this class only holds them and never sets their text.
   */
  @NonNull
  public final TextView zSettingCardCityUnitsDistanceCurrentValue;

  @NonNull
  public final TextView zSettingCardCityUnitsFalloutCurrentValue;

  @NonNull
  public final TextView zSettingCardCityUnitsPressureCurrentValue;

  @NonNull
  public final TextView zSettingCardCityUnitsTemperatureCurrentValue;

  /**
   * Unlike its neighbours this field's name lacks CurrentValue, but it is looked up and stored the
   * same way.
   */
  @NonNull
  public final TextView zSettingCardCityUnitsThemeValue;

  @NonNull
  public final TextView zSettingCardCityUnitsWindSpeedCurrentValue;

  /**
   * Private; only bind calls it, after all six views have been found, and it stores them without
   * further checks.
   */
  private FragmentUnitSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView zSettingCardCityUnitsDistanceCurrentValue,
      @NonNull TextView zSettingCardCityUnitsFalloutCurrentValue,
      @NonNull TextView zSettingCardCityUnitsPressureCurrentValue,
      @NonNull TextView zSettingCardCityUnitsTemperatureCurrentValue,
      @NonNull TextView zSettingCardCityUnitsThemeValue,
      @NonNull TextView zSettingCardCityUnitsWindSpeedCurrentValue) {
    this.rootView = rootView;
    this.zSettingCardCityUnitsDistanceCurrentValue = zSettingCardCityUnitsDistanceCurrentValue;
    this.zSettingCardCityUnitsFalloutCurrentValue = zSettingCardCityUnitsFalloutCurrentValue;
    this.zSettingCardCityUnitsPressureCurrentValue = zSettingCardCityUnitsPressureCurrentValue;
    this.zSettingCardCityUnitsTemperatureCurrentValue = zSettingCardCityUnitsTemperatureCurrentValue;
    this.zSettingCardCityUnitsThemeValue = zSettingCardCityUnitsThemeValue;
    this.zSettingCardCityUnitsWindSpeedCurrentValue = zSettingCardCityUnitsWindSpeedCurrentValue;
  }

  /**
   * Returns the NestedScrollView root, which is the view to place on screen; the fields only reach
   * views inside it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_unit_settings, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnitSettingsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss: if distance and wind speed were both absent, only the
      // distance id would appear in the message.
      id = R.id.z_setting_card_city_units_distance_current_value;
      TextView zSettingCardCityUnitsDistanceCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (zSettingCardCityUnitsDistanceCurrentValue == null) {
        break missingId;
      }

      id = R.id.z_setting_card_city_units_fallout_current_value;
      TextView zSettingCardCityUnitsFalloutCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (zSettingCardCityUnitsFalloutCurrentValue == null) {
        break missingId;
      }

      id = R.id.z_setting_card_city_units_pressure_current_value;
      TextView zSettingCardCityUnitsPressureCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (zSettingCardCityUnitsPressureCurrentValue == null) {
        break missingId;
      }

      id = R.id.z_setting_card_city_units_temperature_current_value;
      TextView zSettingCardCityUnitsTemperatureCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (zSettingCardCityUnitsTemperatureCurrentValue == null) {
        break missingId;
      }

      id = R.id.z_setting_card_city_units_theme_value;
      TextView zSettingCardCityUnitsThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (zSettingCardCityUnitsThemeValue == null) {
        break missingId;
      }

      id = R.id.z_setting_card_city_units_wind_speed_current_value;
      TextView zSettingCardCityUnitsWindSpeedCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (zSettingCardCityUnitsWindSpeedCurrentValue == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView; a root that merely contains one fails this
      // cast with ClassCastException.
      return new FragmentUnitSettingsBinding((NestedScrollView) rootView,
          zSettingCardCityUnitsDistanceCurrentValue, zSettingCardCityUnitsFalloutCurrentValue,
          zSettingCardCityUnitsPressureCurrentValue, zSettingCardCityUnitsTemperatureCurrentValue,
          zSettingCardCityUnitsThemeValue, zSettingCardCityUnitsWindSpeedCurrentValue);
    }
    // The numeric id becomes its package:type/entry resource name, so the NullPointerException
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
