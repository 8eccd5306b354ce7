/*
 * Shows a swipeable pager of images whose local paths or http URLs come from the launching Intent,
 * with a row of indicator dots kept in step with the current page. The mode extra picks the
 * behaviour. Delete mode lets the user drop images and returns the removed paths as the result.
 * Save mode hides the header, and a long press opens a menu that can save a copy. Show mode
 * displays a title and an editable note whose new text is posted on the event bus. The static
 * mInstance lets the static pager adapter's click handlers reach the live activity's mode and
 * header, and onCreate reads the Intent before building views, then sets the title and the note.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.survey.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogCADEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览页面
 */
public class ImagePreviewActivity extends BaseActivity {
    private ViewPager mImagePager;
    private ImagePreviewPagerAdapter mImagePreviewAdapter;
    /**
     * Indicator dots: child 0 comes from the layout and serves as a template, and
     * addRadioGroupChild adds one more per extra image, so dot index equals page index.
     */
    private RadioGroup radioGroupBanner = null;
    private int radioGroupSelectID = R.id.radioButton0;
    private TextView textViewNoteImageContent;
    private ImageView imageViewNoteImageContent;
    private LinearLayout viewImageContent;
    /**
     * Note text from the Intent, shown only in show mode.
     */
    private String noteComment;
    /**
     * One of the TYPE_FROM_* values; defaults to save mode when the extra is absent.
     */
    protected int mFrom;
    /**
     * Page opened first; it is also the index sent with every note edit, because swiping never
     * changes it.
     */
    private int mInitialImagePosition;
    /**
     * Paths removed by deletePhoto in this launch, returned to the caller by back() in delete
     * mode.
     */
    private ArrayList<String> mImageFilePathDeleted;
    /**
     * Thumbnail paths kept index-aligned with mInitialImageFilePathList; deletePhoto removes the
     * same index from both.
     */
    private static ArrayList<String> mThumbImageFilePathList;
    /**
     * The same list instance is handed to the adapter, so removals made here are what the pager
     * shows after a refresh.
     */
    private ArrayList<String> mInitialImageFilePathList;
    private Context mContext;


    /**
     * Intent and result extra keys, followed by the three mode values passed under PHOTO_FROM.
     */
    public final static String PHOTO_LIST_ALL = "photo_list_all";
    public final static String PHOTO_LIST_THUMB_ALL = "photo_list_thumb_all";
    public final static String PHOTO_LIST_DELETE = "photo_list_delete";
    public final static String PHOTO_LIST_INDEX = "photo_list_index";
    public static final String PHOTO_FROM = "type_from";
    public final static String NOTE_COMMENT = "note_comment";
    public final static int TYPE_FROM_CHOOSE_IMAGE_DELETE = 101;
    public final static int TYPE_FROM_PREVIEW_IMAGE_SAVE = 102;
    public final static int TYPE_FROM_PREVIEW_IMAGE_SHOW = 103;
    /**
     * Computed once when the class loads; saved files are placed directly under this path.
     */
    private final static String SAVE_PATH = ApplicationStone.getInstance().getAppImagePath();

    /**
     * Set in onCreate and restored in onResume and onRestoreInstanceState, cleared in onDestroy;
     * the static adapter's page click handlers read mFrom and base_header through it.
     */
    private static ImagePreviewActivity mInstance;

