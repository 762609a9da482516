/*
 * Keeps one shared CountStep that starts and binds StepService and tracks its step count.
 * Construction runs onResume, so getting the instance already starts or binds the service. Once
 * the service connects, RunTask waits three seconds, registers mCallback and restores the saved
 * count. Service updates travel as Messages from mCallback to mHandler, which stores them in
 * fields. While no running service is connected, the count lives under "steps" in the "state"
 * preferences.
 */
package com.welvivo.dataacquisition.step;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

public class CountStep {

    private static final String TAG = "CountStep";
    IBinder service;
    private SharedPreferences mSettings;
    private PedometerSettings mPedometerSettings;
    private StepService mService;
    /**
     * True from startStepService until stopStepService; decides whether setStep and resetValues go
     * to the service or to the preferences.
     */
    private boolean mIsRunning;
    private int mStepValue;
    private int mPaceValue;
    private float mDistanceValue;

    private float mSpeedValue;

    private int mCaloriesValue;
    private static final int STEPS_MSG = 1;
    private static final int PACE_MSG = 2;
    private static final int DISTANCE_MSG = 3;

    private static final int SPEED_MSG = 4;
    private static final int CALORIES_MSG = 5;

    /**
     * Set by quit; onPause then saves the running flag with a null timestamp instead of a current
     * one.
     */
    private boolean mQuitting = false;
    private boolean mBound = false;

    private float mDesiredPaceOrSpeed;
    private static Context context;
    private static CountStep instance = null;

    /**
     * Only the first call, or the first after quit, uses appContext; later calls return the
     * existing object and ignore the argument.
     */
    public static CountStep getInstance(Context appContext) {

        if (null == instance) {
            instance = new CountStep(appContext);
            context = appContext;
        }
        return instance;
    }

    /**
     * Passes the static context to the constructor, so it needs an earlier getInstance(Context)
     * call to have stored one.
     */
    public static CountStep getInstance() {
        if (null == instance) {
            instance = new CountStep(context);
        }
        return instance;
    }

    private CountStep(Context context) {
        CountStep.context = context;
        mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        mPedometerSettings = new PedometerSettings(mSettings);
        // The stored running flag is read and then cleared, and onResume at the end uses the read
        // value to start or only bind the service.
        mIsRunning = mPedometerSettings.isServiceRunning();
        mStepValue = 0;
        mPaceValue = 0;
        mPedometerSettings.clearServiceRunning();

        this.onResume();
    }


    /**
     * Saves the current step count, unbinds the service and stores the running state.
     */
    public void onPause() {

        // Saves steps to the "state" preferences before unbinding, so RunTask can restore them
        // when the service connects again.
        setStatePauseStep(getStep());
        System.out.println("onPause:setStatePauseStep(getStep())=" + getStep());
        if (mIsRunning) {
            unbindStepService();
        }
        if (mQuitting) {
            mPedometerSettings.saveServiceRunningWithNullTimestamp(mIsRunning);
        } else {
            mPedometerSettings.saveServiceRunningWithTimestamp(mIsRunning);
        }

    }


    /**
     * Starts and/or binds the step service depending on the saved running state.
     */
    public void onResume() {
        // Not running and a new start: start, then bind. Already running: bind only. Otherwise
        // nothing happens.
        if (!mIsRunning && mPedometerSettings.isNewStart()) {
            startStepService();
            bindStepService();
        } else if (mIsRunning) {
            bindStepService();
        }
    }


    public void pause() {
        unbindStepService();
        stopStepService();
    }

    public void resume() {
        startStepService();
        bindStepService();
    }

    public void reset() {
        resetValues(true);
    }

    public void quit() {
        // With false, the preference branch of resetValues writes nothing, so saved values remain
        // when no service is connected.
        resetValues(false);
        unbindStepService();
        stopStepService();
        mQuitting = true;
        // Dropping the singleton makes the next getInstance build a new CountStep, whose
        // constructor runs onResume again.
        instance = null;
    }

    /**
     * 服务连接后延迟3秒，注册回调并恢复保存的步数
     */
    public class RunTask implements Runnable{
        @Override
        public void run() {

            try {
                // The delay runs here, off the thread that delivered onServiceConnected; an
                // interruption is only printed, and the setup below still runs.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mService = ((StepService.StepBinder) service).getService();
            mService.registerCallback(mCallback);
            mService.reloadSettings();
            SharedPreferences state = context.getSharedPreferences("state", Context.MODE_PRIVATE);
            // Restores the count written by onPause or setStep; since mService is now set, setStep
            // forwards it to the service when mIsRunning is true.
            CountStep.this.setStep(state.getInt("steps", 0));
        }
    }


    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {

            service = binder;

            Runnable task = new RunTask();
            Thread t = new Thread(task);
            t.start();
        }

