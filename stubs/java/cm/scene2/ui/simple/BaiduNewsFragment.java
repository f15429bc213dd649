// Stand-in for the scene SDK's news page (cm.scene2.ui.simple.BaiduNewsFragment). No news feed is
// linked, so the page is empty.
package cm.scene2.ui.simple;

import androidx.fragment.app.Fragment;

public class BaiduNewsFragment extends Fragment {
}
