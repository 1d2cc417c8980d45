/*
 * Resource id constants for Backward and Forward. The class cannot be instantiated.
 */
package com.opensource.svgaplayer;

public final class R$id {
	public static final int Backward = 2131296259;
	public static final int Forward = 2131296268;

	private R$id() {}
}
