/*
 * Inflates or wraps the feature_show_daily layout, whose FeatureShowDaily root contains a
 * FeatureDailyRecycler and a title TextView, and keeps typed references to all three. Every
 * inflate path ends in bind. bind finds the recycler, then the title, and throws at the first one
 * absent, naming its id. A returned holder therefore never has a null field.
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

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureDailyRecycler;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowDaily;

public final class FeatureShowDailyBinding implements ViewBinding {
    @NonNull
    private final FeatureShowDaily rootView;

    @NonNull
    public final FeatureDailyRecycler recyclerDailyRootRecyclerDaily;

    @NonNull
    public final TextView recyclerDailyRootTitle;

    private FeatureShowDailyBinding(@NonNull FeatureShowDaily rootView,
            @NonNull FeatureDailyRecycler recyclerDailyRootRecyclerDaily,
            @NonNull TextView recyclerDailyRootTitle) {
        this.rootView = rootView;
        this.recyclerDailyRootRecyclerDaily = recyclerDailyRootRecyclerDaily;
        this.recyclerDailyRootTitle = recyclerDailyRootTitle;
    }

    @Override
    @NonNull
    public FeatureShowDaily getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureShowDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureShowDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params here; attaching is left to addView. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.feature_show_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureShowDailyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recycler_daily_root_recycler_daily;
            // The lookup is generic, so its result takes the variable's type; a view with this id
            // that is not a FeatureDailyRecycler fails with ClassCastException at this assignment.
            FeatureDailyRecycler recyclerDailyRootRecyclerDaily = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDailyRootRecyclerDaily == null) {
                break missingId;
            }

            // Reached only once the recycler was found. If the title is missing, id still holds
            // recycler_daily_root_title when the break leaves the block, so the message names the
            // title.
            id = R.id.recycler_daily_root_title;
            TextView recyclerDailyRootTitle = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDailyRootTitle == null) {
                break missingId;
            }

            // Requires the root to be a FeatureShowDaily; any other root type throws
            // ClassCastException.
            return new FeatureShowDailyBinding((FeatureShowDaily) rootView,
                    recyclerDailyRootRecyclerDaily, recyclerDailyRootTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
