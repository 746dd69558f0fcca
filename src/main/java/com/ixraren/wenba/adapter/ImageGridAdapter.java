/*
 * Backs a grid of up to nine picked image paths plus a trailing add tile, and routes taps on cells
 * to its listener classes. Those listeners share this adapter's package-visible fields:
 * ImageClickListener stores the chooser in dialog, AlbumClickListener and PickPhotoListener
 * dismiss it, and DeleteImageListener edits images. Every refresh goes through
 * notifyDataSetChanged, which also calls the subclass hook onImagesChanged.
 */
package com.ixraren.wenba.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.image.ImageLoader;

import java.util.ArrayList;

public abstract class ImageGridAdapter extends BaseAdapter {
    public static final int MAX_IMAGES = 9;
    ArrayList<String> images;
    Context context;
    Dialog dialog;

    /**
     * These are created before the constructor body runs, so context is still unset at this point;
     * the listeners read adapter.context and dialog only when clicked.
     */
    View.OnClickListener cameraClickListener = new PickPhotoListener(this);

    View.OnClickListener albumClickListener = new AlbumClickListener(this);

    public ImageGridAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        // This runs during construction, so the subclass's onImagesChanged is called before the
        // subclass's own field initializers and constructor body.
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        onImagesChanged();
    }

    @Override
    public int getCount() {
        // One extra cell is kept for the add tile until the limit is reached: 3 images give 4
        // cells, while 9 images give 9 cells and no add tile.
        if (images.size() < MAX_IMAGES) {
            return images.size() + 1;
        } else {
            return images.size();
        }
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
        ImageViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(TupoApp.context).inflate(R.layout.item_grid_wenba_publish_image, null);
            vh = new ImageViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ImageViewHolder) convertView.getTag();
        }

        // The add tile shows a fixed drawable and hides its delete icon.
        if (images.size() == 0 || position == images.size()) {
            ImageLoader.getInstance().display(R.drawable.wenba_picture_add, vh.getImage());
            vh.getDelete().setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().display(images.get(position), vh.getImage());
            vh.getDelete().setVisibility(View.VISIBLE);
        }

        // Listeners are rebuilt on each bind, so a reused cell acts on its current position.
        vh.getImage().setOnClickListener(new ImageClickListener(this, position));

        vh.getDelete().setOnClickListener(new DeleteImageListener(this, position));

        return convertView;
    }

    private class ImageViewHolder {
        public ImageView image;

        public ImageView delete;

        public View itemView;

        public ImageViewHolder(View v) {
            itemView = v;
            image = (ImageView) v.findViewById(R.id.image);
            delete = (ImageView) v.findViewById(R.id.delete);
        }

        public ImageView getImage() {
            return image;
        }

        public ImageView getDelete() {
            return delete;
        }
    }

    public abstract void onImagesChanged();
}
