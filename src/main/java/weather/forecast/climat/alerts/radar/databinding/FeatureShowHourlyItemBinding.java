/*
 * Inflates or wraps the feature_show_hourly_item layout, whose FeatureHourlyRecyclerItem root
 * holds five ImageViews and seven TextViews, and keeps typed references to all of them. Both
 * inflate overloads end in bind. bind runs twelve lookups in a fixed order, images first and then
 * texts. At the first miss it stops and throws an exception naming that view's id. A returned
 * holder therefore has every field non-null.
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
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureHourlyRecyclerItem;

public final class FeatureShowHourlyItemBinding implements ViewBinding {
    /**
     * Typed as the item view class, so getRoot gives callers that class directly without a cast.
     */
    @NonNull
    private final FeatureHourlyRecyclerItem rootView;

    @NonNull
    public final ImageView featureShowHourlyItemImage;

    /**
     * The ext images pair by suffix with the ext texts declared below; none of the four pairs can
     * be absent, since bind requires all of them.
     */
    @NonNull
    public final ImageView featureShowHourlyItemImageExt;

    @NonNull
    public final ImageView featureShowHourlyItemImageExt1;

    @NonNull
    public final ImageView featureShowHourlyItemImageExt2;

    @NonNull
    public final ImageView featureShowHourlyItemImageExt3;

    /**
     * Unsuffixed ext text; like every field here, it is assigned once in the constructor and never
     * replaced.
     */
    @NonNull
    public final TextView featureShowHourlyItemTextExt;

    @NonNull
    public final TextView featureShowHourlyItemTextExt1;

    @NonNull
    public final TextView featureShowHourlyItemTextExt2;

    @NonNull
    public final TextView featureShowHourlyItemTextExt3;

    /**
     * The precipitation, temperature and time texts are looked up last, so they are reported as
     * missing only when all eight ext views exist.
     */
    @NonNull
    public final TextView featureShowHourlyItemTextPrecipitationProb;

    @NonNull
    public final TextView featureShowHourlyItemTextTemperature;

    @NonNull
    public final TextView featureShowHourlyItemTextTime;

    /**
     * Private, so instances come only from bind, which calls this only after all twelve lookups
     * have succeeded.
     */
    private FeatureShowHourlyItemBinding(@NonNull FeatureHourlyRecyclerItem rootView,
            @NonNull ImageView featureShowHourlyItemImage,
            @NonNull ImageView featureShowHourlyItemImageExt,
            @NonNull ImageView featureShowHourlyItemImageExt1,
            @NonNull ImageView featureShowHourlyItemImageExt2,
            @NonNull ImageView featureShowHourlyItemImageExt3,
            @NonNull TextView featureShowHourlyItemTextExt,
            @NonNull TextView featureShowHourlyItemTextExt1,
            @NonNull TextView featureShowHourlyItemTextExt2,
            @NonNull TextView featureShowHourlyItemTextExt3,
            @NonNull TextView featureShowHourlyItemTextPrecipitationProb,
            @NonNull TextView featureShowHourlyItemTextTemperature,
            @NonNull TextView featureShowHourlyItemTextTime) {
        this.rootView = rootView;
        this.featureShowHourlyItemImage = featureShowHourlyItemImage;
        this.featureShowHourlyItemImageExt = featureShowHourlyItemImageExt;
        this.featureShowHourlyItemImageExt1 = featureShowHourlyItemImageExt1;
        this.featureShowHourlyItemImageExt2 = featureShowHourlyItemImageExt2;
        this.featureShowHourlyItemImageExt3 = featureShowHourlyItemImageExt3;
        this.featureShowHourlyItemTextExt = featureShowHourlyItemTextExt;
        this.featureShowHourlyItemTextExt1 = featureShowHourlyItemTextExt1;
        this.featureShowHourlyItemTextExt2 = featureShowHourlyItemTextExt2;
        this.featureShowHourlyItemTextExt3 = featureShowHourlyItemTextExt3;
        this.featureShowHourlyItemTextPrecipitationProb = featureShowHourlyItemTextPrecipitationProb;
        this.featureShowHourlyItemTextTemperature = featureShowHourlyItemTextTemperature;
        this.featureShowHourlyItemTextTime = featureShowHourlyItemTextTime;
    }

    @Override
    @NonNull
    public FeatureHourlyRecyclerItem getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureShowHourlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureShowHourlyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. Attaching is done by addView on
        // request, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.feature_show_hourly_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureShowHourlyItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each step stores its id before searching, so after a break id names the view that
            // failed. The existing break order also fixes which id is reported when several are
            // missing.
            id = R.id.feature_show_hourly_item_image;
            // Searches only the descendants of rootView, not rootView itself, and returns null
            // when the id is absent.
            ImageView featureShowHourlyItemImage = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemImage == null) {
                break missingId;
            }

            // Example: if the main image exists but this ext image does not, the break leaves with
            // id set to feature_show_hourly_item_image_ext, and the remaining ten lookups do not
            // run.
            id = R.id.feature_show_hourly_item_image_ext;
            ImageView featureShowHourlyItemImageExt = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemImageExt == null) {
                break missingId;
            }

            id = R.id.feature_show_hourly_item_image_ext1;
            ImageView featureShowHourlyItemImageExt1 = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemImageExt1 == null) {
                break missingId;
            }

            id = R.id.feature_show_hourly_item_image_ext2;
            ImageView featureShowHourlyItemImageExt2 = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemImageExt2 == null) {
                break missingId;
            }

            // Last image lookup; reaching the text lookups means all five ImageViews were found.
            id = R.id.feature_show_hourly_item_image_ext3;
            ImageView featureShowHourlyItemImageExt3 = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemImageExt3 == null) {
                break missingId;
            }

            // The result is typed as TextView, so a view of another class with this id throws
            // ClassCastException at this assignment.
            id = R.id.feature_show_hourly_item_text_ext;
            TextView featureShowHourlyItemTextExt = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemTextExt == null) {
                break missingId;
            }

            id = R.id.feature_show_hourly_item_text_ext1;
            TextView featureShowHourlyItemTextExt1 = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemTextExt1 == null) {
                break missingId;
            }

            id = R.id.feature_show_hourly_item_text_ext2;
            TextView featureShowHourlyItemTextExt2 = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemTextExt2 == null) {
                break missingId;
            }

            id = R.id.feature_show_hourly_item_text_ext3;
            TextView featureShowHourlyItemTextExt3 = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemTextExt3 == null) {
                break missingId;
            }

            // Reached only when all five images and four ext texts were found. A miss here reports
            // feature_show_hourly_item_text_precipitation_prob.
            id = R.id.feature_show_hourly_item_text_precipitation_prob;
            TextView featureShowHourlyItemTextPrecipitationProb = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemTextPrecipitationProb == null) {
                break missingId;
            }

            id = R.id.feature_show_hourly_item_text_temperature;
            TextView featureShowHourlyItemTextTemperature = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemTextTemperature == null) {
                break missingId;
            }

            // Final lookup; if it succeeds, the block returns and the exception code below is
            // skipped.
            id = R.id.feature_show_hourly_item_text_time;
            TextView featureShowHourlyItemTextTime = ViewBindings.findChildViewById(rootView, id);
            if (featureShowHourlyItemTextTime == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order, because several
            // neighbouring parameters share a type and a swap would still compile.
            return new FeatureShowHourlyItemBinding((FeatureHourlyRecyclerItem) rootView,
                    featureShowHourlyItemImage, featureShowHourlyItemImageExt,
                    featureShowHourlyItemImageExt1, featureShowHourlyItemImageExt2,
                    featureShowHourlyItemImageExt3, featureShowHourlyItemTextExt,
                    featureShowHourlyItemTextExt1, featureShowHourlyItemTextExt2,
                    featureShowHourlyItemTextExt3, featureShowHourlyItemTextPrecipitationProb,
                    featureShowHourlyItemTextTemperature, featureShowHourlyItemTextTime);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
