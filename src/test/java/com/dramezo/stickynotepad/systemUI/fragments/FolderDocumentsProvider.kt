/*
 * Serves one folder on the real file system under Robolectric, so DocumentFile code can query,
 * create and write backup files through a content resolver. serve registers an instance under one
 * authority, sets base to the folder's parent and returns the tree URI. Each URI built from that
 * tree carries a document id, which file() resolves against base. call handles createDocument by
 * making an empty file and returning its document URI, which openFile then opens. Insert, update
 * and delete throw.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import org.robolectric.Robolectric
import java.io.File

/**
 * The system's documents app over one folder, the one a user picks as the backup folder
 * (ACTION_OPEN_DOCUMENT_TREE): the documents protocol that DocumentFile speaks (a document's
 * columns, creating a document, opening one). Document ids are paths from the folder's parent.
 * A plain provider, as Robolectric queries providers in the form DocumentsProvider refuses.
 */
class FolderDocumentsProvider : ContentProvider() {
    lateinit var base: File

    override fun onCreate() = true

    /**
     * With base as the folder's parent, a document id "Backups/x.zip" resolves to the file x.zip
     * inside the Backups folder.
     */
    private fun file(uri: Uri) = File(base, DocumentsContract.getDocumentId(uri))

    /**
     * Each query returns one row, for the URI's own document. With no projection, the name and
     * MIME type columns are used, and MatrixCursor.RowBuilder ignores an added column that is not
     * in the projection.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        MatrixCursor(projection ?: arrayOf(Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE)).apply {
            newRow().add(Document.COLUMN_DOCUMENT_ID, DocumentsContract.getDocumentId(uri))
                .add(Document.COLUMN_DISPLAY_NAME, file(uri).name)
                .add(Document.COLUMN_MIME_TYPE, getType(uri))
        }

    /**
     * Directories are reported with the documents directory type, and every other file as
     * application/zip.
     */
    override fun getType(uri: Uri) = if (file(uri).isDirectory) Document.MIME_TYPE_DIR else "application/zip"

    /** DocumentsContract.createDocument: a new file of the given name in the given folder. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        check(method == "android:createDocument")
        // The parent document URI arrives in the extras under "uri". The new id is the parent's
        // id, then "/", then the display name.
        @Suppress("DEPRECATION") val parent = extras!!.getParcelable<Uri>("uri")!!
        val id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME)
        // If the file already exists, createNewFile leaves it as it is, and the same URI is
        // returned.
        File(base, id).createNewFile()
        // The URI is built on the tree, so the returned document keeps the tree's access path.
        return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id)) }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun insert(uri: Uri, values: ContentValues?) = throw UnsupportedOperationException()
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = throw UnsupportedOperationException()
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = throw UnsupportedOperationException()

    companion object {
        private const val AUTHORITY = "test.documents"

        /** Serves [folder]; returns the tree URI the picker hands back for it. */
        fun serve(folder: File): Uri {
            val info = ProviderInfo().apply { authority = AUTHORITY }
            // Creating the provider with this ProviderInfo registers it under AUTHORITY, so
            // resolver calls to that authority reach this instance.
            Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(info).get().base = folder.parentFile!!
            // The tree's root document id is the folder's own name, which file() resolves back to
            // the folder inside base.
            return DocumentsContract.buildTreeDocumentUri(AUTHORITY, folder.name)
        }
    }
}
