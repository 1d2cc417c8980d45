/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

/** One element of a message (text, image, sound, custom data, face). */
public class TIMElem {
    public TIMElemType getType() {
        if (this instanceof TIMTextElem) return TIMElemType.Text;
        if (this instanceof TIMImageElem) return TIMElemType.Image;
        if (this instanceof TIMSoundElem) return TIMElemType.Sound;
        if (this instanceof TIMCustomElem) return TIMElemType.Custom;
        if (this instanceof TIMFaceElem) return TIMElemType.Face;
        return TIMElemType.Invalid;
    }
}
