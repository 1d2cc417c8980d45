/* Replacement for SmartRefreshLayout 1.x's RefreshLayout interface (1.x is not served): what a refresh listener is handed. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);
}
