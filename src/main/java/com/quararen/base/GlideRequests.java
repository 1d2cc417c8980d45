/*
 * Static entry points that return Glide's request manager for a Context, Activity or View, cast to
 * ImageRequestManager so callers get that type directly.
 */
package com.quararen.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideRequests {

    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        // Any other manager type makes this cast throw ClassCastException.
        return (ImageRequestManager) Glide.with(context);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
