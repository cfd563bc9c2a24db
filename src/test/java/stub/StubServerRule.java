package stub;

import org.junit.rules.ExternalResource;

import apiconfig.ApiEnvironment;

/** Starts the stub server for a test and points the app's API at it. */
public final class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty(ApiEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public int port() {
        return server.port();
    }
}
