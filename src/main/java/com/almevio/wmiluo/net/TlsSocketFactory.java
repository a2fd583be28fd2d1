/*
 * An Apache SSLSocketFactory subclass that HttpClientFactory registers for https. It replaces the
 * parent's socket creation with sockets from its own JSSE context and inherits everything else
 * from SSLSocketFactory.
 */
package com.almevio.wmiluo.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * sslContext is initialised with null managers, so it uses the platform default key and trust
 * managers. Both createSocket overloads use this context rather than the truststore passed to
 * super.
 */
class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Created after super(truststore) returns and before the constructor body runs; getInstance
     * can throw the NoSuchAlgorithmException that the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // 使用系统默认的证书校验
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket, which the connection manager connects afterwards.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket to host and port; with autoClose true,
        // closing the TLS socket also closes the one beneath it.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
