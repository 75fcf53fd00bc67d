/*
 * Lazily created singleton holding the current session token, which ResponseHandler.handleResponse
 * sets from server replies.
 */
package com.draviza.sdk;

public class SessionStore {
    private static SessionStore instance;
    private String sessionToken;

    public static SessionStore getInstance(){
        if(instance==null){
            instance = new SessionStore();
        }
        return instance;
    }

    public String getSessionToken(){
        // Starts as null, and Example polls it until it becomes non-null.
        return sessionToken;
    }

    public void setSessionToken(String sessionToken){
        this.sessionToken = sessionToken;
    }
}
