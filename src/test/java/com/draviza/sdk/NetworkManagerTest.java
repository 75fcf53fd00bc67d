/*
 * Integration tests that start stubs/AdServer.java as a separate JVM process, point BASE_URL at
 * its port, and check the request lines it prints to stdout. startServer reads the first printed
 * line, the listening address, before each test. After that, each readLine gives one request: its
 * path, its appKey header and its decoded body.
 */
package com.draviza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draviza.sdk.consent.ConsentStore;
import com.draviza.sdk.network.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    private Process server;
    private BufferedReader lines;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so the real port is read back from the startup line.
        server = new ProcessBuilder("java", "stubs/AdServer.java", "0").start();
        lines = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String first = lines.readLine();
        SdkConstants.BASE_URL = "http://localhost:" + first.substring(first.lastIndexOf(':') + 1) + "/";
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    @Test
    public void campaignRequestCarriesTheTokenThatDeviceInfoGot() throws Exception {
        new Example().run();
        // readLine blocks with no timeout; the lines come in send order, with device info first
        // and the campaign request second.
        String info = lines.readLine();
        String campaign = lines.readLine();
        // sessionToken=& shows that the first request went out with an empty token, and such a
        // request is answered with a new token.
        assertTrue(info, info.startsWith("/1 example-app ") && info.contains("width=1080&") && info.contains("sessionToken=&"));
        String token = SessionStore.getInstance().getSessionToken();
        // The campaign body must carry exactly the token stored from the first reply.
        assertTrue(campaign, campaign.startsWith("/2 ") && campaign.contains("campaignID=42&") && campaign.contains("appToPromoteID=7&") && campaign.contains("sessionToken=" + token + "&"));
    }

    @Test
    public void consentGoesAlongButNotWithTheOnPausePing() throws Exception {
        ConsentStore.getInstance().getConsentData().put("gdpr", "granted");
        // Types 3 and 6 are sent with the same consent entry in place; only type 6 is expected to
        // carry isOnPause=1 and to leave out userConsent and the consent map entries.
        for (int type : new int[] {3, 6}) {
            NetworkManager.getInstance().sendDeviceInfo("key", "device", 1080, 1920, "token", null, null, type, 0, true, RuntimeEnvironment.getApplication(), "test", false);
            String line = lines.readLine();
            assertEquals(line, type == 6, line.contains("isOnPause=1"));
            assertEquals(line, type != 6, line.contains("userConsent=1"));
            assertEquals(line, type != 6, line.contains("gdpr=granted"));
            // Neither type is expected to send width, unlike type 1 in the other test.
            assertTrue(line, !line.contains("width="));
        }
    }
}
