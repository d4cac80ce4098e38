/*
 * Holds the three guidelines of the common_thank_you_very_much layout, whose root is a
 * ConstraintLayout. inflate inflates that layout and passes the root to bind, which finds each
 * guideline by ID and creates the binding only when all three are present. A missing guideline
 * ends in a NullPointerException naming its ID. No other child view has a field, so code using
 * this binding reaches anything else through getRoot.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class CommonThankYouVeryMuchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only guidelines are bound here, and each is required like any other view, so deleting one from
   * the layout makes bind throw even though nothing else in this class reads it.
   */
  @NonNull
  public final Guideline navHeaderMainHor03;

  @NonNull
  public final Guideline navHeaderMainHor07;

  @NonNull
  public final Guideline navHeaderMainHor39;

  private CommonThankYouVeryMuchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline navHeaderMainHor03, @NonNull Guideline navHeaderMainHor07,
      @NonNull Guideline navHeaderMainHor39) {
    this.rootView = rootView;
    this.navHeaderMainHor03 = navHeaderMainHor03;
    this.navHeaderMainHor07 = navHeaderMainHor07;
    this.navHeaderMainHor39 = navHeaderMainHor39;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonThankYouVeryMuchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonThankYouVeryMuchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the layout root and not parent is returned and bound.
    View root = inflater.inflate(R.layout.common_thank_you_very_much, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonThankYouVeryMuchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.nav_header_main_hor03;
      Guideline navHeaderMainHor03 = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHor03 == null) {
        break missingId;
      }

      id = R.id.nav_header_main_hor07;
      Guideline navHeaderMainHor07 = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHor07 == null) {
        break missingId;
      }

      id = R.id.nav_header_main_hor39;
      Guideline navHeaderMainHor39 = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHor39 == null) {
        break missingId;
      }

      return new CommonThankYouVeryMuchBinding((ConstraintLayout) rootView, navHeaderMainHor03,
          navHeaderMainHor07, navHeaderMainHor39);
    }
    // id still holds the ID of the guideline that failed; for example, it is nav_header_main_hor07
    // when the first guideline was found but the second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
