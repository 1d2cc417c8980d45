/* Stand-in for the Tingyun APM SDK (not served by any registry): tracing calls do nothing. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String fragmentName) {
    }
}
