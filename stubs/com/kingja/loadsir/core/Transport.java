/* Replacement for LoadSir's Transport (not served): changes the views of a status page. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
