/*
 * Typed holder for the city_bottom layout: inflate builds the tree under a ConstraintLayout root,
 * and bind requires the single FeaturesRecycler child, throwing with its resource name when it is
 * absent. Callers reach the recycler through recyclerFeaturesRootRecycler.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeaturesRecycler;

public final class CityBottomBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FeaturesRecycler recyclerFeaturesRootRecycler;

  private CityBottomBinding(ConstraintLayout rootView,
      FeaturesRecycler recyclerFeaturesRootRecycler) {
    this.rootView = rootView;
    this.recyclerFeaturesRootRecycler = recyclerFeaturesRootRecycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CityBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CityBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so bind receives the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.city_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityBottomBinding bind(View rootView) {
    int id;
    // id holds the ID being resolved, so a failed lookup reports that ID in the exception below.
    missingId: {
      id = R.id.recycler_features_root_recycler;
      // The generic lookup is typed by the target variable, so a view of another class at this ID
      // throws ClassCastException here.
      FeaturesRecycler recyclerFeaturesRootRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturesRootRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root class throws ClassCastException.
      return new CityBottomBinding((ConstraintLayout) rootView, recyclerFeaturesRootRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
