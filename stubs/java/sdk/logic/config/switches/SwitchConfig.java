// Stand-in for the maker SDK's sdk.logic.config.switches.SwitchConfig: the hot-start splash switch.
package sdk.logic.config.switches;

public interface SwitchConfig {
    void setEnabled(boolean enabled);
}
