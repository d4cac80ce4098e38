/*
 * Stand-in for Google Play services' fused location provider (play-services-location), which needs
 * Google Play services on the device: only the members that MainStatic.requestLocation calls. It
 * hands on to android.location.LocationManager (which Robolectric shadows), listening to each
 * enabled provider; the availability, then the newest last known fix, if any, are delivered at once.
 */
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context.applicationContext)
}

class LocationRequest private constructor(val intervalMillis: Long, val durationMillis: Long) {
    class Builder(private val intervalMillis: Long) {
        private var durationMillis = Long.MAX_VALUE

        fun setDurationMillis(durationMillis: Long) = apply { this.durationMillis = durationMillis }

        fun build() = LocationRequest(intervalMillis, durationMillis)
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}

    open fun onLocationAvailability(locationAvailability: LocationAvailability) {}
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}

class LocationAvailability(val isLocationAvailable: Boolean)

class FusedLocationProviderClient(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val handler = Handler(Looper.getMainLooper())

    private class Registration(val listener: LocationListener, val end: Runnable)

    private val registrations = HashMap<LocationCallback, Registration>()

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback) {
        removeLocationUpdates(callback)
        var last: Location? = null
        // The providers may report the same fix twice (e.g. gps and passive): each fix is handed on once.
        fun deliver(location: Location) = synchronized(this) {
            val l = last
            if (l == null || l.time != location.time || l.latitude != location.latitude || l.longitude != location.longitude) {
                last = location
                executor.execute { callback.onLocationResult(LocationResult(listOf(location))) }
            }
        }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) = deliver(location)

            // Only the loss of every non-passive provider is reported. When a provider comes back,
            // no availability of true is sent and the provider is not listened to, whereas the
            // fused provider calls onLocationAvailability on each change.
            override fun onProviderDisabled(provider: String) {
                if (manager.getProviders(true).none { it != LocationManager.PASSIVE_PROVIDER }) {
                    executor.execute { callback.onLocationAvailability(LocationAvailability(false)) }
                }
            }
        }
        val end = Runnable { removeLocationUpdates(callback) }
        synchronized(registrations) { registrations[callback] = Registration(listener, end) }
        if (request.durationMillis != Long.MAX_VALUE) handler.postDelayed(end, request.durationMillis)
        val providers = manager.getProviders(true)
        providers.forEach { manager.requestLocationUpdates(it, request.intervalMillis, 0f, executor, listener) }
        // As the real provider does, the availability is queued first, before any fix.
        executor.execute { callback.onLocationAvailability(LocationAvailability(providers.any { it != LocationManager.PASSIVE_PROVIDER })) }
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { deliver(it) }
    }

    /**
     * Returns nothing here, whereas the Play services client returns a Task<Void>.
     */
    fun removeLocationUpdates(callback: LocationCallback) {
        val registration = synchronized(registrations) { registrations.remove(callback) } ?: return
        handler.removeCallbacks(registration.end)
        manager.removeUpdates(registration.listener)
    }
}
