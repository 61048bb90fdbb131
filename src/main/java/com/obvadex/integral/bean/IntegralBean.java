package com.obvadex.integral.bean;

import java.util.List;

/**
 * The apps offered for installing, each paid in coupons.
 */
public class IntegralBean {
    public List<DataBean> appList;

    /**
     * One app: type 1 a Pangle ad, 2 a GDT ad; status 4 installed, 5 opened.
     */
    public static class DataBean {
        public int type;
        public String text;
        public String desc;
        public String pkg;
        public String name;
        public String appIcon;
        public String downloadUrl;
        public String deepLink;
        public int status;

        public DataBean() {
        }

        public DataBean(int type, String text, String desc, String pkg, String name, String appIcon,
                        String downloadUrl, String deepLink) {
            this.type = type;
            this.text = text;
            this.desc = desc;
            this.pkg = pkg;
            this.name = name;
            this.appIcon = appIcon;
            this.downloadUrl = downloadUrl;
            this.deepLink = deepLink;
        }
    }
}
