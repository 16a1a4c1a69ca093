package masterstate

import app.upload.PhotoUploadContinuation
import app.upload.PhotoUploadForm
import com.garvivex.talvator.viewmodel.master.MasterViewModel

/**
 * The master requests of the home screen.
 */
sealed class MasterStateEvent {
    object UploadImage : MasterStateEvent()
}

/**
 * Uploads the master's new profile photo and posts each state of the upload to masterState.
 */
suspend fun uploadImage(event: MasterStateEvent, viewModel: MasterViewModel, form: PhotoUploadForm) {
    PhotoUploadContinuation(viewModel.repository, form).collect { viewModel.masterState.value = it }
}
