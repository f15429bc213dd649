/*
 * Abstract base holder for the result list, so ResultAdapter can treat card and ad holders as one
 * type.
 */
package app.result.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResultViewHolder extends RecyclerView.ViewHolder {


    public ResultViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
