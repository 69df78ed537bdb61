// Stand-in for MultiStateLayout cn.refactor.multistatelayout.OnStateViewCreatedListener: told once per state view, when it is inflated.
package cn.refactor.multistatelayout;

import android.view.View;

public interface OnStateViewCreatedListener {
    void onViewCreated(View view, int state);
}
