/*
 * Models the reply of an update check and declares the GET request that fetches it. getUpdateInfo
 * sends the current version as the curVersion query parameter. The reply is read into a code plus
 * a DataBean holding the APK path, the force flag, the version name, the description and the
 * numeric version code.
 */
package com.example.myzce.data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class UpdateBeans {

    private int code;
    /**
     * Stays null when the reply carries no data object, so callers must check it before reading
     * fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, unlike the inner classes in the other beans. It can be created on its own
     * without an UpdateBeans instance.
     */
    public static class DataBean {

        private int Id;
        private String ApkPath;
        /**
         * The force flag is a String, not a boolean. Comparing it needs an equals check against
         * the exact text the server sends.
         */
        private String IsForce;
        private String VersionDes;
        private String VersionName;
        /**
         * VersionCode is an int. Comparing it with the app's own code is plain integer comparison,
         * while VersionName is free text for display.
         */
        private int VersionCode;

        public String getApkPath() {
            return ApkPath;
        }

        public void setApkPath(String ApkPath) {
            this.ApkPath = ApkPath;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getIsForce() {
            return IsForce;
        }

        public void setIsForce(String IsForce) {
            this.IsForce = IsForce;
        }

        public int getVersionCode() {
            return VersionCode;
        }

        public void setVersionCode(int VersionCode) {
            this.VersionCode = VersionCode;
        }

        public String getVersionDes() {
            return VersionDes;
        }

        public void setVersionDes(String VersionDes) {
            this.VersionDes = VersionDes;
        }

        public String getVersionName() {
            return VersionName;
        }

        public void setVersionName(String VersionName) {
            this.VersionName = VersionName;
        }

    }

    public interface GetRequest_Interface {

        /**
         * curVersion is sent as a String. The caller chooses whether that is the version name or
         * the code in text form.
         */
        @GET("androidUpdate")
        Call<UpdateBeans> getUpdateInfo(
                @Query("curVersion") String curVersion
        );
    }
}
