/*
 * Copies a PNG from the app's resources to a temp file and opens ViewImageActivity with that
 * file's URI as the url extra. It checks the image view is a PhotoView that ends up showing a
 * bitmap other than the placeholder. Finally it checks that the back button finishes the screen.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ai.voa.R;
import com.ai.voa.ui.viewimage.ViewImageActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The image viewer shows the image found at the URL it is given. */
public class ImageViewerTest extends HomeTestBase {

    @Test
    public void showsTheImageAtTheGivenUrl() throws Exception {
        File image = File.createTempFile("photo", ".png");
        // REPLACE_EXISTING is required because createTempFile has already made an empty file at
        // that path, and a plain copy would refuse to overwrite it.
        Files.copy(Path.of("src/main/res/drawable-xhdpi/ic_logo_horizontal.png"), image.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(app(), ViewImageActivity.class).putExtra("url", image.toURI().toString());
        Activity viewer = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        ImageView photo = viewer.findViewById(R.id.view_image);
        assertEquals("com.github.chrisbanes.photoview.PhotoView", photo.getClass().getName());
        // Loading is asynchronous, and a BitmapDrawable built from image_placeholder would also
        // pass the type check, so drawables created from that resource id are excluded.
        await(() -> photo.getDrawable() instanceof BitmapDrawable
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.image_placeholder);
        viewer.findViewById(R.id.view_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
