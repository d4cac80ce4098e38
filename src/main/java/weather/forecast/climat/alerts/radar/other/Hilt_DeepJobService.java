/*
 * Injects the service's fields through Hilt's service component when the system creates it, before
 * JobService's own onCreate runs.
 */
package weather.forecast.climat.alerts.radar.other;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DeepJobService: fills its injected fields from ServiceC, built under the application's
 * SingletonC, when the service is created.
 */
public abstract class Hilt_DeepJobService extends JobService {
  @Override
  public void onCreate() {
    Object component = new ServiceComponentManager(this).generatedComponent();
    ((DeepJobService_GeneratedInjector) component)
        .injectDeepJobService(UnsafeCasts.<DeepJobService>unsafeCast(this));
    // Injection comes first, so the fields are set before super.onCreate and any later onStartJob
    // use them.
    super.onCreate();
  }
}
