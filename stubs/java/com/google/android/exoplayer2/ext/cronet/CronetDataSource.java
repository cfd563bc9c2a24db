// Stand-in for ExoPlayer's Cronet extension (extension-cronet is not on Maven Central): no Cronet
// data source is built here; the factory makes its data sources with the fallback factory it is
// given (the app's OkHttp one).
package com.google.android.exoplayer2.ext.cronet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CronetDataSource {

    public static final class Factory implements HttpDataSource.Factory {
        private final HttpDataSource.RequestProperties defaultRequestProperties = new HttpDataSource.RequestProperties();
        @Nullable
        private HttpDataSource.Factory fallbackFactory;

        /**
         * The engine and executor are ignored, where the library builds Cronet data sources from
         * them when the engine is available.
         */
        public Factory(CronetEngineWrapper cronetEngineWrapper, Executor executor) {
        }

        public Factory setFallbackFactory(@Nullable HttpDataSource.Factory fallbackFactory) {
            this.fallbackFactory = fallbackFactory;
            return this;
        }

        /**
         * Timeouts and the transfer listener are ignored, so the fallback's data sources keep
         * their own settings.
         */
        public Factory setReadTimeoutMs(int readTimeoutMs) {
            return this;
        }

        public Factory setConnectionTimeoutMs(int connectTimeoutMs) {
            return this;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            if (fallbackFactory == null) {
                throw new IllegalStateException("No Cronet engine on this host and no fallback factory");
            }
            HttpDataSource dataSource = fallbackFactory.createDataSource();
            for (Map.Entry<String, String> property : defaultRequestProperties.getSnapshot().entrySet()) {
                dataSource.setRequestProperty(property.getKey(), property.getValue());
            }
            return dataSource;
        }

        @Override
        public HttpDataSource.RequestProperties getDefaultRequestProperties() {
            return defaultRequestProperties;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties.clearAndSet(defaultRequestProperties);
            return this;
        }
    }
}
