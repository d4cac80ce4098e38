/*
 * Wraps the feature_setting_0 layout, whose LinearLayout root must contain a single required check
 * box. inflate builds the views, attaches them only when asked, then calls bind. bind returns a
 * binding holding the root and the check box, or throws a NullPointerException naming the check
 * box ID when it is absent.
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

public final class FeatureSetting0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fragmentMainSettingInclude0CheckBox;

  private FeatureSetting0Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fragmentMainSettingInclude0CheckBox) {
    this.rootView = rootView;
    this.fragmentMainSettingInclude0CheckBox = fragmentMainSettingInclude0CheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureSetting0Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a ViewGroup and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureSetting0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the addView below adds the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.feature_setting_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureSetting0Binding bind(@NonNull View rootView) {
    // id is set once, before the block, because only one view is checked. It is read only to build
    // the error message after a failed lookup.
    int id = R.id.fragment_main_setting_include_0_check_box;
    missingId: {
      CheckBox fragmentMainSettingInclude0CheckBox = ViewBindings.findChildViewById(rootView, R.id.fragment_main_setting_include_0_check_box);
      if (fragmentMainSettingInclude0CheckBox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even though the check box was found.
      return new FeatureSetting0Binding((LinearLayout) rootView,
          fragmentMainSettingInclude0CheckBox);
    }
    // Resolves the check box ID to its package:type/name string, so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
