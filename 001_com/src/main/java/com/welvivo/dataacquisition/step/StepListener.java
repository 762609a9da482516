/*
 * Interface with two no-argument notifications, onStep and passValue, for implementers to receive.
 */
package com.welvivo.dataacquisition.step;

public interface StepListener {
    void onStep();

    void passValue();
}
