/*
 * Runs the app's startup sequence as a chain of Events values: observerEvents handles each value
 * posted to mutableEvent and either navigates or posts the next step. The chain starts from the
 * event named in the arguments. It then fetches update info once per session and may show an
 * update dialog. Next it counts app starts to decide whether to open the review screen, and
 * finally reads the sport and dog scheduler preferences to route to the hello, first-steps or
 * cities screen. The observer exists only between onViewCreated and onDestroyView. LiveData keeps
 * the latest value, so a step posted while no view exists is handled when the observer attaches
 * again.
 */
package weather.forecast.climat.alerts.radar.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainStatic
import weather.forecast.climat.alerts.radar.R
import weather.forecast.climat.alerts.radar.customviews.first.First
import weather.forecast.climat.alerts.radar.databinding.DialogUpdateBinding
import weather.forecast.climat.alerts.radar.databinding.FragmentInitBinding
import weather.forecast.climat.alerts.radar.models.ResponseUpdateInfo
import javax.inject.Inject

@AndroidEntryPoint
class Init : Hilt_Init() {
    @Inject
    lateinit var app: App
    /**
     * Steps of the startup chain; each one is both posted to and consumed from mutableEvent.
     */
    enum class Events {
        InputSchedulers,
        InputSchedulersAll,
        InputSchedulersRepeatCheck,
        InputSchedulersRepeatTrue,
        InputSchedulersRepeatFalse,
        NeedUpdateAppRequest,
        NeedUpdateAppHandleResponse,
        ShowDialogUpdate,
        IsNeedShowReview,
        Finish,
    }

    /**
     * Setting this from inside the observer does not recurse: LiveData finishes the current
     * dispatch and then delivers the newest value, so only the last step set in a handler is seen.
     */
    internal val mutableEvent: MutableLiveData<Events?> = MutableLiveData()

