/*
 * Connects the fragment_review_app layout, exposing only its ConstraintLayout root. inflate builds
 * the tree and calls bind, and bind only checks the root for null and casts it.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import weather.forecast.climat.alerts.radar.R;

/**
 * Has no child view fields, so no ids are looked up and bind cannot fail because a child view is
 * missing.
 */
public final class FragmentReviewAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentReviewAppBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentReviewAppBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentReviewAppBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout parameters here. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        @NonNull View root = layoutInflater.inflate(R.layout.fragment_review_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewAppBinding bind(@NonNull View rootView) {
        // In Java, casting null to a class succeeds, so this check is what stops a binding with a
        // null root from being built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new FragmentReviewAppBinding((ConstraintLayout) rootView);
    }
}
