package com.fenvavan.wlxteacher;

/**
 * The declare-styleables the custom views read, under the names they use.
 */
public final class AppAttrs {

    private AppAttrs() {
    }

    public static final class Styleable {
        public static final int[] Four_Image_Layout = R.styleable.Four_Image_Layout;
        public static final int[] GridLayout = R.styleable.GridLayout;
        public static final int[] MultiPickResultView = R.styleable.MultiPickResultView;
        public static final int[] PasswordEditText = R.styleable.PasswordEditText;
        public static final int[] RatioImageView = R.styleable.RatioImageView;
        public static final int[] WLXTopActionBar = R.styleable.WLXTopActionBar;
        public static final int[] square_layout = R.styleable.square_layout;

        private Styleable() {
        }
    }
}
