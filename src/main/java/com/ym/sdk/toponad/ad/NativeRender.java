/*
 * Renders a TopOn native ad into one reusable layout and collects the views that should respond to
 * clicks. The SDK calls createView for the layout, then renderAdView fills it in. Express ads show
 * only the network's media view. Self-rendered ads fill in the title, description, call-to-action,
 * source, icon and main image. The caller reads getClickView after renderAdView to register
 * clicks, and the list is rebuilt on every render.
 */
package com.ym.sdk.toponad.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.ym.sdk.toponad.R;

import java.util.ArrayList;
import java.util.List;

public class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    Context mContext;
    /**
     * Inflated once and handed back on every createView call, so each render reuses the same
     * views.
     */
    View mDevelopView;
    /**
     * Rebuilt by each renderAdView call. It is left empty for express ads, so none of their views
     * are registered for clicks.
     */
    List<View> mClickView = new ArrayList<>();

    int mNetworkType;

    public NativeRender(Context context){
        mContext = context;

    }

    @Override
    public View createView(Context context, int networkType) {
        // Inflated with no parent so the SDK can attach the view wherever it needs it.
        if(mDevelopView == null){
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        mNetworkType = networkType;
        // The reused view may still sit in the ad view from an earlier render, and adding a child
        // that already has a parent throws.
        if(mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        // Clearing first keeps views from a previous ad from being registered again.
        mClickView.clear();
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView install_btn = view.findViewById(R.id.native_ad_install_btn);
        TextView adfrom = view.findViewById(R.id.native_ad_from);
        FrameLayout content_image_area = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout image = view.findViewById(R.id.native_ad_image);
        ATNativeImageView adchoice_img = view.findViewById(R.id.native_ad_logo);
        // All fields are blanked and both image areas emptied up front, so nothing from an earlier
        // ad survives into either branch.
        titleView.setText("");
        descView.setText("");
        install_btn.setText("");
        adfrom.setText("");
        titleView.setText("");
        content_image_area.removeAllViews();
        image.removeAllViews();
        adchoice_img.setImageDrawable(null);

        // Before layout the area's width is still 0, so the network receives whatever width the
        // area has at this moment.
        View mediaView = customNativeAd.getAdMediaView(content_image_area,content_image_area.getWidth());
        if(customNativeAd.isNativeExpress()) {// express ad: only the media view is shown
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);

            install_btn.setVisibility(View.GONE);
            adchoice_img.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            // Detach from any earlier container first, otherwise addView throws for a child that
            // already has a parent. Without a media view the area stays empty.
            if(mediaView != null) {
                if(mediaView.getParent() != null) {
                    ((ViewGroup)mediaView.getParent()).removeView(mediaView);
                }
                content_image_area.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }

        } else {// self-rendered ad
            // The same views may have been hidden by an earlier express render, so they are made
            // visible again here.
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            install_btn.setVisibility(View.VISIBLE);
            adchoice_img.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);

            // use the network's icon view if it has one, otherwise load the icon URL
            View adIconView = customNativeAd.getAdIconView();
            ATNativeImageView iconImg = new ATNativeImageView(mContext);
            // Only the fallback icon that this code loads is added to the click list. A
            // network-supplied icon view is added without it.
            if(adIconView == null){
                image.addView(iconImg);
                iconImg.setImage(customNativeAd.getIconImageUrl());
                mClickView.add(iconImg);
            }else{
                image.addView(adIconView);
            }

            // With an empty ad-choice URL the logo keeps the null drawable set above.
            if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
                adchoice_img.setImage(customNativeAd.getAdChoiceIconUrl());
            }

            if(mediaView != null){
                if(mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                content_image_area.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            }else{
                // With no media view, a full-size image loaded from the main image URL fills the
                // area and is made clickable.
                ATNativeImageView mainImg = new ATNativeImageView(mContext);
                mainImg.setImage(customNativeAd.getMainImageUrl());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mainImg.setLayoutParams(params);
                content_image_area.addView(mainImg,params);
                mClickView.add(mainImg);
            }

            titleView.setText(customNativeAd.getTitle());
            descView.setText(customNativeAd.getDescriptionText());
            install_btn.setText(customNativeAd.getCallToActionText());//action button
            // A source label is shown only when the ad names one, otherwise the row is hidden.
            if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
                adfrom.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
                adfrom.setVisibility(View.VISIBLE);
            }else{
                adfrom.setVisibility(View.GONE);
            }

            //set clicked view
            mClickView.add(titleView);
            mClickView.add(descView);
            mClickView.add(install_btn);


        }

    }

    /**
     * Returns the live list, not a copy. It is only meaningful after renderAdView and is replaced
     * by the next render.
     */
    public List<View> getClickView() {
        return mClickView;
    }
}
