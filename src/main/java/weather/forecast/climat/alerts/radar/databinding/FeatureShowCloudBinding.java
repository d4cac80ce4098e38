/*
 * Inflates or wraps the feature_show_cloud layout, whose root is a FeatureShowCloud view holding
 * three required TextViews, and keeps typed references to them. The inflate overloads end in bind.
 * bind looks the three views up in a fixed order and, at the first one missing, stops and throws
 * an exception naming that view's id. A returned holder therefore always has all four fields
 * non-null.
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
import weather.forecast.climat.alerts.radar.customviews.city.features.FeatureShowCloud;

public final class FeatureShowCloudBinding implements ViewBinding {
    @NonNull
    private final FeatureShowCloud rootView;

    @NonNull
    public final TextView cloudVisibleUvIndexRootCloud;

    @NonNull
    public final TextView cloudVisibleUvIndexRootUvIndex;

    @NonNull
    public final TextView cloudVisibleUvIndexRootVisible;

    private FeatureShowCloudBinding(@NonNull FeatureShowCloud rootView,
            @NonNull TextView cloudVisibleUvIndexRootCloud,
            @NonNull TextView cloudVisibleUvIndexRootUvIndex,
            @NonNull TextView cloudVisibleUvIndexRootVisible) {
        this.rootView = rootView;
        this.cloudVisibleUvIndexRootCloud = cloudVisibleUvIndexRootCloud;
        this.cloudVisibleUvIndexRootUvIndex = cloudVisibleUvIndexRootUvIndex;
        this.cloudVisibleUvIndexRootVisible = cloudVisibleUvIndexRootVisible;
    }

    @Override
    @NonNull
    public FeatureShowCloud getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureShowCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureShowCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and false, the inflater builds layout params suited to parent but does not
        // attach. The addView below attaches only on request, and needs parent to be non-null
        // then.
        View root = inflater.inflate(R.layout.feature_show_cloud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureShowCloudBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each lookup stores its id before searching, so the id left after a break names the
            // failing view. Example: if the cloud view is found but the UV index view is not, id
            // holds cloud_visible_uv_index_root_uv_index and the visibility lookup never runs.
            id = R.id.cloud_visible_uv_index_root_cloud;
            // Searches the descendants of rootView, not rootView itself; returns null on a miss.
            TextView cloudVisibleUvIndexRootCloud = ViewBindings.findChildViewById(rootView, id);
            if (cloudVisibleUvIndexRootCloud == null) {
                break missingId;
            }

            id = R.id.cloud_visible_uv_index_root_uv_index;
            TextView cloudVisibleUvIndexRootUvIndex = ViewBindings.findChildViewById(rootView, id);
            if (cloudVisibleUvIndexRootUvIndex == null) {
                break missingId;
            }

            id = R.id.cloud_visible_uv_index_root_visible;
            TextView cloudVisibleUvIndexRootVisible = ViewBindings.findChildViewById(rootView, id);
            if (cloudVisibleUvIndexRootVisible == null) {
                break missingId;
            }

            // The root must be a FeatureShowCloud, or this cast throws ClassCastException after
            // all three lookups have succeeded.
            return new FeatureShowCloudBinding((FeatureShowCloud) rootView, cloudVisibleUvIndexRootCloud,
                    cloudVisibleUvIndexRootUvIndex, cloudVisibleUvIndexRootVisible);
        }
        // Turns the numeric id into its full resource name for the message; it is reached only
        // through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
