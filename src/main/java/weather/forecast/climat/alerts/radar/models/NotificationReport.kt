/*
 * Holds the outcome of one notification check as a JSON object. Typed properties store the action,
 * result and reason as enum objects and the scheduler, condition, description and sent-today flag
 * as text under fixed keys; getters return null when a key is absent. `report` turns the stored
 * fields into readable text in a fixed order, and `onReadyReport` shows that text in a dialog
 * whose neutral button starts or ends a manual test notification for the stored action. The `info`
 * text on each Result constant is shared by every report until `clearInfo` resets it.
 */
package weather.forecast.climat.alerts.radar.models

import android.app.AlertDialog
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import org.json.JSONException
import org.json.JSONObject
import weather.forecast.climat.alerts.radar.App
import weather.forecast.climat.alerts.radar.MainReceiver
import weather.forecast.climat.alerts.radar.MainReceiver.Action
import weather.forecast.climat.alerts.radar.R

class NotificationReport : JSONObject() {

    /**
     * `info` is a mutable field on an enum constant, so it is one value per constant for the whole
     * process, not per report.
     */
    enum class Result(var info: String? = null) {
        NOTIFY_SCHEDULED_OK,
        NOTIFY_CANCEL,
    }

    enum class Reason {
        NOT_FOUND_FORECAST,
        EMPTY_SCHEDULER,
        ITEM_SCHEDULER_OFF,
        MODE_OFF,
        NOTIFY_OFF,
        CITY_NOT_FOUND,
        WIND_STRONG,
        HAS_FALL,
        TEMPERATURE_LESS_MIN,
        TEMPERATURE_MORE_MAX,
        CONDITION_NOTIFY_FALSE,
        CONDITION_NOTIFY_TRUE,
        AUTO_ICE_CRASH,
        NOTIFY_IS_WAS_SENT,
        LOCK_PERIOD_NOTIFY,
    }

    enum class Fields {
        Result,
        Scheduler,
        Condition,
        Description,
        Reason,
        NotifyID,
        IsWasSentToday
    }

    /**
     * Stored under the NotifyID key as the Action object itself, which is why the getter can cast
     * it straight back.
     */
    var action: Action?
        set(value) {
            super.put(Fields.NotifyID.name, value)
        }
        get() {
            return if (has(Fields.NotifyID.name))
                get(Fields.NotifyID.name) as Action
            else null
        }

    var result: Result?
        set(value) {
            super.put(Fields.Result.name, value)
        }
        get() {
            return if (has(Fields.Result.name))
                get(Fields.Result.name) as Result
            else null
        }
    var reason: Reason?
        set(value) {
            super.put(Fields.Reason.name, value)
        }
        get() {
            return if (has(Fields.Reason.name))
                get(Fields.Reason.name) as Reason
            else null
        }

    /**
     * The "$value" template stores the text "null" when given null, so the key stays present and
     * the getter then returns "null" instead of null.
     */
    var scheduler: String?
        set(value) {
            super.put(Fields.Scheduler.name, "$value")
        }
        get() {
            return if (has(Fields.Scheduler.name))
                getString(Fields.Scheduler.name)
            else null
        }

    var condition: String?
        set(value) {
            super.put(Fields.Condition.name, "$value")
        }
        get() {
            return if (has(Fields.Condition.name))
                getString(Fields.Condition.name)
            else null
        }

    var description: String?
        set(value) {
            super.put(Fields.Description.name, "$value")
        }
        get() {
            return if (has(Fields.Description.name))
                getString(Fields.Description.name)
            else null
        }
    /**
     * Kept as the text "true" or "false"; Android's org.json getBoolean reads those strings back
     * as a Boolean.
     */
    var isWasSentToday: Boolean?
        set(value) {
            super.put(Fields.IsWasSentToday.name, "$value")

        }
        get() {
            return if (has(Fields.IsWasSentToday.name))
                getBoolean(Fields.IsWasSentToday.name)
            else null
        }

    /**
     * Builds the dialog text. Absent fields are skipped, so an empty report gives "". For example,
     * result NOTIFY_CANCEL with info "x" adds "Result:\nNOTIFY_CANCEL \n x\n\n".
     */
    val report: String
        get() {
            val stringBuilder = StringBuilder()
            this.appendField(this, stringBuilder, Fields.NotifyID)
            this.appendField(this, stringBuilder, Fields.IsWasSentToday)

            this.appendField(this, stringBuilder, Fields.Result)
            this.appendField(this, stringBuilder, Fields.Reason)
            this.appendField(this, stringBuilder, Fields.Scheduler)
            this.appendField(this, stringBuilder, Fields.Condition)
            this.appendField(this, stringBuilder, Fields.Description)
            return stringBuilder.toString()
        }

