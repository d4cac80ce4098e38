package weather.forecast.climat.alerts.radar.other

import android.app.job.JobParameters
import android.app.job.JobService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver

@AndroidEntryPoint
class DeepJobService : Hilt_DeepJobService() {
    @Inject
    lateinit var app: App
    override fun onStartJob(params: JobParameters?): Boolean {
        // Work is handed off to a broadcast rather than done here.
        MainReceiver.getPendingBroadcastReceiver(app, MainReceiver.Action.CalculationAllImmediateDeepJopService).send()
        // The work goes on in the receiver, so the job itself is finished when this returns.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False asks the system not to reschedule a stopped job.
        return false
    }
}
