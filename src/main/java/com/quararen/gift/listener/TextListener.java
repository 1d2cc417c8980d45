/*
 * A single callback that hands back a text result as a String.
 */
package com.quararen.gift.listener;

public interface TextListener {

    void onResult(String result);
}
