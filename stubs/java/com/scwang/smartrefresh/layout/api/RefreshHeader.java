// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshHeader: a View shown above the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
