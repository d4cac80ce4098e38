/*
 * Wraps the view tree inflated from R.layout.mode_automobile, whose root must be the custom
 * ModeAutomobile view. It exposes a CheckBox, a LinearLayout explanation container, three
 * SwitchMaterial toggles and two Guidelines as final fields. Both inflate overloads end in bind,
 * which looks up the seven children in a fixed order. It builds the holder only when every lookup
 * succeeds, and otherwise throws, naming the first id that was missing. Apart from the layout id,
 * the root type and the child ids, the structure matches the allergen binding field for field.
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
import weather.forecast.climat.alerts.radar.customviews.modes.ModeAutomobile;

public final class ModeAutomobileBinding implements ViewBinding {
    public final CheckBox modeAutomobileCheckBox;
    public final LinearLayout modeAutomobileExplanationContainer;
    public final SwitchMaterial modeAutomobileNotifyFalloutGround;
    public final SwitchMaterial modeAutomobileNotifyIceCrashedGround;
    public final SwitchMaterial modeAutomobileNotifyWheelChange;
    @NonNull
    private final ModeAutomobile rootView;
    /**
     * These guideline ids are also used by the allergen layout. Lookups are scoped to the root
     * passed to bind, so each binding finds only its own guidelines.
     */
    public final Guideline vertical015;
    public final Guideline vertical025;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ModeAutomobile getRoot() {
        return this.rootView;
    }

    private ModeAutomobileBinding(@NonNull ModeAutomobile modeAutomobile, @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout, @NonNull SwitchMaterial switchMaterial, @NonNull SwitchMaterial switchMaterial2, @NonNull SwitchMaterial switchMaterial3, @NonNull Guideline guideline, @NonNull Guideline guideline2) {
        this.rootView = modeAutomobile;
        this.modeAutomobileCheckBox = checkBox;
        this.modeAutomobileExplanationContainer = linearLayout;
        this.modeAutomobileNotifyFalloutGround = switchMaterial;
        this.modeAutomobileNotifyIceCrashedGround = switchMaterial2;
        this.modeAutomobileNotifyWheelChange = switchMaterial3;
        this.vertical015 = guideline;
        this.vertical025 = guideline2;
    }

    @NonNull
    public static ModeAutomobileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root gets no layout params from a container and stays detached.
        // Callers using it must add the view to a hierarchy themselves.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModeAutomobileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is left to addView, so the view handed to bind is always the ModeAutomobile
        // root. attachToParent set to true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.mode_automobile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ModeAutomobileBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so the final throw reports the first child not
        // found. For example, with the check box and container present but
        // mode_automobile_notify_fallout_ground absent, the message names that id and the later
        // switches and guidelines are never searched.
        int i = R.id.mode_automobile_check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.mode_automobile_check_box);
        if (checkBox != null) {
            i = R.id.mode_automobile_explanation_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mode_automobile_explanation_container);
            if (linearLayout != null) {
                i = R.id.mode_automobile_notify_fallout_ground;
                SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.mode_automobile_notify_fallout_ground);
                if (switchMaterial != null) {
                    i = R.id.mode_automobile_notify_ice_crashed_ground;
                    SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.mode_automobile_notify_ice_crashed_ground);
                    if (switchMaterial2 != null) {
                        i = R.id.mode_automobile_notify_wheel_change;
                        SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.mode_automobile_notify_wheel_change);
                        if (switchMaterial3 != null) {
                            i = R.id.vertical_015;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.vertical_015);
                            if (guideline != null) {
                                i = R.id.vertical_025;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.vertical_025);
                                if (guideline2 != null) {
                                    // The three switches share one type, so their argument order
                                    // decides which field each one lands in. Swapping two of them
                                    // would still compile but would bind the wrong toggle. The
                                    // root cast also fails with ClassCastException if the layout's
                                    // root is not a ModeAutomobile.
                                    return new ModeAutomobileBinding((ModeAutomobile) view, checkBox, linearLayout, switchMaterial, switchMaterial2, switchMaterial3, guideline, guideline2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id left in i is turned into its resource name, so the message names the missing
        // child rather than printing its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
