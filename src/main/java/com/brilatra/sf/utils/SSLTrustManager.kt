/*
 * Builds a TLS SSLSocketFactory whose trust manager passes every certificate check to the
 * platform's default X509TrustManager. It also exposes the platform's default hostname verifier
 * for use with that factory.
 */
package com.brilatra.sf.utils

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SSLTrustManager {
    /**
     * The default manager comes from a TrustManagerFactory initialised with a null KeyStore, which
     * means the system CA store. first() throws if no X509TrustManager is returned, and a failed
     * check throws CertificateException from the delegate.
     */
    class TrustAllCerts : X509TrustManager {
        // 证书校验交给系统默认的TrustManager
        private val defaultTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers.filterIsInstance<X509TrustManager>().first()

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            // Returns an empty array instead of the delegate's accepted issuers.
            return arrayOf()
        }
    }

    // 创建使用TrustAllCerts校验证书的SSLSocketFactory
    fun createSSLSocketFactory(): SSLSocketFactory {
        // Builds a new context on each call, and null key managers mean no client certificate is
        // offered.
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(TrustAllCerts()), SecureRandom())
        return sslContext.socketFactory
    }

    // 使用系统默认的主机名校验
    val trustAllHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
