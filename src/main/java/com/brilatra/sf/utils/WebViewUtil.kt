package com.brilatra.sf.utils

object WebViewUtil {
    /**
     * Wraps an HTML fragment in a page that fits the screen width, images included.
     */
    fun setWebViewContent(content: String): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head>" +
            "<body>$content</body></html>"
}
