/*
 * Keeps direct references to the views of the feature_show_moon layout, whose root is a
 * FeatureShowMoon, so callers can reach its three TextViews and one ImageView without repeated
 * lookups. Both inflate overloads funnel into the three-argument one, which inflates the layout
 * and passes its root to bind. bind resolves each required child by id and either builds the
 * binding or throws with the first id it could not find. All references are set once in the
 * private constructor, so a binding exists only when every view was found.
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
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowMoon;

public final class FeatureShowMoonBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FeatureShowMoon, so a root of any
   * other class fails with ClassCastException before a binding is made.
   */
  @NonNull
  private final FeatureShowMoon rootView;

  @NonNull
  public final TextView moonriseMoonSetRootMoonSet;

  @NonNull
  public final TextView moonriseMoonSetRootMoonrise;

  @NonNull
  public final ImageView moonriseMoonsetRootImage;

  @NonNull
  public final TextView moonriseMoonsetRootPhase;

  private FeatureShowMoonBinding(@NonNull FeatureShowMoon rootView,
      @NonNull TextView moonriseMoonSetRootMoonSet, @NonNull TextView moonriseMoonSetRootMoonrise,
      @NonNull ImageView moonriseMoonsetRootImage, @NonNull TextView moonriseMoonsetRootPhase) {
    this.rootView = rootView;
    this.moonriseMoonSetRootMoonSet = moonriseMoonSetRootMoonSet;
    this.moonriseMoonSetRootMoonrise = moonriseMoonSetRootMoonrise;
    this.moonriseMoonsetRootImage = moonriseMoonsetRootImage;
    this.moonriseMoonsetRootPhase = moonriseMoonsetRootPhase;
  }

  @Override
  @NonNull
  public FeatureShowMoon getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureShowMoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureShowMoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching happens in the next step, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.feature_show_moon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureShowMoonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.moonrise_moon_set_root_moon_set;
      TextView moonriseMoonSetRootMoonSet = ViewBindings.findChildViewById(rootView, id);
      if (moonriseMoonSetRootMoonSet == null) {
        break missingId;
      }

      id = R.id.moonrise_moon_set_root_moonrise;
      TextView moonriseMoonSetRootMoonrise = ViewBindings.findChildViewById(rootView, id);
      if (moonriseMoonSetRootMoonrise == null) {
        break missingId;
      }

      id = R.id.moonrise_moonset_root_image;
      ImageView moonriseMoonsetRootImage = ViewBindings.findChildViewById(rootView, id);
      if (moonriseMoonsetRootImage == null) {
        break missingId;
      }

      id = R.id.moonrise_moonset_root_phase;
      TextView moonriseMoonsetRootPhase = ViewBindings.findChildViewById(rootView, id);
      if (moonriseMoonsetRootPhase == null) {
        break missingId;
      }

      return new FeatureShowMoonBinding((FeatureShowMoon) rootView, moonriseMoonSetRootMoonSet,
          moonriseMoonSetRootMoonrise, moonriseMoonsetRootImage, moonriseMoonsetRootPhase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
