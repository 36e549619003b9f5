/*
 * Loads images into ImageViews through Picasso in two steps. The first request is limited to
 * Picasso's caches by NetworkPolicy.OFFLINE. Only if it fails is a second request sent, without
 * that policy, at high priority and with the error drawable added. The overloads differ in source
 * (a stored path turned into a URL by AppGlobal.getPhotoUrl, or a local File), in the
 * transformations they take and in optional blur through BlurConfig. A separate preload path fills
 * Picasso's cache ahead of time using throwaway ImageViews that are tracked in sMapPreloadImage
 * and cancelled as a group by tag.
 */
package com.sellero.app.content.helper;

import android.content.Context;
import android.widget.ImageView;

import com.sellero.app.content.global.AppGlobal;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class PicassoHelper {

    /**
     * Maps each URL being preloaded to its throwaway target view. This keeps the view reachable
     * while the load runs and lets preloadImage skip URLs already tracked.
     */
    public static Map<String, ImageView> sMapPreloadImage;
    /**
     * Blur settings passed to BlurTransformation. A sampling of -1 means unset, and then only the
     * radius is passed.
     */
    public static class BlurConfig{
        public int radius;
        public int sampling = -1;
        public BlurConfig(int radius){
            this.radius = radius;
        }
        public BlurConfig(int radius, int sampling){
            this.radius = radius;
            this.sampling = sampling;
        }
    }
    /**
     * Delegates with an empty transformation list and no callback, so the list overload applies no
     * transformation on the first attempt.
     */
    public static void load(final Context context, final Object objTag, final String imageUrl, final ImageView intoImageView, final int placeHoler, final int errorPlaceHolder) {
        load(context, objTag, imageUrl, intoImageView, placeHoler, errorPlaceHolder, new ArrayList<Transformation>(), null);
    }

    /**
     * Same as the overload above but with a single transformation, which the chosen overload
     * applies only when non-null.
     */
    public static void load(final Context context, final Object objTag, String imageUrl, final ImageView intoImageView, final int placeHoler, final int errorPlaceHolder, Transformation transformation) {
        load(context, objTag, imageUrl, intoImageView, placeHoler, errorPlaceHolder, transformation, null);
    }

    /**
     * centerCrop and fit size the image to the view on the first attempt only; the fallback
     * request leaves them out, along with the offline policy.
     */
    public static void load(final Context context, final Object objTag, final File imageFile, final ImageView intoImageView, final int placeHoler, final int errorPlaceHolder, final Transformation transformation, final Callback callback) {
        final Picasso picasso = Picasso.get();
        final RequestCreator requester = picasso.load(imageFile).centerCrop().fit();
        // A cache-only first attempt: a cache miss fails quickly and triggers onError instead of
        // waiting on the network.
        requester.networkPolicy(NetworkPolicy.OFFLINE);
        requester.placeholder(placeHoler);
        requester.tag(objTag);
        if (transformation != null) {
            requester.transform(transformation);
        }
        requester.into(intoImageView, new Callback() {

            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                // The fallback request has no offline policy, so Picasso may fetch the image. It
                // reports straight to the caller's callback, which may be null.
                RequestCreator creator = picasso.load(imageFile);
                creator.placeholder(placeHoler);
                creator.error(errorPlaceHolder);
                creator.tag(objTag);
                creator.priority(Picasso.Priority.HIGH);
                if (transformation != null) {
                    creator.transform(transformation);
                }
                creator.into(intoImageView, callback);
            }
        });
    }

    public static void load(final Context context, final Object objTag, final String imageUrl, final ImageView intoImageView, final int placeHoler, final int errorPlaceHolder, final Transformation transformation, final Callback callback) {
        final Picasso picasso = Picasso.get();
        // The stored path is resolved by AppGlobal.getPhotoUrl here and again in the retry, so
        // both requests target the same address.
        RequestCreator requester = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
        requester.networkPolicy(NetworkPolicy.OFFLINE);
        // An id of 0 means no drawable, so placeholder and error are set only for non-zero ids.
        if (placeHoler != 0)
            requester.placeholder(placeHoler);
        // The tag lets callers pause or cancel every load that shares it through Picasso.
        requester.tag(objTag);
        if (transformation != null) {
            requester.transform(transformation);
        }
        requester.into(intoImageView, new Callback() {

            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                RequestCreator creator = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
                if (placeHoler != 0)
                    creator.placeholder(placeHoler);
                if (errorPlaceHolder != 0)
                    creator.error(errorPlaceHolder);
                creator.tag(objTag);
                creator.priority(Picasso.Priority.HIGH);
                if (transformation != null) {
                    creator.transform(transformation);
                }
                creator.into(intoImageView, callback);
            }
        });
    }

    public static void load(final Context context, final Object objTag, final String imageUrl, final ImageView intoImageView,
                            final int placeHoler, final int errorPlaceHolder, final List<Transformation> transformation, final Callback callback) {
        final Picasso picasso = Picasso.get();
        RequestCreator requester = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
        requester.networkPolicy(NetworkPolicy.OFFLINE);
        if (placeHoler != 0) {
            requester.placeholder(placeHoler);
        }
        requester.tag(objTag);
        // The first attempt applies the list only when it has items; the retry applies any
        // non-null list.
        if (transformation != null && transformation.size() > 0) {
            requester.transform(transformation);
        }
        requester.into(intoImageView, new Callback() {

            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                RequestCreator creator = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
                if (placeHoler != 0) {
                    creator.placeholder(placeHoler);
                }
                if (errorPlaceHolder != 0) {
                    creator.error(errorPlaceHolder);
                }
                creator.tag(objTag);
                creator.priority(Picasso.Priority.HIGH);
                if (transformation != null) {
                    creator.transform(transformation);
                }
                creator.into(intoImageView, callback);
            }
        });
    }

    public static void load(final Context context, final Object objTag, final File imageFile, final ImageView intoImageView,
                            final int placeHoler, final int errorPlaceHolder, final Transformation transformation, final Callback callback,BlurConfig blurConfig) {
        final Picasso picasso = Picasso.get();
        final RequestCreator requester = picasso.load(imageFile);
        requester.networkPolicy(NetworkPolicy.OFFLINE);
        requester.placeholder(placeHoler);
        requester.tag(objTag);
        // Blur applies when either value is non-negative. The three-argument form is used whenever
        // sampling is 0 or more; with only the radius set, e.g. radius 25 and sampling -1, the
        // radius-only form is used. Blur is added before the caller's transformation, so that one
        // receives the blurred bitmap.
        if(blurConfig != null && (blurConfig.radius >=0 || blurConfig.sampling >= 0)){
            if((blurConfig.radius >=0 && blurConfig.sampling >= 0) || (blurConfig.sampling >= 0)) {
                requester.transform(new BlurTransformation(context, blurConfig.radius, blurConfig.sampling));
            }else{
                requester.transform(new BlurTransformation(context, blurConfig.radius));
            }
        }
        if (transformation != null) {
            requester.transform(transformation);
        }
        requester.into(intoImageView, new Callback() {

            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                RequestCreator creator = picasso.load(imageFile);
                // Here placeholder and error are set only for positive ids, not just non-zero
                // ones.
                if (placeHoler > 0) {
                    creator.placeholder(placeHoler);
                }
                if (errorPlaceHolder > 0) {
                    creator.error(errorPlaceHolder);
                }
                creator.tag(objTag);
                creator.priority(Picasso.Priority.HIGH);

                // The retry rebuilds the same blur, so the fallback image looks like a cache hit
                // would.
                if(blurConfig != null && (blurConfig.radius >=0 || blurConfig.sampling >= 0)){
                    if((blurConfig.radius >=0 && blurConfig.sampling >= 0) || (blurConfig.sampling >= 0)) {
                        creator.transform(new BlurTransformation(context, blurConfig.radius, blurConfig.sampling));
                    }else{
                        creator.transform(new BlurTransformation(context, blurConfig.radius));
                    }
                }
                if (transformation != null) {
                    creator.transform(transformation);
                }
                creator.into(intoImageView, callback);
            }
        });
    }

    public static void load(final Context context, final Object objTag, final String imageUrl, final ImageView intoImageView,
                            final int placeHoler, final int errorPlaceHolder, final Transformation transformation, final Callback callback,BlurConfig blurConfig) {
        final Picasso picasso = Picasso.get();
        RequestCreator requester = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
        requester.networkPolicy(NetworkPolicy.OFFLINE);
        // Only a positive placeholder id is applied, as in the File overload with blur.
        if (placeHoler > 0) {
            requester.placeholder(placeHoler);
        }
        requester.tag(objTag);
        if(blurConfig != null && (blurConfig.radius >=0 || blurConfig.sampling >= 0)){
            if((blurConfig.radius >=0 && blurConfig.sampling >= 0) || (blurConfig.sampling >= 0)) {
                requester.transform(new BlurTransformation(context, blurConfig.radius, blurConfig.sampling));
            }else{
                requester.transform(new BlurTransformation(context, blurConfig.radius));
            }
        }
        if (transformation != null) {
            requester.transform(transformation);
        }
        requester.into(intoImageView, new Callback() {

            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                RequestCreator creator = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
                if (placeHoler > 0) {
                    creator.placeholder(placeHoler);
                }
                if (errorPlaceHolder > 0) {
                    creator.error(errorPlaceHolder);
                }
                creator.tag(objTag);
                creator.priority(Picasso.Priority.HIGH);
                // The blur is built again for the retry so the network result matches the cached
                // look.
                if(blurConfig != null && (blurConfig.radius >=0 || blurConfig.sampling >= 0)){
                    if((blurConfig.radius >=0 && blurConfig.sampling >= 0) || (blurConfig.sampling >= 0)) {
                        creator.transform(new BlurTransformation(context, blurConfig.radius, blurConfig.sampling));
                    }else{
                        creator.transform(new BlurTransformation(context, blurConfig.radius));
                    }
                }
                if (transformation != null) {
                    creator.transform(transformation);
                }
                creator.into(intoImageView, callback);
            }

        });
    }


    //preload
    public static String objTag = new String("PreloadData");

    /**
     * Cancels every pending request tagged with objTag and forgets all tracked preloads, so later
     * preloadImage calls for those URLs start over. The map is created first so clear always has
     * an object to act on.
     */
    public static void cancelPreloadImage(Context context) {
        if (sMapPreloadImage == null) {
            sMapPreloadImage = new HashMap<>();
        }
        Picasso.get().cancelTag(objTag);
        sMapPreloadImage.clear();
    }

    public static void preloadImage(Context context, final String imageUrl) {

        if (sMapPreloadImage == null) {
            sMapPreloadImage = new HashMap<>();
        }

        // A URL still in the map is either loading or has failed twice. Either way it is not
        // requested again until cancelPreloadImage clears the map.
        if(sMapPreloadImage.containsKey(imageUrl)){
            return;
        }

        ImageView tmpView =new ImageView(context);
        // The entry is stored before the request is made, so a second call for the same URL made
        // during the load returns early.
        sMapPreloadImage.put(imageUrl, tmpView);

        final Picasso picasso = Picasso.get();
        RequestCreator requester = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
        requester.networkPolicy(NetworkPolicy.OFFLINE);
        requester.tag(objTag);
        requester.into(tmpView, new Callback() {

            @Override
            public void onSuccess() {
                // A successful load removes its entry, which also drops the reference to the
                // throwaway view.
                if (sMapPreloadImage.containsKey(imageUrl)) {
                    sMapPreloadImage.remove(imageUrl);
                }
            }

            @Override
            public void onError(Exception e) {
                RequestCreator creator = picasso.load(AppGlobal.getPhotoUrl(imageUrl));
                creator.tag(objTag);
                // The retry runs at low priority, ranking it below the high-priority retries that
                // the load overloads make for visible images.
                creator.priority(Picasso.Priority.LOW);
                creator.into(tmpView, new Callback() {

                    @Override
                    public void onSuccess() {
                        if (sMapPreloadImage.containsKey(imageUrl)) {
                            sMapPreloadImage.remove(imageUrl);
                        }
                    }

                    // After a second failure the entry stays, blocking further preloads of this
                    // URL until cancelPreloadImage.
                    @Override
                    public void onError(Exception e) {

                    }

                });

            }
        });
    }

}
