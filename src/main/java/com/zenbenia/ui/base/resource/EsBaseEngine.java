/*
 * Base for resource engines that swap the app's resources for those of an external package.
 * copyResourceFromAssets copies the package file out of assets into the app's files directory and
 * returns its path. load opens such a path in a new AssetManager through reflection and builds a
 * Resources object with the app's display metrics and configuration, keeping the package name
 * alongside. A null or failed load leaves both fields null, which means the app's own resources
 * are used. Subclasses share the list of registered activities and a weak map from views to
 * attribute-name/value pairs.
 */
package com.zenbenia.ui.base.resource;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.View;

import com.zenbenia.data.util.EsLog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 资源引擎基类：从assets中拷贝资源包，加载为外部Resources，供皮肤/关怀模式按资源名替换。
 */
public class EsBaseEngine {
    private static final String TAG = "EsBaseEngine";
    /**
     * Chunk type id of a package chunk in the binary resource table.
     */
    private static final int RES_TABLE_PACKAGE_TYPE = 0x0200;

    protected Context mContext;
    // assets中资源包所在目录及文件名
    protected String mResourcePackageName;
    protected String mResourceFileName;
    // 外部资源包，为null时使用应用自身资源
    protected Resources mOutResource;
    protected String mOutPkgName;

    /**
     * Each activity is added at most once and stays referenced until removeActivityListener is
     * called.
     */
    protected List<Activity> mActivityListenerList = new ArrayList<>();
    /**
     * Weak keys let views of closed pages be collected without an explicit removal.
     */
    protected Map<View, Map<String, String>> mCacheViewMap = new WeakHashMap<>();

    /**
     * mContext is set by subclasses; while it is null, load only resets to the app's own
     * resources.
     */
    public boolean isInit() {
        return mContext != null;
    }

    public Resources getOutResource() {
        return mOutResource;
    }

    /**
     * 加载资源包，path为null时恢复使用应用自身资源
     */
    public void load(String path) {
        if (path == null || mContext == null) {
            mOutResource = null;
            mOutPkgName = null;
            return;
        }
        try {
            // The package manager's parse is tried first; when it returns null, the name is read
            // straight from resources.arsc.
            PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(path, 0);
            String packageName = info != null ? info.packageName : readPackageName(path);
            // Without a package name the package cannot be used, so the engine falls back to the
            // app's resources.
            if (packageName == null) {
                mOutResource = null;
                mOutPkgName = null;
                return;
            }
            // addAssetPath is not public API and is reached through reflection; any failure ends
            // in the catch and also resets.
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, path);
            Resources appResources = mContext.getResources();
            // Reusing the app's metrics and configuration makes dimensions and qualifiers resolve
            // the same way as in the app.
            mOutResource = new Resources(assetManager, appResources.getDisplayMetrics(),
                    appResources.getConfiguration());
            mOutPkgName = packageName;
        } catch (Exception e) {
            EsLog.e(TAG, "load resource failed: " + e.getMessage());
            mOutResource = null;
            mOutPkgName = null;
        }
    }

    /**
     * 从资源包的 resources.arsc 读取包名（资源表第一个包块中的名称）
     */
    private static String readPackageName(String path) {
        try (ZipFile zipFile = new ZipFile(path)) {
            ZipEntry entry = zipFile.getEntry("resources.arsc");
            if (entry == null) {
                return null;
            }
            // The whole table is read into memory at its uncompressed size.
            byte[] data = new byte[(int) entry.getSize()];
            try (DataInputStream in = new DataInputStream(zipFile.getInputStream(entry))) {
                in.readFully(data);
            }
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            // The table's header size sits at byte 2, so the first chunk starts right after the
            // header. Each chunk header holds a 2-byte type, a 2-byte header size and a 4-byte
            // total size at offset 4.
            int offset = buffer.getShort(2) & 0xFFFF;
            // At least 8 bytes must remain to read a chunk's type and size.
            while (offset + 8 <= data.length) {
                int type = buffer.getShort(offset) & 0xFFFF;
                int size = buffer.getInt(offset + 4);
                if (type == RES_TABLE_PACKAGE_TYPE) {
                    StringBuilder name = new StringBuilder();
                    // The package name follows the 4-byte package id at offset 8, so it starts at
                    // offset 12. It is up to 128 UTF-16 characters and ends at the first zero
                    // character.
                    for (int i = 0; i < 128; i++) {
                        char c = buffer.getChar(offset + 12 + i * 2);
                        if (c == 0) {
                            break;
                        }
                        name.append(c);
                    }
                    return name.toString();
                }
                // A zero or negative size would never advance the offset, so the scan stops
                // instead.
                if (size <= 0) {
                    break;
                }
                // Moves chunk by chunk: a 12-byte table header followed by a 500-byte string pool
                // puts the next chunk at 512.
                offset += size;
            }
        } catch (Exception e) {
            EsLog.e(TAG, "read package name failed: " + e.getMessage());
        }
        return null;
    }

    /**
     * 将assets/mResourcePackageName/mResourceFileName拷贝到应用私有目录，返回文件路径
     */
    public String copyResourceFromAssets() {
        // The copy goes to files/<mResourcePackageName>/<mResourceFileName> and overwrites any
        // earlier copy on every call.
        File dir = new File(mContext.getFilesDir(), mResourcePackageName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, mResourceFileName);
        try (InputStream is = mContext.getAssets().open(mResourcePackageName + "/" + mResourceFileName);
             OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            EsLog.e(TAG, "copy resource failed: " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }

    public void addAttrValue(View view, String attrName, String value) {
        // A later value for the same attribute name replaces the earlier one.
        Map<String, String> attrMap = mCacheViewMap.get(view);
        if (attrMap == null) {
            attrMap = new HashMap<>();
            mCacheViewMap.put(view, attrMap);
        }
        attrMap.put(attrName, value);
    }

    public void addActivityListener(Activity activity) {
        if (!mActivityListenerList.contains(activity)) {
            mActivityListenerList.add(activity);
        }
    }

    public void removeActivityListener(Activity activity) {
        mActivityListenerList.remove(activity);
    }
}
