/*
 * Test screen whose seven buttons each launch a scene activity with fixed arguments. It has no ad
 * container.
 */
package cm.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import cm.scene.main.BaseSceneActivity;
import cm.scene.main.ChargeActivity;
import cm.scene.main.OutCommonActivity;

public class TestActivity extends BaseSceneActivity {

    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button7)
    Button button7;
    @BindView(R.id.button8)
    Button button8;

    /**
     * Does nothing for a null context. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from outside an
     * activity task without it.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent launch = new Intent(context, TestActivity.class);
        if (!(context instanceof Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(launch);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    public ViewGroup getAdContainer() {
        // Null tells the caller that this screen has no ad container.
        return null;
    }

    @Override
    public void init(String pageFrom) {
        button2.setOnClickListener(v -> OutCommonActivity.launch(TestActivity.this, "wifi", "wifi"));
        button3.setOnClickListener(v -> ChargeActivity.launch(TestActivity.this, "charge", "charge"));
        button8.setOnClickListener(v -> ChargeActivity.launch(TestActivity.this, "charge", "charge"));
        button4.setOnClickListener(v -> OutCommonActivity.launch(TestActivity.this, "battery", "active"));
        button5.setOnClickListener(v -> OutCommonActivity.launch(TestActivity.this, "accelerate", "active"));
        button6.setOnClickListener(v -> OutCommonActivity.launch(TestActivity.this, "cooling", "active"));
        button7.setOnClickListener(v -> OutCommonActivity.launch(TestActivity.this, "clear", "app"));
    }
}
