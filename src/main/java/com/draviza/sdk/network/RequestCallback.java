/*
 * Receives request outcomes: success with the parsed reply, or an error message and code.
 */
package com.draviza.sdk.network;

import com.draviza.sdk.model.ApiResponse;

public interface RequestCallback {
    void onSuccess(ApiResponse response);

    void onError(String message, int code);
}
