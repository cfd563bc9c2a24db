/*
 * Upgrades an already connected socket to TLS. When the target host is an IP address, the SNI name
 * and the certificate check use the hostname that resolves to that IP. That hostname is found by
 * reverse lookup, first in the provider's map and then in HttpDnsResolver's resolved IPs. A
 * platform socket factory with a shared session cache performs the handshake. The returned socket
 * has finished its handshake and passed hostname verification.
 */
package app.net.apiconfig;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.dns.HttpDnsResolver;
import analytics.log.XlogLogger;
import util.StringUtils;

public class TlsSniSocketFactory extends SSLSocketFactory {

    /**
     * Supplies the hostname-to-IP map that resolveSniHost searches first.
     */
    public HostMapProvider hostMapProvider;

    /**
     * Stays null if building the cache fails; the platform factory then runs without a session
     * cache.
     */
    public SSLSessionCache sessionCache;

    public TlsSniSocketFactory(HostMapProvider hostMapProvider) {
        this.hostMapProvider = hostMapProvider;
        try {
            this.sessionCache = new SSLSessionCache(ContextHolder.getContext());
        } catch (Exception  e) {
            XlogLogger.logError("TLS-SNI", e);
        }
    }

    /**
     * Builds the platform's default trust manager from the system store and throws
     * IllegalStateException unless exactly one X509TrustManager comes back.
     */
    public static X509TrustManager getTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }


    public interface HostMapProvider {
        Map<String, String> getHostMap();
    }


    /**
     * The maps go from hostname to IP, so the search matches values case-insensitively and returns
     * the key. The first match wins, and null means neither map lists the IP.
     */
    public final String resolveSniHost(String ip) {
        Map<String, String> resolvedIps = hostMapProvider.getHostMap();
        if (resolvedIps != null) {
            for (Map.Entry<String, String> entry : resolvedIps.entrySet()) {
                if (ip.equalsIgnoreCase(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        HttpDnsResolver resolver = HttpDnsResolver.getInstance();
        Map<String, String> defaultIps = resolver.getResolvedIps();
        if (defaultIps != null) {
            for (Map.Entry<String, String> entry : defaultIps.entrySet()) {
                if (ip.equalsIgnoreCase(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Checks the peer certificate against the SNI name rather than the IP that was dialled.
     */
    public final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();


    @Override
    public Socket createSocket() throws IOException {
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {


        return null;
    }

    @Override
    public Socket createSocket(Socket plainSocket, String host, int port, boolean autoClose) throws IOException {
        // A hostname is used as is; only an IP with a known hostname gets that name. For example,
        // an IP listed in the provider map under some hostname is sent and verified as that
        // hostname.
        boolean ip = StringUtils.isIp(host);
        String sniHostName = resolveSniHost(host);
        if (!ip || TextUtils.isEmpty(sniHostName)) {
            sniHostName = host;
        }
        XlogLogger.logInfo("TLS-SNI", "customized SSLSocketFactory. Host: " + sniHostName + "   host:" + host + "  isIP:" + ip);
        // The address is read before the plain socket may be closed, because the TLS socket opens
        // a new connection to the same address and port.
        InetAddress address = plainSocket.getInetAddress();
        if (autoClose) {
            // we don't need the plainSocket
            plainSocket.close();
        }
        // first create an SSL socket factory for our target host
        SSLCertificateSocketFactory socketFactory =
                (SSLCertificateSocketFactory) SSLCertificateSocketFactory
                        .getDefault(0, sessionCache);


        // next create an SSL socket using the factory binding to our target host
        SSLSocket ssl = null;
        try {
            // getDefault(0, sessionCache) sets no handshake timeout; a failure to connect is
            // logged and rethrown as IOException.
            ssl = (SSLSocket) socketFactory.createSocket(address, port);
        } catch (Exception e) {
            XlogLogger.logError("TLS-SNI", "tls sni exception:" + e);
            throw new IOException(e);
        }
        // enable all supported protocols
        ssl.setEnabledProtocols(ssl.getSupportedProtocols());
        XlogLogger.logInfo("TLS-SNI", "Setting SNI hostname");
        // The SNI name must be set before getSession, which starts the handshake, so that it goes
        // out in the ClientHello.
        socketFactory.setHostname(ssl, sniHostName);
        // verify hostname and certificate
        SSLSession session = ssl.getSession();

        // On a name mismatch the socket is closed before throwing, so the caller never receives an
        // unverified connection.
        if (!hostnameVerifier.verify(sniHostName, session)) {
            ssl.close();
            XlogLogger.logInfo("TLS-SNI", "Cannot verify hostname: " + sniHostName);
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + sniHostName + " .  peer host:" + session.getPeerHost());
        }
        XlogLogger.logInfo("TLS-SNI", "Established " + session.getProtocol() + " connection with "
                + session.getPeerHost() + " using " + session.getCipherSuite());
        return ssl;
    }
}