        // Clearing mService makes setStep and resetValues fall back to the preferences.
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
        }
    };

    /**
     * The no-argument Handler uses the Looper of the thread that constructs CountStep, so field
     * updates happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STEPS_MSG:
                    mStepValue = msg.arg1;
                    break;
                case PACE_MSG:

                    mPaceValue = msg.arg1;
                    break;
                case DISTANCE_MSG:

                    mDistanceValue = msg.arg1 / 1000.f;
                    break;
                case SPEED_MSG:

                    mSpeedValue = msg.arg1 / 1000.f;
                    break;
                case CALORIES_MSG:
                    mCaloriesValue = msg.arg1;
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

    };

    /**
     * Message args are ints, so floats are packed: distance 1.2345 is sent as 1234 and read back
     * as 1.234, and calories 12.9 is truncated to 12.
     */
    private StepService.ICallback mCallback = new StepService.ICallback() {
        public void stepsChanged(int value) {

            mHandler.sendMessage(mHandler.obtainMessage(STEPS_MSG, value, 0));
        }

        public void paceChanged(int value) {
            mHandler.sendMessage(mHandler.obtainMessage(PACE_MSG, value, 0));
        }

        public void distanceChanged(float value) {
            mHandler.sendMessage(mHandler.obtainMessage(DISTANCE_MSG,
                    (int) (value * 1000), 0));

        }

        public void speedChanged(float value) {
            mHandler.sendMessage(mHandler.obtainMessage(SPEED_MSG,
                    (int) (value * 1000), 0));
        }

        public void caloriesChanged(float value) {
            mHandler.sendMessage(mHandler.obtainMessage(CALORIES_MSG,
                    (int) (value), 0));
        }

    };

    public int getStep() {
        return mStepValue;
    }

    /**
     * The field is always updated; the count then goes either to the connected running service or
     * to the "state" preferences with a synchronous commit.
     */
    public void setStep(int step) {
        mStepValue = step;
        if (null != mService && mIsRunning) {
            mService.setStep(step);
        } else {
            SharedPreferences state = context.getSharedPreferences("state", Context.MODE_PRIVATE);
            SharedPreferences.Editor stateEditor = state.edit();
            stateEditor.putInt("steps", step);
            stateEditor.commit();
        }
    }

    private void setStatePauseStep(int step) {

        SharedPreferences state = context.getSharedPreferences("state", Context.MODE_PRIVATE);
        SharedPreferences.Editor stateEditor = state.edit();
        stateEditor.putInt("steps", step);
        stateEditor.commit();

    }

    private void startStepService() {
        if (!mIsRunning) {
            Log.i(TAG, "[SERVICE] Start");
            mIsRunning = true;
            context.startService(new Intent(context,
                    StepService.class));


        }
    }

    private void bindStepService() {
        Log.i(TAG, "[SERVICE] Bind");
        context.bindService(new Intent(context, StepService.class),
                mConnection, Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
        mBound = true;
    }

    private void unbindStepService() {
        Log.i(TAG, "[SERVICE] Unbind");
        if (mBound) {
            context.unbindService(mConnection);
            mBound = false;
        }

    }

    private void stopStepService() {
        Log.i(TAG, "[SERVICE] Stop");
        // stopService is called only after a connection has produced mService; mIsRunning is
        // cleared in every case.
        if (mService != null) {
            Log.i(TAG, "[SERVICE] stopService");
            context.stopService(new Intent(context,
                    StepService.class));
        }
        mIsRunning = false;
    }

    private void resetValues(boolean updateDisplay) {
        // With a connected running service, the flag is ignored and the service resets itself.
        // Otherwise, true zeroes the five stored values and false writes nothing.
        if (null != mService && mIsRunning) {
            mService.resetValues();
        } else {
            SharedPreferences state = context.getSharedPreferences("state", Context.MODE_PRIVATE);
            SharedPreferences.Editor stateEditor = state.edit();
            if (updateDisplay) {
                stateEditor.putInt("steps", 0);
                stateEditor.putInt("pace", 0);
                stateEditor.putFloat("distance", 0);
                stateEditor.putFloat("speed", 0);
                stateEditor.putFloat("calories", 0);

                stateEditor.commit();

            }
        }
    }

}
