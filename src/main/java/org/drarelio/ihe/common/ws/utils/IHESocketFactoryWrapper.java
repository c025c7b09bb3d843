/*
 * A commons-httpclient socket factory that returns one socket, given to the constructor, for every
 * creation request, whatever host, port, local address or parameters are passed. Nothing is opened
 * or connected here, so every connection the client makes through this factory shares that socket.
 */
package org.drarelio.ihe.common.ws.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

public class IHESocketFactoryWrapper implements ProtocolSocketFactory {

	/**
	 * Set once by the constructor; if it is null, every createSocket call returns null.
	 */
	private Socket socket;
	
	public IHESocketFactoryWrapper(Socket socketToUse) {
		this.socket = socketToUse;
	}
	
	// Always hands back the wrapped socket, ignoring the one passed in.
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		return this.socket;
	}

	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException {
		return socket;
	}

	public Socket createSocket(String host, int port, InetAddress localAddress,
			int localPort) throws IOException, UnknownHostException {
		return socket;
	}

	/**
	 * Connection params are ignored, so no timeout is applied and this code never throws
	 * ConnectTimeoutException.
	 */
	public Socket createSocket(String host, int port, InetAddress localAddress,
			int localPort, HttpConnectionParams params) throws IOException,
			UnknownHostException, ConnectTimeoutException {
		return socket;
	}

}
