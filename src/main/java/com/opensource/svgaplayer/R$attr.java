/*
 * Resource id constants for six attributes, the same ids R$styleable lists for SVGAImageView. The
 * private constructor blocks instantiation.
 */
package com.opensource.svgaplayer;

public final class R$attr {
	public static final int antiAlias = 2130968630;
	public static final int autoPlay = 2130968636;
	public static final int clearsAfterStop = 2130968881;
	public static final int fillMode = 2130969069;
	public static final int loopCount = 2130969292;
	public static final int source = 2130969514;

	private R$attr() {}
}
