/*
 * Queries the media store for external images, newest first, and keeps their content Uris and byte
 * sizes in two lists, where the same index refers to the same image. A GridView adapter shows each
 * one as a square thumbnail loaded with Picasso. A tap stores the image's Uri string in
 * SelectionHolder.current and opens ActivityPreview for a result. When the preview returns OK, the
 * Uri read back from SelectionHolder.current is looked up in the list to find its size, and an
 * UploadItem is returned to the caller.
 */
package chat.amor.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.media.UploadItem;

import chat.amor.R;

import compat.SelectionHolder;

/**
 * Image picker of the account screen: a grid of the device's images; a tap opens the preview, and an image
 * accepted there is returned as the extra "file.item" (its Uri and size).
 */
public final class ActivityGallery extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code that onActivityResult checks to recognise the preview's reply.
     */
    private static final int PREVIEW = 1;

    /**
     * images and sizes are filled together in one loop, so index i of each describes the same row.
     */
    public final ArrayList<Uri> images = new ArrayList<>();
    public final ArrayList<Long> sizes = new ArrayList<>();
    public GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        grid = findViewById(R.id.gallery_grid);
        TextView empty = findViewById(R.id.gallery_empty);

        // The projection order makes column 0 the image id and column 1 its size, as read in the
        // loop.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE};
        // The try-with-resources closes the cursor; a null cursor skips the loop and is not
        // closed.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The content Uri is formed by appending the row id to the collection Uri.
                images.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)));
                sizes.add(cursor.getLong(1));
            }
        } catch (RuntimeException e) {
            // no permission or no media store: the grid stays empty
        }

        // The empty view is shown while the adapter reports zero images, for example when the
        // query threw.
        grid.setEmptyView(empty);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; any other convertView is replaced with a new
                // one.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ActivityGallery.this);
                // The decode size matches the cell size, so each thumbnail is loaded at the size
                // it is shown.
                int side = getResources().getDimensionPixelSize(R.dimen.gallery_thumb);
                image.setLayoutParams(new GridView.LayoutParams(side, side));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(ActivityGallery.this).load(images.get(position)).resize(side, side).centerCrop()
                        .placeholder(R.drawable.photo_default).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The choice is shared through SelectionHolder.current rather than the result intent, and
        // onActivityResult reads it back from there.
        SelectionHolder.current = images.get(position).toString();
        startActivityForResult(new Intent(this, ActivityPreview.class).setData(images.get(position)), PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled preview or an empty selection leaves the gallery open
        // with no result.
        if (requestCode != PREVIEW || resultCode != RESULT_OK || SelectionHolder.current.isEmpty()) return;
        // indexOf compares by Uri equality; a Uri not found in the grid gives -1, and a size of 0
        // is sent.
        int index = images.indexOf(Uri.parse(SelectionHolder.current));
        Uri uri = Uri.parse(SelectionHolder.current);
        Intent result = new Intent();
        result.putExtra("file.item", new UploadItem(uri, index < 0 ? 0 : sizes.get(index)));
        // The picker finishes right after setting the result, so the caller receives "file.item"
        // at once.
        setResult(RESULT_OK, result);
        finish();
    }
}
