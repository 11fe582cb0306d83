/*
 * Makes OkHttp use TLS 1.2 on older Android releases. The socket factory wraps another
 * SSLSocketFactory: each socket the wrapped factory makes gets its enabled protocols set to TLS
 * 1.2, while cipher suites are passed through unchanged. The companion helper installs the wrapper
 * on an OkHttpClient builder, together with a matching trust manager and connection specs. On
 * newer releases, or when any setup step throws, the helper hands the builder back untouched.
 */
package com.belvofen.webtv.client.repository.util

import android.os.Build
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Android 4.1 to 5.0 support TLS 1.2 but leave it off; this factory turns it on for every socket
 * it makes.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Cipher choices are left entirely to the wrapped factory.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * This overload layers TLS over an already connected socket; the result is still restricted to
     * TLS 1.2.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTls12(delegate.createSocket(s, host, port, autoClose))

    /**
     * Every createSocket overload funnels through enableTls12, so no path returns a socket with
     * the old protocol set.
     */
    override fun createSocket(host: String?, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTls12(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * The enabled protocols are replaced rather than added to, so these sockets offer TLS 1.2
     * only. A socket that is not an SSLSocket is returned untouched.
     */
    private fun enableTls12(socket: Socket): Socket = socket.apply {
        if (this is SSLSocket) enabledProtocols = arrayOf(TlsVersion.TLS_1_2.javaName)
    }

    /**
     * Holds the setup helper, so callers never build the factory by hand.
     */
    companion object {
        /**
         * Returns the builder unchanged on Android 5.1 and later.
         */
        fun enableTls12OnPreLollipop(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            // LOLLIPOP_MR1 is API 22, so only API 21 and below go on to the setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) return builder
            // Any exception in the steps below, including first finding no X509TrustManager, makes
            // the helper return the builder unchanged.
            return runCatching {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                // OkHttp needs the trust manager next to the socket factory, so the first X509 one
                // is picked out.
                val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
                // The context is created for TLS 1.2, the same protocol the sockets are later
                // limited to.
                val sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
                sslContext.init(null, arrayOf(trustManager), null)
                // Copies MODERN_TLS but allows only TLS 1.2.
                val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build()
                // COMPATIBLE_TLS stays in the list as a fallback, and CLEARTEXT keeps plain http
                // URLs usable.
                builder.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)
                    .connectionSpecs(listOf(spec, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            }.getOrDefault(builder)
        }
    }
}
