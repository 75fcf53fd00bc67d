/*
 * Builds a Volley request that posts form parameters and custom headers to BASE_URL plus a numeric
 * type, and turns the JSON reply into an ApiResponse. Callers add params and headers before the
 * request is queued. Volley then reads them through getParams and getHeaders and parses the body
 * in parseNetworkResponse. Volley passes the result to deliverResponse, which notifies the
 * listener first and the optional RequestCallback second.
 */
package com.draviza.sdk.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.draviza.sdk.SdkConstants;
import com.draviza.sdk.model.ApiResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends Request<ApiResponse> {
    private final RequestCallback requestCallback;
    private final Response.Listener<ApiResponse> listener;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    /**
     * Only POST is defined, and it maps to Volley's Method.POST code.
     */
    public enum HttpMethod {
        POST(Method.POST);

        final int code;

        HttpMethod(int code){
            this.code = code;
        }
    }

    public ApiRequest(HttpMethod method, int type, RequestCallback requestCallback, Class<?> caller, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener){
        super(method.code, SdkConstants.BASE_URL + type, errorListener);
        this.requestCallback = requestCallback;
        this.listener = listener;
    }

    public void addParam(Object key, Object value){
        // Keys and values are turned into strings, and a null value becomes an empty string, so it
        // is sent as key= with nothing after the sign.
        params.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
    }

    public void addParams(Map<String, Object> values){
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
    }

    public void addHeader(String key, Object value){
        // Unlike addParam, a null value here becomes the text "null".
        headers.put(key, String.valueOf(value));
    }

    @Override
    protected Map<String, String> getParams(){
        return params;
    }

    @Override
    public Map<String, String> getHeaders(){
        return headers;
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response){
        try {
            // Decodes with the platform default charset; a body that is not JSON makes the
            // constructor throw, and the catch turns that into a ParseError for the error
            // listener.
            JSONObject json = new JSONObject(new String(response.data));
            // A missing sessionToken key gives null, not an empty string; the null cache entry
            // keeps the reply out of Volley's cache.
            return Response.success(new ApiResponse(json.optString("sessionToken", null)), null);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ApiResponse response){
        // listener has no null check, so it must be non-null; requestCallback may be null.
        listener.onResponse(response);
        if(requestCallback!=null){
            requestCallback.onSuccess(response);
        }
    }
}
