/*
 * Full-screen viewer that pages through image paths or URLs passed in the PHOTO_LIST_ALL extra.
 * onCreate reads the list, then initControl hides the base header, shows the first entry's file
 * name, wires the back button and attaches a pager adapter. The adapter inflates one page per
 * position and loads the image into a PhotoView through GlideUtils, with a progress view that is
 * hidden once loading succeeds or fails. Each page is tagged with its position and path, so
 * getItemPosition can tell whether a page still matches the list after refreshData. Tapping a
 * page's root view finishes the hosting activity.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.survey.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Proposes: 查看大图页面
 */

public class ImageShowActivity extends BaseActivity {

    private static final String TAG = "ImageShowActivity";
    /**
     * 图片信息
     */
    public static final String PHOTO_LIST_ALL = "photo_list_all";

    // -- UI
    private TextView textViewFileName;
    private ViewPager mImagePager;
    private Context mContext;
    /**
     * Stays null when the intent lacks the extra; the adapter then reports zero pages.
     */
    private ArrayList<String> mInitialImageFilePathList;
    private int mInitialImagePosition;
    private ImagePreviewPagerAdapter mImagePreviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.image_show_activity);
        mContext = this;
        Intent intent = getIntent();
        if (null != intent) {
            mInitialImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_ALL);
        }
        initControl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    private void initControl() {
        hideBaseHeader();
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        // The label is set once from the first entry only and is not changed when the user pages.
        if (mInitialImageFilePathList != null && mInitialImageFilePathList.size() > 0) {
            textViewFileName.setText(GCFileUtils.getFileName(mInitialImageFilePathList.get(0)));
        }
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        // 图片预览
        mImagePager = (ViewPager) findViewById(R.id.viewpager_multi_image_preview);
        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                String path = mImagePreviewAdapter.getItemAtPosition(position);
                path.toLowerCase(Locale.getDefault()).startsWith("http");
            }
        });
        // The field is assigned before setAdapter so the page listener, which reads it, never sees
        // null.
        mImagePreviewAdapter = new ImagePreviewPagerAdapter(this, mInitialImageFilePathList);
        mImagePager.setAdapter(mImagePreviewAdapter);
        // mInitialImagePosition keeps the int default of 0 here, so the pager opens on the first
        // image.
        mImagePager.setCurrentItem(mInitialImagePosition);

    }

    /**
     * Static, so it keeps no implicit reference to the activity; the context is passed in
     * explicitly.
     */
    private static class ImagePreviewPagerAdapter extends PagerAdapter {
        public Context context;
        private LayoutInflater inflater;
        private ArrayList<String> imageFilePathList;

        /**
         * Receives the long-pressed photo view and the position of its page.
         */
        public interface OnLongClickPhoto {
            public void onLongClickPhoto(View view, int position);
        }

        private OnLongClickPhoto OnLongClickPhotoListener;

        public void setOnLongClickPhoto(OnLongClickPhoto listener) {
            this.OnLongClickPhotoListener = listener;
        }

        /**
         * Attached as each page's tag; equals and hashCode look only at position, so tags for page
         * 2 holding a.jpg and b.jpg compare equal.
         */
        private static class TagObject {
            int position;
            String filePath;

            @Override
            public int hashCode() {
                final int prime = 31;
                int result = 1;
                result = prime * result + position;
                return result;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj)
                    return true;
                if (obj == null)
                    return false;
                if (getClass() != obj.getClass())
                    return false;
                TagObject other = (TagObject) obj;
                if (position != other.position)
                    return false;
                return true;
            }
        }

        public ImagePreviewPagerAdapter(Context context, ArrayList<String> imageFilePathList) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageFilePathList = imageFilePathList;
        }

        public void refreshData(ArrayList<String> imageFilePathList) {
            this.imageFilePathList = imageFilePathList;
            notifyDataSetChanged();
        }

        public String getItemAtPosition(int position) {
            return imageFilePathList.get(position);
        }

        /**
         * Returns POSITION_UNCHANGED only when the tagged position is still inside the list and
         * its path matches the current entry, ignoring case. Otherwise it returns POSITION_NONE
         * and the pager rebuilds the page. For example, after refreshData changes entry 2 from
         * a.jpg to b.jpg, the tag on page 2 no longer matches. A tag position of 5 in a three-item
         * list falls out of range and is rebuilt too.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object != null) {
                View pv = (View) object;
                if (pv.getTag() != null) {
                    TagObject tagObject = (TagObject) pv.getTag();
                    if (tagObject.position < imageFilePathList.size()) {
                        if (tagObject.filePath.equalsIgnoreCase(imageFilePathList.get(tagObject.position))) {
                            return PagerAdapter.POSITION_UNCHANGED;
                        }
                    }
                }
            }
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            if (imageFilePathList != null) {
                return imageFilePathList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated without a parent and added to the container below, since instantiateItem
            // must add the page itself.
            View fullImgPreViewVg = inflater.inflate(R.layout.image_show_item, null);
            fullImgPreViewVg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                }
            });
            final ImageView imageViewThumb = (ImageView) fullImgPreViewVg.findViewById(R.id.imageViewThumb);

            PhotoView imageViewFull = (PhotoView) fullImgPreViewVg.findViewById(R.id.photoViewShow);
            imageViewFull.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isActivity = v.getContext() instanceof Activity;
                }
            });
            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            imageViewFull.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (OnLongClickPhotoListener != null) {
                        OnLongClickPhotoListener.onLongClickPhoto(v, position);
                    }
                    return true;
                }
            });
            final View viewProgress = fullImgPreViewVg.findViewById(R.id.viewProgress);
            viewProgress.setVisibility(View.GONE);

            String filePath = imageFilePathList.get(position);

            // The progress view stays visible until Glide reports either result; both callbacks
            // return false, so Glide still applies the image or error to the view itself.
            viewProgress.setVisibility(View.VISIBLE);
            GlideUtils.display(
                    context,
                    imageViewFull,
                    filePath, new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                Target<Drawable> target, DataSource dataSource,
                                boolean isFirstResource) {
                            viewProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
                            viewProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }
                    );

            // The tag records what this page shows, for getItemPosition to compare after a data
            // refresh.
            TagObject tagObject = new TagObject();
            tagObject.filePath = filePath;
            tagObject.position = position;

            fullImgPreViewVg.setTag(tagObject);
            container.addView(fullImgPreViewVg);
            return fullImgPreViewVg;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view object that instantiateItem returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the view itself, so the match is by identity.
            return arg0 == arg1;
        }
    }

    @SuppressWarnings("unused")
    private interface OnDownloadStatusChangeListener {
        public void onDownloadStatusChange(int percent, String url);
    }

}
