// Stand-in for the scene SDK's scene config item (cm.scene2.core.config.ISceneItem).
package cm.scene2.core.config;

public interface ISceneItem {
}
