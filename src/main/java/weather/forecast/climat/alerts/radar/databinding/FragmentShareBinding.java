/*
 * Connects the fragment_share layout to a binding that holds only its ConstraintLayout root.
 * inflate creates the tree and forwards it to bind, which rejects null, casts the root and never
 * searches for child views.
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
 * Has no view fields besides the root, so binding cannot fail because a child view is missing.
 */
public final class FragmentShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentShareBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentShareBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only provides the root's layout parameters. When attachToParent is true, parent
        // must be non-null because of the addView call.
        @NonNull View root = layoutInflater.inflate(R.layout.fragment_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareBinding bind(@NonNull View rootView) {
        // This explicit check is needed because casting null succeeds in Java. Without it, a
        // binding with a null root would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new FragmentShareBinding((ConstraintLayout) rootView);
    }
}
