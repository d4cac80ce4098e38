/*
 * Keeps direct references to the views of the feature_show_sun layout, whose root is a
 * FeatureShowSun: three TextViews and one ImageView. Both inflate overloads end in the
 * three-argument one, which inflates the layout and passes its root to bind. bind finds each
 * required child by id and either builds the binding or throws with the first id that is missing.
 * The references are final and set once by the private constructor.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowSun;

public final class FeatureShowSunBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts its argument to FeatureShowSun, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final FeatureShowSun rootView;

  @NonNull
  public final TextView sunriseSunsetRootDayContinue;

  @NonNull
  public final ImageView sunriseSunsetRootImage;

  @NonNull
  public final TextView sunriseSunsetRootSunrise;

  @NonNull
  public final TextView sunriseSunsetRootSunset;

  private FeatureShowSunBinding(@NonNull FeatureShowSun rootView,
      @NonNull TextView sunriseSunsetRootDayContinue, @NonNull ImageView sunriseSunsetRootImage,
      @NonNull TextView sunriseSunsetRootSunrise, @NonNull TextView sunriseSunsetRootSunset) {
    this.rootView = rootView;
    this.sunriseSunsetRootDayContinue = sunriseSunsetRootDayContinue;
    this.sunriseSunsetRootImage = sunriseSunsetRootImage;
    this.sunriseSunsetRootSunrise = sunriseSunsetRootSunrise;
    this.sunriseSunsetRootSunset = sunriseSunsetRootSunset;
  }

  @Override
  @NonNull
  public FeatureShowSun getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureShowSunBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureShowSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so layout params come from it without adding the
    // view. addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feature_show_sun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureShowSunBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checks follow field order, so when several views are absent the day-continue text is
      // reported before the image, sunrise or sunset views.
      id = R.id.sunrise_sunset_root_day_continue;
      TextView sunriseSunsetRootDayContinue = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunsetRootDayContinue == null) {
        break missingId;
      }

      id = R.id.sunrise_sunset_root_image;
      ImageView sunriseSunsetRootImage = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunsetRootImage == null) {
        break missingId;
      }

      id = R.id.sunrise_sunset_root_sunrise;
      TextView sunriseSunsetRootSunrise = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunsetRootSunrise == null) {
        break missingId;
      }

      id = R.id.sunrise_sunset_root_sunset;
      TextView sunriseSunsetRootSunset = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunsetRootSunset == null) {
        break missingId;
      }

      return new FeatureShowSunBinding((FeatureShowSun) rootView, sunriseSunsetRootDayContinue,
          sunriseSunsetRootImage, sunriseSunsetRootSunrise, sunriseSunsetRootSunset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
