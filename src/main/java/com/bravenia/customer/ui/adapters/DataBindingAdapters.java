/*
 * Supplies two XML binding attributes, imageUrl and roundImage, that load a URL into an ImageView
 * through Glide. Both bypass the memory and disk caches, so each bind fetches the image again.
 * Both do nothing for a null URL, which leaves whatever the view already shows.
 */
package com.bravenia.customer.ui.adapters;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bravenia.customer.R;

public class DataBindingAdapters {

    @BindingAdapter({"imageUrl"})
    public static void setImageUrl(ImageView imageView, String url){
        if (url != null){
            // Shows the placeholder until the load finishes, rounds the corners with a radius of
            // 10 pixels and requests the image at its original size instead of the view's size.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.image_placeholder)
                    .transforms(new RoundedCorners(10))
                    .override(Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }

    @BindingAdapter({"roundImage"})
    public static void setRoundImage(ImageView imageView, String url){
        if (url != null){
            // circleCropTransform crops the image to a circle, while the profile placeholder shows
            // during loading.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_profile_pic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }
}
