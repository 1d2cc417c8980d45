/*
 * A FrameLayout that shows an entry effect in one of two modes from a single inflated layout. The
 * static mode uses the head, background, icon, badge and text views. In that mode showEntry either
 * sets the background and badge drawable levels from an effect id or, when a head URL is given,
 * loads both images from URLs. playSvgaEffect hides the static views, shows the animation player
 * and its avatar, and decodes an animation from a URL, writing the given text into it once
 * decoding completes. showHeadAndBody and playSvgaEffect each set visibility for both sets of
 * views; setEntryEffects changes none.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.base.R;
import com.quararen.base.image.ImageLoader;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class EntryEffectsView extends FrameLayout {

    private Context context;
    private ImageView headBgView;
    private ImageView headView;
    private LevelView iconView;
    private TextView contentView;
    private SVGAImageView svgaPlayer;
    private ImageView badgeView;
    private ImageView svgaHeadView;
    LevelView svgaIconView;
    public EntryEffectsView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public EntryEffectsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public EntryEffectsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // With attachToRoot true the inflated children are added to this view, and the lookups
        // below find them through it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.base_view_entry_effects, this, true);
        headView = rootView.findViewById(R.id.iv_head);
        headBgView = rootView.findViewById(R.id.iv_head_bg);
        badgeView = rootView.findViewById(R.id.iv_jctx);
        iconView = rootView.findViewById(R.id.iv_icon);
        contentView = rootView.findViewById(R.id.tv_content);
        svgaPlayer = rootView.findViewById(R.id.svga_player);
        svgaHeadView = rootView.findViewById(R.id.iv_svga_head);
        svgaIconView = rootView.findViewById(R.id.lv_svga_icon);
        // Starts at level 0 until setImageLevel is called.
        iconView.setWealthLevel(0);
    }

    public void setImageLevel(int level){
         iconView.setWealthLevel(level);
    }

    /**
     * Changes only drawable levels and text colour, not visibility, so after playSvgaEffect the
     * static views stay hidden.
     */
    public void setEntryEffects(int effectsId){
        headBgView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.anim_loading));
        // The same id becomes the drawable level of both images, so which picture appears depends
        // on the level ranges of their drawables.
        headBgView.setImageLevel(effectsId);
        badgeView.setImageLevel(effectsId);
        // Effect 59 gets its own dark text colour; every other id gets white.
        if(effectsId == 59){
            contentView.setTextColor(Color.parseColor("#FF860000"));
        }else {
            contentView.setTextColor(Color.parseColor("#FFFFFF"));
        }



    }
    public void showEntry(int id, String headUrl, String bodyUrl){
        // A null or empty head URL takes the id path and ignores bodyUrl; otherwise the id is
        // ignored.
        if(TextUtils.isEmpty(headUrl)){
            setEntryEffects( id);
        }else {
            showHeadAndBody( headUrl, bodyUrl);
        }
    }

    public void showHeadAndBody(String headUrl, String bodyUrl ){

        // Reverses the visibility set by playSvgaEffect.
        svgaPlayer.setVisibility(View.GONE);
        svgaHeadView.setVisibility(View.GONE);
        svgaIconView.setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);
        headBgView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        badgeView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // The head URL goes into the background view, which also gets the looping animation. The
        // body URL goes into the badge view. An empty URL leaves that view's current image.
        if(!TextUtils.isEmpty(headUrl)) {
            ImageLoader.INSTANCE.loadNoCache(context, headUrl,headBgView);
            headBgView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.anim_loading));
        }
        if(!TextUtils.isEmpty(bodyUrl))
        ImageLoader.INSTANCE.loadNoCache(context, bodyUrl,badgeView);


    }

    public void playSvgaEffect(String svgaUrl, String avterUrl, String txt, int level){
        svgaPlayer.setVisibility(View.VISIBLE);
        svgaHeadView.setVisibility(View.VISIBLE);
        // The level is still set below even though this icon stays hidden.
        svgaIconView.setVisibility(View.GONE);
        headBgView.setVisibility(View.GONE);
        headView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        svgaIconView.setWealthLevel(level);
        ImageLoader.INSTANCE.loadNoCache(context, avterUrl,svgaHeadView);
        try {
            SVGAParser parser = new SVGAParser(context);
            // Decoding runs asynchronously. new URL throws for a malformed or null string, and
            // that exception is only printed, leaving the views as already switched; the error
            // callback changes nothing.
            parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    // The text is drawn white and bold at 28 px with no shadow into the image slot
                    // keyed "word" in the animation.
                    SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(28);
                    textPaint.setFakeBoldText(true);
                    textPaint.setARGB(255, 255, 255, 255);
                    textPaint.setShadowLayer(0F, 0.0F, 0.0F, -1);
                    dynamicItem.setDynamicText(txt, textPaint,"word");
                    svgaPlayer.setImageDrawable(drawable);
                    svgaPlayer.startAnimation();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }



    public void setContent(String s){
        contentView.setText(s);
    }

    public void setAvter(String url){
        ImageLoader.INSTANCE.loadCircle(context, url,headView, R.drawable.base_avter_placeholder);
    }
}
