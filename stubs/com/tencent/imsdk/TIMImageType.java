/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

/** The sizes an image element is kept in. */
public enum TIMImageType {
    Original, Thumb, Large
}
