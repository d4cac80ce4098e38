/*
 * Connects the fragment_modes layout, whose Mode root contains seven included mode layouts. bind
 * finds the root view of each include and immediately hands it to that include's own binding
 * class, so the result is a tree of bindings. The constructor stores the seven nested bindings and
 * the root. The field qqq receives the same Mode object that getRoot returns. Any include that
 * cannot be found makes bind throw, and any nested binding already built in that call is
 * discarded.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.climat.alerts.radar.R;
import weather.forecast.climat.alerts.radar.customviews.modes.Mode;

/**
 * Fields hold nested bindings rather than views, so the views of an include are reached through
 * that binding's own fields, for example modeStars followed by one of its members.
 */
public final class FragmentModesBinding implements ViewBinding {
    /**
     * Root of the layout, cast to Mode in bind.
     */
    @NonNull
    private final Mode rootView;

    @NonNull
    public final ModeJoinWeatherBinding modeJoinWeather;

    @NonNull
    public final ModeStarsBinding modeStars;

    /**
     * Field names differ from binding type names: modeUseLocation holds a ModeLocationBinding, and
     * the modeWind* fields hold the Allergen, Automobile, Dog and Sport bindings. Each is bound
     * from the id that matches its field name.
     */
    @NonNull
    public final ModeLocationBinding modeUseLocation;

    @NonNull
    public final ModeAllergenBinding modeWindAllergen;

    @NonNull
    public final ModeAutomobileBinding modeWindAutomobile;

    @NonNull
    public final ModeDogBinding modeWindDog;

    @NonNull
    public final ModeSportBinding modeWindSport;

    /**
     * Refers to the same object as rootView, because bind passes the cast root into both
     * parameters.
     */
    @NonNull
    public final Mode qqq;

    /**
     * Called only by bind, after all seven nested bindings have been built.
     */
    private FragmentModesBinding(
            @NonNull Mode rootView,
            @NonNull ModeJoinWeatherBinding modeJoinWeather,
            @NonNull ModeStarsBinding modeStars,
            @NonNull ModeLocationBinding modeUseLocation,
            @NonNull ModeAllergenBinding modeWindAllergen,
            @NonNull ModeAutomobileBinding modeWindAutomobile,
            @NonNull ModeDogBinding modeWindDog,
            @NonNull ModeSportBinding modeWindSport,
            @NonNull Mode qqq
    ) {
        this.rootView = rootView;
        this.modeJoinWeather = modeJoinWeather;
        this.modeStars = modeStars;
        this.modeUseLocation = modeUseLocation;
        this.modeWindAllergen = modeWindAllergen;
        this.modeWindAutomobile = modeWindAutomobile;
        this.modeWindDog = modeWindDog;
        this.modeWindSport = modeWindSport;
        this.qqq = qqq;
    }

    @NonNull
    @Override
    public Mode getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentModesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentModesBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used only for the root's layout parameters. Attaching happens below and
        // requires a non-null parent when attachToParent is true.
        @NonNull View root = layoutInflater.inflate(R.layout.fragment_modes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentModesBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Each include is fetched as a plain View, because its concrete type is handled by its own
        // binding. That binding's bind runs right after the lookup, before the next id is tried.
        // For example, if mode_wind_dog is missing, bindings for the first five includes have
        // already been built, then the break skips the constructor and the exception names
        // mode_wind_dog.
        missingId: {
            id = R.id.mode_join_weather;
            View modeJoinWeather = ViewBindings.findChildViewById(rootView, id);
            if (modeJoinWeather == null) {
                break missingId;
            }
            // Binds the inner views of the include. Nothing from that step is kept if a later
            // lookup fails.
            ModeJoinWeatherBinding binding_modeJoinWeather = ModeJoinWeatherBinding.bind(modeJoinWeather);

            id = R.id.mode_stars;
            View modeStars = ViewBindings.findChildViewById(rootView, id);
            if (modeStars == null) {
                break missingId;
            }
            ModeStarsBinding binding_modeStars = ModeStarsBinding.bind(modeStars);

            id = R.id.mode_use_location;
            View modeUseLocation = ViewBindings.findChildViewById(rootView, id);
            if (modeUseLocation == null) {
                break missingId;
            }
            ModeLocationBinding binding_modeUseLocation = ModeLocationBinding.bind(modeUseLocation);

            id = R.id.mode_wind_allergen;
            View modeWindAllergen = ViewBindings.findChildViewById(rootView, id);
            if (modeWindAllergen == null) {
                break missingId;
            }
            ModeAllergenBinding binding_modeWindAllergen = ModeAllergenBinding.bind(modeWindAllergen);

            id = R.id.mode_wind_automobile;
            View modeWindAutomobile = ViewBindings.findChildViewById(rootView, id);
            if (modeWindAutomobile == null) {
                break missingId;
            }
            ModeAutomobileBinding binding_modeWindAutomobile = ModeAutomobileBinding.bind(modeWindAutomobile);

            id = R.id.mode_wind_dog;
            View modeWindDog = ViewBindings.findChildViewById(rootView, id);
            if (modeWindDog == null) {
                break missingId;
            }
            ModeDogBinding binding_modeWindDog = ModeDogBinding.bind(modeWindDog);

            id = R.id.mode_wind_sport;
            View modeWindSport = ViewBindings.findChildViewById(rootView, id);
            if (modeWindSport == null) {
                break missingId;
            }
            ModeSportBinding binding_modeWindSport = ModeSportBinding.bind(modeWindSport);

            // Throws ClassCastException if the layout root is not a Mode. This only happens after
            // all seven nested bindings exist.
            Mode modeRoot = (Mode) rootView;

            return new FragmentModesBinding((Mode) rootView, binding_modeJoinWeather,
                    binding_modeStars, binding_modeUseLocation, binding_modeWindAllergen,
                    binding_modeWindAutomobile, binding_modeWindDog, binding_modeWindSport,
                    modeRoot);
        }
        // Reached only through a break, so id names the include whose root view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
