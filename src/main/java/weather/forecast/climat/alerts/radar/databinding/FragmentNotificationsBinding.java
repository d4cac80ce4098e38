/*
 * Connects the fragment_notifications layout, a NestedScrollView holding notification switches and
 * their labels, to typed references. Both inflate overloads build the tree and call bind. bind
 * looks up ten views in a fixed order and passes them to the private constructor in that same
 * order. If a view is missing, bind throws and names the first absent id. If the root is not a
 * NestedScrollView, or a view has the wrong class for its field, bind fails with a cast error.
 * Each field of a returned binding therefore refers to a real view of the declared class.
 */
package weather.forecast.climat.alerts.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import weather.forecast.climat.alerts.radar.R;

/**
 * Holds only final references to the scroll root and ten views beneath it. It has no behavior
 * beyond returning the root.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the root to NestedScrollView, and the lookups search
     * the views beneath it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Evening switch, declared as SwitchCompat, so the layout may use SwitchCompat or any subclass
     * for it.
     */
    @NonNull
    public final SwitchCompat fragmentNotificationSettingsEveningNotificationSwitch;

    /**
     * Label shown with the evening switch. Each of these label TextViews is a separate required
     * view, not part of its switch.
     */
    @NonNull
    public final TextView fragmentNotificationSettingsEveningNotificationSwitchText;

    /**
     * Declared as SwitchMaterial, which extends SwitchCompat. Code can treat it like the
     * SwitchCompat fields, but the layout must provide a SwitchMaterial under this id.
     */
    @NonNull
    public final SwitchMaterial fragmentNotificationSettingsFallingNotificationSwitch;

    /**
     * Morning switch, declared with the broader SwitchCompat type in the same way as the evening
     * one.
     */
    @NonNull
    public final SwitchCompat fragmentNotificationSettingsMorningNotificationSwitch;

    @NonNull
    public final TextView fragmentNotificationSettingsMorningNotificationSwitchText;

    /**
     * A text view that has no matching switch field.
     */
    @NonNull
    public final TextView fragmentNotificationSettingsPeriodLockNotify;

    /**
     * Pressure and temperature switches are SwitchMaterial like the falling one, and each has its
     * own label field.
     */
    @NonNull
    public final SwitchMaterial fragmentNotificationSettingsPressureNotificationSwitch;

    @NonNull
    public final TextView fragmentNotificationSettingsPressureNotificationSwitchText;

    @NonNull
    public final SwitchMaterial fragmentNotificationSettingsTemperatureNotificationSwitch;

    @NonNull
    public final TextView fragmentNotificationSettingsTemperatureNotificationSwitchText;

    /**
     * Five parameters are TextView and two are SwitchCompat. If bind swapped two arguments of the
     * same type, the code would still compile but the fields would hold the wrong views, so the
     * argument order in bind must match this parameter list.
     */
    private FragmentNotificationsBinding(
            @NonNull NestedScrollView rootView,
            @NonNull SwitchCompat fragmentNotificationSettingsEveningNotificationSwitch,
            @NonNull TextView fragmentNotificationSettingsEveningNotificationSwitchText,
            @NonNull SwitchMaterial fragmentNotificationSettingsFallingNotificationSwitch,
            @NonNull SwitchCompat fragmentNotificationSettingsMorningNotificationSwitch,
            @NonNull TextView fragmentNotificationSettingsMorningNotificationSwitchText,
            @NonNull TextView fragmentNotificationSettingsPeriodLockNotify,
            @NonNull SwitchMaterial fragmentNotificationSettingsPressureNotificationSwitch,
            @NonNull TextView fragmentNotificationSettingsPressureNotificationSwitchText,
            @NonNull SwitchMaterial fragmentNotificationSettingsTemperatureNotificationSwitch,
            @NonNull TextView fragmentNotificationSettingsTemperatureNotificationSwitchText
    ) {
        this.rootView = rootView;
        this.fragmentNotificationSettingsEveningNotificationSwitch = fragmentNotificationSettingsEveningNotificationSwitch;
        this.fragmentNotificationSettingsEveningNotificationSwitchText = fragmentNotificationSettingsEveningNotificationSwitchText;
        this.fragmentNotificationSettingsFallingNotificationSwitch = fragmentNotificationSettingsFallingNotificationSwitch;
        this.fragmentNotificationSettingsMorningNotificationSwitch = fragmentNotificationSettingsMorningNotificationSwitch;
        this.fragmentNotificationSettingsMorningNotificationSwitchText = fragmentNotificationSettingsMorningNotificationSwitchText;
        this.fragmentNotificationSettingsPeriodLockNotify = fragmentNotificationSettingsPeriodLockNotify;
        this.fragmentNotificationSettingsPressureNotificationSwitch = fragmentNotificationSettingsPressureNotificationSwitch;
        this.fragmentNotificationSettingsPressureNotificationSwitchText = fragmentNotificationSettingsPressureNotificationSwitchText;
        this.fragmentNotificationSettingsTemperatureNotificationSwitch = fragmentNotificationSettingsTemperatureNotificationSwitch;
        this.fragmentNotificationSettingsTemperatureNotificationSwitchText = fragmentNotificationSettingsTemperatureNotificationSwitchText;
    }

    /**
     * Returns the scroll root that bind stored. The return type is NestedScrollView, so callers
     * get scrolling methods without a cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Builds the tree with no parent, so the root has no container layout parameters and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false is always passed, so the inflater uses parent only for layout parameters. The
        // separate addView call needs a non-null parent whenever attachToParent is true.
        @NonNull View root = layoutInflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // The ten lookups run in field order and stop at the first null, which breaks past the
        // constructor. For example, if the morning label is missing, the first four lookups
        // succeed, id holds R.id.fragment_notification_settings_morning_notification_switch_text,
        // and the remaining five views are never searched for.
        missingId: {
            id = R.id.fragment_notification_settings_evening_notification_switch;
            // The result is assigned to a typed local, so a view of an unrelated class under this
            // id fails with ClassCastException here rather than returning null.
            SwitchCompat fragmentNotificationSettingsEveningNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsEveningNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_evening_notification_switch_text;
            TextView fragmentNotificationSettingsEveningNotificationSwitchText = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsEveningNotificationSwitchText == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_falling_notification_switch;
            SwitchMaterial fragmentNotificationSettingsFallingNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsFallingNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_morning_notification_switch;
            SwitchCompat fragmentNotificationSettingsMorningNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsMorningNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_morning_notification_switch_text;
            TextView fragmentNotificationSettingsMorningNotificationSwitchText = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsMorningNotificationSwitchText == null) {
                break missingId;
            }

            // The lookup uses the id exactly as written, with two underscores, while the field
            // name has none. Renaming the field does not change which view is found.
            id = R.id.fragment_notification_settings__period_lock_notify;
            TextView fragmentNotificationSettingsPeriodLockNotify = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsPeriodLockNotify == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_pressure_notification_switch;
            SwitchMaterial fragmentNotificationSettingsPressureNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsPressureNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_pressure_notification_switch_text;
            TextView fragmentNotificationSettingsPressureNotificationSwitchText = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsPressureNotificationSwitchText == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_temperature_notification_switch;
            SwitchMaterial fragmentNotificationSettingsTemperatureNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsTemperatureNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.fragment_notification_settings_temperature_notification_switch_text;
            TextView fragmentNotificationSettingsTemperatureNotificationSwitchText = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNotificationSettingsTemperatureNotificationSwitchText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a NestedScrollView, even after
            // all ten views have been found.
            return new FragmentNotificationsBinding((NestedScrollView) rootView,
                    fragmentNotificationSettingsEveningNotificationSwitch,
                    fragmentNotificationSettingsEveningNotificationSwitchText,
                    fragmentNotificationSettingsFallingNotificationSwitch,
                    fragmentNotificationSettingsMorningNotificationSwitch,
                    fragmentNotificationSettingsMorningNotificationSwitchText,
                    fragmentNotificationSettingsPeriodLockNotify,
                    fragmentNotificationSettingsPressureNotificationSwitch,
                    fragmentNotificationSettingsPressureNotificationSwitchText,
                    fragmentNotificationSettingsTemperatureNotificationSwitch,
                    fragmentNotificationSettingsTemperatureNotificationSwitchText);
        }
        // Reached only by a break, so id is the first view in lookup order that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
