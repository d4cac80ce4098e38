/*
 * Hilt_MainActivity casts its component to this type and calls this method.
 */
package weather.forecast.climat.alerts.radar;

/**
 * ActivityC implements this, so the activity component can fill MainActivity's injected fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
