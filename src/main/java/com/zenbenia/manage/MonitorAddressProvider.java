/*
 * Returns the monitor addresses stored in AppDataStore, or, when none are stored, three built-in
 * entries on ports 23555 to 23557.
 */
package com.zenbenia.manage;

import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.util.EsServerAddress;

import java.util.Arrays;
import java.util.List;

public final class MonitorAddressProvider {

    public static List<AddrInfo> getMonitorAddresses() {
        AppDataStore ds = AppDataStore.InstanceHolder.INSTANCE;
        List<AddrInfo> monitorList = ds.getMonitorAddressList();
        if (monitorList.size() == 0) {
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries from
            // this default.
            monitorList = Arrays.asList(
                    new AddrInfo(EsServerAddress.host("203.0.113.10"), 23555),
                    new AddrInfo(EsServerAddress.host("203.0.113.10"), 23556),
                    new AddrInfo(EsServerAddress.host("203.0.113.10"), 23557));
        }
        return monitorList;
    }
}
