// Stand-in for the HMS update kit's update record: the app market is a server that is not here.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
