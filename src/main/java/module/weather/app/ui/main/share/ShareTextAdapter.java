package module.weather.app.ui.main.share;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.R;

import java.util.List;

/**
 * The preset share texts; a tap selects one, a tap on the selected one clears the choice ("").
 */
public class ShareTextAdapter extends RecyclerView.Adapter<ShareTextAdapter.TextHolder> {

    public final List<String> texts;
    public String selected;
    public OnTextSelectListener listener;

    public interface OnTextSelectListener {
        void onTextSelect(String text);
    }

    public ShareTextAdapter(List<String> texts, String selected) {
        this.texts = texts;
        this.selected = selected;
    }

    public void setOnTextSelectListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        String text = texts.get(position);
        holder.tvText.setText(text);
        holder.tvText.setSelected(TextUtils.equals(text, selected));
        holder.itemView.setOnClickListener(v -> {
            selected = TextUtils.equals(text, selected) ? "" : text;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTextSelect(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        TextHolder(View view) {
            super(view);
            tvText = view.findViewById(R.id.tv_text);
        }
    }
}
