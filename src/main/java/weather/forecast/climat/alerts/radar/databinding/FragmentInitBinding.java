/*
 * Connects the fragment_init layout, whose ConstraintLayout root must contain a text view with the
 * id text_home. inflate builds the tree and calls bind, and bind returns a binding only if that
 * view is present.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

/**
 * Holds the root and its one text view. Both are fixed once bind has built the object.
 */
public final class FragmentInitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The text view found by R.id.text_home. It is never null, because bind throws instead of
     * calling the constructor when the view is absent.
     */
    @NonNull
    public final TextView textHome;

    private FragmentInitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textHome) {
        this.rootView = rootView;
        this.textHome = textHome;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentInitBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only provides layout parameters here. When attachToParent is true, parent must be
        // non-null for the addView call.
        @NonNull View root = layoutInflater.inflate(R.layout.fragment_init, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitBinding bind(@NonNull View rootView) {
        // The id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // The single lookup either reaches the constructor or breaks to the throw below.
        missingId: {
            id = R.id.text_home;
            TextView textHome = ViewBindings.findChildViewById(rootView, id);
            if (textHome == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new FragmentInitBinding((ConstraintLayout) rootView, textHome);
        }
        // id is always R.id.text_home at this point, since that is the only lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
