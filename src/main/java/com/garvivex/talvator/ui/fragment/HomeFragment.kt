/*
 * Shows the home screen for a master passed in as a JSON navigation argument: their photo, name
 * and group, a ticket list fed by TicketViewModel, and a bottom navigation bar. onCreateView
 * inflates the binding, decodes master, fills the header, wires click, observer and back-press
 * handlers, and starts a ticket fetch when a connection exists. A profile photo change runs as a
 * chain: onPickImage stores the dialog and launches the picker, setProfileImage receives the
 * chosen bitmap and file, and onSave uploads that file through MasterViewModel. master, file,
 * dialogProfile and canUploadImage are shared across these steps, so the steps must run in that
 * order.
 */
package com.garvivex.talvator.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garvivex.talvator.domain.login.Master
import com.garvivex.talvator.ui.activity.MainActivity
import com.garvivex.talvator.viewmodel.master.MasterViewModel
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel
import com.garvivex.elvidente.R
import app.adapters.TicketAdapter
import app.talvator.nav.BackPressCloseCallback
import app.talvator.nav.HomeClickListener
import app.talvator.nav.HomeFragmentArgs
import app.talvator.nav.HomeFragmentBase
import app.talvator.nav.HomeFragmentObserver
import app.talvator.nav.MasterTypeToken
import nav.TicketRequest
import app.upload.PhotoUploadForm
import utils.DialogCloseListener
import utils.ServerConstants
import helpers.AppDialogHelper.toJson as buildMasterLabel
import helpers.AppDialogHelper.navigate as sendRequest
import helpers.AppDialogHelper.showError
import listeners.ProfileDialogListener
import listeners.ProfileImageListener
import databinding.FragmentHomeBinding
import ticketstate.TicketStateEvent
import ticketstate.fetchTickets
import masterstate.MasterStateEvent
import masterstate.uploadImage
import kotlinx.coroutines.launch
import java.io.File

class HomeFragment : HomeFragmentBase(), TicketAdapter.TicketClickListener, ProfileDialogListener, ProfileImageListener {

