package com.brivirel.gm;

import com.brivirel.server.LocalServer;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;

/**
 * For the tests that start the app, as a class rule: every host it names points at the local server
 * for the class. The settings and sleep-timer tests share a sandbox of their own ({@link #SANDBOX}, an
 * instrumented package that holds no class), so no singleton that another test started is reused.
 */
public class LocalHosts extends ExternalResource {

    public static final String SANDBOX = "com.brivirel.gm.settings.sandbox";

    private LocalServer server;

    @Override
    protected void before() throws Throwable {
        server = LocalServer.start(Paths.get("stubs/server"), 0);
        server.pointHosts();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
