/*
 * Receives the update's StepConfig along with the trigger type that started the check.
 */
package app.update.api;

import app.automation.StepConfig;

public interface UpdateListener {

    void onResult(StepConfig data, int type);

}
