/*
 * Wraps the feature_setting_1 layout: a LinearLayout root with one required check box exposed as a
 * final field. Each inflate overload creates the tree and hands it to bind, adding it to the
 * parent only when attachToParent is true. bind either returns a complete binding or throws a
 * NullPointerException whose message names the check box ID.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class FeatureSetting1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fragmentMainSettingInclude1CheckBox;

  private FeatureSetting1Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fragmentMainSettingInclude1CheckBox) {
    this.rootView = rootView;
    this.fragmentMainSettingInclude1CheckBox = fragmentMainSettingInclude1CheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent leads to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.feature_setting_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureSetting1Binding bind(@NonNull View rootView) {
    // Assigned once up front, since there is a single lookup. The value matters only for the
    // message thrown when that lookup returns null.
    int id = R.id.fragment_main_setting_include_1_check_box;
    missingId: {
      CheckBox fragmentMainSettingInclude1CheckBox = ViewBindings.findChildViewById(rootView, R.id.fragment_main_setting_include_1_check_box);
      if (fragmentMainSettingInclude1CheckBox == null) {
        break missingId;
      }

      // Reached only when the check box exists. The cast makes the root's type a precondition and
      // throws ClassCastException if it is not a LinearLayout.
      return new FeatureSetting1Binding((LinearLayout) rootView,
          fragmentMainSettingInclude1CheckBox);
    }
    // getResourceName turns the integer ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
