/*
 * Starts camera capture or gallery picking, and resolves the image Uris that come back to file
 * paths. Before launching the camera, takePhoto inserts an empty MediaStore image row and passes
 * its Uri as the output target, keeping it in a static field. After the result arrives,
 * consumePendingUri hands that Uri back and clears it. Both activities use request code 1.
 */
package com.galbeto.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.widget.Toast;
import com.galbeto.multisite.R;


public class PhotoUtils {

    /**
     * Static, so it lives only as long as the process. A second takePhoto before consumption
     * overwrites it.
     */
    private static Uri pendingPhotoUri;

    private PhotoUtils() {
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String result = "";

        // A file Uri already holds the path. Any other scheme is queried for the DATA column.
        if (uri.getScheme().equals("file")) {
            result = uri.getPath();
        } else {
            String proj[] = {MediaStore.Images.Media.DATA};
            CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
            // loadInBackground runs the query on the calling thread. If the cursor has no rows,
            // the result stays the empty string.
            Cursor cursor = loader.loadInBackground();
            int columnIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                result = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return result;
    }

    public static void takePhoto(Activity context) {
        Intent intent = buildCameraIntent(context);
        if (intent != null) {
            try {
                // A missing camera app is logged and shown to the user as a generic error toast.
                context.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                AppLogger.logException(e);
                showError(context);
            }
        }
    }

    private static Intent buildCameraIntent(Activity context) {
        Intent intent = null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, context.getString(R.string.self_profile_photo_take_new));
        String state = Environment.getExternalStorageState();
        // Without mounted external storage, no row is inserted, a toast is shown and null is
        // returned, so takePhoto stops.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            pendingPhotoUri = context.getContentResolver().insert(imagesUri, values);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
            // Asks for the front camera with a boolean extra plus one of two lens-facing keys,
            // chosen by SDK level.
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            } else {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
        } else {
            Toast.makeText(context, R.string.error_media_capture_storage, Toast.LENGTH_LONG).show();
        }
        return intent;
    }

    public static void pickImage(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                1);
    }

    private static void showError(Context context) {
        Toast.makeText(context, R.string.error_occurred_try_again, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the pending Uri once. Later calls return null until takePhoto runs again.
     */
    public static Uri consumePendingUri() {
        final Uri uri = pendingPhotoUri;
        pendingPhotoUri = null;
        return uri;
    }
}
