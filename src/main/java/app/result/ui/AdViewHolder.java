/*
 * Result-list holder that wraps whatever ad view it is given.
 */
package app.result.ui;

import android.view.View;

import androidx.annotation.NonNull;

public class AdViewHolder extends ResultViewHolder{
    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
