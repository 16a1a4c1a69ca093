package listeners;

import android.app.Dialog;

/**
 * The ways the profile dialog offers to change the photo.
 */
public interface ProfileImageListener {
    void onTakePhoto();

    void onOpenGallery();

    void onRemovePhoto();

    void onPickImage(Dialog dialog);
}
