// Stand-in for the HMS ads kit's request: an ad service is not rebuilt here, and the request
// carries nothing to it.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
