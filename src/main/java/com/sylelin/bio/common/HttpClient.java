/*
 * Subclasses JsonAppClient, assigning appHost in its setHost override.
 */
package com.sylelin.bio.common;

import com.wy.common.client.impl.JsonAppClient;

/**
 * HTTPClient
 */

public class HttpClient extends JsonAppClient {
    @Override
    public void setHost() {
        appHost = "";
    }
}
