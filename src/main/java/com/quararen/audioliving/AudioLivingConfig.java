/*
 * Exposes one feature flag, enabled, which is parsed once from the string "true".
 */
package com.quararen.audioliving;

public final class AudioLivingConfig {

    public static final boolean enabled = Boolean.parseBoolean("true");
}
