/*
 * Single callback that hands over one selected string.
 */
package com.quararen.c2cmsg;

public interface TextSelectListener {
    void onTextSelected(String s);
}
