package com.example.teduparent.backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Runs a test under Robolectric against one backend stand-in per JVM: the server starts before
 * the first Application, the app's Http reads its address from the system properties, and the
 * backend package stays outside the sandboxes so that every test sees the same server.
 * Every test of the project runs with it: Robolectric shares a sandbox between runners whose
 * configurations only differ in the packages left outside it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static BackendServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    public static synchronized BackendServer startBackend() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("teduparent.baseUrl", server.baseUrl());
            System.setProperty("teduparent.basewebUrl", server.baseUrl() + "web/");
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.example.teduparent.backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
