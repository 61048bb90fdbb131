/*
 * A plain bean holding the aggregation server's reply: a result code, a message and the ordered
 * network entries in data. Loaders receive the list with an index and read one DataBean, whose
 * unionInfo supplies that network's own app and position ids.
 */
package com.obvadex.admediation.bean;

import java.util.List;

/**
 * The aggregation answer: the networks to try for a position, in order.
 */
public class NewAdInfo {
    private int result;
    private String message;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One network entry: ad_from names the network (0 the own network), unionInfo its app and
     * position ids.
     */
    public static class DataBean {
        private String reqid;
        private String aid;
        private int ad_from;
        /**
         * Loaders pass download_tip != 0 as a flag when they initialise the Pangle SDK, so any
         * non-zero value turns the flag on.
         */
        private int download_tip;
        /**
         * Copied into the loader's extraInfo and sent with every reported event.
         */
        private String extra_info;
        /**
         * The loaders shown request ads by unionInfo's positionId, not by this one.
         */
        private String positionId;
        /**
         * Must be non-null for the loaders shown, because they read its app and position ids
         * without a check. A null value throws inside their excute and is reported as a failure.
         */
        private UnionInfoBean unionInfo;

        public String getReqid() {
            return reqid;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getAd_from() {
            return ad_from;
        }

        public void setAd_from(int ad_from) {
            this.ad_from = ad_from;
        }

        public int getDownload_tip() {
            return download_tip;
        }

        public void setDownload_tip(int download_tip) {
            this.download_tip = download_tip;
        }

        public String getExtra_info() {
            return extra_info;
        }

        public void setExtra_info(String extra_info) {
            this.extra_info = extra_info;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public UnionInfoBean getUnionInfo() {
            return unionInfo;
        }

        public void setUnionInfo(UnionInfoBean unionInfo) {
            this.unionInfo = unionInfo;
        }

        public static class UnionInfoBean {
            /**
             * Passed by the loaders to each network SDK's initialisation.
             */
            private String appId;
            /**
             * This is the network's own slot id. The Kuaishou loader parses it with
             * Long.parseLong, so there it must be a decimal number, and JD uses it as the
             * placement id.
             */
            private String positionId;
            private int renderType;
            private String appKey;
            private int renderVersion;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public int getRenderType() {
                return renderType;
            }

            public void setRenderType(int renderType) {
                this.renderType = renderType;
            }

            public String getAppKey() {
                return appKey;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public int getRenderVersion() {
                return renderVersion;
            }

            public void setRenderVersion(int renderVersion) {
                this.renderVersion = renderVersion;
            }
        }
    }
}
