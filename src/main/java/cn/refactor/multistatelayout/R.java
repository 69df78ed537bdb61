package cn.refactor.multistatelayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animDuration = 2130903102;

        private attr() {
        }

        public static final int animEnable = 2130903103;

        public static final int layout_empty = 2130903460;

        public static final int layout_error = 2130903461;

        public static final int layout_loading = 2130903470;

        public static final int layout_network_error = 2130903471;

        public static final int state = 2130903948;
    }

    public static final class id {
        private id() {
        }

        public static final int empty = 2131230864;

        public static final int error = 2131230875;

        public static final int loading = 2131231042;

        public static final int network_error = 2131231069;

        public static final int normal = 2131231072;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int MultiStateLayout_animDuration = 0;

        public static final int MultiStateLayout_animEnable = 1;

        public static final int MultiStateLayout_layout_empty = 2;

        public static final int MultiStateLayout_layout_error = 3;

        public static final int MultiStateLayout_layout_loading = 4;

        public static final int MultiStateLayout_layout_network_error = 5;

        public static final int MultiStateLayout_state = 6;

        public static final int[] MultiStateLayout = {
                2130903102, 2130903103, 2130903460, 2130903461, 2130903470,
                2130903471, 2130903948
        };
    }
}
