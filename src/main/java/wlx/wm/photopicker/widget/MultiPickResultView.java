/*
 * Shows picked photo paths in a four-column RecyclerView grid. Call init first: it sets the host
 * activity, the mode and the starting photos, and the add tile needs the activity to launch the
 * system image picker. The host must forward its onActivityResult here. Results with REQUEST_CODE
 * are turned into file paths by toPath and appended, up to MAX_COUNT and without duplicates. The
 * adapter derives its item count, tile types and the remove marks' visibility from the shared
 * photos list and the current action.
 */
package wlx.wm.photopicker.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows picked photos in a four-column grid. In ACTION_SELECT mode every photo has a remove mark
 * and an add tile (while fewer than MAX_COUNT) opens the system image picker; the host activity
 * passes its onActivityResult here, and the chosen images join the list as file paths. With any
 * other action the grid only shows the photos.
 */
public class MultiPickResultView extends FrameLayout {

    private static final int ACTION_SELECT = 1;
    /**
     * The same code is sent in pick and checked in onActivityResult, so the host must not use it
     * for another request.
     */
    private static final int REQUEST_CODE = 233;
    /**
     * This caps both the photos accepted from a result and whether the add tile is shown.
     */
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 4;

    /**
     * getPhotos returns this live list, so changes made through it appear only on the next adapter
     * refresh.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Activity activity;
    private int action = ACTION_SELECT;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The given list is copied rather than kept, and null starts an empty grid.
     */
    public void init(Activity activity, int action, ArrayList<String> photos) {
        this.activity = activity;
        this.action = action;
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests, cancelled picks and intents without data are ignored.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Multiple selection arrives as ClipData, while a single pick may arrive only through
        // getData, so both are checked.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // The loop stops at the cap. For example, with 7 photos already shown and 4 images
            // picked, only the first 2 are added.
            if (photos.size() >= MAX_COUNT) {
                break;
            }
            String path = toPath(uri);
            // An image that cannot be resolved to a path, or whose path is already listed, is
            // skipped.
            if (path != null && !photos.contains(path)) {
                photos.add(path);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pick() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The file path of a picked image: the file itself, the media store's path, or else a copy in
     * the cache dir.
     */
    private String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries a local path, so no lookup is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = getContext();
        Cursor cursor = null;
        try {
            // The code asks the content resolver for the image's DATA column and accepts it only
            // if that file exists on disk.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // not a media store image: copied below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy's name combines the time with the current list size, so copies made in one
        // result batch get distinct names.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + photos.size() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Streaming in 8 KB chunks copies images of any size without loading them fully into
            // memory.
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // A failed copy is deleted so no partial file stays in the cache, and the image is
            // skipped.
            copy.delete();
            return null;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_PHOTO = 0;
        private static final int TYPE_ADD = 1;

        @Override
        public int getItemCount() {
            // The add tile is one extra item, shown only in select mode below the cap. For
            // example, 3 photos give 4 items, while 9 photos give 9 items and no add tile.
            boolean canAdd = action == ACTION_SELECT && photos.size() < MAX_COUNT;
            return photos.size() + (canAdd ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the last photo can only be the add tile, which is always last.
            return position < photos.size() ? TYPE_PHOTO : TYPE_ADD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The tile height is one column of the parent's width, for example 1080 / 4 = 270 px.
            // If the parent is not laid out yet and reports width 0, 80 dp is used instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : dp(80);
            FrameLayout tile = new FrameLayout(parent.getContext());
            tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            int margin = dp(3);
            if (viewType == TYPE_ADD) {
                TextView add = new TextView(parent.getContext());
                add.setText("+");
                add.setGravity(Gravity.CENTER);
                add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                add.setTextColor(Color.GRAY);
                add.setBackgroundColor(Color.parseColor("#eeeeee"));
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(margin, margin, margin, margin);
                tile.addView(add, lp);
                add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick();
                    }
                });
            } else {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.parseColor("#dddddd"));
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(margin, margin, margin, margin);
                // onBindViewHolder finds the image as child 0 and the remove mark as child 1, so
                // this add order must be kept.
                tile.addView(image, lp);
                TextView remove = new TextView(parent.getContext());
                remove.setText("×");
                remove.setGravity(Gravity.CENTER);
                remove.setTextColor(Color.WHITE);
                remove.setBackgroundColor(0x99000000);
                tile.addView(remove, new LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
            }
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The add tile's click listener is set at creation and needs no binding.
            if (getItemViewType(position) != TYPE_PHOTO) {
                return;
            }
            FrameLayout tile = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) tile.getChildAt(0);
            // Glide loads from the file path, so the photo list must hold local paths, not content
            // Uris.
            Glide.with(getContext()).load(new File(photos.get(position))).centerCrop().into(image);
            View remove = tile.getChildAt(1);
            remove.setVisibility(action == ACTION_SELECT ? View.VISIBLE : View.GONE);
            remove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position is read on click rather than the bound
                    // position, because earlier removals shift later items. It can be -1
                    // (NO_POSITION) while the list is changing, which the range check filters out.
                    int index = holder.getAdapterPosition();
                    if (index >= 0 && index < photos.size()) {
                        photos.remove(index);
                        // A full refresh is needed because removing a photo can bring the add tile
                        // back below the cap.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
