/*
 * Typed holder for the city_empty layout: inflate builds the tree under a ConstraintLayout root,
 * and bind requires one TextView child, throwing with that ID's resource name if it is not found.
 * The text view is exposed as citiesViewPagerItemWhenListEmptyLayoutText.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class CityEmptyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView citiesViewPagerItemWhenListEmptyLayoutText;

  private CityEmptyBinding(ConstraintLayout rootView,
      TextView citiesViewPagerItemWhenListEmptyLayoutText) {
    this.rootView = rootView;
    this.citiesViewPagerItemWhenListEmptyLayoutText = citiesViewPagerItemWhenListEmptyLayoutText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CityEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CityEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps bind working on the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.city_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityEmptyBinding bind(View rootView) {
    int id;
    // id records the ID being resolved, so on a miss the exception text below names that ID.
    missingId: {
      id = R.id.cities_view_pager_item_when_list_empty_layout_text;
      // The lookup result is typed by the target variable, so a non-TextView at this ID throws
      // ClassCastException.
      TextView citiesViewPagerItemWhenListEmptyLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (citiesViewPagerItemWhenListEmptyLayoutText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new CityEmptyBinding((ConstraintLayout) rootView, citiesViewPagerItemWhenListEmptyLayoutText
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
