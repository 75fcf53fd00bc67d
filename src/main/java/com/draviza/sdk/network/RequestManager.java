/*
 * Lazily created singleton that owns one Volley RequestQueue and tags each request before adding
 * it to that queue.
 */
package com.draviza.sdk.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    private static RequestManager instance;
    private final RequestQueue requestQueue;

    private RequestManager(Context context){
        // Uses the application context, so the queue does not keep the first caller's Context;
        // later getInstance calls ignore their context argument.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static RequestManager getInstance(Context context){
        if(instance==null){
            instance = new RequestManager(context);
        }
        return instance;
    }

    public void addToRequestQueue(Request<?> request, String tag){
        request.setTag(tag);
        requestQueue.add(request);
    }
}