    @Override
    protected String getTAG() {
        return "ImagePreviewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_image_previews);

        // Must be set before the pager creates pages, since their click handlers dereference it.
        mInstance = this;
        mContext = this;
        // Runs before initViews because the view setup branches on mFrom and sizes the dots and
        // pager from the path list.
        getIntentValues();
        initViews();
        updateTitleShow();
        updateComment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause under the same tag.
        MobclickAgent.onPageStart(getTAG());
        if (mInstance == null) {
            mInstance = this;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if (mInstance == null) {
            mInstance = this;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTAG());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() records the activity result before the default back-key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {
            mFrom = intent.getIntExtra(PHOTO_FROM, TYPE_FROM_PREVIEW_IMAGE_SAVE);
            mInitialImagePosition = intent.getIntExtra(PHOTO_LIST_INDEX, 0);
            mInitialImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_ALL);
            mThumbImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_THUMB_ALL);
            // Starts empty on each launch, so a result lists only this session's deletions.
            mImageFilePathDeleted = new ArrayList<>();
            noteComment = intent.getStringExtra(NOTE_COMMENT);
        }
    }


    private void initViews() {
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePhoto();
            }
        });

        // Delete mode turns the right header button into an icon-only delete button; save mode
        // hides the whole header; show mode hides only the right button.
        if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE) {
            getHeaderButtonRight().setText("");
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.selector_button_image_delete, 0);
            hideHeaderButtonRight(false);
        } else if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SAVE) {
            hideBaseHeader();
            getHeaderButtonRight().setText(getString(R.string.save));
        } else {
            hideHeaderButtonRight(true);
        }

        radioGroupBanner = findViewById(R.id.radioGroupBanner);
        // Dots are shown only in save mode.
        if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE || mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
            radioGroupBanner.setVisibility(View.GONE);
        } else {
            radioGroupBanner.setVisibility(View.VISIBLE);
        }
        radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
        // Rebuilds the dots for the current list, then checks the first one.
        addRadioGroupChild();
        radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
        radioGroupBanner.check(radioGroupSelectID);

        mImagePager = findViewById(R.id.viewpager_multi_image_preview);
        mImagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Keeps the title and the checked dot on the selected page; the lookup by position relies
        // on one dot per image.
        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTitleShow();
                radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
                radioGroupBanner.check(radioGroupSelectID);
                String curItem = mImagePreviewAdapter.getItemAtPosition(position);
                boolean curItemIsNet = curItem.toLowerCase().startsWith("http");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Adapter must exist before setCurrentItem, otherwise the initial position has no page to
        // jump to.
        mImagePreviewAdapter = new ImagePreviewPagerAdapter(this, mInitialImageFilePathList);
        mImagePager.setAdapter(mImagePreviewAdapter);
        mImagePager.setCurrentItem(mInitialImagePosition);
        // Only save mode gets the long-press menu; other modes leave the listener null, so long
        // presses do nothing.
        if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SAVE) {
            mImagePreviewAdapter.setOnLongClickPhotoPreview(new ImagePreviewPagerAdapter.OnLongClickPhotoPreview() {
                @Override
                public void onLongClickPhoto(View v, int position) {
                    showOperationMenus();
                }
            });
        }

        viewImageContent = findViewById(R.id.viewImageContent);
        textViewNoteImageContent = findViewById(R.id.textViewNoteImageContent);
        imageViewNoteImageContent = findViewById(R.id.imageViewNoteImageContent);
        // Both the note text and its icon open the editor prefilled with the visible text, which
        // is the placeholder when no note exists.
        textViewNoteImageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteImageContent(mInitialImagePosition, String.valueOf(textViewNoteImageContent.getText().toString()));
            }
        });
        imageViewNoteImageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteImageContent(mInitialImagePosition, String.valueOf(textViewNoteImageContent.getText().toString()));
            }
        });

    }

    /**
     * 返回选择结果
     */
    private void back() {
        // Delete mode returns RESULT_OK with the deleted paths (possibly empty); show mode returns
        // 0, which equals RESULT_CANCELED; save mode sets no result.
        if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE) {
            Intent data = new Intent();
            data.putStringArrayListExtra(PHOTO_LIST_DELETE, mImageFilePathDeleted);
            setResult(RESULT_OK, data);
        } else if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
            setResult(0);
        }
        finish();
    }

    /**
     * Saves the current page's image under SAVE_PATH, named by the current time in milliseconds so
     * each save gets a new file.
     */
    private void savePhoto() {
        if (GCFileUtils.isSDExist()) {
            String strFilePathDst = SAVE_PATH + System.currentTimeMillis() + ".jpg";
            GCFileUtils.checkAndMakeDir(SAVE_PATH);
            int currentItem = mImagePager.getCurrentItem();
            String curItem = mImagePreviewAdapter.getItemAtPosition(currentItem);
            boolean curItemIsNet = curItem.toLowerCase().startsWith("http");
            if (!curItemIsNet) {
                GCFileUtils.copyFileTo(curItem, strFilePathDst);
                GCToastUtils.showToastPublic(getString(R.string.toast_picture_save_pre)
                        + new File(strFilePathDst).getPath());
                //扫描SD卡
                GCFileUtils.scanMediaFileDataBase(this, strFilePathDst);
            } else {
                GlideUtils.downloadImageSave(mContext, curItem, strFilePathDst);
            }
        } else {
            GCToastUtils.showToastPublic(getString(R.string.app_sdcard_none));
        }

    }

    /**
     * Records the current path, removes that index from the main and thumbnail lists, refreshes
     * the pager, rebuilds the dots and rechecks the dot at the pager's new current item. With 3
     * images on index 2, the list shrinks to 2, ViewPager clamps its current item to 1, and the
     * title becomes "2/2".
     */
    private void deletePhoto() {
        try {
            int currentItem = mImagePager.getCurrentItem();
            String s = mInitialImageFilePathList.get(currentItem);
            mImageFilePathDeleted.add(s);
            mInitialImageFilePathList.remove(currentItem);
            mThumbImageFilePathList.remove(currentItem);
            mImagePreviewAdapter.refreshData(mInitialImageFilePathList);
            addRadioGroupChild();
            radioGroupSelectID = radioGroupBanner.getChildAt(mImagePager.getCurrentItem()).getId();
            radioGroupBanner.check(radioGroupSelectID);
            updateTitleShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the last image is removed, the count is 0 and the page closes at once with the
        // deletion result.
        if (mImagePreviewAdapter.getCount() == 0) {
            //直接返回
            back();
        }
    }

    /**
     * 更新标题
     */
    private void updateTitleShow() {
        // Show mode uses a fixed title; the other modes show a 1-based "current/total", e.g. index
        // 0 of 4 images gives "1/4".
        if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
            getHeaderTextViewTitle().setText(getResources().getString(R.string.cad_cmd_note_image_show));
        } else {
            int currentPosition = 1 + mImagePager.getCurrentItem();
            getHeaderTextViewTitle().setText(String.format("%d/%d", currentPosition, mInitialImageFilePathList.size()));
        }

    }

    /**
     * 更新图片内容
     */
    private void updateComment() {
        // The note panel exists only in show mode; a null or empty note shows the placeholder
        // string instead.
        if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
            viewImageContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(noteComment)) {
                textViewNoteImageContent.setText(getResources().getString(R.string.cad_cmd_note_image_content));
            } else {
                textViewNoteImageContent.setText(noteComment);
            }
        } else {
            viewImageContent.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出操作菜单
     */
    private void showOperationMenus() {
        final int currentItem = mImagePager.getCurrentItem();
        // Menu positions follow this array's order: 0 saves, 1 only shows a toast with the copy
        // label, 2 deletes.
        int[] items = {R.string.save_to_local, R.string.copy, R.string.delete,
                R.string.edit, R.string.transmit};
        CustomDialogOperationMenus customDialogWarn =
                new CustomDialogOperationMenus(mContext, items);
        customDialogWarn.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0://保存至本地
                        savePhoto();
                        break;
                    case 1://拷贝
                        GCToastUtils.showToastPublic(getString(R.string.copy));
                        break;
                    case 2://删除
                        deletePhoto();
                        break;
                    case 3://编辑
                        break;
                    case 4://传输
                        break;
                }
            }
        });
        customDialogWarn.show();
    }

    /**
     * 动态添加Radio
     */
    private void addRadioGroupChild() {
        // Clearing the check first keeps no removed button as the checked id.
        radioGroupBanner.clearCheck();
        int childCount = radioGroupBanner.getChildCount();
        // Removes every child except index 0, which stays as the template whose LayoutParams the
        // new dots copy.
        for (int i = childCount - 1; i > 0; i--) {
            radioGroupBanner.removeViewAt(i);
        }
        // Adds size - 1 dots, so the total equals the image count; 4 images keep 1 and add 3,
        // while 0 or 1 image leaves only the template.
        for (int i = 1; i < mInitialImageFilePathList.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // Transparent button drawable, so only the selector background is drawn as the dot.
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setBackgroundResource(R.drawable.selector_banner_point);
            radioButton.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
            radioButton.setPadding(10, 10, 10, 10);
            radioButton.setTag(i);
            radioButton.setGravity(Gravity.CENTER);
            radioGroupBanner.addView(radioButton);
        }
    }

    /**
     * 显示图片说明内容
     *
     * @param index   坐标
     * @param context 内容
     */
    public void showNoteImageContent(final int index, final String context) {
        try {
            final String titleStr = mContext.getResources().getString(R.string.cad_edit_textedit);
            final CustomDialogCADEdit.Builder builder = new CustomDialogCADEdit.Builder(mContext);
            CustomDialogCADEdit customDialogCADState = builder.setTitle(titleStr)
                    .setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String getContent = builder.getEditText().getText().toString().trim();
                            if (textViewNoteImageContent != null) {
                                if (TextUtils.isEmpty(getContent)) {
                                    textViewNoteImageContent.setText(mContext.getResources().getString(R.string.cad_cmd_note_image_content));
                                } else {
                                    textViewNoteImageContent.setText(getContent);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("comment", getContent);
                            bundle.putInt("index", index);
                            GCEventBusUtils.sendEvent(new EventBusData<Bundle>(7829503, bundle));
                            GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                            dialog.dismiss();
                        }
                    }).setNegativeButton(mContext.getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                                    dialog.dismiss();
                                }
                            }).create();


            // Text is set after create() so the builder's edit field already exists.
            builder.getEditText().setText(context);
            GCViewUtils.setEditTextCursorToLastAll(builder.getEditText());

            customDialogCADState.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                }
            });
            customDialogCADState.setCancelable(true);
            customDialogCADState.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            customDialogCADState.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 自定义 Adapter
     */
    private static class ImagePreviewPagerAdapter extends PagerAdapter {

        public Context context;
        private LayoutInflater inflater;
        private ArrayList<String> imageFilePathList;
        private OnLongClickPhotoPreview OnLongClickPhotoPreviewListener;

        public static interface OnLongClickPhotoPreview {
            void onLongClickPhoto(View view, int position);
        }

        public void setOnLongClickPhotoPreview(OnLongClickPhotoPreview longClickPhotoPreview) {
            OnLongClickPhotoPreviewListener = longClickPhotoPreview;
        }

        public ImagePreviewPagerAdapter(Context context, ArrayList<String> images) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageFilePathList = images;
        }

        /**
         * Swaps the list and notifies; ViewPager then asks getItemPosition about each live page.
         */
        public void refreshData(ArrayList<String> images) {
            imageFilePathList = images;
            this.notifyDataSetChanged();
        }

        public String getItemAtPosition(int position) {
            return imageFilePathList.get(position);
        }

        /**
         * Keeps a page only if its tagged position is still in range and the path there matches
         * its tagged path; otherwise POSITION_NONE makes the pager destroy and re-create it.
         * Deleting index 1 from [a,b,c] keeps a's page (position 0 still a) and drops c's page
         * (tag 2 is not below size 2).
         */
        @Override
        public int getItemPosition(Object object) {
            if (object == null) {
                return POSITION_NONE;
            }
            View view = (View) object;
            if (view.getTag() != null) {
                TagObject tag = (TagObject) view.getTag();
                if (tag.position < imageFilePathList.size()
                        && GCFileUtils.isCompareFiles(tag.filePath, imageFilePathList.get(tag.position))) {
                    return POSITION_UNCHANGED;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            if (imageFilePathList != null) {
                return imageFilePathList.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated layout itself, as returned by instantiateItem.
            return view == object;
        }

        /**
         * Inflates one page, wires its taps, starts the Glide load and tags the layout with its
         * path and position for later getItemPosition checks.
         */
        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // Inflated without a parent; it is attached to the container manually before being
            // returned.
            View imageLayout = inflater.inflate(R.layout.activity_image_preview_item, null);
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //If it is not the viewing page, click to release
                    if (mInstance.mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
                        // In show mode a tap toggles the header; in other modes a tap leaves
                        // through back() so a delete result is still set, or plainly finishes
                        // another Activity.
                        if (mInstance.base_header.getVisibility() == View.VISIBLE) {
                            mInstance.base_header.setVisibility(View.GONE);
                        } else {
                            mInstance.base_header.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Context otherContext = v.getContext();
                        if (otherContext instanceof ImagePreviewActivity) {
                            ((ImagePreviewActivity) otherContext).back();
                        } else if (otherContext instanceof Activity) {
                            ((Activity) otherContext).finish();
                        }
                    }
                }
            });

            ImageView imageViewThumb = imageLayout.findViewById(R.id.imageViewThumb);
            PhotoView photoViewShow = imageLayout.findViewById(R.id.photoViewShow);
            photoViewShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //非查阅页面，点击就释放掉。
                    if (mInstance.mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
                        if (mInstance.base_header.getVisibility() == View.VISIBLE) {
                            mInstance.base_header.setVisibility(View.GONE);
                        } else {
                            mInstance.base_header.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Context otherContext = v.getContext();
                        if (otherContext instanceof ImagePreviewActivity) {
                            ((ImagePreviewActivity) otherContext).back();
                        } else if (otherContext instanceof Activity) {
                            ((Activity) otherContext).finish();
                        }
                    }
                }
            });
            // Returns true to consume the long press so no click follows; the position is the one
            // captured when this page was created.
            photoViewShow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (OnLongClickPhotoPreviewListener != null) {
                        OnLongClickPhotoPreviewListener.onLongClickPhoto(v, position);
                    }
                    return true;
                }
            });

            final View viewProgress = imageLayout.findViewById(R.id.viewProgress);
            viewProgress.setVisibility(View.GONE);

            String imgUrl = imageFilePathList.get(position);

            // The spinner stays visible until Glide reports success or failure; returning false
            // lets Glide go on to set the image or handle the failure itself.
            viewProgress.setVisibility(View.VISIBLE);
            GlideUtils.display(context, photoViewShow, imgUrl, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewProgress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewProgress.setVisibility(View.GONE);
                    return false;
                }
            });
            // The tag is what getItemPosition reads after a refresh to decide whether this page is
            // still valid.
            TagObject tO = new TagObject();
            tO.filePath = imgUrl;
            tO.position = position;
            imageLayout.setTag(tO);
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Page tag holding the path and index a page was built for; equals and hashCode use only the
     * position.
     */
    private static class TagObject {
        String filePath;
        int position;

        @Override
        public int hashCode() {
            // Standard 31-based hash over the position alone, e.g. position 2 gives 31 * 1 + 2 =
            // 33.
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

    /**
     * Callback signature taking a status code and a file path.
     */
    private interface OnDownloadStatusChangeListener {
        public void onDownloadStatusChange(final int status, final String filePath);
    }

}
