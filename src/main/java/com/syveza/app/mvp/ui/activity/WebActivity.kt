/*
 * Sets up a WebView with JavaScript enabled and loads the url extra only when it is present.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cylatix.global.R

/**
 * 网页页面：intent 的 "url" 显示在 "title" 下，返回键关闭
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vip_web)
        findViewById<TextView>(R.id.webTitle).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.webBack).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        // Without a url extra the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
