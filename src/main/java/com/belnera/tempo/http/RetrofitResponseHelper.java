/*
 * Treats a Retrofit response as usable only when its HTTP status is successful and it carries a
 * parsed body.
 */
package com.belnera.tempo.http;

import com.belnera.tempo.http.responsemodel.MyResponse;

import retrofit2.Response;

public class RetrofitResponseHelper {
    
    public static boolean isSuccessful(Response<MyResponse> response) {
        return response.isSuccessful() && response.body() != null;
    }

}
