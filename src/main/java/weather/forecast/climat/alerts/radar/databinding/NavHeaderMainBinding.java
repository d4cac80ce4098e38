/*
 * Holds typed references to the views of the nav_header_main layout, whose root is a
 * NavHeaderContainer, plus a nested CommonTemperatureBinding for its value block. Both inflate
 * overloads inflate the layout detached and then pass the root to bind. bind can also be called
 * directly on a tree that is already inflated. It looks up each required child by id and either
 * builds the binding or throws, naming the first id it could not find. All fields are final and
 * set once in the private constructor, so a binding stays tied to one view tree.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.menu.NavHeaderContainer;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final NavHeaderContainer rootView;

  @NonNull
  public final TextView navHeaderMainCity;

  @NonNull
  public final Guideline navHeaderMainHor05;

  @NonNull
  public final Guideline navHeaderMainHor08;

  @NonNull
  public final ImageView navHeaderMainImage;

  /**
   * This is a nested binding, not a view: the included child found under nav_header_main_value is
   * passed through CommonTemperatureBinding.bind, and its inner views are reached through that
   * object.
   */
  @NonNull
  public final CommonTemperatureBinding navHeaderMainValue;

  private NavHeaderMainBinding(@NonNull NavHeaderContainer rootView,
      @NonNull TextView navHeaderMainCity, @NonNull Guideline navHeaderMainHor05,
      @NonNull Guideline navHeaderMainHor08, @NonNull ImageView navHeaderMainImage,
      @NonNull CommonTemperatureBinding navHeaderMainValue) {
    this.rootView = rootView;
    this.navHeaderMainCity = navHeaderMainCity;
    this.navHeaderMainHor05 = navHeaderMainHor05;
    this.navHeaderMainHor08 = navHeaderMainHor08;
    this.navHeaderMainImage = navHeaderMainImage;
    this.navHeaderMainValue = navHeaderMainValue;
  }

  @Override
  @NonNull
  public NavHeaderContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would then return the parent
    // instead of the inflated root, and bind would get the wrong view. The parent is still passed
    // so the root receives layout params that fit it.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, and the first null leaves the block with id still holding
    // that view's id. For example, if the city text exists but hor05 does not, id is
    // nav_header_main_hor05 when control reaches the throw.
    missingId: {
      id = R.id.nav_header_main_city;
      TextView navHeaderMainCity = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainCity == null) {
        break missingId;
      }

      id = R.id.nav_header_main_hor05;
      Guideline navHeaderMainHor05 = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHor05 == null) {
        break missingId;
      }

      id = R.id.nav_header_main_hor08;
      Guideline navHeaderMainHor08 = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHor08 == null) {
        break missingId;
      }

      id = R.id.nav_header_main_image;
      ImageView navHeaderMainImage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainImage == null) {
        break missingId;
      }

      id = R.id.nav_header_main_value;
      // The value child is fetched as a plain View because it is handed on to another binding
      // rather than stored directly.
      View navHeaderMainValue = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainValue == null) {
        break missingId;
      }
      // The nested bind does its own lookups and may throw for children missing inside the
      // included layout.
      CommonTemperatureBinding binding_navHeaderMainValue = CommonTemperatureBinding.bind(navHeaderMainValue);

      // This cast throws a ClassCastException if the given root is not a NavHeaderContainer.
      return new NavHeaderMainBinding((NavHeaderContainer) rootView, navHeaderMainCity,
          navHeaderMainHor05, navHeaderMainHor08, navHeaderMainImage, binding_navHeaderMainValue);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
