// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (yzq zxing QR scanner, not served by
// any registry). There is no camera here: the screen closes at once with RESULT_CANCELED and no
// "codedContent" extra, as when the user backs out of the real scanner.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
