/*
 * Sends a user's profile to the server in the background. onCreate builds a Retrofit client. Each
 * start command parses a JSON-encoded User from the intent extra, copies its fields into one
 * updateUserInfo request with the logged-in user's token, and enqueues that request. Whatever the
 * outcome (success, failure, a missing intent or an unparsable user), the service stops itself,
 * and results are only logged.
 */
package com.belnera.tempo.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.format.DateUtils
import com.google.gson.Gson
import com.belnera.tempo.http.BelneraAPI
import com.belnera.tempo.http.responsemodel.MyResponse
import com.belnera.tempo.model.User
import com.belnera.tempo.utils.FormatUtils
import com.belnera.tempo.utils.Util
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SaveUserDataService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Set in onCreate, which Android runs before any onStartCommand, so it is ready when requests
     * are built.
     */
    lateinit var mApiClient: BelneraAPI
    override fun onCreate() {
        super.onCreate()
        val builder = Retrofit.Builder()
            .baseUrl("https://api.example/api/app/9/")
            .addConverterFactory(GsonConverterFactory.create())
        val retrofit = builder.build()
        mApiClient = retrofit.create(BelneraAPI::class.java)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val dataJson = intent.getStringExtra(EXTRA_USER)
            // Gson returns null for a null or empty string, so a start without the extra reaches
            // the else branch and stops the service.
            val user = Gson().fromJson(dataJson, User::class.java)
            if (user != null){
                val token = User.getLoggedUserToken()
                val firstName = user.firstName
                val lastName = user.lastName
                val email = user.email
                // birthDate is held in seconds; multiplying by SECOND_IN_MILLIS gives the
                // milliseconds Date expects, so 1000 becomes 1,000,000 before formatting.
                val birthDate = FormatUtils.fomatBirthdate(
                    Date(user.birthDate * DateUtils.SECOND_IN_MILLIS))
                val shoeSize = user.shoeSize
                val shoeSizeFormat = user.shoeSizeFormat
                val height = user.height
                val weight = user.weight
                val phone = user.phone
                val cityCode = user.cityCode
                val countryCode = user.countryCode
                val provinceCode = user.provinceCode
                val districtCode = user.districtCode
                val idNumber = user.idNumber
                val idType = user.idType
                val gender = user.gender
                val privacy = user.privacy
                val latamPassNumber = user.latamPassNumber
                val exerciseStatus = user.exerciseStatus
                val exerciseFrequency = user.exerciseFrequency
                val exerciseIntensity = user.exerciseIntensity
                // Every value is passed positionally, so this order must match the parameter order
                // of updateUserInfo.
                val call = mApiClient.updateUserInfo(
                    token,
                    firstName,
                    lastName,
                    email,
                    birthDate,
                    shoeSize,
                    shoeSizeFormat,
                    height,
                    weight,
                    phone,
                    cityCode,
                    countryCode,
                    provinceCode,
                    districtCode,
                    idNumber,
                    idType,
                    gender,
                    privacy,
                    latamPassNumber,
                    exerciseStatus,
                    exerciseFrequency,
                    exerciseIntensity
                )
                // enqueue runs the request off the main thread and returns at once, so
                // onStartCommand finishes before either callback fires.
                call.enqueue(object : Callback<MyResponse> {
                    override fun onFailure(call: Call<MyResponse>?, t: Throwable?) {
                        t?.printStackTrace()
                        stopSelf()
                    }

                    override fun onResponse(call: Call<MyResponse>?,
                                            response: Response<MyResponse>?) {
                        // A missing response or body is only logged; neither case is retried or
                        // reported.
                        if (response == null || response.body() == null){
                            Util.log(TAG, "null reponse")
                        } else {
                            Util.log(TAG, Gson().toJson(response.body()))
                        }
                        // Called in both callbacks so the service ends once the request completes,
                        // however it ends.
                        stopSelf()
                    }

                })
            } else {
                stopSelf()
            }
        } else {
            stopSelf()
        }
        // The superclass result is returned unchanged, so restart behaviour is Service's default.
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val TAG = "SaveUserDataService"
        const val EXTRA_USER = "extra_user"
    }

}
