/*
 * Runs as a started, unbound service that reads today's step total from the Google Fit history
 * client, broadcasts it locally and decides whether to upload the last seven days of steps to a
 * server. Control moves from fetchTodaySteps to sendToServerIfNeeded, requestLast7DaysSteps,
 * processData and saveSteps, each running inside an async callback of the step before. The
 * todaySteps field is shared: it is set when the daily total arrives, and it is saved to
 * preferences with the sync time only after a successful upload. The service stops itself on read
 * failures, on skipped syncs and once the server call returns.
 */
package com.belnera.tempo.modules.steps

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.support.v4.content.LocalBroadcastManager

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.belnera.tempo.extensions.setToMidnight
import com.belnera.tempo.http.BelneraAPI
import com.belnera.tempo.http.responsemodel.MyResponse
import com.belnera.tempo.model.User
import com.belnera.tempo.utils.FormatUtils
import com.belnera.tempo.utils.GoogleFitUtils
import com.belnera.tempo.utils.PrefUtils
import com.belnera.tempo.utils.Util

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SyncStepsService : Service() {

    companion object {
        const val ACTION_TODAY_STEPS_UPDATED = "action_today_steps_updated"
        const val EXTRA_TODAY_STEPS = "extra_today_steps"
    }

    val TAG: String = "SyncStepsService"

    /**
     * Growth in steps, over the count saved at the last successful sync, that forces an upload on
     * the same day.
     */
    val STEPS_TRESHOLD: Int = 400

    lateinit var mApiClient: BelneraAPI

    /**
     * Latest daily total, read by sendToServerIfNeeded for the threshold check and by saveSteps
     * when saving the new baseline.
     */
    var todaySteps: Int = 0

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Built once per service instance, so mApiClient is ready before any callback reaches
        // saveSteps.
        val retorfit =
            Retrofit.Builder().baseUrl("https://api.steps-sync.example/api/tempo/9/").addConverterFactory(
                GsonConverterFactory.create()
            ).build()

        mApiClient = retorfit.create(BelneraAPI::class.java)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command triggers a fresh daily read, even if an earlier one is still in
        // flight.
        fetchTodaySteps()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun fetchTodaySteps() {
        // The !! operator throws a NullPointerException here if no Google account has signed in.
        Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this)!!)
            .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
            .addOnSuccessListener(object : OnSuccessListener<DataSet> {
                override fun onSuccess(dataset: DataSet) {
                    Util.log(
                        TAG, "Current steps dataset points " +
                                "${dataset.dataPoints.size}"
                    )
                    dataset.dataPoints.forEach { dataPoint ->

                        Util.log(
                            TAG, "Current steps data point fields " +
                                    "${dataPoint.dataType.fields.size}"
                        )

                        dataPoint.dataType.fields.forEach {
                            try {
                                // Each field's value is parsed to an Int. A parse failure is
                                // caught, which skips the broadcast and sync check for that field
                                // only. Each field that parses sends its own broadcast and runs
                                // its own sync check.
                                todaySteps = dataPoint.getValue(it).toString().toInt()
                                val intent = Intent(
                                    ACTION_TODAY_STEPS_UPDATED
                                )
                                intent.putExtra(
                                    EXTRA_TODAY_STEPS, todaySteps
                                )
                                LocalBroadcastManager.getInstance(this@SyncStepsService)
                                    .sendBroadcast(intent)
                                sendToServerIfNeeded()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }).addOnFailureListener { e ->
                e.printStackTrace()
                stopSelf()
            }
    }

    private fun sendToServerIfNeeded() {
        val now = Calendar.getInstance()
        now.setToMidnight()

        val lastUpdate = Calendar.getInstance()
        lastUpdate.time = Date(PrefUtils.getLong(this, "last_steps_sync_date"))
        lastUpdate.setToMidnight()

        // Both calendars pass through setToMidnight first, so the first test compares calendar
        // days. For the second test, with 300 steps saved and 750 now, 450 > 400 triggers a sync,
        // while 700 gives exactly 400 and is skipped.
        if (now.after(lastUpdate)
            || (todaySteps - PrefUtils.getInt(this, "key_today_steps", 0)) > STEPS_TRESHOLD
        ) {

            val fitnessOptions = GoogleFitUtils.getFitnessOptions()
            // Reading history needs the fitness permissions from GoogleFitUtils. Without them the
            // service stops and nothing is uploaded.
            if (GoogleSignIn.hasPermissions(
                    GoogleSignIn.getLastSignedInAccount(this), fitnessOptions
                )
            ) {
                requestLast7DaysSteps()
            } else {
                Util.log("SyncStepsSErvice", "Missing permission")
                stopSelf()
            }
        } else {
            Util.log(TAG, "Steps up-to-date, skipping sync")
            stopSelf()
        }
    }

    private fun requestLast7DaysSteps() {

        val cal = Calendar.getInstance()
        cal.time = Date()
        val endTime = cal.timeInMillis
        // The start is moved back six days and set to midnight, and the end is now, so the range
        // covers seven calendar days including today. The same cal object is later handed to
        // processData as the day-zero reference.
        cal.add(Calendar.DAY_OF_YEAR, -6)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val startTime = cal.timeInMillis

        val readRequest = DataReadRequest.Builder()
            .read(DataType.TYPE_STEP_COUNT_DELTA)
            .setTimeRange(
                startTime, endTime, TimeUnit.MILLISECONDS
            )
            .build()

        Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this)!!)
            .readData(readRequest)
            .addOnSuccessListener(object : OnSuccessListener<DataReadResponse> {
                override fun onSuccess(response: DataReadResponse) {
                    response.dataSets.forEach {
                        // Each returned dataset goes through processData separately, so each one
                        // leads to its own upload.
                        processData(it, cal)
                    }
                }
            }).addOnFailureListener { e ->
                e.printStackTrace()
                stopSelf()
            }
    }

    private fun processData(dataSet: DataSet?, startTime: Calendar) {
        // Slot n holds steps for the day n days after the range start.
        val steps = IntArray(8)
        dataSet?.dataPoints?.forEach { dataPoint ->

            val dpTime = Calendar.getInstance()
            dpTime.timeInMillis = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
            // Days are indexed by day of year relative to the start. For a start on Dec 28 (day
            // 362 of a 365-day year) and a point on Jan 2 (day 2), 2 − 362 = −360, plus 365 gives
            // index 5.
            var daysDiff = dpTime[Calendar.DAY_OF_YEAR] - startTime[Calendar.DAY_OF_YEAR]
            // the range crossed into a new year
            if (daysDiff < 0) {
                daysDiff += startTime.getActualMaximum(Calendar.DAY_OF_YEAR)
            }

            dataPoint.dataType.fields.forEach {

                // Only fields named "steps", in any letter case, are added in, so several points
                // on the same day are summed.
                if (it.name.equals("steps", true)) {
                    steps[daysDiff] =
                        steps[daysDiff] + dataPoint.getValue(it).toString().toInt()
                }
            }
        }

        val toSend = JSONArray()
        // Here i runs from 0 to 6, giving seven entries. Each date is today shifted by i − 6 days
        // with the hour zeroed, so index 6 is today and index 0 is six days ago.
        for (i in 0 until steps.size - 1) {
            val count = steps[i]
            var cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_YEAR, i - 6)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            val obj = JSONObject()
            obj.put("date", FormatUtils.formatDatetime(cal.time))
            obj.put("steps", count)
            toSend.put(obj)
            Util.log("SyncStepsService", "${FormatUtils.formatDatetime(cal.time)} - Steps: $count")
        }

        saveSteps(toSend)
    }

    private fun saveSteps(toSend: JSONArray) {

        // The request carries the logged-in user's token and the JSON array built by processData.
        val call = mApiClient.saveSteps(User.getLoggedUserToken(), toSend)

        Util.log(TAG, toSend.toString())

        call.enqueue(object : Callback<MyResponse?> {
            override fun onFailure(call: Call<MyResponse?>?, t: Throwable?) {
                Util.log(TAG, "onFailure")
                stopSelf()
            }

            override fun onResponse(
                call: Call<MyResponse?>?, response: Response<MyResponse?>?
            ) {
                // A reply counts as successful only if the HTTP status succeeds, the body is
                // present and the body's isSuccess flag is true.
                if (response != null && response.isSuccessful && response.body() != null) {
                    val body: MyResponse = response.body() ?: MyResponse()
                    if (body.isSuccess) {
                        Util.log(TAG, "onSuccess")
                        // The sync time and baseline are saved only on success, so after a failed
                        // upload the next start still sees the old values and tries again.
                        PrefUtils.putLong(
                            this@SyncStepsService,
                            "last_steps_sync_date",
                            Date().time
                        )
                        PrefUtils.putInt(
                            this@SyncStepsService, "key_today_steps", todaySteps
                        )
                    } else {
                        Util.log(TAG, "onError ${body.errorMessage}")
                    }
                } else {
                    Util.log(TAG, "onError")
                }

                // independente do resultado da chamada, encerramos o serviço
                stopSelf()
            }
        })
    }
}
