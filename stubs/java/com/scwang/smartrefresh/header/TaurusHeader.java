// Stand-in for SmartRefreshHeader 1.x com.scwang.smartrefresh.header.TaurusHeader: a plain text header instead of the flying animation.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TaurusHeader extends TextView implements RefreshHeader {
    public TaurusHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
    }
}
