// Stand-in for the old scene SDK's news feed listener (cm.scene.core.lock.IAdDataSourceListener).
package cm.scene.core.lock;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import java.util.List;

public interface IAdDataSourceListener {
    void refresh(List<IBasicCPUData> data);

    void loadedMore(List<IBasicCPUData> data);

    void error();
}
