/*
 * Keeps direct references to the views of the fragment_city layout, whose root is a FragmentCity
 * view: a loading TextView, a ViewPager2 and a TabLayout. Both inflate overloads go through the
 * three-argument one, which inflates the layout and passes its root to bind. bind looks up the
 * three ids in order and either builds the binding or throws with the first missing one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.FragmentCity;

public final class FragmentCityBinding implements ViewBinding {
  /**
   * bind casts its argument to FragmentCity, so the layout's top element must be that class or
   * binding throws ClassCastException.
   */
  @NonNull
  private final FragmentCity rootView;

  @NonNull
  public final TextView zFragmentCityLoading;

  @NonNull
  public final ViewPager2 zViewPagerCities;

  @NonNull
  public final TabLayout zViewPagerCitiesIndicator;

  private FragmentCityBinding(@NonNull FragmentCity rootView,
      @NonNull TextView zFragmentCityLoading, @NonNull ViewPager2 zViewPagerCities,
      @NonNull TabLayout zViewPagerCitiesIndicator) {
    this.rootView = rootView;
    this.zFragmentCityLoading = zFragmentCityLoading;
    this.zViewPagerCities = zViewPagerCities;
    this.zViewPagerCitiesIndicator = zViewPagerCitiesIndicator;
  }

  @Override
  @NonNull
  public FragmentCity getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false supplies layout params without adding the view.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.z_fragment_city_loading;
      TextView zFragmentCityLoading = ViewBindings.findChildViewById(rootView, id);
      if (zFragmentCityLoading == null) {
        break missingId;
      }

      id = R.id.z_view_pager_cities;
      // The lookup result is cast to ViewPager2 on assignment, so an element of another class
      // under this id throws ClassCastException.
      ViewPager2 zViewPagerCities = ViewBindings.findChildViewById(rootView, id);
      if (zViewPagerCities == null) {
        break missingId;
      }

      id = R.id.z_view_pager_cities_indicator;
      TabLayout zViewPagerCitiesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zViewPagerCitiesIndicator == null) {
        break missingId;
      }

      return new FragmentCityBinding((FragmentCity) rootView, zFragmentCityLoading, zViewPagerCities,
          zViewPagerCitiesIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
