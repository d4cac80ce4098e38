/*
 * Connects the fragment_hello layout to typed references. Both inflate overloads build the tree
 * and hand it to bind. bind requires two text views, an image and three guidelines under a
 * ConstraintLayout root, and passes them to the private constructor. A missing view or a root of
 * another class makes bind throw before any binding exists, so every public field of a returned
 * binding refers to a real view.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

/**
 * Holds only final view references, which are fixed when bind creates the object.
 */
public final class FragmentHelloBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the root to ConstraintLayout, so a layout with a
     * different root type cannot be bound.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Text and image views, found by the fragment_hello_* ids.
     */
    @NonNull
    public final TextView fragmentHelloHelloText;

    @NonNull
    public final ImageView fragmentHelloImage;

    @NonNull
    public final TextView fragmentHelloNext;

    /**
     * Guidelines are views in ConstraintLayout, so they are looked up and required like the
     * others. A missing guideline fails bind even though a guideline only positions other views.
     */
    @NonNull
    public final Guideline navHeaderMainHor04;

    @NonNull
    public final Guideline navHeaderMainHor08;

    @NonNull
    public final Guideline navHeaderMainHor29;

    /**
     * Only bind calls this, after all six lookups have returned non-null views.
     */
    private FragmentHelloBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView fragmentHelloHelloText,
            @NonNull ImageView fragmentHelloImage,
            @NonNull TextView fragmentHelloNext,
            @NonNull Guideline navHeaderMainHor04,
            @NonNull Guideline navHeaderMainHor08,
            @NonNull Guideline navHeaderMainHor29
    ) {
        this.rootView = rootView;
        this.fragmentHelloHelloText = fragmentHelloHelloText;
        this.fragmentHelloImage = fragmentHelloImage;
        this.fragmentHelloNext = fragmentHelloNext;
        this.navHeaderMainHor04 = navHeaderMainHor04;
        this.navHeaderMainHor08 = navHeaderMainHor08;
        this.navHeaderMainHor29 = navHeaderMainHor29;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static FragmentHelloBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHelloBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false is always passed, so the inflater uses parent only for the root's layout
        // parameters. Attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        @NonNull View root = layoutInflater.inflate(R.layout.fragment_hello, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHelloBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // The six lookups run in declaration order, and the first null jumps past the constructor
        // to the throw. For example, if fragment_hello_next is missing, the text and image lookups
        // succeed, id is left as R.id.fragment_hello_next, and the message names that id. The
        // guidelines are never looked up in that case.
        missingId: {
            id = R.id.fragment_hello_hello_text;
            TextView fragmentHelloHelloText = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHelloHelloText == null) {
                break missingId;
            }

            id = R.id.fragment_hello_image;
            ImageView fragmentHelloImage = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHelloImage == null) {
                break missingId;
            }

            id = R.id.fragment_hello_next;
            TextView fragmentHelloNext = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHelloNext == null) {
                break missingId;
            }

            id = R.id.nav_header_main_hor04;
            Guideline navHeaderMainHor04 = ViewBindings.findChildViewById(rootView, id);
            if (navHeaderMainHor04 == null) {
                break missingId;
            }

            id = R.id.nav_header_main_hor08;
            Guideline navHeaderMainHor08 = ViewBindings.findChildViewById(rootView, id);
            if (navHeaderMainHor08 == null) {
                break missingId;
            }

            id = R.id.nav_header_main_hor29;
            Guideline navHeaderMainHor29 = ViewBindings.findChildViewById(rootView, id);
            if (navHeaderMainHor29 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentHelloBinding((ConstraintLayout) rootView, fragmentHelloHelloText,
                    fragmentHelloImage, fragmentHelloNext, navHeaderMainHor04, navHeaderMainHor08,
                    navHeaderMainHor29);
        }
        // Reached only by a break, so id is the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
