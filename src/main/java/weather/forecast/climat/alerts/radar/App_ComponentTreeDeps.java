/*
 * Empty marker class in the app package; it declares no members.
 */
package weather.forecast.climat.alerts.radar;

public final class App_ComponentTreeDeps {
}
