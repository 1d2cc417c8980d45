/*
 * Builds a toast from a custom inflated layout that shows the given text; makeText creates the
 * instance and show displays it, so callers chain the two as with the platform Toast.
 */
package com.quararen.base.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quararen.base.R;

public class CustomToast {
    private Toast toast;

    private CustomToast(Context context, CharSequence text, int duration) {

        View view = LayoutInflater.from(context).inflate(R.layout.base_eplay_toast, null);
        // The layout must contain a TextView with id textView1, or setText below fails.
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        textView.setText(text);
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);

    }

    public void show() {

        if(toast!=null) {
            toast.show();
        }

    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {

       return new CustomToast(context, text, duration);

    }

}
