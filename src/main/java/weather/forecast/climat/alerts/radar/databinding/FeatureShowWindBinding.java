/*
 * Keeps direct references to the five TextViews of the feature_show_wind layout, whose root is a
 * FeatureShowWind. Their ids use two prefixes, feature_show_wind_ and
 * wind_pressure_humidity_root_, but all come from this one layout. Both inflate overloads reach
 * the three-argument one, which inflates the layout and hands its root to bind. bind resolves the
 * five ids in order and either builds the binding from them or throws with the first missing id,
 * so callers never hold a binding with a null view.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowWind;

public final class FeatureShowWindBinding implements ViewBinding {
  /**
   * bind casts the given view to FeatureShowWind, so binding a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final FeatureShowWind rootView;

  @NonNull
  public final TextView featureShowWindPressure;

  @NonNull
  public final TextView featureShowWindPressureUnit;

  @NonNull
  public final TextView windPressureHumidityRootHumidity;

  @NonNull
  public final TextView windPressureHumidityRootWind;

  @NonNull
  public final TextView windPressureHumidityRootWindEmojiDirect;

  private FeatureShowWindBinding(@NonNull FeatureShowWind rootView,
      @NonNull TextView featureShowWindPressure, @NonNull TextView featureShowWindPressureUnit,
      @NonNull TextView windPressureHumidityRootHumidity,
      @NonNull TextView windPressureHumidityRootWind,
      @NonNull TextView windPressureHumidityRootWindEmojiDirect) {
    this.rootView = rootView;
    this.featureShowWindPressure = featureShowWindPressure;
    this.featureShowWindPressureUnit = featureShowWindPressureUnit;
    this.windPressureHumidityRootHumidity = windPressureHumidityRootHumidity;
    this.windPressureHumidityRootWind = windPressureHumidityRootWind;
    this.windPressureHumidityRootWindEmojiDirect = windPressureHumidityRootWindEmojiDirect;
  }

  @Override
  @NonNull
  public FeatureShowWind getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureShowWindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureShowWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied with attachToRoot false so the inflater can derive layout params from it.
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.feature_show_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureShowWindBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both pressure views are missing, only
      // feature_show_wind_pressure is named.
      id = R.id.feature_show_wind_pressure;
      TextView featureShowWindPressure = ViewBindings.findChildViewById(rootView, id);
      if (featureShowWindPressure == null) {
        break missingId;
      }

      id = R.id.feature_show_wind_pressure_unit;
      TextView featureShowWindPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (featureShowWindPressureUnit == null) {
        break missingId;
      }

      id = R.id.wind_pressure_humidity_root_humidity;
      TextView windPressureHumidityRootHumidity = ViewBindings.findChildViewById(rootView, id);
      if (windPressureHumidityRootHumidity == null) {
        break missingId;
      }

      id = R.id.wind_pressure_humidity_root_wind;
      TextView windPressureHumidityRootWind = ViewBindings.findChildViewById(rootView, id);
      if (windPressureHumidityRootWind == null) {
        break missingId;
      }

      id = R.id.wind_pressure_humidity_root_wind_emoji_direct;
      TextView windPressureHumidityRootWindEmojiDirect = ViewBindings.findChildViewById(rootView, id);
      if (windPressureHumidityRootWindEmojiDirect == null) {
        break missingId;
      }

      return new FeatureShowWindBinding((FeatureShowWind) rootView, featureShowWindPressure,
          featureShowWindPressureUnit, windPressureHumidityRootHumidity, windPressureHumidityRootWind,
          windPressureHumidityRootWindEmojiDirect);
    }
    // id still holds the failed step's value, and getResourceName expands it to the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
