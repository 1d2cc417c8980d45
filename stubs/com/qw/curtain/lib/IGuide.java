/* Replacement for Curtain's IGuide (com.qw:curtain, JitPack only): the guide being shown, as its callback sees it. */
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {
    <T extends View> T findViewByIdInTopView(int id);

    void dismissGuide();
}
