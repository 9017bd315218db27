/*
 * Lists a fixed set of permissions with their name, usage text and current granted or denied
 * state. Rows are rebuilt on every onResume, so changes made in system settings appear on return.
 * Tapping any row opens this app's system details page. The three arrays are parallel and indexed
 * together.
 */
package com.zenbenia.ui.right.about;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.widget.EsBaseToolBar;

/**
 * 系统权限管理：列出应用使用的权限及其授权状态，点击进入系统设置修改
 */
public class EsSystemPermissionActivity extends EsBaseActivity {

    /**
     * PERMISSION_NAMES and PERMISSION_USAGES must keep the same order and at least this length,
     * since refreshView reads all three with one index; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private static final int[] PERMISSION_NAMES = {
            R.string.es_system_permission_phone_state,
            R.string.es_system_permission_location,
            R.string.es_system_permission_storage,
            R.string.es_system_permission_camera
    };

    private static final int[] PERMISSION_USAGES = {
            R.string.es_system_permission_phone_state_usage,
            R.string.es_system_permission_location_usage,
            R.string.es_system_permission_storage_usage,
            R.string.es_system_permission_camera_usage
    };

    private LinearLayout mContentLayout;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_permission;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_system_permission_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_system_permission_title));
        mContentLayout = findViewById(R.id.es_activity_system_permission_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统设置返回后刷新授权状态
        refreshView();
    }

    private void refreshView() {
        // Clearing first stops repeated resumes from stacking duplicate rows.
        mContentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < PERMISSIONS.length; i++) {
            // Passing the parent with attachToRoot false applies the item's XML layout params; the
            // row is added explicitly below.
            View item = inflater.inflate(R.layout.es_item_system_permission, mContentLayout, false);
            ((TextView) item.findViewById(R.id.es_item_system_permission_name)).setText(PERMISSION_NAMES[i]);
            ((TextView) item.findViewById(R.id.es_item_system_permission_usage)).setText(PERMISSION_USAGES[i]);
            // Checked on every refresh, not cached, so the state always matches the system at
            // resume time.
            boolean granted = ContextCompat.checkSelfPermission(this, PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED;
            ((TextView) item.findViewById(R.id.es_item_system_permission_state)).setText(granted
                    ? R.string.es_system_permission_granted : R.string.es_system_permission_denied);
            // Every row opens the same app-level settings page, not a page for that one
            // permission.
            item.setOnClickListener(v -> openAppSetting());
            mContentLayout.addView(item);
        }
    }

    private void openAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme URI selects this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
