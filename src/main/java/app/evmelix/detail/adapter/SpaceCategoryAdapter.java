/*
 * Lists storage categories as rows at fixed positions. Pictures and videos sit at 0 and 1 with a
 * strip of up to four thumbnails, and audio, documents and rarely used files sit at 2 to 4 as
 * plain text rows. Each position is its own view type, so onCreateViewHolder picks the layout from
 * the position and onBindViewHolder can cast the holder to match. Thumbnail lists come from a map
 * keyed by position, and each row's size comes from PhotoPageMgr by the same position. Until
 * setData is called, the adapter shows spinners and zero sizes and ignores taps.
 */
package app.evmelix.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.SpaceFileDetailActivity;

import app.core.AppConstants;
import app.cache.bean.FileItem;
import app.tools.ImageLoader;
import app.tools.ScreenUtils2;
import app.tools.SizeFormatter;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoPageMgr;

import java.util.List;
import java.util.WeakHashMap;

public class SpaceCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Keyed by row position; a missing key gives a null list, which the media rows treat as empty.
     */
    public WeakHashMap<Integer , List<FileItem>> groups;
    public PhotoPageMgr config;
    /**
     * True from construction until setData, the only place that clears it.
     */
    public boolean loading = true;
    /**
     * Thumbnail side is the screen width less the dp2px value of 68, divided by four; with 1080 px
     * and 68 converting to 204, this is (1080 - 204) / 4 = 219 px.
     */
    public int itemWidth;

    public SpaceCategoryAdapter(Context context, WeakHashMap<Integer , List<FileItem>> groups){
        this.context = context;
        this.groups = groups;
        // Source of each category's total size, queried with the row position.
        config = AppContext.getFactory().createInstance(PhotoPageMgr.class);
        itemWidth = (ScreenUtils2.getScreenWidth(AppContext.getApplication()) - ScreenUtils2.dp2px(AppContext.getApplication(),68.0F)) / 4;
    }

    @Override
    public int getItemCount() {
        // The row count is the map's size, but each row looks up its list by key, so the keys must
        // run from 0 for the right lists to appear; a map with keys 0 and 2 shows rows 0 and 1,
        // and row 1 gets a null list.
        return groups.size();
    }

    /**
     * Ends the loading state and rebinds every row, even when the same map is passed again.
     */
    public void setData(WeakHashMap<Integer , List<FileItem>> groups){
        this.loading = false;
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null when the map has no entry for this position.
        List<FileItem> fileItems = groups.get(position);
        switch (position){
            case 0 : {
                MediaViewHolder viewHolder = (MediaViewHolder) holder;
                // The picture row gets a top margin of 10 and shows the top view; the video row
                // sets a margin of 0 and shows the split view instead, so each row sets both
                // values explicitly.
                ViewGroup.MarginLayoutParams topLayoutParams = (ViewGroup.MarginLayoutParams)viewHolder.getContentLayout().getLayoutParams();
                topLayoutParams.topMargin = ScreenUtils2.dp2px(viewHolder.getContentLayout().getContext(),10.0F);
                viewHolder.getContentLayout().setLayoutParams(topLayoutParams);
                viewHolder.getViewTop().setVisibility(View.VISIBLE);
                viewHolder.getViewTopSplit().setVisibility(View.GONE);

                viewHolder.getIconView().setImageResource(R.drawable.icon_space_picture);
                viewHolder.getTitleView().setText("图片");
                // While loading, the thumbnail strip is INVISIBLE, so it keeps its space under the
                // spinner.
                if (loading){
                    viewHolder.getLinearContent().setVisibility(View.INVISIBLE);
                    viewHolder.getProgressBar().setVisibility(View.VISIBLE);
                } else {
                    // The category total is shown even when the list turns out to be empty.
                    viewHolder.getSizeView().setText(SizeFormatter.formatSize(config.getTypeSize(position)));
                    viewHolder.getProgressBar().setVisibility(View.INVISIBLE);
                    if (fileItems == null || fileItems.size() == 0){
                        viewHolder.getLinearContent().setVisibility(View.GONE);
                        viewHolder.getDescView().setVisibility(View.VISIBLE);
                        viewHolder.getDescView().setText("删除那些看过的图片来节省空间吧");
                        // Returning early also skips the click listener set after the switch, so
                        // an empty picture or video row gets no listener from this bind.
                        return;
                    } else {
                        viewHolder.getDescView().setVisibility(View.GONE);
                        viewHolder.getLinearContent().setVisibility(View.VISIBLE);
                        // Slots are found by resource name through getResId (iv_item_bg_1 to 4 and
                        // rel_item_1 to 4), and each slot is resized to an itemWidth square before
                        // its visibility is chosen.
                        for (int i = 0; i < 4; i ++){
                            ImageView imageView = viewHolder.itemView.findViewById(getResId("iv_item_bg_"+(i+1)));
                            RelativeLayout relativeLayout = viewHolder.itemView.findViewById(getResId("rel_item_"+(i+1)));
                            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
                            params.height = itemWidth;
                            params.width = itemWidth;
                            relativeLayout.setLayoutParams(params);
                            // Slots past the end of the list or holding null are GONE; with two
                            // items, slots 1 and 2 show images and slots 3 and 4 take no space.
                            if (i >= fileItems.size()){
                                relativeLayout.setVisibility(View.GONE);
                            } else if (fileItems.get(i) != null) {
                                relativeLayout.setVisibility(View.VISIBLE);
                                // Loads the item's path at an itemWidth square.
                                ImageLoader.loadImageSized(context,imageView, fileItems.get(i).getPath(), itemWidth, itemWidth);
                            } else {
                                relativeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            break;
            case 1 : {
                MediaViewHolder viewHolder = (MediaViewHolder) holder;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)viewHolder.getContentLayout().getLayoutParams();
                // Set to 0 explicitly, in contrast to the 10 used for the picture row.
                layoutParams.topMargin = ScreenUtils2.dp2px(viewHolder.getContentLayout().getContext(),0.0F);
                viewHolder.getContentLayout().setLayoutParams(layoutParams);
                viewHolder.getViewTop().setVisibility(View.GONE);
                viewHolder.getViewTopSplit().setVisibility(View.VISIBLE);
                viewHolder.getTitleView().setText("视频");
                viewHolder.getIconView().setImageResource(R.drawable.icon_space_video);
                if (loading){
                    viewHolder.getLinearContent().setVisibility(View.INVISIBLE);
                    viewHolder.getProgressBar().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getSizeView().setText(SizeFormatter.formatSize(config.getTypeSize(position)));
                    viewHolder.getProgressBar().setVisibility(View.INVISIBLE);
                    if (fileItems == null || fileItems.size() == 0){
                        viewHolder.getLinearContent().setVisibility(View.GONE);
                        viewHolder.getDescView().setVisibility(View.VISIBLE);
                        viewHolder.getDescView().setText("删除那些看过的视频来节省空间吧");
                        return;
                    } else {
                        viewHolder.getDescView().setVisibility(View.GONE);
                        viewHolder.getLinearContent().setVisibility(View.VISIBLE);
                        for (int i = 0; i < 4; i ++){
                            ImageView imageView = viewHolder.itemView.findViewById(getResId("iv_item_bg_"+(i+1)));
                            RelativeLayout relativeLayout = viewHolder.itemView.findViewById(getResId("rel_item_"+(i+1)));
                            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
                            params.height = itemWidth;
                            params.width = itemWidth;
                            relativeLayout.setLayoutParams(params);
                            if (i >= fileItems.size()){
                                // Unlike the picture row, spare slots here are INVISIBLE, so
                                // hidden slots keep their space while the picture row's GONE slots
                                // take none.
                                relativeLayout.setVisibility(View.INVISIBLE);
                            } else if (fileItems.get(i) != null) {
                                relativeLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadImageSized(context,imageView, fileItems.get(i).getPath(), itemWidth, itemWidth);
                            } else {
                                relativeLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
            break;
            case 2 :{
                OtherFileViewHolder viewHolder = (OtherFileViewHolder) holder;
                viewHolder.getIconView().setImageResource(R.drawable.icon_space_audio);
                viewHolder.getTitleView().setText("音频");
                viewHolder.getDescView().setText("删除不爱听的，留更多空间给爱听的歌");
                // Plain rows have no spinner: they show a size of 0 while loading and the category
                // total afterwards.
                viewHolder.getSizeView().setText(SizeFormatter.formatSize(loading ? 0L : config.getTypeSize(position)));
            }
            break;
            case 3 : {
                OtherFileViewHolder viewHolder = (OtherFileViewHolder) holder;
                viewHolder.getIconView().setImageResource(R.drawable.icon_space_word);
                viewHolder.getTitleView().setText("文档");
                viewHolder.getDescView().setText("可以清理过期/无用的文件哦");
                viewHolder.getSizeView().setText(SizeFormatter.formatSize(loading ? 0L : config.getTypeSize(position)));
            }
            break;
            case 4 : {
                OtherFileViewHolder viewHolder = (OtherFileViewHolder) holder;
                viewHolder.getIconView().setImageResource(R.drawable.icon_space_file);
                viewHolder.getTitleView().setText("不常用文件");
                viewHolder.getDescView().setText("基本不用的文件可以先删除哦");
                viewHolder.getSizeView().setText(SizeFormatter.formatSize(loading ? 0L : config.getTypeSize(position)));
            }
            break;
            default:
                break;
        }
        // Taps are ignored while loading; afterwards the row position is passed to
        // SpaceFileDetailActivity.
        holder.itemView.setOnClickListener(view -> {
            if (loading) return;
            SpaceFileDetailActivity.start(context,position);
        });
    }

    // Looks up a view id by its resource name
    private int getResId(String idStr){
        // Resolves the name within the app's package and returns 0 when no id has that name.
        return context.getResources().getIdentifier(idStr,"id", context.getPackageName());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View types 0 and 1 get the thumbnail layout and every other type gets the plain one;
        // since the type equals the position, this matches the casts in onBindViewHolder.
        if (viewType == 0 || viewType == 1){
            View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_image_video, parent, false);
            viewHolder = new MediaViewHolder(listView);
        } else {
            View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_other, parent, false);
            viewHolder = new OtherFileViewHolder(listView);
        }
        return viewHolder;
    }

    /**
     * One type per position keeps holders from being recycled between rows, so each holder always
     * meets the same case in the switch.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the views of the thumbnail row layout; the adapter reaches them through the getters
     * below and looks up the four thumbnail slots again by name.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title,size;
        public ImageView bg1,bg2,bg3,bg4,video1,video2,video3,video4;
        public TextView count99;
        public RelativeLayout layout1,layout2,layout3,layout4,contentLayout;
        public LinearLayout linearContent;
        public ProgressBar progressBar;
        public View viewTop,viewTopSplit;
        public ConstraintLayout rootLayout;
        public TextView descView;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_size);
            bg1 = itemView.findViewById(R.id.iv_item_bg_1);
            video1 = itemView.findViewById(R.id.iv_item_video_1);
            layout1 = itemView.findViewById(R.id.rel_item_1);
            bg2 = itemView.findViewById(R.id.iv_item_bg_2);
            video2 = itemView.findViewById(R.id.iv_item_video_2);
            layout2 = itemView.findViewById(R.id.rel_item_2);
            bg3 = itemView.findViewById(R.id.iv_item_bg_3);
            video3 = itemView.findViewById(R.id.iv_item_video_3);
            layout3 = itemView.findViewById(R.id.rel_item_3);
            bg4 = itemView.findViewById(R.id.iv_item_bg_4);
            video4 = itemView.findViewById(R.id.iv_item_video_4);
            count99 = itemView.findViewById(R.id.tv_99);
            layout4 = itemView.findViewById(R.id.rel_item_4);
            linearContent = itemView.findViewById(R.id.lin_content);
            progressBar = itemView.findViewById(R.id.progressBar);
            contentLayout = itemView.findViewById(R.id.rl_content);
            viewTop = itemView.findViewById(R.id.view_top);
            rootLayout = itemView.findViewById(R.id.rl_root);
            viewTopSplit = itemView.findViewById(R.id.view_top_split);
            descView = itemView.findViewById(R.id.tv_des);
        }

        public View getViewTop(){
            return viewTop;
        }

        public View getViewTopSplit(){
            return viewTopSplit;
        }

        public RelativeLayout getContentLayout(){ return contentLayout; }

        public ImageView getIconView(){
            return icon;
        }

        public TextView getTitleView(){
            return title;
        }

        public LinearLayout getLinearContent(){
            return linearContent;
        }

        public ProgressBar getProgressBar(){
            return progressBar;
        }

        public TextView getSizeView(){
            return size;
        }

        public TextView getDescView(){
            return descView;
        }
    }

    /**
     * Holds the icon, title, size and description views of the plain row layout.
     */
    public class OtherFileViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title,size,desc;
        public OtherFileViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_size);
            desc = itemView.findViewById(R.id.tv_des);
        }

        public ImageView getIconView(){
            return icon;
        }

        public TextView getTitleView(){
            return title;
        }

        public TextView getSizeView(){
            return size;
        }

        public TextView getDescView(){
            return desc;
        }
    }

    
}
