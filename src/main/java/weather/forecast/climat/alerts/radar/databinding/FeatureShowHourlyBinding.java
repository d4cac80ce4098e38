/*
 * Inflates or wraps the feature_show_hourly layout, whose FeatureShowHourly root contains a
 * TabLayout, a FeatureHourlyRecycler and a title TextView, and keeps typed references to all of
 * them. Every inflate path hands the new view to bind. bind searches for the three children in a
 * fixed order and throws at the first one absent, naming its id. A returned holder never carries a
 * null field.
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

import com.google.android.material.tabs.TabLayout;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureHourlyRecycler;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowHourly;

public final class FeatureShowHourlyBinding implements ViewBinding {
    @NonNull
    private final FeatureShowHourly rootView;

    @NonNull
    public final TabLayout recyclerHourlyRootMenu;

    @NonNull
    public final FeatureHourlyRecycler recyclerHourlyRootRecycler;

    @NonNull
    public final TextView recyclerHourlyRootTitle;

    /**
     * Private, so only bind creates instances, and it does so only after finding all three child
     * views.
     */
    private FeatureShowHourlyBinding(@NonNull FeatureShowHourly rootView,
            @NonNull TabLayout recyclerHourlyRootMenu,
            @NonNull FeatureHourlyRecycler recyclerHourlyRootRecycler,
            @NonNull TextView recyclerHourlyRootTitle) {
        this.rootView = rootView;
        this.recyclerHourlyRootMenu = recyclerHourlyRootMenu;
        this.recyclerHourlyRootRecycler = recyclerHourlyRootRecycler;
        this.recyclerHourlyRootTitle = recyclerHourlyRootTitle;
    }

    @Override
    @NonNull
    public FeatureShowHourly getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureShowHourlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureShowHourlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params for parent without attaching it;
        // addView attaches on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.feature_show_hourly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureShowHourlyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recycler_hourly_root_menu;
            // The lookup result takes the declared type, so a view with this id that is not a
            // TabLayout throws ClassCastException here rather than breaking out.
            TabLayout recyclerHourlyRootMenu = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHourlyRootMenu == null) {
                break missingId;
            }

            id = R.id.recycler_hourly_root_recycler;
            FeatureHourlyRecycler recyclerHourlyRootRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHourlyRootRecycler == null) {
                break missingId;
            }

            // Runs only after the menu and recycler were found. If the title is missing, id keeps
            // recycler_hourly_root_title and the message names it.
            id = R.id.recycler_hourly_root_title;
            TextView recyclerHourlyRootTitle = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHourlyRootTitle == null) {
                break missingId;
            }

            // The root must be a FeatureShowHourly, or this cast throws ClassCastException.
            return new FeatureShowHourlyBinding((FeatureShowHourly) rootView,
                    recyclerHourlyRootMenu, recyclerHourlyRootRecycler, recyclerHourlyRootTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
