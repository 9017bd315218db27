/*
 * Activity without a layout that asks the server whether a version newer than the installed one
 * exists, and finishes at once on failure or when there is none. Otherwise it shows a dialog that
 * cannot be cancelled; confirming starts the download through DownloadAppUtils and closes the
 * activity. Only a non-forced update gets a second button that just closes it.
 */
package com.example.myzce.ui.main;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.example.myzce.data.UpdateBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.update.util.DownloadAppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 版本更新：查询新版本，有更新时提示并下载安装包；强制更新不可取消
 */
@Route(path = "/estar/updateActivity")
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpInterface.getInstance().update(AppUtils.getAppVersionCode(), new Callback<UpdateBeans>() {
            @Override
            public void onResponse(Call<UpdateBeans> call, Response<UpdateBeans> response) {
                UpdateBeans beans = response.body();
                // A server versionCode of 13 against an installed 12 shows the dialog; 12 or lower
                // finishes the activity.
                if (beans == null || beans.getCode() != 0 || beans.getData() == null
                        || beans.getData().getVersionCode() <= AppUtils.getAppVersionCode()) {
                    finish();
                    return;
                }
                // 回复晚到时页面可能已关闭或因转屏销毁
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showUpdateDialog(beans.getData());
            }

            @Override
            public void onFailure(Call<UpdateBeans> call, Throwable t) {
                finish();
            }
        });
    }

    private void showUpdateDialog(UpdateBeans.DataBean data) {
        // Only the exact value "Y" forces the update.
        boolean isForce = "Y".equals(data.getIsForce());
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + data.getVersionName())
                .setMessage(data.getVersionDes())
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // The activity finishes right away, so the application context is passed for
                    // the download and its stored id.
                    DownloadAppUtils.downloadApk(getApplicationContext(), data.getApkPath(), "郑商所 " + data.getVersionName());
                    finish();
                });
        if (!isForce) {
            // Without this button the dialog has no way to close except updating, since back
            // presses and outside taps are disabled.
            builder.setNegativeButton("以后再说", (dialog, which) -> finish());
        }
        builder.show();
    }
}
