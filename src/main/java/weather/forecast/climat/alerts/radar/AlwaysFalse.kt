/*
 * A shared, stateless function object whose every call returns false.
 */
package weather.forecast.climat.alerts.radar

object AlwaysFalse : () -> Boolean {

    override fun invoke(): Boolean = false
}
