package com.calrolix.businessbook.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calrolix.businessbook.helper.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen-less picker: takes a photo with the camera app or picks one from the gallery, then crops
 * and scales it as the extras ask and returns it as a file Uri in the result extra "path".
 *
 * Extras: image_picker_option (0 camera, 1 gallery); lock_aspect_ratio with aspect_ratio_x and
 * aspect_ratio_Y (centre crop to that ratio); set_bitmap_max_width_height with max_width and
 * max_height (scale down to fit). A cancelled or failed pick returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * What the option dialog of showImagePickerOptions reports back.
     */
    public interface ImagePickerCallback {
        void onCameraSelected();

        void onGallerySelected();
    }

    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY_IMAGE = 1;

    /**
     * The camera app writes its photo here; kept across a recreation while the camera is open.
     */
    private File cameraFile;

    /**
     * Asks the user to take a picture or choose one from the gallery, and tells the callback which.
     */
    public static void showImagePickerOptions(Context context, final ImagePickerCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Set image");
        String[] options = {"Take a picture", "Choose from gallery"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is "Take a picture"; any other index counts as the gallery.
                if (which == 0) {
                    callback.onCameraSelected();
                } else {
                    callback.onGallerySelected();
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, the camera or gallery is already open and its result still arrives
        // in onActivityResult. Only cameraFile is restored, and the method returns so that no
        // second picker is launched.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("camera_file");
            if (path != null) {
                cameraFile = new File(path);
            }
            return;
        }
        // A missing extra gives -1, which ends the picker as cancelled.
        int option = getIntent().getIntExtra("image_picker_option", -1);
        if (option == 0) {
            takeCameraImage();
        } else if (option == 1) {
            chooseImageFromGallery();
        } else {
            UiUtils.showToast(1, "Unknown image picker option", this);
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    /**
     * The photo goes to a file in the app's cache, shared with the camera app through the app's
     * FileProvider.
     */
    private void takeCameraImage() {
        try {
            File folder = new File(getCacheDir(), "camera");
            // The result of mkdirs is not checked; a folder that already exists is fine.
            folder.mkdirs();
            cameraFile = new File(folder, "camera_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name. If no FileProvider is declared for it,
            // getUriForFile throws, and the general catch below cancels the picker.
            Uri output = FileProvider.getUriForFile(this, getPackageName(), cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // The grants let the camera app write the photo into the app's private cache through
            // the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            UiUtils.showToast(1, "No camera app found", this);
            cancel();
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
        }
    }

    private void chooseImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, REQUEST_GALLERY_IMAGE);
        } catch (ActivityNotFoundException e) {
            UiUtils.showToast(1, "No gallery app found", this);
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel in the camera or gallery app, or any other result, ends this picker as
        // cancelled too.
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        File source = null;
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // The camera writes to cameraFile instead of returning the image in data.
            source = cameraFile;
        } else if (requestCode == REQUEST_GALLERY_IMAGE && data != null && data.getData() != null) {
            source = copyToCache(data.getData());
        }
        // A camera app can report success without writing the file, so a missing or zero-length
        // file counts as no image.
        if (source == null || !source.exists() || source.length() == 0) {
            UiUtils.showToast(1, "No image was picked", this);
            cancel();
            return;
        }
        File result = processImage(source);
        Intent intent = new Intent();
        intent.putExtra("path", Uri.fromFile(result));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Copies the picked content into the cache, so the callers can read it as a plain file.
     */
    private File copyToCache(Uri uri) {
        try {
            // Some providers give a null stream; that is reported as no image.
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The millisecond time in the name keeps successive picks from overwriting each other.
            File file = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Crops to the locked aspect ratio and scales down to the maximum size, as the extras ask, and
     * writes the result as a new JPEG. When neither is asked for, or the image cannot be decoded,
     * the source file is returned unchanged.
     */
    private File processImage(File source) {
        Intent intent = getIntent();
        boolean lockAspect = intent.getBooleanExtra("lock_aspect_ratio", false);
        // The key spells the width as "x" and the height as "Y". Callers must use exactly these
        // keys. Both default to 1, a square crop.
        int aspectX = intent.getIntExtra("aspect_ratio_x", 1);
        int aspectY = intent.getIntExtra("aspect_ratio_Y", 1);
        boolean limitSize = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        int maxWidth = intent.getIntExtra("max_width", 1000);
        int maxHeight = intent.getIntExtra("max_height", 1000);
        // With nothing to do, the file is not decoded at all.
        if (!lockAspect && !limitSize) {
            return source;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return source;
        }
        // A zero or negative ratio part skips the crop, since it would divide by zero. The crop
        // comes before the scale so that the size limit applies to the final image.
        if (lockAspect && aspectX > 0 && aspectY > 0) {
            bitmap = cropToAspect(bitmap, aspectX, aspectY);
        }
        if (limitSize && maxWidth > 0 && maxHeight > 0) {
            bitmap = scaleToFit(bitmap, maxWidth, maxHeight);
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The output is always JPEG at quality 90, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * Centre crop: e.g. a 1600x1200 photo cropped to 16:9 keeps 1600x900.
     */
    private static Bitmap cropToAspect(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetWidth = width;
        // The long arithmetic keeps width * aspectY from overflowing int. For example, 1600x1200
        // at 16:9 gives 1600*9/16 = 900 rows, which is kept.
        int targetHeight = (int) ((long) width * aspectY / aspectX);
        // Too tall for the image, so the full height is used instead. For example, 1600x800 at 1:1
        // becomes 800x800, offset (400, 0).
        if (targetHeight > height) {
            targetHeight = height;
            targetWidth = (int) ((long) height * aspectX / aspectY);
        }
        // An image that already has the ratio is returned as the same Bitmap, with no copy.
        if (targetWidth <= 0 || targetHeight <= 0 || (targetWidth == width && targetHeight == height)) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - targetWidth) / 2, (height - targetHeight) / 2, targetWidth, targetHeight);
    }

    /**
     * Scales down, keeping the ratio, so that both sides fit; smaller images stay as they are.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        // For example, 4000x3000 into 1000x1000 gives scale = min(0.25, 0.333) = 0.25, so
        // 1000x750.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        // The floor of 1 keeps a very thin image from scaling to a zero-pixel side, which
        // createScaledBitmap rejects.
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
