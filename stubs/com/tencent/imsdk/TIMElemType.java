/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

/** The kind of a message element. */
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, Face
}
