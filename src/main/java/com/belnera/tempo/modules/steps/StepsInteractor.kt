/*
 * Fetches one page of per-day step ranges from the API client, using the logged-in user's token,
 * and reports the outcome through a StepsCallback. The result reaches onSuccess only when the HTTP
 * call succeeded, a body is present and the body's success flag is set. Every other case,
 * including a network failure, goes to onError.
 */
package com.belnera.tempo.modules.steps

import com.belnera.tempo.BaseInteractor
import com.belnera.tempo.http.responsemodel.StepsRangeResponse
import com.belnera.tempo.model.StepsRange
import com.belnera.tempo.model.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StepsInteractor : BaseInteractor() {

    fun getStepsByDay(page: Int, callback: StepsCallback) {
        val call = mAPIClient.getStepsByDay(User.getLoggedUserToken(), page)

        call.enqueue(object : Callback<StepsRangeResponse> {
            override fun onResponse(call: Call<StepsRangeResponse>?, response: Response<StepsRangeResponse>?) {
                if (response != null && response.isSuccessful && response.body() != null) {

                    val stepsRangeResponse = response.body() ?: StepsRangeResponse()
                    // An HTTP success can still carry an application-level failure, whose
                    // errorMessage is passed on; a transport failure or missing body gives a null
                    // message.
                    if (stepsRangeResponse.isSuccess) {
                        callback.onSuccess(stepsRangeResponse.payload)
                    } else {
                        callback.onError(response.body()?.errorMessage)
                    }
                } else {
                    callback.onError(null)
                }
            }

            override fun onFailure(call: Call<StepsRangeResponse>?, t: Throwable?) {
                t?.printStackTrace()
                callback.onError(null)
            }

        })

    }

    interface StepsCallback {
        fun onSuccess(result: List<StepsRange>?)
        fun onError(message:String?)
    }


    }
