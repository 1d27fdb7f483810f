/*
 * Sets up the SDK once per instance and then feeds it phone states. state broadcasts the state
 * intent, lets the receiver run, and hands the service start it caused to the one service instance
 * built here. Contacts answers contact and photo queries for a single known number.
 */
package com.calldorado.receivers

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import com.calldorado.Calldorado
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The SDK as the host starts it (terms accepted, Calldorado.start), with the phone's call states
 * broadcast to its receiver and delivered to the LegacyForegroundService the receiver binds.
 */
class PhoneCalls(private val app: Application) {
    private val service: LegacyForegroundService

    init {
        Calldorado.acceptConditions(app, hashMapOf(Calldorado.Condition.EULA to true, Calldorado.Condition.PRIVACY_POLICY to true))
        Calldorado.start(app)
        service = Robolectric.buildService(LegacyForegroundService::class.java).create().get()
        // Binding to LegacyForegroundService now returns this instance's binder, so the receiver
        // and the test reach the same service object.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LegacyForegroundService::class.java), service.onBind(null))
    }

    /** The phone goes to a TelephonyManager.EXTRA_STATE_*, with the number when one is given. */
    fun state(state: String, number: String? = null) {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
        // EXTRA_INCOMING_NUMBER is left out when no number is given, as for the idle state.
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // The system would deliver the service start that the bound service asked for.
        val started = shadowOf(app).allStartedServices.last()
        // Cleared so the next state call sees only the starts it caused.
        shadowOf(app).clearStartedServices()
        service.onStartCommand(started, 0, 1)
        // Idles again so work the service posted while handling the state runs before the caller
        // checks results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The phone's contacts: "Anna Berg", with the number CONTACT, and an empty photo, which decodes
     * to no picture (Robolectric's BitmapFactory cannot take the null stream of a contact without a
     * photo row).
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            if (uri.lastPathSegment == ContactsContract.Contacts.Photo.CONTENT_DIRECTORY) {
                return MatrixCursor(arrayOf(ContactsContract.Contacts.Photo.PHOTO)).apply { addRow(arrayOf<Any>(ByteArray(0))) }
            }
            val cursor = MatrixCursor(arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME))
            // A phone lookup URI ends with the number, so only CONTACT gets a row, with id 7. Any
            // other number gives an empty cursor.
            if (uri.lastPathSegment == CONTACT) cursor.addRow(arrayOf<Any>(7L, "Anna Berg"))
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        const val CONTACT = "5551234"
    }
}
