/*
 * Stand-in back end for everything the data layer reaches over the network (config/package and code
 * table download, terminal API, quote, history-quote and price-warning servers), all on 127.0.0.1.
 * Entry point: EsStubBackend.start() starts the servers once per class loader and sets the system
 * property es.local.server (read by com.zenbenia.data.util.EsServerAddress) so that every fixed address
 * of the code points here. The price-warning server takes the code's fallback ports 23555-23557.
 */
package com.zenbenia.stub.server;

import com.zenbenia.data.util.EsServerAddress;

import java.io.IOException;

public final class EsStubBackend {

    private static EsStubBackend instance;

    public final StubQuoteServer quoteServer = new StubQuoteServer();
    public final StubHisQuoteServer hisQuoteServer = new StubHisQuoteServer();
    public final StubMonitorServer monitorServer = new StubMonitorServer();
    public final StubHttpServer httpServer;
    public final int quotePort;
    public final int hisQuotePort;
    public final int httpPort;

    private EsStubBackend() throws IOException {
        quotePort = quoteServer.listen(0);
        hisQuotePort = hisQuoteServer.listen(0);
        for (int port = 23555; port <= 23557; port++) {
            try {
                monitorServer.listen(port);
            } catch (IOException e) {
                // 已由本进程中另一个类加载器里的替身占用
                System.err.println("monitor port " + port + " in use: " + e);
            }
        }
        httpServer = new StubHttpServer(quotePort, hisQuotePort);
        httpPort = httpServer.start();
    }

    public static synchronized EsStubBackend start() throws IOException {
        if (instance == null) {
            instance = new EsStubBackend();
        }
        System.setProperty(EsServerAddress.PROPERTY, String.valueOf(instance.httpPort));
        return instance;
    }

    public static void main(String[] args) throws Exception {
        EsStubBackend backend = start();
        System.out.println("http " + backend.httpPort + ", quote " + backend.quotePort
                + ", history " + backend.hisQuotePort + ", monitor 23555-23557");
        Thread.currentThread().join();
    }
}
