/*
 * Shows a full-screen dialog with a heading and a WebView that loads the given link, and hides a
 * spinner once the page finishes. Tapping outside does not close it, and the cancel button
 * dismisses it. The heading text comes from the title field when onCreate runs.
 */
package com.dramezo.stickynotepad.extra

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.dramezo.stickynotepad.R

class PolicyDialog(activity: Activity, private val policyLink: String, private var title: String) :
    Dialog(activity) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_policy)
        setCanceledOnTouchOutside(false)
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val headingTv = findViewById<TextView>(R.id.headingTv)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val webView = findViewById<WebView>(R.id.webView)
        val cancelBtn = findViewById<TextView>(R.id.cancelBtn)
        headingTv.text = title
        progressBar.visibility = View.VISIBLE
        webView.loadUrl(policyLink)
        // This client replaces the default one. Its onPageFinished hides the spinner, which would
        // otherwise stay visible, and having a client keeps followed links inside this WebView
        // instead of handing them to another app.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }
        }
        webView.settings.javaScriptEnabled = true
        // Renders text at 80% of its normal size.
        webView.settings.textZoom = 80
        cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    fun getTitle(): String {
        return title
    }

    /**
     * Only updates the stored text. The heading is filled once in onCreate, so calling this after
     * the dialog is shown does not change what is displayed.
     */
    fun setTitle(title: String) {
        this.title = title
    }
}
