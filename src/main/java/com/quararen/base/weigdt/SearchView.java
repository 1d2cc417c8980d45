/*
 * A horizontal box holding one single-line input whose keyboard action key is search. Pressing it
 * passes the trimmed text to OnSearchListener, and setOnClearListener adds a watcher that reports
 * whenever the input becomes empty.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 搜索框：输入法的搜索键发起搜索
 */
public class SearchView extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    private final EditText input;
    private OnSearchListener onSearchListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Other actions, or no listener yet, return false so the key gets its default
            // handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || onSearchListener == null) return false;
            onSearchListener.onSearch(getKeyword());
            return true;
        });
        // Zero width with weight 1 makes the input take all the space left in the row.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnSearchListener(OnSearchListener listener) {
        onSearchListener = listener;
    }

    public String getKeyword() {
        // Leading and trailing spaces are dropped, so "  cat " searches "cat" and blank input
        // gives an empty string.
        return input.getText().toString().trim();
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public interface OnClearListener {
        void onClear();
    }

    /** called each time the input is emptied */
    public void setOnClearListener(OnClearListener listener) {
        input.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Any edit that leaves no text calls onClear, such as deleting the last character.
                if (s.length() == 0 && listener != null) listener.onClear();
            }
        });
    }
}
