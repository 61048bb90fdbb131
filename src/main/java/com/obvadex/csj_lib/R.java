package com.obvadex.csj_lib;

public final class R {
    public static final class xml {
        public static final int obvadex_csj_file_paths = 2131820547;

        private xml() {
        }
    }
}
