/* Replacement for SVGAPlayer-Android's SVGADynamicEntity (not served): texts put in place of named layers. */
package com.opensource.svgaplayer;

import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, String> texts = new HashMap<>();
    final Map<String, TextPaint> paints = new HashMap<>();

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        texts.put(forKey, text);
        paints.put(forKey, textPaint);
    }
}
