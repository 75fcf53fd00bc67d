/*
 * Builds and queues two kinds of POST request: a device-info report and a campaign request. Each
 * method creates an ApiRequest whose success listener passes the ApiResponse to the shared
 * ResponseHandler, and whose error listener passes the Volley error text, code 4 and the callback
 * to it. Exceptions thrown inside either listener are printed and go no further. Parameters are
 * added next, and the request is then handed to RequestManager's queue for the given Context.
 */
package com.draviza.sdk.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draviza.sdk.SdkConstants;
import com.draviza.sdk.SessionStore;
import com.draviza.sdk.consent.ConsentStore;
import com.draviza.sdk.model.ApiResponse;
import com.draviza.sdk.model.CampaignData;

public class NetworkManager {
    /**
     * Single shared instance, created on the first getInstance call and kept in a static field
     * afterwards.
     */
    private static NetworkManager instance;
    /**
     * Queue tag for campaign requests; device-info requests use the caller's tag instead.
     */
    public static String requestTag = "info_NetworkManager";

    public static NetworkManager getInstance(){
        if(instance==null){
            instance = new NetworkManager();
        }
        return instance;
    }

    /**
     * type is passed both to ApiRequest and to ResponseHandler on success, and it also picks the
     * consent branch below. Example: type 6, userConsent true and token "abc" send appKey,
     * deviceID, sdkVersion, is_mac, isOnPause=1, devMode, sessionToken and stats, but no width,
     * height or consent data.
     */
    public void sendDeviceInfo(String appKey, String deviceId, int width, int height, String sessionToken, String stats, RequestCallback requestCallback, final int type, final int isMac, boolean userConsent, Context context, String tag,boolean isDevMode) {
        ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.POST, type, requestCallback, NetworkManager.class, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ResponseHandler responseHandler = ResponseHandler.getInstance();
                try {
                    // The caller's type is forwarded so the handler can tell the device-info
                    // replies apart.
                    responseHandler.handleResponse(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ResponseHandler responseHandler = ResponseHandler.getInstance();
                try {
                    // Failures are reported with code 4 whatever type was requested.
                    responseHandler.handleError(volleyError.toString(), 4, requestCallback);
                    Log.d("onErrorResponse", volleyError.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        apiRequest.addParam((Object) "appKey", (Object) appKey);
        apiRequest.addParam((Object) "deviceID", (Object) deviceId);
        apiRequest.addParam((Object) "sdkVersion", (Object) SdkConstants.SDK_VERSION);
        apiRequest.addParam((Object) "is_mac", (Object) Integer.valueOf(isMac));
        // Width and height go out only while there is no session token; once sessionToken is set, screen
        // size is left out.
        if (sessionToken == null) {
            apiRequest.addParam((Object) "width", (Object) Integer.valueOf(width));
            apiRequest.addParam((Object) "height", (Object) Integer.valueOf(height));
        }
        // Type 6 sends isOnPause instead of any userConsent flag, so consent data is never
        // attached on that path, even when userConsent is true.
        if (type == 6) {
            apiRequest.addParam((Object) "isOnPause", (Object) Integer.valueOf(1));
        } else if (userConsent) {
            apiRequest.addParam((Object) "userConsent", (Object) Integer.valueOf(1));
            // Extra consent fields from ConsentStore are attached only on this branch, after the
            // userConsent flag.
            apiRequest.addParams(ConsentStore.getInstance().getConsentData());
        } else {
            apiRequest.addParam((Object) "userConsent", (Object) Integer.valueOf(0));
        }
        // devMode is always sent, as 1 or 0, so the server never sees it missing.
        if(isDevMode){
            apiRequest.addParam((Object) "devMode", (Object) Integer.valueOf(1));
        }else{
            apiRequest.addParam((Object) "devMode", (Object) Integer.valueOf(0));
        }

        // sessionToken and stats are added on every path, after the conditional fields.
        apiRequest.addParam((Object) "sessionToken", (Object) sessionToken);
        apiRequest.addParam((Object) "stats", (Object) stats);
        // app key and device id are sent again through the String-keyed overload
        apiRequest.addHeader("appKey", (Object) appKey);
        apiRequest.addHeader("deviceID", (Object) deviceId);
        // The request is queued under the caller's tag rather than requestTag.
        RequestManager.getInstance(context).addToRequestQueue(apiRequest, tag);
    }

    /**
     * type reaches only the ApiRequest constructor. campaignData and its app-to-promote are
     * dereferenced while building parameters, so a null there throws before anything is queued.
     */
    public void sendCampaignRequest(int type, CampaignData campaignData, String sceneId, String clickId, String str3, String str4, String advertisingId, String sha1AdvertisingId, RequestCallback requestCallback, Context context, boolean devMode) {

        // requestCallback is not given to ApiRequest here; only the error listener uses it.
        ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.POST, type, null, NetworkManager.class, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ResponseHandler responseHandler = ResponseHandler.getInstance();
                try {
                    // Responses are handled as type 4 whatever type was given.
                    responseHandler.handleResponse(response, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ResponseHandler responseHandler = ResponseHandler.getInstance();
                try {
                    responseHandler.handleError(volleyError.toString(), 4, requestCallback);
                    Log.d("onErrorResponse", volleyError.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if(devMode){
            apiRequest.addParam((Object) "devMode", (Object) Integer.valueOf(1));
        }else{
            apiRequest.addParam((Object) "devMode", (Object) Integer.valueOf(0));
        }
        apiRequest.addParam((Object) "campaignID", (Object) Long.valueOf(campaignData.getCampaignId()));
        apiRequest.addParam((Object) "clickID", (Object) clickId);
        apiRequest.addParam((Object) "sceneID", (Object) sceneId);
        apiRequest.addParam((Object) "sdkVersion", (Object) SdkConstants.SDK_VERSION);
        // The token is read from SessionStore when the request is built, so it reflects whatever
        // session was last stored, unlike sendDeviceInfo, which takes it from the caller.
        apiRequest.addParam((Object) "sessionToken", (Object) SessionStore.getInstance().getSessionToken());
        apiRequest.addParam((Object) "advertising_id", (Object) advertisingId);
        apiRequest.addParam((Object) "sha1_advertising_id", (Object) sha1AdvertisingId);
        // The app key comes from SdkConstants.APP_KEY rather than from a parameter.
        apiRequest.addParam((Object) "appKey", (Object) SdkConstants.APP_KEY);
        apiRequest.addParam((Object) "appToPromoteID", (Object) Long.valueOf(campaignData.getAppToPromote().getId()));
        RequestManager.getInstance(context).addToRequestQueue(apiRequest, requestTag);
    }

}
