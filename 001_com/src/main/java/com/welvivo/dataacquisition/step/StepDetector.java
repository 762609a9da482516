/*
 * Sensor listener that turns accelerometer samples into onStep calls on its listener, using the
 * mStepping flag so that one peak yields one step; setSensitivity changes the threshold for the
 * samples that follow.
 */
package com.welvivo.dataacquisition.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 加速度传感器计步：合加速度超出重力 sensitivity 时记一步，
 * 回落到其一半以下后才记下一步
 */
public class StepDetector implements SensorEventListener {

	public static final float DEFAULT_SENSITIVITY = 2.0f;//米每二次方秒

	private StepListener mStepListener;
	private float mSensitivity = DEFAULT_SENSITIVITY;
	private boolean mStepping = false;

	public StepDetector(StepListener stepListener) {
		mStepListener = stepListener;
	}

	public void setSensitivity(float sensitivity) {
		mSensitivity = sensitivity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Acceleration magnitude minus standard gravity: for (3, 4, 12) it is 13 − 9.81 ≈ 3.19,
		// which counts as a step under the default 2.0.
		double excess = Math.sqrt(x * x + y * y + z * z) - SensorManager.STANDARD_GRAVITY;
		if (!mStepping && excess > mSensitivity) {
			mStepping = true;
			mStepListener.onStep();
		} else if (mStepping && excess < mSensitivity / 2) {
			mStepping = false;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
