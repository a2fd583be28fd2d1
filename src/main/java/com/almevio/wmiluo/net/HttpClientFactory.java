/*
 * Builds a fresh Apache HttpClient on every call. Its scheme registry sends http through plain
 * sockets on port 80 and https through TlsSocketFactory on port 443. Any failure during setup is
 * logged under the tag sdk and turned into a null return, so every caller has to check for null.
 */
package com.almevio.wmiluo.net;

import android.util.Log;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;

/**
 * ApiClient 使用的 HttpClient：http 走 PlainSocketFactory，https 走 TlsSocketFactory
 */
public class HttpClientFactory {

	/**
	 * @return 新的 HttpClient，无法创建时返回 null
	 */
	public static HttpClient getHttpClient() {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream creates an empty store. A KeyStore must be loaded before
			// it can be passed on to the socket factory.
			trustStore.load(null, null);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new TlsSocketFactory(trustStore), 443));
			// BasicClientConnectionManager holds a single connection at a time.
			return new DefaultHttpClient(new BasicClientConnectionManager(registry));
		} catch (Exception e) {
			Log.e("sdk", "HttpClient 创建失败", e);
			return null;
		}
	}
}
