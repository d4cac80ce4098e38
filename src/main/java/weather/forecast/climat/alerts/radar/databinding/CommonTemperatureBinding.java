/*
 * Holds the three TextViews of the common_temperature layout, whose root is a
 * TemperatureContainer. inflate inflates the layout and passes its root to bind, which looks up
 * each child by ID in a fixed order and builds the binding only if all three are found; otherwise
 * it throws, naming the first missing ID. CityTopBinding.bind also calls bind here directly on the
 * view it finds under item_view_pager2_top_temperature.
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
import weather.forecast.climat.alerts.radar.customviews.common.TemperatureContainer;

public final class CommonTemperatureBinding implements ViewBinding {
  @NonNull
  private final TemperatureContainer rootView;

  @NonNull
  public final TextView temperaturePlus;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView temperatureTextDegree;

  private CommonTemperatureBinding(@NonNull TemperatureContainer rootView,
      @NonNull TextView temperaturePlus, @NonNull TextView temperatureText,
      @NonNull TextView temperatureTextDegree) {
    this.rootView = rootView;
    this.temperaturePlus = temperaturePlus;
    this.temperatureText = temperatureText;
    this.temperatureTextDegree = temperatureTextDegree;
  }

  @Override
  @NonNull
  public TemperatureContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root; addView attaches it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.common_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTemperatureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // The order matters only for the error message: if both temperature_plus and
      // temperature_text are absent, the message names temperature_plus.
      id = R.id.temperature_plus;
      TextView temperaturePlus = ViewBindings.findChildViewById(rootView, id);
      if (temperaturePlus == null) {
        break missingId;
      }

      id = R.id.temperature_text;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.temperature_text_degree;
      TextView temperatureTextDegree = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextDegree == null) {
        break missingId;
      }

      // The cast to TemperatureContainer comes after the lookups, so a root of any other type
      // throws ClassCastException even when all three children exist.
      return new CommonTemperatureBinding((TemperatureContainer) rootView, temperaturePlus,
          temperatureText, temperatureTextDegree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