    // Start event comes from the arguments, defaulting to the update check. The arguments are set
    // after construction, so they are read here.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException for a name that is not an Events constant; the
        // argument key is the simple class name "Events".
        mutableEvent.value = Events.valueOf(
            arguments?.getString(Events::class.java.simpleName) ?: "NeedUpdateAppRequest"
        )
    }
    private var _binding: FragmentInitBinding? = null
    /**
     * A null value is not expected here; the non-null assertion on the name throws on one.
     */
    private val observerEvents: Observer<Events?> = Observer { events ->
        MainStatic.debugLog(MainStatic.Logs.FragmentInitApp, events!!.name)
        when (events) {
            // Terminal step: nothing is posted, so the chain stops.
            Events.Finish -> {
            }

            // Only when both scheduler checks return null does the hello screen open; a true or
            // false from either one goes to the repeat check.
            Events.InputSchedulers -> {
                mutableEvent.value =
                    if (app.sessionData.mainPreferences.prefModeSportScheduler.nextShowSportSchedulerIsNeed() == null &&
                            app.sessionData.mainPreferences.modePrefModeDogScheduler.nextShowDogSchedulerIsNeed() == null) {
                        Events.InputSchedulersAll
                    } else {
                        Events.InputSchedulersRepeatCheck
                    }
            }

            Events.InputSchedulersAll -> {
                // No further event is posted; the chain continues only if the event is posted
                // again.
                app.sessionData.mainActivity?.navController?.navigate(R.id.nav_hello)
            }

            Events.InputSchedulersRepeatFalse -> {
                app.sessionData.mainActivity?.navController?.navigate(R.id.action_global_nav_cities)
                mutableEvent.value = Events.Finish
            }

            // Appends a layout id for each scheduler whose check is exactly true; false and null
            // add nothing. Example: sport true and dog false give one entry, so the next step is
            // InputSchedulersRepeatTrue.
            Events.InputSchedulersRepeatCheck -> {
                if (app.sessionData.mainPreferences.prefModeSportScheduler.nextShowSportSchedulerIsNeed() == true) {
                    First.listStepsInitApp.add(R.layout.fragment_sport_scheduler)
                }
                if (app.sessionData.mainPreferences.modePrefModeDogScheduler.nextShowDogSchedulerIsNeed() == true) {
                    First.listStepsInitApp.add(R.layout.fragment_dog_scheduler)
                }
                mutableEvent.value =
                    if (First.listStepsInitApp.isEmpty()) {
                        Events.InputSchedulersRepeatFalse
                    } else {
                        Events.InputSchedulersRepeatTrue
                    }
            }

            Events.InputSchedulersRepeatTrue -> {
                app.sessionData.mainActivity?.navController?.let { navController ->
                    val bundle = Bundle()
                    // The first queued layout id is passed under the key "First"; RepeatCheck
                    // posts this step only when the list is not empty.
                    bundle.putInt("First",First.listStepsInitApp[0])
                    navController.navigate(R.id.action_global_nav_first,bundle)
                }

            }
            Events.IsNeedShowReview -> {
                // The counter is raised before the compare, so the first start is matched as "1".
                // If rate_show is "3/10", the review opens on the third and tenth starts. The
                // compare is an exact string match, so "03" never matches 3.
                app.sessionData.mainPreferences.prefAppEventCounter.counterUserAppStarts++
                if (app.sessionData.responseUpdateInfo!!.rate_show.toString().split("/")
                        .contains(app.sessionData.mainPreferences.prefAppEventCounter.counterUserAppStarts.toString())
                ) {
                    app.sessionData.mainActivity?.navController?.navigate(R.id.nav_review)
                } else {
                    mutableEvent.value = Events.InputSchedulers
                }
            }

            Events.NeedUpdateAppHandleResponse -> {
                // -1 means no update and skips the dialog; any other value shows it, and 155
                // treats 1 as a forced update.
                if (app.sessionData.responseUpdateInfo!!.isUpdate()==-1) {
                    mutableEvent.value = Events.IsNeedShowReview
                } else {
                    mutableEvent.value = Events.ShowDialogUpdate
                }
            }

            Events.NeedUpdateAppRequest -> {
                // A response cached in session data skips the request, the update dialog and the
                // review counter, and goes straight to the scheduler checks.
                if (app.sessionData.responseUpdateInfo == null) {

                    (app.applicationContext.getString(R.string.z_url_weather)
                            + "getUpdateInfo/").apply {
                        app.net.postAsync(this, dataHashMap = hashMapOf()) {
                            try {
                                // The error body is used when there is no body. A null response, a
                                // missing error body or a failure in ResponseUpdateInfo is caught,
                                // and the chain continues at InputSchedulers.
                                app.sessionData.responseUpdateInfo =
                                    ResponseUpdateInfo(it?.body()?.string()
                                        ?: it?.errorBody()?.string()!!)
                                mutableEvent.value = Events.NeedUpdateAppHandleResponse
                            } catch (_: Exception) {
                                mutableEvent.value = Events.InputSchedulers
                            }
                        }
                    }
                } else {
                    mutableEvent.value = Events.InputSchedulers
                }
            }

            Events.ShowDialogUpdate -> {
                // Any dialog held by the main activity is closed first; the new one replaces it at
                // 166.
                app.sessionData.mainActivity?.appDialog?.dismiss()
                val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
                    .setView(DialogUpdateBinding.inflate(layoutInflater).root)
                    .setPositiveButton(android.R.string.ok) { di: DialogInterface, _: Int ->
                        run {
                            // Confirming opens update_url in a viewing activity and finishes the
                            // main activity, so the chain does not continue.
                            val uri = Uri.parse((app.sessionData.responseUpdateInfo!!.update_url))
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                            app.sessionData.mainActivity?.finish()
                            di.dismiss()
                        }
                    }
                // With 1 the dialog cannot be cancelled and has no Cancel button. Otherwise back,
                // an outside tap or Cancel all continue at InputSchedulers.
                if (app.sessionData.responseUpdateInfo!!.isUpdate() == 1) {
                    dialogBuilder.setCancelable(false)
                } else {
                    dialogBuilder.setOnCancelListener {
                        mutableEvent.value = Events.InputSchedulers
                    }
                    dialogBuilder.setNegativeButton(android.R.string.cancel) { di, _ ->
                        mutableEvent.value = Events.InputSchedulers
                        di.dismiss()
                    }
                }
                app.sessionData.mainActivity?.appDialog  = dialogBuilder.show()
                // getButton returns buttons only after show(); in the forced case there is no
                // negative button, and the null-safe call skips it.
                app.sessionData.mainActivity?.appDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    ?.setTextColor(ResourcesCompat.getColor(resources, R.color.purple_700, null))
                app.sessionData.mainActivity?.appDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                    ?.setTextColor(ResourcesCompat.getColor(resources, R.color.purple_700, null))
            }
        }
    }
    /**
     * Valid only between onCreateView and onDestroyView, when _binding is set.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentInitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view:
                               View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view has no lifecycle owner, no observer is attached and the chain does not
        // advance.
        view.findViewTreeLifecycleOwner()?.let { mutableEvent.observe(it, observerEvents) }
    }

    override fun onDestroyView() {
        // The observer is detached with the view and attached again by the next onViewCreated.
        mutableEvent.removeObserver(observerEvents)
        super.onDestroyView()
        _binding = null
    }

}
