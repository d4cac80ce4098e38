/*
 * Inflates or wraps the feature_show_daily_item layout, whose FeatureShowDailyItem root holds an
 * image plus precipitation, temperature and time texts, and keeps typed references to each. Both
 * inflate overloads end in bind. bind looks the four children up in a fixed order and throws at
 * the first one missing, naming its id. A returned holder has all five fields non-null.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowDailyItem;

public final class FeatureShowDailyItemBinding implements ViewBinding {
    @NonNull
    private final FeatureShowDailyItem rootView;

    @NonNull
    public final ImageView recyclerDailyItemLayoutImage;

    @NonNull
    public final TextView recyclerDailyItemLayoutPrecipAccum;

    @NonNull
    public final TextView recyclerDailyItemLayoutTemperature;

    @NonNull
    public final TextView recyclerDailyItemLayoutTime;

    /**
     * Private, so instances come only from bind, which passes this constructor four views it has
     * already found.
     */
    private FeatureShowDailyItemBinding(@NonNull FeatureShowDailyItem rootView,
            @NonNull ImageView recyclerDailyItemLayoutImage,
            @NonNull TextView recyclerDailyItemLayoutPrecipAccum,
            @NonNull TextView recyclerDailyItemLayoutTemperature,
            @NonNull TextView recyclerDailyItemLayoutTime) {
        this.rootView = rootView;
        this.recyclerDailyItemLayoutImage = recyclerDailyItemLayoutImage;
        this.recyclerDailyItemLayoutPrecipAccum = recyclerDailyItemLayoutPrecipAccum;
        this.recyclerDailyItemLayoutTemperature = recyclerDailyItemLayoutTemperature;
        this.recyclerDailyItemLayoutTime = recyclerDailyItemLayoutTime;
    }

    @Override
    @NonNull
    public FeatureShowDailyItem getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureShowDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureShowDailyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build fitting layout params. addView attaches
        // afterwards when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.feature_show_daily_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureShowDailyItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The lookups run in this order and stop at the first miss, so when several views are
            // absent only the earliest one's id is reported.
            id = R.id.recycler_daily_item_layout_image;
            // Searches only below rootView, not rootView itself, and returns null when no view has
            // the id.
            ImageView recyclerDailyItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDailyItemLayoutImage == null) {
                break missingId;
            }

            id = R.id.recycler_daily_item_layout_precip_accum;
            TextView recyclerDailyItemLayoutPrecipAccum = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDailyItemLayoutPrecipAccum == null) {
                break missingId;
            }

            // Example: if the image and precipitation views are found but the temperature view is
            // not, the break leaves with id set to recycler_daily_item_layout_temperature, and the
            // time lookup is skipped.
            id = R.id.recycler_daily_item_layout_temperature;
            TextView recyclerDailyItemLayoutTemperature = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDailyItemLayoutTemperature == null) {
                break missingId;
            }

            id = R.id.recycler_daily_item_layout_time;
            TextView recyclerDailyItemLayoutTime = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDailyItemLayoutTime == null) {
                break missingId;
            }

            // The root must be a FeatureShowDailyItem, or this cast throws ClassCastException.
            return new FeatureShowDailyItemBinding((FeatureShowDailyItem) rootView,
                    recyclerDailyItemLayoutImage, recyclerDailyItemLayoutPrecipAccum,
                    recyclerDailyItemLayoutTemperature, recyclerDailyItemLayoutTime);
        }
        // Reached only through a break, so id names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
