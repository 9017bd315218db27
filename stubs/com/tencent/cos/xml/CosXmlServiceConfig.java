// Stand-in for com.tencent.cos.xml.CosXmlServiceConfig (Tencent COS SDK, not served by any
// registry): region and protocol of the bucket endpoint.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean isHttps;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.isHttps = builder.isHttps;
    }

    /**
     * https://<bucket>.cos.<region>.myqcloud.com, the SDK's default endpoint.
     */
    String getHost(String bucket) {
        return (isHttps ? "https" : "http") + "://" + bucket + ".cos." + region + ".myqcloud.com";
    }

    public static class Builder {
        private String region;
        private boolean isHttps = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.isHttps = isHttps;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
