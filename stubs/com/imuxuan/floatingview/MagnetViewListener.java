/* Replacement for FloatingView's MagnetViewListener (com.imuxuan:floatingview, not served). */
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onClick(FloatingMagnetView magnetView);
}
