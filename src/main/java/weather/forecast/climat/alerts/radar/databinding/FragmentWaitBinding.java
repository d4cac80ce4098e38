/*
 * Wraps the view tree inflated from R.layout.fragment_wait, whose root must be a ConstraintLayout,
 * and exposes one TextView and three Guidelines from it as final fields. Both inflate overloads
 * end in bind, which looks up every required child by id and either builds the holder or throws,
 * naming the first id it could not find. An instance holds only these references and no other
 * state, so each inflated tree needs its own instance.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;

public final class FragmentWaitBinding implements ViewBinding {
    public final TextView fragmentWaitCancel;
    public final Guideline navHeaderMainHor049;
    public final Guideline navHeaderMainHor05;
    public final Guideline navHeaderMainHor07;
    /**
     * The exact view given to bind, returned unchanged by getRoot; every child field was found
     * beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentWaitBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3) {
        this.rootView = constraintLayout;
        this.fragmentWaitCancel = textView;
        this.navHeaderMainHor049 = guideline;
        this.navHeaderMainHor05 = guideline2;
        this.navHeaderMainHor07 = guideline3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentWaitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root gets no layout params from a container and stays detached;
        // the caller must add it to a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentWaitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root, which
        // bind needs. When attaching is wanted, addView does it afterwards. That path needs a
        // non-null viewGroup, or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_wait, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentWaitBinding bind(@NonNull View view) {
        // i always holds the id being searched for at that step, so the throw at the end names the
        // first missing child. For example, if the cancel text is found but nav_header_main_hor049
        // is not, i still holds that id when control falls out of the nested ifs.
        int i = R.id.fragment_wait_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_wait_cancel);
        if (textView != null) {
            i = R.id.nav_header_main_hor049;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.nav_header_main_hor049);
            if (guideline != null) {
                i = R.id.nav_header_main_hor05;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.nav_header_main_hor05);
                if (guideline2 != null) {
                    i = R.id.nav_header_main_hor07;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.nav_header_main_hor07);
                    if (guideline3 != null) {
                        // The cast requires the root to be a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        return new FragmentWaitBinding((ConstraintLayout) view, textView, guideline, guideline2, guideline3);
                    }
                }
            }
        }
        // getResourceName turns the numeric id kept in i into its readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
