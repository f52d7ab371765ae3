/*
 * Screen started with an image Uri as its Intent data. The image work goes to an ActionRunnable
 * posted on the UI thread, and either button ends the screen, with RESULT_OK set only on accept.
 */
package chat.amor.gallery;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.actions.ActionRunnable;

import chat.amor.R;

/**
 * Shows the image picked in the gallery (the Intent's data) full size; accept returns RESULT_OK, cancel
 * goes back to the gallery.
 */
public final class ActivityPreview extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public so LayoutListener can read the root's laid-out width and cap the image to it.
     */
    public View rootView;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        rootView = findViewById(R.id.preview_root);
        imageView = findViewById(R.id.preview_image);
        findViewById(R.id.preview_accept).setOnClickListener(this);
        findViewById(R.id.preview_cancel).setOnClickListener(this);

        Uri uri = getIntent().getData();
        // With no data nothing is posted, and the screen shows only its layout.
        if (uri != null) runOnUiThread(new ActionRunnable(this, 18, uri));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.preview_accept) setResult(RESULT_OK);
        // Cancel sets no result, so the caller gets the default RESULT_CANCELED.
        finish();
    }
}
