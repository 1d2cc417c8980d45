/* Replacement for SVGAPlayer-Android's SVGACallback (not served): playback events of an SVGAImageView. */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
