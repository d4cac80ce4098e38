/*
 * A Date subclass plus helpers that format and parse timestamps with ICU SimpleDateFormat patterns
 * kept as constants. Instances print in the full pattern or as HH:mm, and the parse functions read
 * those same patterns back. Other functions read Foreca-style offset strings and render Calendars
 * in their own zone. All use the default locale, so month and weekday names follow the device
 * language. Failure handling differs: parse and parseSimpleDate throw, parseForecaTimestamp
 * returns the epoch, and convertForecaTimestampToFullDate returns an empty string only if
 * formatting itself fails.
 */
package weather.forecast.climat.alerts.radar.other

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import java.text.DateFormatSymbols
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DateTimestamp : Date {
    override fun toString(): String {
        return SimpleDateFormat(
            formatDateTimestamp,
            Locale.getDefault()
        ).format(this)
    }

    fun toStringTime(): String {
        return SimpleDateFormat(
            formatDateTimestampToStringTime,
            Locale.getDefault()
        ).format(this)
    }

    /**
     * The named zone, not the device zone, decides the day, so one instant can give different
     * dates for different ids.
     */
    fun toStringSimpleDate(timezone: String): String {
        return SimpleDateFormat(
            formatSimpleDate,
            Locale.getDefault()
        ).apply {
            this.timeZone = TimeZone.getTimeZone(timezone)
        }
            .format(time)
    }

    /**
     * Takes the current time.
     */
    constructor() : this(Date().time)

    constructor(timestamp: Long) : super(timestamp)

    constructor(date: Date) : this(date.time)


    companion object {
        // Only HH:mm is read, so the date part falls on the epoch day in the device zone.
        fun parseTimeOnly(string: String): DateTimestamp {
            return DateTimestamp(
                SimpleDateFormat(
                    formatDateTimestampToStringTime,
                    Locale.getDefault()
                ).parse(string)!!.time
            )
        }

        @Throws(ParseException::class)
        fun parse(string: String): Date {
            return DateTimestamp(
                SimpleDateFormat(
                    formatDateTimestamp,
                    Locale.getDefault()
                ).parse(string)!!.time
            )
        }

        // Any failure, including a null string, yields DateTimestamp(0) instead of an exception.
        fun parseForecaTimestamp(string: String?): DateTimestamp {
            return try {
                DateTimestamp(
                    SimpleDateFormat(
                        formatDateTimestampForeca,
                        Locale.getDefault()
                    ).parse(string)
                )
            } catch (e: Exception) {
                DateTimestamp(0)
            }
        }

        // A bad input is not reported here: parseForecaTimestamp turns it into the epoch, which is
        // then formatted in timeZone.
        fun convertForecaTimestampToFullDate(string: String?, timeZone: android.icu.util.TimeZone): String {
            return try {
                SimpleDateFormat(
                    formatDateTimestampToStringFullDate,
                    Locale.getDefault()
                ).apply {
                    this.timeZone = timeZone
                }.format(parseForecaTimestamp(string))
            } catch (e: Exception) {
                ""
            }
        }


        @Throws(ParseException::class)
        fun parseSimpleDate(stringDate: String): Date {
            return SimpleDateFormat(
                formatSimpleDate,
                Locale.getDefault()
            ).parse(stringDate)
        }

        // Returns 1 for Sunday up to 7 for Saturday in the device zone; the weekday arrays below
        // are indexed the same way and leave slot 0 empty.
        fun dateToDayWeek(date: Date): Int {
            val cal = Calendar.getInstance()
            cal.timeInMillis = date.time
            return cal[Calendar.DAY_OF_WEEK]
        }

        fun dateToDayWeekShort(date: Date): String {
            val dfs = DateFormatSymbols()
            return dfs.shortWeekdays[dateToDayWeek(date)]
        }

        fun dateToDayWeekFull(date: Date): String {
            val dfs = DateFormatSymbols()
            return dfs.weekdays[dateToDayWeek(date)]
        }

        // Times 09:00 and 18:30 give "09:00-18:30", both rendered in the device zone.
        fun toIntervalString(dateStart: Date, dateFinish: Date): String {
            val cal = Calendar.getInstance()
            cal.time = dateStart
            val dStart = DateTimestamp(cal.time).toStringTime()
            cal.time = dateFinish
            val dFinish = DateTimestamp(cal.time).toStringTime()
            return "$dStart-$dFinish"
        }


        fun formatToStringDate(calendar: Calendar): String {
            return SimpleDateFormat(
                formatSimpleDate,
                Locale.getDefault()
            ).apply {
                // The calendar's zone id is copied so the text shows that calendar's wall time
                // rather than the device's.
                timeZone = TimeZone.getTimeZone(calendar.timeZone.id)
            }.format((calendar).time)
        }

        fun formatToStringTime(calendar: Calendar): String {
            return SimpleDateFormat(
                formatDateTimestampToStringTime,
                Locale.getDefault()
            ).apply {
                this.timeZone = TimeZone.getTimeZone(calendar.timeZone.id)
            }
                .format(calendar.time)
        }

        fun formatToStringDateTime(calendar: Calendar): String {
            return formatToStringDate(calendar) + " " + formatToStringTime(calendar)
        }

        // Gives the date, the long weekday name and HH:mm, joined by ", ".
        fun formatToStringDateTimeDayWeek(calendar: Calendar): String {
            return "${formatToStringDate(calendar)}, ${
                calendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.LONG,
                    Locale.getDefault()
                )
            }, ${formatToStringTime(calendar)}"
        }

        // The leading space is part of the result.
        fun formatToDayWeek(calendar: Calendar): String {
            return " " + calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.SHORT,
                Locale.getDefault()
            )
        }

        //HOURLY
        fun toFormatOfTimeNetForecastHourly(calendar: Calendar): String {
            // Keeps only the minutes part of the zone's raw offset; the clone leaves the caller's
            // calendar unchanged.
            val timeZone = TimeZone.getTimeZone(
                calendar.timeZone.id
            )
            // At +5:30 the offset is 19,800,000 ms, or 330 minutes, and 330 % 60 = 30. At -3:30
            // the value is -30, and a lenient calendar moves to :30 of the previous hour.
            val dstMins =
                TimeUnit.MINUTES.convert(timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS) % 60
            return SimpleDateFormat(
                formatDateTimestampForeca2,
                Locale.getDefault()
            ).apply {
                this.timeZone = timeZone
            }
                .format(calendar.clone().let {
                    (it as Calendar).also { (it).set(Calendar.MINUTE, dstMins.toInt()) }
                }.time)
        }


        private const val formatDateTimestampForeca = "yyyy-MM-dd'T'HH:mmZ"
        // XXX writes the offset as +05:30 and writes "Z" for zero, whereas Z in the pattern above
        // reads the +0530 form.
        private const val formatDateTimestampForeca2 = "yyyy-MM-dd'T'HH:mmXXX"
        private const val formatDateTimestampToStringFullDate= "dd MMMM yyyy, HH:mm"
        const val formatDateTimestamp = "yyyy MM dd HH:mm:ss.SSS zzz EEE"
        const val formatDateTimestampToStringTime = "HH:mm"
        private const val formatSimpleDate = "yyyy-MM-dd"
    }
}
