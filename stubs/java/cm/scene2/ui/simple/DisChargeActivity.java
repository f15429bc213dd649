// Stand-in for the scene SDK's battery saving result screen (cm.scene2.ui.simple.DisChargeActivity):
// shows the battery level from the system's battery broadcast; a tap closes it.
package cm.scene2.ui.simple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DisChargeActivity extends AppCompatActivity {
    public static final String EXTRA_FROM_CLEAN = "from_clean";
    public static final String EXTRA_SCENE = "scene";

    public static void launch(Context context, boolean fromClean, String scene) {
        Intent intent = new Intent(context, DisChargeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_FROM_CLEAN, fromClean);
        intent.putExtra(EXTRA_SCENE, scene);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(20);
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        textView.setText(level < 0 ? "省电完成" : "省电完成\n当前电量 " + level * 100 / Math.max(scale, 1) + "%");
        textView.setOnClickListener(v -> finish());
        setContentView(textView);
    }
}
