/*
 * Stateless singleton that stores tokens from server replies in SessionStore and passes errors to
 * an optional callback.
 */
package com.draviza.sdk.network;

import com.draviza.sdk.SessionStore;
import com.draviza.sdk.model.ApiResponse;

public class ResponseHandler {
    private static ResponseHandler instance;

    public static ResponseHandler getInstance(){
        if(instance==null){
            instance = new ResponseHandler();
        }
        return instance;
    }

    public void handleResponse(ApiResponse response, int type){
        // A reply without a token leaves the stored token as it was, so only non-null tokens
        // replace it.
        if(response.getSessionToken()!=null){
            SessionStore.getInstance().setSessionToken(response.getSessionToken());
        }
    }

    public void handleError(String message, int code, RequestCallback requestCallback){
        // With a null callback, the error is dropped silently.
        if(requestCallback!=null){
            requestCallback.onError(message, code);
        }
    }
}
