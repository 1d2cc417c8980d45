/*
 * Contract for a view that supplies its content view and accepts an integer error type.
 */
package com.quararen.refresh;

import android.view.View;

/**
 * @Description : 空布局接口
 */
public interface EmptyStateView {

    View getContentView();

    void setErrorType(int errorType);
}
