/*
 * Parcelable record pairing an image's stored name with its MIME type.
 */
package com.dramezo.stickynotepad.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ImagesModel(var imageName: String, var mimeType: String) : Parcelable
