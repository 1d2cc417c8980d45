/*
 * Shows a list of string options in a popup above an anchor view and passes the picked option to
 * the caller's listener. The constructor inflates the layout. It wires a SpinerAdapter whose item
 * clicks come back to this window's onResult. It then measures the content once so showAbove can
 * center the popup over the anchor. onResult relays the choice and then dismisses, so each pick
 * closes the window.
 */
package com.quararen.gift.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.gift.R;
import com.quararen.gift.adapter.SpinerAdapter;
import com.quararen.gift.listener.TextListener;

import java.util.ArrayList;
import java.util.List;

public class NumSelectPopWindow extends PopupWindow implements TextListener {

    private View contentView;
    private List<String> items = new ArrayList<>();
    private SpinerAdapter adapter;
    private int contentHeight;
    private int contentWidth;
    private RecyclerView recyclerView;
    private TextListener listener;
    private LayoutInflater inflater;
    /**
     * Handed to the adapter at construction; it is false at that point and nothing here changes it
     * afterwards.
     */
    private boolean enabled = false;

    public NumSelectPopWindow(Context context, List<String> items, TextListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
        this.enabled = false;
        initView(context);
    }

    private void initView(Context context) {
        contentView = inflater.inflate(R.layout.gift_spiner_window_layout, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent background, so only the inflated layout is visible around the list.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        adapter = new SpinerAdapter(context, items, enabled);
        adapter.setItemClickListener(this);

        recyclerView = contentView.findViewById(R.id.spiner_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Measuring with unspecified specs (0) gives the content's natural size, which showAbove
        // needs for positioning; the size is taken only once, here.
        contentView.measure(0, 0);
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();

    }

    public void showAbove(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // x centers the popup on the anchor: anchor at x 100, width 200, content width 120 gives
        // 100 + 100 - 60 = 140; y puts the popup's bottom edge on the anchor's top edge.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - contentWidth / 2, location[1] - contentHeight);
    }

    @Override
    public void onResult(String result) {
        if (listener != null) {
            listener.onResult(result);
        }
        dismiss();
    }
}
