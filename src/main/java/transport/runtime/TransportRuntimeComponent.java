/*
 * Dagger component that exposes the runtime and the scheduling component. close shuts down only
 * the scheduling component, and the component's builder requires the application context before
 * build.
 */
package transport.runtime;

import android.content.Context;
import java.io.Closeable;
import java.io.IOException;
import javax.inject.Singleton;
import scheduling.SchedulingComponent;

@Singleton
public abstract class TransportRuntimeComponent implements Closeable {
    public abstract TransportRuntime getRuntime();

    public abstract SchedulingComponent getSchedulingComponent();

    @Override
    public void close() throws IOException {
        this.getSchedulingComponent().close();
    }

    public interface TransportRuntimeComponentBuilder {
        TransportRuntimeComponentBuilder setApplicationContext(Context applicationContext);

        TransportRuntimeComponent build();
    }
}
