/*
 * Builds an OkHttp client builder whose TLS sockets allow only TLS 1.2 and are checked against the
 * platform's default trust store, with optional body logging. createHttpClientBuilder drives the
 * steps: createTlsContext gives an uninitialized context, initTrustManager initializes it, and
 * only then is its socket factory wrapped so each socket enables just TLSv1.2.
 */
package com.evnenor.utility;

import com.google.api.client.http.HttpRequest;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.IllegalStateStringThrower;

public class RestUtility
{
	public static OkHttpClient.Builder createHttpClientBuilder(boolean enableLogging)
	{
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(enableLogging ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

		final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

		if (enableLogging)
		{
			httpClient.addInterceptor(logging);
		}

		// Any failure here is printed and swallowed, so the builder comes back without the custom
		// socket factory, specs, redirect or retry settings.
		try
		{
			SSLContext sslContext = createTlsContext();

			// Must come before getSocketFactory below, because this call initializes the context,
			// and an uninitialized SSLContext throws IllegalStateException there.
			final X509TrustManager trustManager = initTrustManager(sslContext);
			final SSLSocketFactory tlsEnabledSSLSocketFactory = wrapWithTls(sslContext.getSocketFactory());

			final List<ConnectionSpec> connectionSpecs = createConnectionSpecs();

			httpClient.connectionSpecs(connectionSpecs);
			httpClient.sslSocketFactory(tlsEnabledSSLSocketFactory, trustManager);

			httpClient.followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return httpClient;
	}

	public static List<ConnectionSpec> createConnectionSpecs()
	{
		// MODERN_TLS narrowed to TLS 1.2; COMPATIBLE_TLS and CLEARTEXT follow, the last letting
		// the client reach plain http URLs.
		ConnectionSpec cs = new ConnectionSpec
			.Builder(ConnectionSpec.MODERN_TLS)
			.tlsVersions(TlsVersion.TLS_1_2)
			.build();

		final List<ConnectionSpec> connectionSpecs = new ArrayList<>();
		connectionSpecs.add(cs);
		connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
		connectionSpecs.add(ConnectionSpec.CLEARTEXT);
		return connectionSpecs;
	}

	public static SSLContext createTlsContext() throws NoSuchAlgorithmException
	{
		return SSLContext.getInstance(TlsVersion.TLS_1_2.javaName());
	}

	public static SSLSocketFactory wrapWithTls(SSLSocketFactory sslSocketFactory)
	{
		return new TLSEnabledSSLSocketFactory(sslSocketFactory);
	}

	public static TrustManager[] getDefaultTrustManagers() throws KeyStoreException, NoSuchAlgorithmException
	{
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trusted certificates.
		trustManagerFactory.init((KeyStore) null);
		return trustManagerFactory.getTrustManagers();
	}

	public static X509TrustManager initTrustManager(SSLContext sslContext) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException
	{
		TrustManager[] trustManagers = getDefaultTrustManagers();
		// sslSocketFactory(factory, trustManager) takes one X509TrustManager, so any other default
		// set is reported through the thrower.
		if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager))
		{
			IllegalStateStringThrower.throwIllegalState("Unexpected default trust managers:",
				Arrays.toString(trustManagers));

			return null;
		}

		X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
		sslContext.init(null, trustManagers, null);

		return trustManager;
	}

	public static void addSigningHeaders(HttpRequest httpRequest, SigningData data) {
		// With null data the request is left as it is; set replaces any earlier values of both
		// headers.
		if (data != null) {
			httpRequest.getHeaders().set("x-android-cert", data.getSha1());
			httpRequest.getHeaders().set("x-android-package", data.getPackageName());
		}
	}
}
