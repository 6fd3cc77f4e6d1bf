/*
 * Uses a ContentProvider as a startup hook: Android creates declared providers before
 * Application.onCreate, and this onCreate passes the Application to the subclass's
 * onApplicationCreate. All data operations are stubs returning null or zero.
 */
package app.startup

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri

abstract class ModuleInitProvider : ContentProvider() {

    abstract fun onApplicationCreate(application: Application)

    override fun onCreate(): Boolean {
        // The cast requires the provider's context to be the Application; returning true reports a
        // successful load.
        onApplicationCreate(context as Application)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ) = null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ) = 0

}
