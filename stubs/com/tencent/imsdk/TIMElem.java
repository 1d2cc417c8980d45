/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

/** One element of a message (text, image, sound, custom data, face). */
public class TIMElem {
}
