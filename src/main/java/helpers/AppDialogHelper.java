package helpers;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.google.gson.Gson;

/**
 * The screens' shared dialogs, navigation and JSON: what goes into a navigation argument is the
 * object as JSON, and image names are resolved against the image server.
 */
public final class AppDialogHelper {
    public static final String IMAGE_BASE_URL = "http://admin.clientsite.example/images/";

    /** An error the user must acknowledge. */
    public static void showError(Fragment fragment, Activity activity, String message) {
        show(activity, "Error", message);
    }

    /** A warning about the request, such as a failed validation or an expired session. */
    public static void showAlert(Fragment fragment, Activity activity, String message) {
        show(activity, "Atención", message);
    }

    public static void showInfo(Fragment fragment, String title, String message) {
        show(fragment.requireActivity(), title, message);
    }

    /** The same titled message as showInfo. */
    public static void showMessage(Fragment fragment, String title, String message) {
        showInfo(fragment, title, message);
    }

    /**
     * The startup messages of the home screen: type 3 congratulates, 1 and 2 warn of low and
     * medium production.
     */
    public static void showMessage(Context context, int type, Spanned message, HomeFragment fragment) {
        show(context, type == 3 ? "¡Felicitaciones!" : "Producción", message);
    }

    public static void navigate(Fragment fragment, NavDirections directions) {
        NavHostFragment.findNavController(fragment).navigate(directions);
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    /** A login answer as the JSON that the master argument carries. */
    public static String serialize(Object value) {
        return toJson(value);
    }

    /** A list row's item as the JSON text that its listener parses back. */
    public static String toCopyText(Object item) {
        return toJson(item);
    }

    public static String resolveImageUrl(Object owner, String imageName) {
        return IMAGE_BASE_URL + imageName;
    }

    private static void show(Context context, String title, CharSequence message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Aceptar", null)
                .show();
    }
}
