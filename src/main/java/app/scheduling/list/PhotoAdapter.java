/*
 * Shows business photos as image cells in a RecyclerView, loading the first image URL of each
 * photo with Picasso. onCreateViewHolder inflates the cell and attaches a ClickDispatcher to its
 * image. onBindViewHolder tags that image with the row position and then starts or cancels the
 * load. Any error during binding is logged instead of thrown, so one bad photo model leaves its
 * cell as it was.
 */
package app.scheduling.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickDispatcher;
import app.prefs.ErrorLogger;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessPhotosModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final Context context;
	public final List<BusinessPhotosModel> photos;
	public PhotoClickListener listener;

	public PhotoAdapter(Context context, List<BusinessPhotosModel> photos) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
		try {
			PhotoViewHolder viewHolder = (PhotoViewHolder) viewHolder1;

			// The position is written as the image's tag on every bind, because a recycled holder
			// would otherwise keep the tag of the row it last showed.
			viewHolder.imageView.setTag(position);

			BusinessPhotosModel photo = photos.get(position);

			// A photo with an empty image list has nothing to load: any pending load is cancelled
			// and the cell is cleared, so a recycled cell does not keep its previous image.
			if (photo.getImages().isEmpty()) {
				Picasso.get().cancelRequest(viewHolder.imageView);
				viewHolder.imageView.setImageDrawable(null);
				return;
			}
			// Only the first image of the photo is used. The request skips the fade and the
			// placeholder and passes no completion callback.
			RequestCreator imageRequest = Picasso.get().load(photo.getImages().get(0).getUrl());
			imageRequest.noFade();
			imageRequest.noPlaceholder();
			imageRequest.into(viewHolder.imageView, null);
		} catch (Exception e) {
			ErrorLogger.log(e, e);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemLayoutView = LayoutInflater.from(this.context).inflate(R.layout.layout_photo_cell, parent ,false);

		PhotoViewHolder holder = new PhotoViewHolder(itemLayoutView);
		holder.imageView.setOnClickListener(new ClickDispatcher(this));

		return holder;
	}

	public interface PhotoClickListener {
		/** A photo was tapped: its row view, its position and the photo model. */
		void onPhotoClicked(View view, int pos, BusinessPhotosModel model);
	}

	public static class PhotoViewHolder extends RecyclerView.ViewHolder {

		public RoundedImageView imageView;

		public PhotoViewHolder(View v) {
			super(v);

			imageView = (RoundedImageView) v.findViewById(R.id.imageViewPhoto);
		}
	}
}
