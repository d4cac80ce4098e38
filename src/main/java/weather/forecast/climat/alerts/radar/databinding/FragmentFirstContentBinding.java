/*
 * Connects the fragment_first_content layout to typed references to its views. Both inflate
 * overloads build the view tree and then call bind, and bind also accepts a tree built somewhere
 * else. bind finds the six check boxes under the root and passes them, together with the root, to
 * the private constructor, which stores them in final fields. If any check box is missing, or the
 * root is not a FirstContent, bind throws and no binding object is created.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.first.FirstContent;

/**
 * The object holds only view references and never changes after it is built, so callers use the
 * public fields instead of looking views up by id again.
 */
public final class FragmentFirstContentBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. Its type is FirstContent because bind casts the
     * root to that class.
     */
    @NonNull
    private final FirstContent rootView;

    /**
     * Check boxes, one for each mode id in the layout. Each field is non-null after construction
     * because bind calls the constructor only after every lookup has succeeded.
     */
    @NonNull
    public final CheckBox checkBoxModeAllergen;

    @NonNull
    public final CheckBox checkBoxModeAutomobile;

    @NonNull
    public final CheckBox checkBoxModeDog;

    @NonNull
    public final CheckBox checkBoxModeJoinWeather;

    @NonNull
    public final CheckBox checkBoxModeSport;

    @NonNull
    public final CheckBox checkBoxModeStars;

    /**
     * Reached only through bind, which has already found every argument under the root.
     */
    private FragmentFirstContentBinding(
            @NonNull FirstContent rootView,
            @NonNull CheckBox checkBoxModeAllergen,
            @NonNull CheckBox checkBoxModeAutomobile,
            @NonNull CheckBox checkBoxModeDog,
            @NonNull CheckBox checkBoxModeJoinWeather,
            @NonNull CheckBox checkBoxModeSport,
            @NonNull CheckBox checkBoxModeStars
    ) {
        this.rootView = rootView;
        this.checkBoxModeAllergen = checkBoxModeAllergen;
        this.checkBoxModeAutomobile = checkBoxModeAutomobile;
        this.checkBoxModeDog = checkBoxModeDog;
        this.checkBoxModeJoinWeather = checkBoxModeJoinWeather;
        this.checkBoxModeSport = checkBoxModeSport;
        this.checkBoxModeStars = checkBoxModeStars;
    }

    @NonNull
    @Override
    public FirstContent getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached to one.
     */
    @NonNull
    public static FragmentFirstContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentFirstContentBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always given false, so it uses parent only to create the root's layout
        // parameters, and attaching happens separately below. When attachToParent is true, parent
        // must not be null, because addView is called on it.
        @NonNull View root = layoutInflater.inflate(R.layout.fragment_first_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFirstContentBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of the labeled block. This skips the constructor and reaches
        // the throw with id still set to the failed view. Lookups run in order and stop at the
        // first null, so only one missing id is reported. For example, if check_box_mode_dog is
        // absent, the allergen and automobile lookups succeed and the message ends in a name of
        // the form package:id/check_box_mode_dog.
        missingId: {
            id = R.id.check_box_mode_allergen;
            CheckBox checkBoxModeAllergen = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxModeAllergen == null) {
                break missingId;
            }

            id = R.id.check_box_mode_automobile;
            CheckBox checkBoxModeAutomobile = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxModeAutomobile == null) {
                break missingId;
            }

            id = R.id.check_box_mode_dog;
            CheckBox checkBoxModeDog = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxModeDog == null) {
                break missingId;
            }

            id = R.id.check_box_mode_join_weather;
            CheckBox checkBoxModeJoinWeather = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxModeJoinWeather == null) {
                break missingId;
            }

            id = R.id.check_box_mode_sport;
            CheckBox checkBoxModeSport = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxModeSport == null) {
                break missingId;
            }

            id = R.id.check_box_mode_stars;
            CheckBox checkBoxModeStars = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxModeStars == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a FirstContent, even
            // when all six check boxes were found.
            return new FragmentFirstContentBinding((FirstContent) rootView, checkBoxModeAllergen,
                    checkBoxModeAutomobile, checkBoxModeDog, checkBoxModeJoinWeather,
                    checkBoxModeSport, checkBoxModeStars);
        }
        // Reached only through a break, so id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
