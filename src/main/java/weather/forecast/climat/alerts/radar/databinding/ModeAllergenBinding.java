/*
 * Wraps the view tree inflated from R.layout.mode_allergen, whose root must be the custom
 * ModeAllergen view. It exposes a CheckBox, a LinearLayout container, three SwitchMaterial toggles
 * and two Guidelines as final fields. Both inflate overloads end in bind, which looks up the
 * children in a fixed order and builds the holder only when all seven are present; otherwise it
 * throws, naming the first one missing. Code holding the binding reaches the custom root through
 * getRoot, which is typed as ModeAllergen, so no cast is needed there.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAllergen;

public final class ModeAllergenBinding implements ViewBinding {
    public final CheckBox modeAllergenCheckBox;
    public final LinearLayout modeAllergenContainer;
    public final SwitchMaterial modeAllergenNotifyAmbrosia;
    public final SwitchMaterial modeAllergenNotifyGrass;
    public final SwitchMaterial modeAllergenNotifyTree;
    @NonNull
    private final ModeAllergen rootView;
    /**
     * vertical_015 and vertical_025 are ids also looked up by ModeAutomobileBinding. Each lookup
     * only searches beneath the root it is given, so the two layouts do not clash.
     */
    public final Guideline vertical015;
    public final Guideline vertical025;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ModeAllergen getRoot() {
        return this.rootView;
    }

    private ModeAllergenBinding(@NonNull ModeAllergen modeAllergen, @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout, @NonNull SwitchMaterial switchMaterial, @NonNull SwitchMaterial switchMaterial2, @NonNull SwitchMaterial switchMaterial3, @NonNull Guideline guideline, @NonNull Guideline guideline2) {
        this.rootView = modeAllergen;
        this.modeAllergenCheckBox = checkBox;
        this.modeAllergenContainer = linearLayout;
        this.modeAllergenNotifyAmbrosia = switchMaterial;
        this.modeAllergenNotifyGrass = switchMaterial2;
        this.modeAllergenNotifyTree = switchMaterial3;
        this.vertical015 = guideline;
        this.vertical025 = guideline2;
    }

    @NonNull
    public static ModeAllergenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModeAllergenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by addView below, so bind always receives the ModeAllergen root and
        // not the parent. If attachToParent is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.mode_allergen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ModeAllergenBinding bind(@NonNull View view) {
        // i follows the lookup order, so when a child is absent the throw names it. For example,
        // if the check box, container and ambrosia switch are found but mode_allergen_notify_grass
        // is not, i still holds that id at the throw.
        int i = R.id.mode_allergen_check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.mode_allergen_check_box);
        if (checkBox != null) {
            i = R.id.mode_allergen_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mode_allergen_container);
            if (linearLayout != null) {
                i = R.id.mode_allergen_notify_ambrosia;
                SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.mode_allergen_notify_ambrosia);
                if (switchMaterial != null) {
                    i = R.id.mode_allergen_notify_grass;
                    SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.mode_allergen_notify_grass);
                    if (switchMaterial2 != null) {
                        i = R.id.mode_allergen_notify_tree;
                        SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.mode_allergen_notify_tree);
                        if (switchMaterial3 != null) {
                            i = R.id.vertical_015;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.vertical_015);
                            if (guideline != null) {
                                i = R.id.vertical_025;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.vertical_025);
                                if (guideline2 != null) {
                                    // The cast requires the layout's root to be a ModeAllergen. A
                                    // layout whose root is any other view type throws
                                    // ClassCastException here, even when every child was found.
                                    return new ModeAllergenBinding((ModeAllergen) view, checkBox, linearLayout, switchMaterial, switchMaterial2, switchMaterial3, guideline, guideline2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in i into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
