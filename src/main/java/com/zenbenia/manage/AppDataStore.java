/*
 * Holds process-wide cached app data in one lazily created instance: server host and port, address
 * lists, counts, plate lists and contents, company, version, notice and image info, a lookup
 * buffer, and the error-code map that ErrorCodeManager fills. Most getters return a fresh empty
 * list or default object instead of null, so callers need no null check, but anything added to
 * such a placeholder is not kept. fetchErrorCodes starts a PackageDataLoader and asks EsNewsApi
 * for error codes newer than the cache file's modification time, saving any result through
 * NewsErrorCodeManager.
 */
package com.zenbenia.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSONArray;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.PlateContent;
import com.zenbenia.data.bean.trade.CloudTradeCompany;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppDataStore {

    List<AddrInfo> addrList;
    List<AddrInfo> backupAddresses;
    Map<String, Integer> counts;
    Map<String, Object> extraData;
    Map<String, List<PlateContent>> plateContents;
    List<Plate> plates;
    List<OpenCompanyInfo> openCompanies;
    VersionInfo versionInfo;
    List<CloudTradeCompany> cloudTradeCompanies;
    NotifyInfo notifyInfo;
    AdverImageInfo adverImageInfo;
    private Map<String, String> errorCodeMap;
    /**
     * containsLookup searches this buffer for a three-part key followed by a space.
     */
    StringBuilder lookupBuffer;
    private String serverHost;
    private int serverPort;
    boolean ready = false;
    boolean circulateConnect;
    /**
     * Null until setMonitorAddressList is called; getMonitorAddressList then reports an empty list
     * and MonitorAddressProvider substitutes its defaults.
     */
    private List<AddrInfo> monitorAddresses;

    /**
     * INSTANCE is built when this holder class is first used, and the JVM initialises a class only
     * once, so every caller sees the same store.
     */
    static final class InstanceHolder {
        static final AppDataStore INSTANCE = new AppDataStore();

        private InstanceHolder() {}
    }

    private AppDataStore() {
    }

    private static AppDataStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    final void setServer(int port, String host) {
        serverPort = port;
        serverHost = host;
    }

    private void setAddrList(List<AddrInfo> addrList) {
        this.addrList = addrList;
    }

    private void setBackupAddresses(List<AddrInfo> backupAddresses) {
        this.backupAddresses = backupAddresses;
    }

    private void setCounts(Map<String, Integer> counts) {
        this.counts = counts;
    }

    private void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }

    private void setPlateContents(Map<String, List<PlateContent>> plateContents) {
        this.plateContents = plateContents;
    }

    private void setPlates(List<Plate> plates) {
        this.plates = plates;
    }

    private void setOpenCompanies(List<OpenCompanyInfo> openCompanies) {
        this.openCompanies = openCompanies;
    }

    private void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    private void setCloudTradeCompanies(List<CloudTradeCompany> cloudTradeCompanies) {
        this.cloudTradeCompanies = cloudTradeCompanies;
    }

    private void setNotifyInfo(NotifyInfo notifyInfo) {
        this.notifyInfo = notifyInfo;
    }

    private void setAdverImageInfo(AdverImageInfo adverImageInfo) {
        this.adverImageInfo = adverImageInfo;
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }

    private void setLookupBuffer(StringBuilder lookupBuffer) {
        this.lookupBuffer = lookupBuffer;
    }

    private List<AddrInfo> getAddrList() {
        return addrList;
    }

    private List<AddrInfo> getBackupAddresses() {
        return backupAddresses;
    }

    /**
     * Yields 0 both when no map is set and when the key is absent, so a missing count and a stored
     * zero look the same.
     */
    private int getCount(String key) {
        if (counts != null && counts.containsKey(key)) {
            return counts.get(key);
        }
        return 0;
    }

    /**
     * Looks up prefix and suffix joined by an underscore, e.g. ("a","b") reads key "a_b"; returns
     * null with no map or no entry, and the stored value must be a JSONArray or the cast throws.
     */
    private JSONArray getExtraArray(String prefix, String suffix) {
        if (extraData == null) return null;
        String key = prefix + "_" + suffix;
        return (JSONArray) extraData.get(key);
    }

    private int getServerPort() {
        return serverPort;
    }

    private String getServerHost() {
        return serverHost;
    }

    /**
     * A new empty list is returned on each call while the field is unset, so adding to it stores
     * nothing.
     */
    private List<OpenCompanyInfo> getOpenCompanies() {
        return openCompanies != null ? openCompanies : new ArrayList<>();
    }

    private VersionInfo getVersionInfo() {
        return versionInfo != null ? versionInfo : new VersionInfo();
    }

    private AdverImageInfo getAdverImageInfo() {
        return adverImageInfo != null ? adverImageInfo : new AdverImageInfo();
    }

    private List<CloudTradeCompany> getCloudTradeCompanies() {
        return cloudTradeCompanies != null ? cloudTradeCompanies : new ArrayList<>();
    }

    private List<Plate> getPlates() {
        return plates != null ? plates : new ArrayList<>();
    }

    /**
     * Two fallbacks apply: empty when no map is stored and empty when the code has no entry, e.g.
     * an unknown plateCode yields a new empty list.
     */
    final List<PlateContent> getPlateContents(String plateCode) {
        if (plateContents == null) return new ArrayList<>();
        List<PlateContent> result = plateContents.get(plateCode);
        return result != null ? result : new ArrayList<>();
    }

    /**
     * Unlike the other getters, this returns null when nothing has been stored.
     */
    private NotifyInfo getNotifyInfo() {
        return notifyInfo;
    }

    final List<AddrInfo> getMonitorAddressList() {
        return monitorAddresses != null ? monitorAddresses : new ArrayList<>();
    }

    final void setMonitorAddressList(List<AddrInfo> monitorAddresses) {
        this.monitorAddresses = monitorAddresses;
    }

    private boolean isReady() {
        return ready;
    }

    /**
     * Splits on the literal pipe, rejects keys with fewer than three parts, and searches only the
     * first three followed by a space: "A|B|C|D" searches "A|B|C ", "A|B|C" searches "A|B|C ", and
     * "A|B" returns false. split drops trailing empty parts, so "A|B|" also counts as two parts.
     */
    final boolean containsLookup(String key) {
        if (lookupBuffer == null || TextUtils.isEmpty(key)) return false;
        String[] parts = key.split("\\|");
        if (parts.length < 3) return false;
        String searchKey = parts.length > 3 ? parts[0] + "|" + parts[1] + "|" + parts[2] : key;
        return lookupBuffer.indexOf(searchKey + " ") >= 0;
    }

    /**
     * Created on first call with room for 6000 entries; ErrorCodeManager.mergeErrorCodes writes
     * into this same map, so readers see codes only after a load has merged them.
     */
    final Map<String, String> getErrorCodeMap() {
        if (errorCodeMap == null) {
            errorCodeMap = new ArrayMap<>(6000);
        }
        return errorCodeMap;
    }

    private static void fetchErrorCodes(Context ctx, String userId, int platformType) {
        new PackageDataLoader(ctx, userId, platformType).start();

        NewsErrorCodeManager newsMgr = new NewsErrorCodeManager(ctx);
        // An empty date is sent when no cache file exists yet.
        String date = "";

        // Send the cache file's modification time so only newer codes are returned
        File file = new File(newsMgr.cacheFilePath);
        if (file.exists()) {
            long lastModified = file.lastModified();
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(lastModified));
        }

        // Successful results are saved through NewsErrorCodeManager; a failure is ignored and
        // leaves any existing cache file as it is.
        EsNewsApi.qryErrorCode(date, new NewsErrorCodeManager.NewsResultListener<ErrorCodeList>() {

            @Override
            public void onSuccess(String message, ErrorCodeList data) {
                NewsErrorCodeManager.save(newsMgr, data);
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }
}
