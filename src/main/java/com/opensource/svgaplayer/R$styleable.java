/*
 * Groups the six attribute ids from R$attr into the SVGAImageView array. Each SVGAImageView_
 * constant is the position of its attribute in that array, e.g. fillMode at 3.
 */
package com.opensource.svgaplayer;

public final class R$styleable {
	public static final int[] SVGAImageView = { 2130968630, 2130968636, 2130968881, 2130969069, 2130969292, 2130969514 };
	public static final int SVGAImageView_antiAlias = 0;
	public static final int SVGAImageView_autoPlay = 1;
	public static final int SVGAImageView_clearsAfterStop = 2;
	public static final int SVGAImageView_fillMode = 3;
	public static final int SVGAImageView_loopCount = 4;
	public static final int SVGAImageView_source = 5;

	private R$styleable() {}
}
