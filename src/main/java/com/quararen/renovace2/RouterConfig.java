/*
 * Holds one public, mutable static integer counter that starts at zero.
 */
package com.quararen.renovace2;

public class RouterConfig {
    public static int count = 0;
}
