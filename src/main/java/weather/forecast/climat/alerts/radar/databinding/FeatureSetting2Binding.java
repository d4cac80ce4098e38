/*
 * Wraps the feature_setting_2 layout, binding its LinearLayout root and its one required check
 * box. inflate creates the views, optionally adds them to a parent, and delegates to bind. bind
 * yields a binding only when the check box is present. Otherwise it throws a NullPointerException
 * carrying that view's resource name.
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

public final class FeatureSetting2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fragmentMainSettingInclude2CheckBox;

  private FeatureSetting2Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fragmentMainSettingInclude2CheckBox) {
    this.rootView = rootView;
    this.fragmentMainSettingInclude2CheckBox = fragmentMainSettingInclude2CheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching, when requested, is done by addView below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.feature_setting_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureSetting2Binding bind(@NonNull View rootView) {
    // With only one required view, id is fixed before the block. It is used only by the error path
    // after the block.
    int id = R.id.fragment_main_setting_include_2_check_box;
    missingId: {
      CheckBox fragmentMainSettingInclude2CheckBox = ViewBindings.findChildViewById(rootView, R.id.fragment_main_setting_include_2_check_box);
      if (fragmentMainSettingInclude2CheckBox == null) {
        break missingId;
      }

      // Only runs when the check box was found. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new FeatureSetting2Binding((LinearLayout) rootView,
          fragmentMainSettingInclude2CheckBox);
    }
    // Maps the ID to its package:type/name form so the NullPointerException message names the
    // missing check box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
