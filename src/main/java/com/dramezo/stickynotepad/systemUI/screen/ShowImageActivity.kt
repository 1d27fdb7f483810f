/*
 * Shows a note's images in a horizontal pager that snaps one page at a time, and lets the user
 * share, export or delete the image that is fully on screen. onCreate reads the note's image JSON
 * from the database off the main thread, drops any image already in deletedImages, and gives the
 * rest to ShowImageAdapter before setToolbar wires up the position title and the menu. A delete
 * moves an item from the adapter's list into deletedImages, which survives recreation through the
 * saved instance state, as pendingImage does. Export goes through a document-creation picker, and
 * saveUriToDevice fills the returned URI from the app's images directory.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.ShowImageAdapter
import com.dramezo.stickynotepad.databinding.ActivityShowImageBinding
import com.dramezo.stickynotepad.dbHelper.DatabaseConverters
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extension.applySystemBarsTheme
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extra.LanguageSetHelper
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.objects.ImageSaver
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.setupAds.NotepadGoogleInterAds
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowImageActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use, because every later method reaches its views
     * through it.
     */
    private lateinit var binding : ActivityShowImageBinding
    /**
     * Holds the last delete dialog that confirmDelete created, so it is replaced each time a
     * delete is requested.
     */
    private var dialog: Dialog? = null
    /**
     * Images removed in this session. They are matched by equality against the loaded list, so a
     * restored activity hides them again.
     */
    private var deletedImages  = arrayListOf<ImagesModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShowImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val rootView = findViewById<View>(R.id.main)
        applySystemBarsTheme(this)

        ViewCompat.setOnApplyWindowInsetsListener(rootView){view, insets ->
            applySystemInsets(view, insets)
        }
        // Both values are restored before the database load starts, so the filter below sees the
        // deletions made before a configuration change.
        deletedImages = savedInstanceState?.getParcelableArrayList("deletedData") ?: arrayListOf()
        pendingImage = savedInstanceState?.getParcelable("pendingImage")
        // setResult is called only here, before any load or deletion, with the deletedImages list
        // object as the "deletedData" extra.
        val resultintent = Intent()
        resultintent.putExtra("deletedData", deletedImages)
        setResult(Activity.RESULT_OK,  resultintent)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ShowImageActivity, RecyclerView.HORIZONTAL, false)
        }
        // Along with the horizontal LinearLayoutManager, this makes each swipe settle on exactly
        // one image.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

        val position = intent.getIntExtra("dataPos", 0)
        binding.recyclerView.scrollToPosition(position)

        lifecycleScope.launch {
            val app = application
            val db = NotepadDatabase.getDatabase(app)
            val id = intent.getLongExtra("dataID", 0)
            // The query runs on the IO dispatcher and the result returns to the main thread, so
            // the adapter and views below are touched on the UI thread.
            val json = withContext(Dispatchers.IO) { db.getNotepadDao().getImagesListById(id) }
            if (json != null) {
                val allItems = DatabaseConverters.imageListFromJson(json)
                // Items equal to an entry in deletedImages are skipped. For example, with 4 stored
                // images and 1 recorded deletion, the adapter gets 3.
                val filteredItems = allItems.filterNotTo(ArrayList(allItems.size)) { it in deletedImages }

                val imageDir = ImageSaver.getImagesDirectory(app)
                val adapter = ShowImageAdapter(this@ShowImageActivity, imageDir, filteredItems)
                binding.recyclerView.adapter = adapter
                setToolbar(adapter)
            } else {
                // A null result means no stored image list was found for the id, so the error
                // message is shown and no adapter or menu is set up.
                showView(binding.errorMessage)
            }
        }

        Log.e("Notepad--", "ShowImgOnCrt")
        MainAppNotepad.firebaseAnalytics?.logEvent("ShowImgOnCrt", Bundle())

        // Both system back and gesture back go through handleBackPress.
        onBackPressedDispatcher.addCallback {
            handleBackPress()
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys that onCreate reads, so deletions and a pending export survive
        // process death or rotation.
        outState.putParcelableArrayList("deletedData", deletedImages)
        outState.putParcelable("pendingImage", pendingImage)
    }



    override fun onPause() {
        super.onPause()
        dialog?.isShowing
    }
    override fun onResume() {
        super.onResume()
        Log.e("Notepad--", "ShowImgOnRsm")
        MainAppNotepad.firebaseAnalytics?.logEvent("ShowImgOnRsm", Bundle())

    }

    /**
     * exportImage sets this just before launching the picker, and saveUriToDevice requires it to
     * be non-null. It is written to the saved instance state and restored in onCreate.
     */
    private var pendingImage: ImagesModel? = null
    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the result API requires. The result carries only the chosen URI, which is why the image
     * to copy is held in pendingImage.
     */
    private val saveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            val uri = it.data?.data
            if (uri != null) {
                saveUriToDevice(uri)
            }

        }
    }
    /**
     * Wraps the base context with the saved language so resources resolve in that locale. A null
     * context is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LanguageSetHelper().applySavedLanguage(newBase))
        } ?: super.attachBaseContext(newBase)
    }
    private fun handleBackPress(){
        // The interstitial request is made before finish(), while this activity is still a valid
        // host.
        NotepadGoogleInterAds.showGglInterstitialAds(this, "Inter_ShowImgOnBck")
        finish()
        Log.e("Notepad--", "ShowImgOnBck")
        MainAppNotepad.firebaseAnalytics?.logEvent("ShowImgOnBck", Bundle())
    }
    private fun setToolbar(adapter: ShowImageAdapter) {
        binding.apply {
            setSupportActionBar(materialToolbar)
            materialToolbar.setNavigationOnClickListener {
                finish()
            }
            // Shared by the title updates and the menu actions, so all of them read positions from
            // the same manager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // After a removal the total shrinks at once. For example, deleting from "2 /
                    // 3" gives "2 / 2" or "1 / 2", depending on which item is now first visible.
                    materialToolbar.title = "${firstItemPosition + 1} / ${adapter.itemCount}"
                }
            })
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The title changes only on scroll or removal, so it shows nothing until the
                    // first scroll event.
                    val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                    materialToolbar.title = "${firstItemPosition + 1} / ${adapter.itemCount}"
                }
            })
            addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                    inflater.inflate(R.menu.show_image_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.action_share -> {
                            // NO_POSITION is returned while no page is fully visible, such as
                            // mid-swipe, so the action is ignored rather than applied to a
                            // half-shown image.
                            val itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (itemPosition != RecyclerView.NO_POSITION) {
                                shareImage(adapter.imageList[itemPosition])
                            }
                            return true
                        }
                        R.id.action_export -> {
                            val itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (itemPosition != RecyclerView.NO_POSITION) {
                                exportImage(adapter.imageList[itemPosition])
                            }
                            return true
                        }
                        R.id.action_delete -> {
                            val itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (itemPosition != RecyclerView.NO_POSITION) {
                                confirmDelete(itemPosition, adapter)
                            }
                            return true
                        }
                        else -> return false
                    }                }
            }, this@ShowImageActivity)
        }
    }
    /**
     * The delete runs only from the dialog's confirm callback, using the position taken when the
     * menu item was tapped.
     */
    private fun confirmDelete(position: Int, adapter: ShowImageAdapter) {
        dialog = MethodObjects.createDeleteDialog(
            this,
            getString(R.string.delete_image_title),
            getString(R.string.delete_image_message)
        ) { removeImageAt(adapter, position) }
    }

    private fun removeImageAt(adapter: ShowImageAdapter, position: Int) {
        // The adapter's own list is changed first, so that notifyItemRemoved reports a list that
        // already matches its data.
        val removedItem = adapter.imageList.removeAt(position)
        deletedImages.add(removedItem)
        adapter.notifyItemRemoved(position)
        showToast(this, R.string.image_deleted)

        // Deleting the last image closes the screen instead of leaving an empty pager.
        if (adapter.imageList.isEmpty()) {
            finish()
        }
    }

    private fun applySystemInsets(v: View, insets : WindowInsetsCompat) : WindowInsetsCompat{
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The root is padded by the system bar sizes so the content stays clear of the status and
        // navigation bars. The insets are returned unconsumed.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    private fun exportImage(imagesModel: ImagesModel) {
        val appDirectory = ImageSaver.getImagesDirectory(application)
        val file = appDirectory?.let { File(it, imagesModel.imageName) }

        file?.let {
            // If the file is missing, no picker opens and pendingImage stays unchanged.
            if(it.exists()) {
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    type = imagesModel.mimeType
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // The picker suggests "Image" as the file name, and the MIME type comes from
                    // the model.
                    putExtra(Intent.EXTRA_TITLE, "Image")
                }
                // Set before launching, because saveUriToDevice reads it when the picker returns.
                pendingImage = imagesModel
                saveLauncher.launch(intent)
            }
        }
    }
    private fun saveUriToDevice(uri: Uri) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val appDirectory = ImageSaver.getImagesDirectory(application)
                // requireNotNull throws if the result arrives with no pending image.
                val file = appDirectory?.let { File(it, requireNotNull(pendingImage).imageName) }

                file?.let {
                    if (it.exists()) {
                        // openOutputStream is given no mode here. The cast assumes the provider
                        // returns a file-backed stream, whose channel is needed for the truncate.
                        val outputStream = contentResolver.openOutputStream(uri) as FileOutputStream
                        // Ensure the file is empty before writing
                        outputStream.channel.truncate(0)
                        val inputStream = FileInputStream(it)
                        // Copies the private file byte for byte into the chosen document on the IO
                        // dispatcher.
                        inputStream.copyTo(outputStream)
                        inputStream.close()
                        outputStream.close()
                    }
                }
            }
            // Runs back on the main thread after the IO block, whether or not the source file
            // existed.
            showToast(this@ShowImageActivity, R.string.image_saved)
        }
    }


    private fun shareImage(imagesModels: ImagesModel) {
        val appDirectory = ImageSaver.getImagesDirectory(application)
        val file = appDirectory?.let { File(it, imagesModels.imageName) }
        file?.let {
            if (it.exists()) {
                // The authority must match a FileProvider declared for "$packageName.provider". A
                // mismatch makes getUriForFile throw.
                val uri = FileProvider.getUriForFile(this, "$packageName.provider", it)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = imagesModels.mimeType
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_image_subject))
                    // The ClipData together with FLAG_GRANT_READ_URI_PERMISSION gives the
                    // receiving app temporary read access to the content URI.
                    clipData = ClipData.newRawUri(null, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }



}
