/*
 * Wraps another SSLSocketFactory so each socket it creates, in all five createSocket forms, comes
 * back with TLSv1.2 as its only enabled protocol. Creation and cipher suite queries go straight to
 * the delegate, and enableTlsProtocols runs on the new socket before it is returned.
 */
package com.evnenor.utility;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that enables TLSv1.2 on every socket it creates
 */

class TLSEnabledSSLSocketFactory extends SSLSocketFactory
{
	/**
	 * setEnabledProtocols replaces a socket's whole enabled list with this one.
	 */
	public final static String[] enabledProtocols = {"TLSv1.2"};
	public SSLSocketFactory delegate;

	public TLSEnabledSSLSocketFactory(SSLSocketFactory delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public String[] getDefaultCipherSuites()
	{
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
	{
		// Layers TLS over the existing socket s; autoClose decides whether closing the new socket
		// also closes s.
		Socket ss = delegate.createSocket(s, host, port, autoClose);
		enableTlsProtocols(ss);

		return ss;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException
	{
		Socket s = delegate.createSocket(host, port);
		enableTlsProtocols(s);

		return s;
	}

	@Override
	public Socket createSocket(InetAddress address, int port) throws IOException
	{
		Socket s = delegate.createSocket(address, port);
		enableTlsProtocols(s);

		return s;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException
	{
		Socket s = delegate.createSocket(host, port, localAddress, localPort);
		enableTlsProtocols(s);

		return s;
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
	{
		Socket s = delegate.createSocket(address, port, localAddress, localPort);
		enableTlsProtocols(s);

		return s;
	}


	public final void enableTlsProtocols(Socket s)
	{
		// Other sockets are returned unchanged, since only SSLSocket has protocols to set.
		if (s instanceof SSLSocket)
			((SSLSocket) s).setEnabledProtocols(enabledProtocols);
	}
}
