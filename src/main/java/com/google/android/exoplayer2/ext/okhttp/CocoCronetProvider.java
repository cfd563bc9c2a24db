package com.google.android.exoplayer2.ext.okhttp;

import android.content.Context;

import org.chromium.net.ApiVersion;
import org.chromium.net.CronetProvider;

/**
 * Tells whether a native Cronet engine can be had on this device: a provider (Play services or the
 * app-packaged library) that is enabled. The Java fallback provider does not count.
 */
public class CocoCronetProvider {

    private final Context context;
    private String version;

    public CocoCronetProvider(Context context) {
        this.context = context;
    }

    public boolean isCronetAvailable() {
        try {
            for (CronetProvider provider : CronetProvider.getAllProviders(context)) {
                if (provider.isEnabled() && !CronetProvider.PROVIDER_NAME_FALLBACK.equals(provider.getName())) {
                    version = provider.getVersion();
                    return true;
                }
            }
        } catch (Throwable t) {
            // No provider can be listed: Cronet is not available.
        }
        return false;
    }

    public String getVersion() {
        return version != null ? version : ApiVersion.getCronetVersion();
    }
}
