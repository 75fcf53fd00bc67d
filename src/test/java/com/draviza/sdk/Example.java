/*
 * Robolectric test body that sends a device-info request and then a campaign request through
 * NetworkManager to the server at BASE_URL, and prints each outcome. It waits for the session
 * token to reach SessionStore between the two requests so that the campaign request can carry it.
 */
package com.draviza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.draviza.sdk.model.ApiResponse;
import com.draviza.sdk.model.CampaignData;
import com.draviza.sdk.network.NetworkManager;
import com.draviza.sdk.network.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkConstants.APP_KEY = "example-app";
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                System.out.println("session " + response.getSessionToken());
            }

            @Override
            public void onError(String message, int code) {
                System.out.println("error " + code + ": " + message);
            }
        };
        NetworkManager.getInstance().sendDeviceInfo(SdkConstants.APP_KEY, "device-1", 1080, 1920, null, null, callback, 1, 0, false, context, "example", false);
        // Polls up to 200 times at 10 ms each, about 2 s in total, and idles the main looper on
        // each pass so that queued main-thread deliveries can run.
        for (int i = 0; i < 200 && SessionStore.getInstance().getSessionToken() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NetworkManager.getInstance().sendCampaignRequest(2, new CampaignData(42, new CampaignData.AppToPromote(7)), "scene-1", "click-1", null, null, "ad-id", "ad-id-sha1", callback, context, false);
        // There is no token to wait for here, so it sleeps a fixed 500 ms and then drains the main
        // looper once.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
