/*
 * Inflates or wraps the feature_setting_6 layout, a LinearLayout root with one required CheckBox,
 * and holds typed references to both. Every inflate path ends in bind. bind finds the check box
 * below the root and returns a new holder, or throws an exception that names the id it could not
 * find, so no instance is built with a null field.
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

public final class FeatureSetting6Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox fragmentMainSettingInclude6CheckBox;

    private FeatureSetting6Binding(@NonNull LinearLayout rootView,
            @NonNull CheckBox fragmentMainSettingInclude6CheckBox) {
        this.rootView = rootView;
        this.fragmentMainSettingInclude6CheckBox = fragmentMainSettingInclude6CheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureSetting6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureSetting6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to make fitting layout params, and attaching is left
        // to addView. When attachToParent is true, parent must be non-null, or addView fails.
        View root = inflater.inflate(R.layout.feature_setting_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureSetting6Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fragment_main_setting_include_6_check_box;
            // Only descendants of rootView are searched, so a root carrying this id would not
            // match; a miss returns null.
            CheckBox fragmentMainSettingInclude6CheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMainSettingInclude6CheckBox == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed; otherwise a
            // ClassCastException is thrown.
            return new FeatureSetting6Binding((LinearLayout) rootView,
                    fragmentMainSettingInclude6CheckBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
