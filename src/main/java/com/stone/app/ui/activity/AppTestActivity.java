/*
 * Loads fixed remote images into six image views to try out the GlideUtils helpers: five get
 * rounded corners of radius 50, each on a different set of corners, and one is drawn as a circle.
 * It also asks GlideUtils to cache one more image and shows a toast for success or failure. Each
 * tap on the circular view checks that cache: if the file is there it is shown blurred with radius
 * 25, otherwise it is loaded plainly.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.survey.R;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCToastUtils;

public class AppTestActivity extends BaseActivity {

    private Context mContext;
    /**
     * Kept as a field, unlike the other five views, because the click listener set up in testCode
     * reads it again later.
     */
    private ImageView imageView6;

    /**
     * The same string is passed to setCacheImageFile, hasCacheImageFile and the display calls, so
     * the cache check looks for the file cached here.
     */
    String imageCache = "http://bbs.vivo.com.cn/forum.php?mod=attachment&aid=NTgyODA0NXw5NDBmYWQ0NnwxNTM0NDEzOTI0fDB8MzMyMTU4OQ%3D%3D&nothumb=yes";

    private String url = "http://iflyad.bj.openstorage.cn/gnometest/beer/cfee99812671db21cd66368997f0d9cd.jpg";
    /**
     * Only the first five entries are used, and imgs[0] to imgs[4] go to imageView1 to imageView5
     * in order.
     */
    private String[] imgs = {"http://www.ptocool.com/Uploads/rbpic/rb1.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb2.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb3.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb4.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb5.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb6.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb7.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb8.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb9.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb10.jpg",
            "http://www.ptocool.com/Uploads/rbpic/rb11.jpg",};

    String urlTest = "http://note-storage.example/2019/03/14/993_1552468165000_56.jpg?Expires=1552532595&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE&security-token=YOUR_SECURITY_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system picks the orientation, so a rotation can recreate the activity and run
        // testCode again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must come before testCode, because every findViewById there looks up ids in this layout.
        setContentLayout(R.layout.activity_app_test);

        mContext = this;

        testCode();
    }

    private void testCode() {
        ImageView img1 = (ImageView) findViewById(R.id.imageView1);
        ImageView img2 = (ImageView) findViewById(R.id.imageView2);
        ImageView img3 = (ImageView) findViewById(R.id.imageView3);
        ImageView img4 = (ImageView) findViewById(R.id.imageView4);
        ImageView img5 = (ImageView) findViewById(R.id.imageView5);
        imageView6 = (ImageView) findViewById(R.id.imageView6);

        // All five calls use the same radius of 50 and change only the CornerType, so the views
        // differ only in which corners are rounded.
        GlideUtils.displayWithRound(mContext, img1, imgs[0], 50, GlideRoundTransformation.CornerType.ALL);
        GlideUtils.displayWithRound(mContext, img2, imgs[1], 50, GlideRoundTransformation.CornerType.TOP);
        GlideUtils.displayWithRound(mContext, img3, imgs[2], 50, GlideRoundTransformation.CornerType.BOTTOM);
        GlideUtils.displayWithRound(mContext, img4, imgs[3], 50, GlideRoundTransformation.CornerType.LEFT);
        GlideUtils.displayWithRound(mContext, img5, imgs[4], 50, GlideRoundTransformation.CornerType.RIGHT);

        GlideUtils.displayWithCircle(mContext, imageView6, urlTest);

        // Both callbacks return false, which under Glide's RequestListener contract lets Glide go
        // on with its normal handling after the toast.
        GlideUtils.setCacheImageFile(mContext, imageCache, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                GCToastUtils.showToastPublic("Glide缓存文件失败");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                GCToastUtils.showToastPublic("Glide缓存文件成功");
                return false;
            }
        });

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs on every tap, so a tap before the caching request above has
                // finished takes the else branch and loads the image without blur.
                if (GlideUtils.hasCacheImageFile(mContext, imageCache)) {
                    GCToastUtils.showToastPublic("Glide缓存文件存在");
                    GlideUtils.displayWithBlur(mContext, imageView6, imageCache, 25);
                } else {
                    GlideUtils.display(mContext, imageView6, imageCache);
                    GCToastUtils.showToastPublic("Glide缓存文件不存在");
                }

            }
        });

    }

}
