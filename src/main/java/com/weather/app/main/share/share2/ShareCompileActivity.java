package com.weather.app.main.share.share2;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.main.share.ShareActivity;
import com.weather.app.main.share.ShareFragment;

import f.t.a.n.AppServiceLocator;
import f.t.a.p.d.BaseActivity;
import module.weather.app.core.share.CityDeleter;

/**
 * A share card of the editor pages (ShareFragment with isFromShare2) with its text editor.
 */
public class ShareCompileActivity extends BaseActivity {

    public ShareFragment fragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_compile;
    }

    @Override
    public void init() {
        AppServiceLocator.getInstance().createInstance(CityDeleter.class).init();
        Area area = (Area) getIntent().getSerializableExtra(ShareActivity.AREA_KEY);
        fragment = ShareFragment.newInstanceWithBackground(area, R.drawable.bg_share_place_l, true, 0);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    /**
     * The confirmed text becomes the card's text and the one the editor pages show.
     */
    public void openEditor(String text) {
        EditText editText = new EditText(this);
        editText.setText(text);
        new AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String content = editText.getText().toString();
                    AppServiceLocator.getInstance().createInstance(CityDeleter.class).updateState(false, content);
                    fragment.setContentText(content);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
