/*
 * Fetches the logged-in user's company profile with the stored token and reports the outcome
 * through CompanyProfileCallback. The call is enqueued, so the result arrives asynchronously, and
 * each path of both Retrofit callbacks ends in exactly one of onSuccess or onError.
 */
package com.belnera.tempo.modules.company

import com.google.gson.Gson
import com.belnera.tempo.BaseInteractor
import com.belnera.tempo.http.responsemodel.CompanyResponse
import com.belnera.tempo.model.Company
import com.belnera.tempo.model.User
import com.belnera.tempo.utils.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyProfileInteractor : BaseInteractor() {

    fun getCompanyProfile(callback: CompanyProfileCallback) {
        val call = mAPIClient.getCompanyProfile(User.getLoggedUserToken())
        call.enqueue(object : Callback<CompanyResponse> {
            override fun onResponse(call: Call<CompanyResponse>?, response: Response<CompanyResponse>?) {
                if (response != null && response.isSuccessful && response.body() != null) {
                    val companyResponse = response.body() ?: CompanyResponse()
                    Util.log("Company", Gson().toJson(companyResponse))
                    // HTTP success alone is not enough: the body's own success flag decides, and a
                    // failed flag passes the server's error message on.
                    if (companyResponse.isSuccess) {
                        callback.onSuccess(companyResponse.payload)
                    } else {
                        callback.onError(companyResponse.errorMessage)
                    }
                } else {
                    // An HTTP error status or an empty body reports null, leaving the view to pick
                    // its default message.
                    callback.onError(null)
                }

            }

            override fun onFailure(call: Call<CompanyResponse>?, t: Throwable?) {
                t?.printStackTrace()
                callback.onError(null)
            }

        })
    }

    interface CompanyProfileCallback {
        fun onSuccess(company: Company)
        fun onError(message: String?)
    }
}
