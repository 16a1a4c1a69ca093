/*
 * Dismisses the dialog only when both flags are false; if either flag is true, the dialog stays
 * open.
 */
package app.ticket

/**
 * Leaves the dialog's success state. With no close control left to show, the dialog closes.
 */
fun UploadSuccessDialog.updateState(isSuccess: Boolean, showClose: Boolean) {
    if (!isSuccess && !showClose) {
        dismiss()
    }
}
