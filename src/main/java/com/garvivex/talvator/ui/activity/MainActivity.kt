/*
 * Keeps a single image Uri taken from an ACTION_SEND launch intent in pendingImageUri. Other code
 * reads it through either getter, which both return the same field, and replaces or clears it
 * through setPendingImageUri.
 */
package com.garvivex.talvator.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.talvator.nav.MainActivityBase
import com.garvivex.elvidente.R

/**
 * Hosts the navigation graph. An image shared into the app (ACTION_SEND) is pending until the
 * ticket form takes it; while it is pending, Home announces it.
 */
class MainActivity : MainActivityBase() {
    var isLoggedIn = false

    /** True until the first ticket summary has been shown. */
    @JvmField
    var showStartupDialogs = true

    /**
     * Uri.EMPTY marks that no image is pending, so the field is never null.
     */
    private var pendingImageUri: Uri = Uri.EMPTY

    fun getSharedImageUri(): Uri = pendingImageUri

    fun getPendingImageUri(): Uri = pendingImageUri

    fun setPendingImageUri(uri: Uri) {
        pendingImageUri = uri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (intent?.action == Intent.ACTION_SEND) {
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            // A send with no EXTRA_STREAM leaves the field at Uri.EMPTY.
            if (uri != null) {
                pendingImageUri = uri
            }
        }
    }
}
