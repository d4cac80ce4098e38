/*
 * Keeps direct references to the controls and layer views of the feature_show_radar layout, whose
 * root is a FeatureShowRadar: two buttons, three check boxes, three ImageViews and one WebView.
 * Both inflate overloads lead to the three-argument one, which inflates the layout and hands its
 * root to bind. bind looks up the nine children by id in the order the fields are declared. At the
 * first absent one it stops and throws with that id's resource name, so a binding is only ever
 * built with every view present. The fields are final and set only by the private constructor.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowRadar;

public final class FeatureShowRadarBinding implements ViewBinding {
  /**
   * bind casts its argument to FeatureShowRadar, so binding a view of another class throws
   * ClassCastException instead of returning.
   */
  @NonNull
  private final FeatureShowRadar rootView;

  @NonNull
  public final AppCompatButton featureShowRadarButtonMinus;

  @NonNull
  public final AppCompatButton featureShowRadarButtonPlus;

  @NonNull
  public final AppCompatCheckBox featureShowRadarCheckBoxMap;

  @NonNull
  public final AppCompatCheckBox featureShowRadarCheckBoxTemperature;

  @NonNull
  public final AppCompatCheckBox featureShowRadarCheckBoxWind;

  @NonNull
  public final ImageView featureShowRadarImageLayerMap;

  @NonNull
  public final ImageView featureShowRadarImageLayerTemperature;

  @NonNull
  public final ImageView featureShowRadarImageLayerTemperatureLegend;

  /**
   * Unlike the other layer fields this is a WebView. The element with this id must be a WebView or
   * a subclass, since bind casts the lookup result to this type on assignment.
   */
  @NonNull
  public final WebView featureShowRadarImageLayerWind;

  private FeatureShowRadarBinding(@NonNull FeatureShowRadar rootView,
      @NonNull AppCompatButton featureShowRadarButtonMinus,
      @NonNull AppCompatButton featureShowRadarButtonPlus,
      @NonNull AppCompatCheckBox featureShowRadarCheckBoxMap,
      @NonNull AppCompatCheckBox featureShowRadarCheckBoxTemperature,
      @NonNull AppCompatCheckBox featureShowRadarCheckBoxWind,
      @NonNull ImageView featureShowRadarImageLayerMap,
      @NonNull ImageView featureShowRadarImageLayerTemperature,
      @NonNull ImageView featureShowRadarImageLayerTemperatureLegend,
      @NonNull WebView featureShowRadarImageLayerWind) {
    this.rootView = rootView;
    this.featureShowRadarButtonMinus = featureShowRadarButtonMinus;
    this.featureShowRadarButtonPlus = featureShowRadarButtonPlus;
    this.featureShowRadarCheckBoxMap = featureShowRadarCheckBoxMap;
    this.featureShowRadarCheckBoxTemperature = featureShowRadarCheckBoxTemperature;
    this.featureShowRadarCheckBoxWind = featureShowRadarCheckBoxWind;
    this.featureShowRadarImageLayerMap = featureShowRadarImageLayerMap;
    this.featureShowRadarImageLayerTemperature = featureShowRadarImageLayerTemperature;
    this.featureShowRadarImageLayerTemperatureLegend = featureShowRadarImageLayerTemperatureLegend;
    this.featureShowRadarImageLayerWind = featureShowRadarImageLayerWind;
  }

  @Override
  @NonNull
  public FeatureShowRadar getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureShowRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureShowRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attachToRoot false so its layout params apply to the root without
    // adding it. When attachToParent is true, addView below attaches the root instead, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.feature_show_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureShowRadarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The nine checks run in field order, so if several views are missing only the earliest is
    // named, such as the minus button before the plus button.
    missingId: {
      id = R.id.feature_show_radar_button_minus;
      AppCompatButton featureShowRadarButtonMinus = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarButtonMinus == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_button_plus;
      AppCompatButton featureShowRadarButtonPlus = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarButtonPlus == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_check_box_map;
      AppCompatCheckBox featureShowRadarCheckBoxMap = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarCheckBoxMap == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_check_box_temperature;
      AppCompatCheckBox featureShowRadarCheckBoxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarCheckBoxTemperature == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_check_box_wind;
      AppCompatCheckBox featureShowRadarCheckBoxWind = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarCheckBoxWind == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_image_layer_map;
      ImageView featureShowRadarImageLayerMap = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarImageLayerMap == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_image_layer_temperature;
      ImageView featureShowRadarImageLayerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarImageLayerTemperature == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_image_layer_temperature_legend;
      ImageView featureShowRadarImageLayerTemperatureLegend = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarImageLayerTemperatureLegend == null) {
        break missingId;
      }

      id = R.id.feature_show_radar_image_layer_wind;
      WebView featureShowRadarImageLayerWind = ViewBindings.findChildViewById(rootView, id);
      if (featureShowRadarImageLayerWind == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FeatureShowRadarBinding((FeatureShowRadar) rootView, featureShowRadarButtonMinus,
          featureShowRadarButtonPlus, featureShowRadarCheckBoxMap, featureShowRadarCheckBoxTemperature,
          featureShowRadarCheckBoxWind, featureShowRadarImageLayerMap, featureShowRadarImageLayerTemperature,
          featureShowRadarImageLayerTemperatureLegend, featureShowRadarImageLayerWind);
    }
    // getResourceName turns the int id left by the failed step into its full package:type/entry
    // name, which the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
