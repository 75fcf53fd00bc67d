/*
 * Lazily created singleton that holds one shared consent map, which callers fill by changing the
 * map that getConsentData returns.
 */
package com.draviza.sdk.consent;

import java.util.HashMap;
import java.util.Map;

public class ConsentStore {
    private static ConsentStore instance;
    private final Map<String, Object> consentData = new HashMap<>();

    public static ConsentStore getInstance(){
        if(instance==null){
            instance = new ConsentStore();
        }
        return instance;
    }

    public Map<String, Object> getConsentData(){
        // Returns the live map rather than a copy, so puts such as the test's "gdpr" entry stay
        // for later reads.
        return consentData;
    }
}
