/*
 * Checks that the wrapper hands back one prebuilt socket from every createSocket overload, and
 * that commons-httpclient can complete a GET over that socket.
 */
package org.drarelio.ihe.common.ws.utils;

import static org.junit.Assert.*;

import java.net.*;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.junit.Test;

public class IHESocketFactoryWrapperTest {

	@Test
	public void sendsRequestOverWrappedSocket() throws Exception {
		// Port 0 takes any free port, and binding to loopback keeps the server local.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				// The Content-Length of 5 matches the five bytes of "hello".
				server.accept().getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 5\r\n\r\nhello".getBytes());
			} catch (Exception e) {
			}
		}).start();
		Socket socket = new Socket(server.getInetAddress(), server.getLocalPort());
		HttpClient client = new HttpClient();
		// The host name is under the reserved .invalid domain and cannot resolve, so a 200
		// response shows the request went over the wrapped socket.
		client.getHostConfiguration().setHost("nowhere.invalid", 1, new Protocol("http", new IHESocketFactoryWrapper(socket), 1));
		GetMethod get = new GetMethod("/");
		assertEquals(200, client.executeMethod(get));
		assertEquals("hello", get.getResponseBodyAsString());
		server.close();
	}

	@Test
	public void everyCreateSocketReturnsWrappedSocket() throws Exception {
		Socket socket = new Socket();
		IHESocketFactoryWrapper factory = new IHESocketFactoryWrapper(socket);
		// assertSame checks for the very same instance, not an equal socket.
		assertSame(socket, factory.createSocket(new Socket(), "h", 1, true));
		assertSame(socket, factory.createSocket("h", 1));
		assertSame(socket, factory.createSocket("h", 1, null, 0));
		assertSame(socket, factory.createSocket("h", 1, null, 0, null));
	}
}
