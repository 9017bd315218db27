package com.example.myzce;

import com.example.myzce.app.LibApplication;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.zenbenia.stub.server.EsStubBackend;

/**
 * The app's own Application, started against the stand-in back end: the back end (and the setting
 * es.local.server that points every fixed address of the code at it) is up before LibApplication
 * reads any address. The VM is named as on a device, so that Retrofit delivers replies on the main
 * thread as it does on Android (it picks its platform by java.vm.name). Each test makes a new
 * Application in the same process, so the leak watcher the previous one installed is let go first.
 */
public class StubBackendApplication extends LibApplication {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            EsStubBackend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        LeakCanaryInternals.installedRefWatcher = null;
        super.onCreate();
    }
}
