/*
 * Holds the resource id of the app_name string. The class cannot be instantiated.
 */
package com.opensource.svgaplayer;

public final class R$string {
	public static final int app_name = 2131689502;

	private R$string() {}
}
