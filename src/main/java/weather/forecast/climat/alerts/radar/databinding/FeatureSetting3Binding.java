/*
 * Wraps the feature_setting_3 layout: a LinearLayout root holding one required check box, exposed
 * as a final field. The inflate overloads build the tree, attach it only on request, and pass it
 * to bind. bind returns the binding when the check box is found. It throws a NullPointerException
 * naming the check box ID when it is not.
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

public final class FeatureSetting3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fragmentMainSettingInclude3CheckBox;

  private FeatureSetting3Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fragmentMainSettingInclude3CheckBox) {
    this.rootView = rootView;
    this.fragmentMainSettingInclude3CheckBox = fragmentMainSettingInclude3CheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSetting3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureSetting3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater. If it is true, addView below attaches the root,
    // and parent must not be null.
    View root = inflater.inflate(R.layout.feature_setting_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureSetting3Binding bind(@NonNull View rootView) {
    // Set once before the block because there is exactly one lookup. It is used only to name the
    // view in the failure message.
    int id = R.id.fragment_main_setting_include_3_check_box;
    missingId: {
      CheckBox fragmentMainSettingInclude3CheckBox = ViewBindings.findChildViewById(rootView, R.id.fragment_main_setting_include_3_check_box);
      if (fragmentMainSettingInclude3CheckBox == null) {
        break missingId;
      }

      // Reached after a successful lookup. The cast requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new FeatureSetting3Binding((LinearLayout) rootView,
          fragmentMainSettingInclude3CheckBox);
    }
    // The missing ID is converted to its resource name so the exception message identifies the
    // check box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
