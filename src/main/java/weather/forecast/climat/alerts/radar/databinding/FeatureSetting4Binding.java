/*
 * Wraps the feature_setting_4 layout, giving typed access to its LinearLayout root and its single
 * required check box. inflate creates the view tree, adds it to the parent only when
 * attachToParent is true, and calls bind. bind builds the binding when the check box exists.
 * Otherwise it throws a NullPointerException that names the check box ID.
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

public final class FeatureSetting4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fragmentMainSettingInclude4CheckBox;

  private FeatureSetting4Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fragmentMainSettingInclude4CheckBox) {
    this.rootView = rootView;
    this.fragmentMainSettingInclude4CheckBox = fragmentMainSettingInclude4CheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSetting4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no LayoutParams from a ViewGroup and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureSetting4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below handles attachToParent and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.feature_setting_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureSetting4Binding bind(@NonNull View rootView) {
    // A single lookup means id is set once, up front. It is consulted only for the error message
    // after the block.
    int id = R.id.fragment_main_setting_include_4_check_box;
    missingId: {
      CheckBox fragmentMainSettingInclude4CheckBox = ViewBindings.findChildViewById(rootView, R.id.fragment_main_setting_include_4_check_box);
      if (fragmentMainSettingInclude4CheckBox == null) {
        break missingId;
      }

      // Only reached once the check box is found. The LinearLayout cast throws ClassCastException
      // for a root of any other type.
      return new FeatureSetting4Binding((LinearLayout) rootView,
          fragmentMainSettingInclude4CheckBox);
    }
    // The resource name of the missing ID goes into the exception message, so the failure points
    // at the check box by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