    /**
     * Set in onCreateView, and every access uses !!, so any method that touches it must only run
     * while the view exists.
     */
    @JvmField
    var binding: FragmentHomeBinding? = null
    lateinit var adapter: TicketAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    private val ticketViewModel: TicketViewModel by viewModels()
    private val masterViewModel: MasterViewModel by viewModels()
    private val args: HomeFragmentArgs by navArgs()
    /**
     * Decoded from args in onCreateView; loadProfileImage, onItemSelected and onSave read it, so
     * calling any of them earlier throws for an uninitialized lateinit.
     */
    lateinit var master: Master
    lateinit var serverConstants: ServerConstants
    /**
     * Index of the bottom navigation item that onCreateView disables; 2 is the third item.
     */
    private val menuItemIndex = 2
    var profileBitmap: Bitmap? = null
    /**
     * Set only by setProfileImage and read by onSave to build the upload form.
     */
    lateinit var file: File
    /**
     * Set by onPickImage; setProfileImage writes into it, so setProfileImage throws if it runs
     * before onPickImage.
     */
    lateinit var dialogProfile: Dialog
    /**
     * Upload gate for onSave: onCreateView clears it and setProfileImage sets it, so after the
     * view is created an upload happens only once a picked image has set file.
     */
    @JvmField
    var canUploadImage = true

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires; the picker result goes to HomeFragmentObserver with code
     * 2.
     */
    private val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeFragmentObserver(this, 2)
        )


    /**
     * The dialog callbacks from here through onDismiss do nothing in this fragment.
     */
    override fun onCancel() {
    }

    override fun onTakePhoto() {
    }

    override fun onOpenGallery() {
    }

    override fun onRemovePhoto() {
    }

    override fun onDismiss() {
    }

    /**
     * Shows the master's data again after it changed, such as a new profile photo.
     */
    fun refreshData() {
        loadProfileImage()
    }

    @SuppressLint("ResourceType")
    fun loadProfileImage() {
        // A null url gives a null model, and with no error or fallback drawable set, Glide then
        // shows the placeholder.
        val theImage = master.url?.let { "http://admin.host.example/" + it }
        Glide
            .with(binding!!.imageProfile.context)
            .load(theImage)
            .placeholder(R.drawable.ic_baseline_person_24)
            .into(binding!!.imageProfile)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentHomeBinding.bind(
            inflater.inflate(
                R.layout.fragment_home,
                container, false
            )
        )

        binding!!.bottomNavigationView.background = null
        binding!!.bottomNavigationView.menu.getItem(menuItemIndex).isEnabled = false

        // Must run before loadProfileImage and the name and group fields, which all read master.
        master = Gson().fromJson(args.master, MasterTypeToken().type)

        loadProfileImage()

        serverConstants = ServerConstants()

        // Names over 20 characters are cut to their first 14 plus " ...", so a 25-character name
        // shows as 18 characters. A null name counts as length 0 and is set as is.
        if ((master.name?.length ?: 0) > 20) {
            val formattedName = master.name?.substring(0, 14) + " ..."
            binding!!.nombre.text = formattedName
        } else {
            binding!!.nombre.text = master.name
        }

        binding!!.grupo.text = master.groupName
        // Nothing is uploaded until a new image has been picked for this view.
        canUploadImage = false

        binding!!.fab.setOnClickListener(
            HomeClickListener(this, 0)
        )

        binding!!.imageProfile.setOnClickListener(
            HomeClickListener(this, 1)
        )

        binding!!.bottomNavigationView.setOnItemSelectedListener(
            HomeFragmentObserver(
                this, 3
            )
        )

        linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerview.layoutManager = linearLayoutManager
        binding!!.recyclerview.setHasFixedSize(true)

        // Observers are bound to the fragment view's lifecycle, so they go with the view.
        ticketViewModel.ticketState.observe(
            viewLifecycleOwner,
            HomeFragmentObserver(this, DEFAULT_FLAG)
        )

        masterViewModel.masterState.observe(
            viewLifecycleOwner,
            HomeFragmentObserver(this, 1)
        )

        // Tickets are fetched only with a connection. token uses !!, so a master without a token
        // throws here.
        if (serverConstants.isConnected(requireContext())) {
            val event = TicketStateEvent.Fetch
            val token = master.token!!
            val userId = master.id
            ticketViewModel.viewModelScope.launch {
                fetchTickets(
                    event,
                    ticketViewModel,
                    token,
                    userId
                )
            }
        } else {
            showError(this, requireActivity(), getString(R.string.ux_error_connect))
        }

        // Registered with viewLifecycleOwner, so it is removed along with the view; each back
        // press hands the enabled callback to BackPressCloseCallback.
        val callback = BackPressCloseCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    callback.invoke(this)
                }
            }
        )

        // Shows the shared-image dialog when the activity holds a shared image
        val activity = requireActivity() as MainActivity
        activity.getSharedImageUri()
        if (activity.getSharedImageUri() != Uri.EMPTY) {
            var dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_imageshared)
            dialog.setCancelable(true)
            val lWindowParams = WindowManager.LayoutParams()
            // copyFrom keeps the dialog's existing window attributes so that only width and height
            // change; the result is applied once the dialog is shown.
            lWindowParams.copyFrom(dialog.window!!.attributes)
            lWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            val bt_close = dialog.findViewById<AppCompatButton>(R.id.bt_close)
            bt_close.setOnClickListener(
                DialogCloseListener(
                    dialog,
                    0
                )
            )

            dialog.show()
            dialog.window!!.attributes = lWindowParams
        }


        return binding!!.root
    }

    override fun onItemSelected(drawNumber: String) {
        // The request carries the label built from master and the selected draw number, with its
        // third field null.
        val label = buildMasterLabel(master)
        val ticketRequest = TicketRequest(label, drawNumber, null)
        sendRequest(this, ticketRequest)
    }

    override fun onSave(dialog: Dialog) {
        // Does nothing unless setProfileImage has run since the view was created; the dialog
        // argument is not used.
        if (canUploadImage) {
            if (serverConstants.isConnected(requireContext())) {
                val multipartForm =
                    PhotoUploadForm(master.token, master.id.toString(), file)
                val event = MasterStateEvent.UploadImage
                masterViewModel.viewModelScope.launch {
                    uploadImage(event, masterViewModel, multipartForm)
                }
            } else {
                showError(this, requireActivity(), getString(R.string.ux_error_connect))
            }
        }
    }

    override fun onPickImage(dialog: Dialog) {
        dialogProfile = dialog
        var intent: Intent
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        } else{
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        // Launches the gallery picker. dialogProfile is stored first so that setProfileImage can
        // update it.
        pickImageLauncher.launch(intent)
    }

    /**
     * Shows the picked bitmap in the profile dialog and keeps the file for onSave, then enables
     * upload and reveals the bt_profile button.
     */
    fun setProfileImage(profileImageBitmap: Bitmap, imageFile: File) {
        profileBitmap = profileImageBitmap
        file = imageFile
        dialogProfile.findViewById<ImageView>(R.id.profileImg).setImageBitmap(profileBitmap)
        canUploadImage = true
        dialogProfile.findViewById<AppCompatButton>(R.id.bt_profile).visibility = View.VISIBLE
    }


}
