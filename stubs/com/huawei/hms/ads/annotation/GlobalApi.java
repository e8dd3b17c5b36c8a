// Stand-in for the HMS ads kit's API marker: an ad service is not rebuilt here.
package com.huawei.hms.ads.annotation;

public @interface GlobalApi {
}
