// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshFooter: a View shown below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
