package com.example.myzce;

import com.example.myzce.app.LibApplication;
import com.zenbenia.stub.server.EsStubBackend;

/**
 * The app's own Application, started against the stand-in back end: the back end (and the setting
 * es.local.server that points every fixed address of the code at it) is up before LibApplication
 * reads any address.
 */
public class StubBackendApplication extends LibApplication {

    @Override
    public void onCreate() {
        try {
            EsStubBackend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
