/* Replacement for SVGAPlayer-Android's SVGAVideoEntity (not served): the parsed movie's size, frame rate and frame count. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final float width;
    public final float height;
    public final int fps;
    public final int frames;

    public SVGAVideoEntity(float width, float height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 1);
    }
}
