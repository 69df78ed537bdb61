package cn.refactor.viewbinder;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class string {
        public static final int app_name=0x7f0e0028;
        private string() {}
    }
}
