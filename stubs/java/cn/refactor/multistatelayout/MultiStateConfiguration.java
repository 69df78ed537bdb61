// Stand-in for MultiStateLayout cn.refactor.multistatelayout.MultiStateConfiguration: the layouts shown for the
// empty, loading, error and network error states.
package cn.refactor.multistatelayout;

public class MultiStateConfiguration {

    public static class Builder {
        int mEmptyLayout;
        int mLoadingLayout;
        int mErrorLayout;
        int mNetworkErrorLayout;

        public Builder setCommonEmptyLayout(int layoutResId) {
            mEmptyLayout = layoutResId;
            return this;
        }

        public Builder setCommonLoadingLayout(int layoutResId) {
            mLoadingLayout = layoutResId;
            return this;
        }

        public Builder setCommonErrorLayout(int layoutResId) {
            mErrorLayout = layoutResId;
            return this;
        }

        public Builder setCommonNetworkErrorLayout(int layoutResId) {
            mNetworkErrorLayout = layoutResId;
            return this;
        }
    }
}
