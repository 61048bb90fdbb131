/* Stand-in for the WeChat sign-in SDK (a sign-in service, not rebuilt): the auth request and its answer. */
package com.tencent.mm.opensdk.modelmsg;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req {
        public String scope;
        public String state;
    }

    public static class Resp {
        public static final int ERR_OK = 0;
        public int errCode;
        public String code;
        public String state;
    }
}
