/*
 * Immutable holder for the session token parsed from a server reply; the token may be null.
 */
package com.draviza.sdk.model;

public class ApiResponse {
    private final String sessionToken;

    public ApiResponse(String sessionToken){
        this.sessionToken = sessionToken;
    }

    public String getSessionToken(){
        return sessionToken;
    }
}
