/*
 * Shows the images from the scan manager's "alike" groups as full-screen pages, with a horizontal
 * thumbnail strip that reads the same list. init flattens every non-empty group into one list and
 * turns the caller's group and child index into a position in that list. It then attaches a
 * PagerAdapter and GalleryAdapter to the list, so toggling selection on a page changes the very
 * FileItem its thumbnail reads. currentIndex is the shared cursor: swipes and thumbnail taps each
 * move it, refresh the toolbar title and size, and redraw the strip so the highlight follows.
 */
package com.quameza.app.main.alike;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

import com.bumptech.glide.Glide;

import app.cache.bean.FileItem;
import f.d.a.k.AppContext;
import app.torredor.ScanApi;
import app.ui.base.BaseActivity;
import app.tools.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ALikeImgActivity extends BaseActivity {


    /**
     * Intent extra keys read by init; both default to 0 when absent, which opens the first image
     * of the first group.
     */
    public static final String ITEM_INDEX = "ITEM_INDEX";
    public static final String ITEM_GROUP_INDEX = "ITEM_GROUP_INDEX";


    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;

    @BindView(R.id.view_viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.view_recycler)
    public RecyclerView mViewRecycler;
    private ScanApi alikeMgr;

    /**
     * Children of every non-empty group, in group order; pages and thumbnails are both indexed by
     * position in this list.
     */
    private List<FileItem> items;
    /**
     * Pages currently attached to the pager: a page is added when it is built and removed when it
     * is destroyed.
     */
    private List<View> pageViews;
    /**
     * Flat position of the shown image; it starts at 0 and is raised by the counting loop in init.
     */
    private int currentIndex;

    /**
     * Opens the viewer on the child at index within group groupIndex, using startActivityForResult
     * with the caller's request code.
     */
    public static void start(Activity context, int groupIndex, int index, int startForResultReqCode) {
        Intent intent = new Intent(context, ALikeImgActivity.class);
        intent.putExtra(ITEM_GROUP_INDEX, groupIndex);
        intent.putExtra(ITEM_INDEX, index);
        context.startActivityForResult(intent, startForResultReqCode);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_aliike_img;
    }

    @Override
    public void init() {
        int index = getIntent().getIntExtra(ITEM_INDEX, 0);
        int groupIndex = getIntent().getIntExtra(ITEM_GROUP_INDEX, 0);
        alikeMgr = AppContext.getInstance().createInstance(ScanApi.class);
        // Entries of the "alike" list are groups whose children are the images; with no groups,
        // init returns before any adapter is set.
        List<FileItem> alikeData = alikeMgr.getItems("alike");
        if (alikeData == null || alikeData.size() == 0) {
            return;
        }
        // 计算选中的位置
        for (int i = 0; i < groupIndex + 1; i++) {
            List<FileItem> groupList = alikeData.get(i).getChildren();
            for (int j = 0; j < groupList.size(); j++) {
                // Every child of the earlier groups counts, plus the first index children of the
                // target group. For groups of 3 and 4 with groupIndex 1 and index 2, this gives 3
                // + 2 = 5, the sixth image.
                if (i < groupIndex || j < index) {
                    currentIndex++;
                } else {
                    break;
                }
            }
        }
        // Flattening skips empty groups, which add nothing to the count above, so the flat
        // position still points at the chosen image.
        items = new ArrayList<>();
        for (FileItem itemGroupData : alikeData) {
            List<FileItem> itemDataList = itemGroupData.getChildren();
            // A group with no children is skipped.
            if (itemDataList == null || itemDataList.size() == 0) {
                continue;
            }
            items.addAll(itemDataList);
        }
        // When every group is empty, no adapters are attached and the screen stays blank.
        if (items.size() == 0) {
            return;
        }
        pageViews = new ArrayList<>();
        // The title is set directly because setCurrentItem reports onPageSelected only when the
        // target differs from the current page, as with position 0.
        updateTitle(currentIndex);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mViewRecycler.setLayoutManager(layoutManager);
        GalleryAdapter galleryAdapter = new GalleryAdapter();
        mViewRecycler.setAdapter(galleryAdapter);
        // Brings the starting thumbnail into view before any page change.
        mViewRecycler.scrollToPosition(currentIndex);
        // Copy of the starting position, passed to setCurrentItem only after both adapters and the
        // page listener are in place.
        int selectedIndex = currentIndex;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                // Keeps pageViews limited to pages that are still attached.
                pageViews.remove(object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without a parent; the page is attached to the container further down.
                View viewPagerItemView = LayoutInflater.from(ALikeImgActivity.this).inflate(R.layout.item_view_pager_alike_img, null);
                ImageView imgView = viewPagerItemView.findViewById(R.id.iv_item);
                FileItem item = items.get(position);
                Glide.with(ALikeImgActivity.this).load(Uri.fromFile(new File(item.getPath()))).into(imgView);
                ImageView selectView = viewPagerItemView.findViewById(R.id.iv_item_select);
                // The badge starts from the item's flag. A tap flips the view's badge and the
                // item's flag together, then redraws the strip so the thumbnail badge matches.
                selectView.setSelected(item.isSelect());
                viewPagerItemView.setOnClickListener(view -> {
                    ((ImageView) view.findViewById(R.id.iv_item_select)).setSelected(!item.isSelect());
                    item.setSelect(!item.isSelect());
                    galleryAdapter.notifyDataSetChanged();
                });
                container.addView(viewPagerItemView);
                pageViews.add(viewPagerItemView);
                return viewPagerItemView;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the shared cursor and keeps the strip scrolled to it; the redraw
                // moves the highlight.
                updateTitle(position);
                currentIndex = position;
                if (mViewRecycler != null) {
                    mViewRecycler.scrollToPosition(currentIndex);
                }
                galleryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // When the start position is not 0, this fires onPageSelected, which sets currentIndex and
        // the strip from that position.
        mViewPager.setCurrentItem(selectedIndex);
    }

    /**
     * Fills the title string with the 1-based position and the item count, so index 5 of 9 items
     * gives 6 and 9, and shows the item's formatted size on the right. An index past the end
     * leaves the toolbar unchanged.
     */
    private void updateTitle(int index) {
        if (items.size() <= index) {
            return;
        }
        String title = String.format(getString(R.string.alike_item_alike_title), (index + 1), items.size());
        mMyToolbar.setTitle(title);
        // 每一项数据
        FileItem item = items.get(index);
        String showMsg = SizeFormatter.formatSize(item.getSize());
        mMyToolbar.setRightText(showMsg);
    }

    /**
     * Thumbnail strip over the same items list; each bind compares its position with currentIndex
     * to decide which thumbnail gets the background highlight.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<ThumbHolder> {

        @NonNull
        @Override
        public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ALikeImgActivity.this).inflate(R.layout.item_alike_img, parent, false);
            return new ThumbHolder(view);
        }

        @Override
        public int getItemCount() {
            // items stays null when init returns early, so the strip then shows no thumbnails.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
            FileItem itemData = items.get(position);
            if (itemData == null) {
                return;
            }
            if (currentIndex == position) {
                holder.ivBg.setVisibility(View.VISIBLE);
            } else {
                holder.ivBg.setVisibility(View.GONE);
            }
            // The selection badge follows the FileItem flag that a page tap toggles.
            holder.ivSelect.setVisibility(itemData.isSelect() ? View.VISIBLE : View.GONE);
            Glide.with(ALikeImgActivity.this).load(Uri.fromFile(new File(itemData.getPath()))).into(holder.ivImg);
            // A thumbnail tap does the same work as a swipe: it moves the pager, title and cursor,
            // then redraws the strip.
            holder.itemView.setOnClickListener(view -> {
                if (mViewPager == null) {
                    return;
                }
                mViewPager.setCurrentItem(position);
                updateTitle(position);
                currentIndex = position;
                notifyDataSetChanged();
            });
        }

    }

    /**
     * Holds the thumbnail image, selection badge and highlight background looked up in
     * item_alike_img.
     */
    public class ThumbHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private ImageView ivSelect;
        private ImageView ivBg;
        private RelativeLayout rlItem;

        public ThumbHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_item_alike_img);
            ivSelect = itemView.findViewById(R.id.iv_item_select);
            ivBg = itemView.findViewById(R.id.iv_item_bg);
            rlItem = itemView.findViewById(R.id.rl_item_alike_img);
        }

    }

}
