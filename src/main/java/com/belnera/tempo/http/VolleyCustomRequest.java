/*
 * A Volley string request that sends its parameters as a form body (POST unless a method is given).
 */
package com.belnera.tempo.http;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Overriding getParams is what makes Volley form-encode the map as the request body.
 */
public class VolleyCustomRequest extends StringRequest {

    private final Map<String, String> mParams;

    public VolleyCustomRequest(String url, Map<String, String> params,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // POST by default; with GET the map is not sent, because Volley writes a body only for
        // methods that carry one.
        this(Method.POST, url, params, listener, errorListener);
    }

    public VolleyCustomRequest(int method, String url, Map<String, String> params,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Kept by reference; a null or empty map sends no body.
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }
}
