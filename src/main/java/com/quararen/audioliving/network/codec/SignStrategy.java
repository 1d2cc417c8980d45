package com.quararen.audioliving.network.codec;

import h.z;

import java.util.Map;

interface SignStrategy {
    z signRequest(z request, Map<String, String> params);
}
