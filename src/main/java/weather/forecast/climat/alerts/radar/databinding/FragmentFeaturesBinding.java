/*
 * Binds the fragment_features layout, a NestedScrollView containing eight included sections
 * numbered 0 to 7. Each section is exposed as its own FeatureSetting binding rather than as a
 * plain view. bind finds each include's root by ID and passes it to that section binding's bind
 * before moving to the next index. The first include that cannot be found stops the process and
 * produces a NullPointerException naming its ID.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class FragmentFeaturesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each of the eight fields holds a section binding built from an included layout, not a View.
   * Reach the section's widgets through the binding's own fields.
   */
  @NonNull
  public final FeatureSetting0Binding fragmentMainSettingInclude0MainCard;

  @NonNull
  public final FeatureSetting1Binding fragmentMainSettingInclude1ForecastByHour;

  @NonNull
  public final FeatureSetting2Binding fragmentMainSettingInclude2ForecastByDays;

  @NonNull
  public final FeatureSetting3Binding fragmentMainSettingInclude3ForecastRadar;

  @NonNull
  public final FeatureSetting4Binding fragmentMainSettingInclude4ForecastWing;

  @NonNull
  public final FeatureSetting5Binding fragmentMainSettingInclude5ForecastCloudiness;

  @NonNull
  public final FeatureSetting6Binding fragmentMainSettingInclude6ForecastSunriseTime;

  @NonNull
  public final FeatureSetting7Binding fragmentMainSettingInclude7ForecastPhaseMoon;

  private FragmentFeaturesBinding(@NonNull NestedScrollView rootView,
      @NonNull FeatureSetting0Binding fragmentMainSettingInclude0MainCard,
      @NonNull FeatureSetting1Binding fragmentMainSettingInclude1ForecastByHour,
      @NonNull FeatureSetting2Binding fragmentMainSettingInclude2ForecastByDays,
      @NonNull FeatureSetting3Binding fragmentMainSettingInclude3ForecastRadar,
      @NonNull FeatureSetting4Binding fragmentMainSettingInclude4ForecastWing,
      @NonNull FeatureSetting5Binding fragmentMainSettingInclude5ForecastCloudiness,
      @NonNull FeatureSetting6Binding fragmentMainSettingInclude6ForecastSunriseTime,
      @NonNull FeatureSetting7Binding fragmentMainSettingInclude7ForecastPhaseMoon) {
    this.rootView = rootView;
    this.fragmentMainSettingInclude0MainCard = fragmentMainSettingInclude0MainCard;
    this.fragmentMainSettingInclude1ForecastByHour = fragmentMainSettingInclude1ForecastByHour;
    this.fragmentMainSettingInclude2ForecastByDays = fragmentMainSettingInclude2ForecastByDays;
    this.fragmentMainSettingInclude3ForecastRadar = fragmentMainSettingInclude3ForecastRadar;
    this.fragmentMainSettingInclude4ForecastWing = fragmentMainSettingInclude4ForecastWing;
    this.fragmentMainSettingInclude5ForecastCloudiness = fragmentMainSettingInclude5ForecastCloudiness;
    this.fragmentMainSettingInclude6ForecastSunriseTime = fragmentMainSettingInclude6ForecastSunriseTime;
    this.fragmentMainSettingInclude7ForecastPhaseMoon = fragmentMainSettingInclude7ForecastPhaseMoon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the scroll view itself, not parent. Manual
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step finds the include's root view under the fragment root, then builds its section
      // binding from it. Includes are handled strictly in index order, 0 through 7.
      id = R.id.fragment_main_setting_include_0_main_card;
      View fragmentMainSettingInclude0MainCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude0MainCard == null) {
        break missingId;
      }
      // The section binding gets only the included root, so its own lookups are confined to that
      // subtree.
      FeatureSetting0Binding binding_fragmentMainSettingInclude0MainCard = FeatureSetting0Binding.bind(fragmentMainSettingInclude0MainCard);

      id = R.id.fragment_main_setting_include_1_forecast_by_hour;
      View fragmentMainSettingInclude1ForecastByHour = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude1ForecastByHour == null) {
        break missingId;
      }
      FeatureSetting1Binding binding_fragmentMainSettingInclude1ForecastByHour = FeatureSetting1Binding.bind(fragmentMainSettingInclude1ForecastByHour);

      id = R.id.fragment_main_setting_include_2_forecast_by_days;
      View fragmentMainSettingInclude2ForecastByDays = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude2ForecastByDays == null) {
        break missingId;
      }
      FeatureSetting2Binding binding_fragmentMainSettingInclude2ForecastByDays = FeatureSetting2Binding.bind(fragmentMainSettingInclude2ForecastByDays);

      // If include 3 is missing, bindings 0 to 2 have already been built but are dropped, and id
      // is left at fragment_main_setting_include_3_forecast_radar for the error message.
      id = R.id.fragment_main_setting_include_3_forecast_radar;
      View fragmentMainSettingInclude3ForecastRadar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude3ForecastRadar == null) {
        break missingId;
      }
      FeatureSetting3Binding binding_fragmentMainSettingInclude3ForecastRadar = FeatureSetting3Binding.bind(fragmentMainSettingInclude3ForecastRadar);

      id = R.id.fragment_main_setting_include_4_forecast_wing;
      View fragmentMainSettingInclude4ForecastWing = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude4ForecastWing == null) {
        break missingId;
      }
      FeatureSetting4Binding binding_fragmentMainSettingInclude4ForecastWing = FeatureSetting4Binding.bind(fragmentMainSettingInclude4ForecastWing);

      id = R.id.fragment_main_setting_include_5_forecast_cloudiness;
      View fragmentMainSettingInclude5ForecastCloudiness = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude5ForecastCloudiness == null) {
        break missingId;
      }
      FeatureSetting5Binding binding_fragmentMainSettingInclude5ForecastCloudiness = FeatureSetting5Binding.bind(fragmentMainSettingInclude5ForecastCloudiness);

      id = R.id.fragment_main_setting_include_6_forecast_sunrise_time;
      View fragmentMainSettingInclude6ForecastSunriseTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude6ForecastSunriseTime == null) {
        break missingId;
      }
      FeatureSetting6Binding binding_fragmentMainSettingInclude6ForecastSunriseTime = FeatureSetting6Binding.bind(fragmentMainSettingInclude6ForecastSunriseTime);

      // This is the last include. Only after it is bound does control reach the constructor call.
      id = R.id.fragment_main_setting_include_7_forecast_phase_moon;
      View fragmentMainSettingInclude7ForecastPhaseMoon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainSettingInclude7ForecastPhaseMoon == null) {
        break missingId;
      }
      FeatureSetting7Binding binding_fragmentMainSettingInclude7ForecastPhaseMoon = FeatureSetting7Binding.bind(fragmentMainSettingInclude7ForecastPhaseMoon);

      // The cast requires a NestedScrollView root. The section bindings are passed in the same 0
      // to 7 order as the constructor parameters.
      return new FragmentFeaturesBinding((NestedScrollView) rootView,
          binding_fragmentMainSettingInclude0MainCard,
          binding_fragmentMainSettingInclude1ForecastByHour,
          binding_fragmentMainSettingInclude2ForecastByDays,
          binding_fragmentMainSettingInclude3ForecastRadar,
          binding_fragmentMainSettingInclude4ForecastWing,
          binding_fragmentMainSettingInclude5ForecastCloudiness,
          binding_fragmentMainSettingInclude6ForecastSunriseTime,
          binding_fragmentMainSettingInclude7ForecastPhaseMoon);
    }
    // Reached only through a break; id identifies the include whose root view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
