// Stand-in for the maker SDK's cm.lib.tool.CMBaseActivity: the SDK's base AppCompatActivity.
package cm.lib.tool;

import androidx.appcompat.app.AppCompatActivity;

public class CMBaseActivity extends AppCompatActivity {
}
