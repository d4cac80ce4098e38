/*
 * Typed holder for the city layout: inflate builds the tree, and bind requires two included
 * sections, z_city_bottom and z_city_top, wrapping each in its own binding under a
 * NestedScrollView root. If any required view is missing, an exception names its resource ID.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class CityBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final CityBottomBinding zCityBottom;

  public final CityTopBinding zCityTop;

  private CityBinding(NestedScrollView rootView, CityBottomBinding zCityBottom,
      CityTopBinding zCityTop) {
    this.rootView = rootView;
    this.zCityBottom = zCityBottom;
    this.zCityTop = zCityTop;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static CityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root as the layout itself;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityBinding bind(View rootView) {
    int id;
    // The labelled block exits with id set to the first ID that could not be found, and that ID is
    // then turned into the error text.
    missingId: {
      id = R.id.z_city_bottom;
      View zCityBottom = ViewBindings.findChildViewById(rootView, id);
      if (zCityBottom == null) {
        break missingId;
      }
      // The bottom section is bound, and can throw, before the top section is even looked up, so
      // its errors surface first.
      CityBottomBinding binding_zCityBottom = CityBottomBinding.bind(zCityBottom);

      id = R.id.z_city_top;
      View zCityTop = ViewBindings.findChildViewById(rootView, id);
      if (zCityTop == null) {
        break missingId;
      }
      CityTopBinding binding_zCityTop = CityTopBinding.bind(zCityTop);

      // The cast fails with ClassCastException if the layout root is not a NestedScrollView.
      return new CityBinding((NestedScrollView) rootView, binding_zCityBottom, binding_zCityTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
