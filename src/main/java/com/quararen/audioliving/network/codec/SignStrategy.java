/*
 * Package-private contract for turning a request and its extra parameters into a signed request;
 * RequestSigner chooses an implementation by HTTP method.
 */
package com.quararen.audioliving.network.codec;

import okhttp3.Request;

import java.util.Map;

interface SignStrategy {
    Request signRequest(Request request, Map<String, String> params);
}