    /**
     * Needs `app.sessionData.mainActivity` as the dialog owner. The neutral button reads "FINISH
     * TEST" while the stored action's test flag is set, and "START TEST NOTIFY" otherwise.
     */
    val onReadyReport = { app: App ->
        //showDescription
        val dialog = AlertDialog.Builder(app.sessionData.mainActivity, R.style.RoundedCornersDialog)
                .setTitle(app.getString(R.string.calculation_notification_dog))
                .setMessage(report)
                .setPositiveButton("Close", { dialog , id -> dialog.dismiss() })
                .setNeutralButton(if (this.action?.testManualNotify == true) "FINISH TEST" else "START TEST NOTIFY", { dialog, id ->
                    val action = this.action ?: return@setNeutralButton
                    // A test already runs for this action, so clearing the vars ends it and starts
                    // no new calculation.
                    if (action.testManualNotify) {
                        Action.clearVars()
                    } else {
                        // The rest runs in the deletion callback, so stored notifications for this
                        // action are removed before the test flag is set and a calculation is
                        // triggered.
                        app.providerRoom.accessRoomNotificationsTable.deleteByAction(action) {
                            Action.clearVars()
                            action.testManualNotify = true
                            // Temperature-change actions first ask for a direction. The chosen
                            // variant becomes `decodeAction` and gets its own test flag.
                            if (action == Action.NotifySendJoinWeatherTemperatureChange ||
                                action == Action.NotifySendFragmentNotificationsTemperatureChange
                            ) {
                                val mainActivity = app.sessionData.mainActivity
                                // With no activity, no chooser is shown and no calculation is
                                // sent, though the test flag stays set.
                                if (mainActivity != null) {
                                    val arrayAdapter = object : ArrayAdapter<String>(mainActivity, android.R.layout.select_dialog_singlechoice) {
                                        init {
                                            add("UP");
                                            add("DOWN")
                                        }
                                    }
                                    AlertDialog.Builder(mainActivity)
                                            .setTitle("Change temperature to:")
                                            .setAdapter(arrayAdapter) { dialog, which ->
                                                when (which) {
                                                    0 -> {
                                                        action.decodeAction = Action.NotifySendJoinWeatherTemperatureChangeUp
                                                        action.decodeAction?.testManualNotify = true
                                                    }
                                                    1 -> {
                                                        action.decodeAction = Action.NotifySendJoinWeatherTemperatureChangeDown
                                                        action.decodeAction?.testManualNotify = true
                                                    }
                                                }
                                                // Sent after any tap in the chooser, even one that
                                                // matched neither index.
                                                MainReceiver.getPendingBroadcastReceiver(app, Action.CalculationAllImmediate).send()
                                                dialog.dismiss()
                                            }
                                            .show()
                                }
                            } else if (action == Action.NotifySendAutoWheelChange) {
                                val mainActivity = app.sessionData.mainActivity
                                if (mainActivity != null) {
                                    val arrayAdapter = object : ArrayAdapter<String>(mainActivity, android.R.layout.select_dialog_singlechoice) {
                                        init {
                                            add("Summer");
                                            add("Winters")
                                        }
                                    }
                                    AlertDialog.Builder(mainActivity)
                                            .setTitle("Change Wheel to:")
                                            .setAdapter(arrayAdapter) { dialog, which ->
                                                when (which) {
                                                    0 -> {
                                                        action.decodeAction = Action.NotifySendAutoWheelChangeToSummer
                                                        action.decodeAction?.testManualNotify = true
                                                        MainReceiver.getPendingBroadcastReceiver(app, Action.CalculationAllImmediate).send()
                                                    }
                                                    1 -> {
                                                        action.decodeAction = Action.NotifySendAutoWheelChangeToWinter
                                                        action.decodeAction?.testManualNotify = true
                                                        MainReceiver.getPendingBroadcastReceiver(app, Action.CalculationAllImmediate).send()
                                                    }
                                                }
                                                dialog.dismiss()
                                            }
                                            .show()
                                }
                            } else MainReceiver.getPendingBroadcastReceiver(app, Action.CalculationAllImmediate).send()
                            // Closes the report dialog. In the chooser branches this happens while
                            // the chooser stays open.
                            dialog.dismiss()
                        }

                    }

                })
                .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(dialog.context.resources, R.color.purple_700, null));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(dialog.context.resources, R.color.purple_700, null));
        if (this.action?.testManualNotify == true)
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ResourcesCompat.getColor(dialog.context.resources, R.color.red, null))
        else
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ResourcesCompat.getColor(dialog.context.resources, R.color.purple_700, null))
    }

    /**
     * Copies every key of the given object into this report and overwrites keys that are already
     * present.
     */
    @Throws(JSONException::class)
    fun appendAll(jsonObject: JSONObject) {
        jsonObject.keys().forEach { key -> put(key, jsonObject[key]) }
    }

    /**
     * Because `info` lives on the enum constants, text from an earlier run would otherwise still
     * show in any later report.
     */
    fun clearInfo() {
        Result.NOTIFY_SCHEDULED_OK.info = null
        Result.NOTIFY_CANCEL.info = null
    }

    /**
     * Writes the field name, a colon and a newline, then the value, then a blank line. For a
     * Result, `valueOf` on its name returns the same constant, so its shared `info` is added after
     * it.
     */
    private fun appendField(jsonObject: JSONObject, b: StringBuilder, field: Fields) {
        if (jsonObject.has(field.name)) {
            b.append(field).append(":").append("\n")
            val o = jsonObject[field.name]
            if (o is Result) {
                b.append("$o" + " \n " + (if (Result.valueOf("$o").info != null) Result.valueOf("$o").info else ""))
            } else b.append("$o")
            b.append("\n").append("\n")
        }
    }
}
