/*
 * Shows images full-screen in a pager, taking them either from the shared manager's flat image
 * list (FROM_IMAGE_LIST) or from the children of one group (FROM_GROUP), as chosen by the "from"
 * extra that start() puts in the intent. init() reads the extras, gets the PhotoPageMgr from the
 * app factory and registers the listener, and only then builds the adapter and fills the page
 * header, select icon and delete button. The listener rebuilds the pages on manager callbacks and
 * closes the screen when none remain; onDestroy() unregisters it. currentIndex, imageList,
 * currentImage and selectedSize are state shared by every update method.
 */
package com.quameza.app.main.evmelix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cm.lib.core.in.ICMObserver;
import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.dialog.DeleteDialog;

import app.cache.bean.FileItem;
import app.cache.bean.FileItemGroup;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoPageMgr;
import f.d.a.k.photo.PhotoPageListener;
import app.ui.base.BaseActivity;
import app.evmelix.ui.ImageDeleteListener;
import app.tools.SizeFormatter;
import app.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity {

    /**
     * Values for the "from" extra; it decides where images come from and which selection and
     * delete paths are used.
     */
    public static final int FROM_IMAGE_LIST = 100;
    public static final int FROM_GROUP = 101;
    public static final String KEY_POSITION = "position";
    public static final String KEY_GROUP_POSITION = "group_position";
    public static final String KEY_FROM = "from";

    public LinearLayout selectLayout;
    public TextView pageNumberView;
    public TextView deleteButton;
    public ImageView selectIcon;
    public ViewPager viewPager;

    public ImagePagerAdapter adapter;
    /**
     * Index of the page on screen; onPageSelected keeps it in step with the pager, and the select
     * toggle and icon update read it.
     */
    public int currentIndex;
    public PhotoPageMgr imageService;
    public List<FileItem> imageList = new ArrayList<>();

    public FileItemGroup currentImage;
    public int position;
    public int groupPosition;
    /**
     * Last value passed to updateDeleteButton; the delete click tests it for zero, and
     * onSizeReleased subtracts the released size from it.
     */
    public long selectedSize;

    public int from;

    /**
     * Callbacks from the shared manager; each refreshes the pager and header, then recomputes the
     * delete button and select icon.
     */
    public PhotoPageListener listener = new PhotoPageListener() {
        @Override
        public void onSelectedSizeChanged(long selectSize) {
            super.onSelectedSizeChanged(selectSize);
            updateDeleteButton(selectSize);
        }

        @Override
        public void onDeleted(List<FileItemGroup> items) {
            super.onDeleted(items);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    finish();
                    return;
                }
                setPageNumber(currentIndex >= adapter.getCount() ? adapter.getCount() - 1 : currentIndex);
            }
            // currentImage is replaced only when groupPosition is still in range of the new list;
            // otherwise the previous group is kept, and its total size feeds the button.
            if (items != null && !items.isEmpty()) {
                if (groupPosition >= 0 && groupPosition < items.size()) {
                    currentImage = items.get(groupPosition);
                }
            }
            long selectedSize = 0;
            if (currentImage == null) {
                selectedSize = 0;
            } else {
                selectedSize = currentImage.getTotalSize();
            }
            updateDeleteButton(selectedSize);
            updateSelectIcon();
        }

        @Override
        public void onRestored(List<FileItemGroup> items) {
            super.onRestored(items);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    finish();
                    return;
                }
                setPageNumber(currentIndex >= adapter.getCount() ? adapter.getCount() - 1 : currentIndex);
            }
            if (items != null && !items.isEmpty()) {
                if (groupPosition >= 0 && groupPosition < items.size()) {
                    currentImage = items.get(groupPosition);
                }
            }
            long selectedSize = 0;
            if (currentImage == null) {
                selectedSize = 0;
            } else {
                selectedSize = currentImage.getTotalSize();
            }
            updateDeleteButton(selectedSize);
            updateSelectIcon();
        }

        @Override
        public void onSizeReleased(long size) {
            super.onSizeReleased(size);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0) {
                    finish();
                    return;
                }
                setPageNumber(currentIndex >= adapter.getCount() ? adapter.getCount() - 1 : currentIndex);
            }
            updateDeleteButton(selectedSize - size);
            updateSelectIcon();
        }
    };

    /**
     * Packs the three ints that init() reads back; groupPosition is only used in group mode.
     */
    public static void start(Context context, int groupPosition, int position, int from) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_GROUP_POSITION, groupPosition);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void init() {
        selectLayout = findViewById(R.id.lin_select);
        pageNumberView = findViewById(R.id.tv_num);
        selectIcon = findViewById(R.id.iv_select);
        viewPager = findViewById(R.id.viewpager);
        deleteButton = findViewById(R.id.bt_delete);
        // Missing extras default to 0.
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        groupPosition = getIntent().getIntExtra(KEY_GROUP_POSITION, 0);
        from = getIntent().getIntExtra(KEY_FROM, 0);
        imageService = AppContext.getFactory().createInstance(PhotoPageMgr.class);
        // The listener is registered before the lists are read, so manager callbacks can reach
        // this screen from here on.
        imageService.addListener(listener);
        if (from == FROM_GROUP) {
            List<FileItemGroup> groupItems = imageService.getGroups();
            // A null or empty group list yields an empty FileItemGroup, so the getChildren() and
            // getTotalSize() calls below still have an object.
            if (groupItems != null && groupItems.size() > 0) {
                currentImage = groupItems.get(groupPosition);
            } else {
                currentImage = new FileItemGroup();
            }
        }

        adapter = new ImagePagerAdapter();
        List<FileItem> image;
        if (from == FROM_IMAGE_LIST) {
            image = imageService.getImageList();
        } else {
            image = currentImage.getChildren();
        }
        // imageList refers to the same list object given to the adapter, so selection reads see
        // exactly what the pager shows.
        imageList = image;
        adapter.setImages(image);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // Seeds currentIndex with the starting page, since otherwise only onPageSelected updates
        // it.
        setPageNumber(currentIndex = position);
        // List mode starts from the manager's total selected size; group mode starts from the
        // group's own total size.
        updateDeleteButton(from == FROM_IMAGE_LIST ? imageService.getTotalSelectedSize() : currentImage.getTotalSize());
        updateSelectIcon();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling back into this destroyed activity's views.
        ICMObserver observer = imageService;
        if (observer != null) {
            observer.removeListener(listener);
        }
    }

    /**
     * Stores the size and, when the view exists, shows it formatted in the label, using the
     * highlighted background for any size above zero.
     */
    private void updateDeleteButton(long selectedSize) {
        this.selectedSize = selectedSize;
        if (deleteButton != null) {
            deleteButton.setText("删除选中的图片 (" + SizeFormatter.format(selectedSize) + ")");
            deleteButton.setBackgroundResource(selectedSize > 0 ? R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_img_detail);
        }
    }

    private void setPageNumber(int number) {
        if (pageNumberView != null) {
            // The total is recomputed from the source list on each call rather than from the
            // adapter.
            int total = from == FROM_IMAGE_LIST ? imageService.getImageList().size() : currentImage.getChildren().size();
            pageNumberView.setText((number + 1) + "/" + total);
        }
    }

    private void updateSelectIcon() {
        if (selectIcon != null) {
            boolean isSelected = false;
            // A negative or out-of-range index, such as after the last page was deleted, shows the
            // unselected icon.
            if (currentIndex >= 0 && imageList != null && imageList.size() > currentIndex) {
                isSelected = imageList.get(currentIndex).isSelect();
            }
            selectIcon.setImageResource(isSelected ? R.drawable.icon_selected : R.drawable.icon_unselected);
        }
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                setPageNumber(position);
                updateSelectIcon();
            }
        });

        selectLayout.setOnClickListener(v -> {
            // List mode asks the manager to toggle item currentIndex of section 0 and leaves the
            // button alone; group mode flips the item locally, tells the group, and recomputes the
            // button from the group total.
            if (from == FROM_IMAGE_LIST) {
                imageService.toggleItem(0, currentIndex);
                updateSelectIcon();
            } else {
                FileItem fileItem = imageList.get(currentIndex);
                if (fileItem != null) {
                    fileItem.setSelect(!fileItem.isSelect());
                    if (currentImage != null) {
                        currentImage.onChildSelectChanged(fileItem);
                        updateDeleteButton(currentImage.getTotalSize());
                    }
                }
                updateSelectIcon();
            }
        });

        deleteButton.setOnClickListener(v -> {
            // With nothing selected a toast is shown and no dialog opens.
            if (selectedSize == 0) {
                ToastUtils.showShortToast(this, "请选择要删除图片");
                return;
            }

            DeleteDialog dialog;
            // List mode confirms with a typed dialog and then asks the manager to clean section 0;
            // group mode hands the result to ImageDeleteListener with this activity.
            if (from == FROM_IMAGE_LIST) {
                dialog = DeleteDialog.newInstanceWithType(this, 0);
                if (dialog == null) {
                    return;
                }

                // -1 is the dialog's confirm result
                dialog.setListener(value -> {
                    if (value == -1) {
                        imageService.cleanSelected(0);
                    }
                });
            } else {
                dialog = DeleteDialog.newInstance(this);
                if (dialog == null) {
                    return;
                }

                dialog.setListener(new ImageDeleteListener(this));
            }

            dialog.show();
        });
    }

    /**
     * Each page is a plain ImageView created for its position and removed on destroy; no views are
     * reused.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public List<FileItem> images = new ArrayList<>();

        public ImagePagerAdapter() {
        }

        public void setImages(List<FileItem> images) {
            this.images = images;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, which
            // the listener relies on after items are removed.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageDetailActivity.this);
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            imageView.setLayoutParams(lp);
            // List mode loads each item's path; group mode loads its delete path.
            ImageLoader.loadImage(ImageDetailActivity.this, imageView, from == FROM_IMAGE_LIST ? images.get(position).getPath() : images.get(position).getDeletePath());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }
    }
}
