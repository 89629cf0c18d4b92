/*
 * Keeps one ApiServer running for the whole JVM, guarded by the null check, because each test
 * class builds its own runner. The Robolectric sandbox is made to load the apiserver classes and
 * this runner from the outer class loader, so test code and runner share the same static server
 * field.
 */
package com.sylelor.dianshijumovie;

import apiserver.ApiServer;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that starts the API server replacement on 127.0.0.1 once, before the app's
 * Application runs, and points ApiClient at it through the "api.baseUrl" setting. The server's
 * classes are shared with the sandbox, so code inside it sees the same running server.
 */
public class ServerRunner extends RobolectricTestRunner {

    public static ApiServer server;

    public ServerRunner(Class<?> testClass) throws Exception {
        super(testClass);
        if (server == null) {
            // api.port defaults to 0, which lets the system pick a free port; api.baseUrl then
            // carries the port that was actually bound.
            server = ApiServer.start(Integer.getInteger("api.port", 0));
            System.setProperty("api.baseUrl", server.baseUrl());
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("apiserver")
                .doNotAcquireClass(ServerRunner.class.getName())
                .build();
    }
}
