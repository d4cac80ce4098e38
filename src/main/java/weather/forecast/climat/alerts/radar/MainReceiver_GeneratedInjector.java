/*
 * Hilt_MainReceiver casts the root component to this type and calls its method.
 */
package weather.forecast.climat.alerts.radar;

/**
 * SingletonC implements this, so the root component can fill MainReceiver's injected fields.
 */
public interface MainReceiver_GeneratedInjector {
  void injectMainReceiver(MainReceiver mainReceiver);
}
